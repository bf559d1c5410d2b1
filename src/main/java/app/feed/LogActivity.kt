/*
 * Describes a logged activity by category, name, type and a reference string.
 */
package app.feed

import zendaza.no.melretix.sbankenclient.models.LogActivityType

data class LogActivity(val category:String, val name:String, val type:LogActivityType, val reference:String)
