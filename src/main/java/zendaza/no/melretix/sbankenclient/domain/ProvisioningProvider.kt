/*
 * Names which wallet provider a card is being provisioned for.
 */
package zendaza.no.melretix.sbankenclient.domain

enum class ProvisioningProvider {
    GOOGLE_PAY,
    SAMSUNG_PAY;
}
