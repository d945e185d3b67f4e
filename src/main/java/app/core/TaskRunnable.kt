/*
 * Runs one of many unrelated tasks from a single Runnable class, chosen by kind, with three
 * untyped slots that run() casts to the types that branch expects. A mismatched argument therefore
 * fails with ClassCastException only when the task runs. The tasks include emoji metadata loading,
 * fragment effect cleanup, completing a future, starting WorkManager work, fitting a pager's
 * height, payment error dialogs, a drag overlay click, encrypted preference writes and JavaScript
 * evaluation. Any other kind moves a web view into a modal panel window; that branch posts a
 * kind-11 instance of this class to run script on the view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.lifecycle.setViewTreeLifecycleOwner
import android.app.Activity
import android.graphics.PixelFormat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.callbacks3.RetryLogRunnable
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
import app.databinding.TrafficTabsBinding2
import app.support.MultiHelper
import ch.datatrans.payment.exception.AppNotInstalledException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsLambda
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import dialogs.showMessageDialog
import androidx.work.impl.WorkLauncherImpl
import orientation.OrientationLock
import app.bootstrap.CacheDirProcessor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import webcallbacks.IgnoreJsResult
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable shared by several call sites; [kind] selects which task [run] performs.
 */
class TaskRunnable : Runnable {
    /**
     * Kinds 0 to 11 each have a branch; every other value runs the modal web view branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind 4; run() then completes the completer with the result of block unless the flag is
     * already set.
     */
    constructor(cancelled: AtomicBoolean, completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>, block: () -> Any?) {
        this.kind = 4
        this.first = cancelled
        this.second = completer
        this.third = block
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val loaderOwner = first as MetadataRepoLoader
                val callback = second as MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // Only exceptions that load throws synchronously are caught here; they go to
                    // callback.onFailed, and the executor is then shut down, which happens only on
                    // this failure path.
                    loaderOwner.load(callback)
                } catch (th: Throwable) {
                    callback.onFailed(th)
                    executor.shutdown()
                }
            }
            1 -> {
                val container = first as ViewGroup
                val controller = third as androidx.fragment.app.SpecialEffectsController.Effect
                // The view's pending transition on the container is ended before the effect is
                // cancelled against that same container.
                container.endViewTransition(second as View)
                controller.cancel(container)
            }
            2 -> {
                throw UnsupportedOperationException("DefaultSpecialEffectsController.TransitionEffect and Fragment.getEnterTransitionCallback are not public")
            }
            3 -> {
                val completer = second as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                val block = third as () -> Any?
                if (!(first as AtomicBoolean).get()) {
                    try {
                        completer.set(block.invoke())
                    } catch (th: Throwable) {
                        // A throw from block becomes the future's failure instead of escaping
                        // run().
                        completer.setException(th)
                    }
                }
            }
            4 -> {
                val completer = second as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                val block = third as () -> Any?
                if (!(first as AtomicBoolean).get()) {
                    try {
                        completer.set(block.invoke())
                    } catch (th: Throwable) {
                        completer.setException(th)
                    }
                }
            }
            5 -> {
                throw UnsupportedOperationException("WorkManager's Processor.onExecuted is private: no public member runs it")
            }
            6 -> {
                (first as WorkLauncherImpl).processor.startWork(second as androidx.work.impl.StartStopToken, third as androidx.work.WorkerParameters.RuntimeExtras)
            }
            7 -> {
                val activity = first as LinePushActivity
                val binding = second as TrafficTabsBinding2
                val view = third as View
                val pager = binding.pager
                // Heights are cached per page index; a cached value is used without measuring, and
                // a measured height is not written back to the cache here.
                val cached = activity.tabCache[pager.currentItem] as Int?
                var height: Int
                if (cached != null) {
                    height = cached
                } else {
                    // The view is measured at its current width, exactly, with unbounded height,
                    // so measuredHeight is the content's natural height.
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    height = view.measuredHeight
                    val scrollView = binding.scrollView
                    val visibleBottom = scrollView.height - scrollView.paddingBottom
                    val tabCard = binding.tabCard
                    val tabCardTop = tabCard.y.toInt()
                    // This is the space from the bottom of the tab card to the visible bottom of
                    // the scroll view. For example, a scroll height of 1000 with bottom padding 40
                    // and a card at y 200 with height 100 gives 660, so content of 500 is raised
                    // to 660 and content of 800 keeps 800.
                    val minHeight = visibleBottom - (tabCard.height + tabCardTop)
                    if (height < minHeight) {
                        height = minHeight
                    }
                }
                // Setting layoutParams requests a new layout, so they are reassigned only when the
                // height actually changes.
                if (pager.layoutParams.height != height) {
                    val layoutParams = pager.layoutParams
                    layoutParams.height = height
                    pager.layoutParams = layoutParams
                }
            }
            8 -> {
                val transactionException = first as TransactionException
                val activity = second as BaseActivity
                // The app-not-installed case is checked first, so it wins even when the payment
                // method type also matches.
                if (transactionException is AppNotInstalledException) {
                    activity.showMessageDialog(2131951793)
                } else if (PaymentMethodType.CEMBRA_PAY == transactionException.paymentMethodType) {
                    val detail = third as String
                    // The detail text is formatted into the message, and the same text goes to a
                    // kind-8 TicketsLambda, which is invoked with BUTTON_POSITIVE when the dialog
                    // action fires.
                    val message = activity.getString(2131951792, detail)
                    activity.showMessageDialog(message, onAction = { TicketsLambda(8, detail, activity).invoke(android.content.DialogInterface.BUTTON_POSITIVE) })
                } else {
                    activity.showMessageDialog(2131951791)
                }
            }
            9 -> {
                val overlay = first as com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
                val activity = second as Activity
                val event = third as com.ralderel.sdk.core.internal.ui.dragabble.DragEvent
                overlay.dragController.hide(activity, null, null)
                // The event must be END_DRAG or this cast throws; the overlay is hidden first, and
                // then its click handler gets the point where the drag ended.
                val sourceData = (event as com.ralderel.sdk.core.internal.ui.dragabble.DragEvent.END_DRAG).point
                overlay.onClick.invoke(sourceData)
            }
            10 -> {
                // The encrypted preferences are created again on every run; a null value removes
                // the key, any other value is stored, and both are written with apply().
                val preferences = (first as MultiHelper).createEncryptedPreferences()
                val key = third as String
                val value = second as String?
                if (value == null) {
                    val editor = preferences.edit()
                    editor.remove(key)
                    editor.apply()
                } else {
                    val editor = preferences.edit()
                    editor.putString(key, value)
                    editor.apply()
                }
            }
            11 -> {
                val webView = first as com.ralderel.sdk.core.internal.webview.RalderelWebView
                val jsCode = second as String
                // WebView calls must run on the UI thread, which the modal branch ensures by using
                // post(); the script's result string is passed to the callback held in third.
                webView.evaluateJavascript(
                    jsCode,
                    android.webkit.ValueCallback<String> { (third as (String) -> Unit).invoke(it) }
                )
            }
            else -> {
                val webView = first as com.ralderel.sdk.core.internal.webview.RalderelWebView
                val activity = second as Activity
                webView.setViewTreeLifecycleOwner(activity as androidx.activity.ComponentActivity)
                val handler = webView.ralderelModalViewHandler
                val onDetach = webView.onDetachFromModal
                com.ralderel.sdk.core.internal.utils.CoreState.activityTracker.currentActivity()
                val currentActivity = com.ralderel.sdk.core.internal.utils.CoreState.activityTracker.currentActivity()
                // When there is no current activity, nothing beyond setting the lifecycle owner
                // happens.
                if (currentActivity != null) {
                    // A view can have only one parent, so it is detached before being added to the
                    // new container; addView would otherwise throw IllegalStateException.
                    if (webView.parent != null) {
                        (webView.parent as ViewGroup).removeView(webView)
                    }
                    // The activity's orientation is recorded in OrientationLock before it is
                    // overwritten, together with the locked flag and, later, the back callback.
                    OrientationLock.previousOrientation = currentActivity.requestedOrientation
                    currentActivity.requestedOrientation = 5
                    OrientationLock.locked = true
                    val frameLayout = FrameLayout(currentActivity)
                    // When the container leaves the window, the web view's onDetachFromModal runs.
                    frameLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}

                        override fun onViewDetachedFromWindow(v: View) {
                            onDetach()
                        }
                    })
                    if (webView.parent != null) {
                        (webView.parent as ViewGroup).removeView(webView)
                    }
                    val containerTag = com.ralderel.sdk.core.internal.webview.ModalUiState.instance
                    // The same ModalUiState instance tags both the container and, at the end of
                    // this branch, the web view.
                    frameLayout.tag = containerTag
                    val componentActivity = currentActivity as androidx.activity.ComponentActivity
                    frameLayout.setViewTreeLifecycleOwner(componentActivity)
                    val webViewLayoutParams = webView.layoutParams
                    if (webViewLayoutParams != null) {
                        // The container takes over the web view's old layout params, and the web
                        // view is then set to fill the container.
                        frameLayout.layoutParams = webViewLayoutParams
                    }
                    webView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    frameLayout.addView(webView)
                    val modalHandler = handler
                    // The window is a full-size application panel with the blur-behind flag and a
                    // translucent pixel format.
                    val windowParams = WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT)
                    val windowManager = frameLayout.context.getSystemService("window") as WindowManager
                    val activitySubject = com.ralderel.sdk.core.internal.utils.CoreState.activityTracker.currentActivityUpdates()
                    // Current-activity updates are narrowed to present ComponentActivity values
                    // and observed on the main thread. Each one is passed to CacheDirProcessor
                    // along with the handler, container, window manager and window params. Errors
                    // go to RxJava's missing-error handler.
                    val filtered = activitySubject.filter { it.isPresent }.map { it.get() }
                    val filteredAgain = filtered.filter { it is androidx.activity.ComponentActivity }
                    val activities = filteredAgain
                        .cast(androidx.activity.ComponentActivity::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                    val attachConsumer = CacheDirProcessor(modalHandler, frameLayout, windowManager, windowParams)
                    val errorConsumer = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
                    val completeAction = RetryLogRunnable(3)
                    activities.subscribe(io.reactivex.rxjava3.internal.observers.LambdaObserver(attachConsumer, errorConsumer, completeAction,
                        io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()))
                    // The callback is enabled from the start and sends back presses to the handler
                    // owner's handleBackPress.
                    val backCallback = object : androidx.activity.OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            (modalHandler.owner as com.ralderel.sdk.core.internal.webview.WebViewController).handleBackPress()
                        }
                    }
                    OrientationLock.backCallback = backCallback
                    // Because it is registered with the activity as lifecycle owner, the
                    // dispatcher removes the callback when that activity is destroyed.
                    componentActivity.onBackPressedDispatcher.addCallback(currentActivity as LifecycleOwner, backCallback)
                    webView.onResume()
                    val jsResultCallback = IgnoreJsResult.INSTANCE
                    // The script that sets document.hidden to false is posted after onResume, so
                    // it runs later on the view's UI queue, and its result is ignored.
                    webView.post(TaskRunnable(webView, "document.hidden = false;", jsResultCallback, 11))
                    webView.requestFocus()
                    webView.tag = containerTag
                }
            }
        }
    }
}
