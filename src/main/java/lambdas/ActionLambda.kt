/*
 * Turns a zero-argument callback into a one-argument function, and kind picks the behaviour. Some
 * kinds just run the callback. Some run it only when an activity result is RESULT_OK. Others turn
 * the incoming Modifier into a clickable Modifier with the button role. p1 is ignored by the plain
 * kinds and cast by the others, so a kind paired with the wrong argument type throws
 * ClassCastException.
 */
package lambdas

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper

/**
 * kind is fixed when the object is built and picks the branch on every invoke; any value outside 0
 * to 10 goes to the last branch.
 */
class ActionLambda(val kind: Int, val callback: () -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 return what the callback returns, while kinds 2, 3, 5 and 7 drop that
            // value and return Unit.
            0 -> callback.invoke()
            1 -> callback.invoke()
            2 -> {
                callback.invoke()
                Unit
            }
            3 -> {
                callback.invoke()
                Unit
            }
            4 -> {
                // Any other result code, such as RESULT_CANCELED, skips the callback but still
                // returns Unit.
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    callback.invoke()
                }
                Unit
            }
            5 -> {
                callback.invoke()
                Unit
            }
            // On click, the callback runs through ActionWrapper with code 11; kind 8 calls it
            // directly, and kind 9 and the last branch use codes 15 and 23.
            6 -> (p1 as Modifier).clickable(
                role = Role.Button,
                onClick = { ActionWrapper(11, { callback() }).invoke() }
            )
            7 -> {
                callback.invoke()
                Unit
            }
            8 -> (p1 as Modifier).clickable(
                role = Role.Button,
                onClick = { callback() }
            )
            9 -> (p1 as Modifier).clickable(
                role = Role.Button,
                onClick = { ActionWrapper(15, { callback() }).invoke() }
            )
            10 -> {
                val result = p1 as ActivityResult
                val obj = callback
                if (result.resultCode == Activity.RESULT_OK) {
                    obj.invoke()
                }
                Unit
            }
            else -> (p1 as Modifier).clickable(
                role = Role.Button,
                onClick = { ActionWrapper(23, { callback() }).invoke() }
            )
        }
    }
}
