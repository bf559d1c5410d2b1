/*
 * Shows a countdown screen whose title can be supplied through the intent, with a close action
 * that finishes it.
 */
package zendaza.no.melretix.activities

import android.os.Bundle
import android.view.View
import app.databinding.CountDownBinding2

class CountDownActivity : SecureActivity() {
    private lateinit var binding: CountDownBinding2

    fun close(view: View) {
        finish()
    }

    /*
     * Display the title sent in the intent
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountDownBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // With no "Title" extra, the layout's own title text is left as it is.
        intent?.extras?.getString("Title")?.let {
            binding.countDownTitle.text = it
        }
    }

    companion object
}
