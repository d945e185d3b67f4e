package app.compose.screens

/** A screen the chat can be sent to, by its route name. */
class ScreenRoute(val route: String)

/** The chat's screen routes. */
object Screens {
    /** Shown when a conversation could not be opened. */
    @JvmField
    val FAILED = ScreenRoute("failed")
}
