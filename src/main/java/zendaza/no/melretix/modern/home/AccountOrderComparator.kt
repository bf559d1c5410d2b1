/*
 * Orders accounts by ascending sortOrder through compareValues, so smaller values sort first.
 */
package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.BFFAccount

class AccountOrderComparator : Comparator<BFFAccount> {
    override fun compare(account1: BFFAccount, account2: BFFAccount): Int =
        compareValues(account1.sortOrder, account2.sortOrder)
}
