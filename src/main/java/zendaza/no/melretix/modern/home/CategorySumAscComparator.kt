/*
 * Orders categories by ascending sum, and a null category throws NullPointerException through the
 * !! operator.
 */
package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.Category

class CategorySumAscComparator: Comparator<Category> {
    override fun compare(category1: Category?, category2: Category?): Int =
        compareValues(category1!!.sum, category2!!.sum)
}
