package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app's services run their work on. */
class CicoBusiness {
    val main: CoroutineDispatcher = Dispatchers.Main
    val background: CoroutineDispatcher = Dispatchers.Default
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val mainDispatcher: CoroutineDispatcher get() = main
}

/** The name the check-in card injects the dispatchers under. */
typealias DispatcherProvider = CicoBusiness
