/*
 * Shows the details of one transaction and forwards the view model's header state to the
 * activity-wide toolbar. It also installs a toolbar menu whose items depend on the transaction
 * type. The navigation arguments feed both the view model, through a Koin parameter, and the menu
 * rules. Most menu choices open a web destination whose URL comes from BankUrls. Share instead
 * renders the window to a PNG in the external cache and hands it to other apps through a
 * FileProvider content URI.
 */
package zendaza.no.melretix.modern.home.transaction

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.databinding.TransactionItemBinding
import zendaza.no.melretix.enums.TransactionTypes
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.modern.main.ToolbarViewModel
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.utils.IntentLauncher
import no.skandiabanken.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class TransactionDetailsFragment : BaseFragment<TransactionItemBinding, TransactionStatus>() {
    override val layoutId = R.layout.fragment_transaction_details
    private val navArgs by navArgs<TransactionDetailsFragmentArgs>()
    private val mainViewModel by activityViewModel<ToolbarViewModel>()
    private val transactionService: BankUrls by inject()
    /**
     * The navigation arguments are passed as a Koin parameter, so the view model is built from the
     * same transaction the menu logic reads.
     */
    private val transactionViewModel: TransactionDetailsViewModel by viewModel { parametersOf(navArgs) }

    override val viewModel: TransactionDetailsViewModel get() = transactionViewModel

    override fun onDataLoaded(event: TransactionStatus) {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each header state emitted by this screen's view model becomes the configuration of the
        // activity-scoped toolbar.
        viewModel.headerState.observeFlow { mainViewModel.setToolbarConfig(it) }

        // The provider is tied to the view lifecycle at STARTED. Its items appear only while the
        // view is started and are removed when the view is destroyed, so no stale provider
        // outlives the screen.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
                ) {
                    // The menu is cleared first so only this screen's items remain. All items are
                    // then hidden, and updateMenuVisibility re-shows just the ones this
                    // transaction allows.
                    menu.clear()
                    menuInflater.inflate(R.menu.menu_transaction_toolbar, menu)
                    menu.forEach { it.isVisible = false }
                    updateMenuVisibility(menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.menu_option_transaction_e_invoice ->
                            IntentLauncher.navigateIfCurrentDestination(
                                this@TransactionDetailsFragment,
                                TransactionDetailsDirections2.toWeb(transactionService.eInvoiceArchiveUrl())
                            )

                        R.id.menu_option_transaction_receipt ->
                            IntentLauncher.navigateIfCurrentDestination(
                                this@TransactionDetailsFragment,
                                TransactionDetailsDirections2.toWeb(transactionService.completedPaymentsUrl(navArgs.transaction))
                            )

                        R.id.menu_option_transaction_share -> {
                            // This is the root of the whole window, so the image also includes the
                            // toolbar and anything else on screen, not only this fragment's
                            // layout.
                            val view = requireActivity().window.decorView.rootView
                            captureView(view)
                        }

                        R.id.menu_option_transaction_complaint ->
                            IntentLauncher.navigateIfCurrentDestination(
                                this@TransactionDetailsFragment,
                                TransactionDetailsDirections2.toWeb(transactionService.complaintUrl())
                            )
                    }
                    // Returning true reports every selection as handled, so it is not passed on to
                    // other menu providers.
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
    }

    /**
     * Share and complaint are always shown. Receipt is added for the e-invoice types and the giro
     * family, and the e-invoice archive only for the e-invoice types. For example, GIRO yields
     * share, receipt and complaint, while an unlisted type yields only share and complaint. The
     * set removes duplicates.
     */
    private fun updateMenuVisibility(menu: Menu) {
        val availableOptions = mutableSetOf(R.id.menu_option_transaction_share)
        when (navArgs.transaction.transactionType) {
            TransactionTypes.EFAKTURA_M_KID,
            TransactionTypes.EFAKTURA_M_MELDING,
            TransactionTypes.EFAKTURA_AVTALEGIRO -> {
                availableOptions.add(R.id.menu_option_transaction_e_invoice)
                availableOptions.add(R.id.menu_option_transaction_receipt)
            }
            TransactionTypes.AVTALEGIRO,
            TransactionTypes.GIRO,
            TransactionTypes.GIRO2,
            TransactionTypes.NETTGIRO_M_MELDING_M_FORFALLSDATO,
            TransactionTypes.NETTGIRO_M_MELDING_U_FORFALLSDATO,
            TransactionTypes.NETTGIRO_M_KID_M_FORFALLSDATO,
            TransactionTypes.NETTGIRO_M_KID_U_FORFALLSDATO ->
                availableOptions.add(R.id.menu_option_transaction_receipt)
            else -> Unit
        }
        availableOptions.add(R.id.menu_option_transaction_complaint)
        // findItem returns null for an id missing from the inflated menu, so every id added above
        // must exist in menu_transaction_toolbar.
        availableOptions.forEach { menu.findItem(it).isVisible = true }
    }

    private fun captureView(view: View) {
        try {
            // A view not yet laid out has zero width or height, which makes createBitmap throw,
            // and the catch below logs that and ends the share.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)

            // The timestamp uses Locale.US so the digits stay ASCII whatever the device locale.
            // createTempFile also appends its own unique part, so two shares within the same
            // second still get distinct files.
            val imageFileName = "img_${
                java.text.SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    java.util.Locale.US
                ).format(Date())
            }"

            // externalCacheDir is null when external storage is unavailable. The !! then throws,
            // and the catch below ends the share.
            val imageFile = File.createTempFile(
                imageFileName, ".png", File(requireActivity().externalCacheDir!!.absolutePath)
            )

            // The quality value is ignored for PNG, which is lossless. The use block closes the
            // stream even if compress throws.
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }

            // The authority is the package name, so it must match the FileProvider declared for
            // this app. The file's directory must also be covered by that provider's paths,
            // otherwise getUriForFile throws IllegalArgumentException.
            val contentUri: Uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().applicationContext.packageName.toString(), imageFile
            )

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            // This grants read access so the receiving app can open the content URI without
            // storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "image/png"
            startActivity(shareIntent)
        } catch (e: Exception) {
            // Any failure along the way only logs a warning, and no share sheet is shown.
            Log.w("TransactionDetails", "Could not share transaction image", e)
        }
    }
}
