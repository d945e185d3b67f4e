package app.di2

import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.home.SessionManager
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
import ch.mnc.zvv.oneapp.business.multicards.MulticardPurchaseViewModel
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
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.ReceiptType
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.BookingRepository

import kotlin.jvm.internal.B_2

import r5.n_2

import app.compose.utils.f_2

/**
 * One class serves every definition. `factoryId` picks which object `invoke` builds.
 */
class ViewModelCreator(@JvmField val factoryId: Int) : n_2<R7.a_2, O7.a_2, Any> {

    override fun invoke(scope: R7.a_2, parameters: O7.a_2): Any {
        // Ids outside 0..28 fall through to `else`, which builds the same ProfileViewModel6 as id
        // 23.
        return when (factoryId) {

            0 -> {
                HomeViewModel2(f_2.s(scope))
            }
            1 -> {
                SessionManager(f_2.s(scope))
            }

            2 -> {
                IncidentsViewModel(0)
            }
            3 -> {
                CicoViewModel()
            }

            4 -> {
                // Both dependencies are resolved from the scope by type, not constructed here.
                HomeViewModel(scope.a(B_2.a.b(TicketsViewModel::class.java), null, null), scope.a(B_2.a.b(CicoViewModel::class.java), null, null))
            }
            5 -> {
                PromotionsViewModel()
            }
            6 -> {
                MainSectionViewModel()
            }
            7 -> {
                MainScreenViewModel(scope.a(B_2.a.b(BookingRepository::class.java), null, null))
            }
            8 -> {
                // All four section view models come from the scope, so each follows its own
                // definition rather than a fresh instance made here.
                HomeScreen(scope.a(B_2.a.b(IncidentsViewModel::class.java), null, null), scope.a(B_2.a.b(PromotionsViewModel::class.java), null, null), scope.a(B_2.a.b(MainSectionViewModel::class.java), null, null), scope.a(B_2.a.b(MainScreenViewModel::class.java), null, null))
            }
            9 -> {
                TimetableViewModel()
            }
            10 -> {
                LiveChatViewModel(f_2.s(scope))
            }

            11 -> {
                MapViewModel2(f_2.s(scope))
            }
            12 -> {
                MapViewModel()
            }

            13 -> {
                // Parameters are read by position. The caller must pass them in exactly this order
                // and with these types.
                val multicard: Multicard = parameters.a(0, B_2.a.b(Multicard::class.java))
                MulticardViewModel2(f_2.s(scope), multicard)
            }
            14 -> {
                MulticardStatusViewModel(f_2.s(scope))
            }
            15 -> {
                val multicard: Multicard = parameters.a(0, B_2.a.b(Multicard::class.java))
                MulticardViewModel(multicard)
            }
            16 -> {
                val stop: Stop = parameters.a(0, B_2.a.b(Stop::class.java))
                // Here Stop is at 0 and the list at 1. Id 17 uses the opposite layout, with the
                // list at 0.
                val list: List<*> = parameters.a(1, B_2.a.b(List::class.java))
                MulticardListViewModel(f_2.s(scope), stop, list)
            }
            17 -> {
                val list: List<*> = parameters.a(0, B_2.a.b(List::class.java))
                val order: NovaOrder = parameters.a(1, B_2.a.b(NovaOrder::class.java))
                MulticardPurchaseViewModel(f_2.s(scope), list, order)
            }

            18 -> {
                AddSwissPassViewModel(f_2.s(scope))
            }
            19 -> {
                InteractionCenterViewModel(f_2.s(scope))
            }
            20 -> {
                val group: Settings.InteractionCenterGroup = parameters.a(0, B_2.a.b(Settings.InteractionCenterGroup::class.java))
                InteractionGroupViewModel(f_2.s(scope), group)
            }
            21 -> {
                InteractionCenterFeedbackViewModel(f_2.s(scope))
            }
            22 -> {
                val response: GetTravelsResponse = parameters.a(0, B_2.a.b(GetTravelsResponse::class.java))
                val list: List<*> = parameters.a(1, B_2.a.b(List::class.java))
                // Receipt parameters must be supplied as response, list, type, in that order.
                val type: ReceiptType = parameters.a(2, B_2.a.b(ReceiptType::class.java))
                TravelReceiptViewModel(f_2.s(scope), response, list, type)
            }
            23 -> {
                ProfileViewModel6(f_2.s(scope))
            }

            24 -> {
                ProfileViewModel4(f_2.s(scope))
            }
            25 -> {
                ResettingProfileViewModel(f_2.s(scope))
            }
            26 -> {
                ProfileViewModel2(f_2.s(scope))
            }
            27 -> {
                ProfileViewModel5(f_2.s(scope))
            }
            28 -> {
                val traveller: Traveller = parameters.a(0, B_2.a.b(Traveller::class.java))
                // Uses the boxed Boolean class because the parameter holder stores objects, not
                // primitives.
                val booleanValue: Boolean = parameters.a(1, B_2.a.b(Boolean::class.javaObjectType))
                EditTravellerViewModel(f_2.s(scope), traveller, booleanValue)
            }
            else -> {
                ProfileViewModel6(f_2.s(scope))
            }
        }
    }
}
