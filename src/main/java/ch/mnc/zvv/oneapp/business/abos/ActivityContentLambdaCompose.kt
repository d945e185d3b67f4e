/*
 * Builds the Compose content of several activities: caseIndex picks the screen, and target is the
 * activity it draws for, or the incident list in case 16. As a two-argument function, invoke takes
 * the Composer and the changed flags, runs Content through a composable lambda and returns Unit.
 * Most branches read arguments from the activity's intent or collect its view model's flows. They
 * remember callback objects keyed on the activity, so recomposition reuses them, and hand
 * everything to a screen composable. Two top-level functions run branches 5 and 6 directly. Any
 * index without its own branch draws the day ticket buttons.
 */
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

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationSetupRunner
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivation
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverview
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefill
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.OverviewAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPayment
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentCardContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentSelectionCallback
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.SummaryScreenCallback
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopScreen2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopActivityAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopActivityCallback
import ch.mnc.zvv.oneapp.business.cico.PaymentScreen
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.home.HomeScreen
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.StatusIncidentCard
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListScreen
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatPinPrompt
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.shop.DayPassType
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.StatusIncident

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch


/**
 * Composable content of several screens; [caseIndex] selects the screen and [target] is the object it is built for.
 */
class ActivityContentLambda(val target: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Wraps the content in MaterialTheme and passes it a modal bottom sheet state remembered in
     * this composition.
     */
    companion object {
        /** A sheet's content in the app's theme, with the state of the bottom sheet it shows in. */
        @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
        @Composable
        fun ActivityContent(content: @Composable (androidx.compose.material3.SheetState) -> Unit) =
            androidx.compose.material3.MaterialTheme { content(androidx.compose.material3.rememberModalBottomSheetState()) }
    }

    /**
     * The lambda is cast to its compiled shape so invoke can pass the Composer and the flags
     * straight through.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // p1 must be a Number, which is narrowed to Int; a null or any other type throws.
        content(p0 as Composer, (p1 as Number).toInt())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    internal fun Content() {
        when (caseIndex) {
            // Kinds 0, 1, 9 to 13, 17 to 19 and 21 to 28 were the screens of CompanionAboListActivity,
            // DrawerProductDetailActivity, the commuter route screens (add, item, detail, dialog), the
            // home banner, LastPurchasesActivity, LoginSwissPassActivity, HomePlannedTripDetailActivity,
            // the map's stop, zone and info screens, the multicard refund steps and
            // EditSwissPassTravellerActivity. Each of those activities now sets its own content and
            // none passes these kinds; ActivityContentLambda.kt keeps their original bodies.
            2 -> {
                // info stays null when there are no extras or no INFO entry, and then this branch
                // draws nothing.
                var info: HtaPlusBalanceInfo? = null
                val activity = target as HalftaxPlusActivationActivity
                val extras = activity.intent.extras
                if (extras != null) {
                    // Below API 33 the untyped Bundle.getParcelable is used. From API 33 the
                    // lookup goes through BundleArgs.getBalanceInfo. Either way the
                    // result is cast to HtaPlusBalanceInfo?.
                    info = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) extras.getParcelable<Parcelable>("INFO")
                    else BundleArgs.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                }
                if (info != null) {
                    // The activation sets up a payment method; its callback reloads the activation data.
                    val action = remember(activity) { { activity.lifecycleScope.launch { ActivationSetupRunner().setup(activity) }; Unit } }
                    HalftaxPlusActivation.HalftaxPlusActivationScreen(info, action)
                }
            }
            3 -> {
                // This is the same INFO lookup as branch 2, for the overview activity; nothing is
                // drawn without it.
                var info: HtaPlusBalanceInfo? = null
                val activity = target as HalftaxPlusOverviewActivity
                val extras = activity.intent.extras
                if (extras != null) {
                    info = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) extras.getParcelable<Parcelable>("INFO")
                    else BundleArgs.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                }
                if (info != null) {
                    // OverviewAction variant 1 is kept across recompositions while the activity
                    // stays the same.
                    val action = remember(activity) { OverviewAction(activity, 1) } as Function0<Unit>
                    HalftaxPlusOverview.HalftaxPlusOverviewScreen(info, action)
                }
            }
            4 -> {
                // The refill screen gets the activity's view model and reads its own state from
                // there.
                HalftaxPlusRefill.HalftaxPlusRefillScreen((target as HalftaxPlusRefillActivity).viewModel)
            }
            5 -> {
                val activity = target as HalftaxPlusPaymentActivity
                // collectAsState recomposes this branch whenever isLoading emits. The offer is
                // read directly and is not observed.
                val isLoading = activity.viewModel.isLoading.collectAsState()
                val offer = activity.viewModel.offer
                val booleanValue = isLoading.value
                // The PaymentAction variants 1, 2 and 3 go to the screen in that order.
                val firstAction = remember(activity) { PaymentAction(activity, 1) } as Function0<Unit>
                val secondAction = remember(activity) { PaymentAction(activity, 2) } as Function0<Unit>
                val thirdAction = remember(activity) { PaymentAction(activity, 3) } as Function0<Unit>
                HalftaxPlusPayment.HalftaxPlusPaymentScreen(offer, booleanValue, firstAction, secondAction, thirdAction)
            }
            6 -> {
                val activity = target as HalftaxPlusPurchaseSummaryActivity
                // The summary shows once the main traveller is loaded (flowDispatcher); isLoading
                // disables the card while the payment runs.
                val traveller = activity.viewModel.flowDispatcher.collectAsState()
                val busy = activity.viewModel.isLoading.collectAsState()
                // The card animates in when the traveller first becomes non-null. The inner null
                // check returns early if the value is null while the card animates out.
                AnimatedVisibility(traveller.value != null, label = "traveller") {
                    val value = traveller.value ?: return@AnimatedVisibility
                    val context = LocalContext.current
                    // The email field starts from the traveller's email and is reset when the
                    // traveller value changes. The terms checkbox starts unchecked.
                    val email = remember(value) { mutableStateOf(value.email) }
                    val checked = remember { mutableStateOf(false) }
                    val onEmail = remember(activity) { PaymentSelectionCallback(activity, 0) }
                    val onTerms = remember(activity) { SummaryScreenCallback(activity, 3) }
                    val onSubmit = remember(activity) { SummaryScreenCallback(activity, 1) }
                    Column {
                        // PaymentCardContent is a composable function object, invoked in the
                        // Column scope with changed flags 0.
                        PaymentCardContent(activity.viewModel.offer, value, email, onEmail, context, onTerms,
                            busy.value, checked, onSubmit)(this, currentComposer, 0)
                    }
                }
            }
            7 -> {
                val activity = target as HalftaxPlusShopActivity
                val traveller = activity.viewModel.traveller.collectAsState()
                val shopState = activity.viewModel.state.collectAsState()
                val contractOffer = activity.viewModel.selectedOffer.collectAsState()
                val startDate = activity.viewModel.selectedDate.collectAsState()
                val priceText = activity.viewModel.priceText.collectAsState()
                val infoText = activity.viewModel.infoText.collectAsState()
                // The callbacks are created once per activity. ShopActivityCallback variants 0 to
                // 2 take one argument, and ShopActivityAction variants 0 and 1 take none.
                val firstInput = remember(activity) { ShopActivityCallback(0, activity) } as Function1<Any?, Unit>
                val secondInput = remember(activity) { ShopActivityCallback(1, activity) } as Function1<Any?, Unit>
                val firstAction = remember(activity) { ShopActivityAction(0, activity) } as Function0<Unit>
                val thirdInput = remember(activity) { ShopActivityCallback(2, activity) } as Function1<Any?, Unit>
                val secondAction = remember(activity) { ShopActivityAction(1, activity) } as Function0<Unit>
                // The shop draws for the loaded main traveller (HalftaxPlusShop.HalftaxPlusShopScreen
                // is ShopScreen2.renderScreen); the offer stays null until offers are loaded.
                traveller.value?.let {
                    // The argument order matters here: first input, second input, first action,
                    // third input, second action. Swapping two callbacks of the same type would
                    // still compile.
                    ShopScreen2.renderScreen(it, priceText.value, contractOffer.value, shopState.value, startDate.value,
                        infoText.value, firstInput, secondInput, firstAction, thirdInput, secondAction)
                }
            }
            8 -> {
                // The check-in payment screen draws from the activity's payment view model.
                PaymentScreen((target as CicoSettingsActivity).paymentViewModel)
            }
            14 -> {
                // Without extras the tab is null. With extras but no HOME TAB key, Bundle.getInt
                // gives 0.
                HomeScreen((target as HomeActivity).intent.extras?.getInt("HOME TAB"))
            }
            15 -> {
                var list: ArrayList<*>? = null
                val extras = (target as IncidentsStatusListActivity).intent.extras
                if (extras != null) {
                    // The list is only checked for presence. The screen gets the activity, not the
                    // list, and an empty list still draws.
                    list = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) extras.getParcelableArrayList<Parcelable>("BUNDLE_INCIDENTS")
                    else extras.getParcelableArrayList("BUNDLE_INCIDENTS", StatusIncident::class.java)
                }
                if (list != null) {
                    IncidentsStatusListScreen(target)
                }
            }
            16 -> {
                // Column holding one item per incident.
                Column {
                    // Here target is the incident list itself. Every element must be a
                    // StatusIncident, and the cards follow the list's order.
                    val iterator = (target as ArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        StatusIncidentCard(iterator.next() as StatusIncident)
                    }
                }
            }
            20 -> {
                val openState = remember { mutableStateOf(false) }
                val activity = target as LiveChatActivity
                val isActive = activity.viewModel.value.isActive
                // Every run of this branch keeps the view model's isActive as it is and copies
                // it into the remembered openState.
                val closed = isActive.value == true
                isActive.value = closed
                openState.value = closed
                // The PIN prompt enters the PIN through CallbackDispatcher(activity, 8) and dismisses
                // through LiveChatAction(activity, 0).
                LiveChatPinPrompt(activity)
            }
            else -> {
                // Every caseIndex not named above, negative values included, lands here, so target
                // must then be a ShopDayTicketsActivity.
                val activity = target as ShopDayTicketsActivity
                // CallbackDispatcher variant 22 receives the DayPassType that was tapped.
                val valueAction = remember(activity) { CallbackDispatcher(activity, 22) } as Function1<Any?, Unit>
                ShopDayTicketsScreen(valueAction)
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

/** One button per day pass; a tap hands its [DayPassType] to [onSelect]. */
@Composable
private fun ShopDayTicketsScreen(onSelect: (DayPassType) -> Unit) {
    // There is one full-width button per DayPassType entry, in enum declaration order.
    Column(Modifier.padding(16.dp)) {
        DayPassType.entries.forEach { type ->
            Button({ onSelect(type) }, Modifier.fillMaxWidth()) {
                // The label is built from the constant's name: underscores become spaces, then it
                // is lowercased with the first letter capitalised, so a name like SINGLE_ZONE
                // reads "Single zone".
                Text(type.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() })
            }
        }
    }
}
