/*
 * Three input checks, each false for null: digit variety, a length of 4 to 8 inclusive, and
 * non-empty equality of two values.
 */
package zendaza.no.melretix.helpers

class InputValidator {
    companion object {
        // True unless all digits of the text are the same
        fun hasVariedCharacters(text: String?): Boolean {
            return when {
                text == null -> false
                text.isEmpty() -> false
                else -> DigitExtractor.extractDigits(text).toList().distinct().size != 1
            }
        }

        fun hasValidLength(text: String?): Boolean {
            return text != null && (4..8).contains(text.length)
        }

        fun isNonEmptyMatch(value: String?, other: String?) =  value != null && value != "" && value == other
    }
}
