/*
 * Runnable that, when run, starts one of two session operations in the app scope on the IO
 * context. It returns immediately; the chosen operation runs later and receives the callback.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import com.zalririx.sdk.api.Session
import kotlinx.coroutines.launch

/**
 * Runnable that launches the session operation selected by [mode] for the given manager and session.
 */
internal class SessionActionRunnable : Runnable {
    private val mode: Int
    private val owner: ZalririxManager
    private val session: Session
    private val callback: Runnable?

    constructor(owner: ZalririxManager, session: Session, callback: Runnable?, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.session = session
        this.callback = callback
    }

    override fun run() {
        // Only mode 0 selects re-authentication. Every other value, negative ones included,
        // selects the SwissPass sync.
        when (mode) {
            0 -> CoroutineHelpers.appScope.launch(CoroutineHelpers.getIoContext()) {
                ZalririxManager.ReauthMethod(owner, session, callback).run()
            }
            else -> CoroutineHelpers.appScope.launch(CoroutineHelpers.getIoContext()) {
                ZalririxManager.SyncSwissPass(owner, session, callback).run()
            }
        }
    }
}

/**
 * Both names refer to the same class, so code using either one builds the same runnable.
 */
internal typealias ExecuteSessionActionRunnable = SessionActionRunnable
