/*
 * A singleton no-argument callback, and invoking it has no effect.
 */
package zendaza.no.melretix.modern.home

private object NoOpAction : () -> Unit {
    override fun invoke() {
        noOp()
    }

    private fun noOp() {
    }
}
