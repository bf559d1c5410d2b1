/*
 * Joins every run of digits in a string, so "a12-3b" yields "123".
 */
package zendaza.no.melretix.helpers

object DigitExtractor {

    fun extractDigits(string: String): String {
        var res = ""
        val matches = Regex("\\d+").findAll(string)
        for (m in matches) {
            res += m.value
        }
        return res
    }
}
