/*
 * Models a prepaid package contract's balance and validity and lets Android pass it between
 * components as a Parcelable. Date fields are strings that DateUtils2 parses into epoch
 * milliseconds and compares with the current clock; `validity` is computed from them and drives
 * `daysLeft`, `validityText` and `packageValidUntil`. A pending refill is marked by
 * `oldPackageBalance`, `oldPackageTo` and `newPackageFrom`. While these are set, the old package's
 * balance and end date take precedence. `writeToParcel` and `CREATOR` must keep the same field
 * order and the same flag convention for nullable integers.
 */
package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils

import com.google.gson.annotations.SerializedName

import java.util.Calendar

import kotlin.math.ceil

data class HtaPlusBalanceInfo(
    val name: String,
    val totalAmount: Int,
    val currentBalance: Int?,
    val bonusStartsAt: Int,
    val from: String,
    val to: String?,
    val contractId: String,
    val state: ContractState,
    val alias: String?,
    val refillDate: String? = null,
    val refillAmount: Int? = null,
    val oldPackageBalance: Int? = null,
    val oldPackageTo: String? = null,
    val newPackageFrom: String? = null,
) : Parcelable {
    /**
     * Re-read on every access against the current clock. The order of checks decides the result: a
     * pending refill start wins over FUTURE, and FUTURE wins over EXPIRED. A missing or
     * unparseable `to` falls through to VALID.
     */
    val validity: Validity
        get() {
            // a refill whose package has not started yet
            newPackageFrom?.let { it ->
                DateUtils2.parseDate(it)?.let {
                    if (DateUtils2.createCalendar().timeInMillis < it) {
                        return Validity.REFILLED_NOT_YET_VALID
                    }
                }
            }

            // An unparseable date becomes 0L and so never counts as future. A future
            // `newPackageFrom` already returned above, so this only fires when `newPackageFrom` is
            // null and `from` is ahead.
            if ((DateUtils2.parseDate(newPackageFrom ?: from) ?: 0L) > DateUtils2.createCalendar().timeInMillis) {
                return Validity.FUTURE
            }

            to?.let { toDate ->
                DateUtils2.parseDate(toDate)?.let {
                    if (it < DateUtils2.createCalendar().timeInMillis) {
                        return Validity.EXPIRED
                    }
                }
            }

            return Validity.VALID
        }

    val hasRefill: Boolean
        get() = !listOf(oldPackageBalance, oldPackageTo, newPackageFrom).contains(null)
    val balance: Int?
        get() = oldPackageBalance ?: currentBalance
    val creditUsed: Int
        get() {
            // A null balance yields 0 rather than the full amount. Example: total 100000, balance
            // 43220 gives 56780.
            val balance = balance ?: return 0
            return totalAmount - balance
        }
    val contract: HtaPlusContractOffer
        get() = HtaPlusContractOffer(this)
    val availableAsPaymentMethod: Boolean
        get() = state == ContractState.ACTIVATED

    val daysLeft: Int
        get() {
            // FUTURE counts down to the start date; otherwise it counts to the old package's end,
            // falling back to `to`. Example: an end 1.5 days ahead gives 129600000 / 86400000 =
            // 1.5, which rounds up to 2. Past dates give zero or negative values, and a missing
            // date is measured from epoch 0.
            val date = if (validity == Validity.FUTURE) from else oldPackageTo ?: to
            val millis = date?.let { DateUtils2.parseDate(it) } ?: 0L
            return ceil((millis.toDouble() - DateUtils2.createCalendar().timeInMillis) / 86400000L).toInt()
        }

    val isRefillable: Boolean
        get() = refillDate != null && refillAmount != null

    companion object {

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<HtaPlusBalanceInfo> = object : Parcelable.Creator<HtaPlusBalanceInfo> {
            override fun createFromParcel(parcel: Parcel): HtaPlusBalanceInfo {
                // Reads fields in exactly the order `writeToParcel` writes them. For each nullable
                // Int, a leading flag of 0 means null, and no value is read after it.
                return HtaPlusBalanceInfo(
                    name = parcel.readString()!!,
                    totalAmount = parcel.readInt(),
                    currentBalance = if (parcel.readInt() == 0) null else parcel.readInt(),
                    bonusStartsAt = parcel.readInt(),
                    from = parcel.readString()!!,
                    to = parcel.readString(),
                    contractId = parcel.readString()!!,
                    state = ContractState.valueOf(parcel.readString()!!),
                    alias = parcel.readString(),
                    refillDate = parcel.readString(),
                    refillAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    oldPackageBalance = if (parcel.readInt() == 0) null else parcel.readInt(),
                    oldPackageTo = parcel.readString(),
                    newPackageFrom = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<HtaPlusBalanceInfo?> {
                return arrayOfNulls(size)
            }
        }

        fun mock(refilled: Boolean = false, refillable: Boolean = false): HtaPlusBalanceInfo {
            // Fixed sample data. `refilled` adds the three refill-transition fields; `refillable`
            // adds a refill date and a refill amount equal to the current balance.
            val amount = 43220
            return HtaPlusBalanceInfo(
                name = "Halftax Plus 1000",
                totalAmount = 100000,
                currentBalance = amount,
                bonusStartsAt = 80000,
                from = "2024-06-27",
                to = "2025-06-24",
                contractId = "",
                state = ContractState.ACTIVATED,
                alias = null,
                refillDate = "2025-06-27".takeIf { refillable },
                refillAmount = if (refillable) amount else null,
                oldPackageBalance = if (refilled) amount else null,
                oldPackageTo = if (refilled) "2024-06-27" else null,
                newPackageFrom = if (refilled) "2025-06-24" else null,
            )
        }
    }

    enum class ContractState {
        /**
         * Gson maps these JSON strings onto the constants, so the wire names differ from the
         * Kotlin names.
         */
        @SerializedName("Signed")
        UNPAID,

        @SerializedName("Paid")
        UNACTIVATED,

        @SerializedName("Activated")
        ACTIVATED,
    }

    enum class Validity {
        EXPIRED,
        VALID,
        FUTURE,
        REFILLED_NOT_YET_VALID,
    }

    enum class ValiditySelection {
        ALL,
        REMAINING,
        REFILL,
    }

    private fun packageValidUntil(
        selection: ValiditySelection = ValiditySelection.ALL
    ): String? {
        // Any null selected date falls back to `to`. During a pending refill, ALL reports the old
        // package's end instead of the new one.
        return when (selection) {
            ValiditySelection.REMAINING -> oldPackageTo
            ValiditySelection.ALL ->
                if (validity == Validity.REFILLED_NOT_YET_VALID) oldPackageTo else to

            else /* ValiditySelection.REFILL */ -> to
        } ?: to
    }

    fun packageValidFrom(
        selection: ValiditySelection = ValiditySelection.ALL
    ): String {
        return when (selection) {
            // Only REFILL uses the new package's start; a null start falls back to `from`.
            ValiditySelection.REFILL -> newPackageFrom
            else -> from
        } ?: from
    }

    fun linkText(ctx: Context, displayRefill: Boolean = true): String? {
        // An activated contract shows a recharge link only when it is refillable and the caller
        // asks for it; the other states always return a status label.
        return when (state) {
            ContractState.ACTIVATED ->
                if (isRefillable && displayRefill) ctx.getString(R.string.ozg_recharge) else null

            ContractState.UNACTIVATED -> ctx.getString(R.string.ozg_not_activated)

            ContractState.UNPAID -> ctx.getString(R.string.ozg_due)
        }
    }

    fun subtitleText(ctx: Context, displayRefill: Boolean = true): String? {
        // Expired contracts get no subtitle, whatever their state.
        if (validity == Validity.EXPIRED) {
            return null
        }

        return when (state) {
            ContractState.ACTIVATED -> when {
                // With refill data present, the subtitle announces the recharge using
                // `totalAmount`. Otherwise it shows `currentBalance`, falling back to
                // `totalAmount` when that is null.
                displayRefill && oldPackageBalance != null && oldPackageTo != null ->
                    ctx.getString(R.string.ozg_auto_recharged, GeoUtils.formatAmount(30, totalAmount))

                else -> ctx.getString(R.string.ozg_fd_balance_amount, GeoUtils.formatAmount(30, currentBalance ?: totalAmount))
            }

            else -> null
        }
    }

    /**
     * Begins with a "valid from" line, which each validity state may replace. FUTURE, and
     * REFILLED_NOT_YET_VALID with the REFILL selection, keep the start-date text.
     */
    fun validityText(context: Context, selection: ValiditySelection): String {
        val validFromText = DateUtils2.reformatDate(packageValidFrom(selection))
        var text = context.getString(R.string.ozg_valid_from, validFromText.orEmpty())

        val untilText = packageValidUntil(selection)?.let {
            DateUtils2.reformatDate(it)
        }
        when (validity) {
            Validity.VALID -> if (untilText != null) context.getString(R.string.ozg_valid_until, untilText)?.let { text = it }

            Validity.EXPIRED ->
                text = context.getString(R.string.ozg_invalid_since, untilText)

            Validity.REFILLED_NOT_YET_VALID -> {
                // For the refill package's own view, the start date is kept as the only text.
                if (selection == ValiditySelection.REFILL) {
                } else {
                    if (untilText != null) context.getString(R.string.ozg_valid_until, untilText)?.let { text = it }
                }
            }

            Validity.FUTURE -> {}
        }

        return text
    }

    /**
     * Also true when `to` is already past, because the difference is negative. A missing or
     * unparseable `to` gives false. Example: with days = 7, an end 3 days after `ref` returns
     * true. `days * 86400000L` is computed as Long.
     */
    fun willBeExpiredIn(days: Int, ref: Calendar = DateUtils2.createCalendar()): Boolean {
        to?.let { toDate ->
            DateUtils2.parseDate(toDate)?.let {
                if (it - ref.timeInMillis < days * 86400000L) {
                    return true
                }
            }
        }
        return false
    }

    @Suppress("UNUSED")
    override fun describeContents(): Int {
        return 0
    }

    @Suppress("UNUSED")
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(name)
        dest.writeInt(totalAmount)
        // The reader expects a leading 0 for null. The non-null path passes 1 to
        // `CommonUtils.writeIntegerValue`, matching the flag the reader checks.
        if (currentBalance == null) {
            dest.writeInt(0)
        } else {
            CommonUtils.writeIntegerValue(dest, 1, currentBalance)
        }
        dest.writeInt(bonusStartsAt)
        dest.writeString(from)
        dest.writeString(to)
        dest.writeString(contractId)
        // The constant name is written, not the Gson name, so that `valueOf` can restore it.
        dest.writeString(state.name)
        dest.writeString(alias)
        dest.writeString(refillDate)

        if (refillAmount == null) {
            dest.writeInt(0)
        } else {
            CommonUtils.writeIntegerValue(dest, 1, refillAmount)
        }

        if (oldPackageBalance == null) {
            dest.writeInt(0)
        } else {
            CommonUtils.writeIntegerValue(dest, 1, oldPackageBalance)
        }

        dest.writeString(oldPackageTo)
        dest.writeString(newPackageFrom)
    }
}
