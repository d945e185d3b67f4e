/*
 * Adapts a () -> Any? action to () -> Unit by calling the action and dropping its result.
 */
package com.ralderel.sdk.core.internal.ui.composables

internal class ClickActionWrapper(private val onClickAction: () -> Any?) : () -> Unit {
    override fun invoke() {
        onClickAction.invoke()
    }
}
