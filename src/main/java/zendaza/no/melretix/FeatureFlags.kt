/*
 * Holds one process-wide on/off switch, starting enabled.
 */
package zendaza.no.melretix

object FeatureFlags {

    private var enabled = true

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
