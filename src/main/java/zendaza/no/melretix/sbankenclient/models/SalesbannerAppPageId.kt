/*
 * Names three app pages, each carrying an appPageId string equal to its constant name.
 */
package zendaza.no.melretix.sbankenclient.models

enum class SalesbannerAppPageId(val appPageId: String) {
    Home("Home"),
    Profile("Profile"),
    Account("Account")
}
