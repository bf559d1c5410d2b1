package protocols

/**
 * Receives the presses of a numpad: a digit, or the text of the numpad's function key.
 */
interface KeyPressListener {
    fun onKeyPressed(value: String)
}
