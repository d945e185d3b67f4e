/*
 * Holds a SwissPass card number and zip code as plain strings.
 */
package app.payment3

data class SwissPassPaymentInfo(
    val swissPassCardNumber: String,
    val swissPassZipCode: String
)
