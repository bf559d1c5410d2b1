/*
 * Row of dots that mirrors how many password characters are entered. Each setDotCount call clears
 * the row and rebuilds it. A count of zero shows one inactive placeholder dot. Any other count
 * shows that many green dots.
 */
package zendaza.no.melretix.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import zendaza.no.melretix.helpers.UiHelper
import no.skandiabanken.R

class PasswordInputView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var mDots: Array<ImageView>
    private var mTemplateDot = ImageView(context)

    private fun addInactiveDot(layoutParams: ViewGroup.LayoutParams?) {
        mTemplateDot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.password_dot_inactive))
        addView(mTemplateDot, layoutParams)
        UiHelper.pulsateImage(context, mTemplateDot)
    }

    private fun addActiveDots(dotCount: Int, layoutParams: ViewGroup.LayoutParams?) {
        mTemplateDot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.password_dot_green))

        for (i in 0 until dotCount) {
            mDots[i] = ImageView(context)
            mDots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.password_dot_green))
            addView(mDots[i], layoutParams)
        }
    }

    fun setDotCount(dotCount: Int) {
        // Clearing first stops dots from piling up across calls, and it detaches the reused
        // template dot so adding it again is allowed.
        removeAllViews()
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        // These margins are in pixels, so each dot gets 24px on its left and right, and
        // neighbouring dots sit 48px apart.
        layoutParams.setMargins(24, 0, 24, 0)
        // Sized to dotCount so addActiveDots can fill indices 0 until dotCount; for example, 3
        // yields three green dots.
        mDots = Array(dotCount) { ImageView(context) }

        if (dotCount == 0) {
            addInactiveDot(layoutParams)
        } else {
            addActiveDots(dotCount, layoutParams)
        }
    }
}
