/*
 * The onboarding screen binds a pager view model to its layout and offers two entry points. One
 * opens app activation, and the other opens a confirmation dialog whose positive button sends the
 * user to the become-customer page on the public domain.
 */
package zendaza.no.melretix.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.PagerTabBinding
import environment.DomainResolver
import zendaza.no.melretix.utils.IntentLauncher
import no.skandiabanken.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.pager.PagerState

class OnBoardActivity : SecureActivity() {
    private lateinit var binding: PagerTabBinding

    /**
     * Obtained through Koin's viewModel delegate, so the same instance survives configuration
     * changes of this activity.
     */
    private val viewModel: PagerState by viewModel()

    private val positiveClick: (DialogInterface, Int) -> Unit = { _: DialogInterface, _: Int -> IntentLauncher.openUrl(this@OnBoardActivity, "https://" + DomainResolver().getPublicDomain(this@OnBoardActivity) + getString(R.string.become_customer_url)) }

    /**
     * Cancelling only dismisses the dialog and opens nothing.
     */
    private val negativeClick = { dialog: DialogInterface, _: Int -> dialog.dismiss() }

    fun activateClick(view: View) {
        startActivity(Intent(this, ActivateAppActivity::class.java))
    }

    fun becomeCustomerClick(view: View) {
        val dialogBuilder = MaterialAlertDialogBuilder(this).run {
            setTitle(R.string.become_customer_dialog_header)
            setMessage(R.string.become_customer_dialog_text)
            setPositiveButton(R.string.become_customer_dialog_confirm, positiveClick)
            setNegativeButton(R.string.become_customer_dialog_cancel, negativeClick)
            this
        }
        dialogBuilder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets the binding observe lifecycle-aware values exposed by
        // PagerState.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_board)
        binding.lifecycleOwner = this
        binding.setPagerState(viewModel)
    }
}
