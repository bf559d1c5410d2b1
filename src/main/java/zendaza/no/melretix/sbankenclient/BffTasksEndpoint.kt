/*
 * Lists the BFF task endpoints, each constant carrying its path segment as a string.
 */
package zendaza.no.melretix.sbankenclient

enum class BffTasksEndpoint(val path: String) {
    CUSTOMER_MUST_RELEGITIMIZE("CustomerMustRelegitimize"),
    CUSTOMER_MUST_PERFORM_AML_VERIFICATION("CustomerMustPerformAmlVerification"),
    SHOULD_SHOW_RELEGITIMIZE_POPUP("ShouldShowRelegitimizePopupV2")
}
