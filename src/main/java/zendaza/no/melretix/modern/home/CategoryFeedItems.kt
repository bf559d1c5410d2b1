/*
 * Builds the category feed's view components from a category response and a more-pages flag.
 * Missing categories give a divider when more pages follow and nothing otherwise, and an empty
 * list gives a single spacer. Otherwise spending categories are split from savings and income, and
 * a summary comes before the top five spending items. Any further spending items follow under
 * their own heading, and savings and income come last, sorted by descending sum.
 */
package zendaza.no.melretix.modern.home

import zendaza.no.melretix.modern.viewcomponents.CategorySummary
import zendaza.no.melretix.modern.viewcomponents.DividerComponent
import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle
import zendaza.no.melretix.modern.viewcomponents.SpacerComponent
import zendaza.no.melretix.modern.viewcomponents.TextComponent
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.modern.viewcomponents.toListItem
import zendaza.no.melretix.sbankenclient.models.CategoryResponse

internal class CategoryFeedItems: suspend (CategoryResponse?, Boolean) -> List<ViewComponent> {
    override suspend fun invoke(categoryResponse: CategoryResponse?, hasMorePages: Boolean): List<ViewComponent> {
        val categories = categoryResponse?.categories
        return if (categories.isNullOrEmpty()) {
            if (categories == null) {
                // No category data available
                if (hasMorePages) listOf(DividerComponent()) else emptyList()
            } else {
                // Category list is empty
                listOf(SpacerComponent())
            }
        } else {
            mutableListOf<ViewComponent>().apply {
                // Any category marked savings or income goes to the second list, so the summary
                // and spending sections never include it.
                val (mainCategories, savingsAndIncome) = categories.partition { !it.isSavings() && !it.isIncome() }
                val sortedMainCategories = mainCategories.sortedWith(CategorySumAscComparator())
                val sortedSavingsAndIncome = savingsAndIncome.sortedWith(CategorySumDescComparator())
                // The summary gets the partition's unsorted spending list, so its order follows
                // the response.
                add(CategorySummary(mainCategories))
                add(ListSeparatorTitle("Du har brukt mest penger på"))
                // The index != 0 check passes false only for the first item of each section. With
                // seven spending categories, items one and six pass false.
                addAll(
                    sortedMainCategories.take(5)
                        .mapIndexed { index, category -> category.toListItem(index != 0) }
                )
                if (sortedMainCategories.size > 5) {
                    add(ListSeparatorTitle("Du har også brukt penger på"))
                    addAll(
                        sortedMainCategories.drop(5)
                            .mapIndexed { index, category -> category.toListItem(index != 0) }
                    )
                }
                if (savingsAndIncome.isNotEmpty()) {
                    add(TextComponent("Innbetalinger og sparing"))
                    addAll(
                        sortedSavingsAndIncome.mapIndexed { index, category ->
                            category.toListItem(
                                index != 0
                            )
                        }
                    )
                }
            }.toList()
        }
    }
}
