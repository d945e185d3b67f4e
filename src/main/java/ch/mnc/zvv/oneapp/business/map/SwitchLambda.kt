/*
 * Routes one argument to one of many small, unrelated behaviours chosen by an integer kind fixed
 * at construction. These include setting Compose semantics, writing the TestTasksActivity switch
 * flags, emptiness and null checks, traveller type tests, and turning used places into their
 * stops. Each branch first casts the argument to the type its kind expects, so any other type
 * throws ClassCastException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ch.mnc.zvv.oneapp.business.map

import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UsedPlace

/**
 * Single-argument function whose behaviour is chosen by [kind].
 *
 * @param [kind] An identifier used to distinguish different call-site usages.
 */
class SwitchLambda(@JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Kinds 0 to 28 each have a branch; any other value, negative ones included, takes the
        // else branch, which requires a Traveller and returns false.
        return when(kind) {
            0 -> (p1 as SemanticsPropertyReceiver).heading()
            1 -> (p1 as SemanticsPropertyReceiver).heading()
            // A null filter gives false rather than failing, since the cast is to a nullable type.
            2 -> (p1 as MapZonesFilter?) != null
            3 -> {
                // Kinds that only cast and return Unit still fail fast on a wrong argument type.
                p1 as String
                Unit
            }
            4 -> {
                p1 as String
                Unit
            }
            5 -> (p1 as SemanticsPropertyReceiver).heading()
            6 -> {
                // Kinds 6 to 9 each store the boolean into their own static flag and return Unit.
                TestTasksActivity.switchOn = p1 as Boolean
                Unit
            }
            7 -> {
                TestTasksActivity.switchOn2 = p1 as Boolean
                Unit
            }
            8 -> {
                TestTasksActivity.switchOn3 = p1 as Boolean
                Unit
            }
            9 -> {
                TestTasksActivity.switchOn4 = p1 as Boolean
                Unit
            }
            10 -> (p1 as List<*>).isEmpty()
            // Copies each place's favoriteAt and lastUsed onto its stop, mutating that stop, then
            // collects the stops into a set, so stops that are equal collapse to one entry.
            11 -> (p1 as List<UsedPlace>).map { usedPlace ->
                usedPlace.stop.apply {
                    favoriteAt = usedPlace.favoriteAt
                    lastUsed = usedPlace.lastUsed
                }
            }.toSet()
            12 -> (p1 as Set<*>).isEmpty()
            13 -> {
                p1 as ShopLastPurchases
                Unit
            }
            14 -> {
                p1 as ShopLastPurchases
                Unit
            }
            15 -> (p1 as SemanticsPropertyReceiver).run { role = Role.Button }
            16 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            17 -> (p1 as SemanticsPropertyReceiver).invisibleToUser()
            18 -> {
                p1 as SheetValue
                true
            }
            19 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            // An empty list or one holding only nulls gives false.
            20 -> (p1 as List<*>).any { it != null }
            21 -> (p1 as Traveller).isDog()
            22 -> (p1 as Traveller).isBike()
            23 -> (p1 as MapZonesFilter?) != null
            24 -> (p1 as SemanticsPropertyReceiver).invisibleToUser()
            25 -> (p1 as SemanticsPropertyReceiver).invisibleToUser()
            26 -> (p1 as SemanticsPropertyReceiver).invisibleToUser()
            27 -> (p1 as SemanticsPropertyReceiver).heading()
            28 -> {
                p1 as Traveller
                true
            }
            else -> {
                p1 as Traveller
                false
            }
        }
    }
}
