/*
 * Resolves a dependency for one caller, chosen by an integer kind and applied to an untyped
 * target. Most kinds cast the target to a specific activity and ask Koin for a view model backed
 * by that activity's ViewModelStore, default creation extras and Koin scope. Seven branches return
 * the target itself cast to a fragment or sheet type, and kind 25 fetches a HafasRepository from a
 * fragment's Koin scope. Nothing is cached here: each invoke repeats the lookup, and any sharing
 * of instances comes from the ViewModelStore. The file-level opt-in permits the Koin calls marked
 * as internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardStatusViewModel
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.profile.ConfigureAuthenticationActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel5 as ConfigureAuthenticationViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel4 as PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel
import ch.mnc.zvv.oneapp.business.profile.ResettingProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel2
import ch.mnc.zvv.oneapp.business.profile.TravellersActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3 as TravellersViewModel
import ch.mnc.zvv.oneapp.business.profile.TravelsActivity
import ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryFragment
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketSurchargeViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeViewModel
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.timetable.AbstractTripMapFragment
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuFragment
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import ch.mnc.zvv.oneapp.business.traffic.LineSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment

/**
 * The target must be the type its kind expects, and only the cast in each branch checks this
 * pairing. A mismatch throws ClassCastException before any lookup; for example, kind 10 with a
 * SettingsActivity fails at the cast to ProfileActivity. The result is Any, so callers cast it
 * back to the type they asked for.
 */
class MapViewModelProvider(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val activity = target as MapZonesStopsActivity
                // resolveViewModel goes through this store, so repeated calls for the same
                // MapZonesStopsActivity return the instance already held there. That instance
                // survives configuration changes as long as the store does.
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // The view model's own dependencies are resolved from the scope returned for this
                // activity.
                val scope = activity.getKoinScope()
                // Arguments in order: view model class, store, key, extras, qualifier, scope,
                // parameters. A null key uses the store's default key for the class, a null
                // qualifier selects the unqualified definition, and null parameters inject none.
                resolveViewModel(MapViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // Kinds 1, 15, 16, 21, 23 and 26, plus the else branch, do no lookup. They hand back
            // the target itself, now typed by the cast.
            1 -> target as MulticardFragment
            2 -> {
                val activity = target as MyMulticardsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(MulticardStatusViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // Kinds 2 through 14, 17 to 20, 22, 24, 27 and 28 repeat kind 0's four steps, and only
            // the activity type and view model class change. Adding a kind of this sort means
            // copying one block and changing those two names.
            3 -> {
                val activity = target as AddSwissPassManuallyActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(AddSwissPassViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            4 -> {
                val activity = target as InteractionCenterActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(InteractionCenterViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            5 -> {
                val activity = target as InteractionCenterFeedbackActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(InteractionCenterFeedbackViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // SplashActivity resolves ResettingProfileViewModel from the profile package, so the
            // view model class need not share the activity's package or name.
            6 -> {
                val activity = target as SplashActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(ResettingProfileViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // ConfigureAuthenticationViewModel is an import alias of ProfileViewModel5, so Koin
            // and the store see ProfileViewModel5. Kinds 9 and 13 use aliases the same way, for
            // ProfileViewModel4 and ProfileViewModel3.
            7 -> {
                val activity = target as ConfigureAuthenticationActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(ConfigureAuthenticationViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            8 -> {
                val activity = target as KukoActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(KukoViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            9 -> {
                val activity = target as PaymentMethodsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(PaymentMethodsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            10 -> {
                val activity = target as ProfileActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(ProfileViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            11 -> {
                val activity = target as SettingsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // TestTasksActivity resolves ProfileViewModel2 directly, with no alias.
            12 -> {
                val activity = target as TestTasksActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(ProfileViewModel2::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            13 -> {
                val activity = target as TravellersActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(TravellersViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            14 -> {
                val activity = target as TravelsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(SubscriptionProfileViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // Both history fragments are returned unchanged. The cast only fixes the static type
            // the caller receives.
            15 -> target as ConnectionsFragment
            16 -> target as LocationHistoryFragment
            17 -> {
                val activity = target as ShopMulticardsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(MulticardZpassViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // For example, kind 18 with a ShopTicketsActivity yields its
            // ZpassTicketSurchargeViewModel, and a second call on the same activity yields the
            // same instance from its store. A different ShopTicketsActivity instance has its own
            // store and gets its own instance.
            18 -> {
                val activity = target as ShopTicketsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(ZpassTicketSurchargeViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            19 -> {
                val activity = target as ShopTravelcardsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(RelationAboViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            20 -> {
                val activity = target as TicketAlbisDayPassActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(TicketAlbisDayPassViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            21 -> target as TicketFragment
            22 -> {
                val activity = target as TicketZoneUpgradeActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(TicketZoneUpgradeViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            23 -> target as TicketSelectionSheet
            // TimetableTicketSummaryActivity resolves TripSubscriptionViewModel from the home
            // package, another pairing across packages like kind 6.
            24 -> {
                val activity = target as TimetableTicketSummaryActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(TripSubscriptionViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // This is the only branch that returns something other than a view model or the
            // target. HafasRepository is taken straight from the fragment's Koin scope with no
            // qualifier and no parameters, bypassing any ViewModelStore, so its lifetime and
            // sharing follow its Koin definition. If no definition is registered, Koin's get fails
            // with its missing-definition exception.
            25 -> (target as AbstractTripMapFragment).getKoinScope().get(HafasRepository::class, null, null)
            26 -> target as SavedTripSubmenuFragment
            // Kinds 27 and 28 are the last resolving branches, covering the two traffic activities
            // with the same steps as kind 0.
            27 -> {
                val activity = target as LinePushActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(LineSubscriptionViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            // A new TrafficMessageOverviewActivity instance, with a new store, gets a fresh
            // TrafficMessageOverviewViewModel. An instance surviving a configuration change keeps
            // the one it had.
            28 -> {
                val activity = target as TrafficMessageOverviewActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(TrafficMessageOverviewViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            else -> target as TrafficTransportLinesSubscriptionFragment
        }
    }
}
