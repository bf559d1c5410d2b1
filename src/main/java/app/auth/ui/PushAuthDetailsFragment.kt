/*
 * Shows a push authentication setup screen whose heading, detail text and next-button label come
 * from caller strings. create stores them in fields, and onCreateView copies them into the view,
 * so they must be set first. The next button moves the hosting activity to PIN code entry; cancel
 * calls cancelTicket on it.
 */
package app.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.SetupInfoBinding
import zendaza.no.melretix.activities.PushAuthenticationActivity

class PushAuthDetailsFragment  : Fragment() {
    private var detailText: String? = null
    private var subtitle: String? = null
    private var note: String? = null


    /**
     * Both click handlers require a PushAuthenticationActivity host, or the cast throws.
     */
    private fun onConfirmClicked(view: View) {
        (activity as PushAuthenticationActivity).showPinCodeEntry()
    }

    private fun onCancelClicked(view: View) {
        (activity as PushAuthenticationActivity).cancelTicket()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = SetupInfoBinding.inflate(inflater, container, false)
        binding.headingText.setText(subtitle)
        binding.detailText.setText(this.detailText)
        // The note string becomes the next button's label rather than a separate text view.
        binding.nextButton.setText(note)
        binding.nextButton.setOnClickListener { view ->
            onConfirmClicked(view)
        }
        binding.cancelButton.setOnClickListener { view ->
            onCancelClicked(view)
        }
        return binding.rootView
    }

    fun setDetailText(detailText: String?) {
        this.detailText = detailText
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun setNote(note: String?) {
        this.note = note
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    companion object {
        /**
         * detailText must be non-null, but subtitle and note may be null, which leaves the heading
         * or button label empty.
         */
        fun create(detailText: String,
                   subtitle: String?,
                   note: String?): PushAuthDetailsFragment {
            val fragment = PushAuthDetailsFragment()
            fragment.setDetailText(detailText)
            fragment.setSubtitle(subtitle)
            fragment.setNote(note)
            return fragment
        }
    }

}
