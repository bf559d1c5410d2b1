package zendaza.no.melretix.utils

import android.view.inputmethod.EditorInfo
import android.widget.EditText

// Calls onFinished when the keyboard's done action is pressed or the field loses focus.
fun EditText.setOnFinishedEditingListener(onFinished: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) onFinished()
        false
    }
    setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) onFinished() }
}
