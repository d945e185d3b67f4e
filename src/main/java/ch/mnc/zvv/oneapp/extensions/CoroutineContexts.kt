/*
 * Top-level names for the dispatchers in CoroutineHelpers: getMainContext and mainDispatcher give
 * Main, getIoContext and workerContext give IO, and the background and default names give Default.
 */
package ch.mnc.zvv.oneapp.extensions

import kotlin.coroutines.CoroutineContext

fun getMainContext(): CoroutineContext = CoroutineHelpers.mainContext

fun getIoContext(): CoroutineContext = CoroutineHelpers.ioContext

fun backgroundContext(): CoroutineContext = CoroutineHelpers.defaultContext

fun backgroundDispatcher(): CoroutineContext = CoroutineHelpers.defaultContext

fun mainDispatcher(): CoroutineContext = CoroutineHelpers.mainContext

fun workerContext(): CoroutineContext = CoroutineHelpers.ioContext

fun defaultCoroutineContext(): CoroutineContext = CoroutineHelpers.defaultContext
