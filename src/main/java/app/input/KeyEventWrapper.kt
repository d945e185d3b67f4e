/*
 * Wraps an Android KeyEvent and delegates equality and hashing to it, so separate wrappers around
 * the same event compare equal.
 */
package app.input

import android.view.KeyEvent

internal class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean =
        other is KeyEventWrapper && keyEvent == other.keyEvent

    override fun hashCode(): Int = keyEvent.hashCode()

    override fun toString() = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
