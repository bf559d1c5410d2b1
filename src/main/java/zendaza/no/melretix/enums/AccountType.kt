/*
 * Lists the kinds of account. Each constant's SerializedName is the same text as its value, so
 * Gson reads and writes the same label that value gives to code.
 */
package zendaza.no.melretix.enums

import com.google.gson.annotations.SerializedName

/**
 * Account types, mapped from their serialized names.
 */
enum class AccountType(val value: String) {
    @SerializedName("High interest account")
    HIGH_INTEREST("High interest account"),

    @SerializedName("BSU account")
    BSU_ACCOUNT("BSU account"),

    @SerializedName("Standard account")
    STANDARD("Standard account"),

    @SerializedName("Creditcard account")
    CREDIT_CARD("Creditcard account"),

    @SerializedName("Mortgage credit account")
    MORTGAGE_CREDIT("Mortgage credit account");
}
