/*
 * One class stands in for many unrelated interfaces. Each constructor sets kind and stores the
 * object it wraps in target, and each interface method casts target to the one type that method
 * needs. An instance therefore only works for the methods that match how it was built, and other
 * calls fail with a cast exception. accept and toString branch on kind, while the rest ignore it.
 * A companion keeps one lazily created shared instance whose target is a HashSet. The file-level
 * suppressions let the code reach internal members of the libraries it wraps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.ralderel.sdk.core.internal.ui.utils

import android.app.Activity
import android.content.ClipData
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ContentInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback
import android.view.ViewConfiguration
import androidx.compose.animation.core.FloatSpringSpec
import com.ralderel.sdk.core.internal.ui.utils.SpringAnimations
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.FlingCalculator
import androidx.compose.ui.input.pointer.PositionCalculator
import ch.mnc.zvv.oneapp.business.livechat.ChatResetEmitter
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.ralderel.sdk.core.internal.conversation.ui.FloatingBubbleView
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import com.ralderel.sdk.core.internal.ui.dragabble.DragEvent
import com.ralderel.sdk.core.internal.utils.Logger2
import com.ralderel.sdk.module.mobilecobrowsing.internal.CoBrowsingIndicatorController
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import androidx.core.os.HandlerCompat
import androidx.compose.ui.input.pointer.PointerInputEvent
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import conversation.OpenConversationCallback
import app.logging.LogLevel
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors
import errors.OpenError
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import io.reactivex.rxjava3.functions.Function
import androidx.compose.ui.input.pointer.InternalPointerEvent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.launch
import com.scottyab.rootbeer.util.QLog
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import com.scottyab.rootbeer.RootBeer
import io.reactivex.rxjava3.functions.Consumer
import androidx.compose.ui.unit.Density
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Offset
import androidx.sqlite.db.SimpleSQLiteQuery
import java.io.File

/**
 * Shared implementation whose behaviour depends on [kind]; [target] holds the wrapped object.
 */
class SupportHelper :
    Consumer<Any>, Function<Any, Any>, Neighbors<ClassDescriptor>, AnnotationArgumentVisitor, OpenConversationCallback, Callback,
    VectorizedFiniteAnimationSpec<AnimationVector>, SupportSQLiteQuery, OnFailureListener {

    /**
     * Set once by a constructor. Values chosen here include 1 (emoji helper), 6 (package
     * fragment), 8 (conversation callback), 11 (fling), 12 (spring spec) and 18 (ContentInfo); the
     * Int constructor also handles 13, 16 and 21.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so a caller may replace it after construction. The methods cast it
     * without checks, and a null target makes a non-nullable cast throw.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null; the Boolean only keeps this overload apart from SupportHelper(kind:
     * Int), which fills target.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(packageFragment: LazyJavaPackageFragment) {
        kind = 6
        target = packageFragment
    }

    /**
     * The friction comes from the platform's ViewConfiguration, so the stored FlingCalculator
     * follows the device setting.
     */
    constructor(density: Density) {
        kind = 11
        val friction = ViewConfiguration.getScrollFriction()
        // FlingCalculator keeps density × 386.0878 × 160 × 0.84 as its physical coefficient: with
        // density 2.0 this gives 2 × 386.0878 × 160 × 0.84 ≈ 103780.4.
        val calculator = FlingCalculator(friction, density)
        target = calculator
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 16 gives produce its per-pointer store and kind 21 an async main-looper Handler,
        // whose messages skip sync barriers such as vsync. Kind 13 gets an empty vector with room
        // for 16. Any other kind gets the insertion-ordered map that put and build require.
        target = when (kind) {
            13 -> MutableVector(arrayOfNulls<androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo.Interval>(16), 0)
            16 -> androidx.collection.LongSparseArray<Triple<Long, Offset, Boolean>>()
            21 -> HandlerCompat.createAsync(Looper.getMainLooper())
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * The EmojiEditTextHelper is built around the given EditText.
     */
    constructor(text: EditText) {
        kind = 1
        target = androidx.emoji2.viewsintegration.EmojiEditTextHelper(text)
    }

    constructor(info: ContentInfo) {
        kind = 18
        target = info
    }

    /**
     * name is not kept; a null callback makes onOpened and onOpenFailed forward nothing.
     */
    constructor(name: String, callback: OpenConversationCallback?) {
        kind = 8
        target = callback
    }

    /**
     * Either branch ends in a VectorizedFloatAnimationSpec, which every animation-spec override
     * below delegates to. The three values go to FloatSpringSpec in positional order.
     */
    constructor(initialValue: Float, targetValue: Float, vector: AnimationVector?) {
        kind = 12
        val spec: Animations
        if (vector != null) {
            spec = SpringAnimations(initialValue, targetValue, vector)
        } else {
            val vectorizer = SpringVectorizer()
            spec = vectorizer
            vectorizer.spring = FloatSpringSpec(initialValue, targetValue, 0.01f)
        }
        target = VectorizedFloatAnimationSpec<AnimationVector>(spec)
    }

    /**
     * The nullable cast turns a missing callback into a no-op instead of an exception.
     */
    override fun onOpened() {
        (this.target as OpenConversationCallback?)?.onOpened()
    }

    /**
     * The error is logged before forwarding, even when no callback is set.
     */
    override fun onOpenFailed(error: OpenError, message: String) {
        Logger2.log(LogLevel.ERROR, SupportHelper::class.java.simpleName, "Failed to open conversation.")
        (this.target as OpenConversationCallback?)?.onOpenFailed(error, message)
    }

    /**
     * Builds one change per pointer id, taking its previous state from the kind-16 LongSparseArray
     * in target. For example, pointer 3 pressed at uptime 100 is stored; a move at 116 then
     * reports previousTime 100; release removes the entry, so the next press of id 3 starts fresh.
     */
    internal fun produce(event: PointerInputEvent, positionCalculator: PositionCalculator): InternalPointerEvent {
        val changes = event.pointers
        val size = changes.size
        val result = androidx.collection.LongSparseArray<androidx.compose.ui.input.pointer.PointerInputChange>(size)
        val count = changes.size
        for (index in 0 until count) {
            val data = changes[index]
            val id = data.id.value
            @Suppress("UNCHECKED_CAST")
            val previousData = target as androidx.collection.LongSparseArray<Triple<Long, Offset, Boolean>>
            val previous = previousData.get(id)
            val previousTime: Long
            val previousDown: Boolean
            val previousPosition: Offset
            // A pointer seen for the first time reports its current time and position as previous
            // and previousDown false, so it shows no movement.
            if (previous == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Screen positions are stored, and they are mapped to local coordinates here with
                // the calculator passed to this call.
                previousPosition = positionCalculator.screenToLocal(previous.second)
                previousTime = previous.first
                previousDown = previous.third
            }
            // Every change starts unconsumed (the false argument).
            result.put(
                id,
                androidx.compose.ui.input.pointer.PointerInputChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousTime, previousPosition, previousDown, false,
                    data.type, data.historical, data.scrollDelta, data.originalEventPosition
                )
            )
            // Only pressed pointers are remembered; an up event drops the entry so the store does
            // not grow with released ids.
            if (data.down) {
                previousData.put(id, Triple(data.uptime, data.positionOnScreen, data.down))
            } else {
                previousData.remove(id)
            }
        }
        return InternalPointerEvent(result, event)
    }

    /**
     * Needs the LinkedHashMap from the Int constructor. It returns the element the key held
     * before, or null. A repeated key replaces the value but keeps the key's first position in
     * order.
     */
    @Suppress("UNCHECKED_CAST")
    fun put(element: JsonElement, key: String): JsonElement? {
        return (target as LinkedHashMap<String, JsonElement>).put(key, element)
    }

    /**
     * The cast throws unless target is the kind-12 spec; otherwise the answer is always false.
     */
    override val isInfinite: Boolean get() {
        target as VectorizedFloatAnimationSpec<*>
        return false
    }

    /**
     * o's expected type depends on kind: kind 24 ignores it, 26 needs a Number, 28 a Boolean and
     * every other kind a DragEvent.END_DRAG.
     */
    override fun accept(o: Any) {
        when (kind) {
            // The manager call runs in a coroutine on CoroutineHelpers' scope and dispatcher, so
            // accept returns before it finishes.
            24 -> CoroutineHelpers.scope.launch(
                CoroutineHelpers.dispatcher(),
            ) {
                (target as LiveChatManager).ChatResetEmitter()
            }
            26 -> {
                val floatValue = (o as Number).toFloat()
                val d = floatValue.toDouble()
                // Scale is 1 + 0.5 × value: 0.4 gives 1.2, with alpha 1 − 0.28 = 0.72; 1.0 gives
                // 1.5, with alpha 0.3.
                val f = (0.5 * d).toFloat() + 1.0f
                val bubble = target as FloatingBubbleView
                bubble.scaleX = f
                bubble.scaleY = f
                bubble.postInvalidate()
                val icon: ImageView = bubble.icon
                val label: TextView = bubble.label
                if (floatValue > 0.0f) {
                    bubble.setCardBackgroundColor(bubble.colors.activeBackgroundColor.toColorInt())
                    bubble.alpha = 1.0f - (d * 0.7).toFloat()
                    label.setTextColor(bubble.colors.activeForegroundColor.toColorInt())
                    icon.setColorFilter(bubble.colors.activeForegroundColor.toColorInt())
                } else {
                    bubble.alpha = 1.0f
                    bubble.setCardBackgroundColor(bubble.colors.backgroundColor.toColorInt())
                    label.setTextColor(bubble.colors.foregroundColor.toColorInt())
                    icon.setColorFilter(bubble.colors.foregroundColor.toColorInt())
                }
            }
            27 -> {
                // Only checks that target is a SupportSessionOverlay, throwing otherwise; o is not
                // read.
                target as SupportSessionOverlay
            }
            28 -> {
                val visible = o as Boolean
                val indicator = target as CobrowsingIndicatorView
                // Alpha is animated, so the indicator keeps its place in the layout while faded
                // out.
                if (visible) {
                    indicator.animate().alpha(1f)
                } else {
                    indicator.animate().alpha(0f)
                }
            }
            else -> {
                // Every kind not listed above expects o to be a DragEvent.END_DRAG.
                val update = o as DragEvent.END_DRAG
                (target as CoBrowsingIndicatorController).stateSubject.onNext(update.position)
            }
        }
    }

    /**
     * Throws ClassCastException when o is not an instance of the Class held in target.
     */
    override fun apply(o: Any): Any {
        return (this.target as Class<*>).cast(o)
    }

    /**
     * This and the other animation overrides forward unchanged to the kind-12 spec.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        return (target as VectorizedFloatAnimationSpec<AnimationVector>).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * The accessors c, d, m and n read the kind-18 ContentInfo: source, clip, flags and the object
     * itself.
     */
    fun c(): Int {
        return (target as ContentInfo).source
    }

    fun d(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Supertypes whose original declaration is not a ClassDescriptor are skipped. When the mapper
     * returns null, the unmapped node is used.
     */
    override fun getNeighbors(o: ClassDescriptor): Iterable<ClassDescriptor> {
        // Supertypes are read from the type constructor, so the result lists direct supertypes
        // only, in that collection's order.
        val collection = o.typeConstructor.supertypes
        val list = ArrayList<ClassDescriptor>()
        @Suppress("UNCHECKED_CAST")
        for (type in collection as Iterable<KotlinType>) {
            val declaration = type.constructor.declarationDescriptor
            var mapped: ClassDescriptor? = null
            val original = declaration?.original
            val classNode = original as? ClassDescriptor
            if (classNode != null) {
                // target must be a function from ClassDescriptor to a nullable ClassDescriptor.
                mapped = (target as (ClassDescriptor) -> ClassDescriptor?)(classNode)
                if (mapped == null) {
                    mapped = classNode
                }
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (this.target as VectorizedFloatAnimationSpec<AnimationVector>).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun bindTo(program: SupportSQLiteProgram) {
        // The statement's bindings are private to Room's driver: a SimpleSQLiteQuery binds them the same way.
        (target as SimpleSQLiteQuery).bindTo(program)
    }

    override val argCount: Int get() = (target as SimpleSQLiteQuery).argCount

    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (this.target as VectorizedFloatAnimationSpec<AnimationVector>).getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun visitEnd() {}

    /**
     * Returning null tells the reader to skip nested annotation arguments.
     */
    override fun visitAnnotation(name: Name?, classId: ClassId): AnnotationArgumentVisitor? {
        return null
    }

    /**
     * Only an array argument named "b" is collected, by a ListCollector given this helper and 2;
     * other arrays are skipped.
     */
    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        if ("b" == name?.asString()) {
            return ListCollector(this, 2)
        }
        return null
    }

    fun m(): Int {
        return (this.target as ContentInfo).flags
    }

    fun n(): ContentInfo {
        return this.target as ContentInfo
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // The delegate's action-menu callback (package-private) is reached through the menu's close.
        menu.close(allMenusAreClosing)
    }

    /**
     * Either outcome resumes the continuation with success, so the waiting coroutine gets a
     * SettingsResult instead of an exception. A CancellableContinuation may be resumed only once,
     * so this must run at most once per instance.
     */
    override fun onFailure(exception: Exception) {
        val result: com.patloew.colocation.SettingsResult
        if (exception is ResolvableApiException) {
            result = com.patloew.colocation.SettingsResult.Resolvable(exception)
        } else {
            result = com.patloew.colocation.SettingsResult.NotResolvable(exception)
        }
        @Suppress("UNCHECKED_CAST")
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.success(result))
    }

    override val sql: String get() {
        return (this.target as SimpleSQLiteQuery).sql
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (this.target as VectorizedFloatAnimationSpec<AnimationVector>).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Returns true even when the context is not an Activity and nothing is notified.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // 108 is the support action bar feature id
        (menu.context as? Activity)?.window?.callback?.onMenuOpened(108, menu)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): JsonObject {
        // Entries follow the map's insertion order, that is, the order of the first put for each
        // key.
        return JsonObject(target as LinkedHashMap<String, JsonElement>)
    }

    /**
     * Only kinds 6 and 18 get a custom text; kind 6 also lists the keys of the fragment's
     * binary-class map.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> {
                val fragment = this.target as LazyJavaPackageFragment
                fragment.toString() + ": " + fragment.`getBinaryClasses$descriptors_jvm`().keys
            }
            18 -> "ContentInfoCompat{" + (this.target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun visit(name: Name?, value: Any?) {
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, entryName: Name) {
    }

    /**
     * target must be an Activity. Each name is probed with getPackageInfo, where
     * NameNotFoundException means not installed. The loop goes through the whole list and logs
     * each hit, returning true if any is found, or false for an empty list. A non-String element
     * throws a cast exception.
     */
    fun detectRootManagementApps(list: ArrayList<*>): Boolean {
        val packageManager = (target as Activity).packageManager
        var detected = false
        @Suppress("UNCHECKED_CAST")
        for (packageName in list as ArrayList<String>) {
            try {
                packageManager.getPackageInfo(packageName, 0)
                QLog.e(packageName + " ROOT management app detected!")
                detected = true
            } catch (e: PackageManager.NameNotFoundException) {
                // Package is not installed
            }
        }
        return detected
    }

    companion object {
        /**
         * Public and writable, so code can set or clear it; getInstance builds a new helper only
         * while it is null.
         */
        @JvmField
        var instance: SupportHelper? = null

        /**
         * The RootBeer instance is made with a null context.
         */
        @JvmStatic
        fun checkForBinary(filename: String): Boolean {
            // All paths are checked, and each hit is logged: RootBeer's own check, whose path list is
            // package-private (it does not use the context).
            return RootBeer(null).checkForBinary(filename)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): SupportHelper {
            if (instance == null) {
                val helper = SupportHelper(0, false)
                helper.target = HashSet<Any?>()
                instance = helper
            }
            return instance!!
        }
    }
}
