/*
 * Implements many zero-argument button actions in one class, choosing the behaviour by the kind
 * number given at construction and casting target to the type that kind expects. Most kinds read
 * values from the target activity's intent extras and pack them, in a fixed order, into a Koin
 * ParametersHolder. Other kinds dismiss or finish the target, start an activity, launch a
 * coroutine, or build a LiveData or StateFlow. The result type differs per kind, so callers must
 * know which kind they built to use what invoke returns. A target of the wrong type throws
 * ClassCastException on invoke.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import androidx.compose.runtime.MutableFloatState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extras.BundleExtras
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoManager
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodAliasSync
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.common.StopListViewModel
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.common.ViaSelectionActivity
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteSheet
import ch.mnc.zvv.oneapp.business.talrivan.add.AddTalriVanActivity
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsActivity
import ch.mnc.zvv.oneapp.business.home.HomeDrawerSheet
import ch.mnc.zvv.oneapp.business.home.HomeFragment
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.stopFlow
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.map.MobilityShareFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardDevaluationLokalnetzSelectionActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupActivity
import ch.mnc.zvv.oneapp.business.profile.ConfigureAuthenticationActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * kind must match target's class: e.g. kind 0 needs a CicoJourneyDetailActivity and kind 1 a
 * MutableFloatState. Any kind not listed needs a ConfigureAuthenticationActivity, which then opens
 * the system security settings screen.
 */
class CicoActionLambda(
    val target: Any,
    val kind: Int
): functions.ButtonAction {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> run {
                // Below API 33 (TIRAMISU) the deprecated untyped getParcelable is used; from 33 on
                // BundleArgs supplies the value. Missing extras or a missing journey throw a
                // NullPointerException, here or at the !! below, instead of passing null on.
                val extras = (target as CicoJourneyDetailActivity).intent.extras!!
                val journey = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable<Parcelable>("BUNDLE_JOURNEY")
                } else {
                    BundleArgs.getCicoJourney(extras) as Parcelable?
                }
                val args = arrayOf<Any?>(journey!!)
                // Koin reads these parameters by position or by type, so the order of the array
                // decides what the receiving side gets.
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            // Returns the state's current value scaled to three quarters, e.g. 40f becomes 30f;
            // the state itself is not changed.
            1 -> run {
                (target as MutableFloatState).floatValue * 0.75f
            }
            // Invokes only those active trackers that are NotReadyResolution.CloseTracker
            // instances; the others are left untouched.
            2 -> run {
                (target as CicoViewModel).cicoService.journeyModel.sessionManager.activeTrackers.forEach { resolution ->
                    if (resolution is NotReadyResolution.CloseTracker) {
                        resolution()
                    }
                }
                Unit
            }
            3 -> run {
                // launch returns at once, so invoke yields Unit before the PaymentMethodAliasSync
                // construction runs on the main context inside the app-wide scope.
                CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
                    PaymentMethodAliasSync(target as ZalririxCicoManager)
                }
                Unit
            }
            4 -> run {
                // Each invocation creates a new MutableLiveData seeded with whatever isOnline()
                // returns at that moment.
                MutableLiveData((target as StopListViewModel).isOnline())
            }
            5 -> run {
                // Passes the single forPurchase value through parametersOf, with the one-element
                // array spread into its varargs.
                org.koin.core.parameter.parametersOf(*arrayOf<Any?>((target as ProductOptionsPaymentMethodsFragment).forPurchase))
            }
            6 -> run {
                // The ObjectRef box is read at invoke time, so a dialog assigned to it after this
                // action was created is still found. A null element does nothing.
                val element = (target as Ref.ObjectRef<*>).element as androidx.appcompat.app.AlertDialog?
                if (element != null) {
                    OfferUtils.dismissDialog(element)
                }
                Unit
            }
            7 -> run {
                val activity = target as SearchStopRefinedActivity
                // Unlike kinds 0, 8 and 14, this kind and kinds 11 and 13 turn missing extras or
                // values into null arguments instead of throwing. The receiver must therefore
                // accept a null request or stop.
                val request = activity.intent.extras?.let {
                    (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("request") as StopRequestType?
                    } else {
                        BundleArgs.getRequest(it)
                    }) as StopRequestType?
                }
                val stop = activity.intent.extras?.let {
                    (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable<Parcelable>("refinable id")
                    } else {
                        BundleArgs.getRefinableStop(it) as Parcelable?
                    }) as Stop?
                }
                // Request comes first and stop second.
                val arguments = arrayOf<Any?>(request, stop)
                org.koin.core.parameter.ParametersHolder(arguments.toMutableList())
            }
            8 -> run {
                val extras = (target as SelectNearbyStopActivity).intent.extras!!
                val stopNamesAndDistances = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable("stop names and distances")
                } else {
                    BundleArgs.getStopNamesAndDistances(extras)
                }
                // Non-null is enforced with !!, so an intent without this serializable extra
                // throws.
                val args = arrayOf<Any?>(stopNamesAndDistances!!)
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            9 -> run {
                val activity = target as ViaSelectionActivity
                val sdkInt = Build.VERSION.SDK_INT
                val offerExtras = activity.intent.extras!!
                // 33 is the API level of TIRAMISU, so this check matches the version checks of the
                // other kinds.
                val offerGroups = if (sdkInt < 33) {
                    offerExtras.getParcelableArrayList<Parcelable>("BUNDLE_NOVA_RELATION_OFFER_GROUP")
                } else {
                    BundleArgs.getNovaRelationOfferGroups(offerExtras)
                }
                val resourceExtras = activity.intent.extras!!
                val resourceType = if (sdkInt < 33) {
                    resourceExtras.getSerializable("BUNDLE_RESOURCE_TYPE") as OrderType?
                } else {
                    BundleArgs.getResourceType(resourceExtras)
                }
                // The extras are re-read from the intent for each value, and each read is asserted
                // non-null on its own.
                val orderExtras = activity.intent.extras!!
                val novaOrder = if (sdkInt < 33) {
                    orderExtras.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
                } else {
                    BundleExtras.getNovaOrder(orderExtras) as Parcelable?
                }
                val travellerExtras = activity.intent.extras!!
                // Argument order is offer groups, resource type, order, travellers. The first
                // three are asserted non-null; the traveller list may be null.
                val args = arrayOf<Any?>(
                    offerGroups!!,
                    resourceType!!,
                    novaOrder!!,
                    if (sdkInt < 33) {
                        travellerExtras.getParcelableArrayList<Parcelable>("SELECTED_TRAVELLERS")
                    } else {
                        IntentBundleExtras.getTravellers(travellerExtras, "SELECTED_TRAVELLERS")
                    }
                )
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            10 -> run {
                val activity = target as WebViewActivity
                // getStringExtra returns null for a missing key, so both title and link are
                // required. Title comes first in the holder.
                val args = arrayOf<Any?>(
                    activity.intent.getStringExtra("BUNDLE_TITLE")!!,
                    activity.intent.getStringExtra("BUNDLE_LINK")!!
                )
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            11 -> run {
                val route = (target as AddTalriVanActivity).intent.extras?.let {
                    (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable<Parcelable>("BUNDLE_ROUTE")
                    } else {
                        BundleArgs.getRoute(it) as Parcelable?
                    }) as CommuterRoute?
                }
                val args = arrayOf<Any?>(route)
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            12 -> run {
                (target as AddCommuterRouteSheet).dismiss()
                Unit
            }
            13 -> run {
                // Reads the route just as kind 11 does, but from the detail activity's intent.
                val route = (target as CommuterRouteDetailActivity).intent.extras?.let {
                    (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable<Parcelable>("BUNDLE_ROUTE")
                    } else {
                        BundleArgs.getRoute(it) as Parcelable?
                    }) as CommuterRoute?
                }
                val args = arrayOf<Any?>(route)
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            14 -> run {
                // Same pattern as kind 0: the departure options are mandatory and become the only
                // parameter.
                val extras = (target as DepartureOptionsActivity).intent.extras!!
                val departureOptions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable<Parcelable>("departure_options")
                } else {
                    BundleArgs.getDepartureOptions(extras) as Parcelable?
                }
                val args = arrayOf<Any?>(departureOptions!!)
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            15 -> run {
                val fragment = target as HomeFragment
                val context: Context = fragment.requireActivity()
                // The empty pairs array makes bundleOf produce an empty Bundle, so the login
                // activity starts with no extras. requireActivity throws if the fragment is not
                // attached.
                val pairs = arrayOf<Pair<String, Any?>>()
                val intent = Intent(context, LoginSwissPassActivity::class.java)
                intent.putExtras(androidx.core.os.bundleOf(*pairs))
                context.startActivity(intent)
                Unit
            }
            16 -> run {
                (target as HomeDrawerSheet).dismiss()
                Unit
            }
            17 -> run {
                // The activity's application object is the only parameter.
                val args = arrayOf<Any?>((target as LastPurchasesActivity).application)
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            18 -> run {
                (target as LoginSwissPassActivity).finish()
                Unit
            }
            19 -> run {
                (target as MainScreenViewModel).refresh()
                Unit
            }
            20 -> run {
                val trip = (target as HomePlannedTripDetailActivity).intent.extras?.let {
                    (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable<Parcelable>("trip")
                    } else {
                        IntentBundleExtras.getSavedTrip(it) as Parcelable?
                    }) as SavedTrip?
                }
                // A missing trip throws at the !!, so the flow always starts out holding a
                // SavedTrip.
                MutableStateFlow(trip!!)
            }
            21 -> run {
                (target as TicketsViewModel).let {
                    // Launched in viewModelScope, so stopFlow is cancelled when the ViewModel is
                    // cleared. invoke returns Unit without waiting for it.
                    it.viewModelScope.launch {
                        stopFlow(it)
                    }
                }
                Unit
            }
            22 -> run {
                (target as JourneyDetailViewModel).let {
                    // Returns the departure's rtOrTrack, or null when there is no departure.
                    it.departure?.let { element ->
                        element.rtOrTrack
                    }
                }
            }
            23 -> run {
                (target as MapZonesStopsActivity).finish()
                Unit
            }
            24 -> run {
                (target as MobilityShareFragment).let {
                    // The analytics event is sent before the browser opens, with the station's
                    // name and address as properties.
                    AnalyticsHelper.trackEvent(
                        "UserAction",
                        "map mobility app launched",
                        mapOf(
                            "station_name" to it.station.name,
                            "station_address" to it.station.address,
                        )
                    )
                    // Base and id are joined with no separator, so shareBaseUrl must end where the
                    // id belongs; e.g. a base ending in "/s/" and id 7 give a URL ending in
                    // "/s/7".
                    val url = "${it.shareBaseUrl}${it.station.id}"
                    StringUtils.openBrowser(it.requireContext(), url)
                }
                Unit
            }
            25 -> run {
                val activity = target as MulticardDevaluationLokalnetzSelectionActivity
                val intent = activity.intent
                val sdkInt = Build.VERSION.SDK_INT
                // The origin stop is read straight from the intent and may be null; only the local
                // networks are asserted non-null.
                val fromStop = if (sdkInt < 33) {
                    intent.getParcelableExtra<Parcelable>("from")
                } else {
                    IntentBundleExtras.getFromStop(intent) as Parcelable?
                }
                val extras = activity.intent.extras!!
                val localNetworks = if (sdkInt < 33) {
                    extras.getSerializable("lokalnetze")
                } else {
                    IntentBundleExtras.getLocalNetworks(extras)
                }
                val arguments = arrayOf<Any?>(fromStop, localNetworks!!)
                org.koin.core.parameter.ParametersHolder(arguments.toMutableList())
            }
            26 -> run {
                val extras = (target as MulticardRefundRequestActivity).intent.extras!!
                val multicard = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable<Parcelable>("BUNDLE_MULTICARD")
                } else {
                    IntentBundleExtras.getMulticardParcel(extras) as Parcelable?
                }
                // Throws when the multicard extra is missing.
                val args = arrayOf<Any?>(multicard!!)
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            27 -> run {
                (target as InteractionCenterFeedbackActivity).finish()
                Unit
            }
            28 -> run {
                val extras = (target as InteractionCenterGroupActivity).intent.extras!!
                // The interaction group is passed on even when it is null.
                val args = arrayOf<Any?>(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable<Parcelable>("INTERACTION_GROUP")
                    } else {
                        IntentBundleExtras.getInteractionGroup(extras) as Parcelable?
                    }
                )
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            else -> run {
                (target as ConfigureAuthenticationActivity).startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                Unit
            }
        }
    }
}
