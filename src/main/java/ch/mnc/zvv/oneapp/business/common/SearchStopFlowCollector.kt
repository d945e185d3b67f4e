package ch.mnc.zvv.oneapp.business.common

import kotlinx.coroutines.CoroutineScope

// collects the view model events for as long as the scope lives
internal fun collectEvents(activity: SearchStopActivity): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.events.collect {
        // Each emitted event triggers one navigation, using its action id and bundle as given.
        activity.navController.navigate(it.actionId, it.bundle)
    }
}
