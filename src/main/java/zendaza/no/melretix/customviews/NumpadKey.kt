/*
 * Custom LinearLayout for one numpad key. It inflates its own layout and shows a number above a
 * label, both taken from XML attributes. Both texts use one colour, which defaults to text_normal.
 */
package zendaza.no.melretix.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.NumpadKeyBinding
import no.skandiabanken.R

class NumpadKey(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var mNumber: String? = null
    var mText: String? = null
    var mTextColor: Int? = null

    private lateinit var binding: NumpadKeyBinding

    /**
     * Unset strings read as null.
     */
    init {
        // When context or its theme is null, attributes is null and the whole setup below is
        // skipped.
        val attributes = context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.NumpadKey, 0, 0)
        attributes?.apply {
            // Passing this view with attachToRoot true adds the inflated key layout as this view's
            // child.
            binding = NumpadKeyBinding.inflate(LayoutInflater.from(context), this@NumpadKey, true)
            try {
                mNumber = getString(R.styleable.NumpadKey_numpadNumber)
                mText = getString(R.styleable.NumpadKey_numpadText)
                mTextColor = getColor(R.styleable.NumpadKey_numpadTextColor, ResourcesCompat.getColor(resources, R.color.text_normal, null))

                binding.topText.text = mNumber
                binding.bottomText.text = mText

                // mTextColor was just assigned a non-null Int, so the non-null assertion always
                // holds.
                binding.topText.setTextColor(mTextColor!!)
                binding.bottomText.setTextColor(mTextColor!!)
            } finally {
                // In finally, so the TypedArray is recycled even if a read throws.
                recycle()
            }
        }
    }
}
