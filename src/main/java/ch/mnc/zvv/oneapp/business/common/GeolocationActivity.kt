package ch.mnc.zvv.oneapp.business.common

import androidx.activity.ComponentActivity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses implement onLocationReady. Permission results and location state reach this activity
 * through PermissionResultHandler observers.
 */
abstract class GeolocationActivity : BaseActivity2() {
    val locationViewModel: LocationViewModel by viewModel()
    /**
     * Both flags are persisted under these preference keys and default to false.
     */
    var geolocationRefused by BooleanPreference("geolocation refused", false)
    var geoLocActivationAsked by BooleanPreference("ask for geolocalisation activation", false)
    // When set, the permissions are not requested and onLocationReady is called directly
    var pendingPermissions = false
    private var permissionObserverRegistered = false

    abstract fun onLocationReady()

    open fun onPermissionsNotNeeded() {
        // nothing to do
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing in onCreate ties location updates to this activity's lifecycle from the start.
        locationViewModel.locationState.observe(this, ObserverWrapper(PermissionResultHandler(this, 1), 2))
    }

    fun requestLocationPermissions() {
        // The observer is registered on the first call only, even when pendingPermissions returns early, so
        // later calls reuse the same observer instance.
        if (!permissionObserverRegistered) {
            permissionObserverRegistered = true
            locationViewModel.permissionRequester.observe(this, ObserverWrapper(PermissionResultHandler(this, 0), 2))
        }
        if (pendingPermissions) {
            onLocationReady()
            return
        }
        // Notification and fine-location permissions are requested together.
        val permissions = arrayOf(
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        val requester = locationViewModel.permissionRequester.a
        // The requester must already hold a lifecycle owner, otherwise this throws
        // IllegalStateException.
        val owner: LifecycleOwner = requester.a
            ?: throw IllegalStateException("Lifecycle owner not registered")
        val lifecycle = owner.lifecycle
        // A destroyed owner makes the call return silently without requesting anything.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // a request is already running
        if (com.caldetia.peko.Peko.a.get() != null) {
            com.caldetia.peko.LifecycleOwnerScope(owner, com.caldetia.peko.OwnerReset(requester)).launch(
                block = com.caldetia.peko.ResumeBlock(requester, null) as suspend CoroutineScope.() -> Unit
            )
            return
        }
        // Only ComponentActivity and Fragment owners are accepted. Any other owner throws.
        if (owner !is ComponentActivity && owner !is androidx.fragment.app.Fragment) {
            throw IllegalArgumentException("Unsupported lifecycle owner")
        }
        com.caldetia.peko.LifecycleOwnerScope(owner, com.caldetia.peko.OwnerReset(requester)).launch(
            block = com.caldetia.peko.RequestBlock(requester, owner, permissions, null)
                as suspend CoroutineScope.() -> Unit
        )
    }
}
