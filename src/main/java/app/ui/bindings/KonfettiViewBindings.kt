package app.ui.bindings

import android.view.View
import androidx.core.content.res.h_2
import androidx.core.view.e1_2
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import no.skandiabanken.R
import rb.b_2

object KonfettiViewBindings {

    @JvmStatic
    fun KonfettiView.startConfetti(enabled: Boolean) {
        // False does nothing here; it never stops confetti that is already running.
        if (!enabled) return
        // Wait for the first layout so that the width is known
        if (!e1_2.U(this) || isLayoutRequested) {
            // The listener removes itself on its first call, so one bind starts at most one burst.
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int,
                    right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int,
                    oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Colors are resolved when the listener fires, using the view's resources at
                    // that time.
                    val colors = listOf(
                        h_2.d(resources, R.color.confetti_1, null),
                        h_2.d(resources, R.color.confetti_2, null),
                        h_2.d(resources, R.color.confetti_3, null),
                        h_2.d(resources, R.color.confetti_4, null),
                        h_2.d(resources, R.color.confetti_5, null),
                        h_2.d(resources, R.color.confetti_6, null),
                        h_2.d(resources, R.color.confetti_7, null)
                    )
                    // The range -50 to width + 50 depends on width, which is only valid after
                    // layout.
                    this@startConfetti.a()
                        .a(colors)
                        .f(0.0, 359.9)
                        .h(6F, 8F)
                        .i(14000L)
                        .b(Shape.CIRCLE)
                        .c(b_2(6), b_2(8, 6f))
                        .g(-50f, width + 50f, -50f, -50f)
                        .l(5000, 90L)
                }
            })
            // Return so the burst is not also started now, while the width is still unset.
            return
        }

        // Same colors and settings as the deferred path; keep both in step when changing either.
        val colors = listOf(
            h_2.d(
                resources,
                R.color.confetti_1,
                null
            ),
            h_2.d(
                resources,
                R.color.confetti_2,
                null
            ),
            h_2.d(
                resources,
                R.color.confetti_3,
                null
            ),
            h_2.d(
                resources,
                R.color.confetti_4,
                null
            ),
            h_2.d(
                resources,
                R.color.confetti_5,
                null
            ),
            h_2.d(
                resources,
                R.color.confetti_6,
                null
            ),
            h_2.d(
                resources,
                R.color.confetti_7,
                null
            )
        )
        a()
            .a(colors)
            .f(0.0, 359.9)
            .h(6F, 8F)
            .i(14000L)
            .b(Shape.CIRCLE)
            .c(b_2(6), b_2(8, 6f))
            .g(-50f, width + 50f, -50f, -50f)
            .l(5000, 90L)
    }
}
