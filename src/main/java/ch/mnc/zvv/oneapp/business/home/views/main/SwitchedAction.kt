/*
 * A single ButtonAction whose invoke switches on an integer kind and runs one of many unrelated
 * actions. These actions launch stop requests, open web views and activities, show a saved-trip
 * fragment, start shop orders, rebuild a ticket options list, edit travellers, start a login,
 * unregister a network callback, reattach a web view, or build a JSON alternative-name map. Each
 * branch casts first and second to the exact types it expects, so a caller must pair each kind
 * with matching values, or a ClassCastException is thrown. The object holds no state beyond its
 * three constructor values, and most branches return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.mnc.zvv.oneapp.business.home.views.main

import functions.ButtonAction
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import ch.mnc.zvv.oneapp.BR
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileNavigator
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.business.shop.ShopStopField
import ch.mnc.zvv.oneapp.business.shop.TicketShopBaseViewModel
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.FlowEmitSuspendLambda
import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry
import ch.mnc.zvv.oneapp.business.tickets.TicketNavigator
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionNonHumanSelectionActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuFragment
import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.extensions.startProductOrder
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.helpers.NetworkStateCallback
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.textfield.TextInputEditText
import utils.ContextUtils
import app.databinding.TicketOptionsBinding2 as TicketOptionsBinding
import app.databinding.TicketViewBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import login.LoginHelpers
import app.context.ResultUtils
import app.util.AppHelpers
import views.layoutInflater
import kotlinx.serialization.json.internal.namingStrategy
import android.animation.LayoutTransition
import androidx.compose.runtime.currentComposer

/**
 * Shared callback: [kind] selects the action, [first] and [second] are the values it works on.
 */
class SwitchedAction(val kind: Int, val first: Any?, val second: Any?) : ButtonAction {
    /**
     * Any kind without its own branch, including 7, falls into the else branch, which casts first
     * to a SerialDescriptor and second to a Json. An unexpected kind therefore fails there with a
     * cast error rather than doing nothing.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The launcher is read from the Ref's element when the action is invoked, not when
                // it is built, so the element may be assigned after this action is created.
                val launcherRef = first as Ref.ObjectRef<*>
                (second as MutableState<Stop?>).value = null
                CommonHelper.launchRequest(
                    launcherRef.element as androidx.activity.result.ActivityResultLauncher<*>,
                    StopRequestType.TIMETABLE_ORIGIN_REQUEST,
                    null
                )
                // Unit is returned so the branch yields a value for the Any? result of invoke, and
                // the other branches do the same.
                Unit
            }
            1 -> {
                // The promotion supplies both the page title and the URL that the web view loads.
                val promotion = second as HomePromotion
                AppHelpers.openWebView(
                    first as Context,
                    promotion.title,
                    promotion.contentUrl
                )
                Unit
            }
            2 -> {
                val context = first as Context
                // The second value must be a Success, which is the value that carries the
                // incidents list.
                val incidents = (second as Success).incidents
                val intent = Intent(context, IncidentsStatusListActivity::class.java)
                // bundleOf throws IllegalArgumentException if the incidents value is of a type a
                // Bundle cannot hold.
                intent.putExtras(androidx.core.os.bundleOf("BUNDLE_INCIDENTS" to incidents))
                context.startActivity(intent)
                Unit
            }
            3 -> {
                // The arguments are set on the new fragment before it is shown. If the activity or
                // its fragment manager is null, the fragment is created but never shown.
                SavedTripSubmenuFragment().apply {
                    arguments = androidx.core.os.bundleOf(
                        "savedTrip" to (first as SavedTrip),
                        "finishRequired" to true
                    )
                    (second as BaseActivity?)?.supportFragmentManager?.let { manager ->
                        show(manager, tag)
                    }
                }
                Unit
            }
            // This forwards the tapped ticket button unchanged to the dispatcher.
            4 -> {
                (first as CallbackDispatcher).invoke((second as TicketButton))
                Unit
            }
            5 -> {
                (first as MulticardOptionsActivity).openMyMulticards(
                    (second as PreorderResponse).transactionAccessToken
                )
                Unit
            }
            // The deferred result is cancelled before the splash activity finishes, so its work
            // stops along with the screen.
            6 -> {
                (first as Deferred<Boolean?>).cancel(null)
                (second as SplashActivity).finish()
                Unit
            }
            // Kind 7 (the search history's stop selection) has no caller; its view model
            // (searchhistory.locations.SearchHistoryLocationsViewModel) and actions exist nowhere.
            8 -> {
                val purchases = second as ShopLastPurchases
                // With a null activity, no order is started, but Unit is still returned.
                val activity = first as AppCompatActivity?
                if (activity != null) {
                    // A blank via group is turned into null, so the bonus order gets either a real
                    // value or nothing, never an empty or whitespace string.
                    var viaLocation: String? = purchases.viaGroup
                    if (viaLocation.isNullOrBlank())
                        viaLocation = null
                    // The branch is chosen by enum ordinal: 0 starts a bonus order, 1 an abo order
                    // and 2 a product order. Any other ordinal throws, and reordering the enum
                    // constants changes which order starts.
                    when (purchases.type.ordinal) {
                        0 -> activity.startBonusOrder(
                            purchases.getOrderParams(), SaleFunnel.Shop, aboOptions = viaLocation
                        )
                        1 -> activity.startAboOrder(
                            purchases.getOrderParams(), SaleFunnel.Shop
                        )
                        2 -> activity.startProductOrder(
                            purchases.getOrderParams(), SaleFunnel.Shop, purchases.priceLevel
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            9 -> {
                // The view model picks the request type for its own ORIGIN field, so different
                // shop screens can launch different stop requests.
                CommonHelper.launchRequest(
                    (first as ManagedActivityResultLauncher<*, *>),
                    (second as TicketShopBaseViewModel).getRequestType(ShopStopField.ORIGIN),
                    null
                )
                Unit
            }
            10 -> {
                val context = first as Context
                val intent = Intent(context, BoatCruiseActivity::class.java)
                // The cruise item travels to BoatCruiseActivity under the "BUNDLE_CRUISE" key.
                intent.putExtras(androidx.core.os.bundleOf("BUNDLE_CRUISE" to (second as BoatCruise.Item)))
                context.startActivity(intent)
                Unit
            }
            11 -> {
                (first as TicketOptionsActivity).apply {
                    // The tickets from the response are handed straight to the options activity to
                    // be displayed.
                    showTicketsOrPurchases((second as TicketsResponse).tickets)
                }
                Unit
            }
            12 -> {
                val activity = second as TimetableTicketOptionsActivity
                val optionsContainer = (first as TicketOptionsBinding).optionsContainer
                // Existing views are removed first, so repeating this action rebuilds the list
                // instead of appending duplicate cards.
                optionsContainer.removeAllViews()
                // Only CHANGING transitions are enabled on the container. Turning off parent
                // hierarchy animation keeps the animation inside this container.
                optionsContainer.layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
                optionsContainer.layoutTransition?.setAnimateParentHierarchy(false)
                // A null transition makes TransitionManager use its default AutoTransition for the
                // rebuild that follows.
                TransitionManager.beginDelayedTransition(optionsContainer, null)
                activity.viewModel.travellerCards.forEach {
                    // One card is inflated per traveller card. Passing attachToParent as true
                    // appends each card to the container in list order.
                    DataBindingUtil.inflate<TicketViewBinding>(
                        optionsContainer.layoutInflater(),
                        R.layout.traveller_tickets_choice, optionsContainer, true
                    ).apply {
                        setVariable(BR.ticketCard, it)
                        // The view tree's lifecycle owner lets the binding observe lifecycle-aware
                        // data. executePendingBindings applies the variable at once instead of on
                        // the next frame.
                        lifecycleOwner = optionsContainer.findViewTreeLifecycleOwner()
                        executePendingBindings()
                        // Compose content is set only for cards with non-person travellers; all
                        // other cards leave the composeView empty.
                        if (it.hasNonPersonTravellers) {
                            this.composeView.setContent {
                                ShopContentLambda(it, 8, 0.toByte())(currentComposer, 0)
                            }
                        }
                    }
                }
                Unit
            }
            13 -> {
                // Here, first is smart-cast to the activity, which lets its view model's order be
                // read in the third argument.
                TicketNavigator.startTicketSummary(
                    (first as TimetableTicketOptionsActivity),
                    (second as ArrayList<*>),
                    first.viewModel.novaOrder
                )
                Unit
            }
            14 -> {
                val context = first as Context
                // The passenger entry is passed through a static field on the target activity
                // instead of the intent. It must be set before startActivity so the new screen can
                // read it, and the bundle itself stays empty.
                TimetableTicketOptionNonHumanSelectionActivity.passengerEntry = second as PassengerEntry
                val intent = Intent(context, TimetableTicketOptionNonHumanSelectionActivity::class.java)
                intent.putExtras(androidx.core.os.bundleOf())
                context.startActivity(intent)
                Unit
            }
            15 -> {
                // Only the main traveller triggers the launch. The coroutine runs in
                // viewModelScope, so it is cancelled when the view model is cleared.
                val viewModel = second as TicketOptionsViewModel
                (first as Traveller).apply {
                    if (isMain)
                        viewModel.viewModelScope.launch { FlowEmitSuspendLambda(viewModel)(this) }
                }
                Unit
            }
            16 -> {
                (first as TimetableTicketSummaryActivity).finishPurchase(
                    (second as TicketsResponse).tickets)
                Unit
            }
            17 -> {
                // If no activity can be found from the context, nothing happens. SwissPass
                // travellers go to the SwissPass editor, and all others go to
                // EditTravellerActivity with the traveller, the main flag and request code 0.
                val traveller = second as Traveller
                ContextUtils.findActivity(first as Context)?.apply {
                    if (traveller.hasSwisspass) {
                        ResultUtils.openEditSwissPassTraveller(this, traveller)
                    } else {
                        val main = traveller.isMain
                        val intent = Intent(this, EditTravellerActivity::class.java)
                        intent.putExtra("traveller", traveller)
                        intent.putExtra("main traveller", main)
                        startActivityForResult(intent, 0)
                    }
                }
                Unit
            }
            // This opens the traveller editor with no extras, through the given launcher, so the
            // result comes back to that launcher's callback.
            18 -> {
                (first as ManagedActivityResultLauncher<Intent, *>)
                    .launch(Intent(second as Context, EditTravellerActivity::class.java))
                Unit
            }
            19 -> {
                // The intent marks the flow as outside onboarding, with no fellow traveller and
                // for the main user. If the activity is null, the launcher is never used.
                val launcher = second as ManagedActivityResultLauncher<Intent, *>
                (first as AppCompatActivity?)?.apply {
                    val intent = Intent(this, AddSwissPassManuallyActivity::class.java)
                        .putExtra("onboarding", false)
                        .putExtra("fellow_traveller", null as Parcelable?)
                        .putExtra("is_main_user", true)
                    launcher.launch(intent)
                }
                Unit
            }
            // This is a generic pass-through: the second value is handed unchanged to the function
            // held in first.
            20 -> {
                (first as (Any?) -> Any?).invoke(second)
                Unit
            }
            21 -> {
                val onLoginSuccess = second as () -> Unit
                ContextUtils.findActivity(first as Context)?.apply {
                    // A login starts only when the found activity is a BaseActivity; any other
                    // activity makes this a no-op.
                    if (this is BaseActivity)
                        LoginHelpers.startSwissPassLogin(this, onLoginSuccess)
                }
                Unit
            }
            22 -> {
                (first as () -> Any?).invoke()
                ProfileNavigator.startSettings(second as PreorderBaseActivity)
                Unit
            }
            23 -> {
                (first as (String) -> Any?).invoke(
                    (second as TextInputEditText).text.toString())
                Unit
            }
            // The promo code is read from the etTicketPromo field found under the given view, then
            // passed to the string callback.
            24 -> {
                (first as (String) -> Any?).invoke(
                    (second as View).findViewById<TextInputEditText>(R.id.etTicketPromo)
                        .text.toString())
                Unit
            }
            // The callback must currently be registered, because ConnectivityManager throws
            // IllegalArgumentException when asked to unregister an unknown callback.
            25 -> {
                (first as NetworkMonitor).connectivityManager
                    .unregisterNetworkCallback((second as NetworkStateCallback))
                Unit
            }
            // The "byjunoContact" entry is parsed as a URI and opened with ACTION_VIEW. If the key
            // is missing, the cast to String fails.
            26 -> {
                (first as BaseActivity)
                    .startActivity(Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse((second as Map<*, *>)["byjunoContact"] as String)))
                Unit
            }
            27 -> {
                val controller = first as com.ralderel.sdk.core.internal.webview.WebViewController
                // Detached from the modal, the web view goes back into the activity.
                controller.attachWebView()
                // Unlike most branches, this one returns null instead of Unit.
                null
            }
            else -> {
                // Collects the alternative element names of a descriptor and rejects duplicates.
                val namesMap = LinkedHashMap<String, Int>()
                val json = second as kotlinx.serialization.json.Json
                val descriptor = first as kotlinx.serialization.descriptors.SerialDescriptor
                descriptor.namingStrategy(json)
                val elementCount = descriptor.elementsCount
                for (index in 0 until elementCount) {
                    val jsonNamesList = descriptor.getElementAnnotations(index).filterIsInstance<kotlinx.serialization.json.JsonNames>()
                    // singleOrNull yields null when an element has zero JsonNames annotations, or
                    // more than one, so such elements add no names.
                    val jsonNames = jsonNamesList.singleOrNull()
                    val names = jsonNames?.names
                    if (names != null) {
                        for (name in names) {
                            // The entity word only changes the wording of the error message, using
                            // enum value for enums and property otherwise.
                            val entity = if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) "enum value" else "property"
                            // For example, if element 0 declares "a" and "b" and element 2
                            // declares "b", then at index 2 the name "b" is found mapped to 0, and
                            // the exception names both elements.
                            if (namesMap.containsKey(name)) {
                                val existingIndex = (namesMap.getValue(name) as Number).toInt()
                                throw kotlinx.serialization.json.internal.JsonException(
                                    "The suggested name '${name}' for $entity " +
                                            "${descriptor.getElementName(index)} is already one of the names for $entity " +
                                            "${descriptor.getElementName(existingIndex)} in $descriptor"
                                )
                            }
                            // A name repeated within one element's own list also throws, on its
                            // second occurrence, with that element named twice.
                            namesMap[name] = index
                        }
                    }
                }
                // When no element declares alternative names, the result is emptyMap rather than
                // the empty mutable map built here.
                if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
        }
    }
}
