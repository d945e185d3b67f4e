package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper

/**
 * Stop and favourite lists are forwarded to whichever known subclass this is. Other subclasses
 * observe but drop the items.
 */
abstract class RequestActivity : DependencyContainer() {
    /**
     * The view model is built on first access, which happens in onCreate.
     */
    private val lazyViewModel = lazy { ViewModelFactory(this).create(StopListViewModel::class.java) }
    val viewModel: StopListViewModel by lazyViewModel

    val accessibilityManager: AccessibilityManager by AppHelpers.lazyResolve(AccessibilityManager::class.java)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    open lateinit var request: StopRequestType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers follow this activity's lifecycle. Each emission rebuilds the whole item list.
        viewModel.recentAndFavorites.observe(this, ObserverWrapper(stops = {
            val itemViewModels = it.map { item -> StopListItem(context = this, stop = item) }
            (this as? StationListActivity)?.submitFavorites(list = itemViewModels)
            (this as? RequestStationListActivity)?.submitFavorites(list = itemViewModels)
            (this as? FavoriteActivity)?.submitFavorites(list = itemViewModels)
        }, 2))
        viewModel.stops.observe(this, ObserverWrapper(stops = {
            val itemViewModels = it.map { item -> StopListItem(context = this, stop = item) }
            (this as? StationListActivity)?.submitStops(list = itemViewModels)
            (this as? RequestStationListActivity)?.submitStops(list = itemViewModels)
            (this as? FavoriteActivity)?.submitStops(list = itemViewModels)
        }, 2))
    }
}
