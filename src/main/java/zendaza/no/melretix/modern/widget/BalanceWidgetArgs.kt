/*
 * Carries a widget id and whether to change its account.
 */
package zendaza.no.melretix.modern.widget

data class BalanceWidgetArgs(val appWidgetId: Int, val changeAccount: Boolean)
