/*
 * Implements one two-argument function whose behaviour is chosen by id. Ids 0 to 8 build view
 * models, most of them from a dependency resolved out of the scope passed as first. Ids 16, 24 and
 * 25 join two lists, putting second's elements before first's. Ids 18, 20 and 23 act as
 * comparators and return a negative number, zero or a positive number.
 */
package app.viewmodel

import ch.mnc.zvv.oneapp.business.departureboard.TransportElement
import ch.mnc.zvv.oneapp.business.home.BaseViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel4
import ch.mnc.zvv.oneapp.business.profile.ResettingProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryViewModel
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import di.DependencyScope
import params.ParameterList
import shared.resolveDependency
import kotlin.text.Regex
import java.util.Collections

// Shared two-argument lambda; id selects the view model factory, list join or comparator it stands for.
class ScreenFactory(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

  /**
   * The first argument is ignored, so the result behaves the same as ScreenFactory(id).
   */
  constructor(unused: Int, id: Int) : this(id)

  /**
   * Each cast assumes the arguments match id and throws ClassCastException otherwise; an id
   * with no branch throws IllegalArgumentException.
   */
  override fun invoke(first: Any?, second: Any?): Any? = when (id) {
    0 -> ProfileViewModel4(resolveDependency(first as DependencyScope))
    1 -> ResettingProfileViewModel(resolveDependency(first as DependencyScope))
    2 -> ProfileViewModel3(resolveDependency(first as DependencyScope))
    // Only id 3 reads second, taking the element at index 0 of the parameter list as a Traveller.
    3 -> TravellerViewModel(((second as ParameterList).elementAt<Traveller>(0, Traveller::class)) as Traveller)
    4 -> ProfileInfoViewModel(resolveDependency(first as DependencyScope))
    5 -> SubscriptionProfileViewModel(resolveDependency(first as DependencyScope))
    6 -> KukoViewModel(resolveDependency(first as DependencyScope))
    7 -> ConnectionsViewModel(resolveDependency(first as DependencyScope))
    8 -> LocationHistoryViewModel(resolveDependency(first as DependencyScope))
    // For example, first = [a] and second = [b, c] give [b, c, a]; + builds a new list, leaving
    // both inputs as they were.
    16 -> (second as List<Pair<String, String?>>) + (first as List<Pair<String, String?>>)
    18 -> {
      // Compares the names without digits first, then by their numeric part.
      val left = first as TransportElement
      val right = second as TransportElement
      val lhs: String? = left.transportName
      when {
        // A missing name sorts before any present name, and two missing names compare equal.
        lhs == null && right.transportName == null -> 0
        lhs == null -> -1
        right.transportName == null -> 1
        else -> {
          val regex = Regex("[0-9]+")
          // Removing every run of digits turns "S12" and "S3" into "S" and "S", so they tie here
          // and the order falls to what parseDigits returns for each name.
          val digitsResult = regex.replace(lhs, "") compareTo regex.replace(right.transportName, "")
          if (digitsResult == 0) StringUtils.parseDigits(lhs) compareTo StringUtils.parseDigits(right.transportName)
          else digitsResult
        }
      }
    }
    20 -> {
      // Newest first; a missing timestamp counts as 0.
      val leftTime: Long? = (first as BaseViewModel).timestamp
      // The operands are swapped, so a timestamp of 900 sorts before one of 500, because 500
      // compareTo 900 is negative.
      val rightTime: Long? = (second as BaseViewModel).timestamp
      (rightTime ?: 0L) compareTo (leftTime ?: 0L)
    }
    23 -> {
      // Cards still in use come before full or refunded ones; within a group the latest comes first.
      val cardA: Pair<MutableList<Ticket>, Multicard> = first as Pair<MutableList<Ticket>, Multicard>
      val cardB: Pair<MutableList<Ticket>, Multicard> = second as Pair<MutableList<Ticket>, Multicard>
      // A card counts as finished when its ticket list holds exactly 6 entries or it is refunded.
      // Two finished cards are ordered by the later of the last ticket's devaluationTime and
      // savDate, and two active cards by that devaluationTime and purchaseTime.
      when {
        (cardA.first.size == 6 || cardA.second.refunded) && (cardB.first.size == 6 || cardB.second.refunded)
        -> Collections.max(arrayOf(cardB.first.lastOrNull()?.devaluationTime, cardB.second.savDate).filterNotNull()).toLong() compareTo
            // If both values are null, the filtered list is empty and Collections.max throws
            // NoSuchElementException.
            Collections.max(arrayOf(cardA.first.lastOrNull()?.devaluationTime, cardA.second.savDate).filterNotNull()).toLong()
        // When only A is finished, returning 1 places A after B.
        cardA.first.size == 6 || cardA.second.refunded -> 1
        cardB.first.size == 6 || cardB.second.refunded -> -1
        else -> Collections.max(arrayOf(cardB.first.lastOrNull()?.devaluationTime, cardB.second.purchaseTime).filterNotNull()).toLong() compareTo
            Collections.max(arrayOf(cardA.first.lastOrNull()?.devaluationTime, cardA.second.purchaseTime).filterNotNull()).toLong()
      }
    }
    // Ids 24 and 25 give the same concatenation as 16, with second's elements first.
    24 -> (second as List<Any?>) + (first as List<Any?>)
    25 -> (second as List<Any?>) + (first as List<Any?>)
    else -> throw IllegalArgumentException("No lambda $id")
  }
}
