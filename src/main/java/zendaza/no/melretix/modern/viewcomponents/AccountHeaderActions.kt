/*
 * Groups exactly three header actions into one view component.
 */
package zendaza.no.melretix.modern.viewcomponents

data class AccountHeaderActions(
    val action1: AccountHeaderAction,
    val action2: AccountHeaderAction,
    val action3: AccountHeaderAction
) : ViewComponent
