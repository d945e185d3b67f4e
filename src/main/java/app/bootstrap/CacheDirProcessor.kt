/*
 * Each entry point casts the four untyped constructor slots to its own types. As a Sentry
 * fire-and-forget sender, it hands a cache directory to an OutboxSender, logging before and after.
 * As an activity consumer, it builds a Compose bottom sheet and adds it to a WindowManager. As a
 * success listener, it publishes a conversation state and then forwards the result. A slot of the
 * wrong type fails with ClassCastException.
 */
package app.bootstrap

import androidx.lifecycle.setViewTreeLifecycleOwner
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.ralderel.sdk.core.internal.cache.c0_2
import androidx.compose.ui.platform.ComposeView
import com.ralderel.sdk.core.internal.ui.composables.BottomSheetContent
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.ILogger
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.SentryLevel
import io.sentry.OutboxSender
import listeners.SuccessListener
import overlay.OverlayViewHolder
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import modal.ModalDisposeAction
import androidx.compose.runtime.currentComposer
import java.io.File
import java.util.Optional
import app.bootstrap.ConversationState
import app.bootstrap.ConversationContext

class CacheDirProcessor(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : SuccessListener<Void?>, Consumer<ComponentActivity>, SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget {

    override fun send() = processCachedFiles()

    // Processes every file found in the cache directory held in [fourth].
    fun processCachedFiles() {
        // Slots here are first ILogger, second path text used only in log lines, third
        // OutboxSender and fourth directory File; this cast comes first, so a wrong fourth slot
        // fails before anything is logged.
        val f = fourth as File

        val level = SentryLevel.DEBUG
        val path = second as String
        val logger = first as ILogger
        logger.log(level, "Started processing cached files from %s", path)
        val options = third as OutboxSender
        // If processing throws, the finished line is never logged.
        options.processDirectory(f)
        logger.log(SentryLevel.DEBUG, "Finished processing cached files from %s", path)
    }

    /**
     * Slots here are first OverlayViewHolder, second FrameLayout, third WindowManager and fourth
     * WindowManager.LayoutParams.
     */
    override fun accept(activity: ComponentActivity) {
        val host = first as OverlayViewHolder
        val params = ModalDisposeAction(host, activity)
        val frameLayout = second as FrameLayout
        val context = frameLayout.context
        val composeView = ComposeView(context)
        // A view added straight to a WindowManager has no parent to inherit these owners from, so
        // both must be set before composition starts.
        composeView.setViewTreeLifecycleOwner(activity)
        composeView.setViewTreeSavedStateRegistryOwner(activity)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dSChat = BottomSheetContent(frameLayout, params)
        composeView.setContent { dSChat(currentComposer, 0) }
        host.composeView = composeView
        frameLayout.visibility = View.VISIBLE
        val layoutParams = fourth as WindowManager.LayoutParams
        val windowManager = third as WindowManager
        // Attached with the host's stored view, so focus is requested only once the view is in the
        // window.
        windowManager.addView(host.composeView as ComposeView, layoutParams)
        (host.composeView as ComposeView).requestFocus()
    }

    /**
     * Slots here are first the node, second an Optional, third ConversationState and fourth
     * ConversationContext; the subject emits the session before active turns true, and the
     * callback runs last.
     */
    override fun onSuccess(it: Void?) {
        val node = first as c0_2
        (second as Optional<*>).ifPresent(OptionalValueHandler())
        val subject = node.f as io.reactivex.rxjava3.subjects.BehaviorSubject<Any>
        val session = third as ConversationState
        subject.onNext(Optional.of(session))
        session.active.onNext(true)
        (fourth as ConversationContext).callback.onSuccess(it)
    }
}
