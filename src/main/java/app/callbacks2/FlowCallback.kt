/*
 * Bundles several unrelated callbacks in one class. Each method casts `first`, `second` and
 * `third` to the types that method expects, so a FlowCallback built with objects of the wrong
 * types fails with a ClassCastException only when that method runs. `kind` is read only in `b` and
 * `onSuccess`, where it picks between two behaviours. The behaviours are: updating a session from
 * an event and hint, starting a result-launcher activity, tying a future completer to an executor
 * or coroutine, handling a payment-method fragment result, running a scheduler critical section,
 * finishing an in-app review, and publishing store entries.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.o_2
import androidx.appcompat.app.s_2
import com.ralderel.sdk.core.internal.cache.c0_2
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as h_2
import androidx.concurrent.futures.i
import androidx.fragment.app.m0_2
import androidx.lifecycle.i0_2
import androidx.work.l_2
import androidx.work.p_2
import androidx.work.q_2
import callbacks.ActivityConsumer
import ch.mnc.zvv.oneapp.business.abos.BundleParcels
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentMethodUpdate
import ch.mnc.zvv.oneapp.business.traffic.PreferencesCompletionListener
import ch.mnc.zvv.oneapp.models.PaymentMethod
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import app.offer.OfferUtils
import entries.TrackedEntry
import hints.HintLookup
import io.reactivex.rxjava3.subjects.BehaviorSubject as b_2
import io.sentry.H0_2
import io.sentry.SentryLevel as L0_2
import io.sentry.W0_2
import io.sentry.c1_2
import io.sentry.d1_2
import io.sentry.protocol.r_2
import io.sentry.q1_2
import io.sentry.t_2
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.v
import kotlinx.coroutines.z_2
import launcher.LaunchState
import listeners.ResultListener
import listeners.SuccessListener
import runnables.CompleterRunnable
import runnables.JobCancelRunnable
import session.SessionUpdater
import time.DateProvider
import timber.log.Timber
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Bundles several small callbacks in one class; [kind] picks the behaviour
 * where one interface method serves more than one of them.
 */
class FlowCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : SynchronizationGuard.CriticalSection<Any?>,
    i<Any?>,
    SuccessListener,
    m0_2,
    OnCompleteListener<Any?>,
    ActivityConsumer {

    /**
     * Fixes `kind` at 2, so `b` takes its coroutine branch with `first` as the context, `second`
     * as the start mode and `third` as the block.
     */
    constructor(context: CoroutineContext, start: z_2, block: Function2<Any?, Any?, Any?>) : this(context, start, block, 2)

    /**
     * Works out a state, an errored flag, a user agent and an abnormal mechanism from the event in
     * `second` and the hint in `third`, then hands them to `session.c`. With a null session
     * nothing is updated and only an INFO line is logged through the options of the updater in
     * `first`.
     */
    fun updateSession(session: d1_2?) {
        val updater = first as SessionUpdater
        var errored = false
        if (session != null) {
            val event = second as H0_2
            val exceptions = event.t
            var abnormalMechanism: String? = null
            var state: c1_2? = null
            if (exceptions != null) {
                // An unhandled exception marks the session as crashed.
                for (exception in exceptions.a as ArrayList<r_2>) {
                    val mechanism = exception.f
                    if (mechanism != null) {
                        val handled = mechanism.d
                        // Only an explicit false counts as unhandled, and a null flag is skipped.
                        // The loop stops at the first such exception.
                        if (handled != null && !handled) {
                            state = c1_2.Crashed
                            break
                        }
                    }
                }
            }
            // `errored` becomes true for a crash, and also when `event.c()` is true even though no
            // crash state was found.
            if (c1_2.Crashed == state || event.c()) {
                errored = true
            }
            val request = event.d
            val headers = request?.f
            // The header is looked up by the exact lowercase key, so "User-Agent" stored with
            // other casing yields null.
            val userAgent: String? = if (headers != null && headers.containsKey("user-agent")) {
                event.d.f.get("user-agent") as String?
            } else {
                null
            }
            val hint = third as t_2
            val sdkHint = HintLookup.getSdkHint(hint)
            // An abnormal hint replaces a Crashed state set by the loop above and supplies the
            // mechanism string passed to `session.c`.
            if (sdkHint is io.sentry.hints.a_2) {
                abnormalMechanism = sdkHint.c()
                state = c1_2.Abnormal
            }
            // The current date is passed to `session.b` only when `session.c` returns true and the
            // SDK hint is a `q1_2` instance.
            if (session.c(state, userAgent, errored, abnormalMechanism) && q1_2::class.java.isInstance(HintLookup.getSdkHint(hint))) {
                session.b(DateProvider.currentDate())
            }
            // Returning here keeps the null-session log line below from running for a real
            // session.
            return
        }
        (updater.options as W0_2).logger.log(L0_2.INFO, "Session is null on scope.withSession")
    }

    /**
     * Registers the callback from `second` with the launcher from `first`, then starts
     * ActivityResultLauncherActivity. It puts the intent from `third` under extra `u` and the
     * fixed value 1043 under extra `v`.
     */
    override fun accept(o: Any?) {
        val launcher = first as com.ralderel.sdk.core.internal.ui.utils.a_2
        val callback = second as com.ralderel.sdk.core.internal.webview.t_2
        val data = third as Intent
        val activity = o as Activity
        // The flag is set before the activity is started, so it is already true by the time
        // `startActivity` is called.
        LaunchState.resultPending = true
        // The add is made while holding the launcher's monitor, so other code that locks the same
        // object sees the set either before or after the add.
        synchronized(launcher) {
            (launcher.target as HashSet<Any?>).add(callback)
        }
        val intent = Intent(activity, ActivityResultLauncherActivity::class.java)
        intent.addFlags(268468224)
        intent.putExtra(ActivityResultLauncherActivity.u, data)
        intent.putExtra(ActivityResultLauncherActivity.v, 1043)
        activity.startActivity(intent)
    }

    /**
     * Attaches work to the completer and returns a value chosen by `kind`: the string in `second`
     * for kind 1, otherwise the result of the coroutine launch.
     */
    override fun b(completer: h_2<Any?>): Any? {
        when (kind) {
            1 -> {
                // Runs the block on the executor unless the future was cancelled first.
                val cancelled = AtomicBoolean(false)
                // The listener is added before the runnable is queued, so a cancel that comes
                // first still sets the flag the runnable checks. If `completer.c` is null, no
                // listener is added and the flag stays false.
                val listener = p_2(cancelled, 0)
                val executor = l_2.INSTANCE
                val future = completer.c
                if (future != null) {
                    future.addListener(listener, executor)
                }
                val runnable = CompleterRunnable(cancelled, completer, third as () -> Any?, 3)
                (first as s_2).execute(runnable)
                return second as String?
            }
            else -> {
                // Cancels the job when the future is cancelled, then launches the block.
                val jobKey = v.b
                val context = first as CoroutineContext
                // The job is null when the context holds no job, and JobCancelRunnable then
                // receives null.
                val job = context[jobKey] as f0_2?
                val cancelJob = JobCancelRunnable(job, 17)
                val executor = l_2.INSTANCE
                val future = completer.c
                if (future != null) {
                    future.addListener(cancelJob, executor)
                }
                val scope = kotlinx.coroutines.A_2.c(context)
                val block = q_2(third as Function2<Any?, Any?, Any?>, completer, null)
                // Launches the block in a scope built from the same context, using the start mode
                // from `second`.
                return kotlinx.coroutines.A_2.w(scope, null, second as z_2, block, 1)
            }
        }
    }

    /**
     * Reads the payment method from a fragment result. Below API 33 it uses the untyped
     * `getParcelable`, and from API 33 on it uses the BundleParcels helper. A missing method ends
     * the call with no dialog and no update.
     */
    override fun e(bundle: Bundle, key: String) {
        val viewModel = second as CicoViewModel
        val activity = third as o_2
        val method = (if (Build.VERSION.SDK_INT < 33) {
            bundle.getParcelable<Parcelable>("BUNDLE_PAYMENT_METHOD")
        } else {
            BundleParcels.getPaymentMethod(bundle) as Parcelable?
        }) as PaymentMethod?
        if (method != null) {
            val host = first as o_2
            // The dialog is created first and passed into PaymentMethodUpdate. The update runs in
            // the host's lifecycleScope, so it is cancelled when the host's lifecycle is
            // destroyed.
            val dialog = OfferUtils.showErrorDialog(host, null)
            kotlinx.coroutines.A_2.w(host.lifecycleScope, null, null, PaymentMethodUpdate(viewModel, method, dialog, activity, null), 3)
        }
    }

    /**
     * Delegates to `DefaultScheduler.a` with the scheduler, transport context and event, and
     * returns its value as the result of the guarded section.
     */
    override fun execute(): Any? {
        val transportContext = second as TransportContext
        return DefaultScheduler.a(first as DefaultScheduler, transportContext, third as EventInternal)
    }

    /**
     * On success it launches the review flow with the task's ReviewInfo and chains a preferences
     * listener built with argument 1. On failure it only logs the exception.
     */
    override fun onComplete(task: Task<Any?>) {
        val reviewManager = first as ReviewManager
        val activity = second as o_2
        val preferences = third as SharedPreferences
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result as ReviewInfo)
                .addOnCompleteListener(PreferencesCompletionListener(preferences, 1))
            return
        }
        val exception = task.exception
        Timber.c.c(exception, "In-app review error.")
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Reads the entry for `key` while holding the store's lock, then emits it wrapped in
            // an Optional, which is empty when the key has no entry. The listener is called only
            // after the emit.
            3 -> {
                val store = first as c0_2
                val key = second as String?
                val listener: ResultListener = third as SuccessListener
                var entry: TrackedEntry?
                synchronized(store) {
                    entry = (store.e as HashMap<*, *>)[key] as TrackedEntry?
                }
                (store.f as b_2<Any?>).onNext(Optional.ofNullable(entry))
                listener.onSuccess(null)
                return
            }
            else -> {
                val store = first as c0_2
                val entry = second as TrackedEntry
                // Marks the entry inactive. An empty Optional is emitted only when `third` is this
                // very instance: the check is `===`, so an equal but distinct entry emits nothing.
                entry.active.d(false)
                if ((third as TrackedEntry?) === entry) {
                    (store.f as b_2<Any?>).onNext(Optional.empty<Any>())
                }
                return
            }
        }
    }
}
