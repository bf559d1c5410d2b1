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
import o7.b_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.PagerState

class OnBoardActivity : SecureActivity() {
    private lateinit var binding: PagerTabBinding

    private val viewModel: PagerState by viewModel()

    private val positiveClick: (DialogInterface, Int) -> Unit = { _: DialogInterface, _: Int -> IntentLauncher.openUrl(this@OnBoardActivity, "https://" + DomainResolver().getPublicDomain(this@OnBoardActivity) + getString(R.string.become_customer_url)) }

    private val negativeClick = { dialog: DialogInterface, _: Int -> dialog.dismiss() }

    fun activateClick(view: View) {
        startActivity(Intent(this, ActivateAppActivity::class.java))
    }

    fun becomeCustomerClick(view: View) {
        val dialogBuilder = b_2(this).run {
            H(R.string.become_customer_dialog_header)
            y(R.string.become_customer_dialog_text)
            E(R.string.become_customer_dialog_confirm, positiveClick)
            A(R.string.become_customer_dialog_cancel, negativeClick)
            this
        }
        dialogBuilder.r()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_board)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
    }
}
