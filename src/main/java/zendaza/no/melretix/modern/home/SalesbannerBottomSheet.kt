/*
 * Shows a sales banner, passed in through navigation arguments, as a bottom sheet dialog with a
 * title, a message, an optional image and two action buttons. The accept button reports the click
 * in the background, then opens a web destination for the resolved redirect or dismisses. The
 * reject button does the same without reporting. Any dismissal reports the banner as dismissed.
 * The sheet is forced to expanded when the dialog is built, 200 ms after the view is created and
 * after configuration changes, and its background is swapped for one in the app's bottom sheet
 * shape.
 */
package zendaza.no.melretix.modern.home

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.databinding.SalesBannerSheetBinding
import app.ui.bindings.loadImage
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.UserSettings
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.skandiabanken.R
import org.koin.android.ext.android.inject

class SalesbannerBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before that runs.
     */
    private lateinit var binding: SalesBannerSheetBinding

    /**
     * The banner is read here in onViewCreated and read again in onDismiss.
     */
    private val navArgs: SalesbannerBottomSheetArgs by navArgs()
    private val store: UserSettings by inject()
    private val urlResolver: BankUrls by inject()
    private val service: BankService by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SalesBannerSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val salesbanner = navArgs.salesbanner

        binding.title.text = salesbanner.title
        binding.text.text = salesbanner.message

        // An image loads only when graphicsName is non-null; emojiUrl turns that name into the
        // URL.
        salesbanner.graphicsName?.let {
            binding.image.loadImage(urlResolver.emojiUrl(it), null, null, null)
        }

        binding.positiveButton.text = salesbanner.acceptActionText
        binding.positiveButton.setOnClickListener {
            // The click report runs on IO in a fresh scope and is not awaited, so navigation or
            // dismissal happens at once.
            MainScope().launch(Dispatchers.IO) {
                service.clickSalesbanner(salesbanner)
            }

            // A blank redirect such as "" or "  " dismisses the sheet instead of navigating.
            if (salesbanner.acceptRedirect.isNotBlank()) {
                findNavController().navigate(
                    WebNavDirections.toWeb(urlResolver.resolveUrl(salesbanner.acceptRedirect))
                )
            } else {
                dismiss()
            }
        }

        // A blank reject text hides the button, so no reject path can be tapped.
        binding.negativeButton.isVisible = salesbanner.rejectActionText.isNotBlank()
        binding.negativeButton.text = salesbanner.rejectActionText

        binding.negativeButton.setOnClickListener {
            // This redirect is nullable, so isNullOrBlank treats null the same as blank.
            if (!salesbanner.rejectActionRedirect.isNullOrBlank()) {
                findNavController().navigate(
                    WebNavDirections.toWeb(urlResolver.resolveUrl(salesbanner.rejectActionRedirect))
                )
            } else {
                dismiss()
            }
        }

        // Expand the sheet again shortly after it is shown; errors are ignored
        MainScope().launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            delay(200)
            expandSheet()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    runCatching {
                        ViewCompat.setBackground(bottomSheet, createShapeDrawable(bottomSheet))
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Requests the expanded state before the dialog is returned, so the sheet opens fully
        // expanded.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Expand sheet after a configuration change
        expandSheet()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on IO without being awaited, after the base class has handled the dismissal.
        MainScope().launch(Dispatchers.IO) {
            service.dismissSalesbanner(navArgs.salesbanner)
        }
    }

    private fun expandSheet() {
        // Any failure leaves the sheet unchanged: requireView throws once the view is gone, and
        // the parent cast can also fail.
        runCatching {
            // The sheet container that BottomSheetBehavior is attached to is the parent of this
            // fragment's root view.
            val bottomSheet = requireView().parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            ViewCompat.setBackground(bottomSheet, createShapeDrawable(bottomSheet))
        }
    }

    // Copies the current sheet background onto a drawable with the app's bottom sheet shape
    private fun createShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
        // Only the corner shape comes from the style. Passing 0 means no default style attribute
        // is used.
        val shapePathModel = ShapeAppearanceModel.builder(
            context,
            0,
            R.style.ShapeAppearance_Melretix_BottomSheetDialog
        ).build()

        // This cast throws if the current background is not a MaterialShapeDrawable. Both callers
        // wrap the call in runCatching.
        val originalBackground = bottomSheet.background as MaterialShapeDrawable
        // Fill, tint, elevation and stroke are copied from the old background, so only the outline
        // changes.
        val backgroundDrawable = MaterialShapeDrawable(shapePathModel).apply {
            initializeElevationOverlay(context)
            fillColor = originalBackground.fillColor
            tintList = originalBackground.tintList
            elevation = originalBackground.elevation
            strokeWidth = originalBackground.strokeWidth
            strokeColor = originalBackground.strokeColor
        }
        return backgroundDrawable
    }
}
