/*
 * Action that does nothing for every id; noOp and noOpSecond are shared instances that differ only
 * by id.
 */
package com.ralderel.sdk.core.internal.ui.composables

internal class NoOpAction(arity: Int, private val id: Int) : () -> Unit {

    override fun invoke(): Unit = when (id) {
        0 -> Unit
        else -> Unit
    }


    companion object {
        val noOp: NoOpAction = NoOpAction(0, 0)
        val noOpSecond: NoOpAction = NoOpAction(0, 1)
    }
}
