/*
 * Keys a Uri by its string form; android.resource Uris also carry the night-mode bits of uiMode,
 * so light and dark variants get separate keys.
 */
package app.cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.request.Options

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options):String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
