package ch.mnc.zvv.oneapp.extensions

import kotlin.coroutines.CoroutineContext

fun getMainContext(): CoroutineContext = CoroutineHelpers.mainContext

fun getIoContext(): CoroutineContext = CoroutineHelpers.ioContext

fun backgroundContext(): CoroutineContext = CoroutineHelpers.defaultContext

fun backgroundDispatcher(): CoroutineContext = CoroutineHelpers.defaultContext
