package keyevents

import android.view.KeyEvent

/** Argument checks for the key events the chat modal sends. */
object KeyEventChecks {
    /** Fails unless [action] is one of KeyEvent's actions (down, up, multiple). */
    @JvmStatic
    fun checkAction(action: Int, name: String) {
        require(action in KeyEvent.ACTION_DOWN..KeyEvent.ACTION_MULTIPLE) { "Invalid key event $name: $action" }
    }
}
