package navigation

import app.compose.screens.ScreenRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the chat's current screen route; [navigate] moves to another. */
object Navigator {
    private val current = MutableStateFlow<ScreenRoute?>(null)

    val route: StateFlow<ScreenRoute?> = current

    fun navigate(route: ScreenRoute) {
        current.value = route
    }
}
