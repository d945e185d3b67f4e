/*
 * Picks one screen type and one view model class by an integer case number, and resolves that view
 * model through Koin's resolveViewModel each time the instance is invoked as a function. Each
 * branch casts owner to the screen type it expects, takes a ViewModelStore, that screen's default
 * creation extras and its Koin scope, then passes them on. In activity branches the store is the
 * activity's own, and source is cast to a lambda type that is forwarded as the parameters factory.
 * In fragment branches source instead yields the fragment whose store is used, and no parameters
 * are passed. The file-level opt-in allows calls to Koin API marked KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ch.mnc.zvv.oneapp.business.common

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.business.talrivan.add.AddTalriVanActivity
import ch.mnc.zvv.oneapp.business.talrivan.add.AddRouteViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsActivity
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesViewModel
import ch.mnc.zvv.oneapp.business.home.SessionManager
import ch.mnc.zvv.oneapp.business.map.MapFragment
import ch.mnc.zvv.oneapp.business.map.MapFragmentOwnerProvider
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.business.multicards.MulticardDevaluationLokalnetzSelectionActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardListViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsAction
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardPurchaseViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionGroupViewModel
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerViewModel
import ch.mnc.zvv.oneapp.business.profile.EditTravellerAction
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerViewModel
import ch.mnc.zvv.oneapp.business.profile.TravelsDetailsActivity
import ch.mnc.zvv.oneapp.business.profile.TravelsDetailsArgsLoader
import ch.mnc.zvv.oneapp.business.profile.TravelReceiptViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryViewModel
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsAction
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryProvider
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.TripItemViewModel
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuFragment
import ch.mnc.zvv.oneapp.business.timetable.TimetableFragmentSupplier
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2 as TimetableOptionsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableSupplier
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripFragment
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel

/**
 * Lazily resolves the view model for the screen selected by [caseIndex], using the
 * screen's own view model store or the one of the owner given by [source].
 */
class ViewModelCreator(
    @JvmField val owner: Any,
    @JvmField val source: () -> Any?,
    @JvmField val caseIndex: Int
) : () -> Any {
    /**
     * Nothing is checked when the object is built, so a wrong owner or source type only fails
     * here, as a ClassCastException on the first call. Because each branch resolves into a
     * ViewModelStore, a view model already held there for the same class is returned instead of
     * being created again, so repeated invocations are cheap and yield one shared instance per
     * store.
     */
    override fun invoke(): Any {
        // Values 0 to 28 select a branch explicitly. Any other value, including negatives, falls
        // to else. For example caseIndex 29 or -1 both resolve TrafficMessagesViewModel for a
        // TrafficMessageOverviewActivity.
        return when (caseIndex) {
            0 -> {
                // The cast must match the case number: a creator built with caseIndex 0 but a
                // different activity as owner throws here.
                val activity = owner as SelectNearbyStopActivity
                val viewModelStore = activity.viewModelStore
                // These extras carry the activity's saved-state registry, store owner and intent
                // extras, which a view model taking a SavedStateHandle is built from.
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // Dependencies the view model's definition asks for are looked up in this scope,
                // so scoped instances tied to the activity are reachable from it.
                val scope = activity.getKoinScope()
                // The first null is the key and the second the qualifier, so the store entry is
                // keyed by class alone. The source lambda is only called by Koin when a new
                // instance has to be created, not when the store already has one.
                resolveViewModel(SelectNearbyStopViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            1 -> {
                val activity = owner as ViaSelectionActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // Same pattern as case 0: the activity's own store, with parameters produced by
                // the CicoActionLambda passed in as source.
                resolveViewModel(ViaSelectionViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            2 -> {
                val activity = owner as WebViewActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // Here too source must be a CicoActionLambda; any other lambda type passed for
                // this case fails at this cast.
                resolveViewModel(WebViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            3 -> {
                val activity = owner as AddTalriVanActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // The resulting view model lives as long as this activity's store, so it survives
                // configuration changes of AddTalriVanActivity.
                resolveViewModel(AddRouteViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            4 -> {
                val activity = owner as CommuterRouteDetailActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(CommuterRouteDetailViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            5 -> {
                val activity = owner as DepartureOptionsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(DepartureOptionsViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            6 -> {
                val activity = owner as LastPurchasesActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(LastPurchasesViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            7 -> {
                // The store comes from the owner supplied by the producer, not from the fragment itself
                val viewModelStore = (source as MapFragmentOwnerProvider)().viewModelStore
                // The store was taken from source's owner before this cast, so source is already
                // invoked even if owner turns out to be of the wrong type.
                val fragment = owner as MapFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // No parameters are passed, so the instance is built only from what the scope
                // provides. Another branch resolves the same class from a different owner type.
                resolveViewModel(TripNotesViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            8 -> {
                val activity = owner as MulticardDevaluationLokalnetzSelectionActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(MulticardListViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            9 -> {
                val activity = owner as MulticardOptionsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // This case differs from its neighbours only in the parameter source, which must
                // be a MulticardOptionsAction.
                resolveViewModel(MulticardPurchaseViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as MulticardOptionsAction) as () -> ParametersHolder)
            }

            10 -> {
                val activity = owner as MulticardRefundRequestActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // CicoActionLambda again supplies the parameters, shared in type with most
                // activity cases above.
                resolveViewModel(MulticardRefundRequestViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            11 -> {
                val activity = owner as InteractionCenterGroupActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(InteractionGroupViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as CicoActionLambda) as () -> ParametersHolder)
            }

            12 -> {
                val activity = owner as EditSwissPassTravellerActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // A DeferredProvider is the parameter source here. Cases 17, 19, 21, 23 and 28 use
                // the same type, so one source kind serves several screens.
                resolveViewModel(EditSwissPassTravellerViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as DeferredProvider) as () -> ParametersHolder)
            }

            13 -> {
                val activity = owner as EditTravellerActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // Parameters come from an EditTravellerAction, the only case using that type.
                resolveViewModel(EditTravellerViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as EditTravellerAction) as () -> ParametersHolder)
            }

            14 -> {
                val activity = owner as TravelsDetailsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // The parameters factory is a TravelsDetailsArgsLoader. It is called only when the
                // store holds no TravelReceiptViewModel yet.
                resolveViewModel(TravelReceiptViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as TravelsDetailsArgsLoader) as () -> ParametersHolder)
            }

            15 -> {
                // Source is called and its result must be a ConnectionsFragment, whose store is
                // used. That may be this same fragment or another instance, and the view model is
                // shared with anything else using that fragment's store.
                val viewModelStore = ((source as MapViewModelProvider)() as ConnectionsFragment)
                    .viewModelStore
                val fragment = owner as ConnectionsFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ConnectionsViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            16 -> {
                // As in case 15, but the fragment returned by source must be a
                // LocationHistoryFragment.
                val viewModelStore = ((source as MapViewModelProvider)() as LocationHistoryFragment)
                    .viewModelStore
                val fragment = owner as LocationHistoryFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(LocationHistoryViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            17 -> {
                val activity = owner as BoatCruiseActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(BoatTicketViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as DeferredProvider) as () -> ParametersHolder)
            }

            18 -> {
                val activity = owner as TicketOptionsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // TicketOptionsAction is the parameter source, used only by this case.
                resolveViewModel(TicketsViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as TicketOptionsAction) as () -> ParametersHolder)
            }

            19 -> {
                val activity = owner as TicketShopSpecificTicketActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(SpecificOfferViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as DeferredProvider) as () -> ParametersHolder)
            }

            20 -> {
                val activity = owner as TimetableTicketSummaryActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // TimetableTicketSummaryProvider supplies parameters for TicketOrderViewModel, and
                // the result is kept in the summary activity's store.
                resolveViewModel(TicketOrderViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as TimetableTicketSummaryProvider) as () -> ParametersHolder)
            }

            21 -> {
                val activity = owner as MapTripActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(TripItemViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as DeferredProvider) as () -> ParametersHolder)
            }

            22 -> {
                // Source must return a SavedTripSubmenuFragment. Its store, not necessarily the
                // owner's, keeps the instance.
                val viewModelStore = ((source as MapViewModelProvider)() as SavedTripSubmenuFragment)
                    .viewModelStore
                val fragment = owner as SavedTripSubmenuFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // SessionManager is resolved exactly like the other classes, keyed by class in the
                // given store. Case 26 resolves the same class, so if both ever use one store they
                // get one shared instance.
                resolveViewModel(SessionManager::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            23 -> {
                val activity = owner as TimetableOptionsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(TimetableOptionsViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as DeferredProvider) as () -> ParametersHolder)
            }

            24 -> {
                // The supplier's fragment is read at invoke time, so it must already be set when
                // the view model is first requested.
                val viewModelStore = (source as TimetableFragmentSupplier).fragment.viewModelStore
                val fragment = owner as TimetableTripFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // Cases 24 to 27 share an owner type and store source and differ only in the class
                // resolved. Since store keys differ by class, all four can sit side by side in one
                // store.
                resolveViewModel(RecentTicketsViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            25 -> {
                val viewModelStore = (source as TimetableFragmentSupplier).fragment.viewModelStore
                val fragment = owner as TimetableTripFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // AccessibilityViewModel gets no parameters, so everything it needs must come from
                // the owner fragment's Koin scope.
                resolveViewModel(AccessibilityViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            26 -> {
                val viewModelStore = (source as TimetableFragmentSupplier).fragment.viewModelStore
                val fragment = owner as TimetableTripFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // Same store as cases 24, 25 and 27 when the supplier returns the same fragment,
                // so one SessionManager instance serves all callers using this case.
                resolveViewModel(SessionManager::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            27 -> {
                val viewModelStore = (source as TimetableFragmentSupplier).fragment.viewModelStore
                val fragment = owner as TimetableTripFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // TripNotesViewModel is also resolved in case 7 from a MapFragment owner. Whether
                // the two share an instance depends only on whether their stores are the same.
                resolveViewModel(TripNotesViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            28 -> {
                val activity = owner as TrafficMessageDetailActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // Last explicit case. Parameters come from a DeferredProvider like several cases
                // above.
                resolveViewModel(TrafficMessageDetailViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as DeferredProvider) as () -> ParametersHolder)
            }

            else -> {
                // The fallback branch: the owner must be a TrafficMessageOverviewActivity for
                // every case number not listed above.
                val activity = owner as TrafficMessageOverviewActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // TimetableSupplier provides the parameters here, a type no other branch casts
                // source to.
                resolveViewModel(TrafficMessagesViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, (source as TimetableSupplier) as () -> ParametersHolder)
            }
        }
    }

}
