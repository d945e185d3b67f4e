// Stand-in for the Peko permission library (com.markodevcic.peko, renamed here to com.caldetia.peko),
// which no registry serves: only the members the app calls. Requests go through the activity's
// ActivityResultRegistry with ActivityResultContracts.RequestMultiplePermissions.
package com.caldetia.peko

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

object Peko {
    /** The request in progress, null when none is running. */
    val a = AtomicReference<PekoService?>(null)

    /**
     * Requests the permissions not yet granted and suspends until the user answers. A request
     * cancelled by [LifecycleScopeCancellation] stays in progress and is picked up by [resumeRequest].
     */
    suspend fun requestPermissionsAsync(activity: ComponentActivity, vararg permissions: String): PermissionResult {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            return PermissionResult.Granted(permissions.toList())
        }
        val service = PekoService(permissions.toList(), denied)
        check(a.compareAndSet(null, service)) { "Can't request permission while another request in progress" }
        service.attach(activity, launch = true)
        return finish(service)
    }

    /** Waits, with the (possibly recreated) [activity], for the result of the request in progress. */
    suspend fun resumeRequest(activity: ComponentActivity): PermissionResult {
        val service = a.get() ?: throw IllegalStateException("there is no request in progress")
        service.attach(activity, launch = false)
        return finish(service)
    }

    private suspend fun finish(service: PekoService): PermissionResult {
        try {
            val result = service.result.await()
            a.compareAndSet(service, null)
            return result
        } catch (e: CancellationException) {
            if (e !is LifecycleScopeCancellation) {
                a.compareAndSet(service, null)
            }
            throw e
        }
    }
}

/** One permission request; its result arrives through the activity result registry under [KEY]. */
class PekoService(private val requested: List<String>, private val denied: List<String>) {
    val result = CompletableDeferred<PermissionResult>()

    /**
     * Registers for the result with [activity]'s registry; a recreated activity's registry hands
     * over a result that arrived while the request was pending. [launch] shows the system dialog.
     */
    fun attach(activity: ComponentActivity, launch: Boolean) {
        val launcher = activity.activityResultRegistry.register(
            KEY,
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { grants ->
            // A dismissed dialog gives an empty map: every permission asked for counts as refused.
            val refused = denied.filter { grants[it] != true }
            result.complete(
                if (refused.isEmpty()) PermissionResult.Granted(requested)
                else PermissionResult.Denied(refused)
            )
        }
        result.invokeOnCompletion { launcher.unregister() }
        if (launch) {
            launcher.launch(denied.toTypedArray())
        }
    }

    companion object {
        const val KEY = "com.caldetia.peko.request"
    }
}
