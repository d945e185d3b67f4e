/*
 * Gathers many unrelated callback roles into one class, choosing behaviour by the integer kind and
 * an untyped payload that each method casts to the type it needs. A constructor sets kind and
 * payload, and a caller may only use methods whose cast matches that payload, or a
 * ClassCastException follows. The roles include an AppCompat menu presenter callback, an
 * annotation visitor that fills a HeaderReader, a Compose scroll spec, Rx, Play services and
 * Sentry callbacks, data-binding inverse listeners, keyboard helpers, a permission request broker
 * and the resolver for pending WebView calls. The shared instance from getInstance holds a HashSet
 * payload that collects pending permission requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.ralderel.sdk.core.internal.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.databinding.InverseBindingListener
import app.databinding.CicoInputBinding
import bindings.ProfileSwitchBinding
import bindings.ProfileSwitchBindingImpl
import bindings.TextInputBinding
import bindings.TextInputBindingImpl
import ch.mnc.zvv.oneapp.business.livechat.ChatRefreshEmitter
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import errors.ErrorType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.webview.ArrayResultCallback
import com.ralderel.sdk.core.internal.webview.ResultCallback
import com.ralderel.sdk.core.internal.webview.WebViewController
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import errors.MissingCallbackException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.sentry.SentryDate
import io.sentry.SentryDateProvider
import io.sentry.SentryInstantDateProvider
import io.sentry.SentryNanotimeDateProvider
import io.sentry.util.Platform
import java.io.BufferedInputStream
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONArray
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

class CompositeUiHandler :
    AnnotationArgumentVisitor,
    Callback,
    BringIntoViewSpec,
    Consumer<Any>,
    OnSuccessListener<Any?>,
    Function<Any, Any>,
    OnCompleteListener<Any?>,
    SentryDateProvider,
    InverseBindingListener {

    /**
     * Selects the branch in accept, onChange and the single-argument constructor; every other
     * method ignores it and depends on the payload alone.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on how the instance was built: an emoji helper, a charset reader, a date
     * provider, a scroll spec, a set of permission requests, or whatever the payload constructor
     * receives.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Leaves payload null and ignores the flag; getInstance uses this form and sets the payload
     * afterwards.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(view: TextView) {
        kind = 1
        payload = EmojiTextViewHelper(view)
    }

    /**
     * Kind 26 keeps the stream wrapped in a UTF-8 character reader.
     */
    constructor(stream: BufferedInputStream) {
        kind = 26
        payload = kotlinx.serialization.json.internal.CharsetReader(stream, Charsets.UTF_8)
    }

    /**
     * Kinds 9, 14 and 24 get their own payload. Every other kind falls back to BringIntoViewSpec.DefaultScrollAnimationSpec.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // The R8 class graphics.d_2 is not identified and no caller builds kind 9 (as TaskRunnable's kind 0).
            9 -> throw UnsupportedOperationException("kind 9: payload androidx.compose.ui.graphics.d_2 is not available")
            14 -> payload = null
            // The Instant-based provider is chosen only off Android on Java 9 or newer; on Android
            // the nanotime provider is stored, and now() delegates to it.
            24 ->
                payload =
                    if (!Platform.isAndroid() && Platform.isJavaNinePlus()) {
                        SentryInstantDateProvider()
                    } else {
                        SentryNanotimeDateProvider()
                    }
            else -> payload = BringIntoViewSpec.DefaultScrollAnimationSpec
        }
    }

    /**
     * The root menu is always the one closed, and whenever the closing menu is a submenu the
     * close-all flag is true regardless of allMenus, so closing a submenu closes the whole tree.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenus: Boolean) {
        // The delegate's panel callback (package-private) is reached through the root menu's close.
        menu.rootMenu.close(menu.rootMenu !== menu || allMenus)
    }

    /**
     * Only a root menu notifies the window, and only when the activity found has a support action
     * bar, a window callback and is not destroyed; submenus just return true.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === menu.rootMenu) {
            // The delegate's mHasActionBar, mWindow and mDestroyed are package-private: the menu's activity has the same.
            val delegate = findActivity(menu.context)
            if (delegate?.supportActionBar != null) {
                val callback: Window.Callback? = delegate.window.callback
                if (callback != null && !delegate.isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Unwraps ContextWrapper layers until an AppCompatActivity appears; an application context or
     * any chain without such an activity gives null.
     */
    private fun findActivity(context: Context?): AppCompatActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        return null
    }

    override fun visitAnnotation(name: Name?, classReference: ClassId): AnnotationArgumentVisitor? = null

    /**
     * Arrays named data or filePartClassNames go to collector mode 0 and strings to mode 1; any
     * other name, or a null name, yields null so the array is skipped.
     */
    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? =
        name?.asString().let { text ->
            if (text == "data" || text == "filePartClassNames") {
                ArrayCollector(this, 0)
            } else if (text == "strings") {
                ArrayCollector(this, 1)
            } else {
                null
            }
        }

    /**
     * Only two arguments are recorded: version, kept only when it is an IntArray, and
     * multifileClassName, stored as null when not a String. The payload must be a HeaderReader, or
     * the !! throws when either name arrives.
     */
    override fun visit(name: Name?, value: Any?) {
        val text = name?.asString()
        val isVersion = "version" == text
        val reader = payload as HeaderReader?
        if (isVersion) {
            if (value is IntArray) {
                reader!!.version = value
            }
        } else if ("multifileClassName" == text) {
            reader!!.multifileClassName = if (value is String) value else null
        }
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {}

    override fun visitEnum(name: Name?, enumClass: ClassId, entryName: Name) {}

    override fun visitEnd() {}

    /**
     * When EmojiCompat's load state equals 1 a fixed true state is returned; otherwise the state
     * starts false and an EmojiLoadCallback receiving that state and this handler is registered.
     */
    fun rememberState(): State<Boolean> =
        EmojiCompat.get().let { localCompositionContext ->
            if (localCompositionContext.loadState == 1) {
                mutableStateOf(true) as State<Boolean>
            } else {
                mutableStateOf(
                    false,
                    structuralEqualityPolicy(),
                ).apply {
                    localCompositionContext.registerInitCallback(EmojiLoadCallback(this, this@CompositeUiHandler))
                }
            }
        }

    fun writeFloat2(value: Float) {
        (payload as Parcel).writeFloat(value)
    }

    fun writeByte2(value: Byte) {
        (payload as Parcel).writeByte(value)
    }

    /**
     * The payload must be a Parcel. A type byte of 0, 1 or 2 comes first for the three recognised
     * types; for example a unit whose type is TextUnitType(4294967296) writes byte 1 and then its
     * float value.
     */
    fun writeTextUnit(value: Long) {
        val type = TextUnit(value).type
        writeByte2(
            if (type == TextUnitType(0L)) {
                0.toByte()
            } else if (type == TextUnitType(4294967296L)) {
                1.toByte()
            } else if (type == TextUnitType(8589934592L)) {
                2.toByte()
            } else {
                0.toByte()
            },
        )

        // Only the zero type omits the float, so a reader must use the type byte to know whether a
        // value follows.
        if (TextUnit(value).type != TextUnitType(0L)) {
            writeFloat2(TextUnit(value).value)
        }
    }

    fun execSql(sql: String) {
        (payload as SQLiteDatabase).execSQL(sql)
    }

    override fun now(): SentryDate = (payload as SentryDateProvider).now()

    /**
     * Cast from the payload, which the single-argument constructor's fallback branch fills with
     * DefaultScrollAnimationSpec.
     */
    override val scrollAnimationSpec: AnimationSpec<Float> get() = payload as SpringSpec<Float>

    /**
     * Kind 15 ignores o and launches ChatRefreshEmitter on the LiveChatManager payload in the app
     * scope; every other kind stores o as the overlay's drag offset, truncating a value of 12.7 to
     * 12.
     */
    override fun accept(o: Any) {
        when (kind) {
            15 -> {
                CoroutineHelpers.appScope.launch(
                    CoroutineHelpers.defaultContext,
                ) {
                    (payload as LiveChatManager).ChatRefreshEmitter()
                }
            }
            else -> {
                val value: Int = (o as Number).toInt()
                (payload as SupportSessionOverlay).dragOffset.intValue = value
            }
        }
    }

    /**
     * o must be a Boolean; the Activity payload may be null and is paired with it unchanged.
     */
    override fun apply(o: Any): Any {
        val granted = o as Boolean
        val activity = payload as Activity?
        return Pair(granted, activity)
    }

    /**
     * For example, availableDelta 10, usedDelta 20 and source 50 end at 30, inside 50, so 0. With
     * availableDelta 40 the end of 60 overshoots by 10, and 40 is not smaller, so 10. With
     * availableDelta 5, usedDelta 100, the overshoot of 55 is larger, so 5.
     */
    override fun calculateScrollDistance(
        availableDelta: Float,
        usedDelta: Float,
        source: Float,
    ): Float {
        val potentialConsumed = usedDelta + availableDelta
        return if (availableDelta >= 0f && potentialConsumed <= source) {
            0f
        } else if (availableDelta < 0f && potentialConsumed > source) {
            0f
        } else if (abs(availableDelta) < abs(potentialConsumed - source)) {
            availableDelta
        } else {
            potentialConsumed - source
        }
    }

    /**
     * Copies a widget's current value back into the view model for two-way binding: kinds 27 and
     * 28 copy text from an input, other kinds a switch's checked state; a null view model or field
     * sets nothing.
     */
    override fun onChange() {
        when (kind) {
            27 -> {
                val binding: TextInputBinding = payload as TextInputBindingImpl
                val text = TextViewBindingAdapter.getTextString(binding.inputView)
                binding.viewModel
                    ?.inputText
                    ?.set(text)
            }
            28 -> {
                val binding: CicoInputBinding = payload as CicoInputBinding
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel
                    ?.inputText
                    ?.set(text)
            }
            else -> {
                val binding: ProfileSwitchBinding = payload as ProfileSwitchBindingImpl
                val checked = binding.switchView.isChecked
                binding.viewModel
                    ?.switchChecked
                    ?.set(checked)
            }
        }
    }

    /**
     * Releases one count of the latch payload whether the task succeeded, failed or was cancelled,
     * so a thread waiting on it wakes in every case.
     */
    override fun onComplete(task: Task<Any?>) {
        (payload as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (payload as (Any?) -> Unit).invoke(result)
    }

    /**
     * The payload view's window token chooses the window; a null payload does nothing.
     */
    fun hideKeyboard() {
        val view = payload as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun requestPermissions(
        activity: Activity?,
        permissions: Array<String>,
        requestCode: Int,
        listener: PermissionsResultListener,
    ) {
        // Without an activity, the listener is answered at once with -1 for each permission, for
        // example three entries for three permissions.
        if (activity == null) {
            Logger.logWarning(
                CompositeUiHandler::class.java.simpleName,
                "requestPermissions called without any active activity! Permission will not be requested and listeners will be called as if the request was denied.",
            )
            val results = IntArray(permissions.size)
            Arrays.fill(results, -1)
            listener.onRequestPermissionsResult(requestCode, permissions, results)
            return
        }
        // The request is put into the HashSet payload under this object's lock before the activity
        // starts, so the payload must be the set that getInstance creates.
        val request = PendingPermissionRequest(this, requestCode, listener)
        synchronized(this) {
            (payload as HashSet<Any?>).add(request)
        }
        val intent = Intent(activity, PermissionRequestActivity::class.java)
        intent.putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, permissions)
        intent.putExtra(PermissionRequestActivity.EXTRA_REQUEST_CODE, requestCode)
        activity.startActivity(intent)
    }

    /**
     * The anchor itself is used, after requesting focus, when it is a text editor or in edit mode;
     * otherwise the focused view in its root, then the content view. The show call is posted, and
     * only when the chosen view has window focus.
     */
    fun showKeyboard() {
        val anchor = payload as View?
        if (anchor != null) {
            var view: View?
            if (!anchor.isInEditMode && !anchor.onCheckIsTextEditor()) {
                view = anchor.rootView.findFocus()
            } else {
                anchor.requestFocus()
                view = anchor
            }
            if (view == null) {
                view = anchor.rootView.findViewById<View>(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(view.let { target -> Runnable { (target.context.getSystemService("input_method") as InputMethodManager).showSoftInput(target, 0) } })
            }
        }
    }

    @Throws(MissingCallbackException::class)
    fun completePendingCall(
        responseId: String,
        code: ErrorType?,
        json: String?,
        binaryFileProtocol: String?,
        binaryFileToken: String?,
    ) {
        // Removing under the map's lock resolves each id at most once; the entry is gone before
        // the checks, so a later call for the same id throws MissingCallbackException.
        val pending =
            synchronized((payload as WebViewController).pendingCalls) {
                (payload as WebViewController).pendingCalls.remove(responseId)
            } as Pair<*, *>?
        if (pending == null) {
            throw MissingCallbackException(responseId, JSONArray().put(code).put(json))
        }
        // The second element of the stored pair is the single-result callback; when it is null the
        // exception carries the code and json.
        val callback = pending.second ?: throw MissingCallbackException(responseId, JSONArray().put(code).put(json))
        (callback as ResultCallback).onResult(code, json, binaryFileProtocol, binaryFileToken)
    }

    @Throws(MissingCallbackException::class)
    fun completePendingWithArray(
        responseId: String,
        responseValue: JSONArray,
    ) {
        val pending =
            synchronized((payload as WebViewController).pendingCalls) {
                (payload as WebViewController).pendingCalls.remove(responseId)
            } as Pair<*, *>?
        if (pending == null) {
            throw MissingCallbackException(responseId, responseValue)
        }
        // Array responses use the pair's first element, which must be an ArrayResultCallback.
        val callback = pending.first ?: throw MissingCallbackException(responseId, responseValue)
        (callback as ArrayResultCallback).onResult(responseValue)
    }

    companion object {
        @JvmField
        var instance: CompositeUiHandler? = null

        /**
         * Creates the shared handler lazily with kind 0 and an empty HashSet payload; the lock
         * makes concurrent first calls share one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CompositeUiHandler {
            if (instance == null) {
                val handler = CompositeUiHandler(0, false)
                handler.payload = HashSet<Any?>()
                instance = handler
            }
            return instance!!
        }
    }
}
