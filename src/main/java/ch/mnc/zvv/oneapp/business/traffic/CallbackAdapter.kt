/*
 * Routes many listener and callback interfaces through one class: each method casts target to the
 * type its interface needs and acts on it. kind picks the branch only in accept, execute and
 * run(IScope); the other methods rely on target alone, so a target of the wrong type fails with a
 * ClassCastException when the callback fires. The state these methods touch lives outside the
 * class: the tile lock of a TileCapturer, and the AppHelpers file chooser fields that
 * handleFileChooserResult settles before it finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.traffic

import kotlinx.coroutines.cancel
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.webview.FileUploadService

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import callbacks.SuccessListener
import capture.TileCapturer
import androidx.core.content.ContextCompat
import app.dispatch2.TaggedRunnable
import app.util.AppHelpers
import io.reactivex.rxjava3.functions.Consumer
import uimodule.UiModule

import io.sentry.IScope
import io.sentry.ScopeCallback

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.concurrent.CancellationException

import okhttp3.Call
import okhttp3.EventListener

class CallbackAdapter(@JvmField val target: Any, val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, OnCompleteListener<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, CanvasCompat.CanvasOperation, OnFailureListener,
    Consumer<Any>, ScopeCallback, SuccessListener<Any?>, EventListener.Factory,
    OnApplyWindowInsetsListener {

    /**
     * Fixes kind at 11 and drops the second argument; handleFileChooserResult expects a target of
     * this activity type.
     */
    constructor(activity: ActivityResultLauncherActivity, ignored: Int) : this(activity as Any, 11)

    /**
     * Only kinds 12 to 15 have their own branch. Every other kind goes to the UiModule
     * branch, so value must then be a Boolean.
     */
    override fun accept(value: Any) {
        when (kind) {
            // Kinds 12 and 15 (and the insets listener below) are built by no caller in the tree,
            // and the chat SDK classes they need (the script host, the co-browsing session) exist
            // nowhere.
            12 -> {
                throw UnsupportedOperationException("the chat SDK's script host is not in the tree")
            }
            13 -> {
                val capturer = target as TileCapturer
                val bitmap = value as Bitmap?

                // Capture failed!?
                if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
                    com.ralderel.sdk.core.internal.utils.SdkLog.error("b", "Could not capture a screenshot!")
                    capturer.throttle()
                    capturer.resumeCapture()
                } else {
                    val stream = ByteArrayOutputStream()
                    // The JPEG bytes serve only to compute an MD5 hash that identifies the frame's
                    // content, so two captures with the same pixels at this fixed quality of 0
                    // give the same hash.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream)
                    val hex = TileCapturer.md5Hex(stream.toByteArray())

                    // All tile fields change together under tileLock, and notifyAll wakes any
                    // thread waiting on it. For captures A, A, A: the first A differs from the
                    // label, so it sets the label and firstTiles and clears secondTiles; the
                    // second A matches and finds secondTiles null, so it fills secondTiles; the
                    // third A changes nothing.
                    synchronized(capturer.tileLock) {
                        if (hex != capturer.tileLock.label) {
                            capturer.tileLock.label = hex
                            capturer.tileLock.firstDelivered = false
                            // firstTiles is cut at minScale and secondTiles at jpegQuality, so a
                            // new frame publishes the first set at once and the second set only
                            // when the same frame is captured again.
                            capturer.tileLock.firstTiles = capturer.splitIntoTiles(bitmap, capturer.minScale)
                            capturer.tileLock.secondTiles = null
                            capturer.tileLock.secondDelivered = false
                            (capturer.tileLock as java.lang.Object).notifyAll()
                        } else if (capturer.tileLock.secondTiles == null) {
                            capturer.tileLock.secondTiles = capturer.splitIntoTiles(bitmap, capturer.jpegQuality)
                            (capturer.tileLock as java.lang.Object).notifyAll()
                        }
                    }
                    // Throttle and resume run after the lock is released, on the success path as
                    // on the failure path.
                    capturer.throttle()
                    capturer.resumeCapture()
                }
            }
            // Pushes the Boolean into the BehaviorSubject, which keeps it as the latest value for
            // later subscribers.
            14 -> {
                (target as io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean>).onNext(value as Boolean)
            }
            15 -> throw UnsupportedOperationException("the co-browsing session is not in the tree")
            else -> {
                // The Boolean is passed to logEvent as a visibilityChanged event through the
                // UiModule's web view controller.
                val visible = value as Boolean
                val bridge = target as UiModule
                bridge.webViewController.p.logEvent("RalderelUiModule", "visibilityChanged", visible)
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        throw UnsupportedOperationException("the chat SDK's insets handler is not in the tree")
    }

    fun handleFileChooserResult(result: Any?) {
        val activity = target as ActivityResultLauncherActivity
        val activityResult = result as ActivityResult
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        run {
            val resultUris = ArrayList<Uri>()
            // parseResult gives null when it finds no result, for example for a code other than
            // RESULT_OK; then the single data URI, if there is one, is used instead.
            val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            if (uris != null) {
                resultUris.addAll(uris.asList())
            } else if (data != null && data.data != null) {
                resultUris.add(data.data)
            }
            // Each URI starts FileUploadService on its own, with read permission granted on that
            // URI.
            for (uri in resultUris) {
                val serviceIntent = Intent(activity.applicationContext, FileUploadService::class.java)
                serviceIntent.data = uri
                serviceIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startService(serviceIntent)
            }

            // When URIs were found, the WebView callback receives them once and is cleared, so the
            // null delivery below reaches a callback only when nothing was chosen.
            if (resultUris.isNotEmpty()) {
                val values = resultUris.toTypedArray()
                AppHelpers.filePathCallback?.onReceiveValue(values)
                AppHelpers.filePathCallback = null
            }
            // A code other than cancelled or OK is only logged; the steps after this run the same
            // way for every code.
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    // expected result code, nothing to report
                }
                Activity.RESULT_OK -> {
                    // expected result code, nothing to report
                }
                else -> {
                    com.ralderel.sdk.core.internal.utils.SdkLog.debug(
                        com.ralderel.sdk.core.internal.webview.LogTags.defaultTag,
                        "Received unknown result code for file upload."
                    )
                }
            }

            // just to clear the callback
            AppHelpers.filePathCallback?.onReceiveValue(null)
            AppHelpers.filePathCallback = null

            // chooserActive is reset on every path, including an empty or cancelled choice.
            AppHelpers.chooserActive = false
        }
        // Runs once, after filePathCallback and chooserActive have been settled.
        activity.setResult(activityResult.resultCode)
        // The activity passes the result code on and closes, and pendingRequest is cleared last.
        activity.finish()
        AppHelpers.pendingRequest = null
    }

    override fun create(call: Call): EventListener {
        // Every Call gets the same EventListener instance held in target, so any state it keeps is
        // shared across calls.
        return target as EventListener
    }

    override fun perform(view: View, event: CommandArguments?): Boolean {
        // The accessibility action is answered by the drag handle's own click handling, and its
        // return value becomes the action's result.
        return (target as BottomSheetDragHandleView).performClick()
    }

    /**
     * Draws the whole MaskableFrameLayout into the canvas that CanvasCompat supplies.
     */
    override fun run(canvas: Canvas) {
        (target as MaskableFrameLayout).draw(canvas)
    }

    override fun execute(): Any? {
        // Kinds 2 and 3 return the store's result and kind 4 throws; any other kind treats target
        // as a WorkInitializer and returns null.
        when (kind) {
            2 -> return (target as EventStore).cleanUp()
            3 -> return (target as ClientHealthMetricsStore).loadClientMetrics()
            // Uploader's resetClientMetrics step (a private lambda): no public member runs it alone.
            4 -> throw UnsupportedOperationException("Uploader resets the client metrics in logAndUpdateState")
        }
        // WorkInitializer's scheduling step, run by its public entry (on its executor).
        (target as WorkInitializer).ensureContextsScheduled()
        return null
    }

    /**
     * Any kind other than 18 and 19 copies the scope's current transaction into the ObjectRef, so
     * the code holding that ref can read the transaction after the callback returns.
     */
    override fun run(scope: IScope) {
        when (kind) {
            // LifecycleWatcher's session-start lambda (package-private class, private counter) and
            // SentryGestureListener's clearScope (package-private, private transaction): only
            // Sentry's own lifecycle and gesture callbacks reach them.
            // The value is set only while it is still 0, so the first scope carrying a date
            // fixes it and later calls change nothing.
            18 -> throw UnsupportedOperationException("LifecycleWatcher configures the scope itself")
            19 -> throw UnsupportedOperationException("SentryGestureListener clears the scope itself")
            else -> {
                (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = scope.transaction
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Wraps the failure in a CancellationException and cancels the producer scope with it,
        // which ends the producing coroutine and its channel with that cause.
        val cause: CancellationException = kotlinx.coroutines.CancellationException("Error requesting location updates", e)
        (target as kotlinx.coroutines.channels.ProducerScope<*>).cancel(cause)
    }

    override fun onSuccess(result: Any?) {
        val activity = target as RelativeLayout
        // Empties the layout and hides it with GONE, so it no longer takes up space.
        activity.removeAllViews()
        activity.visibility = View.GONE
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val target = target as ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
        // tabs[position] pairs a drawable resource with a string resource for that tab; a position
        // past the end of tabs throws.
        val tabInfo = target.tabs[position]
        tab.setIcon(ContextCompat.getDrawable(target, tabInfo.first))
        tab.text = target.getString(tabInfo.second)
    }

    override fun onComplete(task: Task<Any?>) {
        // Sets the flag whatever the task's outcome, because the task's result is not checked;
        // apply writes it asynchronously.
        val sp = target as SharedPreferences
        sp.edit().putBoolean("shown in app rating", true).apply()
    }
}
