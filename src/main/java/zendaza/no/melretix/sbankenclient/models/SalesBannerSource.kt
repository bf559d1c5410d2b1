/*
 * Lists the origins a Salesbanner can record in its source field.
 */
package zendaza.no.melretix.sbankenclient.models

enum class SalesBannerSource {
    Undefined,
    SalesBannerCustomers,
    SalesBannerDefaults
}
