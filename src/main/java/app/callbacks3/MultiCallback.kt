/*
 * Bundles many callback interfaces into one object whose behaviour is chosen by the integer kind
 * and two untyped slots, target and payload, which each method casts to the types its call site
 * supplies. The Rx consumer path does one of three things: it reports an SDK error to a client and
 * fails a waiting continuation, disposes an observer and then signals success, or logs a
 * visibility change. Other entries connect a cancellable future completer to an executor task, run
 * Sentry-instrumented stream reads and writes, pass fragment-result travellers to a coroutine,
 * capture a view as a bitmap for a Maybe, and filter activities. The fields never change after
 * construction, and a kind paired with the wrong target or payload types fails with
 * ClassCastException at the cast.
 */
package app.callbacks3

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.activity.result.ActivityResultCallback
import app.jsbridge.BaseJsModule
import app.extras.BundleExtras
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import app.sdkcallbacks.SuccessCallback
import app.compose.screens.AppUtils
import app.core.ButtonEnabler
import app.dispatch.LocalizedError
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import sdkerror.SdkError
import functions.ButtonAction
import orientation.OrientationLock
import kotlinx.coroutines.CoroutineScope
import app.bootstrap.LayerPair
import app.bootstrap.ConversationState
import uimodule.UiModule
import events.ApiState
import app.callbacks3.SdkClient
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ralderel.sdk.core.internal.webview.ModalUiState
import com.ralderel.sdk.core.internal.webview.WebViewUIState
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.core.internal.webview.HiddenUiState
import io.sentry.ITransaction
import io.sentry.SentryLevel
import io.sentry.ScopeCallback
import io.sentry.IScope
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import timber.log.Timber

/** The rx callback shapes this class serves: a consumer, a two-argument function and a predicate. */
typealias ItemConsumer = io.reactivex.rxjava3.functions.Consumer<Any>
typealias PairFunction = io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>
typealias ItemPredicate = io.reactivex.rxjava3.functions.Predicate<Any>

// One callback class shared by many call sites; where a method serves several of them, [kind] picks the behaviour.
class MultiCallback : ItemConsumer, PairFunction, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, SuccessCallback, FragmentResultListener, OnCompleteListener<Any?>, SynchronizationGuard.CriticalSection<Any?>, OnCanceledListener, ItemPredicate, ScopeCallback, MaybeOnSubscribe<Any>, ActivityResultCallback<Any?> {

    // Picks the branch in accept, call and onSuccess; the Executor constructor fixes it at 3.
    val kind: Int
    // Its expected type depends on the method: an SdkClient for accept, an Executor for
    // attachCompleter, a View for subscribe, a CoroutineScope for onFragmentResult.
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Same fields as the primary constructor with the arguments reordered, and target typed as
    // SdkClient so those call sites get a compile-time check.
    constructor(payload: Any?, target: SdkClient, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    // Fixes kind at 3 for the completer bridge; a ButtonAction that is not a Kotlin Lambda fails
    // here with ClassCastException, before attachCompleter ever runs.
    constructor(target: Executor, payload: ButtonAction) {
        this.kind = 3
        this.target = target
        this.payload = payload as kotlin.jvm.internal.Lambda<*>
    }

    override fun onActivityResult(value: Any?) {
        // Kind 20's one builder, the payment SDK's PaymentLifecycleObserver, and its StateHolder are not in this build.
        throw UnsupportedOperationException("MultiCallback kind 20: the payment SDK's app-switch result handling is not in this build")
    }

    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val event = value as SdkError
                // The command is posted even when payload is null, so the client reacts although
                // no coroutine is waiting.
                val command = UiCommand(7)
                (target as SdkClient).post(command)
                val request = payload as LiveChatErrorHandler?
                if (request != null) {
                    val errorType = event.errorType
                    val message = event.message
                    Timber.e("$errorType: $message")
                    // The waiting caller receives LocalizedError(2), not the SdkError; the
                    // SdkError's type and message reach only the log line above.
                    val failure = Result.failure<Nothing>(LocalizedError(2))
                    request.continuation.resumeWith(failure)
                }
                return
            }
            2 -> {
                val event = value as ApiState
                // The value is never inspected: disposing the observer before calling onSuccess
                // makes this a one-shot wait on the first ApiState.
                DisposableHelper.dispose(target as io.reactivex.rxjava3.internal.observers.LambdaObserver<*>)
                (payload as SuccessCallback).onSuccess(null)
                return
            }
            else -> {
                val event = value as ApiState
                val bridge: BaseJsModule = payload as UiModule
                // Logs only for state 2 while the client's UI is visible; state 2 with hidden UI,
                // or any other state, does nothing.
                if (event.state == 2 && (target as SdkClient).uiController.getIsUiVisibleValue()) {
                    val webView = bridge.webViewController
                    val visible = true
                    webView.p.logEvent("RalderelUiModule", "visibilityChanged", visible)
                }
                return
            }
        }
    }

    override fun apply(value: Any, other: Any): Any {
        throw UnsupportedOperationException("The conversation state stream and modal-mode options of this combiner are not in this program; nothing here builds this callback")
    }

    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
        val cancelled = AtomicBoolean(false)
        val cancelListener = Runnable { cancelled.set(true) }
        // The direct executor runs the listener on whichever thread cancels, so the flag is set at
        // once without a thread hop.
        val directExecutor = androidx.work.DirectExecutor.INSTANCE
        // With no future on the completer, cancellation is never observed by the task.
        // The cancel listener is registered before the task is submitted, so an early cancel
        // still sets the flag the task reads.
        completer.addCancellationListener(cancelListener, directExecutor)
        // The task receives the same AtomicBoolean that the listener sets, together with the
        // completer it settles.
        val task = ButtonEnabler(cancelled, completer, payload as ButtonAction)
        (target as Executor).execute(task)
        return Unit
    }

    override fun run(scope: IScope) {
        throw UnsupportedOperationException("Sentry's gesture listener binds its transaction in its package-private applyScope; nothing here builds this callback")
    }

    // Kind 16 fills the payload buffer and returns the stream's count, which is -1 at end of
    // stream; kind 17 reads one byte; any other kind writes the payload.
    fun call(): Any {
        return when (kind) {
            16 -> (target as io.sentry.instrumentation.file.SentryFileInputStream).read(payload as ByteArray)
            17 -> {
                val read = (target as io.sentry.instrumentation.file.SentryFileInputStream).read()
                (payload as AtomicInteger).set(read)
                // The raw byte goes into the AtomicInteger and the return value only flags
                // success; for example, end of stream stores -1 and returns 0, and byte 65 stores
                // 65 and returns 1.
                if (read != -1) 1 else 0
            }
            else -> {
                val stream = target as io.sentry.instrumentation.file.SentryFileOutputStream
                val bytes = payload as ByteArray
                stream.write(bytes)
                // OutputStream.write(byte[]) writes the whole array or throws, so the array length
                // is the count written.
                bytes.size
            }
        }
    }

    fun d(): Any? {
        throw UnsupportedOperationException("The three-accessor source of this callback is not in this program")
    }

    override fun onFragmentResult(s: String, bundle: Bundle) {
        val scope = target as CoroutineScope
        val viewModel = payload as CicoViewModel

        var parcelableArrayList: ArrayList<*>?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below Android 13 only the untyped getter exists; the class-typed overload arrived in
            // API 33.
            parcelableArrayList = bundle.getParcelableArrayList<Parcelable>("BUNDLE_TRAVELLERS")
        } else {
            parcelableArrayList = BundleExtras.getTravellers(bundle)
        }

        // A missing key gives null, and then no coroutine starts and the view model keeps its
        // travellers.
        if (parcelableArrayList != null) {
            // Because the update is launched in the target scope, cancelling that scope also
            // cancels the update.
            scope.launch(block = ch.mnc.zvv.oneapp.business.cico.UpdateTravellersCoroutine(viewModel, parcelableArrayList, bundle, null))
        }
    }

    override fun execute(): Any {
        return when (kind) {
            else -> throw UnsupportedOperationException("Uploader's event-store lambdas are private; nothing here builds this callback")
        }
    }

    override fun subscribe(emitter: io.reactivex.rxjava3.core.MaybeEmitter<Any>) {
        val view = target as View
        val activity = payload as Activity

        val tag = view.tag
        // A tag that is not a WebViewUIState throws here, and Maybe.create passes that exception
        // to onError.
        val state = tag as WebViewUIState
        // State HiddenUiState.instance completes the emitter without a value.
        if (state == HiddenUiState.instance) {
            emitter.onComplete()
            return
        }
        if (state == com.ralderel.sdk.core.internal.webview.InWindowUiState.instance) {
            try {
                val window = activity.window
                // The wrapper callback signals the emitter once the capture finishes, so this
                // branch returns without signalling it directly.
                AppUtils.captureScreenshot(view, window, com.ralderel.sdk.core.internal.ui.utils.BitmapEmitterCallback(emitter as io.reactivex.rxjava3.core.MaybeEmitter<Bitmap>))
                return
            } catch (error: Exception) {
                com.ralderel.sdk.core.internal.utils.SdkLog.error("ScreenshotHelper", error.message.toString())
                // Once the subscriber has disposed, RxJava would send onError to its global error
                // handler, so the error is dropped here.
                if (emitter.isDisposed) {
                } else {
                    emitter.onError(error)
                }
                return
            }
        }
        // Any state other than HiddenUiState.instance, InWindowUiState.instance and ModalUiState.instance returns without signalling the emitter.
        if (!(state == ModalUiState.instance)) {
            return
        }

        // Draws the view synchronously at its current size with 4 bytes per pixel, about 8.3 MB
        // for 1080×1920; a view with zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        emitter.onSuccess(bitmap)
    }

    override fun onCanceled() {
        throw UnsupportedOperationException("The location library's request channel is not in this program")
    }

    override fun onComplete(task: Task<Any?>) {
        throw UnsupportedOperationException("ZVVFCMService registers its own token listener; the token update coroutine of this copy is not in this program")
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            4 -> {
                val result = value as Void?
                (target as LayerPair).first.onSuccess(result)
                val session = payload as ConversationState
                val busy = false
                // Emits false on the session's visibility stream after every kind-4 success.
                session.visible.onNext(busy)
                return
            }
            else -> throw UnsupportedOperationException("The converting listener and its result emitter are not in this program")
        }
    }

    override fun test(value: Any): Boolean {
        val activity = value as Activity
        val webView = payload as WebViewController
        // Passes only a live activity with a web view attached while the client UI is hidden; a
        // finishing activity, or visible UI, is filtered out.
        return !activity.isFinishing && webView.webView != null && !(target as SdkClient).uiController.getIsUiVisibleValue()
    }

}
