/*
 * Orders categories by descending sum by swapping the operands, and null categories throw
 * NullPointerException.
 */
package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.Category

class CategorySumDescComparator: Comparator<Category> {
    override fun compare(category1: Category?, category2: Category?): Int =
        compareValues(category2!!.sum, category1!!.sum)
}
