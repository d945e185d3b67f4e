/*
 * Holds one payment's amount, currency, merchant, references and localized price text.
 */
package app.payment3

data class Payment(
    val amount: Int,
    val currencyCode: String,
    val merchantId: String,
    val refno: String,
    val refno2: String?,
    val refno3: String?,
    val localizedPriceDescription: String,
)
