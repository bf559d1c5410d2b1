/*
 * Shows an error screen built from an ErrorMessage passed in the intent under the "error" key.
 * createIntent writes that key, and onCreate reads it back to fill in the title, text, image and
 * button labels. The two button handlers pass control back to the ErrorMessage's primary or
 * secondary action.
 */
package zendaza.no.melretix.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.LayoutInformationBinding
import zendaza.no.melretix.utils.ErrorMessage
import no.skandiabanken.R

/**
 * A simple error display activity.
 */
public class ErrorActivity : SecureActivity() {
    /**
     * Stays null if the extra is absent or cannot be read as an ErrorMessage.
     */
    private var errorMessage: ErrorMessage? = null
    private lateinit var binding: LayoutInformationBinding

    public fun button1Click(view: View) {
        errorMessage!!.performPrimaryAction(this)
    }

    public fun button2Click(view: View) {
        errorMessage!!.performSecondaryAction(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The second button starts hidden and is shown only when the message has button2Text,
        // while the subtext always stays hidden.
        binding.infoButton2.visibility = View.GONE
        binding.infoSubtext.visibility = View.GONE

        // API 33 and above use the typed getSerializable, and older versions cast the result
        // instead. Any failure here leaves errorMessage null.
        errorMessage = runCatching {
            intent?.extras?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("error", ErrorMessage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable("error") as? ErrorMessage
                }
            }
        }.getOrNull()

        if (errorMessage != null) {
            // The warning icon is set first as a fallback and is replaced only if imageRes
            // resolves to a drawable.
            binding.infoImage.setImageResource(R.drawable.ic_warning)
            binding.infoTitle.text = errorMessage!!.title
            binding.infoText.text = errorMessage!!.text

            runCatching { AppCompatResources.getDrawable(this, errorMessage!!.imageRes) }
                .getOrNull()
                ?.let { binding.infoImage.setImageDrawable(it) }

            binding.infoButton1.text = errorMessage!!.button1Text

            if (errorMessage!!.button2Text != null) {
                binding.infoButton2.text = errorMessage!!.button2Text
                binding.infoButton2.visibility = View.VISIBLE
            }
        }
    }

    public companion object {
        /**
         * Stores the message under "error", the same key that onCreate reads.
         */
        public fun createIntent(context: Context, errorMessage: ErrorMessage): Intent =
            Intent(context, ErrorActivity::class.java).putExtra("error", errorMessage)
    }
}
