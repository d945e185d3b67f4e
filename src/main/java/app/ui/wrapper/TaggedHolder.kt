package app.ui.wrapper

import B5.H_2
import B5.M_2
import B5.O_2
import B5.Q_2
import B5.d0_2
import B5.g0_2
import B5.j0_2
import B5.v0_2

import H2.T_2

import H6.v

import K5.B_2
import K5.D_2
import K5.I_2
import K5.K_2
import K5.S_2

import app.callbacks3.t_2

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

import androidx.appcompat.widget.k0_2
import androidx.compose.animation.core.E_2
import androidx.compose.animation.core.u
import androidx.compose.foundation.gestures.j1_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.layout.r_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase

import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.MonthViewHolder
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActiveStateBlock
import ch.mnc.zvv.oneapp.business.livechat.LiveChatSession
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import ch.mnc.zvv.oneapp.extensions.currentLocale

import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.ralderel.sdk.core.internal.camera.CameraActivity

import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Locale

import kotlin.collections.o_2
import kotlin.math.abs
import kotlin.math.sign

import kotlinx.coroutines.A_2

import runnables.TaggedRunnable

import t0.q_2

/**
 * Each instance pairs a kind tag with one target object, and each method casts the target to the
 * type it expects. Calling a method that does not match the target fails with ClassCastException.
 * Only accept() branches on kind.
 */
class TaggedHolder private constructor(
    val kind: Int,
    val target: Any?,
) : H5.m_2, R4.d_2, Y5.m_2, k0_2, androidx.appcompat.view.menu.j_2, u,
    androidx.compose.foundation.gestures.snapping.b_2, R4.c_2, androidx.core.view.c_2, Z0.b_2, q_2, d3.h_2, W3.a_2,
    com.ralderel.sdk.core.internal.camera.g_2, MonthHeaderFooterBinder<ViewContainer> {

    /**
     * The argument order is swapped relative to the primary constructor. loadKotlinClass builds
     * kind 7 this way.
     */
    constructor(o: Any?, i1: Int) : this(i1, o)

    constructor(container: H_2) : this(1, container)

    constructor(openHelper: a1.d_2) : this(21, openHelper)

    constructor(workDatabase: WorkDatabase) : this(23, workDatabase)

    constructor(data: ClipData, flags: Int) : this(19, T_2.e(data, flags))

    /**
     * Kind 17 starts a y.f_2 with 16 slots, which the pointer-child methods use. Kind 18 picks
     * y_2(4) on API 28 and up, and y_2(5) otherwise. Any other kind gets the ArrayList that
     * offerValue and removeMaxValue treat as a max-heap.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        17 -> y.f_2(arrayOfNulls<androidx.compose.ui.input.pointer.f_2>(16))
        18 -> if (Build.VERSION.SDK_INT >= 28) y_2(4) else y_2(5)
        else -> ArrayList<Int>()
    })

    override fun A() {
        val failure = d4.a_2.t(v0_2(1))
        (target as i5.k_2).resumeWith(failure)
    }

    override fun create(view: View): ViewContainer = MonthViewHolder(view)

    override fun bind(container: ViewContainer, month: CalendarMonth) = bindMonthHeader(container, month)

    fun bindMonthHeader(
        holder: ViewContainer,
        month: CalendarMonth,
    ) {
        val monthHolder = holder as MonthViewHolder
        monthHolder.month = month
        val activity = target as AboBonusPassCalendarActivity
        monthHolder.activity = activity
        var monthName =
            month.yearMonth.getMonth().getDisplayName(TextStyle.FULL, currentLocale())
        monthName = monthName.lowercase(Locale.ROOT)
        // This guard keeps an empty display name from indexing out of range. A name in any case
        // ends up with only its first letter upper case.
        if (monthName.isNotEmpty()) {
            monthName = monthName[0]
                .toString()
                .uppercase(Locale.ROOT)
                .toString() + monthName.substring(1)
        }
        monthHolder.titleText.text = monthName + " " + month.year
        val container = monthHolder.container
        if (container != null) {
            // Clearing first keeps a reused holder from collecting duplicate day labels.
            container.removeAllViews()
            for (dayOfWeek in AboBonusPassCalendarActivity.getOrderedDaysOfWeek()) {
                val label = TextView(activity)
                label.text =
                    dayOfWeek.getDisplayName(TextStyle.NARROW_STANDALONE, currentLocale())
                // Zero width with weight 1 gives each day an equal column.
                label.layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f,
                    )
                label.gravity = Gravity.CENTER
                label.setTypeface(null, Typeface.BOLD)
                val dim =
                    label.resources.getDimension(2131165363)
                // getDimension returns pixels, so the size is applied in px units.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim)
                container.addView(label)
            }
        }
    }

    fun dispatchToChildren(
        changes: androidx.collection.l_2,
        coordinates: r_2,
        event: s2.c_2,
        isInBounds: Boolean,
    ): Boolean {
        val children = target as y.f_2
        val count = children.c
        // The do-while reads content[0] unconditionally, so it needs a non-empty list.
        if (count > 0) {
            val content = children.a
            var index = 0
            var changed = false
            do {
                // every child is visited, even once a change was reported
                changed = (content[index] as androidx.compose.ui.input.pointer.f_2)
                    .D(changes, coordinates, event, isInBounds) || changed
            } while (++index < count)
            return changed
        }
        return false
    }

    fun removeChildrenWithoutPointers(event: s2.c_2) {
        val children = target as y.f_2
        // Iterating backward means that removing an entry does not shift the ones still to be
        // visited.
        for (index in children.c - 1 downTo 0) {
            if ((children.a[index] as androidx.compose.ui.input.pointer.f_2).d.b == 0) {
                children.m(index)
            }
        }
    }

    fun openSnapshot(): coil.disk.i? {
        val editor = target as t_2
        val cache = editor.d as coil.disk.g_2
        // Marking the editor and reading from the cache share one lock, so no other cache
        // operation runs between them.
        val snapshot = synchronized(cache) {
            editor.a(true)
            cache.j((editor.b as coil.disk.b_2).a)
        }
        if (snapshot != null) {
            return coil.disk.i(snapshot)
        }
        return null
    }

    fun postOnMainThread() {
        // The runnable is queued on the main looper. It runs later, never inline.
        Handler(Looper.getMainLooper()).post(TaggedRunnable(this, 5))
    }

    fun loadKotlinClass(
        classId: f6.b_2,
        metadataVersion: c6.f_2,
    ): TaggedHolder? {
        // Nested names become binary names. "Outer.Inner" in package "a.b" is loaded as
        // "a.b.Outer$Inner".
        val relativeName: String = v.m0(classId.b.a.a, '.', '$')
        val packageName = classId.a
        val name: String
        // When this check is true, the name is used without any package prefix or dot.
        if (!packageName.a.c()) {
            name = "$packageName.$relativeName"
        } else {
            name = relativeName
        }
        val loadedClass = d4.m_2.P(name, target as ClassLoader)
        if (loadedClass != null) {
            val binaryClass = i0.c_2.C(loadedClass)
            if (binaryClass != null) {
                return TaggedHolder(binaryClass, 7)
            }
        }
        return null
    }

    fun setClipBounds(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        val drawContext = target as f3.i
        val canvas = drawContext.B()
        // The new size is the current size minus the insets. Width 100 with left 10 and right 20
        // gives 70.
        val newSize = L7.c_2.j(
            F.f_2.d(drawContext.D()) - (right + left),
            F.f_2.b(drawContext.D()) - (bottom + top),
        )
        // The negated >= checks also reject NaN sizes. The throw happens before any state changes,
        // so a failed call leaves size and origin untouched.
        if (!(F.f_2.d(newSize) >= 0f) || !(F.f_2.b(newSize) >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.L(newSize)
        // The origin is moved to the inset corner so later drawing starts inside the clip.
        canvas.n(left, top)
    }

    fun cleanUpPointers() {
        var index = 0
        while (true) {
            val children = target as y.f_2
            if (index >= children.c) {
                return
            }
            val child = children.a[index] as androidx.compose.ui.input.pointer.f_2
            if (!child.c.m) {
                // the next child moves into this slot, so the index stays
                children.m(index)
                child.O()
                continue
            }
            index++
            child.J()
        }
    }

    fun applyOffsetTransform(
        horizontal: Float,
        vertical: Float,
        pivot: Long,
    ) {
        val canvas = (target as f3.i).B()
        // Translating to the pivot and back makes the operation in between act around the pivot
        // instead of the origin.
        canvas.n(F.c_2.d(pivot), F.c_2.e(pivot))
        canvas.a(horizontal, vertical)
        canvas.n(-F.c_2.d(pivot), -F.c_2.e(pivot))
    }

    fun subscribeCallable(observer: io.reactivex.rxjava3.internal.operators.mixed.a_2) {
        // The disposable is handed to the observer before the call, so it can cancel early. It is
        // checked again afterwards so that no result or error reaches an observer that has already
        // disposed.
        val disposable: P4.d_2 = P4.e_2(T4.b_2.b)
        S4.a_2.c(observer, disposable)
        if (disposable.b()) {
            return
        }
        val result: Any?
        try {
            result = (target as androidx.work.impl.utils.f_2).call()
        } catch (error: Throwable) {
            i0.c_2.U(error)
            if (!disposable.b()) {
                observer.c(error)
                return
            }
            // An error that arrives after disposal goes here instead of to the observer.
            w7.a_2.M(error)
            return
        }
        if (!disposable.b()) {
            observer.e(result)
        }
    }

    fun removeMaxValue(): Int {
        val heap = target as ArrayList<Int>
        // On an empty heap this throws instead of returning a value.
        if (heap.size <= 0) {
            s_2.x("Set is empty")
            throw NullPointerException()
        }
        val top = (heap[0] as Number).toInt()
        // Every entry equal to the old top is drained, so duplicates that got past offerValue's
        // check do not survive a removal. With a single element, the heap ends empty and the loop
        // stops.
        while (heap.isNotEmpty() && (heap[0] as Number).toInt() == top) {
            heap[0] = o_2.I0(heap)
            heap.removeAt(heap.size - 1)
            val size = heap.size
            // Indices below half have at least a left child. For size 5, half is 2, and indices 0
            // and 1 have children (1,2) and (3,4).
            val half = heap.size ushr 1
            var index = 0
            // sift the new root down
            while (index < half) {
                val current = heap[index]
                // Children of i sit at 2i+1 and 2i+2. For i = 1, left is 3 and right is 4.
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = heap[left]
                if (right < size) {
                    val rightValue = heap[right]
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

    fun moveTo(x: Float, top: Float) {
        (target as f3.i).B().n(x, top)
    }

    override fun a(
        descriptor: K5.i,
        data: Any?,
    ): Any? = null

    override fun accept(value: Any) {
        when (kind) {
            16 -> {
                (target as androidx.compose.runtime.rxjava3.a_2).invoke(value)
            }

            26 -> {
                // The session work runs on CoroutineExtensions.scope and dispatcher, not on the
                // caller's thread.
                val isActive = value as Boolean
                A_2.w(
                    CoroutineExtensions.scope,
                    CoroutineExtensions.dispatcher(),
                    null,
                    LiveChatActiveStateBlock(target as LiveChatSession, isActive, null),
                    2,
                )
            }

            else -> {
                val config = value as d4.n_2
                // config.l is set before the config is passed on.
                config.l = com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay.endSessionText
                val controller =
                    (target as com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay).dragController
                controller.dropZoneView.setConfig(config)
            }
        }
    }

    override fun apply(value: Any?): Any {
        val args = value as Array<*>
        // Exactly two elements are required. A three-element array throws.
        if (args.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
        }
        val first = args[0]
        val second = args[1]
        return (target as R4.b_2).apply(first, second)
    }

    override fun b(uri: Uri) {
        T_2.t(target as ContentInfo.Builder, uri)
    }

    override fun build(): androidx.core.view.f_2 {
        val builder = target as ContentInfo.Builder
        return androidx.core.view.f_2(com.ralderel.sdk.core.internal.ui.utils.a_2(builder.build()))
    }

    fun offerValue(value: Int) {
        val heap = target as ArrayList<Int>
        // Duplicates are screened only against the root and one other lookup. A value deeper in
        // the heap can be added a second time.
        if (heap.isNotEmpty() &&
            ((heap[0] as Number).toInt() == value || (unnamed.a_2.g(1, heap) as Number).toInt() == value)
        ) {
            return
        }
        var index = heap.size
        heap.add(value)
        // sift the new value up
        while (index > 0) {
            // This equals (index - 1) / 2. Index 3 and index 4 both give parent 1.
            val parent = (index + 1).ushr(1) - 1
            val parentValue = (heap[parent] as Number).toInt()
            if (value <= parentValue) {
                break
            }
            // Parents are shifted down into the hole, and the new value is written once at its
            // final slot on the line after the loop.
            heap[index] = parentValue
            index = parent
        }
        heap[index] = value
    }

    override fun d(
        descriptor: K5.w_2,
        data: Any?,
    ): Any? = null

    override fun e(flags: Int) {
        T_2.s(target as ContentInfo.Builder, flags)
    }

    override fun f(videoSaved: Boolean) {
        val activity = target as CameraActivity
        if (videoSaved) {
            t5.a_2.Q(com.ralderel.sdk.core.internal.camera.a_2(activity, 2), "CameraActivity#onVideoTaken")
            return
        }
        t5.a_2.Q(com.ralderel.sdk.core.internal.camera.a_2(activity, 3), "CameraActivity#onVideoTaken")
        activity.B().visibility = View.VISIBLE
        val contentFrame = activity.B
        // When contentFrame is null, the call below throws instead of hiding the frame.
        if (contentFrame == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentFrame")
            throw NullPointerException()
        }
        contentFrame.visibility = View.GONE
    }

    override fun g(
        descriptor: B_2,
        data: Any?,
    ): Any? = null

    override fun get(index: Int): E_2 = target as E_2

    override fun h(
        descriptor: K_2,
        data: Any?,
    ): Any? = t(descriptor, data)

    override fun i(
        descriptor: I_2,
        data: Any?,
    ): Any {
        // Boolean.compareTo(false) is 1 for true and 0 for false, so this counts how many of t and
        // u are non-null (0 to 2).
        val receiverCount = (descriptor.t != null).compareTo(false) + (descriptor.u != null).compareTo(false)
        val flag = descriptor.f
        val container = target as H_2
        // The flag selects which family of three wrappers is built. The receiver count then picks
        // one within that family.
        if (flag) {
            if (receiverCount == 0) {
                return M_2(container, descriptor)
            } else if (receiverCount == 1) {
                return O_2(container, descriptor)
            } else if (receiverCount == 2) {
                return Q_2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return d0_2(container, descriptor)
            } else if (receiverCount == 1) {
                return g0_2(container, descriptor)
            } else if (receiverCount == 2) {
                return j0_2(container, descriptor)
            }
        }
        throw v0_2("Unsupported property: $descriptor")
    }

    override fun j() {
    }

    override fun k(
        classId: f6.b_2,
        name: f6.e_2,
    ): Y5.m_2? {
        return null
    }

    override fun l(name: f6.e_2): Y5.n_2? {
        val key: String = name.b()
        if ("d1" == key) {
            // Only "d1" and "d2" get a visitor. Any other name is skipped by returning null.
            return Z5.c_2(this, 0)
        }
        return if ("d2" == key) Z5.c_2(this, 1) else null
    }

    override fun m(
        descriptor: D_2,
        data: Any?,
    ): Any? = null

    override fun n(
        descriptor: K5.J_2,
        data: Any?,
    ): Any? = t(descriptor, data)

    override fun o(
        name: f6.e_2,
        value: j6.f_2,
    ) {
    }

    override fun onMenuItemSelected(
        menu: androidx.appcompat.view.menu.l_2,
        item: MenuItem,
    ): Boolean = false

    override fun onMenuModeChange(menu: androidx.appcompat.view.menu.l_2) {
        val actionBar = target as androidx.appcompat.app.Q_2
        val overflowMenuShowing = actionBar.a.a.isOverflowMenuShowing()
        val callback = actionBar.b
        if (overflowMenuShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun p(
        descriptor: S_2,
        data: Any?,
    ): Any? = null

    override fun perform(
        view: View,
        arguments: t0.i?,
    ): Boolean {
        val previousItem = (view as ViewPager2).currentItem - 1
        val pager = (target as s1.i).d as ViewPager2
        // The page changes only when pager.r is set, but the action reports itself handled either
        // way.
        if (pager.r) {
            pager.c(previousItem, true)
        }
        return true
    }

    override fun q(
        descriptor: K5.A_2,
        data: Any?,
    ): Any? = null

    override suspend fun r(
        scope: j1_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: androidx.compose.foundation.gestures.snapping.e_2,
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        val initialState =
            androidx.compose.animation.core.e_2.b(
                0f,
                velocity,
            )
        val distance = abs(offset)
        // The target distance takes the size of offset and the sign of velocity. Offset -30 with
        // velocity 500 gives 30. Zero velocity gives a target of 0.
        return androidx.compose.foundation.gestures.snapping.o_2.b(
            scope,
            sign(velocity) * distance,
            offset,
            initialState,
            target as androidx.compose.animation.core.n_2,
            onAnimationStep,
        )
    }

    override fun s(fileName: String): Z0.a_2 {
        return androidx.room.driver.a_2((target as a1.d_2).O())
    }

    override fun setExtras(bundle: Bundle) {
        T_2.u(target as ContentInfo.Builder, bundle)
    }

    override fun t(
        descriptor: H5.u,
        data: Any?,
    ): Any {
        return B5.K_2(target as H_2, descriptor)
    }

    override fun u(
        name: f6.e_2,
        value: Any?,
    ) {
        val key = name.b()
        val header = target as Z5.e_2
        if ("k" == key) {
            // Values of the wrong type, and empty strings, are ignored without error.
            if (value is Int) {
                // A code missing from the table is stored as UNKNOWN instead of null.
                val headerKind = Z5.a_2.b[value]
                header.g = headerKind ?: Z5.a_2.UNKNOWN
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                header.a = value
            }
        } else if ("xs" == key) {
            if (value is String && value.isNotEmpty()) {
                header.b = value
            }
        } else if ("xi" == key) {
            if (value is Int) {
                header.c = value
            }
        } else if ("pn" == key && value is String && value.isNotEmpty()) {
            // the package name is accepted but not stored
        }
    }

    override fun v(
        descriptor: K5.y_2,
        data: Any?,
    ): Any? = null

    override fun w(
        descriptor: K5.j_2,
        data: Any?,
    ): Any? = t(descriptor, data)

    override fun x(
        name: f6.e_2,
        enumClassId: f6.b_2,
        enumEntryName: f6.e_2,
    ) {
    }

    override fun y(
        descriptor: K5.g_2,
        data: Any?,
    ): Any? = null
}
