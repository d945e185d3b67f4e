/*
 * Compose modifier node that wraps each raw key event in a new KeyEventWrapper and passes it to an
 * optional callback, returning false when that callback is unset.
 */
package app.input

import android.view.KeyEvent

import androidx.compose.ui.Modifier.Node

internal class KeyEventModifier : Node(), KeyInterceptor {

    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
    var onPreKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreKeyEvent?.invoke(KeyEventWrapper(event)) ?: false

    override fun onKeyEvent(event: KeyEvent): Boolean = onKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
}
