package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.Salesbanner

/**
 * Shows a sales banner in the bottom sheet.
 */
data class HomeOpenLinkEvent(val salesbanner: Salesbanner) : HomeState()
