/*
 * Bundles many unrelated callback and helper roles into one holder whose behavior depends on the
 * object stored in target and, for accept, on the kind code. The file-level suppression lets it
 * reach internal kotlin-reflect declarations. Each secondary constructor pairs a kind code with a
 * target: a declaration container gives 1, a SQLite open helper 21, a work database 23, a
 * clip-data content builder 19, and the single-Int constructor creates its own target. Methods
 * that use target cast it to the type they expect, so calling one on a holder built around another
 * type fails with a ClassCastException. An Int-list target is kept as a max-heap by offerValue and
 * removeMaxValue, and a child-vector target is walked by the pointer-dispatch methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.wrapper

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.DescriptorKFunction
import kotlin.reflect.jvm.internal.DescriptorKMutablePropertyN
import kotlin.reflect.jvm.internal.DescriptorKPropertyN
import kotlin.reflect.jvm.internal.KCallableOverriddenStorage
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError


import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

import coil.disk.DiskLruCache.Editor

import android.content.ClipData
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ContentInfo
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.Animations
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.composeImmediateRuntimeError
import androidx.compose.ui.graphics.layer.LayerSnapshotV22
import androidx.compose.ui.graphics.layer.LayerSnapshotV28
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.Node
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase

import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.MonthViewHolder
import ch.mnc.zvv.oneapp.business.livechat.ChatActiveStateEmitter
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import ch.mnc.zvv.oneapp.extensions.currentLocale

import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.ralderel.sdk.core.internal.camera.CameraActivity

import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Locale

import kotlin.math.abs
import kotlin.math.sign

import kotlinx.coroutines.launch

import runnables.TaggedRunnable

import androidx.core.view.accessibility.AccessibilityViewCommand

/**
 * The primary constructor is private, so holders come only from the secondary constructors; kind
 * is read only by accept, while target is what nearly every other method casts and acts on.
 */
class TaggedHolder private constructor(
    val kind: Int,
    val target: Any?,
) : DeclarationDescriptorVisitor<Any?, Any?>, io.reactivex.rxjava3.functions.Function<Any, Any>, AnnotationArgumentVisitor, androidx.appcompat.view.menu.MenuBuilder.Callback, Animations,
    io.reactivex.rxjava3.functions.Consumer<Any>, androidx.sqlite.SQLiteDriver, AccessibilityViewCommand, W3.FailureCallback,
    com.ralderel.sdk.core.internal.camera.ScriptResultCallback, MonthHeaderFooterBinder<ViewContainer> {

    /**
     * The arguments come in the reverse of the primary order: TaggedHolder(binaryClass, 7) in
     * loadKotlinClass yields kind 7 with the binary class as target.
     */
    constructor(o: Any?, i1: Int) : this(i1, o)

    /**
     * Kind 1 holders serve the descriptor-visitor methods, which pass this container into every
     * callable they create.
     */
    internal constructor(container: KDeclarationContainerImpl) : this(1, container)

    /**
     * open later reads the writable database from this helper.
     */
    constructor(openHelper: androidx.sqlite.db.SupportSQLiteOpenHelper) : this(21, openHelper)

    constructor(workDatabase: WorkDatabase) : this(23, workDatabase)

    /**
     * The builder is created once here; setLinkUri, setFlags and setExtras all modify this same
     * instance, so they must run before build. ContentInfo is a platform class of API 31, so this
     * constructor needs such a device.
     */
    constructor(data: ClipData, flags: Int) : this(19, ContentInfo.Builder(data, flags))

    /**
     * For 17 the child vector starts with 16 empty slots and size 0; 18 picks the snapshot object
     * by SDK level (API 28 and up gets the V28 one); any other code gets an empty Int list, the
     * form the heap methods expect.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        17 -> MutableVector(arrayOfNulls<Node>(16), 0)
        18 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) LayerSnapshotV28 else LayerSnapshotV22
        else -> ArrayList<Int>()
    })

    /**
     * Resumes the continuation held in target with a failed result, so the coroutine suspended on
     * it throws this IllegalStateException where it waits.
     */
    override fun onFailure() {
        val failure = Result.failure<Any?>(IllegalStateException("Failed to join conversation."))
        (target as kotlin.coroutines.Continuation<Any?>).resumeWith(failure)
    }

    override fun create(view: View): ViewContainer = MonthViewHolder(view)

    /**
     * Binding is delegated so the header logic can also be called directly with an already created
     * holder.
     */
    override fun bind(container: ViewContainer, month: CalendarMonth) = bindMonthHeader(container, month)

    /**
     * Fills a month header: target must be the calendar activity, and the holder is given the
     * month and activity before its title and weekday row are built.
     */
    fun bindMonthHeader(
        holder: ViewContainer,
        month: CalendarMonth,
    ) {
        val monthHolder = holder as MonthViewHolder
        monthHolder.month = month
        val activity = target as AboBonusPassCalendarActivity
        monthHolder.activity = activity
        // The name is lowercased, then only its first character is uppercased, so a German month
        // name comes back as "März" whatever casing the locale returns.
        var monthName =
            month.yearMonth.getMonth().getDisplayName(TextStyle.FULL, currentLocale())
        monthName = monthName.lowercase(Locale.ROOT)
        // Guards the index and substring below against an empty display name.
        if (monthName.isNotEmpty()) {
            monthName = monthName[0]
                .toString()
                .uppercase(Locale.ROOT)
                .toString() + monthName.substring(1)
        }
        // The title is the month name, one space, then the year number.
        monthHolder.titleText.text = monthName + " " + month.year
        val container = monthHolder.container
        if (container != null) {
            // Clearing first keeps weekday labels from piling up when a recycled holder is bound
            // again.
            container.removeAllViews()
            // One label per day, in the order the activity returns, so the header row matches the
            // calendar's column order.
            for (dayOfWeek in AboBonusPassCalendarActivity.getOrderedDaysOfWeek()) {
                val label = TextView(activity)
                label.text =
                    dayOfWeek.getDisplayName(TextStyle.NARROW_STANDALONE, currentLocale())
                // Width 0 with weight 1 splits the row into equal columns, one per day.
                label.layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f,
                    )
                label.gravity = Gravity.CENTER
                label.setTypeface(null, Typeface.BOLD)
                // getDimension already returns pixels, which is why the size is set in pixel units
                // rather than scaled again.
                val dim =
                    label.resources.getDimension(2131165363)
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim)
                container.addView(label)
            }
        }
    }

    /**
     * Sends the main event pass to each child node in target and reports whether any of them
     * reported a change; with no children it returns false without dispatching.
     */
    internal fun dispatchToChildren(
        changes: androidx.collection.LongSparseArray<PointerInputChange>,
        coordinates: LayoutCoordinates,
        event: InternalPointerEvent,
        isInBounds: Boolean,
    ): Boolean {
        val children = target as MutableVector<Node>
        val count = children.size
        // The check is needed because the do-while runs its body once before testing the index.
        if (count > 0) {
            val content = children.content
            var index = 0
            var changed = false
            do {
                // every child is visited, even once a change was reported
                changed = (content[index] as Node)
                    .dispatchMainEventPass(changes, coordinates, event, isInBounds) || changed
            } while (++index < count)
            return changed
        }
        return false
    }

    /**
     * Walking from the end means a removal never shifts an index that is still to be visited.
     */
    internal fun removeChildrenWithoutPointers(event: InternalPointerEvent) {
        val children = target as MutableVector<Node>
        for (index in children.size - 1 downTo 0) {
            if ((children.content[index] as Node).pointerIds.size == 0) {
                children.removeAt(index)
            }
        }
    }

    /**
     * Commits the editor held in target and returns the snapshot the commit produces, or null when
     * there is none.
     */
    internal fun openSnapshot(): coil.disk.DiskLruCache.Snapshot? {
        val editor = target as Editor
        val snapshot = editor.commitAndGet()
        if (snapshot != null) {
            return snapshot
        }
        return null
    }

    /**
     * The runnable wraps this holder and runs later on the main looper, not before this method
     * returns.
     */
    fun postOnMainThread() {
        Handler(Looper.getMainLooper()).post(TaggedRunnable(this, 5))
    }

    /**
     * Builds the binary class name from the ClassId: package "a.b" with relative name
     * "Outer.Inner" becomes "a.b.Outer$Inner", and in the root package just "Outer$Inner". It
     * returns a kind 7 holder around the Kotlin binary class, or null when the class cannot be
     * loaded or no Kotlin class is found for it.
     */
    fun loadKotlinClass(
        classId: ClassId,
        metadataVersion: MetadataVersion,
    ): TaggedHolder? {
        val relativeName: String = classId.relativeClassName.asString().replace('.', '$')
        val packageName = classId.packageFqName
        val name: String
        if (!packageName.isRoot) {
            name = "$packageName.$relativeName"
        } else {
            name = relativeName
        }
        // target must be the ClassLoader to search; the same loader then backs the Kotlin class
        // finder.
        val loadedClass = ReflectJavaClassFinderKt.tryLoadClass(target as ClassLoader, name)
        if (loadedClass != null) {
            val binaryClass = ReflectKotlinClassFinder(target).findKotlinClassOrContent(classId, metadataVersion)?.toKotlinJvmBinaryClass()
            if (binaryClass != null) {
                return TaggedHolder(binaryClass, 7)
            }
        }
        return null
    }

    /**
     * Treats the four values as insets: the draw size shrinks by them and the origin moves to the
     * top-left inset. A 100 by 50 area with left 10, right 5, top 4 and bottom 6 becomes 85 by 40,
     * drawn from (10, 4).
     */
    fun setClipBounds(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        val drawContext = target as DrawContext
        val canvas = drawContext.canvas
        val newSize = Size(
            drawContext.size.width - (right + left),
            drawContext.size.height - (bottom + top),
        )
        // The negated comparisons also reject NaN sizes, since NaN >= 0 is false.
        if (!(newSize.width >= 0f) || !(newSize.height >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.size = newSize
        canvas.translate(left, top)
    }

    /**
     * Drops child nodes whose modifier node is no longer attached, sending each a cancel, and asks
     * every remaining child to prune its own detached pointer input nodes.
     */
    fun cleanUpPointers() {
        var index = 0
        while (true) {
            val children = target as MutableVector<Node>
            if (index >= children.size) {
                return
            }
            val child = children.content[index] as Node
            if (!child.modifierNode.isAttached) {
                // the next child moves into this slot, so the index stays
                children.removeAt(index)
                child.dispatchCancel()
                continue
            }
            // The index is advanced before the child call, so the attached child keeps its slot
            // and the next pass moves on.
            index++
            child.removeDetachedPointerInputModifierNodes()
        }
    }

    /**
     * Scales about a pivot by moving it to the origin, scaling and moving back. With pivot (50,
     * 20) and scale 2, the pivot stays fixed and the point (60, 20) ends up at (70, 20).
     */
    fun applyOffsetTransform(
        horizontal: Float,
        vertical: Float,
        pivot: Long,
    ) {
        val canvas = (target as DrawContext).canvas
        // The pivot arrives packed in a Long; Offset unpacks its x and y.
        canvas.translate(Offset(pivot).x, Offset(pivot).y)
        canvas.scale(horizontal, vertical)
        canvas.translate(-Offset(pivot).x, -Offset(pivot).y)
    }

    /**
     * Runs the Callable in target for a SingleObserver. If the observer disposes inside
     * onSubscribe, the callable never runs, and results or errors are delivered only while the
     * disposable is still live.
     */
    fun subscribeCallable(observer: io.reactivex.rxjava3.core.SingleObserver<Any>) {
        val disposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()
        observer.onSubscribe(disposable)
        if (disposable.isDisposed) {
            return
        }
        val result: Any
        try {
            result = (target as java.util.concurrent.Callable<Any>).call()
        } catch (error: Throwable) {
            // Fatal errors are rethrown here instead of reaching the observer.
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error)
            if (!disposable.isDisposed) {
                observer.onError(error)
                return
            }
            // An error after disposal goes to the global RxJava handler so it is not silently
            // lost.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(error)
            return
        }
        if (!disposable.isDisposed) {
            observer.onSuccess(result)
        }
    }

    /**
     * Removes and returns the largest value, along with every copy of it at the root. For the heap
     * [9, 9, 4] both 9s are removed, 9 is returned and [4] remains. An empty heap is reported as
     * an error.
     */
    fun removeMaxValue(): Int {
        val heap = target as ArrayList<Int>
        if (heap.size <= 0) {
            composeImmediateRuntimeError("Set is empty")
            throw NullPointerException()
        }
        val top = (heap[0] as Number).toInt()
        while (heap.isNotEmpty() && (heap[0] as Number).toInt() == top) {
            // The last element fills the root and is then sifted down to restore heap order.
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)
            val size = heap.size
            // Only indices below size/2 have at least a left child, so the sift stops there.
            val half = heap.size ushr 1
            var index = 0
            // sift the new root down
            while (index < half) {
                val current = heap[index]
                // Children of index i sit at 2i+1 and 2i+2: index 1 has children at 3 and 4.
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = heap[left]
                if (right < size) {
                    val rightValue = heap[right]
                    // When the right child is larger but not larger than the current value, the
                    // left is smaller too, so the sift is done.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap[index] = rightValue
                            heap[right] = current
                            index = right
                            continue
                        }
                        break
                    }
                }
                // Reached when there is no right child or it is not larger than the left; the
                // current value swaps with the left child only if that child is larger.
                if (leftValue <= current) {
                    break
                }
                heap[index] = leftValue
                heap[left] = current
                index = left
            }
        }
        return top
    }

    /**
     * Moves the canvas origin only; the draw size is left unchanged.
     */
    fun moveTo(x: Float, top: Float) {
        (target as DrawContext).canvas.translate(x, top)
    }

    /**
     * Package fragments, package views, type parameters, classes, type aliases, modules, value
     * parameters and receiver parameters all yield null here, so they produce no callable.
     */
    override fun visitPackageFragmentDescriptor(
        descriptor: PackageFragmentDescriptor,
        data: Any?,
    ): Any? = null

    /**
     * Kind 16 forwards the value to the stored function; kind 26 reads it as a Boolean and hands
     * it to the chat manager in a launched coroutine, so that call runs asynchronously; any other
     * kind treats it as a view config.
     */
    override fun accept(value: Any) {
        when (kind) {
            16 -> {
                (target as Function1<Any, Unit>).invoke(value)
            }

            26 -> {
                val isActive = value as Boolean
                CoroutineExtensions.scope.launch(
                    CoroutineExtensions.dispatcher(),
                    block = { (target as LiveChatManager).ChatActiveStateEmitter(isActive) },
                )
            }

            else -> {
                // The config's label is set to the overlay's end-session text before the drop zone
                // view takes it.
                val config = value as app.context.ViewConfig
                config.label = com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay.endSessionText
                val controller =
                    (target as com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay).dragController
                controller.dropZoneView.setConfig(config)
            }
        }
    }

    /**
     * Unpacks a two-element array into the BiFunction in target: arrayOf(a, b) calls apply(a, b),
     * while a three-element array throws "Array of size 2 expected but got 3".
     */
    override fun apply(value: Any): Any {
        val args = value as Array<*>
        if (args.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
        }
        val first = args[0]
        val second = args[1]
        return (target as io.reactivex.rxjava3.functions.BiFunction<Any?, Any?, Any>).apply(first, second)
    }

    fun setLinkUri(uri: Uri) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * Builds the platform ContentInfo from the builder and wraps it in the compat type.
     */
    fun build(): androidx.core.view.ContentInfoCompat {
        return androidx.core.view.ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    /**
     * Adds a value to the max-heap in target unless it equals the root or the last element; only
     * those two slots are compared, so a value matching some other element is still added.
     */
    fun offerValue(value: Int) {
        val heap = target as ArrayList<Int>
        if (heap.isNotEmpty() &&
            ((heap[0] as Number).toInt() == value || (heap.last() as Number).toInt() == value)
        ) {
            return
        }
        // Sifting up moves parents down into the hole and writes the new value once at the end.
        // Offering 8 to [9, 5, 7]: 5 moves to slot 3, 9 stops the climb, giving [9, 8, 7, 5].
        var index = heap.size
        heap.add(value)
        // sift the new value up
        while (index > 0) {
            // (index + 1) / 2 - 1 is the parent slot: slots 1 and 2 both map to 0, slot 3 maps to
            // 1.
            val parent = (index + 1).ushr(1) - 1
            val parentValue = (heap[parent] as Number).toInt()
            if (value <= parentValue) {
                break
            }
            heap[index] = parentValue
            index = parent
        }
        heap[index] = value
    }

    override fun visitPackageViewDescriptor(
        descriptor: PackageViewDescriptor,
        data: Any?,
    ): Any? = null

    fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Both outcomes post a camera action runnable to the handler thread under the same name. When
     * the video was not saved, the camera view is shown again and the content frame hidden.
     */
    override fun onPreviewResult(videoSaved: Boolean) {
        val activity = target as CameraActivity
        if (videoSaved) {
            helpers.AppHelpers.postOnHandlerThread(com.ralderel.sdk.core.internal.camera.CameraActionRunnable(activity, 2), "CameraActivity#onVideoTaken")
            return
        }
        helpers.AppHelpers.postOnHandlerThread(com.ralderel.sdk.core.internal.camera.CameraActionRunnable(activity, 3), "CameraActivity#onVideoTaken")
        activity.cameraView.visibility = View.VISIBLE
        val contentFrame = activity.contentFrame
        // An unset content frame raises UninitializedPropertyAccessException naming the property.
        if (contentFrame == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentFrame")
            throw NullPointerException()
        }
        contentFrame.visibility = View.GONE
    }

    override fun visitTypeParameterDescriptor(
        descriptor: TypeParameterDescriptor,
        data: Any?,
    ): Any? = null

    /**
     * The index is ignored; every index gets the same spec held in target.
     */
    override fun get(index: Int): FloatAnimationSpec = target as FloatAnimationSpec

    /**
     * Constructors, getters and setters are routed to visitFunctionDescriptor, so each becomes a
     * function callable.
     */
    override fun visitConstructorDescriptor(
        descriptor: ConstructorDescriptor,
        data: Any?,
    ): Any? = visitFunctionDescriptor(descriptor, data)

    /**
     * Counts dispatch and extension receivers (each present receiver adds 1, so a member extension
     * property counts 2) and wraps a var in a mutable property and a val in a read-only one, both
     * bound to the container in target.
     */
    override fun visitPropertyDescriptor(
        descriptor: PropertyDescriptor,
        data: Any?,
    ): Any {
        val receiverCount = (descriptor.dispatchReceiverParameter != null).compareTo(false) + (descriptor.extensionReceiverParameter != null).compareTo(false)
        val flag = descriptor.isVar
        val container = target as KDeclarationContainerImpl
        if (flag) {
            if (receiverCount == 0) {
                return DescriptorKMutablePropertyN<Any?>(container, descriptor, KCallableOverriddenStorage.EMPTY)
            } else if (receiverCount == 1) {
                return DescriptorKMutablePropertyN<Any?>(container, descriptor, KCallableOverriddenStorage.EMPTY)
            } else if (receiverCount == 2) {
                return DescriptorKMutablePropertyN<Any?>(container, descriptor, KCallableOverriddenStorage.EMPTY)
            }
        } else {
            if (receiverCount == 0) {
                return DescriptorKPropertyN<Any?>(container, descriptor, KCallableOverriddenStorage.EMPTY)
            } else if (receiverCount == 1) {
                return DescriptorKPropertyN<Any?>(container, descriptor, KCallableOverriddenStorage.EMPTY)
            } else if (receiverCount == 2) {
                return DescriptorKPropertyN<Any?>(container, descriptor, KCallableOverriddenStorage.EMPTY)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    /**
     * Nothing is buffered between argument visits, so ending the annotation needs no work.
     */
    override fun visitEnd() {
    }

    /**
     * Nested annotations are skipped by returning no visitor.
     */
    override fun visitAnnotation(
        name: Name?,
        classId: ClassId,
    ): AnnotationArgumentVisitor? {
        return null
    }

    /**
     * Only the "d1" and "d2" arrays are forwarded to the header's metadata visitor; any other
     * array name gets null and is skipped.
     */
    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        val key: String? = name?.asString()
        if ("d1" == key) {
            return (target as ReadKotlinClassHeaderAnnotationVisitor).visitAnnotation(ClassId.topLevel(JvmAnnotationNames.METADATA_FQ_NAME), SourceElement.NO_SOURCE)?.visitArray(name)
        }
        return if ("d2" == key) (target as ReadKotlinClassHeaderAnnotationVisitor).visitAnnotation(ClassId.topLevel(JvmAnnotationNames.METADATA_FQ_NAME), SourceElement.NO_SOURCE)?.visitArray(name) else null
    }

    override fun visitClassDescriptor(
        descriptor: ClassDescriptor,
        data: Any?,
    ): Any? = null

    override fun visitPropertyGetterDescriptor(
        descriptor: PropertyGetterDescriptor,
        data: Any?,
    ): Any? = visitFunctionDescriptor(descriptor, data)

    /**
     * Class literal arguments are ignored.
     */
    override fun visitClassLiteral(
        name: Name?,
        value: ClassLiteralValue,
    ) {
    }

    /**
     * Returning false leaves item selection to other handlers.
     */
    override fun onMenuItemSelected(
        menu: androidx.appcompat.view.menu.MenuBuilder,
        item: MenuItem,
    ): Boolean = false

    // ToolbarActionBar's menu callback: the action bar's toolbar and window callback are
    // package-private, so they are read by their field names.
    override fun onMenuModeChange(menu: androidx.appcompat.view.menu.MenuBuilder) {
        val actionBar = target as androidx.appcompat.app.ActionBar
        val toolbar = app.support3.AppUtilKt.getPrivateField(actionBar, "mDecorToolbar") as androidx.appcompat.widget.DecorToolbar
        val callback = app.support3.AppUtilKt.getPrivateField(actionBar, "mWindowCallback") as android.view.Window.Callback
        // An open overflow menu is reported as closed; otherwise the menu is reported open only if
        // the window callback agrees to prepare the panel.
        if (toolbar.isOverflowMenuShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun visitTypeAliasDescriptor(
        descriptor: TypeAliasDescriptor,
        data: Any?,
    ): Any? = null

    /**
     * Moves the pager back one page with animation, taking the current item from the view
     * argument, and claims the command as handled even when user input is disabled and no move
     * happens. On item 3 it moves to 2.
     */
    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?,
    ): Boolean {
        val previousItem = (view as ViewPager2).currentItem - 1
        val pager = target as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(previousItem, true)
        }
        return true
    }

    override fun visitModuleDeclaration(
        descriptor: ModuleDescriptor,
        data: Any?,
    ): Any? = null

    /**
     * Foundation's TargetApproachAnimation.approachAnimation (snapping, file-private, as are its
     * AnimationResult and animateWithTarget): only snapFlingBehavior reaches it.
     */
    suspend fun r(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): Nothing =
        throw UnsupportedOperationException("snapFlingBehavior runs the target approach itself")

    /**
     * fileName is not used; every connection wraps the helper's writable database.
     */
    override fun open(fileName: String): androidx.sqlite.SQLiteConnection {
        return androidx.room.driver.SupportSQLiteConnection((target as androidx.sqlite.db.SupportSQLiteOpenHelper).writableDatabase)
    }

    fun setExtras(bundle: Bundle) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    /**
     * Every function descriptor becomes a callable bound to the container in target, with no
     * overridden callables recorded.
     */
    override fun visitFunctionDescriptor(
        descriptor: FunctionDescriptor,
        data: Any?,
    ): Any {
        return DescriptorKFunction(target as KDeclarationContainerImpl, descriptor, KCallableOverriddenStorage.EMPTY)
    }

    /**
     * Scalar metadata arguments are passed on to the metadata visitor obtained from the header in
     * target.
     */
    override fun visit(
        name: Name?,
        value: Any?,
    ) {
        val key = name?.asString()
        val header = target as ReadKotlinClassHeaderAnnotationVisitor
        // The header's fields are private in kotlin-reflect 2.3.21: its own metadata visitor
        // stores k, mv, xs, xi and pn.
        header.visitAnnotation(ClassId.topLevel(JvmAnnotationNames.METADATA_FQ_NAME), SourceElement.NO_SOURCE)?.visit(name, value)
    }

    override fun visitValueParameterDescriptor(
        descriptor: ValueParameterDescriptor,
        data: Any?,
    ): Any? = null

    override fun visitPropertySetterDescriptor(
        descriptor: PropertySetterDescriptor,
        data: Any?,
    ): Any? = visitFunctionDescriptor(descriptor, data)

    /**
     * Enum arguments are ignored.
     */
    override fun visitEnum(
        name: Name?,
        enumClassId: ClassId,
        enumEntryName: Name,
    ) {
    }

    override fun visitReceiverParameterDescriptor(
        descriptor: ReceiverParameterDescriptor,
        data: Any?,
    ): Any? = null
}
