/*
 * Shows the data of a signing request in a WebView, built from an HTML asset template, and lets
 * the user confirm or cancel it. The SignatureInfo is stored in the arguments bundle by
 * newInstance and read back from that bundle each time it is needed. Confirming pushes a PIN entry
 * fragment on top of this one. The PinCodeProtocol callback handlePinCode signs the data with the
 * PIN through Core and passes the result to the hosting SignActivity as its next URL. Cancelling
 * or pressing back passes the abort URL instead and closes the task.
 */
package zendaza.no.melretix.fragments.signing

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import app.data.SignatureElement
import app.databinding.SignAndConfirmBinding
import zendaza.no.melretix.activities.ErrorActivity
import zendaza.no.melretix.activities.SignActivity
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.fragments.authenticate.PinCodeFragment
import zendaza.no.melretix.models.SignatureInfo
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.ErrorMessage
import zendaza.no.melretix.utils.FragmentExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import protocols.PinCodeProtocol
import no.zendaza.app.core.ActivationNotValidError
import no.zendaza.app.core.Core
import no.zendaza.app.core.CryptoCoreNotActivatedError
import no.zendaza.app.core.Error
import no.skandiabanken.R
import org.koin.android.ext.android.inject

class SignAndConfirmFragment : CoroutineFragment(), PinCodeProtocol {
    /**
     * Assigned in onCreateView before loadSignHtml runs, because loadSignHtml writes into it;
     * calling loadSignHtml earlier would throw an uninitialized property error.
     */
    private lateinit var signWebView: WebView

    private val service by inject<UserSettings>()

    companion object {
        // Function to create a new instance of the fragment
        fun newInstance(signatureInfo: SignatureInfo) = SignAndConfirmFragment().apply {
            arguments = Bundle().apply {
                // This key must match the key that getSignatureInfo reads, or every lookup returns
                // null.
                putSerializable("signatureInfo", signatureInfo)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignAndConfirmBinding.inflate(inflater, container, false)
        signWebView = binding.signInfoWebView

        // Clear any cached data in WebView
        signWebView.clearCache(true)

        // Configure WebView settings
        signWebView.settings.useWideViewPort = true
        // Together with useWideViewPort, this zooms the page out so the whole content width fits
        // the screen.
        signWebView.settings.loadWithOverviewMode = true
        signWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        // Load the sign.html content into WebView
        loadSignHtml()

        // Set the click listeners for the buttons
        binding.nextButton.setOnClickListener { onConfirmClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }

        // Add custom back press callback
        with(FragmentExtension) { onBackPressed {
            abort()
            true
        } }

        return binding.root
    }

    /**
     * The abort URL is set as the result only when both the SignatureInfo and its abortUrl are
     * present, but the task is finished in every case. The cast throws if the host activity is not
     * a SignActivity.
     */
    private fun abort() {
        getSignatureInfo()?.let { signatureInfo ->
            signatureInfo.abortUrl?.let { abortUrl ->
                (activity as SignActivity).setResultNextUrl(abortUrl)
            }
        }
        (activity as SignActivity).finishAndRemoveTask()
    }

    /**
     * Returns null when there are no arguments, when the stored value is not a SignatureInfo, or
     * when reading it throws. API 33 and later use the typed getter, and older versions use a safe
     * cast.
     */
    private fun getSignatureInfo(): SignatureInfo? = arguments?.let { bundle ->
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("signatureInfo", SignatureInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("signatureInfo") as? SignatureInfo
            }
        }.getOrNull()
    }


    /**
     * An empty signature sets no result and leaves the activity open.
     */
    private fun finishWithResult(signedData: String) {
        if (signedData.isNotEmpty()) {
            (activity as SignActivity).setResultNextUrl(signedData)
            (activity as SignActivity).finish()
        }
    }

    /**
     * The template's #elements# placeholder becomes either a table of encoded key/value rows or,
     * when signatureData is null, a paragraph holding the encoded text of that null.
     */
    private fun loadSignHtml() {
        // Read the content of sign.html from the assets folder
        val htmlContent = requireContext().resources.assets.open("sign.html")
            .bufferedReader().use { it.readText() }

        // Process signature data and replace placeholders in the HTML
        val processedHtml = getSignatureInfo()?.signatureData?.replace("{\"", "")
            ?.replace("\"}", "")?.replace("\",\"","☑")
            ?.split("☑")
            ?.map {
                // For example, {"Amount":"100","To":"Ola"} has its outer {" and "} stripped and is
                // split on "," into Amount":"100 and To":"Ola. Each part is then split on ":" into
                // ("Amount","100") and ("To","Ola"). Literal \n sequences become newlines. A part
                // without exactly one ":" separator gets an empty value.
                it.replace("\\n", "\n")
                .replace("\":\"","☑").split("☑").let{ elem -> SignatureElement(elem[0], if(elem.size==2) elem[1] else "")}}
            ?.takeIf{it.isNotEmpty()}?.map{"<tr><td><strong>${TextUtils.htmlEncode(it.key)}</strong></td><td>${TextUtils.htmlEncode(it.value)}</td></tr>"}?.joinToString("")
            ?.let {
                htmlContent.replace("#elements#",  "<table>$it</table>")
            } ?: htmlContent.replace("#elements#", "<p>${TextUtils.htmlEncode(getSignatureInfo()?.signatureData.toString())}</p>")

        // Load the processed HTML content into the WebView
        signWebView.loadDataWithBaseURL(null, processedHtml, "text/html", "UTF-8", null)
    }

    private fun onCancelClick(view: View?) = abort()

    /**
     * The PIN fragment is added, not replaced, so this view stays underneath, and the back stack
     * entry lets back return here.
     */
    private fun onConfirmClick(view: View?) {
        // Create an instance of AppCodeSignFragment
        val appCodeSignFragment = AppCodeSignFragment.newInstance(
            getString(R.string.sign_instruction),
            false,
            getString(R.string.confirm)
        )

        // Add AppCodeSignFragment on top of the current fragment
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.fragment, appCodeSignFragment)
            .addToBackStack(appCodeSignFragment.tag)
            .commit()
    }

    /**
     * Handles the pin code input and signs the data.
     *
     * @param pinCode The pin code entered by the user.
     * @param pinCodeFragment The current pin code fragment instance.
     */
    override suspend fun handlePinCode(pinCode: String, pinCodeFragment: PinCodeFragment) {
        // The catch only handles the Core Error type imported above, which shadows Kotlin's Error.
        // Exceptions of any other type, including a NullPointerException from the !! checks below,
        // propagate to the caller.
        withContext(Dispatchers.IO) {
            try {
                withContext(Dispatchers.IO) {
                    // Throws if the arguments lack a serial number or signature data.
                    val serialNumber = getSignatureInfo()?.serialNumber!!
                    val signatureData = getSignatureInfo()?.signatureData!!
                    // Sign the data using the Core instance and the pin code.
                    val signedData = Core(requireContext()).signAsync(
                        serialNumber,
                        signatureData,
                        pinCode
                    )
                    // Handle the signed data as needed.
                    finishWithResult(signedData)
                }
            } catch (e: Error) {
                // Handle the error based on its type.
                when (e) {
                    is ActivationNotValidError, is CryptoCoreNotActivatedError -> {
                        // If the activation is invalid or the crypto core is missing, the crypto
                        // core, the secure storage and the user settings are all wiped, and the
                        // error screen is opened. Any other Error is shown on the PIN fragment on
                        // the main thread.
                        val context = requireActivity()
                        Core(context).deleteCryptoCoreAsync()
                        Core(context).deleteSecureStorage()
                        service.clear()

                        Intent(context, ErrorActivity::class.java).apply {
                            putExtra(
                                "error", ErrorMessage.DeactivatedAppError(context)
                            )
                            flags = 0
                        }.also { context.startActivity(it) }
                    }
                    else -> withContext(Dispatchers.Main) { pinCodeFragment.showError(e) }
                }
            }
        }
    }
}
