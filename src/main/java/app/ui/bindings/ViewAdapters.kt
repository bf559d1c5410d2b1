/*
 * Binding helpers that put a drawable on the left of a TextView at its intrinsic size, and tint an
 * ImageView from a color resource.
 */
package app.ui.bindings

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

fun setStartDrawable(textView: TextView, drawable: Drawable?) {
    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun setImageTintRes(imageView: ImageView, colorRes: Int) {
    imageView.imageTintList = ContextCompat.getColorStateList(imageView.context, colorRes)
}
