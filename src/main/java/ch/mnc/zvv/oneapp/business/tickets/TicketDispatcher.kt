/*
 * Works as one two-argument function whose branch is fixed by caseIndex: it renders the tickets
 * title composable, orders traffic message items, or builds view models. In the factory branches
 * p1 must be a Koin Scope, from which the application is fetched, and p2 a ParametersHolder whose
 * values are read by position, so callers must pass them in the order each constructor reads them.
 * Indices with no branch, such as 29, fall to the traffic lines view model, while 1, 2 and 4 to 6
 * always throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.mnc.zvv.oneapp.business.tickets

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopStateViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.AddRouteViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketSurchargeViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.timetable.TripItemViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLinesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SpecificOffer
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import ch.mnc.zvv.oneapp.models.TripResponse
import app.util.AppHelpers
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketDispatcher(val caseIndex: Int) : Function2<Any?, Any?, Any> {

	/**
	 * The tag is dropped, and only caseIndex decides the branch.
	 */
	constructor(tag: Int, caseIndex: Int) : this(caseIndex)

	override fun invoke(p1: Any?, p2: Any?): Any {

		when (caseIndex) {
			// p1 must be the Composer, and the composable is called with changed flags derived
			// from 1; its Unit result is returned.
			0 -> return (@Composable { TicketsTitle() } as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(1))
			1 -> throw UnsupportedOperationException("The context row composable is not in this program")
			2 -> throw UnsupportedOperationException("The empty tickets state composable is not in this program")
			3 -> {
				// Compare line names without digits first, then by their numeric part
				val name = (p1 as TrafficMessageItem).product.name
				// Both arguments must be TrafficMessageItem, or the casts throw
				// ClassCastException.
				val name1 = (p2 as TrafficMessageItem).product.name
				// Every run of digits is removed, so "S12" and "S5" both become "S" and
				// parseDigits breaks the tie. If it returns 12 and 5, "S5" sorts first, where
				// plain text order would put "S12" first.
				val compareTo = Regex("[0-9]+").replace(name, "")
					.compareTo(Regex("[0-9]+").replace(name1, ""))
				return if (compareTo == 0) {
					StringUtils.parseDigits(name).compareTo(StringUtils.parseDigits(name1))
				} else {
					compareTo
				}
			}
			4 -> throw UnsupportedOperationException("The context header composable is not in this program")
			5 -> throw UnsupportedOperationException("The context footer composable is not in this program")
			6 -> throw UnsupportedOperationException("The context divider composable is not in this program")
			// Returns Unit and ignores both arguments.
			7 -> return Unit
			// Cases 8 to 11 take no arguments, so p1 and p2 are ignored.
			8 -> return ZpassTicketSurchargeViewModel()
			9 -> return MulticardZpassViewModel()
			10 -> return RelationAboViewModel()
			11 -> return ShopStateViewModel()
			// Only p2 is read here, and position 0 must hold the BoatCruise.Item.
			12 -> return BoatTicketViewModel(
				(p2 as ParametersHolder).elementAt(0, BoatCruise.Item::class)
			)
			13 -> return RecentTicketsViewModel(AppHelpers.getKoinApplication(p1 as Scope))
			14 -> return TicketFlagsViewModel(
				AppHelpers.getKoinApplication(
					p1 as Scope
				)
			)
			// Reads four values by position: a list, the NovaOrder, an Int and a second list.
			// Because List::class cannot tell the element types apart, a caller that swaps the two
			// lists passes the type check.
			15 -> return TicketsViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, List::class),
				p2.elementAt(1, NovaOrder::class),
				p2.elementAt(2, Int::class),
				p2.elementAt(3, List::class)
			)
			// Uses the same first two positions as case 15, then a Boolean at 2 and a String at 3.
			16 -> return TicketOptionsViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, List::class),
				p2.elementAt(1, NovaOrder::class),
				p2.elementAt(2, Boolean::class),
				p2.elementAt(3, String::class)
			)
			// Only the first two positions are read, a list and then the NovaOrder, so any further
			// values are ignored.
			17 -> return TicketOrderViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, List::class),
				p2.elementAt(1, NovaOrder::class)
			)
			18 -> return SpecificOfferViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, TicketActionsListener::class),
				p2.elementAt(1, SpecificOffer::class)
			)
			19 -> return TravellerSelectionViewModel2(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, List::class),
				p2.elementAt(1, CicoLimitBase::class)
			)
			20 -> return TicketDetailViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, Ticket::class)
			)
			21 -> return TicketViewModel(
				AppHelpers.getKoinApplication(p1 as Scope)
			)
			22 -> return TimetableViewModel(
				AppHelpers.getKoinApplication(p1 as Scope)
			)
			23 -> return TimetableViewModel2(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, TimetableOptions::class)
			)
			24 -> return TripItemViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, TripResponse.Trip::class),
				p2.elementAt(1, TripResponse.Leg::class)
			)
			25 -> return TripViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, TripResponse.Trip::class),
				p2.elementAt(1, Boolean::class)
			)
			// Built without the Koin application, so p1 is not read.
			26 -> return AccessibilityViewModel()
			27 -> return TrafficMessagesViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, Boolean::class)
			)
			28 -> return TrafficMessageDetailViewModel(
				AppHelpers.getKoinApplication(p1 as Scope),
				(p2 as ParametersHolder).elementAt(0, TrafficMessage::class)
			)
			30 -> return ShopViewModel(AppHelpers.getKoinApplication(p1 as Scope))
			// Looks the route up by type rather than by position, so it may be absent, and the
			// view model then gets null.
			31 -> return AddRouteViewModel((p2 as ParametersHolder).getOrNull(CommuterRoute::class))
			// Unlike case 31, this branch requires the route at position 0.
			32 -> return CommuterRouteDetailViewModel((p2 as ParametersHolder).elementAt(0, CommuterRoute::class))
			else -> return TrafficLinesViewModel(AppHelpers.getKoinApplication(p1 as Scope))
		}
	}
}
