/*
 * Validates text against a character whitelist and a length cap, returning false for null or empty
 * input before any content is checked.
 */
package zendaza.no.melretix.helpers

class AllowedCharsFilter {
    companion object {
        // Matches any single character outside the allowed set
        val pattern =
            "[^\\-0-9a-zA-Zæøå" +
            "ÆØÅ" +
            "\\.,@\\?!'`´’èéùìòÇßÉ&\\(\\)_ÄÖÑÜäöñüà" +
            "\\s" +
            "]"

        /**
         * Compiles the pattern on every call; one match means a character outside the set, so
         * "Ola!" passes and "Ola#" fails.
         */
        fun hasOnlyAllowedChars(text: String?): Boolean {
            return when {
                text == null -> false
                text.isEmpty() -> false
                else -> !pattern.toRegex().containsMatchIn(text)
            }
        }

        fun isWithinMaxLength(text: String?): Boolean {
            return when {
                text == null -> false
                text.isEmpty() -> false
                else -> text.length <= 30
            }
        }
    }
}
