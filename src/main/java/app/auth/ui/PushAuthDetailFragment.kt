/*
 * Shows a countdown screen with a caller-supplied title and an OK button that exits the push
 * authentication flow through the hosting activity. onCreateView copies the title, set earlier by
 * create or setText, into the view.
 */
package app.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.CountDownBinding
import zendaza.no.melretix.activities.PushAuthenticationActivity

class PushAuthDetailFragment : Fragment() {

    companion object {
        fun create(title: String): PushAuthDetailFragment {
            val fragment = PushAuthDetailFragment()
            fragment.setText(title)
            return fragment
        }
    }

    /**
     * Held only in this field and read once in onCreateView, so calling setText after the view
     * exists does not change it.
     */
    private var text: String? = null

    private fun onCloseClicked(view: View) {
        (activity as PushAuthenticationActivity).exitFlow()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = CountDownBinding.inflate(inflater, container, false)
        binding.countDownTitle.setText(this.text)
        binding.buttonOk.setOnClickListener { view ->
            onCloseClicked(view)
        }
        return binding.root
    }

    fun setText(text: String?) {
        this.text = text
    }
}
