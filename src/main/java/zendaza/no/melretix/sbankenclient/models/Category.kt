/*
 * Gson-mapped feed category holding a title, its current and previous-period transactions, nested
 * subcategories and period sums. Its helpers classify the category by comparing the title with the
 * categoryType strings of CategoryTypes. They also expose a rounded period difference and an icon
 * resource looked up from the title.
 */
package zendaza.no.melretix.sbankenclient.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import zendaza.no.melretix.enums.CategoryTypes
import zendaza.no.melretix.helpers.TransactionIcons

import app.feed.toFeedIcon

import java.io.Serializable

import kotlin.math.round

@Keep
data class Category(
    @SerializedName("title") val title: String,
    @SerializedName("transactions") val transactions: List<FeedItem>?,
    @SerializedName("subCategories") val subCategories: List<Category>?,
    @SerializedName("previousTransactions") val previousTransactions: List<FeedItem>?,
    @SerializedName("sum") val sum: Double,
    @SerializedName("sumPreviousPeriod") val sumPreviousPeriod: Double,
    @SerializedName("differenceFromPreviousPeriod") private val differenceFromPreviousPeriod: Double,
) : Serializable {
    val differenceFromPreviousPeriodRounded get() = roundNumberToTwoDecimals(differenceFromPreviousPeriod)

    fun getIcon(): Int {
        val drawableName = TransactionIcons.iconForCategory(title)

        // A null drawable name from TransactionIcons is replaced by an empty string before
        // toFeedIcon converts it.
        return (drawableName ?: "").toFeedIcon()
    }

    private fun roundNumberToTwoDecimals(d: Double): Double {
        val twoDecimalFormat = 100.0

        // Scales by 100, rounds to the nearest integer and scales back, e.g. 3.14159 → 314.159 →
        // 314.0 → 3.14. kotlin.math.round sends exact ties to the even integer.
        return round(d * twoDecimalFormat) / twoDecimalFormat
    }

    val shouldHaveInvertedColors: Boolean
        get() {
            val categoriesWithInvertedColors = arrayOf(
                CategoryTypes.SAVINGS,
                CategoryTypes.INCOME,
                CategoryTypes.MICRO_SAVINGS,
                CategoryTypes.ACCOUNT_SAVINGS,
                CategoryTypes.SECURITIES_SAVINGS,
                CategoryTypes.TAX_INCOME,
                CategoryTypes.SALARY_INCOME,
                CategoryTypes.BENEFITS_INCOME,
                CategoryTypes.PENSION_INCOME,
                CategoryTypes.OTHER_INCOME,
            )

            // The title must equal a categoryType exactly. With no match, firstOrNull gives null,
            // which is not in the array, so the result is false. Savings and income types both
            // invert colors.
            return CategoryTypes.values().firstOrNull { categoryType -> categoryType.categoryType == title } in categoriesWithInvertedColors
        }

    fun isIncome(): Boolean {
        val categoriesWithPositiveSum = arrayOf(
            CategoryTypes.INCOME,
            CategoryTypes.TAX_INCOME,
            CategoryTypes.SALARY_INCOME,
            CategoryTypes.BENEFITS_INCOME,
            CategoryTypes.PENSION_INCOME,
            CategoryTypes.OTHER_INCOME,
        )

        // Uses the same title lookup but only the income types, so savings titles give false here
        // even though they invert colors.
        return CategoryTypes.values().firstOrNull { categoryType -> categoryType.categoryType == title } in categoriesWithPositiveSum
    }

    fun isSavings(): Boolean {
        val categoriesWithPositiveSum = arrayOf(
            CategoryTypes.SAVINGS,
            CategoryTypes.MICRO_SAVINGS,
            CategoryTypes.ACCOUNT_SAVINGS,
            CategoryTypes.SECURITIES_SAVINGS,
        )

        // Counts only the savings types, so income titles and unknown titles both give false.
        return CategoryTypes.values().firstOrNull { categoryType -> categoryType.categoryType == title } in categoriesWithPositiveSum
    }
}
