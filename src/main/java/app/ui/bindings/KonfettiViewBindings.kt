/*
 * Starts a confetti burst over a KonfettiView when the binding flag is true. The emitter spans the
 * view's width, so if the view has not been laid out yet, or a layout is pending, a one-shot
 * layout listener does the work after layout. Otherwise the particle system is built at once. Both
 * paths use the same seven color resources and the same emitter settings.
 */
package app.ui.bindings

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import no.skandiabanken.R

object KonfettiViewBindings {

    @JvmStatic
    fun KonfettiView.startConfetti(enabled: Boolean) {
        // A false flag returns before any listener is registered, so nothing is emitted later
        // either.
        if (!enabled) return
        // Wait for the first layout so that the width is known
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int,
                    right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int,
                    oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first keeps later layout passes, such as a resize,
                    // from starting another stream.
                    view.removeOnLayoutChangeListener(this)
                    val colors = listOf(
                        ResourcesCompat.getColor(resources, R.color.confetti_1, null),
                        ResourcesCompat.getColor(resources, R.color.confetti_2, null),
                        ResourcesCompat.getColor(resources, R.color.confetti_3, null),
                        ResourcesCompat.getColor(resources, R.color.confetti_4, null),
                        ResourcesCompat.getColor(resources, R.color.confetti_5, null),
                        ResourcesCompat.getColor(resources, R.color.confetti_6, null),
                        ResourcesCompat.getColor(resources, R.color.confetti_7, null)
                    )
                    this@startConfetti.build()
                        .addColors(colors)
                        .setDirection(0.0, 359.9)
                        .setSpeed(6F, 8F)
                        .setTimeToLive(14000L)
                        .addShapes(Shape.CIRCLE)
                        .addSizes(Size(6), Size(8, 6f))
                        .setPosition(-50f, width + 50f, -50f, -50f)
                        .streamFor(5000, 90L)
                }
            })
            return
        }

        // The view is already laid out here, so width is final and the system can be built
        // immediately.
        val colors = listOf(
            ResourcesCompat.getColor(
                resources,
                R.color.confetti_1,
                null
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.confetti_2,
                null
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.confetti_3,
                null
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.confetti_4,
                null
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.confetti_5,
                null
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.confetti_6,
                null
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.confetti_7,
                null
            )
        )
        build()
            .addColors(colors)
            .setDirection(0.0, 359.9)
            .setSpeed(6F, 8F)
            .setTimeToLive(14000L)
            .addShapes(Shape.CIRCLE)
            .addSizes(Size(6), Size(8, 6f))
            .setPosition(-50f, width + 50f, -50f, -50f)
            .streamFor(5000, 90L)
    }
}
