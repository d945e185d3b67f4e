/*
 * Acts as an RxJava consumer that turns a DownloadManager.Request into an enqueue action. The
 * action runs at once on newer Android versions, or after a storage-permission request on older
 * ones. Before accept runs, the properties set the three slots to the handler, requested URL and
 * cookies. The other constructor and postDispatch reuse the same slots, for a type descriptor or
 * for lifecycle event dispatch through a handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import android.app.DownloadManager
import android.os.Build
import android.os.Handler
import io.reactivex.rxjava3.functions.Consumer
import com.ralderel.sdk.core.internal.ui.utils.CompositeUiHandler
import com.ralderel.sdk.core.internal.utils.CoreState
import com.ralderel.sdk.core.internal.utils.EnqueueDownloadAction
import com.ralderel.sdk.core.internal.utils.m_2
import com.ralderel.sdk.core.internal.webview.PermissionResultCallback
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import androidx.lifecycle.ServiceLifecycleDispatcher.DispatchRunnable

class DownloadConsumer : Consumer<Any> {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    /**
     * Stores the descriptor, its arguments and the enclosing consumer, in that slot order.
     */
    constructor(classifierDescriptor: ClassifierDescriptorWithTypeParameters, arguments: List<*>, outer: DownloadConsumer?) {
        first = classifierDescriptor
        second = arguments
        third = outer
    }

    constructor()

    /** The download handler, read back as [first] by [accept]. */
    var handler: Any?
        get() = first
        set(value) { first = value }

    /** The URL the download was requested for, read back as [second]. */
    var requestedUrl: Any?
        get() = second
        set(value) { second = value }

    /** The cookies sent with the download, read back as [third]. */
    var cookies: Any?
        get() = third
        set(value) { third = value }

    /**
     * Needs first to be the downloader, second and third to be strings, and the value to be a
     * DownloadManager.Request; otherwise the casts throw.
     */
    override fun accept(value: Any) {
        val request = value as DownloadManager.Request
        val stateProvider = CoreState.activityTracker
        val downloader = first as m_2
        val onPermission = EnqueueDownloadAction(second as String, third as String, downloader, request)
        // Newer Android versions need no storage permission for downloads.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            onPermission.invoke(true)
            return
        }
        // On API 29 and below, the action waits for the result of this request, made against the
        // activity currently tracked.
        CompositeUiHandler.getInstance().requestPermissions(
            stateProvider.currentActivity(),
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            1044,
            PermissionResultCallback(onPermission, 2)
        )
    }

    /**
     * Runs any dispatch still pending from a previous call before replacing it, so the earlier
     * event is delivered first, and the new task goes to the front of the queue. Requires first to
     * be a LifecycleRegistry and second a Handler.
     */
    fun postDispatch(event: androidx.lifecycle.Lifecycle.Event) {
        val previous = third as DispatchRunnable?
        previous?.run()
        val task = DispatchRunnable(first as androidx.lifecycle.LifecycleRegistry, event)
        third = task
        (second as Handler).postAtFrontOfQueue(task)
    }

}
