/*
 * Holds a list of BFFAccount values with a flag marking them as edited.
 */
package app.feed

import zendaza.no.melretix.sbankenclient.models.BFFAccount

data class BFFAccounts(val accounts:List<BFFAccount>, val edited:Boolean)
