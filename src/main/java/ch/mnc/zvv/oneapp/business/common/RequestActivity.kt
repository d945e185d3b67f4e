/*
 * Base activity that lazily creates a StopSearchViewModel for the subclass's request and forwards
 * its favourite and stop lists to overridable hooks. The factory reads request when the view model
 * is first created, so subclasses must set request before that happens, or the lateinit access
 * throws.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.models.Stop

abstract class RequestActivity : GeolocationActivity() {
    private val lazyViewModel = lazy {
        ViewModelProvider(this, viewModelFactory { initializer { StopSearchViewModel(application, request) } })[StopSearchViewModel::class.java]
    }
    val stopListViewModel: StopListViewModel by lazyViewModel

    val accessibilityManager: AccessibilityManager by AppHelpers.lazyResolve(AccessibilityManager::class.java)

    open lateinit var request: StopRequestType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are bound to this activity's lifecycle. Each list is cast unchecked to
        // List<Stop>, so a wrong element type only fails when an item is used.
        stopListViewModel.favorites.observe(this, ObserverWrapper({
            @Suppress("UNCHECKED_CAST")
            submitFavorites(list = it as List<Stop>)
        }, 2))
        stopListViewModel.stops.observe(this, ObserverWrapper({
            @Suppress("UNCHECKED_CAST")
            submitStops(list = it as List<Stop>)
        }, 2))
    }

    /** Receives each new favourite list; subclasses that show one override this. */
    open fun submitFavorites(list: List<Stop>) {}

    /** Receives each new stop list; subclasses that show one override this. */
    open fun submitStops(list: List<Stop>) {}
}
