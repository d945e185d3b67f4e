package holder

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * The activity result registry and lifecycle that BaseActivity hands to the SwissPass result
 * observer, held weakly, and the launchers the observer registers on that registry.
 */
class ActivityResultHolder(
    val registryRef: WeakReference<ActivityResultRegistry>,
    val lifecycleRef: WeakReference<Lifecycle>,
) {
    var agbLauncher: ActivityResultLauncher<Any?>? = null
    var customTabLauncher: ActivityResultLauncher<Any?>? = null
    var reauthLauncher: ActivityResultLauncher<Any?>? = null
    var defaultBrowserLauncher: ActivityResultLauncher<Any?>? = null
}
