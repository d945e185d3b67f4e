/*
 * Bundles many small callbacks into one function object: the constructor's kind picks the branch
 * that invoke runs, and invoke casts its single argument to the type that branch expects, so a
 * wrong argument type throws ClassCastException. Side-effect branches return Unit, predicate
 * branches return a Boolean, and kind 24 returns an Int pixel size. Kinds 0, 2, 10 to 12, 16, 17,
 * 21 and 22 do nothing and ignore the argument.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import ch.mnc.zvv.oneapp.business.map.MapMode
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.shop.ShopActivity
import androidx.core.os.bundleOf
import java.time.LocalDate
import kotlin.system.exitProcess

/**
 * Small screen callbacks, the one to run being chosen by [kind].
 */
@OptIn(ExperimentalComposeUiApi::class)
class ScreenCallbacks(val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> Unit
            // True up to and including one month from today, e.g. on 10 March a date of 10 April
            // passes and 11 April fails.
            1 -> (value as LocalDate) <= LocalDate.now().plusMonths(1L)
            2 -> Unit
            3 -> {
                // Open the profile screen without extras
                val activity = value as Activity
                // The empty pair array yields an empty bundle, so the profile screen starts
                // without extras.
                val extras = arrayOf<Pair<String, Any?>>()
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtras(bundleOf(*extras))
                activity.startActivity(intent)
                Unit
            }
            4 -> {
                // The cast only checks for a View; exitProcess then ends the process with status
                // -1 and never returns.
                value as View
                exitProcess(-1)
            }
            5 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            6 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            7 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            8 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            9 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            // Hides the node from accessibility services instead of marking a heading.
            14 -> {
                (value as SemanticsPropertyReceiver).invisibleToUser()
                Unit
            }
            15 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            16 -> Unit
            17 -> Unit
            18 -> {
                ShopActivity.show(value as Activity)
                Unit
            }
            19 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            // True when the list holds at least one item.
            20 -> (value as List<*>).isNotEmpty()
            21 -> Unit
            22 -> Unit
            23 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            // Any non-null value gives 90 dp in pixels; null gives 0.
            24 -> if (value != null) app.util.AppHelpers.dpToPx(90) else 0
            // A null mode is not in the list, so it yields true, like every mode except DEFAULT
            // and ADDRESSPOINT.
            25 -> value as MapMode? !in listOf(MapMode.DEFAULT, MapMode.ADDRESSPOINT)
            // Null yields false here.
            26 -> value as MapMode? in listOf(MapMode.MOBILITY_STATION, MapMode.BIKES_STATIONS)
            27 -> value as MapMode? in listOf(MapMode.DEFAULT, MapMode.DEPARTURE, MapMode.ADDRESSPOINT)
            // True for any value but DEPARTURE_DETAIL, null included.
            28 -> MapMode.DEPARTURE_DETAIL != value as MapMode?
            else -> {
                (value as SemanticsPropertyReceiver).heading()
                // Any kind without its own branch, such as a negative kind or one above 28, ends
                // here and marks a heading.
                Unit
            }
        }
    }
}
