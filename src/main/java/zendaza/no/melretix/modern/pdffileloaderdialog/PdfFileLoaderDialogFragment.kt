/*
 * Shows a fixed-width dialog while its view model fetches the file named in the navigation
 * arguments, then opens it in an external viewer. The view model gets the nav args as a parameter
 * and is bound to the inflated layout. onCreateDialog observes its two event flows. A file event
 * opens the viewer and dismisses the dialog. An error event shows the error description in a toast
 * and dismisses it. Each handler acts only when contentIfNotHandled returns content.
 */
package zendaza.no.melretix.modern.pdffileloaderdialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.databinding.DialogFileLoaderBinding
import zendaza.no.melretix.utils.Event
import zendaza.no.melretix.utils.observe
import no.zendaza.app.core.Error
import no.skandiabanken.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

class PdfFileLoaderDialogFragment : DialogFragment() {

    private val navArgs by navArgs<PdfFileLoaderDialogFragmentArgs>()
    private val viewModel by viewModel<PdfFileLoaderDialogViewModel> { parametersOf(navArgs) }

    override fun onStart() {
        super.onStart()
        // The width is set in onStart because the dialog window exists by then. The attributes are
        // assigned back so the window applies the new width.
        val width = resources.getDimensionPixelSize(R.dimen.pdf_file_loader_dialog_size)
        dialog?.window?.attributes = dialog?.window?.attributes?.apply { this.width = width }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = DialogFileLoaderBinding.inflate(layoutInflater, null, false).also { dataBinding ->
            dataBinding.setViewModel(viewModel)
        }

        viewModel.run {
            downloadedFile.observe(
                this@PdfFileLoaderDialogFragment,
                this@PdfFileLoaderDialogFragment::onFileDownloadedEvent
            )
            errorEvents.observe(this@PdfFileLoaderDialogFragment, this@PdfFileLoaderDialogFragment::onErrorEvent)
        }

        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    private fun onErrorEvent(event: Event<Error>?) {
        event?.contentIfNotHandled?.let { error ->
            Toast.makeText(requireContext(), error.description, Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    private fun onFileDownloadedEvent(event: Event<File>?) {
        event?.contentIfNotHandled?.let { file ->
            openPdf(file)
            dismiss()
        }
    }

    private fun openPdf(file: File) {
        val context: Context = requireActivity()

        try {
            // The package name is used as the authority, so a FileProvider with that authority
            // must cover the file's directory. Otherwise getUriForFile throws and the catch shows
            // the toast.
            val uri: Uri = FileProvider.getUriForFile(context, context.packageName, file)
            val openPdfIntent = Intent(Intent.ACTION_VIEW).setData(uri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // On Android N and later the intent starts directly. Older versions wrap it in a
            // chooser with FLAG_ACTIVITY_NEW_TASK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.startActivity(openPdfIntent)
            } else {
                Intent.createChooser(openPdfIntent, context.getString(R.string.pdf_file_chooser_title))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also { context.startActivity(it) }
            }

        } catch (exception: Exception) {
            Toast.makeText(activity, "Klarte ikke åpne pdf-leser.", Toast.LENGTH_SHORT).show()
        } finally {
            // This runs whether opening succeeded or failed. deleteFile resolves the name inside
            // the app's private files directory, not along the file's own path.
            context.deleteFile(file.name)
        }
    }
}
