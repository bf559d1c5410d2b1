/*
 * Extends the image library's target with access to its current drawable.
 */
package imagerequest

import android.graphics.drawable.Drawable
import coil.target.Target as ImageTarget

interface Target : ImageTarget {
    fun getDrawable() : Drawable
}
