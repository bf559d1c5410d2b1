/*
 * Helpers for waiting on and driving Compose screens under Robolectric. waitFor advances the main
 * looper's clock in small steps until a condition holds. composeNodes finds every Compose root in
 * the activity's view tree, lays each root out, and gathers the unmerged semantics nodes that
 * carry a text or a content description. composeTexts and clickText both build on that list: the
 * first flattens it into strings, and the second scrolls and clicks.
 */
package zendaza.no.melretix.modern.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (frames included) until [done] or the time is up. */
fun waitFor(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
    // The deadline uses the wall clock. Each round idles for 20 ms of looper time and then sleeps
    // 10 ms, so the default 20000 ms allows at most about 666 rounds. On timeout the function
    // returns false, so callers wrap it in assertTrue.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // idleFor moves the looper's clock forward, so frames and delayed posts run, which idle()
        // alone would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}

/** The Compose nodes on screen that show or describe a text. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun composeNodes(activity: AppCompatActivity): List<SemanticsNode> {
    val roots = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots += v
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    // The walk is depth-first over the whole window, so a Compose root nested inside classic views
    // is still found.
    walk(activity.window.decorView)
    // Layout runs before semantics are read, so the nodes match the current state of the screen.
    roots.forEach { it.measureAndLayoutForTest() }
    // Merging is turned off, so each text sits on its own node; clickText therefore climbs to a
    // clickable parent.
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .filter { texts(it).isNotEmpty() }
}

/**
 * Combines the node's text values with its content descriptions, and gives an empty list when the
 * node has neither.
 */
private fun texts(n: SemanticsNode): List<String> =
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun composeTexts(activity: AppCompatActivity): List<String> = composeNodes(activity).flatMap(::texts)

/** Clicks the nearest clickable node showing or describing [text], scrolling its list (down, then up) to it if need be. */
fun clickText(activity: AppCompatActivity, text: String) {
    // The search is a lambda, so it re-reads the nodes after every scroll.
    val find = { composeNodes(activity).firstOrNull { n -> texts(n).any { it.contains(text) } } }
    // Runs up to 20 passes. Passes 0 to 9 scroll down by 500 and passes 10 to 19 scroll up by 500.
    // Once the text is found, return@repeat only ends that pass, so the remaining passes just
    // search again without scrolling.
    repeat(20) { i ->
        if (find() != null) return@repeat
        // Climbs from the last node on screen to the nearest ancestor that can scroll. This throws
        // if the screen has no nodes or nothing on it scrolls.
        generateSequence(composeNodes(activity).last()) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, if (i < 10) 500f else -500f)
        shadowOf(Looper.getMainLooper()).idle()
    }
    var node: SemanticsNode? = find()
    // Climbs from the matching text node to its nearest ancestor with a click action. The !! below
    // throws if the text was never found or no such ancestor exists.
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}
