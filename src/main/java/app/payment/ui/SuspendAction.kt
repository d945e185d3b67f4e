package app.payment.ui

import kotlinx.coroutines.CoroutineScope

/** Wraps [block] as a coroutine body that runs it and ignores the scope. */
internal fun suspendAction(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = { block() }
