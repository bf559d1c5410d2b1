package customer

/** The bank customer as the Customers endpoint returns it (the reply's "item"). */
data class Customer(
    val firstName: String? = null,
    val lastName: String? = null,
    val streetAddress: StreetAddress? = null,
    val phoneNumbers: List<PhoneNumber>? = null
) {
    data class StreetAddress(
        val addressLine1: String? = null,
        val addressLine2: String? = null,
        val city: String? = null,
        val country: String? = null,
        val zipCode: String? = null
    )

    data class PhoneNumber(val number: String? = null)
}
