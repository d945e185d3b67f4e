/*
 * Holds the home screen's lazily resolved services and two lazily built flow states, and sets up a
 * load action and a resume task on creation.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.callbacks.SwitchLambda
import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import config.DateConfigInit
import app.util.AppHelpers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class HomeViewModel : ViewModel() {
    var job: Job? = null
    val mHandler = Handler(Looper.getMainLooper())
    val preferencesRepository: Any = AppHelpers.lazyResolve(TicketRepository::class.java)
    /**
     * Holds the SavedTripRepository lazy that loadHomeState casts and refreshes.
     */
    val ticketRepository: Any = AppHelpers.lazyResolve(SavedTripRepository::class.java)
    val appService: Any = AppHelpers.lazyResolve(CicoBusiness::class.java)

    /**
     * Built on the first read of .value, which HomeScreen does when it collects the tickets;
     * savedTripsState uses index 1 of the same FlowLazyInit.
     */
    val ticketsState = lazy(FlowLazyInit(this, 0))

    val savedTripsState = lazy(FlowLazyInit(this, 1))

    val dateConfig = lazy(DateConfigInit(25))

    val loadAction: SwitchLambda

    val lifecycleObserver: HomeResumeTask

    init {
        ((appService as Lazy<*>).value as CicoBusiness).javaClass
        // Reloads the saved trips on the main dispatcher
        val dispatcher = Dispatchers.Main
        // launchHomeStateLoad only starts a coroutine, so load returns before the trips are
        // refreshed.
        val load: suspend (Runnable) -> Unit = { launchHomeStateLoad() }
        CoroutineHelpers
        val jobRef = Ref.ObjectRef<Any?>()
        loadAction = SwitchLambda(dispatcher, jobRef, load, 11)
        lifecycleObserver = HomeResumeTask(this, 9)
    }
}
