/*
 * Gives CategoryFeedItems a CategoryResponse with seven negative spending categories and two
 * positive ones, and checks the order and grouping of the rows it returns, each turned into a
 * short label. It runs with a plain Application, so the app's own startup does not run.
 */
package zendaza.no.melretix.modern.home

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zendaza.no.melretix.modern.viewcomponents.CategorySummary
import zendaza.no.melretix.modern.viewcomponents.ListItemFeedCategory
import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle
import zendaza.no.melretix.modern.viewcomponents.TextComponent
import zendaza.no.melretix.sbankenclient.models.Category
import zendaza.no.melretix.sbankenclient.models.CategoryResponse

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryFeedItemsTest {
    /**
     * Only the title and the fifth argument, the sum, vary; the other fields stay null or zero.
     */
    private fun category(title: String, sum: Double) = Category(title, null, null, null, sum, 0.0, 0.0)

    // Spending is listed smallest sum first, five under the first heading and the rest under the
    // second; savings and income go to their own section, largest first.
    @Test
    fun spendingSplitsAfterFiveAndSavingsGetTheirOwnSection() = runBlocking {
        // The sums run from -100 to -700. "Kategori 7" at -700 is the smallest and comes first;
        // categories 7 to 3 fill the first heading, and 2 and 1 fall under the second.
        val spending = (1..7).map { category("Kategori $it", -100.0 * it) }
        // Positive sums get their own section with the largest first: Innbetalinger at 900 comes
        // before Sparing at 50, though it follows it in the input.
        val savings = listOf(category("Sparing", 50.0), category("Innbetalinger", 900.0))

        // Savings are put ahead of spending in the input, so the expected order can only come from
        // the sorting and splitting.
        val rows = CategoryFeedItems()(CategoryResponse(savings + spending, emptyList()), false)

        // Both heading types map to "# text", so the expected list does not depend on which
        // heading component is used.
        val shown = rows.map {
            when (it) {
                is CategorySummary -> "summary"
                is ListSeparatorTitle -> "# ${it.text}"
                is TextComponent -> "# ${it.text}"
                is ListItemFeedCategory -> it.title
                else -> it.javaClass.simpleName
            }
        }
        assertEquals(
            listOf(
                "summary", "# Du har brukt mest penger på",
                "Kategori 7", "Kategori 6", "Kategori 5", "Kategori 4", "Kategori 3",
                "# Du har også brukt penger på", "Kategori 2", "Kategori 1",
                "# Innbetalinger og sparing", "Innbetalinger", "Sparing"
            ),
            shown
        )
    }
}
