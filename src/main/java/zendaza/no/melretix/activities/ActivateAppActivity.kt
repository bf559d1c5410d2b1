/*
 * Runs the app activation flow as a host for fragments in activation_fragment_container, starting
 * with TermsWebFragment on a fresh launch. Fragments share the public activationData, which is
 * saved as JSON in onSaveInstanceState and read back in onCreate so it outlives activity
 * recreation. A NetworkError result from the error contract restarts MainActivity in a new task.
 * Each time a fragment is attached, the soft keyboard is hidden, and the back button either pops
 * one fragment or falls through to the default behaviour.
 */
package zendaza.no.melretix.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.data.ActivationData
import app.databinding.LogoBaseLayoutBinding
import com.google.gson.Gson
import contracts.ErrorContract
import contracts.ErrorContract.ErrorHandlerHost
import zendaza.no.melretix.fragments.activate.confirm.ActivationSuccessFragment
import zendaza.no.melretix.fragments.activate.onboard.TermsWebFragment
import zendaza.no.melretix.utils.ErrorMessage
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import no.skandiabanken.R

class ActivateAppActivity : SecureActivity(), ErrorHandlerHost {

    private lateinit var binding: LogoBaseLayoutBinding

    /**
     * Gets the result of ErrorContract; the handler acts only on NetworkError, so other error
     * types leave the user on the current screen.
     */
    override val errorLauncher = registerForActivityResult(ErrorContract()) {
        handleNetworkError(it)
    }

    /**
     * Stays uninitialized until a fragment sets it or it is restored, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activationData: ActivationData

    // Back is ignored while the success screen is on top
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With an empty back stack, the callback disables itself so the dispatcher's next
            // handler (by default, finishing the activity) runs, then re-enables itself for later
            // presses.
            if (supportFragmentManager.backStackEntryCount == 0) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            } else if (supportFragmentManager.fragments.last() !is ActivationSuccessFragment) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    private fun handleNetworkError(error: ErrorMessage?) {
        if (error is ErrorMessage.NetworkError) {
            // Clearing the task removes this activity and anything under it, so back from
            // MainActivity cannot return into the activation flow.
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LogoBaseLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        supportFragmentManager.addFragmentOnAttachListener(fragmentLifecycleCallback)
        // On recreation the fragment manager restores its own fragments, so adding the terms
        // fragment again would replace the restored screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.activation_fragment_container,
                    TermsWebFragment(),
                    "appTermsFragment"
                )
                .commit()
        }

        savedInstanceState?.let { bundle ->
            val activationDataJson = bundle.getString("ACTIVATION_DATA")
            // A missing or empty key leaves activationData uninitialized rather than setting it to
            // an empty object.
            if (!activationDataJson.isNullOrEmpty()) {
                activationData = Gson().fromJson(activationDataJson, ActivationData::class.java)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The isInitialized check avoids the exception a lateinit read would throw before any data
        // exists.
        if (::activationData.isInitialized) {
            outState.putString("ACTIVATION_DATA", Gson().toJson(activationData))
        }
        super.onSaveInstanceState(outState)
    }

    fun cancelClick(view: View) {
        finish()
    }

    fun okClick(view: View) {
        finish()
    }

    fun startConfetti() {
        val colorList = listOf(
            ResourcesCompat.getColor(resources, R.color.confetti_1, null),
            ResourcesCompat.getColor(resources, R.color.confetti_2, null),
            ResourcesCompat.getColor(resources, R.color.confetti_3, null),
            ResourcesCompat.getColor(resources, R.color.confetti_4, null),
            ResourcesCompat.getColor(resources, R.color.confetti_5, null),
            ResourcesCompat.getColor(resources, R.color.confetti_6, null),
            ResourcesCompat.getColor(resources, R.color.confetti_7, null)
        )
        // Emits from a strip 50 px above the view, running from 50 px left of it to 50 px past its
        // right edge, in all directions; streamFor asks for 5000 particles per second for 90 ms,
        // about 450 particles, each living up to 14 s.
        binding.konfettiView.build()
            .addColors(colorList)
            .setDirection(0.0, 359.9)
            .setSpeed(6.0f, 8.0f)
            .setTimeToLive(14000L)
            .addShapes(Shape.CIRCLE)
            .addSizes(Size(6), Size(8, 6f))
            .setPosition(-50f, binding.konfettiView.width + 50f, -50f, -50f)
            .streamFor(5000, 90L)
    }

    /**
     * Property initializers run during construction, so this listener exists before onCreate
     * registers it.
     */
    private val fragmentLifecycleCallback = FragmentOnAttachListener { fm, fragment ->
        hideKeyboard(fm, fragment)
    }

    private fun hideKeyboard(supportFragmentManager: FragmentManager, fragment: Fragment) {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            // The token comes from whichever view currently has focus; with no focused view a null
            // token is passed.
            inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }
}
