/*
 * Each FactoryCreator instance is one Koin definition function, with its kind fixed when it is
 * built. Koin calls invoke on each resolution, and one branch constructs that view model. Most
 * view models take the Android application from the scope. Some also take caller parameters in a
 * fixed order, and a few take other view models resolved from the same scope. Kinds with no branch
 * (11, 17 to 20, and anything above 29) throw.
 */
package creators

import ch.mnc.zvv.oneapp.business.cico.CicoBaseViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoCountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel3
import ch.mnc.zvv.oneapp.business.cico.CicoPhoneVerificationViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.common.LocationViewModel
import ch.mnc.zvv.oneapp.business.common.CommonViewModel
import ch.mnc.zvv.oneapp.business.common.NearbyStopsViewModel
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.RefundViewModel
import ch.mnc.zvv.oneapp.business.common.RelationOfferGroupsViewModel
import ch.mnc.zvv.oneapp.business.common.StopNamesViewModel
import ch.mnc.zvv.oneapp.business.common.WebViewModel
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel
import ch.mnc.zvv.oneapp.business.home.HomeMotdViewModel
import ch.mnc.zvv.oneapp.business.home.LastPurchasesViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.TripDetailViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeScreen
import ch.mnc.zvv.oneapp.business.home.views.main.IncidentsViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionsViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableEventsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Date
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel as MainHomeViewModel

/**
 * Koin definitions of the check-in, common and home view models, selected by [kind]. Parameters
 * are read by position; view models a definition holds come from the scope.
 */
class FactoryCreator(val kind: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * A missing parameter at the index read makes Koin's elementAt throw. Reads typed as nullable
     * accept a null passed in that slot.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // Kinds 0 to 4 need only the application, or nothing at all.
        0 -> CicoPhoneVerificationViewModel(scope.androidApplication())
        1 -> CicoRequirementsViewModel(scope.androidApplication())
        2 -> CicoViewModel()
        3 -> PaymentViewModel()
        4 -> CicoBaseViewModel(scope.androidApplication())
        // Kinds 5 and 6 both expect a CicoJourney as their only parameter.
        5 -> CicoJourneyViewModel(scope.androidApplication(), parameters.elementAt(0, CicoJourney::class))
        6 -> CicoJourneyViewModel3(scope.androidApplication(), parameters.elementAt(0, CicoJourney::class))
        // Parameter 0 is a Date and parameter 1 is any no-argument function.
        7 -> CicoCountdownViewModel(scope.androidApplication(), parameters.elementAt(0, Date::class), parameters.elementAt(1, Function0::class))
        // Parameter 0 must be a Boolean.
        8 -> CommonViewModel(scope.androidApplication(), parameters.elementAt(0, Boolean::class))
        // The parameter order is ProductRefund, NovaSavOffer, String, then a Traveller that may be
        // null.
        9 -> RefundViewModel(
            scope.androidApplication(),
            parameters.elementAt(0, ProductRefund::class),
            parameters.elementAt(1, NovaSavOffer::class),
            parameters.elementAt(2, String::class),
            parameters.elementAt<Traveller?>(3, Traveller::class)
        )
        // A StopRequestType followed by a Stop that may be null.
        10 -> NearbyStopsViewModel(scope.androidApplication(), parameters.elementAt(0, StopRequestType::class), parameters.elementAt<Stop?>(1, Stop::class))
        // Index 0 is read as a raw List, so its element type is not checked here.
        12 -> StopNamesViewModel(scope.androidApplication(), parameters.elementAt(0, List::class))
        // The parameters are a list, an OrderType, a NovaOrder and a second list, in that order.
        13 -> RelationOfferGroupsViewModel(
            scope.androidApplication(),
            parameters.elementAt(0, List::class),
            parameters.elementAt(1, OrderType::class),
            parameters.elementAt(2, NovaOrder::class),
            parameters.elementAt(3, List::class)
        )
        // Two Strings, read at index 0 and index 1.
        14 -> WebViewModel(scope.androidApplication(), parameters.elementAt(0, String::class), parameters.elementAt(1, String::class))
        15 -> LocationViewModel(scope.androidApplication())
        // Seven values: two Booleans, a Stop, a Stop that may be null, a Long and an Int that may
        // be null.
        16 -> DepartureBoardViewModel(
            scope.androidApplication(),
            parameters.elementAt(0, Boolean::class),
            parameters.elementAt(1, Boolean::class),
            parameters.elementAt(2, Stop::class),
            parameters.elementAt<Stop?>(3, Stop::class),
            parameters.elementAt(4, Long::class),
            parameters.elementAt<Int?>(5, Int::class)
        )
        21 -> TimetableViewModel2()
        // The four view models come from the scope, so each one needs its own definition there.
        // The HomeViewModel here is the views.main one, imported as MainHomeViewModel, not the one
        // kind 27 builds.
        22 -> HomeScreen(scope.get(IncidentsViewModel::class), scope.get(PromotionsViewModel::class), scope.get(MainHomeViewModel::class), scope.get(MainScreenViewModel::class))
        // Takes TimetableViewModel2 from the scope rather than building one, so kind 21 must be
        // defined as well.
        23 -> TimetableEventsViewModel(scope.get(TimetableViewModel2::class))
        24 -> TicketsViewModel()
        25 -> DepartureBoardSearchViewModel(scope.androidApplication())
        26 -> LastPurchasesViewModel(scope.androidApplication())
        27 -> HomeViewModel(scope.androidApplication())
        28 -> HomeMotdViewModel(scope.androidApplication())
        // A TripResponse.Trip is the only parameter.
        29 -> TripDetailViewModel(scope.androidApplication(), parameters.elementAt(0, TripResponse.Trip::class))
        else -> throw IllegalArgumentException("No view model definition $kind")
    }
}
