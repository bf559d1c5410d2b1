/*
 * Hosts the signing flow. It reads a SignatureInfo from the "signInfo" extra and, on first
 * creation only, puts a SignAndConfirmFragment built from it into R.id.fragment. setResultNextUrl
 * lets the caller receive a nextUrl along with RESULT_OK.
 */
package zendaza.no.melretix.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import zendaza.no.melretix.fragments.signing.SignAndConfirmFragment
import zendaza.no.melretix.models.SignatureInfo
import no.skandiabanken.R

class SignActivity : SecureActivity() {

    private var signatureInfo: SignatureInfo? = null

    /**
     * Only records the result; the activity must still be finished for the caller to receive it.
     */
    fun setResultNextUrl(nextUrl: String) {
        val intent = Intent()
        intent.putExtra("nextUrl", nextUrl)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handoffIntent = intent
        signatureInfo = runCatching<SignatureInfo?> {
            if (Build.VERSION.SDK_INT >= 33) {
                handoffIntent.getSerializableExtra("signInfo", SignatureInfo::class.java)
            } else {
                handoffIntent.getSerializableExtra("signInfo") as? SignatureInfo
            }
        }.getOrNull()
        setContentView(R.layout.activity_sign)
        // After recreation, the fragment manager restores the existing fragment, so adding it
        // again would stack a duplicate.
        if (savedInstanceState != null) return
        // First creation requires the "signInfo" extra; without it, the non-null assertion throws.
        val handoffPayload = signatureInfo!!
        val fragment = SignAndConfirmFragment.newInstance(handoffPayload)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment, "signAndConfirmFragment")
            .commit()
    }
}
