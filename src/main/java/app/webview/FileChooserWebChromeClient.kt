/*
 * Handles two WebView chrome events for a screen container: JavaScript console errors and
 * file-chooser requests. Console errors are sent to ServerLogger only while the container's
 * WebView shows a URL containing "/home/pay", matched case-insensitively. A file-chooser request
 * stores the page's callback and this client on the container, so the code that later receives the
 * captured content can answer the page. With camera and storage permissions both granted, it
 * records a new image URI on the container and starts the camera launcher. Otherwise it defers to
 * the container's permission checks.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import zendaza.no.melretix.helpers.CameraImageUri
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.utils.NotificationPermissionUtils

import contracts.CameraCaptureContract.ContentSelectionLauncherHolder
import screen.ScreenContainer

class FileChooserWebChromeClient(
    private val context: Context,
    private val container: ScreenContainer,
    private val contentSelectionLauncherHolder: ContentSelectionLauncherHolder
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Report JavaScript errors on pages under /home/pay to the server
        if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            // The URL comes from the WebView currently shown, not from the console message, so the
            // source file's own URL does not decide the match.
            val currentUrl = container.webView.url

            if (currentUrl != null) {
                if (currentUrl.contains("/home/pay",ignoreCase = true)) {
                    val logMessage = consoleMessage.message()
                    val sourceId = consoleMessage.sourceId()
                    val lineNumber = consoleMessage.lineNumber()
                    val errorToLog = "JavaScript error on webpage $currentUrl, source $sourceId, line $lineNumber: $logMessage"

                    ServerLogger().log(errorToLog, container.asContext())
                }
            }
        }

        return super.onConsoleMessage(consoleMessage)
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The !! throws NullPointerException if WebView passes a null callback.
        container.uploadMessage = filePathCallback!!
        container.webChromeClient = this

        // Launch the camera directly when both permissions are granted
        if (NotificationPermissionUtils.isCameraPermissionGranted(context) && NotificationPermissionUtils.isStoragePermissionGranted(context)) {
            val imageUri = CameraImageUri.getImageUri(context)
            val imageUriString = imageUri.toString()

            container.cameraFilePath = imageUriString

            contentSelectionLauncherHolder.getCameraLauncher().launch(imageUri)
            
            return true
        }

        if (!container.checkNotificationPermission()) {
            return true
        }

        // Returning false tells WebView this client will not answer the callback; here that
        // happens only when requestCameraPermission returns true.
        return !container.requestCameraPermission()
    }
}
