package screen

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.navigation.NavController
import app.feed.ActivityLogRequest
import app.webview.FileChooserWebChromeClient
import zendaza.no.melretix.activities.ScopedActivity
import zendaza.no.melretix.models.SignatureInfo

/** The screen that hosts the bank web view, as its link handlers and clients see it (WebviewActivity). */
interface ScreenContainer {
    val navController: NavController
    val webView: WebView
    var webChromeClient: FileChooserWebChromeClient
    var uploadMessage: ValueCallback<Array<Uri>>
    var cameraFilePath: String
    /** Activity log of a wallet add, sent when the wallet reports its result. */
    var activityLogRequest: ActivityLogRequest?
    /** The wallet link to retry once a wallet has been created. */
    var pendingNextUrl: String

    fun getActivity(): ScopedActivity
    fun asContext(): Context
    fun openUrl(url: String)
    fun checkNotificationPermission(): Boolean
    fun requestCameraPermission(): Boolean
    fun launchSign(signInfo: SignatureInfo)
    fun launchPushAuthentication(ticketId: String, signCallback: String)
}
