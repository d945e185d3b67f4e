/*
 * Drives the abo shop screens under Robolectric from one lazily built chain of shared state: the
 * saved main traveller, the offer parameters built from that traveller, the offers fetched with
 * them, and the order that carries the parameters. options() starts AboOptionsActivity through
 * AboOfferRouter and builds the activity from the intent the router started. overview() first
 * writes the chosen offer into the shared order, then opens AboPurchaseOverviewActivity with that
 * order. Asynchronous work is awaited with idleUntil, or by idling the main looper, before each
 * assertion.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.AboBinding
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.ShopOrders
import backend.TicketingShop
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import host.views
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.TimeZone

// Buying an abo: the offers open the abo options and the purchase overview with the view models
// their extras make. The options open with the view model's period and class checked, pick each period and class the offers have
// under their headings and show one Continue, their action enabled once an offer is selected;
// the shown start date opens the date picker and a picked day gets its offers; the overview's
// promo code field says what it takes, and its Total
// takes a tap once the terms are accepted and a receipt e-mail is given. Once the order is paid
// (the payment stand-in declines, so the test's own call pays it) and the reminders are asked for,
// the abo's two expiry reminders are set, eight days before its end at 19:00 and the day before at 13:00.
class AboPurchaseRemindersTest : AppTest() {

    private val app by lazy { ApplicationProvider.getApplicationContext<Application>() }
    private val travellers by lazy { get<TravellerRepository>(TravellerRepository::class.java) }
    /**
     * The first shop customer is saved before the main traveller is looked up, and the !! fails
     * the test at once if none is found.
     */
    private val main by lazy { runBlocking { travellers.saveCustomer(TicketingShop.customers[0]); travellers.findMainTraveller() }!! }
    /**
     * The product type and zone 110 are fixed. addTravellerParams then adds the main traveller's
     * entries to the same map, which the order also keeps.
     */
    private val params by lazy { mutableMapOf<String, Any?>("product_type" to "ZVV_NORMAL_ABO", "zones" to "110").also { NovaOffersParams.addTravellerParams(listOf(main), it) } }
    /**
     * Reading offers forces main and then params to be built, so every member of the chain uses
     * the same saved traveller.
     */
    private val offers by lazy { runBlocking { NovaOffersParams.fetchNovaOffers(params) }!!.offers }
    // with the main traveller, as the shop's abo order sets it (aboOffersCoroutine)
    private val order by lazy { NovaOrder(OrderType.ABO, params, SaleFunnel.QuickSelection).apply { travellerBirthdate = main } }

    /**
     * Opens the options screen the way the app does. A plain started Activity hands the offers and
     * order to AboOfferRouter, and the intent the router starts is used to build the real
     * AboOptionsActivity, so the extras are the router's own.
     */
    private fun options(): AboOptionsActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AboOfferRouter.openAboOffers(from, offers, order, listOf(main), null)
        return Robolectric.buildActivity(AboOptionsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun overview(offer: NovaOffer): AboPurchaseOverviewActivity {
        // This mutates the shared order, so the offer chosen here is also what any later screen
        // built from order sees.
        order.selectedTravellerOffers = listOf(TravellerOffer(main, offer))
        val intent = Intent(app, AboPurchaseOverviewActivity::class.java).putExtras(bundleOf("BUNDLE_NOVA_ORDER" to order, "traveller" to main))
        return Robolectric.buildActivity(AboPurchaseOverviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun theOptionsPickEachPeriodAndClass() {
        val options = options()
        // Each click changes one option, then waits until the view model's selected offer has both
        // the expected period and class, because the selection changes asynchronously.
        fun picks(id: Int, unit: DurationUnit, klass: ProductOptionsClass) {
            options.findViewById<TextView>(id).performClick()
            idleUntil { options.viewModel.novaOrder.selectedNovaOffer?.let { it.durationUnit == unit && it.klass == klass } == true }
            val offer = options.viewModel.novaOrder.selectedNovaOffer
            assertEquals(unit to klass, offer?.durationUnit to offer?.klass)
        }
        // Each click changes either the period or the class, never both: year with 2nd class, then
        // 1st class, then month with 1st class, then 2nd class.
        picks(R.id.duration_option_two, DurationUnit.YEAR, ProductOptionsClass.Class2)
        picks(R.id.option_one, DurationUnit.YEAR, ProductOptionsClass.Class1)
        picks(R.id.duration_option_one, DurationUnit.MONTH, ProductOptionsClass.Class1)
        picks(R.id.option_two, DurationUnit.MONTH, ProductOptionsClass.Class2)
    }

    @Test
    fun theOptionsHeadThePeriodAndTheClass() {
        val binding = DataBindingUtil.findBinding<AboBinding>(options().findViewById(R.id.option_one))!!
        // A hidden view maps to null, so the list only equals both headings when the period
        // heading and the class label are both shown.
        assertEquals(listOf("Validity", "Class"), listOf(binding.footerText, binding.optionLabel).map { if (it.isShown) it.text.toString() else null })
    }

    @Test
    fun theOptionsOpenWithTheChosenPeriodAndClassChecked() {
        val options = options()
        shadowOf(Looper.getMainLooper()).idle()
        val vm = options.viewModel
        // The expected checks come from the view model. The period is matched by identity against
        // the first duration segment, and the class is matched by value.
        val chosen = listOf(if (vm.durationSegmentsLiveData.value === vm.durationSegments[0]) R.id.duration_option_one else R.id.duration_option_two,
            if (vm.klassLiveData.value == ProductOptionsClass.Class1) R.id.option_one else R.id.option_two)
        // Filtering all four buttons also proves that exactly one button per group is checked.
        assertEquals(chosen, listOf(R.id.duration_option_one, R.id.duration_option_two, R.id.option_one, R.id.option_two).filter { options.findViewById<RadioButton>(it).isChecked })
    }

    @Test
    fun theShownStartDateOpensThePickerAndAPickedDayGetsItsOffers() {
        val options = options()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10); set(Calendar.HOUR_OF_DAY, 12) }
        // The start date has no id used here, so it is found by its shown text: the view model's
        // validFrom, formatted the same way.
        views(options.window.decorView).first { it.isShown && it is TextView && it.text.toString() == DateUtils2.formatTime(options.viewModel.validFromLiveData.value!!) }.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The picked day only counts once an offer starting on it has been selected, so the wait
        // compares the formatted start of the selected offer.
        idleUntil { options.viewModel.novaOrder.selectedNovaOffer?.validFromTime?.let(DateUtils2::formatTime) == DateUtils2.formatTime(day.timeInMillis) }
        assertEquals(DateUtils2.formatTime(day.timeInMillis), DateUtils2.formatTime(options.viewModel.novaOrder.selectedNovaOffer!!.validFromTime!!))
        // The new date must also be shown on screen, not only held in the view model.
        assertTrue(views(options.window.decorView).any { it.isShown && it is TextView && it.text.toString() == DateUtils2.formatTime(day.timeInMillis) })
    }

    @Test
    fun theOptionsShowOneContinue() {
        val options = options()
        // Counts shown buttons labelled Continue across the whole window, so a second visible
        // Continue fails the test.
        assertEquals(1, views(options.window.decorView).count { it.isShown && it is Button && it.text.toString() == "Continue" })
    }

    @Test
    fun theOptionsActionIsEnabledOnceTheOfferIsSelected() {
        val options = options()
        // Waits until an offer is selected and busyLiveData reads false. The pending bindings are
        // then executed so the button reflects that state.
        idleUntil { options.viewModel.novaOrder.selectedNovaOffer != null && options.viewModel.busyLiveData.value == false }
        val binding = DataBindingUtil.findBinding<AboBinding>(options.findViewById(R.id.option_one))!!
        binding.executePendingBindings()
        assertTrue(binding.actionButton.isEnabled)
    }

    @Test
    fun thePromoCodeFieldHasAHint() {
        overview(offers.first()).findViewById<View>(R.id.ticket_options_promo_code).performClick()
        // the click's debounce lets clicks through again once the main thread runs
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the voucher dialog holds no text field or more than one.
        val field = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single()
        assertEquals("Voucher code", field.hint?.toString())
    }

    @Test
    fun theOverviewsTotalWantsTheTermsAndAReceiptEmail() {
        val overview = overview(offers.first())
        val total = overview.findViewById<Button>(R.id.bound_7f0a00f5)
        val terms = views(overview.window.decorView).first { it is TextView && it.text.toString() == "I accept the terms and conditions" }
        // Accepting the terms alone must leave Total disabled. The e-mail typed next is what
        // enables it, and it must also reach the view model's receiptEmail.
        terms.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(total.isEnabled)
        overview.findViewById<TextView>(R.id.bound_7f0a0242).text = "anna.muster@example.org"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(total.isEnabled)
        assertEquals("anna.muster@example.org", overview.viewModel.receiptEmail.get())
    }

    @Test
    fun aVoucherLeavesTheReceiptEmailAndTotal() {
        val overview = overview(offers.first())
        // The terms and e-mail are set first, so the test can check that the voucher request
        // leaves both the e-mail and the enabled Total in place.
        views(overview.window.decorView).first { it is TextView && it.text.toString() == "I accept the terms and conditions" }.performClick()
        overview.findViewById<TextView>(R.id.bound_7f0a0242).text = "anna.muster@example.org"
        overview.findViewById<View>(R.id.ticket_options_promo_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val voucher = ShadowDialog.getLatestDialog() as AlertDialog
        views(voucher.window!!.decorView).filterIsInstance<EditText>().single().setText("WELCOME10")
        voucher.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the voucher's request is done once its loader closes
        val loader = ShadowDialog.getLatestDialog()
        // The loader is taken right after the positive click, and its closing marks the end of the
        // voucher request.
        idleUntil { !loader.isShowing }
        assertEquals("anna.muster@example.org", overview.findViewById<TextView>(R.id.bound_7f0a0242).text.toString())
        assertTrue(overview.findViewById<Button>(R.id.bound_7f0a00f5).isEnabled)
    }

    @Test
    fun aPaidAboSetsItsTwoExpiryReminders() {
        // The options screen defaults to second class, and the offer bought below has that same
        // class.
        assertEquals(ProductOptionsClass.Class2, options().viewModel.klassLiveData.value)

        val offer = offers.first { it.klass == ProductOptionsClass.Class2 }
        val overview = overview(offer)
        // The terms and e-mail are set on the view model directly instead of through the views.
        overview.viewModel.termsAccepted.set(true)
        overview.viewModel.receiptEmail.set(main.email)
        var preorder: PreorderResponse? = null
        // buildPaymentParams runs on the main looper. Its preorder carries the transaction access
        // token and the leistung ids used below.
        onMainLooper { preorder = overview.viewModel.buildPaymentParams(OrderType.ABO, null, overview.viewModel.order) }
        ShopOrders.markPaid(preorder!!.transactionAccessToken)
        // The order is marked paid by its token before onPreorderSuccess receives the preorder.
        overview.onPreorderSuccess(preorder!!)

        // set through the purchase screen's context
        val alarms = shadowOf(overview.getSystemService(AlarmManager::class.java))
        // The reminders are scheduled asynchronously, so the test waits until two alarms exist.
        idleUntil { alarms.scheduledAlarms.size == 2 }
        // The expected trigger is the offer's validUntilTime in Europe/Zurich, moved back the
        // given number of days and set to the given hour on the minute. For example, an abo valid
        // until the 31st gives the 23rd at 19:00 and the 30th at 13:00.
        fun at(daysBefore: Int, hour: Int) = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich")).apply {
            timeInMillis = offer.validUntilTime!!
            add(Calendar.DAY_OF_YEAR, -daysBefore)
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis
        // Both alarm URIs end in the first leistung id of the preorder.
        val leistungId = preorder!!.leistungIds[0]
        // Each alarm is keyed by the data URI of its pending intent and mapped to its trigger
        // time. A wrong URI, a wrong time, or an extra alarm makes the maps differ.
        assertEquals(
            mapOf("alarm://abo.first.soon.expiring/$leistungId" to at(8, 19), "alarm://abo.second.soon.expiring/$leistungId" to at(1, 13)),
            alarms.scheduledAlarms.associate { shadowOf(it.operation).savedIntent.data.toString() to it.triggerAtMs },
        )
    }
}
