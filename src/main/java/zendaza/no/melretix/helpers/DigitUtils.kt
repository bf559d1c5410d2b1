/*
 * Converts a string of digits into the list of wrapped steps between neighbouring digits.
 */
package zendaza.no.melretix.helpers

class DigitUtils{
    companion object {
        // Difference between each digit and the one before it, wrapped into 0..9
        fun digitDifferences(string: String?): Array<Int> {

            val digitDifferences: MutableList<Int> = ArrayList()
            // A null or empty input gives an empty array, and so does a single digit, since the
            // result always has one entry fewer than the input.
            if (string == null || string.isEmpty()) return emptyArray()
            var previous: Int? = null

            for (pos in 0 until string.length) {
                // Each character must be a digit; any other character makes toInt throw
                // NumberFormatException.
                val current: Int = string[pos].toString().toInt()
                if (previous != null) {
                    var difference = current - previous
                    // Example: 9 followed by 2 gives 2 - 9 = -7, which wraps to 3.
                    if (difference < 0) difference += 10
                    digitDifferences.add(digitDifferences.size, difference)
                }

                previous = current
            }
            return digitDifferences.toTypedArray()
        }
    }
}
