/*
 * Each instance acts as one of many small functions, chosen by the integer kind fixed at
 * construction. Most kinds treat the argument as a Compose semantics receiver and mark the node as
 * a heading. Some hide the node from accessibility services, and some leave it unchanged and
 * return Unit. The rest act as predicates returning Boolean or as a Float transform. Callers must
 * pass the argument type their kind expects, because each branch casts with as and throws
 * ClassCastException on a mismatch.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import com.zalririx.sdk.api.domains.companion.Companion

@OptIn(ExperimentalComposeUiApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
class BonusSemanticsLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            1 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            2 -> {
                // The cast is to a nullable type, so null passes and yields true, as does every
                // LoginMethod except WITH_SWISSPASS_AND_SPM.
                return value as LoginMethod? != LoginMethod.WITH_SWISSPASS_AND_SPM
            }
            3 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            4 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            5 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            6 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            7 -> {
                (value as SemanticsPropertyReceiver)
                return Unit
            }
            8 -> {
                (value as SemanticsPropertyReceiver)
                return Unit
            }
            9 -> {
                (value as SemanticsPropertyReceiver)
                return Unit
            }
            10 -> {
                (value as SheetValue)
                return true
            }
            11 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            12 -> {
                (value as SemanticsPropertyReceiver).invisibleToUser()
                return Unit
            }
            13 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            14 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            15 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            16 -> {
                // Scales the input to three quarters, so 16f becomes 12f and 0f stays 0f.
                return (value as Float) * 0.75f
            }
            17 -> {
                (value as SemanticsPropertyReceiver).invisibleToUser()
                return Unit
            }
            18 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            19 -> {
                (value as Companion)
                return true
            }
            20 -> {
                // Null and empty lists both give false, so [] gives false and a one-element list
                // gives true.
                val collection = value as List<*>?
                return !(collection == null || collection.isEmpty())
            }
            21 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            22 -> {
                (value as SemanticsPropertyReceiver)
                return Unit
            }
            23 -> {
                (value as SemanticsPropertyReceiver)
                return Unit
            }
            24 -> {
                (value as String)
                return Unit
            }
            25 -> {
                (value as String)
                return Unit
            }
            26 -> {
                (value as String)
                return Unit
            }
            27 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            28 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            else -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
        }
    }
}
