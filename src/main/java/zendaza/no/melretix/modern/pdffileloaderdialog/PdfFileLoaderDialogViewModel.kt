/*
 * Collecting downloadedFile runs pdfFileLoader.load with the url and auth from the nav args. On
 * success it emits the file wrapped in an Event. On failure it emits nothing on that flow and
 * instead sets a CommunicationError event on errorEvents. Both flows start at null, so the
 * fragment treats null as no event.
 */
package zendaza.no.melretix.modern.pdffileloaderdialog

import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import no.zendaza.app.core.CommunicationError
import no.zendaza.app.core.Error
import java.io.File

class PdfFileLoaderDialogViewModel(
    private val pdfFileLoader: PdfFileLoader,
    private val args: PdfFileLoaderDialogFragmentArgs
) :
    BaseViewModel<Event<File>>() {

    val downloadedFile = flow {
        when (val result = pdfFileLoader.load(args.fileUrl, args.auth)) {
            is AsyncResult.Failure -> _errorEvents.value = Event(CommunicationError())
            is AsyncResult.Success -> emit(Event(result.value))
        }
    }.stateIn(null)
    private val _errorEvents: MutableStateFlow<Event<Error>?> = MutableStateFlow(null)
    val errorEvents: StateFlow<Event<Error>?>
        get() = _errorEvents
}
