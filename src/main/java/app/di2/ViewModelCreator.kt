/*
 * Creates the app's view models for Koin: a ViewModelCreator holds one fixed id and builds the
 * matching type each time Koin resolves it with a scope and call-time parameters. Constructor
 * arguments come from three places: the Application through androidApplication, other registered
 * types through scope.get, and caller values read from the ParametersHolder by position. The
 * positions read here must match the order in which callers pass their values.
 */
package app.di2

import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel2
import ch.mnc.zvv.oneapp.business.home.views.HomeScreen
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.IncidentsViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainSectionViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionsViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModel2
import ch.mnc.zvv.oneapp.business.multicards.MulticardListViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel2
import ch.mnc.zvv.oneapp.business.multicards.MulticardStatusViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionGroupViewModel
import ch.mnc.zvv.oneapp.business.profile.ResettingProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel2
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel4
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel5
import ch.mnc.zvv.oneapp.business.profile.TravelReceiptViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel6
import ch.mnc.zvv.oneapp.business.profile.EditTravellerViewModel
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerViewModel
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.ReceiptType
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.BookingRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.Function2

/**
 * factoryId is set once, so a given instance always builds the same type; the id alone picks the
 * branch in invoke.
 */
class ViewModelCreator(@JvmField val factoryId: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Runs on every resolution, and every branch calls a constructor, so each call returns a new
     * object; the declared result is Any, so the caller's cast decides the type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Ids other than 0..28, 30 and 31 fall through to `else`, which builds the same ProfileViewModel6 as id
        // 23.
        return when (factoryId) {

            0 -> {
                // androidApplication() only works when Koin was started with an Android context;
                // otherwise it throws.
                HomeViewModel2(scope.androidApplication())
            }
            1 -> {
                TripSubscriptionViewModel(scope.androidApplication())
            }

            2 -> {
                IncidentsViewModel(0)
            }
            3 -> {
                CicoViewModel()
            }

            4 -> {
                // Both dependencies are looked up with no qualifier and no parameters, so each
                // needs its own definition reachable from this scope, or scope.get throws.
                HomeViewModel(scope.get(TicketsViewModel::class, null, null), scope.get(CicoViewModel::class, null, null))
            }
            5 -> {
                PromotionsViewModel()
            }
            6 -> {
                MainSectionViewModel()
            }
            7 -> {
                MainScreenViewModel(scope.get(BookingRepository::class, null, null))
            }
            8 -> {
                // Four unqualified lookups run in argument order; the constructor runs only after
                // all four resolve, and if one fails the later ones are never attempted.
                HomeScreen(scope.get(IncidentsViewModel::class, null, null), scope.get(PromotionsViewModel::class, null, null), scope.get(MainSectionViewModel::class, null, null), scope.get(MainScreenViewModel::class, null, null))
            }
            9 -> {
                TimetableViewModel()
            }
            10 -> {
                LiveChatViewModel(scope.androidApplication())
            }

            11 -> {
                MapViewModel2(scope.androidApplication())
            }
            12 -> {
                MapViewModel()
            }

            13 -> {
                // elementAt casts the value at that index; a call with no parameters, or with a
                // value of another type first, fails here before the view model is built.
                val multicard: Multicard = parameters.elementAt(0, Multicard::class)
                MulticardViewModel2(scope.androidApplication(), multicard)
            }
            14 -> {
                MulticardStatusViewModel(scope.androidApplication())
            }
            15 -> {
                val multicard: Multicard = parameters.elementAt(0, Multicard::class)
                MulticardViewModel(multicard)
            }
            16 -> {
                val stop: Stop = parameters.elementAt(0, Stop::class)
                // List::class checks only the erased type, so a list of non-String elements passes
                // here and fails later where an element is used; the expected call is
                // parametersOf(stop, list).
                val list: List<String> = parameters.elementAt(1, List::class)
                MulticardListViewModel(scope.androidApplication(), stop, list)
            }
            17 -> {
                // The offers must come before the order; swapping them fails the List or NovaOrder
                // cast.
                val list: List<NovaOffer> = parameters.elementAt(0, List::class)
                val order: NovaOrder = parameters.elementAt(1, NovaOrder::class)
                MulticardOptionsViewModel(scope.androidApplication(), list, order)
            }

            18 -> {
                AddSwissPassViewModel(scope.androidApplication())
            }
            19 -> {
                InteractionCenterViewModel(scope.androidApplication())
            }
            20 -> {
                val group: Settings.InteractionCenterGroup = parameters.elementAt(0, Settings.InteractionCenterGroup::class)
                InteractionGroupViewModel(scope.androidApplication(), group)
            }
            21 -> {
                InteractionCenterFeedbackViewModel(scope.androidApplication())
            }
            22 -> {
                val response: GetTravelsResponse = parameters.elementAt(0, GetTravelsResponse::class)
                // Three positional values: a call like parametersOf(response, elements, type)
                // lines up with indexes 0, 1 and 2 here.
                val list: List<GetTravelsResponse.TravelElements.TravelElement> = parameters.elementAt(1, List::class)
                val type: ReceiptType = parameters.elementAt(2, ReceiptType::class)
                TravelReceiptViewModel(scope.androidApplication(), response, list, type)
            }
            23 -> {
                ProfileViewModel6(scope.androidApplication())
            }

            24 -> {
                ProfileViewModel4(scope.androidApplication())
            }
            25 -> {
                ResettingProfileViewModel(scope.androidApplication())
            }
            26 -> {
                ProfileViewModel2(scope.androidApplication())
            }
            27 -> {
                ProfileViewModel5(scope.androidApplication())
            }
            28 -> {
                val traveller: Traveller = parameters.elementAt(0, Traveller::class)
                // Boolean::class matches the boxed value a caller passes, so
                // parametersOf(traveller, true) satisfies both reads.
                val booleanValue: Boolean = parameters.elementAt(1, Boolean::class)
                EditTravellerViewModel(scope.androidApplication(), traveller, booleanValue)
            }
            // The parameter holder hands out the screen's SavedStateHandle, made from its extras.
            30 -> MulticardRefundRequestViewModel(scope.androidApplication(), parameters.get())
            // Reads the same index-0 Traveller as id 28 but takes no second value.
            31 -> EditSwissPassTravellerViewModel(scope.androidApplication(), parameters.elementAt(0, Traveller::class))
            else -> {
                ProfileViewModel6(scope.androidApplication())
            }
        }
    }
}
