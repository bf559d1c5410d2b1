/*
 * Shows a numeric keypad and reports each press to the parent fragment. onCreateView inflates the
 * binding, casts the parent fragment to KeyPressListener and then wires twelve buttons. Each
 * button calls its own companion function, and every one of them forwards the view to
 * handleKeyClick. That method sends a NumpadKey's mNumber, or a plain Button's text, to the
 * listener. The fragment must be hosted inside a fragment that implements KeyPressListener.
 */
package zendaza.no.melretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.databinding.NumpadBinding
import zendaza.no.melretix.customviews.NumpadKey
import protocols.KeyPressListener

class NumpadFragment : CoroutineFragment() {
    /**
     * Assigned in onCreateView. While it is null, the safe calls in handleKeyClick drop key
     * presses silently.
     */
    private var listener: KeyPressListener? = null
    /**
     * Usable only after onCreateView has inflated it; any read before that throws.
     */
    private lateinit var binding: NumpadBinding

    /**
     * Forwards the key's number, or the button's text, to the listener.
     */
    private fun handleKeyClick(view: View) {
        // NumpadKey is tested first, so a NumpadKey that is also a Button reports mNumber and
        // never its text. A null mNumber sends nothing.
        if (view is NumpadKey) {
            view.mNumber?.let { listener?.onKeyPressed(it) }
        } else if (view is Button) {
            listener?.onKeyPressed((view.text as String))
        }
    }

    /**
     * The delete and login buttons go through the same path as the digits, so the listener tells
     * them apart only by the value it is sent.
     */
    private fun setupClickListeners() {
        binding.num0.setOnClickListener { onButtonBClick(this, it) }
        binding.num1.setOnClickListener { onButtonCClick(this, it) }
        binding.num2.setOnClickListener { onButtonDClick(this, it) }
        binding.num3.setOnClickListener { onButtonEClick(this, it) }
        binding.num4.setOnClickListener { onButtonFClick(this, it) }
        binding.num5.setOnClickListener { onButtonGClick(this, it) }
        binding.num6.setOnClickListener { onButtonHClick(this, it) }
        binding.num7.setOnClickListener { onButtonIClick(this, it) }
        binding.num8.setOnClickListener { onButtonJClick(this, it) }
        binding.num9.setOnClickListener { onButtonKClick(this, it) }
        binding.deleteButton.setOnClickListener { onButtonMClick(this, it) }
        binding.loginButton.setOnClickListener { onButtonLClick(this, it) }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = NumpadBinding.inflate(inflater, container, false)
        // If the parent fragment does not implement KeyPressListener, or there is no parent, this
        // cast throws.
        listener = parentFragment as KeyPressListener
        // Has to run after inflate, because it reads binding.
        setupClickListeners()
        return binding.root
    }

    /**
     * These functions take the fragment as a parameter because a companion object has no fragment
     * instance of its own.
     */
    companion object {
        private fun onButtonBClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }


        private fun onButtonLClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonMClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonCClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonDClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonEClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonFClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonGClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonHClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonIClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonJClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }

        private fun onButtonKClick(fragment: NumpadFragment, view: View) {
            fragment.handleKeyClick(view)
        }
    }

}
