// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls. A saved method is an alias the payment service issued; its JSON uses the keys of
// the service's responses (paymentMethod, aliasCC, maskedCC, expm, expy, boncardType).
package ch.datatrans.payment.paymentmethods

import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import android.content.Context
import androidx.annotation.DrawableRes
import org.json.JSONObject
import java.io.Serializable

open class SavedPaymentMethod(val type: PaymentMethodType, val alias: String) : Serializable {

    protected open fun fill(json: JSONObject) {}

    /** False once the method's card has expired; a method without an expiry date stays valid. */
    open fun isValid(): Boolean = true

    fun toJson(): String = JSONObject().apply {
        put("paymentMethod", type.identifier)
        put("aliasCC", alias)
        fill(this)
    }.toString()

    override fun toString(): String = "${javaClass.simpleName}(type=$type)"

    /** The card's number as the list may show it, masked; null when the method has none. */
    protected open val maskedNumber: String? get() = null

    /** The list entry's text: the method's name, then its masked number when it has one. */
    fun getDisplayTitle(context: Context): CharSequence =
        listOfNotNull(type.title.resolve(context), maskedNumber?.takeIf { it.isNotEmpty() }).joinToString(" ")

    @DrawableRes
    fun getLogo(context: Context): Int = type.logo

    fun getAccessibilityTitle(context: Context): String = getDisplayTitle(context).toString()

    companion object {
        /** Throws IllegalArgumentException when the JSON is not a saved method of a known type. */
        @JvmStatic
        fun create(json: String): SavedPaymentMethod {
            val o = try { JSONObject(json) } catch (e: Exception) { throw IllegalArgumentException("Not a saved payment method", e) }
            val type = requireNotNull(PaymentMethodType.fromIdentifier(o.optString("paymentMethod"))) { "Unknown payment method" }
            require(o.has("aliasCC")) { "No alias" }
            val alias = o.getString("aliasCC")
            val masked = o.optString("maskedCC").takeIf { o.has("maskedCC") }
            val expiry = if (o.has("expm") && o.has("expy")) CardExpiryDate(o.getInt("expm"), o.getInt("expy")) else null
            val cardholder = o.optString("cardholder").takeIf { o.has("cardholder") }
            return when {
                type.isCreditCard -> SavedCard(type, alias, expiry, masked, cardholder)
                type == PaymentMethodType.POST_FINANCE_CARD -> SavedPostFinanceCard(alias, expiry, masked)
                type == PaymentMethodType.REKA -> SavedReka(alias, expiry, masked)
                type == PaymentMethodType.BONCARD && o.has("boncardType") ->
                    SavedBoncard(alias, masked ?: "", BoncardType.valueOf(o.getString("boncardType")))
                else -> SavedPaymentMethod(type, alias)
            }
        }

        internal fun JSONObject.putExpiry(expiry: CardExpiryDate?) {
            expiry ?: return
            put("expm", expiry.month)
            put("expy", expiry.year)
        }
    }
}

class SavedCard(
    type: PaymentMethodType,
    alias: String,
    val cardExpiryDate: CardExpiryDate?,
    maskedCardNumber: String?,
    val cardholder: String?,
) : SavedPaymentMethod(type, alias) {
    val maskedCardNumber: String = maskedCardNumber ?: ""
    override val maskedNumber: String get() = this.maskedCardNumber

    override fun isValid(): Boolean = cardExpiryDate?.isExpired() != true

    override fun fill(json: JSONObject) {
        json.put("maskedCC", maskedCardNumber)
        json.putExpiry(cardExpiryDate)
        cardholder?.let { json.put("cardholder", it) }
    }
}

class SavedPostFinanceCard(alias: String, val cardExpiryDate: CardExpiryDate?, val maskedCardNumber: String?) :
    SavedPaymentMethod(PaymentMethodType.POST_FINANCE_CARD, alias) {
    override val maskedNumber: String? get() = maskedCardNumber
    override fun isValid(): Boolean = cardExpiryDate?.isExpired() != true

    override fun fill(json: JSONObject) {
        maskedCardNumber?.let { json.put("maskedCC", it) }
        json.putExpiry(cardExpiryDate)
    }
}

class SavedReka(alias: String, val cardExpiryDate: CardExpiryDate?, val maskedCardNumber: String?) :
    SavedPaymentMethod(PaymentMethodType.REKA, alias) {
    override val maskedNumber: String? get() = maskedCardNumber
    override fun isValid(): Boolean = cardExpiryDate?.isExpired() != true

    override fun fill(json: JSONObject) {
        maskedCardNumber?.let { json.put("maskedCC", it) }
        json.putExpiry(cardExpiryDate)
    }
}

class SavedBoncard(alias: String, val maskedCardNumber: String, val boncardType: BoncardType) :
    SavedPaymentMethod(PaymentMethodType.BONCARD, alias) {
    override val maskedNumber: String get() = maskedCardNumber
    override fun fill(json: JSONObject) {
        json.put("maskedCC", maskedCardNumber)
        json.put("boncardType", boncardType.name)
    }
}
