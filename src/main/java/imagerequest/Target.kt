package imagerequest

import android.graphics.drawable.Drawable
import image.target.a_2

interface Target : a_2 {
    /**
     * Read by ImageRequestRunner as the first value it builds on.
     */
    fun getDrawable() : Drawable
}
