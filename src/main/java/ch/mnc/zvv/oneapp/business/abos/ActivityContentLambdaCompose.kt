package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcelable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverview
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefill
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillState
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.OverviewAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPayment
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShop
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopState
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopActivityAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopActivityCallback
import ch.mnc.zvv.oneapp.business.bonus.RefundRequestAction
import ch.mnc.zvv.oneapp.business.cico.PaymentScreen
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.IndexedAction
import ch.mnc.zvv.oneapp.business.talrivan.add.AddTalriVanActivity
import ch.mnc.zvv.oneapp.business.talrivan.add.AddTalriVanState
import ch.mnc.zvv.oneapp.business.talrivan.add.CommuterRouteEntry
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailState
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDialog
import ch.mnc.zvv.oneapp.business.talrivan.detail.DialogAction
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.ValueAction
import ch.mnc.zvv.oneapp.business.home.ExtrasCompat
import ch.mnc.zvv.oneapp.business.home.HomeScreen
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeBanner
import ch.mnc.zvv.oneapp.business.home.StatusIncidentCard
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListScreen
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.PlannedTripDetail
import ch.mnc.zvv.oneapp.business.livechat.LiveChatAction
import ch.mnc.zvv.oneapp.business.livechat.LiveChatPinPrompt
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel
import ch.mnc.zvv.oneapp.business.map.MapInfoDialog
import ch.mnc.zvv.oneapp.business.map.MapStopsContent
import ch.mnc.zvv.oneapp.business.map.MapZoneDetail
import ch.mnc.zvv.oneapp.business.map.MapZonesStops
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsState
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequest
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestIbanActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestSuccessActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundViewModel
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerState
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsState
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.StatusIncident
import ch.mnc.zvv.oneapp.models.Traveller

import actions.BiAction
import common.CommonScreens
import components.LoadingIndicator
import companionabos.CompanionAboList
import composables.Screens
import dialogs.Dialogs
import lastpurchases.LastPurchases
import mapui.MapScreens
import routeitems.CommuterRouteItems
import screens.ProfileScreens
import screens.ScreenAction
import shopui.ShopScreens
import widgets.Widgets
import zoneui.ZoneScreens

import java.util.Calendar

import ch.mnc.zvv.oneapp.business.abos.BundleArgs as HalftaxPlusExtras

/**
 * Composable content of several screens; [caseIndex] selects the screen and [target] is the object it is built for.
 */
class ActivityContentLambda(val target: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * Runs the branch chosen by caseIndex, with p0 as the composer and p1 as an int bit mask.
     * target must have the type that branch casts it to, or a ClassCastException is thrown before
     * anything is drawn. Every branch ends by returning Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        content(p0 as Composer, (p1 as Number).toInt())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    internal fun Content() {
        when (caseIndex) {
            0 -> {
                val viewModel = (target as CompanionAboListActivity).binding
                // abos is observed on every pass. state is read straight from the view model,
                // so only abos triggers updates through w(...).
                val abos = ((viewModel as Lazy<*>).value as CompanionAboListViewModel).abos.collectAsState()
                CompanionAboList.CompanionAboListScreen(((viewModel as Lazy<*>).value as CompanionAboListViewModel).state, abos.value as List<*>)
            }
            1 -> {
                val activity = target as DrawerProductDetailActivity
                val traveller = activity.traveller
                val product = activity.product
                // Each callback is kept between calls. It is rebuilt only when h(activity)
                // returns true or the slot still holds `empty`. Every X(...) here is closed by
                // s(false) before the next X(...) or the screen call; keep that pairing when
                // adding or removing a callback.
                val firstAction = remember(activity) { ProductDetailAction(activity, 0) } as Function0<Unit>
                val secondAction = remember(activity) { ProductDetailAction(activity, 1) } as Function0<Unit>
                DrawerProductDetail.DrawerProductDetailScreen(traveller, product, firstAction, secondAction)
            }
            2 -> {
                var info: HtaPlusBalanceInfo? = null
                val activity = target as HalftaxPlusActivationActivity
                val extras = activity.intent.extras
                if (extras != null) {
                    // Below API 33 the untyped Bundle.getParcelable is used. From API 33 the
                    // lookup goes through HalftaxPlusExtras.getBalanceInfo. Either way the
                    // result is cast to HtaPlusBalanceInfo?.
                    info = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("INFO")
                    else HalftaxPlusExtras.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                }
                // With no extras, or no "INFO" entry, info stays null and this branch draws
                // nothing.
                if (info != null) {
                    val action = remember(activity) { ScreenAction(activity, 25) } as Function0<Unit>
                    HalftaxPlusActivation.HalftaxPlusActivationScreen(info, action)
                }
            }
            3 -> {
                var info: HtaPlusBalanceInfo? = null
                val activity = target as HalftaxPlusOverviewActivity
                val extras = activity.intent.extras
                if (extras != null) {
                    // Same API 33 split as the activation screen. A missing "INFO" entry
                    // leaves the overview empty rather than failing.
                    info = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("INFO")
                    else HalftaxPlusExtras.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                }
                if (info != null) {
                    // This slot is checked with h(activity), where the activation screen uses
                    // f(activity). The callback is rebuilt when that returns true or the slot
                    // is `empty`.
                    val action = remember(activity) { OverviewAction(activity, 1) } as Function0<Unit>
                    HalftaxPlusOverview.HalftaxPlusOverviewScreen(info, action)
                }
            }
            4 -> {
                val value = ((target as HalftaxPlusRefillActivity).viewModel as Lazy<*>).value as HalftaxPlusRefillState?
                if (value != null) {
                    HalftaxPlusRefill.HalftaxPlusRefillScreen(value)
                }
            }
            5 -> {
                val activity = target as HalftaxPlusPaymentActivity
                val isLoading = activity.viewModel.isLoading.collectAsState()
                val offer = activity.viewModel.offer
                // isLoading.value must already be a non-null Boolean; a null makes this cast
                // throw.
                val booleanValue = isLoading.value as Boolean
                // Three slots follow the same reuse rule. PaymentAction receives 1, 2 and 3 in
                // the order the payment screen takes its callbacks.
                val firstAction = remember(activity) { PaymentAction(activity, 1) } as Function0<Unit>
                val secondAction = remember(activity) { PaymentAction(activity, 2) } as Function0<Unit>
                val thirdAction = remember(activity) { PaymentAction(activity, 3) } as Function0<Unit>
                HalftaxPlusPayment.HalftaxPlusPaymentScreen(offer, booleanValue, firstAction, secondAction, thirdAction)
            }
            6 -> {
                val activity = target as HalftaxPlusPurchaseSummaryActivity
                // traveller and purchaseState are observed here. purchaseState is handed to
                // the inner content lambda rather than read in this branch.
                val traveller = activity.viewModel.traveller.collectAsState()
                val purchaseState = activity.viewModel.purchaseState.collectAsState()
                AnimatedVisibility(traveller.value as Boolean, label = "traveller") {
                    (ContentLambda(1, activity, purchaseState) as Function3<Any?, Composer, Int, Any?>)(this, currentComposer, 0)
                }
            }
            7 -> {
                val activity = target as HalftaxPlusShopActivity
                // traveller and startDate are observed through v(..., null, null, composer,
                // 2), the other four through w(...). Each value is read once per pass and then
                // cast below.
                val traveller = activity.viewModel.traveller.collectAsState(null)
                val shopState = activity.viewModel.shopState.collectAsState()
                val contractOffer = activity.viewModel.contractOffer.collectAsState()
                val priceText = activity.viewModel.priceText.collectAsState()
                val startDate = activity.viewModel.startDate.collectAsState(null)
                val infoText = activity.viewModel.infoText.collectAsState()
                // All six observed values are cast to non-null types. A null traveller, price
                // text, contract offer, shop state, start date or info text makes the cast
                // throw.
                val value = traveller.value as Traveller
                val value1 = priceText.value as String
                val value2 = contractOffer.value as HtaPlusContractOffer
                val value3 = shopState.value as HalftaxPlusShopState
                val value4 = startDate.value as Calendar
                val value5 = infoText.value as String
                // Five callbacks are cached in the order the screen takes them: firstInput,
                // secondInput, firstAction, thirdInput, secondAction. Keep creation order and
                // argument order matched when changing either.
                val firstInput = remember(activity) { ShopActivityCallback(0, activity) } as Function1<Any?, Unit>
                val secondInput = remember(activity) { ShopActivityCallback(1, activity) } as Function1<Any?, Unit>
                val firstAction = remember(activity) { ShopActivityAction(0, activity) } as Function0<Unit>
                val thirdInput = remember(activity) { ShopActivityCallback(2, activity) } as Function1<Any?, Unit>
                val secondAction = remember(activity) { ShopActivityAction(1, activity) } as Function0<Unit>
                HalftaxPlusShop.HalftaxPlusShopScreen(value, value1, value2, value3, value4,
                    value5, firstInput, secondInput, firstAction, thirdInput, secondAction)
            }
            8 -> {
                // The view model is passed as is, and no callbacks are cached in this branch.
                PaymentScreen((target as CicoSettingsActivity).paymentViewModel)
            }
            9 -> {
                Screens.AddTalriVanScreen(((target as AddTalriVanActivity).addTalriVanViewModel as Lazy<*>)
                    .value as AddTalriVanState)
            }
            10 -> {
                // Here target is a single route entry rather than an activity. The two
                // callbacks are rebuilt when h(entry) reports a change.
                val entry = target as CommuterRouteEntry
                val change = remember(entry) { BiAction(entry, 9) } as Function2<Any?, Any?, Unit>
                val action = remember(entry) { IndexedAction(entry, 12) } as Function0<Unit>
                val color = entry.color
                val index = entry.index
                CommuterRouteItems.CommuterRouteRow(entry.route, color, index, change, action)
            }
            11 -> {
                val activity = target as CommuterRouteDetailActivity
                // Both lazy view models are resolved on every pass and passed together.
                CommuterRouteDetail.CommuterRouteDetailScreen((activity.routeViewModel as Lazy<*>).value as CommuterRouteDetailState,
                    (activity.locationViewModel as Lazy<*>).value as TicketsState)
            }
            12 -> {
                val dialog = target as CommuterRouteDialog
                // All three dialog callbacks are checked with f(dialog) and rebuilt together
                // when the dialog reports a change.
                val firstAction = remember(dialog) { DialogAction(dialog, 0) } as Function0<Unit>
                val secondAction = remember(dialog) { DialogAction(dialog, 1) } as Function0<Unit>
                val thirdAction = remember(dialog) { DialogAction(dialog, 2) } as Function0<Unit>
                CommuterRouteDetail.CommuterRouteDialogContent(dialog.route, firstAction, secondAction, thirdAction)
            }
            13 -> {
                // target must be a HomeBanner. The banner callback is rebuilt only when
                // h(banner) returns true or the slot is `empty`.
                val banner = target as HomeBanner
                val action = remember(banner) { IndexedAction(banner, 15) } as Function0<Unit>
                Widgets.Banner(action)
            }
            14 -> {
                // With no extras at all the screen receives null. With extras but no "HOME
                // TAB" key, Bundle.getInt yields 0.
                HomeScreen((target as HomeActivity).intent.extras?.getInt("HOME TAB"))
            }
            15 -> {
                var list: ArrayList<*>? = null
                val extras = (target as IncidentsStatusListActivity).intent.extras
                if (extras != null) {
                    // Below API 33 the untyped getParcelableArrayList is used; from API 33
                    // ExtrasCompat.getIncidents reads the list.
                    list = if (Build.VERSION.SDK_INT < 33) extras.getParcelableArrayList<Parcelable>("BUNDLE_INCIDENTS")
                    else extras.getParcelableArrayList("BUNDLE_INCIDENTS", StatusIncident::class.java)
                }
                // A missing extras bundle or incident list draws nothing. An empty list is
                // still passed to the screen.
                if (list != null) {
                    IncidentsStatusListScreen(target)
                }
            }
            16 -> {
                // Column holding one item per incident.
                Column {
                    // target is the incident list itself. Items are emitted in list order, an
                    // empty list gives an empty column, and any element that is not a
                    // StatusIncident makes the cast throw.
                    val iterator = (target as ArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        StatusIncidentCard(iterator.next() as StatusIncident)
                    }
                }
            }
            17 -> {
                val activity = target as LastPurchasesActivity
                // The view model is read through Lazy.value on every pass, and only the
                // two-argument callback is cached.
                val value = (activity.swissPassViewModel as Lazy<*>).value as LastPurchasesViewModel
                val action = remember(activity) { BiAction(activity, 13) } as Function2<Any?, Any?, Unit>
                LastPurchases.LastPurchasesScreen(value, action)
            }
            18 -> {
                val activity = target as LoginSwissPassActivity
                val action = remember(activity) { IndexedAction(activity, 18) } as Function0<Unit>
                Dialogs.LoginSwissPassScreen(action)
            }
            19 -> {
                // trip.value must already hold the flow type cast here. Its current value must
                // be a non-null SavedTrip, or the cast throws.
                val trip = (target as HomePlannedTripDetailActivity).trip.value as StateFlow<*>
                PlannedTripDetail.PlannedTripDetailScreen(trip.collectAsState().value as SavedTrip)
            }
            20 -> {
                // Unlike the other slots, this one has no change check. The state is created
                // only while the slot holds `empty` and is reused afterwards.
                val openState = remember { mutableStateOf(false) }
                val activity = target as LiveChatActivity
                val isActive = (activity.viewModel.value as LiveChatViewModel).isActive
                // Every run of this branch writes false to both the view model's isActive and
                // the remembered openState, whatever they held before.
                val closed = false
                isActive.value = closed
                openState.value = closed
                // The PIN prompt enters the PIN through ValueAction(activity, 8) and dismisses
                // through LiveChatAction(activity, 0).
                LiveChatPinPrompt(activity)
            }
            21 -> {
                val content = target as MapStopsContent
                // The callback is keyed on the content object, so a new MapStopsContent
                // instance gets a new callback.
                val valueAction = remember(content) { ValueAction(content, 11) } as Function1<Any?, Unit>
                MapScreens.MapZonesScreen(content.zones, content.stops, content.selectedZones, content.selectedStops,
                    content.userLocation, content.isLoading, valueAction)
            }
            22 -> {
                val activity = target as MapZonesStopsActivity
                // The state comes from the lazy view model. The close callback is cached per
                // activity, as in the other branches.
                val value = (activity.viewModel as Lazy<*>).value as MapZonesStopsState
                val action = remember(activity) { IndexedAction(activity, 23) } as Function0<Unit>
                MapZonesStops.MapZonesStopsScreen(value, action)
            }
            23 -> {
                val dialog = target as MapInfoDialog
                val action = remember(dialog) { IndexedAction(dialog, 24) } as Function0<Unit>
                // The dialog's info is read again on every pass, while the callback is reused
                // until h(dialog) reports a change.
                Widgets.InfoDialog(dialog.info, action)
            }
            24 -> {
                ZoneScreens.ZoneDetail((target as MapZoneDetail).zone)
            }
            25 -> {
                val activity = target as MulticardRefundRequestActivity
                val viewModel = (activity.viewModel as Lazy<*>).value as MulticardRefundViewModel
                val traveller = viewModel.traveller.collectAsState()
                // isLoaded starts as false, so the loading indicator is shown until the view
                // model reports true.
                if (viewModel.isLoaded.observeAsState(false).value as Boolean) {
                    val leistungId = viewModel.multicard.leistungId
                    val value = traveller.value as Traveller
                    // The IBAN is read through the first entry of delegatedProperties, so this
                    // index must keep pointing at the IBAN property.
                    val property = MulticardRefundViewModel.delegatedProperties[0]
                    val iban = viewModel.ibanDelegate.getValue(property)
                    // The intent must carry extras, or `!!` throws. A missing "BUNDLE_AMOUNT"
                    // gives 0 from Bundle.getInt.
                    val extras = activity.intent.extras!!
                    Screens.MulticardRefundRequestScreen(leistungId, value, iban, extras.getInt("BUNDLE_AMOUNT"))
                } else {
                    LoadingIndicator()
                }
            }
            26 -> {
                val activity = target as MulticardRefundRequestIbanActivity
                // The intent must carry extras, or `!!` throws. The request goes through the
                // same API 33 split as the other parcelable reads.
                val extras = activity.intent.extras!!
                val key = MulticardRefundRequestIbanActivity.EXTRA_REQUEST
                val request = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>(key)
                else ExtrasCompat.getParcelable(extras, key) as Parcelable?) as MulticardRefundRequest?
                if (request != null) {
                    val extras1 = activity.intent.extras!!
                    // A missing EXTRA_AMOUNT yields 0, and that 0 is passed both to the screen
                    // and to the submit callback.
                    val amount = extras1.getInt(MulticardRefundRequestIbanActivity.EXTRA_AMOUNT)
                    val submit = remember(request, activity, amount) { RefundRequestAction(request, amount, 1, activity) } as Function1<Any?, Unit>
                    CommonScreens.RefundIbanScreen(amount, submit)
                }
            }
            27 -> {
                val activity = target as MulticardRefundRequestSuccessActivity
                // Both reads need extras, or `!!` throws. Missing keys give 0L for
                // "BUNDLE_DATE" and 0 for "BUNDLE_AMOUNT".
                val extras = activity.intent.extras!!
                val date = extras.getLong("BUNDLE_DATE")
                val extras1 = activity.intent.extras!!
                Screens.MulticardRefundRequestSuccessScreen(date, extras1.getInt("BUNDLE_AMOUNT"))
            }
            28 -> {
                ProfileScreens.EditSwissPassTravellerScreen(((target as EditSwissPassTravellerActivity).viewModel as Lazy<*>)
                    .value as EditSwissPassTravellerState)
            }
            else -> {
                // Every caseIndex outside 0 to 28, negative values included, lands here, so target
                // must then be a ShopDayTicketsActivity.
                val activity = target as ShopDayTicketsActivity
                val valueAction = remember(activity) { ValueAction(activity, 22) } as Function1<Any?, Unit>
                ShopScreens.ShopDayTicketsScreen(valueAction)
            }
        }
    }
}

/** Content of [HalftaxPlusPaymentActivity]: branch 5. */
@Composable
fun ActivityContentLambda(activity: HalftaxPlusPaymentActivity) = ActivityContentLambda(activity, 5).Content()

/** Content of [HalftaxPlusPurchaseSummaryActivity]: branch 6. */
@Composable
fun ActivityContentLambda(activity: HalftaxPlusPurchaseSummaryActivity) = ActivityContentLambda(activity, 6).Content()
