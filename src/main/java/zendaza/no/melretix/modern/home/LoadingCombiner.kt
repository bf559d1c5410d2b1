/*
 * Reports loading while any of the PFM, bank or customers sources is loading.
 */
package zendaza.no.melretix.modern.home

internal class LoadingCombiner: suspend (Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(pfmLoading: Boolean, bankLoading: Boolean, customersLoading: Boolean): Boolean =
        bankLoading || pfmLoading || customersLoading
}
