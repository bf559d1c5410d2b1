/*
 * Gives each category a Norwegian label in categoryType. Having no SerializedName, Gson would map
 * these constants by their constant names.
 */
package zendaza.no.melretix.enums

enum class CategoryTypes(val categoryType: String) {
    INCOME("Innbetalinger"),
    SAVINGS("Sparing"),
    MICRO_SAVINGS("Mikrosparing"),
    ACCOUNT_SAVINGS("Kontosparing"),
    SECURITIES_SAVINGS("Verdipapir"),
    SALARY_INCOME("Lønn"),
    TAX_INCOME("Skatt"),
    PENSION_INCOME("Pensjon"),
    BENEFITS_INCOME("Trygd og Pensjon"),
    OTHER_INCOME("Øvrige innbetalinger")
}
