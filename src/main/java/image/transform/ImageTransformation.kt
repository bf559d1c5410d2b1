package image.transform

import android.graphics.Bitmap

import coil.size.Size

/** Transforms an input [Bitmap] into a new [Bitmap]. */
interface ImageTransformation {

    /**
     * String key identifying this transformation, for example in caches.
     */
    fun getCacheKey(): String

    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
