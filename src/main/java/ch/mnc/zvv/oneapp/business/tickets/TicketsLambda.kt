/*
 * Runs one of many small callbacks behind a single one-argument function type, chosen by caseIndex
 * when the object is built. captured1 and captured2 are fixed at construction, and p1 is the
 * argument given at call time; the type each one must have depends on the case. The UI cases
 * handle a traveller picked in another activity, a chosen departure time, the reset of
 * transport-line subscription items, clicks on annotated text, a bordered Modifier, email and
 * phone contact, and opening a URL. The database cases take a SQLiteConnection as p1. They insert
 * captured2 through a DAO's insertAdapter, read one row by key into a model, or run a captured SQL
 * string with captured bind values.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.border
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditFragment
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import app.database.migration.ConverterUtils
import app.database.DependencyContainer
import app.database.FavoritesDao
import app.database.LokalnetzListDao
import app.database.PaymentMethodDao
import app.database.SettingsDao
import database.TicketDao
import database.TravellerDao
import app.databinding.TimetableRadioBindingBase as FragmentTravelTimeEditBinding
import app.databinding.TimetableSearchBaseBinding
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2 as TravellerViewModel
import androidx.compose.ui.graphics.Shape
import dao.MulticardDao_Impl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * All three properties are vals, so one instance always runs the same case on the same captured
 * values. The casts inside a case throw ClassCastException when it is built or called with objects
 * of another class, but generic type arguments such as MutableState<Boolean> are not checked at
 * runtime.
 */
class TicketsLambda(val caseIndex: Int, val captured1: Any?, val captured2: Any?) : (Any?) -> Any? {
    /**
     * The result is Unit for the callback, insert and statement cases, a Modifier for case 6, and
     * a model or null for the lookups in 12, 14 and 16. Any caseIndex not listed here, including a
     * negative one, runs the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> throw UnsupportedOperationException("The ticket shop view model with the kickback state (enabled, applied, allowed) is not in this program")
        1 -> {
            val activityResult = p1 as ActivityResult
            val viewModel = captured1 as TravellerViewModel
            val skipRefresh = captured2 as MutableState<Boolean>

            // A result other than RESULT_OK, missing data, or data without a traveller extra
            // leaves the view model untouched.
            if (activityResult.resultCode == RESULT_OK) {
                activityResult.data?.let { data ->
                    val traveller = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        data.getParcelableExtra<Parcelable>("traveller")
                    } else {
                        IntentBundleExtras.getTravellerExtra(data) as Parcelable?
                    }) as Traveller?

                    traveller?.let {
                        // The flag is set first, so it is already true while onTravellerSelected
                        // runs.
                        skipRefresh.value = true
                        viewModel.onTravellerSelected(it)
                    }
                }
            }
            Unit
        }
        2 -> throw UnsupportedOperationException("The timetable view model's service flag is not in this program")
        3 -> {
            val calendar = p1 as Calendar
            val activity = captured1 as TravelTimeEditFragment
            val binding = captured2 as FragmentTravelTimeEditBinding
            // The chosen time is stored in the fragment's view model before the button changes, so
            // the view model already holds it once the apply button can be pressed.
            activity.viewModel.departureCalendar.set(calendar)
            binding.applyButton.isEnabled = true
            Unit
        }
        4 -> {
            val fragment = captured2 as TrafficTransportLinesSubscriptionFragment
            // The BooleanRef is read at call time, so a change made after this lambda was created
            // is still seen. Items are reset only when it is true, but isResetting is cleared
            // either way.
            if ((captured1 as Ref.BooleanRef).element) {
                // Each item goes back to not applied, not busy and visible.
                fragment.viewModel.itemViewModels.forEach {
                    it.isSubscriptionApplied.set(false)
                    it.switchBusy.set(false)
                    it.switchVisible.set(true)
                }
            }
            fragment.viewModel.isResetting.set(false)
            Unit
        }
        5 -> {
            val position = p1 as Int
            val annotatedText = captured1 as AnnotatedString

            // Only annotations at the clicked offset count, so a click on plain text does nothing.
            // Example: annotations spanning 0..5, 10..15 and 20..25 and a click at 12 give one
            // annotation ending before 12, so the page number is 2. The count covers annotations
            // of every tag, and if captured2 is null nothing is called.
            annotatedText.getStringAnnotations(position, position).firstOrNull()?.let {
                // 1-based index of the clicked annotation among all annotations
                val pageNumber = annotatedText
                    .getStringAnnotations(0, annotatedText.text.length)
                    .count { a -> a.end < position } + 1

                (captured2 as ((Any?) -> Any?)?)?.invoke(pageNumber)
            }
            Unit
        }
        // Returns p1 with a one-dp border added in the captured colour and shape. A null colour
        // fails the !! check and throws.
        6 -> (p1 as Modifier).border(1.dp, (captured1 as Color?)!!, captured2 as Shape)
        7 -> {
            val byjunoIntent = p1 as Int
            val activity = captured1 as BaseActivity
            val contacts = captured2 as Map<*, *>

            // p1 selects the channel: 0 writes an email and 1 dials the phone number, both taken
            // from the contacts map. Any other value does nothing.
            when (byjunoIntent) {
                0 -> {
                    // ActivityNotFoundException must be caught before the general Exception,
                    // otherwise its message dialog would never be shown. Any other failure is only
                    // logged.
                    try {
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contacts["byjunoCustomerCareEmail"])))
                    } catch (e: ActivityNotFoundException) {
                        OfferUtils.showMessageDialog(activity, "There is no email client installed.")
                    } catch (e: Exception) {
                        Timber.e(CommonUtils.formatError("woops, fail to open email app: ", e))
                    }
                }
                1 -> {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contacts["byjunoCustomerCarePhone"])))
                    } catch (e: ActivityNotFoundException) {
                        OfferUtils.showMessageDialog(activity, "There is no possibility to dial a phone number.")
                    } catch (e: Exception) {
                        Timber.e(CommonUtils.formatError("woops, fail to dial phone number: ", e))
                    }
                }
            }
            Unit
        }
        8 -> {
            // The cast checks only that p1 is an Int; its value is not used.
            p1 as Int
            val context: Context = captured2 as BaseActivity
            val url = captured1 as String?

            if (url != null) {
                context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                })
            }
            Unit
        }
        // Cases 9, 11, 13, 15, 17, 18 and 21 all insert captured2 through the captured DAO's
        // insertAdapter on the connection passed as p1, whether captured2 is a single model or a
        // list.
        9 -> {
            (captured1 as FavoritesDao).insertAdapter.insert(p1 as SQLiteConnection, captured2 as HafasFavorite)
            Unit
        }
        10 -> throw UnsupportedOperationException("The journey DAO and its table are not in this program")
        11 -> {
            (captured1 as LokalnetzListDao).insertAdapter.insert(p1 as SQLiteConnection, captured2 as List<*>)
            Unit
        }
        12 -> {
            val db = p1 as SQLiteConnection
            captured1 as LokalnetzListDao
            // The captured DAO is only type-checked. A null name is bound as NULL, and since "name
            // = NULL" is never true in SQL, that lookup always returns null.
            val name = captured2 as String?

            db.prepare("SELECT * FROM Lokalnetz WHERE name = ?").use { statement ->
                if (name == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, name)
                }

                // Both indexes are resolved before stepping; a column missing from the result
                // throws here.
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val didoksIndex = getColumnIndexOrThrow(statement, "didoks")

                // Only the first matching row is read. The didoks text, or null for a NULL column,
                // is handed to ConverterUtils.listFromString.
                if (statement.step()) {
                    Lokalnetz(
                        statement.getText(nameIndex),
                        ConverterUtils.listFromString(
                            if (statement.isNull(didoksIndex)) null else statement.getText(didoksIndex)
                        )
                    )
                } else null
            }
        }
        13 -> {
            (captured1 as MulticardDao_Impl).insertAdapter.insert(p1 as SQLiteConnection, captured2 as Multicard)
            Unit
        }
        14 -> {
            val db = p1 as SQLiteConnection
            captured1 as DependencyContainer
            // The token cannot be null, so bindText is always used.
            val token = captured2 as String

            db.prepare("SELECT * FROM Multicard WHERE transactionAccessToken = ?").use { statement ->
                statement.bindText(1, token)

                // Every column index is looked up once before the row is read, so a schema without
                // any of these columns fails before any value is read.
                val tokenIndex = getColumnIndexOrThrow(statement, "transactionAccessToken")
                val secretIndex = getColumnIndexOrThrow(statement, "secret")
                val kurzstreckeIndex = getColumnIndexOrThrow(statement, "kurzstrecke")
                val lokalnetzIndex = getColumnIndexOrThrow(statement, "lokalnetz")
                val expirationDayIndex = getColumnIndexOrThrow(statement, "expirationDay")
                val isCanceledIndex = getColumnIndexOrThrow(statement, "isCanceled")
                val isHiddenIndex = getColumnIndexOrThrow(statement, "isHidden")
                val needDepartureStopIndex = getColumnIndexOrThrow(statement, "needDepartureStop")
                val failedRefundAmountIndex = getColumnIndexOrThrow(statement, "failedRefundAmount")
                val manualRefundDateIndex = getColumnIndexOrThrow(statement, "manualRefundDate")
                val leistungIdIndex = getColumnIndexOrThrow(statement, "leistungId")
                val purchaseTimeIndex = getColumnIndexOrThrow(statement, "purchaseTime")
                val classAndPriceCategoryIndex = getColumnIndexOrThrow(statement, "classAndPriceCategory")
                val leistungReferenceIndex = getColumnIndexOrThrow(statement, "leistungReference")
                val priceIndex = getColumnIndexOrThrow(statement, "price")
                val fqCodeIndex = getColumnIndexOrThrow(statement, "fqCode")
                val klassIndex = getColumnIndexOrThrow(statement, "klass")
                val halfFareIndex = getColumnIndexOrThrow(statement, "halfFare")
                val descriptionLinesIndex = getColumnIndexOrThrow(statement, "descriptionLines")
                val additionalInfoIndex = getColumnIndexOrThrow(statement, "additionalInfo")
                val productNumberIndex = getColumnIndexOrThrow(statement, "productNumber")
                val productTypeIndex = getColumnIndexOrThrow(statement, "productType")
                val durationValueIndex = getColumnIndexOrThrow(statement, "durationValue")
                val durationUnitIndex = getColumnIndexOrThrow(statement, "durationUnit")
                val zonesIndex = getColumnIndexOrThrow(statement, "zones")
                val didokFromIndex = getColumnIndexOrThrow(statement, "didokFrom")
                val didokToIndex = getColumnIndexOrThrow(statement, "didokTo")
                val viaListIndex = getColumnIndexOrThrow(statement, "viaList")
                val priceLevelIndex = getColumnIndexOrThrow(statement, "priceLevel")
                val savLeistungReferenceIndex = getColumnIndexOrThrow(statement, "savLeistungReference")
                val savDateIndex = getColumnIndexOrThrow(statement, "savDate")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val carrierMediumIndex = getColumnIndexOrThrow(statement, "carrierMedium")
                val isThirdPartyIndex = getColumnIndexOrThrow(statement, "isThirdParty")

                // No matching row gives null; rows after the first are ignored.
                if (statement.step()) {
                    // The constructor takes the non-null columns and a few nullable ones, and
                    // apply fills the rest. Booleans are stored as integers, so kurzstrecke 0
                    // gives false and any other value, for example 1 or 2, gives true. Token and
                    // secret are read without a NULL check.
                    Multicard(
                        statement.getText(tokenIndex),
                        statement.getText(secretIndex),
                        statement.getLong(kurzstreckeIndex).toInt() != 0,
                        if (statement.isNull(lokalnetzIndex)) null else statement.getText(lokalnetzIndex),
                        if (statement.isNull(expirationDayIndex)) null else statement.getText(expirationDayIndex),
                        statement.getLong(isCanceledIndex).toInt() != 0,
                        statement.getLong(isHiddenIndex).toInt() != 0,
                        statement.getLong(needDepartureStopIndex).toInt() != 0,
                        if (statement.isNull(failedRefundAmountIndex)) null else statement.getLong(failedRefundAmountIndex).toInt(),
                        if (statement.isNull(manualRefundDateIndex)) null else statement.getText(manualRefundDateIndex)
                    ).apply {
                        leistungId = if (statement.isNull(leistungIdIndex)) null else statement.getText(leistungIdIndex)
                        purchaseTime = if (statement.isNull(purchaseTimeIndex)) null else statement.getLong(purchaseTimeIndex)
                        classAndPriceCategory = if (statement.isNull(classAndPriceCategoryIndex)) null else statement.getText(classAndPriceCategoryIndex)
                        leistungReference = if (statement.isNull(leistungReferenceIndex)) null else statement.getText(leistungReferenceIndex)
                        price = if (statement.isNull(priceIndex)) null else statement.getText(priceIndex)
                        fqCode = if (statement.isNull(fqCodeIndex)) null else statement.getText(fqCodeIndex)
                        klass = ConverterUtils.klassFromString(
                            if (statement.isNull(klassIndex)) null else statement.getText(klassIndex)
                        )
                        // A tri-state read: NULL gives null, 0 gives false and any other integer
                        // gives true. isThirdParty below follows the same rule.
                        val halfFareValue = if (statement.isNull(halfFareIndex)) null else statement.getLong(halfFareIndex).toInt()
                        halfFare = halfFareValue?.let { it != 0 }
                        // Unlike the neighbouring fields, a NULL column here yields an empty list
                        // rather than null.
                        descriptionLines = descriptionLinesOf(
                            if (statement.isNull(descriptionLinesIndex)) null else statement.getText(descriptionLinesIndex)
                        )
                        additionalInfo = if (statement.isNull(additionalInfoIndex)) null else statement.getText(additionalInfoIndex)
                        productNumber = if (statement.isNull(productNumberIndex)) null else statement.getLong(productNumberIndex).toInt()
                        productType = if (statement.isNull(productTypeIndex)) null else statement.getText(productTypeIndex)
                        durationValue = if (statement.isNull(durationValueIndex)) null else statement.getLong(durationValueIndex).toInt()
                        durationUnit = if (statement.isNull(durationUnitIndex)) null else statement.getText(durationUnitIndex)
                        zones = if (statement.isNull(zonesIndex)) null else statement.getText(zonesIndex)
                        didokFrom = if (statement.isNull(didokFromIndex)) null else statement.getLong(didokFromIndex).toInt()
                        didokTo = if (statement.isNull(didokToIndex)) null else statement.getLong(didokToIndex).toInt()
                        viaList = if (statement.isNull(viaListIndex)) null else statement.getText(viaListIndex)
                        priceLevel = if (statement.isNull(priceLevelIndex)) null else statement.getLong(priceLevelIndex).toInt()
                        savLeistungReference = if (statement.isNull(savLeistungReferenceIndex)) null else statement.getText(savLeistungReferenceIndex)
                        savDate = if (statement.isNull(savDateIndex)) null else statement.getLong(savDateIndex)
                        // The text converters on DependencyContainer run only for non-NULL
                        // columns, so a NULL type or carrierMedium stays null.
                        type = if (statement.isNull(typeIndex)) null else DependencyContainer.toServiceType(statement.getText(typeIndex))
                        carrierMedium = if (statement.isNull(carrierMediumIndex)) null else DependencyContainer.toMedium(statement.getText(carrierMediumIndex))
                        val isThirdPartyValue = if (statement.isNull(isThirdPartyIndex)) null else statement.getLong(isThirdPartyIndex).toInt()
                        isThirdParty = isThirdPartyValue?.let { it != 0 }
                    }
                } else null
            }
        }
        15 -> {
            (captured1 as PaymentMethodDao).insertAdapter.insert(p1 as SQLiteConnection, captured2 as PaymentMethod)
            Unit
        }
        16 -> {
            val paymentMethod = captured2 as SavedPaymentMethod
            val db = p1 as SQLiteConnection
            captured1 as PaymentMethodDao

            db.prepare("SELECT * from PaymentMethod WHERE aliasPaymentMethod = ?").use { statement ->
                val alias = ConverterUtils.paymentMethodToString(paymentMethod)

                // If ConverterUtils.paymentMethodToString yields null, NULL is bound and
                // "aliasPaymentMethod = NULL" matches no row, so the result is null.
                if (alias == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, alias)
                }

                val aliasIndex = getColumnIndexOrThrow(statement, "aliasPaymentMethod")
                val uuidIndex = getColumnIndexOrThrow(statement, "uuid")

                if (statement.step()) {
                    // A row can only match on a non-null alias, so the !! holds for every row this
                    // query returns.
                    PaymentMethod(
                        SavedPaymentMethod.create(
                            (if (statement.isNull(aliasIndex)) null else statement.getText(aliasIndex))!!
                        ),
                        statement.getText(uuidIndex)
                    )
                } else null
            }
        }
        17 -> {
            (captured1 as SettingsDao).insertAdapter.insert(p1 as SQLiteConnection, captured2 as Settings)
            Unit
        }
        18 -> {
            (captured1 as TicketDao).insertAdapter.insert(p1 as SQLiteConnection, captured2 as ArrayList<*>)
            Unit
        }
        // Runs the SQL text in captured1 once with Int bind values. For example, values [3, null]
        // bind 3 to the first placeholder and NULL to the second. The single step suits statements
        // that change data; the Boolean it returns is discarded.
        19 -> {
            val values = captured2 as ArrayList<Int?>
            // binds each value to its 1-based placeholder
            (p1 as SQLiteConnection).prepare(captured1 as String).use { statement ->
                values.forEachIndexed { index, value ->
                    if (value == null) {
                        statement.bindNull(index + 1)
                    } else {
                        statement.bindLong(index + 1, value.toLong())
                    }
                }

                statement.step()
            }
            Unit
        }
        20 -> throw UnsupportedOperationException("The traffic subscription DAO and its table are not in this program")
        21 -> {
            (captured1 as TravellerDao).insertAdapter.insert(p1 as SQLiteConnection, captured2 as List<*>)
            Unit
        }
        else -> {
            // Works the same way as case 19 but binds String values with bindText. It serves every
            // caseIndex not matched above.
            val values = captured2 as List<String?>
            // binds each value to its 1-based placeholder
            (p1 as SQLiteConnection).prepare(captured1 as String).use { statement ->
                values.forEachIndexed { index, value ->
                    if (value == null) {
                        statement.bindNull(index + 1)
                    } else {
                        statement.bindText(index + 1, value)
                    }
                }

                statement.step()
            }
            Unit
        }
    }
}

/** The description lines stored as JSON (ConverterUtils.fromDescriptionLines); a NULL column gives none. */
private fun descriptionLinesOf(value: String?): ArrayList<DescriptionLine> =
    value?.let { Gson().fromJson<ArrayList<DescriptionLine>>(it, object : TypeToken<ArrayList<DescriptionLine>>() {}.type) } ?: ArrayList()
