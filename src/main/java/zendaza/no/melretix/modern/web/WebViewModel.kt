/*
 * Activity-scoped holder of the current url, which starts as null and is exposed read-only through
 * getUrl.
 */
package zendaza.no.melretix.modern.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebViewModel : ViewModel() {

    private val url = MutableLiveData<String>(null)

    fun getUrl(): LiveData<String> = url

    fun setUrl(url: String) {
        // Uses setValue, so callers must be on the main thread.
        this.url.value = url
    }
}
