package backpress

import androidx.activity.OnBackPressedCallback

/** The back callback the chat UI has registered while it is shown in its own window, if any. */
object BackPressRegistry {
    @JvmStatic
    var current: OnBackPressedCallback? = null
}
