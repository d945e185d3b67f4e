package app.callbacks

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import com.ralderel.sdk.core.internal.conversation.ui.MobileIndicatorView
import resource.CobrowsingIndicatorResource
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import androidx.work.impl.model.WorkGenerationalId

// Runs one of several deferred tasks, selected by kind, on up to four captured arguments.
class TaskRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val kind: Int,
) : Runnable {
    /**
     * The kind picks the branch, and each branch casts the four arguments to its own types; a
     * caller that pairs a kind with wrongly typed arguments gets a ClassCastException here.
     */
    override fun run() {
        when (kind) {
            // The check-in SDK's static step W6_2.a(executor, iterator, W6_2, callback) exists nowhere
            // in the tree and no caller builds kind 0.
            0 -> throw UnsupportedOperationException("kind 0: check-in SDK step W6_2.a is not available")

            // schedule() posts this same work (its private lambda) to the scheduler's executor.
            1 -> (firstArg as DefaultScheduler).schedule(secondArg as TransportContext, fourthArg as EventInternal, thirdArg as TransportScheduleCallback)

            2 -> {
                // Every listed item gets the work id first; only then is the same list handed on
                // with the database, so the id is already set when Schedulers.schedule runs.
                var list: List<Scheduler> = firstArg as List<Scheduler>
                list.forEach {
                    it.cancel((secondArg as WorkGenerationalId).workSpecId)
                }
                Schedulers.schedule(
                    (thirdArg as Configuration),
                    (fourthArg as WorkDatabase),
                    list
                )
            }

            3 -> {
                val overlay = (secondArg as SupportSessionOverlay)
                val context = (thirdArg as Context)
                val mobileIndicatorObservable = fourthArg as CobrowsingIndicatorResource
                val pair = firstArg as Pair<*, *>
                val isAvatarActive = pair.first
                val isAvatarState = pair.second

                Objects.toString(isAvatarActive)
                Objects.toString(isAvatarState)

                with(overlay) {
                    // This only fills d while it is null, so running this task again leaves an
                    // existing MobileIndicatorView in place.
                    if (avatarComponent == null) {
                        avatarComponent = MobileIndicatorView(
                            context,
                            mobileIndicatorObservable,
                            infoState,
                            dragOffset,
                            avatarState
                        )
                    }
                }
            }

            4 -> {
                val capture = firstArg as AtomicReference<Any>
                val rootView = secondArg as View
                val result = thirdArg as CountDownLatch
                try {
                    // Capacity 1 because exactly one root node is ever added.
                    // The root goes into the list before ViewHierarchyEventProcessor.a fills it
                    // in, and viewHierarchy holds that same list.
                    val viewHierarchy = ViewHierarchyEventProcessor.snapshotViewHierarchy(rootView)
                    // The result is stored before the latch is released, so a thread returning
                    // from await sees it. If anything throws, the latch is not counted down and
                    // the failure is only logged.
                    capture.set(viewHierarchy)
                    result.countDown()
                } catch (t: Throwable) {
                    (fourthArg as ILogger).log(SentryLevel.ERROR, "Failed to process view hierarchy.", t)
                }
            }

            else -> {
                // Every kind other than 0 to 4 lands here.
                val view = firstArg as View
                val canvas = secondArg as Canvas
                val result = thirdArg as CountDownLatch
                try {
                    view.draw(canvas)
                    // The latch is released only after draw returns normally.
                    result.countDown()
                } catch (t: Throwable) {
                    (fourthArg as ILogger).log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", t)
                }
            }
        }
    }
}
