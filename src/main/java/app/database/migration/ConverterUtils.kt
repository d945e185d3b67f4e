package app.database.migration

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The database's type converters: values that have no column type of their own are stored as
 * text, mostly as Gson JSON. A null value is stored as SQL NULL.
 */
class ConverterUtils {
    companion object {
        @JvmStatic
        fun fromStop(stop: Stop?): String = Gson().toJson(stop)

        @JvmStatic
        fun toStop(value: String?): Stop? = value?.let { Gson().fromJson(it, Stop::class.java) }

        @JvmStatic
        fun stopOf(value: String?): Stop? = toStop(value)

        @JvmStatic
        fun fromList(list: List<*>?): String? = list?.let { Gson().toJson(it) }

        @JvmStatic
        fun listFromString(value: String?): List<Int> =
            value?.let { Gson().fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) } ?: emptyList()

        @JvmStatic
        fun fromDescriptionLines(lines: List<*>?): String = Gson().toJson(lines)

        @JvmStatic
        fun linesFromString(value: String?): List<String> =
            value?.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) } ?: emptyList()

        /**
         * The class is stored by its enum name.
         */
        @JvmStatic
        fun klassFromString(value: String?): ProductOptionsClass? = value?.let { ProductOptionsClass.valueOf(it) }

        @JvmStatic
        fun fromAliasPaymentMethod(paymentMethod: SavedPaymentMethod?): String? = paymentMethod?.toJson()

        @JvmStatic
        fun paymentMethodToString(paymentMethod: SavedPaymentMethod?): String? = fromAliasPaymentMethod(paymentMethod)
    }
}
