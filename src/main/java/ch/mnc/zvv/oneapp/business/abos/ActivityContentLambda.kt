/*
 * Renders the Compose content for thirty screens, dialogs and list rows from one Function2 class,
 * ActivityContentLambda. Its caseIndex picks a branch of a single when, and its target is cast to
 * the activity, dialog or data object that branch expects. Each branch takes the composer from p0
 * and an int from p1, then either draws its screen or calls Q(). Drawing reads state from the
 * target, such as intent extras, Lazy view models or observed holders, and passes it to one screen
 * function. Callback objects are built only when a change check on the target returns true or L()
 * returned empty; otherwise the object from L() is reused, and a new one is handed to j0.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcelable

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
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopInputAction
import ch.mnc.zvv.oneapp.business.bonus.RefundRequestAction
import ch.mnc.zvv.oneapp.business.cico.CicoSettings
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
import ch.mnc.zvv.oneapp.business.home.Home
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeBanner
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusList
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.PlannedTripDetail
import ch.mnc.zvv.oneapp.business.livechat.LiveChatAction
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
import companionabos.CompanionAboList
import composables.Screens
import dialogs.Dialogs
import lastpurchases.LastPurchases
import mapui.MapScreens
import routeitems.CommuterRouteItems
import screens.ProfileScreens
import screens.ScreenAction
import shopui.ShopScreens
import unnamed.ComposeNodes
import widgets.Widgets
import zoneui.ZoneScreens

import java.util.Calendar

/**
 * Composable content of several screens; [caseIndex] selects the screen and [target] is the object it is built for.
 */
class ActivityContentLambda(val target: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit on every branch, so all output goes through the composer and the callbacks
     * handed down. p0 must be the composer, cast to n_2 and then to r_2 wherever one of its
     * members is used, and p1 must be a Number. Because target is untyped, a caseIndex paired with
     * the wrong kind of target throws ClassCastException at its first cast; caseIndex 14 with a
     * CicoSettingsActivity as target is one example.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // empty is read once and compared by identity (===) with L() results in the branches
        // below. When L() returns this same object, the branch builds a fresh callback even if its
        // change check returned false.
        val empty = androidx.compose.runtime.m_2.a
        when (caseIndex) {
            0 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                // Skip recomposition when nothing changed.
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // binding is read as a Lazy whose value is the CompanionAboListViewModel. It
                    // is read twice below, and a Lazy must keep the same value once initialized,
                    // so both reads see one view model.
                    val viewModel = (target as CompanionAboListActivity).binding
                    // abos goes through s_2.w with the composer, and the result's value is cast to
                    // List<*> for the screen. state is passed as it is, without that step.
                    val abos = androidx.compose.runtime.s_2.w(((viewModel as Lazy<*>).value as CompanionAboListViewModel).abos, composer)
                    CompanionAboList.CompanionAboListScreen(((viewModel as Lazy<*>).value as CompanionAboListViewModel).state, abos.value as List<*>, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            1 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // traveller and product are read from the activity on every run of this
                    // branch, while the two callbacks below may be objects kept from earlier runs.
                    val activity = target as DrawerProductDetailActivity
                    val traveller = activity.traveller
                    val product = activity.product
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // Each callback sits in its own block that opens with X and a constant and
                    // closes with s(false) before the next block starts. Every such constant in
                    // this method differs from the others. Keep that pairing, and a fresh
                    // constant, when adding or removing a callback.
                    composerImpl.X(670121855)
                    val changed = composerImpl.h(activity)
                    var onFirstAction = composerImpl.L()
                    // Trace: on the first run L() returns empty, so ProductDetailAction(activity,
                    // 0) is built and handed to j0. On a later run where h(activity) returns false
                    // and L() returns that earlier object, the earlier object is reused and no new
                    // one is built.
                    if (changed || onFirstAction === empty) {
                        onFirstAction = ProductDetailAction(activity, 0)
                        composerImpl.j0(onFirstAction)
                    }
                    val firstAction = onFirstAction as Function0<Unit>
                    composerImpl.s(false)
                    composerImpl.X(670123419)
                    val changed1 = composerImpl.h(activity)
                    var onSecondAction = composerImpl.L()
                    if (changed1 || onSecondAction === empty) {
                        // The two callbacks differ only in the integer passed with the activity, 0
                        // here and 1 above. What each integer triggers is decided inside
                        // ProductDetailAction.
                        onSecondAction = ProductDetailAction(activity, 1)
                        composerImpl.j0(onSecondAction)
                    }
                    // The cast to Function0<Unit> is unchecked for its generic type, so at runtime
                    // it only confirms that the object is a Function0.
                    val secondAction = onSecondAction as Function0<Unit>
                    composerImpl.s(false)
                    // Arguments go in the order they were built: the first callback (0), then the
                    // second (1).
                    DrawerProductDetail.DrawerProductDetailScreen(traveller, product, firstAction, secondAction, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            2 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    var info: HtaPlusBalanceInfo? = null
                    val activity = target as HalftaxPlusActivationActivity
                    // intent.extras can be null, and in that case info stays null and nothing is
                    // drawn.
                    val extras = activity.intent.extras
                    if (extras != null) {
                        // Below API 33 the untyped Bundle.getParcelable reads key INFO directly.
                        // From 33 the lookup goes through HalftaxPlusExtras.getBalanceInfo
                        // instead, the untyped call being deprecated there. Either result is cast
                        // to HtaPlusBalanceInfo?, so a missing value gives null, but a value of
                        // another type throws ClassCastException.
                        info = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("INFO")
                        else HalftaxPlusExtras.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                    }
                    // With no balance info this branch draws nothing at all. No fallback content
                    // is shown, and Q() is not called either, because that lives in the outer
                    // else.
                    if (info != null) {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(1839995035)
                        // Here the activity is checked with composerImpl.f, where case 1 uses h.
                        // The reuse rule around L() and empty is otherwise the same.
                        val changed = composerImpl.f(activity)
                        var onAction = composerImpl.L()
                        if (changed || onAction === empty) {
                            onAction = ScreenAction(activity, 25)
                            composerImpl.j0(onAction)
                        }
                        val action = onAction as Function0<Unit>
                        composerImpl.s(false)
                        // The balance info and its single ScreenAction(activity, 25) callback go
                        // to io.sentry.config.a_2.c. The two trailing zeros are passed as they
                        // stand.
                        io.sentry.config.a_2.c(info, action, composerImpl, 0, 0)
                    }
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            3 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                // The operands of and are swapped compared with the other branches. Since and is
                // commutative, the test is identical: a masked value of 2 plus D() returning true
                // leads to Q().
                if ((3 and (p1 as Number).toInt()) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    var info: HtaPlusBalanceInfo? = null
                    val activity = target as HalftaxPlusOverviewActivity
                    val extras = activity.intent.extras
                    if (extras != null) {
                        // Same INFO lookup as case 2, including the API 33 split and the nullable
                        // cast, but for the overview activity.
                        info = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("INFO")
                        else HalftaxPlusExtras.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                    }
                    if (info != null) {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(1531534424)
                        val changed = composerImpl.h(activity)
                        var onAction = composerImpl.L()
                        if (changed || onAction === empty) {
                            // OverviewAction(activity, 1) is the only callback for the overview
                            // screen. Like the others, it is rebuilt only when h(activity) returns
                            // true or L() returned empty.
                            onAction = OverviewAction(activity, 1)
                            composerImpl.j0(onAction)
                        }
                        val action = onAction as Function0<Unit>
                        composerImpl.s(false)
                        HalftaxPlusOverview.HalftaxPlusOverviewScreen(info, action, composerImpl, 0)
                    }
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            4 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // viewModel is read as a Lazy, and its value is cast to a nullable
                    // HalftaxPlusRefillState. Reading value runs the Lazy initializer on first
                    // access, so the state may be created during this composition.
                    val value = ((target as HalftaxPlusRefillActivity).viewModel as Lazy<*>).value as HalftaxPlusRefillState?
                    if (value != null) {
                        HalftaxPlusRefill.HalftaxPlusRefillScreen(value, composer, 0)
                    }
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            5 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as HalftaxPlusPaymentActivity
                    // isLoading goes through s_2.w with the composer, and its value is cast to a
                    // non-null Boolean below. A null value there throws. offer, by contrast, is
                    // read straight from the view model with no such step.
                    val isLoading = androidx.compose.runtime.s_2.w(activity.viewModel.isLoading, composer)
                    val offer = activity.viewModel.offer
                    val booleanValue = isLoading.value as Boolean
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(861025014)
                    val changed = composerImpl.h(activity)
                    var onFirstAction = composerImpl.L()
                    if (changed || onFirstAction === empty) {
                        // Three PaymentAction callbacks are built with 1, 2 and 3, each in its own
                        // block. The screen receives them in that same order after offer and the
                        // loading flag.
                        onFirstAction = PaymentAction(activity, 1)
                        composerImpl.j0(onFirstAction)
                    }
                    val firstAction = onFirstAction as Function0<Unit>
                    composerImpl.s(false)
                    composerImpl.X(861033897)
                    val changed1 = composerImpl.h(activity)
                    var onSecondAction = composerImpl.L()
                    if (changed1 || onSecondAction === empty) {
                        onSecondAction = PaymentAction(activity, 2)
                        composerImpl.j0(onSecondAction)
                    }
                    val secondAction = onSecondAction as Function0<Unit>
                    composerImpl.s(false)
                    composerImpl.X(861067676)
                    val changed2 = composerImpl.h(activity)
                    var onThirdAction = composerImpl.L()
                    if (changed2 || onThirdAction === empty) {
                        onThirdAction = PaymentAction(activity, 3)
                        composerImpl.j0(onThirdAction)
                    }
                    val thirdAction = onThirdAction as Function0<Unit>
                    composerImpl.s(false)
                    HalftaxPlusPayment.HalftaxPlusPaymentScreen(offer, booleanValue, firstAction, secondAction, thirdAction, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            6 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as HalftaxPlusPurchaseSummaryActivity
                    // Both traveller and purchaseState pass through s_2.w. Only traveller's value
                    // is handed on directly; the purchaseState holder itself is captured by
                    // ContentLambda.
                    val traveller = androidx.compose.runtime.s_2.w(activity.viewModel.traveller, composer)
                    val purchaseState = androidx.compose.runtime.s_2.w(activity.viewModel.purchaseState, composer)
                    // traveller.value and the label "traveller" go to
                    // androidx.compose.animation.J_2.b. The content is ContentLambda(1, activity,
                    // purchaseState), wrapped by androidx.compose.runtime.internal.j_2.b under a
                    // constant key. 1597440 and 46 are passed as they stand.
                    androidx.compose.animation.J_2.b(traveller.value, null, null, null, "traveller", null,
                        androidx.compose.runtime.internal.j_2.b(composer, -803887235, ContentLambda(1, activity, purchaseState)), composer,
                        1597440, 46)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            7 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as HalftaxPlusShopActivity
                    // traveller and startDate go through s_2.v with two nulls and 2. The other
                    // four holders go through s_2.w. Keep each holder on the call it uses now.
                    val traveller = androidx.compose.runtime.s_2.v(activity.viewModel.traveller, null, null, composer, 2)
                    val shopState = androidx.compose.runtime.s_2.w(activity.viewModel.shopState, composer)
                    val contractOffer = androidx.compose.runtime.s_2.w(activity.viewModel.contractOffer, composer)
                    val priceText = androidx.compose.runtime.s_2.w(activity.viewModel.priceText, composer)
                    val startDate = androidx.compose.runtime.s_2.v(activity.viewModel.startDate, null, null, composer, 2)
                    val infoText = androidx.compose.runtime.s_2.w(activity.viewModel.infoText, composer)
                    // All six casts are to non-null types. A null value in any of the six holders
                    // therefore throws at its cast, before any callback is built.
                    val value = traveller.value as Traveller
                    val value1 = priceText.value as String
                    val value2 = contractOffer.value as HtaPlusContractOffer
                    val value3 = shopState.value as HalftaxPlusShopState
                    val value4 = startDate.value as Calendar
                    val value5 = infoText.value as String
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // Five callback blocks follow, in this order: ShopInputAction 0 and 1,
                    // ShopAction 0, ShopInputAction 2, ShopAction 1. The three input callbacks are
                    // Function1, and the two actions are Function0.
                    composerImpl.X(-1645009683)
                    val changed = composerImpl.h(activity)
                    var onFirstInput = composerImpl.L()
                    if (changed || onFirstInput === empty) {
                        onFirstInput = ShopInputAction(activity, 0)
                        composerImpl.j0(onFirstInput)
                    }
                    val firstInput = onFirstInput as Function1<Any?, Unit>
                    composerImpl.s(false)
                    composerImpl.X(-1645007160)
                    val changed1 = composerImpl.h(activity)
                    var onSecondInput = composerImpl.L()
                    if (changed1 || onSecondInput === empty) {
                        onSecondInput = ShopInputAction(activity, 1)
                        composerImpl.j0(onSecondInput)
                    }
                    val secondInput = onSecondInput as Function1<Any?, Unit>
                    composerImpl.s(false)
                    composerImpl.X(-1645002078)
                    val changed2 = composerImpl.h(activity)
                    var onFirstAction = composerImpl.L()
                    if (changed2 || onFirstAction === empty) {
                        onFirstAction = ShopAction(activity, 0)
                        composerImpl.j0(onFirstAction)
                    }
                    val firstAction = onFirstAction as Function0<Unit>
                    composerImpl.s(false)
                    composerImpl.X(-1644999639)
                    val changed3 = composerImpl.h(activity)
                    var onThirdInput = composerImpl.L()
                    if (changed3 || onThirdInput === empty) {
                        onThirdInput = ShopInputAction(activity, 2)
                        composerImpl.j0(onThirdInput)
                    }
                    val thirdInput = onThirdInput as Function1<Any?, Unit>
                    composerImpl.s(false)
                    composerImpl.X(-1644985248)
                    val changed4 = composerImpl.h(activity)
                    var onSecondAction = composerImpl.L()
                    if (changed4 || onSecondAction === empty) {
                        onSecondAction = ShopAction(activity, 1)
                        composerImpl.j0(onSecondAction)
                    }
                    val secondAction = onSecondAction as Function0<Unit>
                    composerImpl.s(false)
                    // The screen's argument order is the order of the blocks above: firstInput,
                    // secondInput, firstAction, thirdInput, secondAction. Swapping two of the same
                    // function type would still compile but wire the wrong handler.
                    HalftaxPlusShop.HalftaxPlusShopScreen(value, value1, value2, value3, value4,
                        value5, firstInput, secondInput, firstAction, thirdInput, secondAction, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            8 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // Unlike most branches, viewModel is passed straight to the screen, not read
                    // through a Lazy.
                    CicoSettings.CicoSettingsScreen((target as CicoSettingsActivity).viewModel, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            9 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // addTalriVanViewModel is read as a Lazy, and its value is cast to a non-null
                    // AddTalriVanState. That state is the screen's only input.
                    Screens.AddTalriVanScreen(((target as AddTalriVanActivity).addTalriVanViewModel as Lazy<*>)
                        .value as AddTalriVanState, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            10 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // Here the target is a CommuterRouteEntry, not an activity. Both callbacks are
                    // checked against the entry, so each row keeps callbacks tied to its own
                    // entry.
                    val entry = target as CommuterRouteEntry
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(1821745876)
                    val changed = composerImpl.h(entry)
                    var onChange = composerImpl.L()
                    if (changed || onChange === empty) {
                        // BiAction(entry, 9) is used as a two-argument callback (Function2).
                        // IndexedAction(entry, 12) below is a no-argument one.
                        onChange = BiAction(entry, 9)
                        composerImpl.j0(onChange)
                    }
                    val change = onChange as Function2<Any?, Any?, Unit>
                    composerImpl.s(false)
                    composerImpl.X(1821750757)
                    val changed1 = composerImpl.h(entry)
                    var onAction = composerImpl.L()
                    if (changed1 || onAction === empty) {
                        onAction = IndexedAction(entry, 12)
                        composerImpl.j0(onAction)
                    }
                    val action = onAction as Function0<Unit>
                    composerImpl.s(false)
                    val color = entry.color
                    val index = entry.index
                    // route, color and index are read from the entry on every run, while the two
                    // callbacks may come from earlier runs.
                    CommuterRouteItems.CommuterRouteRow(entry.route, color, index, change, action, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            11 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as CommuterRouteDetailActivity
                    // Two Lazy view models are read. routeViewModel is cast to
                    // CommuterRouteDetailState and locationViewModel to TicketsState, and both go
                    // to androidx.work.impl.s_2.a with no callbacks.
                    androidx.work.impl.s_2.a((activity.routeViewModel as Lazy<*>).value as CommuterRouteDetailState,
                        (activity.locationViewModel as Lazy<*>).value as TicketsState, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            12 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // The dialog is the target. All three DialogAction callbacks (0, 1, 2) are
                    // checked with composerImpl.f against that dialog.
                    val dialog = target as CommuterRouteDialog
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(1224218311)
                    val changed = composerImpl.f(dialog)
                    var onFirstAction = composerImpl.L()
                    if (changed || onFirstAction === empty) {
                        onFirstAction = DialogAction(dialog, 0)
                        composerImpl.j0(onFirstAction)
                    }
                    val firstAction = onFirstAction as Function0<Unit>
                    composerImpl.s(false)
                    composerImpl.X(1224221609)
                    val changed1 = composerImpl.f(dialog)
                    var onSecondAction = composerImpl.L()
                    if (changed1 || onSecondAction === empty) {
                        onSecondAction = DialogAction(dialog, 1)
                        composerImpl.j0(onSecondAction)
                    }
                    val secondAction = onSecondAction as Function0<Unit>
                    composerImpl.s(false)
                    composerImpl.X(1224224936)
                    val changed2 = composerImpl.f(dialog)
                    var onThirdAction = composerImpl.L()
                    if (changed2 || onThirdAction === empty) {
                        onThirdAction = DialogAction(dialog, 2)
                        composerImpl.j0(onThirdAction)
                    }
                    val thirdAction = onThirdAction as Function0<Unit>
                    composerImpl.s(false)
                    // dialog.route and the three callbacks, in the order 0, 1, 2, go to
                    // com.ralderel.sdk.core.internal.utils.s_2.c.
                    com.ralderel.sdk.core.internal.utils.s_2.c(dialog.route, firstAction, secondAction, thirdAction, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            13 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // X is called before target is cast here. The cast touches no composer state,
                    // so this ordering has the same effect as in the other branches.
                    composerImpl.X(1083739797)
                    val banner = target as HomeBanner
                    val changed = composerImpl.h(banner)
                    var onAction = composerImpl.L()
                    if (changed || onAction === empty) {
                        onAction = IndexedAction(banner, 15)
                        composerImpl.j0(onAction)
                    }
                    val action = onAction as Function0<Unit>
                    composerImpl.s(false)
                    // Banner receives only the IndexedAction(banner, 15) callback, no data from
                    // the HomeBanner itself.
                    Widgets.Banner(action, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            14 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // If the intent has no extras, null is passed as the tab. If extras exist but
                    // lack "HOME TAB", Bundle.getInt gives 0. For example, an intent without
                    // extras yields null, while an empty Bundle yields 0.
                    Home.HomeScreen((target as HomeActivity).intent.extras?.getInt("HOME TAB"), composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            15 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    var list: ArrayList<*>? = null
                    val extras = (target as IncidentsStatusListActivity).intent.extras
                    if (extras != null) {
                        // Below API 33 the list under "BUNDLE_INCIDENTS" is read with the untyped
                        // getParcelableArrayList. From 33 ExtrasCompat.getIncidents is used. Null
                        // extras, or no list, leave list null.
                        list = if (Build.VERSION.SDK_INT < 33) extras.getParcelableArrayList<Parcelable>("BUNDLE_INCIDENTS")
                        else ExtrasCompat.getIncidents(extras)
                    }
                    // With no incident list nothing is drawn for this branch.
                    if (list != null) {
                        IncidentsStatusList.IncidentsStatusListScreen(list, composer, 0)
                    }
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            16 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // Column holding one item per incident.
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // This branch builds a layout node by hand instead of calling a screen
                    // function. The sequence from here to endNode has to stay in this order and
                    // stay balanced.
                    composerImpl.X(-483455358)
                    val modifier = androidx.compose.ui.p_2.a
                    val measurePolicy = androidx.compose.foundation.layout.C_2.a(androidx.compose.foundation.layout.i.c,
                        androidx.compose.ui.b_2.m, composerImpl)
                    composerImpl.X(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val constructor = androidx.compose.ui.node.l_2.b
                    val content = androidx.compose.ui.layout.s_2.l(modifier)
                    composerImpl.a0()
                    // Which of m(constructor) or m0() is called depends on composerImpl.O.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    // measurePolicy and the map from n() are each applied through s_2.T together
                    // with a setter from l_2.
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                    // updateCompositeKeyHash runs when O is true, or when L() differs from the
                    // hash read from P above. Otherwise it is skipped.
                    if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                        ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    // The column's content lambda, from s_2.l(modifier), starts here. Everything
                    // emitted until endNode belongs inside this node.
                    ComposeNodes.startContent(0, content, androidx.compose.runtime.R0_2(composerImpl), composerImpl, 2058660585)
                    composerImpl.X(1710591180)
                    // target must be an ArrayList whose elements are all StatusIncident. One
                    // IncidentItem is emitted per element, in list order. An empty list gives a
                    // column with no items, and an element of another type throws
                    // ClassCastException.
                    val iterator = (target as ArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        IncidentsStatusList.IncidentItem(iterator.next() as StatusIncident, composerImpl, 0)
                    }
                    // endNode closes what startContent opened. The single s(false) after it
                    // matches the X(-483455358) that opened this branch's layout.
                    ComposeNodes.endNode(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            17 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as LastPurchasesActivity
                    // swissPassViewModel is read as a Lazy, and its value is cast to
                    // LastPurchasesViewModel.
                    val value = (activity.swissPassViewModel as Lazy<*>).value as LastPurchasesViewModel
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(1382368662)
                    val changed = composerImpl.h(activity)
                    var onAction = composerImpl.L()
                    if (changed || onAction === empty) {
                        // BiAction(activity, 13) serves as a two-argument callback for the
                        // purchases screen. It is checked with h(activity).
                        onAction = BiAction(activity, 13)
                        composerImpl.j0(onAction)
                    }
                    val action = onAction as Function2<Any?, Any?, Unit>
                    composerImpl.s(false)
                    LastPurchases.LastPurchasesScreen(value, action, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            18 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // As in case 13, X comes before the cast of target, and the callback is
                    // IndexedAction(activity, 18), checked with f(activity).
                    composerImpl.X(586366352)
                    val activity = target as LoginSwissPassActivity
                    val changed = composerImpl.f(activity)
                    var onAction = composerImpl.L()
                    if (changed || onAction === empty) {
                        onAction = IndexedAction(activity, 18)
                        composerImpl.j0(onAction)
                    }
                    val action = onAction as Function0<Unit>
                    composerImpl.s(false)
                    Dialogs.LoginSwissPassScreen(action, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            19 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // trip.value is cast to kotlinx.coroutines.flow.s0_2 and then passed through
                    // s_2.w. The resulting value is cast to a non-null SavedTrip, so a null trip
                    // throws.
                    val trip = (target as HomePlannedTripDetailActivity).trip.value as kotlinx.coroutines.flow.s0_2
                    PlannedTripDetail.PlannedTripDetailScreen(androidx.compose.runtime.s_2.w(trip, composer).value as SavedTrip, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            20 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(308262448)
                    // Unlike the callbacks, this block has no change check. openState is created
                    // from false only when L() returns empty; otherwise it is the object L()
                    // returned.
                    var remembered = composerImpl.L()
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.s_2.L(false, androidx.compose.runtime.a0_2.e)
                        composerImpl.j0(remembered)
                    }
                    val openState = remembered as androidx.compose.runtime.h0_2
                    composerImpl.s(false)
                    val activity = target as LiveChatActivity
                    // viewModel is read through value and cast to LiveChatViewModel. isActive is
                    // then read and written on every run of this branch.
                    val isActive = (activity.viewModel.value as LiveChatViewModel).isActive
                    // Every run of this branch keeps the view model's isActive as it is and copies
                    // it into the remembered openState.
                    val closed = isActive.value == true
                    // Worked cases: isActive null gives closed false, so isActive becomes false;
                    // true stays true; false stays false. After this line isActive is never null.
                    isActive.value = closed
                    // openState is written here but is not passed to LiveChatScreen below. Only
                    // valueAction and action reach the screen.
                    openState.value = closed
                    composerImpl.X(308269045)
                    val changed = composerImpl.h(activity)
                    var onValue = composerImpl.L()
                    if (changed || onValue === empty) {
                        // ValueAction(activity, 8) is a one-argument callback (Function1), and
                        // LiveChatAction(activity, 0) is a no-argument one. Both are checked with
                        // h(activity).
                        onValue = ValueAction(activity, 8)
                        composerImpl.j0(onValue)
                    }
                    val valueAction = onValue as Function1<Any?, Unit>
                    composerImpl.s(false)
                    composerImpl.X(308274089)
                    val changed1 = composerImpl.h(activity)
                    var onAction = composerImpl.L()
                    if (changed1 || onAction === empty) {
                        onAction = LiveChatAction(activity, 0)
                        composerImpl.j0(onAction)
                    }
                    val action = onAction as Function0<Unit>
                    composerImpl.s(false)
                    Dialogs.LiveChatScreen(valueAction, action, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            21 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // target is a MapStopsContent. Its six fields are read on every run and passed
                    // to the screen unchanged and in the same order.
                    val content = target as MapStopsContent
                    val zones = content.zones
                    val stops = content.stops
                    val selectedZones = content.selectedZones
                    val selectedStops = content.selectedStops
                    val userLocation = content.userLocation
                    val isLoading = content.isLoading
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(1763665623)
                    val changed = composerImpl.h(content)
                    var onValue = composerImpl.L()
                    if (changed || onValue === empty) {
                        // ValueAction(content, 11) is the screen's only callback. It is checked
                        // against the content object, so a different content gets a new callback.
                        onValue = ValueAction(content, 11)
                        composerImpl.j0(onValue)
                    }
                    val valueAction = onValue as Function1<Any?, Unit>
                    composerImpl.s(false)
                    MapScreens.MapZonesScreen(zones, stops, selectedZones, selectedStops, userLocation, isLoading, valueAction, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            22 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as MapZonesStopsActivity
                    // viewModel is read as a Lazy, and its value is cast to a non-null
                    // MapZonesStopsState. It is passed with IndexedAction(activity, 23).
                    val value = (activity.viewModel as Lazy<*>).value as MapZonesStopsState
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(-1388031691)
                    val changed = composerImpl.h(activity)
                    var onAction = composerImpl.L()
                    if (changed || onAction === empty) {
                        onAction = IndexedAction(activity, 23)
                        composerImpl.j0(onAction)
                    }
                    val action = onAction as Function0<Unit>
                    composerImpl.s(false)
                    MapZonesStops.MapZonesStopsScreen(value, action, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            23 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val dialog = target as MapInfoDialog
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(2134313164)
                    val changed = composerImpl.h(dialog)
                    var onAction = composerImpl.L()
                    if (changed || onAction === empty) {
                        onAction = IndexedAction(dialog, 24)
                        composerImpl.j0(onAction)
                    }
                    val action = onAction as Function0<Unit>
                    composerImpl.s(false)
                    // dialog.info is read on every run. The close-style callback is
                    // IndexedAction(dialog, 24), checked with h(dialog).
                    Widgets.InfoDialog(dialog.info, action, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            24 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // Only the zone of the MapZoneDetail reaches the screen. There are no
                    // callbacks and no state holders in this branch.
                    ZoneScreens.ZoneDetail((target as MapZoneDetail).zone, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            25 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as MulticardRefundRequestActivity
                    val viewModel = activity.viewModel
                    // traveller is observed before the isLoaded test, so its holder is set up on
                    // both paths, even while the loading indicator is shown.
                    val traveller = androidx.compose.runtime.s_2.w(((viewModel as Lazy<*>).value as MulticardRefundViewModel).traveller, composer)
                    // isLoaded goes to Widgets.observeAsState with false as the second argument,
                    // and the result is cast to Boolean. Until that value is true, the else path
                    // below shows the loading indicator.
                    if (Widgets.observeAsState(((viewModel as Lazy<*>).value as MulticardRefundViewModel).isLoaded,
                            false, composer).value as Boolean) {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        // The loaded and loading paths each open their own block with a different
                        // constant. Each block closes with s(false) after its content.
                        composerImpl.X(1189549174)
                        val leistungId = ((viewModel as Lazy<*>).value as MulticardRefundViewModel).multicard.leistungId
                        val value = traveller.value as Traveller
                        val value1 = (viewModel as Lazy<*>).value as MulticardRefundViewModel
                        // The IBAN is read by calling getValue on ibanDelegate with the first
                        // entry of delegatedProperties, the same lookup a delegated property
                        // access performs.
                        val property = MulticardRefundViewModel.delegatedProperties[0]
                        val iban = value1.ibanDelegate.getValue(property)
                        // extras!! requires the intent to carry extras, or it throws.
                        // "BUNDLE_AMOUNT" read with getInt gives 0 when the key is absent, so a
                        // missing amount shows as 0.
                        val extras = activity.intent.extras!!
                        Screens.MulticardRefundRequestScreen(leistungId, value, iban, extras.getInt("BUNDLE_AMOUNT"), composerImpl, 0, 0)
                        composerImpl.s(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(1189835459)
                        // LoadingIndicator gets 0.0f, then 0 and 1 after the composer. These are
                        // passed as they stand.
                        CommonScreens.LoadingIndicator(0.0f, composerImpl, 0, 1)
                        composerImpl.s(false)
                    }
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            26 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as MulticardRefundRequestIbanActivity
                    // The intent must carry extras, since !! throws otherwise. The request is
                    // still nullable afterward, because the key can be absent.
                    val extras = activity.intent.extras!!
                    val key = MulticardRefundRequestIbanActivity.EXTRA_REQUEST
                    // Below API 33 the untyped getParcelable reads EXTRA_REQUEST. From 33
                    // ExtrasCompat.getParcelable reads it. The result is cast to
                    // MulticardRefundRequest?, and null means nothing is drawn.
                    val request = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>(key)
                    else ExtrasCompat.getParcelable(extras, key) as Parcelable?) as MulticardRefundRequest?
                    if (request != null) {
                        val extras1 = activity.intent.extras!!
                        // EXTRA_AMOUNT is read with getInt, so an absent amount gives 0, and 0 is
                        // what the screen and the callback then receive.
                        val amount = extras1.getInt(MulticardRefundRequestIbanActivity.EXTRA_AMOUNT)
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(1331439173)
                        // The Boolean or is not short-circuiting, so f(request), f(activity) and
                        // d(amount) are all evaluated on every run. The callback is rebuilt if any
                        // one of them returns true, for example when the amount changes from 0 to
                        // 500.
                        val changed = composerImpl.f(request) or composerImpl.f(activity) or composerImpl.d(amount)
                        var onSubmit = composerImpl.L()
                        if (changed || onSubmit === empty) {
                            // RefundRequestAction captures the request, the amount, 1 and the
                            // activity. It is used as a one-argument callback (Function1) for the
                            // IBAN screen.
                            onSubmit = RefundRequestAction(request, amount, 1, activity)
                            composerImpl.j0(onSubmit)
                        }
                        val submit = onSubmit as Function1<Any?, Unit>
                        composerImpl.s(false)
                        CommonScreens.RefundIbanScreen(amount, submit, composerImpl, 0, 0)
                    }
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            27 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val activity = target as MulticardRefundRequestSuccessActivity
                    val extras = activity.intent.extras!!
                    // BUNDLE_DATE read with getLong gives 0L when the key is absent. The extras
                    // themselves must be present, since both reads use !!.
                    val date = extras.getLong("BUNDLE_DATE")
                    val extras1 = activity.intent.extras!!
                    // The date and the amount, which is 0 if missing, go to
                    // com.ralderel.sdk.core.internal.utils.s_2.e with no callbacks.
                    com.ralderel.sdk.core.internal.utils.s_2.e(date, extras1.getInt("BUNDLE_AMOUNT"), composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            28 -> {
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    // viewModel is read as a Lazy, and its value is cast to a non-null
                    // EditSwissPassTravellerState. That state is the screen's only input.
                    ProfileScreens.EditSwissPassTravellerScreen(((target as EditSwissPassTravellerActivity).viewModel as Lazy<*>)
                        .value as EditSwissPassTravellerState, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
            else -> {
                // Every caseIndex not matched above lands here, including negatives and values
                // above 28, such as -1 or 29. So any unknown index treats target as a
                // ShopDayTicketsActivity.
                val composer = p0 as androidx.compose.runtime.n_2
                if (((p1 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(-2098281769)
                    val activity = target as ShopDayTicketsActivity
                    val changed = composerImpl.f(activity)
                    var onValue = composerImpl.L()
                    if (changed || onValue === empty) {
                        // ValueAction(activity, 22) is the day-tickets screen's only callback. It
                        // is checked with f(activity).
                        onValue = ValueAction(activity, 22)
                        composerImpl.j0(onValue)
                    }
                    val valueAction = onValue as Function1<Any?, Unit>
                    composerImpl.s(false)
                    ShopScreens.ShopDayTicketsScreen(valueAction, composerImpl, 0)
                } else {
                    (composer as androidx.compose.runtime.r_2).Q()
                }
            }
        }
        // Unit is returned whether a screen was drawn, Q() was called, or a branch drew nothing
        // because an extra or state was missing.
        return Unit
    }
}
