package ch.mnc.zvv.oneapp.extensions

import kotlin.coroutines.CoroutineContext

fun getMainContext(): CoroutineContext = mainContext

fun getIoContext(): CoroutineContext = ioContext

fun backgroundContext(): CoroutineContext = defaultContext

fun backgroundDispatcher(): CoroutineContext = defaultContext
