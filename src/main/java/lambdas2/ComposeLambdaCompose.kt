/*
 * ComposeLambda is a two-argument function object whose kind picks one of several callbacks to run
 * on the captured value. Kinds 0, 8, 9, 13 and 25 answer non-UI callbacks: a delimiter search, a
 * lifecycle event, a time-picker result, a last-purchases action and a fragment result. Every
 * other kind treats its first argument as the Composer and draws, through Content, a screen or
 * card chosen by the same kind from the captured model. Both captured and the arguments are cast
 * by kind, so a caller must pair each kind with the matching types or the call throws
 * ClassCastException.
 */
package lambdas2

import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import org.koin.java.KoinJavaComponent
import androidx.lifecycle.Lifecycle
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.DrawerProductLeistung
import ch.mnc.zvv.oneapp.business.abos.DrawerProductTicket
import ch.mnc.zvv.oneapp.business.bonus.BonusScreen
import ch.mnc.zvv.oneapp.business.bonus.BonusDetails
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentScreen
import ch.mnc.zvv.oneapp.business.cico.CicoScreen
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteSheet
import ch.mnc.zvv.oneapp.business.home.LastPurchasesAction
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesLambda
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.business.home.LastPurchasesViewModel
import ch.mnc.zvv.oneapp.business.home.LeistungPurchaseItem
import ch.mnc.zvv.oneapp.business.home.NoOp
import ch.mnc.zvv.oneapp.business.home.OpenPurchase
import ch.mnc.zvv.oneapp.business.home.OpenPurchaseWithFlag
import ch.mnc.zvv.oneapp.business.home.OpenShop
import ch.mnc.zvv.oneapp.business.home.Reload
import ch.mnc.zvv.oneapp.business.home.ShowMulticard
import ch.mnc.zvv.oneapp.business.home.ShowProduct
import ch.mnc.zvv.oneapp.business.home.IncidentListCard
import ch.mnc.zvv.oneapp.business.home.StatusIncidentCard
import ch.mnc.zvv.oneapp.business.home.views.HomeQuickTabs
import ch.mnc.zvv.oneapp.business.home.views.HomeScreen
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.showStopTime
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.showSavedTrip
import ch.mnc.zvv.oneapp.business.map.StationDetailContent
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketNavigator
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsComposables
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import app.compose.screens.AppUtils
import ch.mnc.zvv.oneapp.business.multicards.MulticardFragment
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry
import ch.mnc.zvv.oneapp.business.tickets.TicketsScreen
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.StatusIncident
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlin.jvm.internal.Ref
import java.time.LocalTime

// Two-argument callbacks; [kind] selects which one runs on [captured].
class ComposeLambda(
    val captured: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The first argument is dropped, and kind comes before captured here, the reverse of the
     * primary constructor's order.
     */
    constructor(ignored: Int, kind: Int, captured: Any?) : this(captured, kind)

    /**
     * Callback kinds return Unit, kind 0 returns a Pair or null, and the drawing branch returns
     * Unit.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? = when (kind) {
        // Next delimiter char at or after the start index, as (index, length 1)
        0 -> {
            val sequence = param1 as CharSequence
            val startIndex = param2 as Int
            // Case-sensitive search for any captured char from startIndex on: with "a,b;c", chars
            // ',' and ';' and start 2, the match is ';' at index 3, giving Pair(3, 1); a start
            // past the end finds nothing and gives null.
            val index = sequence.indexOfAny(captured as CharArray, startIndex, false)
            if (index < 0) null else Pair(index, 1)
        }
        8 -> {
            // Kind 8 is a lifecycle observer's (source, event) callback, so the source in param1
            // is ignored.
            val event = param2 as Lifecycle.Event
            val state = captured as Ref.ObjectRef<*>
            // Only ON_RESUME refreshes the flag, from the "be out enabled" preference, with false
            // when it is missing; other events leave the state as it is. The Ref's element is read
            // at event time and must hold a MutableState<Boolean>.
            if (event == Lifecycle.Event.ON_RESUME) {
                @Suppress("UNCHECKED_CAST")
                (state.element as MutableState<Boolean>).value =
                    (KoinJavaComponent.get(SharedPreferences::class.java, null) as SharedPreferences)
                        .getBoolean("be out enabled", false)
            }
            Unit
        }
        9 -> {
            val time = param1 as LocalTime
            val dateMillis = param2 as Long
            val sheet = captured as AddCommuterRouteSheet
            // The save callback runs before dismiss, so it gets the picked time and date while the
            // sheet is still shown.
            sheet.onSaveSelection.invoke(time, dateMillis)
            sheet.dismiss()
            Unit
        }
        13 -> {
            // Kind 13 takes the view model first and the action second; each action type below
            // maps to one navigation or reload.
            val vm = param1 as LastPurchasesViewModel
            val action = param2 as LastPurchasesAction
            val activity = captured as LastPurchasesActivity
            when (action) {
                is ShowMulticard -> {
                    // The scroll target travels as an extra so the multicards screen can scroll to
                    // that entry.
                    val extras = arrayOf<Pair<String, Any?>>(Pair("BUNDLE_MFK_TAT_TO_SCROLL_TO", action.tatToScrollTo))
                    val intent = Intent(activity, MyMulticardsActivity::class.java)
                    intent.putExtras(bundleOf(*extras))
                    activity.startActivity(intent)
                }
                is Reload -> activity.registerJob(
                    activity.lifecycleScope.launchCatching(
                        { vm.loadPurchases() },
                        LastPurchasesLambda(activity, 2),
                    ),
                    null,
                )
                is OpenShop -> {
                    // The shop opens with an empty bundle, so it starts without preselection.
                    val extras = arrayOf<Pair<String, Any?>>()
                    val intent = Intent(activity, ShopMulticardsActivity::class.java)
                    intent.putExtras(bundleOf(*extras))
                    activity.startActivity(intent)
                }
                // A bought abo or pass opens its product detail, as LastPurchasesActivity does; the
                // flag is the product's renewed-by-another-abo mark.
                is OpenPurchaseWithFlag -> (action.purchase as? LeistungPurchaseItem)?.let { activity.openLeistung(it, action.flag) }
                is OpenPurchase -> (action.purchase as? LeistungPurchaseItem)?.let { activity.openLeistung(it, false) }
                is ShowProduct -> {
                    // The product is wrapped as a ticket with its flag set to false, and the
                    // traveller goes with it.
                    val extras = arrayOf<Pair<String, Any?>>(
                        Pair("BUNDLE_PRODUCT", DrawerProductTicket(action.product, false)),
                        Pair("BUNDLE_TRAVELLER", action.traveller),
                    )
                    val intent = Intent(activity, DrawerProductDetailActivity::class.java)
                    intent.putExtras(bundleOf(*extras))
                    activity.startActivity(intent)
                }
                is NoOp -> Unit
            }
            Unit
        }
        25 -> {
            // Kind 25 is a fragment result callback (request key, bundle); the key in param1 is
            // ignored.
            val bundle = param2 as Bundle
            val fragment = captured as MulticardFragment
            // Below API 33 the deprecated typed getter is used, from 33 on BundleCompat's
            // class-checked one; both give null when the key is absent.
            val travellers: ArrayList<Traveller>? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<Traveller>("BUNDLE_TRAVELLERS")
            } else {
                BundleCompat.getParcelableArrayList(bundle, "BUNDLE_TRAVELLERS", Traveller::class.java)
            }
            // Without a traveller list nothing is updated, even when dog or bike counts are
            // present; missing counts become 0.
            if (travellers != null) {
                fragment.viewModel.updateTravellers(travellers, bundle.getInt("BUNDLE_DOGS", 0), bundle.getInt("BUNDLE_BIKES", 0))
            }
            Unit
        }
        else -> {
            // Any kind the branches above do not name arrives here, whatever it is; param2 is
            // ignored and 1 is passed as the changed flags. Kinds that Content does not handle
            // draw nothing.
            content(param1 as Composer, 1)
            Unit
        }
    }

    /**
     * A composable lambda with no parameters is held as a function of (Composer, Int), so invoke,
     * which is not composable itself, can call it with the Composer it was handed.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    @Composable
    fun Content() {
        // Captured is cast to the model each kind needs; kinds without a branch emit no UI.
        when (kind) {
            // Kinds 2, 3, 10, 14, 15, 17, 19, 26, 27 and 29 and up re-drew the message text, the
            // kickback event row, the count badge, the traveller item, the home sections, the
            // home sub view, the home promotion, the traveller screen, the simple
            // dialog and the passenger entry row. Those composables exist nowhere in the tree and
            // no code passes these kinds; ComposeLambda.kt holds their bodies.
            // Kind 1 re-drew abos' ActivationDetailsScreen.DetailsContent, whose only builder of
            // kind 1 is its own restart scope: as a composable it needs no such lambda;
            // so did kind 18, the Overview's commuter routes card (tabs.TabHolderView).
            4 -> {
                BonusScreen(captured as BonusViewModel)
            }
            5 -> {
                BonusDetails(captured as KickbackInfo)
            }
            6 -> {
                PaymentScreen(captured as PaymentViewModel)
            }
            7 -> {
                CicoScreen(captured as CicoViewModel)
            }
            11 -> {
                // The unchecked cast checks only that captured is an ArrayList; its elements are
                // cast where the card reads them.
                IncidentListCard(captured as ArrayList<StatusIncident>)
            }
            12 -> {
                StatusIncidentCard(captured as StatusIncident)
            }
            16 -> {
                HomeQuickTabs.QuickTabContentWithState(captured as HomeViewModel)
            }
            20 -> {
                showSavedTrip(captured as SavedTrip)
            }
            21 -> {
                showStopTime(captured as TripResponse.Stop)
            }
            22 -> {
                TicketsComposables.bindTicketStates(captured as TicketNavigator)
            }
            23 -> {
                AppUtils.timetableMapScreen(captured as TimetableViewModel)
            }
            24 -> {
                // The station detail gets the composition's current context, read at the time of
                // drawing.
                StationDetailContent(captured as PublibikeStation, LocalContext.current)
            }
            28 -> {
                TicketsScreen(captured as BoatTicketViewModel)
            }
        }
    }
}

/**
 * Both purchase actions end here, and a purchase that is not a LeistungPurchaseItem opens nothing.
 * The flag goes into the product wrapper, and the action without a flag always passes false.
 */
private fun LastPurchasesActivity.openLeistung(item: LeistungPurchaseItem, renewedByAnotherAbo: Boolean) =
    startActivity(Intent(this, DrawerProductDetailActivity::class.java).putExtras(bundleOf("BUNDLE_PRODUCT" to DrawerProductLeistung(item.leistung, renewedByAnotherAbo))))
