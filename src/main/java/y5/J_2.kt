/*
 * Gathers static helpers in the companion of an abstract class whose subclasses supply start,
 * stop, active, enabled and subscribe members; the helpers read no instance state and share only
 * PAGER_INDICATOR_DIMENSION. Kotlin types become java.lang.reflect.Type values by mutual
 * recursion: toJavaType calls toParameterizedType, which maps each argument through
 * toJavaTypeProjection, which calls toJavaType again. getNetworkStatus calls
 * getConnectivityManager before it checks permission and the active network. Each composable
 * compares change bits, then either calls composerImpl.Q() or emits content, and ends by giving
 * the scope from composerImpl.w() a restarter. The remaining helpers adjust text ranges, pack
 * floats, capture views, copy streams, convert durations and look up serializers.
 */
package y5

import B5.s0_2
import H5.M_2
import U6.U_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.pager.Q_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.material3.g4_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.y0
import androidx.compose.ui.platform.d0_2
import androidx.lifecycle.V_2
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.abos.LambdaObserver
import ch.mnc.zvv.oneapp.business.map.StationSheetContent
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseListActivity
import ch.mnc.zvv.oneapp.compose.components.ModalSheetRestarter
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.PublibikeStation
import com.google.gson.JsonObject
import io.sentry.SentryLevel as L0_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Calendar
import java.util.NoSuchElementException

/**
 * Subclasses supply the lifecycle members below; nothing in the companion reads an instance, so
 * every helper can be called as a static without one.
 */
abstract class J_2 : androidx.core.widget.f_2 {
    abstract fun start()

    abstract fun isActive(): Boolean

    abstract fun setActive(active: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun stop()

    abstract fun subscribe(observer: io.reactivex.rxjava3.internal.operators.maybe.d_2)

    companion object {
        // Looks up the service by the string name "connectivity". A null result is logged at INFO
        // and then returned, so each caller has to handle null, as getNetworkStatus does by
        // returning UNKNOWN.
        @JvmStatic
        fun getConnectivityManager(context: Context, logger: io.sentry.ILogger): ConnectivityManager? {
            val connectivityManager =
                context.getSystemService("connectivity") as ConnectivityManager?
            if (connectivityManager == null) {
                logger.log(L0_2.INFO, "ConnectivityManager is null and cannot check network status")
            }
            return connectivityManager
        }

        // Maps one type argument for toParameterizedType. A null ta.a returns K_2.c at once
        // without reading ta.b; otherwise ta.b must be non-null or the !! throws a
        // NullPointerException. Every branch converts with forceBoxed true, so a primitive
        // argument such as Int becomes its boxed class. The in branch puts the converted type in
        // K_2's second slot, and the out branch puts it in the first.
        @JvmStatic
        fun toJavaTypeProjection(ta: B_2): Type {
            val variance = ta.a ?: return K_2.c
            val type: s0_2 = ta.b!!

            // 0: invariant, 1: in (lower bound), 2: out (upper bound)
            return when (variance.ordinal) {
                0 -> toJavaType(type, true)
                1 -> K_2(null, toJavaType(type, true))
                2 -> K_2(toJavaType(type, true), null)
                else -> throw Q.e_2()
            }
        }

        // True exactly when m has no getter, whatever its setter is; a member with neither a
        // getter nor a setter also counts as write-only here.
        @JvmStatic
        fun isWriteOnly(m: M_2): Boolean = m.getGetter() == null

        /**
         * Returns true if [packedValue] differs from the unspecified packed value.
         */
        @JvmStatic
        fun isNotUnset(packedValue: Long): Boolean = packedValue != F.c_2.d

        /**
         * In [datesMode], picks the first of [start] and [end] contained in [months] unless a
         * selection is already given; otherwise returns an element of [months] without the selection.
         */
        @JvmStatic
        fun resolveSelection(
            months: Set<*>,
            start: Enum<*>,
            end: Enum<*>,
            selectedYearMonth: Enum<*>?,
            datesMode: Boolean,
        ): Any? {
            // In dates mode start is preferred over end: when months holds both, days is start.
            // When months holds neither, days is null.
            if (datesMode) {
                val days =
                    when {
                        months.contains(start) -> start
                        months.contains(end) -> end
                        else -> null
                    }
                // Example: months = {start, end} and selectedYearMonth = end gives days = start,
                // so this returns null rather than end. With selectedYearMonth = start the next
                // line returns start.
                if (days == start && selectedYearMonth == end) return null
                return selectedYearMonth ?: days
            }
            // With a null selection, months goes straight to o_2.V0. Otherwise V0 receives the
            // collection that F_2.h0 and k1 build from months and the selection.
            return kotlin.collections.o_2.V0(
                (if (selectedYearMonth != null) {
                    kotlin.collections.o_2.k1(kotlin.collections.F_2.h0(months, selectedYearMonth))
                } else {
                    months
                }) as Iterable<*>,
            )
        }

        // Each bit of defaults replaces one argument. Bit 1 forces curved to true, bit 2 swaps
        // shape for t.e_2.a(16), bit 4 takes the colour from composerImpl.k(e1_2.a) at 0.2f via
        // s_2.b, and bit 8 builds the border from that same colour with 1. Example: defaults = 5
        // (bits 1 and 4) keeps shape and border from the arguments, so both must be non-null or
        // the !! throws. TimePicker passes 0, so all four arguments are used as given.
        @JvmStatic
        fun rememberWheelPickerState(
            curved: Boolean,
            shape: t.d_2?,
            selectorColor: Long,
            border: androidx.compose.foundation.A_2?,
            composer: androidx.compose.runtime.n_2,
            defaults: Int,
        ): com.commandiron.wheel_picker_compose.core.i {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.X(-1366083346)
            val resolvedCurved = if ((defaults and 1) != 0) true else curved
            val resolvedShape: t.d_2 = if ((defaults and 2) != 0) t.e_2.a(16) else shape!!
            val resolvedColor =
                if ((defaults and 4) != 0) {
                    androidx.compose.ui.graphics.s_2.b((composerImpl.k(e1_2.a) as c1_2).a, 0.2f)
                } else {
                    selectorColor
                }
            val resolvedBorder: androidx.compose.foundation.A_2 =
                if ((defaults and 8) != 0) {
                    androidx.compose.foundation.r_2.a((composerImpl.k(e1_2.a) as c1_2).a, 1)
                } else {
                    border!!
                }
            val properties =
                com.commandiron.wheel_picker_compose.core.i(resolvedCurved, resolvedShape, resolvedColor, resolvedBorder)
            composerImpl.s(false)
            return properties
        }

        // The extras come from an empty pair array, so i4.f_2.n receives no entries. The intent
        // targets BoatCruiseListActivity with no flags added, and startActivity runs on the
        // context as given.
        @JvmStatic
        fun startBoatCruiseList(context: Context) {
            val args = arrayOf<e5.j_2<String, Any?>>()
            val intent =
                Intent(context, BoatCruiseListActivity::class.java).apply {
                    putExtras(i4.f_2.n(*args))
                }
            context.startActivity(intent)
        }

        // The state is built from fallback only when composerImpl.L() returns the m_2.a marker,
        // and that new state is handed to j0. Later calls that get a cached state back ignore any
        // new fallback. b_2 receives the observable and the same state object that this method
        // returns, and s_2.e gets the observable as its first argument. Three X calls come first;
        // one s(false) follows the cache step and two more come at the end.
        @JvmStatic
        fun rememberObservableState(
            observable: O4.d_2<*>,
            fallback: Any?,
            composer: androidx.compose.runtime.n_2,
        ): h0_2<Any?> {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.X(-845703663)
            composerImpl.X(-675894395)
            composerImpl.X(-492369756)
            var cached = composerImpl.L()
            if (cached == androidx.compose.runtime.m_2.a) {
                cached = androidx.compose.runtime.s_2.L(fallback, a0_2.e)
                composerImpl.j0(cached)
            }
            composerImpl.s(false)
            @Suppress("UNCHECKED_CAST")
            val state = cached as h0_2<Any?>
            androidx.compose.runtime.s_2.e(
                observable,
                androidx.compose.runtime.rxjava3.b_2(observable, state),
                composerImpl,
            )
            composerImpl.s(false)
            composerImpl.s(false)
            return state
        }

        /**
         * Remove prefix.
         *
         * Example: removePrefix("foo.bar.baz", "foo") -> "bar.baz"
         * removePrefix("foo.bar.baz", "foo.bar") -> "baz"
         * removePrefix("foo.bar.baz", "") -> "foo.bar.baz"
         * removePrefix("foo.bar.baz", "baz") -> "foo.bar.baz"
         */
        @JvmStatic
        fun removePrefix(name: f6.c_2, prefix: f6.c_2): f6.c_2 {
            var result = name
            val isSame = name == prefix
            val nameUnsafe = name.a
            val prefixUnsafe = prefix.a
            // The match check runs only when name and prefix differ and prefixUnsafe.c() is false.
            // It needs the string prefix followed by a '.', so "foo.barbaz" with prefix "foo.bar"
            // returns name unchanged: startsWith passes, but the character at index 7 is 'b'.
            if (!isSame && !prefixUnsafe.c()) {
                val nameString = nameUnsafe.a
                val prefixString = prefixUnsafe.a
                if (!nameString.startsWith(prefixString, false) || nameString[prefixString.length] != '.') {
                    return name
                }
            }
            // When prefixUnsafe.c() is true none of this runs and result stays name. Otherwise an
            // equal name yields f6.c_2.c, and a match drops the prefix length plus one for the
            // dot: "foo.bar.baz" with "foo.bar" keeps substring(8) = "baz".
            if (!prefixUnsafe.c()) {
                if (name == prefix) {
                    return f6.c_2.c
                }
                result = f6.c_2(nameUnsafe.a.substring(prefixUnsafe.a.length + 1))
            }
            return result
        }

        /**
         * Adjusts the packed range [target] after the packed range [deleted] has been removed
         * from the text, and returns the resulting packed range.
         */
        @JvmStatic
        fun subtract(target: Long, deleted: Long): Long {
            // Only targetMin and targetMax change. They start from A_2.e and A_2.d of target,
            // deleted is only read, and both values end up in i0.c_2.q.
            var targetMin = androidx.compose.ui.text.A_2.e(target)
            var targetMax = androidx.compose.ui.text.A_2.d(target)
            // The test is true when the ranges overlap, meaning deleted starts before target ends
            // and target starts before deleted ends. Ranges that only touch, such as target 5..10
            // and deleted 10..12, fall to the else-if, where 10 > 10 is false, so target stays
            // 5..10.
            if (androidx.compose.ui.text.A_2.e(deleted) < androidx.compose.ui.text.A_2.d(target) &&
                androidx.compose.ui.text.A_2.e(target) < androidx.compose.ui.text.A_2.d(deleted)
            ) {
                // Deleted covers all of target, so target collapses to an empty range at the
                // deletion start: target 4..6 inside deleted 2..8 becomes 2..2.
                if (androidx.compose.ui.text.A_2.e(deleted) <= androidx.compose.ui.text.A_2.e(target) &&
                    androidx.compose.ui.text.A_2.d(target) <= androidx.compose.ui.text.A_2.d(deleted)
                ) {
                    targetMin = androidx.compose.ui.text.A_2.e(deleted)
                    targetMax = targetMin
                } else if (androidx.compose.ui.text.A_2.e(target) <= androidx.compose.ui.text.A_2.e(deleted) &&
                    androidx.compose.ui.text.A_2.d(deleted) <= androidx.compose.ui.text.A_2.d(target)
                ) {
                    // Deleted lies inside target, so only the end moves back by A_2.c(deleted):
                    // target 2..10 with deleted 4..6 and A_2.c(deleted) = 2 becomes 2..8.
                    targetMax -= androidx.compose.ui.text.A_2.c(deleted)
                } else {
                    // Partial overlap. When deleted starts after targetMin it cuts the tail, so
                    // target 2..8 with deleted 6..10 becomes 2..6. Otherwise it cuts the head, so
                    // target 5..10 with deleted 3..7 and A_2.c(deleted) = 4 becomes 3..6.
                    val deletedMin = androidx.compose.ui.text.A_2.e(deleted)
                    if (targetMin >= androidx.compose.ui.text.A_2.d(deleted) || deletedMin > targetMin) {
                        targetMax = androidx.compose.ui.text.A_2.e(deleted)
                    } else {
                        targetMin = androidx.compose.ui.text.A_2.e(deleted)
                        targetMax -= androidx.compose.ui.text.A_2.c(deleted)
                    }
                }
            } else if (targetMax > androidx.compose.ui.text.A_2.e(deleted)) {
                // There is no overlap and target ends after deleted starts, so target lies wholly
                // after deleted and both ends shift left: target 10..12 with deleted 2..5 and
                // A_2.c(deleted) = 3 becomes 7..9. A target wholly before deleted keeps its
                // values.
                targetMin -= androidx.compose.ui.text.A_2.c(deleted)
                targetMax -= androidx.compose.ui.text.A_2.c(deleted)
            }
            return i0.c_2.q(targetMin, targetMax)
        }

        /**
         * Packs two floats into a Long: the bits of [val1] in the higher 32 bits and the bits of
         * [val2] in the lower 32 bits.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong() shl 32
            // The mask is needed because toLong sign-extends. -1.0f has raw bits 0xBF800000, which
            // widen to 0xFFFFFFFFBF800000 and would overwrite val1's half without the mask.
            // Example: packFloats(1.0f, 2.0f) = 0x3F80000040000000.
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            return v1 or v2
        }

        // Emits one row per entry of availableWeekdays, in list order, labelled with the full day
        // name in LocaleExtensions.getCurrentLocale(). The selected flag comes from the value of
        // viewModel.selectedWeekdays read through s_2.v, with kotlin.collections.w_2.a as the
        // initial value.
        @JvmStatic
        fun WeekdayList(
            modifier: androidx.compose.ui.s_2,
            viewModel: ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteViewModel,
            availableWeekdays: List<DayOfWeek>,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(-982634789)
            // Skip test: 0x93 keeps bits 1, 2, 16 and 128, and 146 needs 2, 16 and 128 set with 1
            // clear. False results from f(modifier) and h(viewModel) supply 2 and 16, and changed
            // must carry 128. When D() also returns true, only Q() runs and nothing below is
            // emitted.
            if ((((if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.h(viewModel)) 32 else 16)) and 0x93) == 146 &&
                composerImpl.D()
            ) {
                composerImpl.Q()
            } else {
                val selectedWeekdays =
                    androidx.compose.runtime.s_2.v(viewModel.selectedWeekdays, kotlin.collections.w_2.a, null, composerImpl, 2)
                composerImpl.X(-483455358)
                val measurePolicy =
                    androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        androidx.compose.ui.b_2.m,
                        composerImpl,
                    )
                composerImpl.X(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val skippableContent = androidx.compose.ui.layout.s_2.l(modifier)
                composerImpl.a0()
                // Branches on composerImpl.O: when it is true, nodeFactory goes to m; otherwise m0
                // is called. The same sequence repeats in PagerIndicator, HomeContent and
                // TimePicker.
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                // The key hash is written through a_2.w when O is true or when L() returns a value
                // different from compositeKeyHash.
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    unnamed.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                unnamed.a_2.x(0, skippableContent, R0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.X(1090982338)
                for (day in availableWeekdays) {
                    val displayName =
                        day.getDisplayName(
                            TextStyle.FULL,
                            ch.mnc.zvv.oneapp.extensions.LocaleExtensions.getCurrentLocale(),
                        )
                    // Membership is tested with equals against the list from
                    // selectedWeekdays.getValue(). A day listed twice in availableWeekdays gets
                    // two rows with the same selected flag.
                    val selected = (selectedWeekdays.getValue() as List<*>).contains(day)
                    composerImpl.X(1270757232)
                    // Uses the non-short-circuit or, so h and f run for all three inputs on every
                    // pass. The H2.J_2 callback is rebuilt when any of them returns true or when
                    // L() returns the m_2.a marker.
                    val inputsChanged =
                        composerImpl.h(viewModel) or composerImpl.f(selectedWeekdays) or composerImpl.f(day)
                    var cachedCallback = composerImpl.L()
                    if (inputsChanged || cachedCallback == androidx.compose.runtime.m_2.a) {
                        cachedCallback = H2.J_2(viewModel, selectedWeekdays, day, 4)
                        composerImpl.j0(cachedCallback)
                    }
                    val onSelectedChanged = cachedCallback as kotlin.jvm.functions.Function1<*, *>
                    composerImpl.s(false)
                    s4.a_2.b(null, displayName, selected, onSelectedChanged, composerImpl, 0)
                }
                unnamed.a_2.A(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
            // Runs on both the skip path and the emit path. The restarter stores the original
            // modifier, viewModel, availableWeekdays and changed, with 2 as its last argument.
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                scope.d =
                    ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ComposableRestarter(
                        modifier,
                        viewModel,
                        availableWeekdays,
                        changed,
                        2,
                    )
            }
        }

        @JvmStatic
        fun withFillWidth(modifier: androidx.glance.p_2): androidx.glance.p_2 =
            modifier.d(androidx.glance.layout.w_2(L0.e_2.a))

        // width goes unchanged into L0.c_2 and the result of modifier.d is returned; withFillWidth
        // above builds the same wrapper with L0.e_2.a instead.
        @JvmStatic
        fun withWidth(modifier: androidx.glance.p_2, width: Float): androidx.glance.p_2 =
            modifier.d(androidx.glance.layout.w_2(L0.c_2(width)))

        // Wraps a ComposableContent for viewModel in j_2.b and hands it to K.c_2.j, with every
        // other argument fixed at null, zero or j2.c_2.a and the flags 12779520 and 95.
        @JvmStatic
        fun ViewModelContent(
            viewModel: ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteViewModel,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(2141376088)
            // Mask 3 keeps bits 1 and 2, and the result 2 needs bit 1 clear and bit 2 set; a false
            // h(viewModel) supplies bit 2. If D() is also true, only Q() runs.
            if ((((if (composerImpl.h(viewModel)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                K.c_2.j(
                    null,
                    0L,
                    null,
                    0.0f,
                    0.0f,
                    j2.c_2.a,
                    null,
                    androidx.compose.runtime.internal.j_2.b(
                        composerImpl,
                        1110842848,
                        ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.ComposableContent(viewModel, 1),
                    ),
                    composerImpl,
                    12779520,
                    95,
                )
            }
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.talrivan.add.ComposableRestarter(viewModel, changed, 3)
            }
        }

        /**
         * Displays a pager indicator
         *
         * @param pageCount How many pages the Pager has.
         * @param pagerState The pagerState used for accessing the current page.
         * @param modifier Modifier which is applied.
         * @param dotSize The size of a dot.
         * @param spaceBetween The space between the dots.
         */
        @JvmStatic
        fun PagerIndicator(
            pageCount: Int,
            pagerState: Q_2,
            modifier: androidx.compose.ui.s_2,
            dotSize: Float,
            spaceBetween: Float,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(1599155410)
            var size = dotSize
            var spacing = spaceBetween
            var dirty: Int
            // Each parameter owns a slot in changed: bits 6 for pageCount, 0x30 for pagerState and
            // 0x180 for modifier. A slot is filled from the composer only when changed leaves it
            // empty. For example, changed = 0 gets 4 or 2 from d(pageCount), then 32 or 16 from
            // f(pagerState).
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.d(pageCount)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(pagerState)) 32 else 16)
            }
            // The mask 0x2493 with the target 9362 (0x2492) requires bits 2, 16, 128, 1024 and
            // 8192 set and bit 1 clear. The constant 0x6c00 always provides 1024 and 8192, so the
            // outcome rests on the first three slots and on D().
            if ((((if ((changed and 0x180) == 0) dirty or (if (composerImpl.f(modifier)) 256 else 128) else dirty) or 0x6c00) and 0x2493) == 9362 &&
                composerImpl.D()
            ) {
                composerImpl.Q()
            } else {
                // The defaults are always applied.
                size = PAGER_INDICATOR_DIMENSION.toFloat()
                spacing = PAGER_INDICATOR_DIMENSION.toFloat()
                val arrangement = androidx.compose.foundation.layout.i.g(spacing)
                composerImpl.X(693286680)
                val measurePolicy = n0_2.a(arrangement, androidx.compose.ui.b_2.j, composerImpl)
                composerImpl.X(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val skippableContent = androidx.compose.ui.layout.s_2.l(modifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    unnamed.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                unnamed.a_2.x(0, skippableContent, R0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.X(-1822560130)
                // Emits one dot per page index from 0 until pageCount, so a pageCount of 0 or less
                // emits none. Example: pageCount 3 with pagerState.j() = 1 colours dot 1 from
                // composerImpl.k(e1_2.a), and dots 0 and 2 from a.a_2.l with 2131099728.
                for (iteration in 0 until pageCount) {
                    val color: Long
                    if (pagerState.j() == iteration) {
                        composerImpl.X(-1937779304)
                        color = (composerImpl.k(e1_2.a) as c1_2).a
                    } else {
                        composerImpl.X(-1937778859)
                        color = a.a_2.l(composerImpl, 2131099728)
                    }
                    composerImpl.s(false)
                    // Each dot's modifier starts from androidx.compose.ui.p_2.a. It then applies
                    // q0_2.j with size, g_2.b with t.e_2.a, and r_2.e with the chosen colour and
                    // graphics.A_2.a. The dot has no content of its own.
                    androidx.compose.foundation.layout.s_2.a(
                        androidx.compose.foundation.r_2.e(
                            androidx.compose.ui.draw.g_2.b(q0_2.j(androidx.compose.ui.p_2.a, size), t.e_2.a),
                            color,
                            androidx.compose.ui.graphics.A_2.a,
                        ),
                        composerImpl,
                        0,
                    )
                }
                unnamed.a_2.A(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
            // On the skip path the restarter gets the dotSize and spaceBetween arguments. On the
            // emit path it gets 8f for both, because size and spacing were overwritten there.
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                scope.d =
                    ch.mnc.zvv.oneapp.compose.components.PagerIndicatorRestarter(
                        pageCount,
                        pagerState,
                        modifier,
                        size,
                        spacing,
                        changed,
                    )
            }
        }

        @JvmStatic
        fun HalfTaxDatePicker(
            offer: HtaPlusBalanceInfo,
            calendar: Calendar,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(1768901638)
            // Slots: f(offer) gives 4 or 2 and h(calendar) gives 32 or 16. The mask 0x13 with
            // target 18 needs bits 2 and 16 set and bit 1 clear.
            val dirty =
                (if (composerImpl.f(offer)) 4 else 2) or changed or (if (composerImpl.h(calendar)) 32 else 16)
            if ((dirty and 0x13) == 18 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                val context = composerImpl.k(d0_2.b) as Context
                // Passes offer.getContract(), the calendar, the value 2131952515 and true to
                // L7.c_2.d. The trailing content gets the context from composerImpl.k(d0_2.b)
                // along with offer. The flags keep only the 0x70 bits of dirty and or in 0x36c00.
                L7.c_2.d(
                    offer.getContract(),
                    calendar,
                    2131952515,
                    true,
                    ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ComposableSingletons.leadingContent,
                    androidx.compose.runtime.internal.j_2.b(
                        composerImpl,
                        234327347,
                        ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ComposableContent(context, offer, 0),
                    ),
                    composerImpl,
                    (dirty and 0x70) or 0x36c00,
                    0,
                )
            }
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                scope.d =
                    ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ComposableRestarter(offer, calendar, changed, 0)
            }
        }

        @JvmStatic
        fun HomeContent(
            content: ch.mnc.zvv.oneapp.business.home.views.HomeSections,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(1889639559)
            // Only content is compared. Bit 1 must be clear, bit 2 must come from a false
            // h(content), and D() must be true for the body to be skipped.
            if ((((if (composerImpl.h(content)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                val modifier =
                    androidx.compose.foundation.r_2.s(q0_2.c, androidx.compose.foundation.r_2.q(composerImpl))
                composerImpl.X(-483455358)
                val measurePolicy =
                    androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        androidx.compose.ui.b_2.m,
                        composerImpl,
                    )
                composerImpl.X(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val skippableContent = androidx.compose.ui.layout.s_2.l(modifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    unnamed.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                unnamed.a_2.x(0, skippableContent, R0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.X(487536063)
                // Sections go in this order: header, then G6.m_2.h with no section argument, then
                // main, secondary and footer. Each call gets flags 0.
                com.ralderel.sdk.core.internal.utils.s_2.d(content.header, composerImpl, 0)
                G6.m_2.h(composerImpl, 0)
                ch.mnc.zvv.oneapp.business.home.views.main.MainSection.Content(content.main, composerImpl, 0)
                L7.c_2.e(content.secondary, composerImpl, 0)
                androidx.work.impl.s_2.e(content.footer, composerImpl, 0)
                composerImpl.s(false)
                composerImpl.s(false)
                androidx.compose.foundation.layout.n_2.s(composerImpl, true, false, false)
            }
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                // The restarter here is H6.w_2, built from changed, the value 15 and content;
                // StationDetails builds the same class with 24.
                scope.d = H6.w_2(changed, 15, content)
            }
        }

        @JvmStatic
        fun StationDetails(
            station: PublibikeStation,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(-1841394595)
            // Compares station through f, whereas HomeContent uses h; otherwise it is the same
            // test, with bit 1 clear and bit 2 set.
            if ((((if (composerImpl.f(station)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                // The context is read from composerImpl.k(d0_2.b) on every emitting pass. It goes
                // with station into StationSheetContent, which reaches io.sentry.config.a_2.F
                // wrapped by j_2.b, together with false and flags 48.
                val context = composerImpl.k(d0_2.b) as Context
                io.sentry.config.a_2.F(
                    false,
                    androidx.compose.runtime.internal.j_2.b(
                        composerImpl,
                        -1015089921,
                        StationSheetContent(station, context),
                    ),
                    composerImpl,
                    48,
                )
            }
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                scope.d = H6.w_2(changed, 24, station)
            }
        }

        @JvmStatic
        fun ModalSheet(
            sheetState: g4_2,
            labels: ArrayList<*>,
            selectedKey: Int,
            onSelectionSelected: kotlin.jvm.functions.Function1<*, *>,
            onClose: kotlin.jvm.functions.Function0<*>,
            content: androidx.compose.runtime.internal.e_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(249390316)
            // Slots: f(sheetState) gives 4 or 2, h(labels) gives 32 or 16, d(selectedKey) gives
            // 256 or 128, h(onSelectionSelected) gives 2048 or 1024, and h(content) gives 1048576
            // or 524288. 0x30000 is or-ed in without asking the composer, and onClose is never
            // compared.
            val dirty =
                changed or (if (composerImpl.f(sheetState)) 4 else 2) or (if (composerImpl.h(labels)) 32 else 16) or
                    (if (composerImpl.d(selectedKey)) 256 else 128) or
                    (if (composerImpl.h(onSelectionSelected)) 2048 else 1024) or 0x30000 or
                    (if (composerImpl.h(content)) 1048576 else 524288)
            // The target 599186 (0x92492) needs bits 2, 16, 128, 1024, 8192, 65536 and 524288 set
            // and bit 1 clear. 0x30000 supplies 65536, and 8192 can only come from changed.
            if ((0x92493 and dirty) == 599186 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                composerImpl.X(-1328399262)
                var cachedSelection = composerImpl.L()
                val empty = androidx.compose.runtime.m_2.a
                val policy = a0_2.e
                if (cachedSelection == empty) {
                    // The selection state starts from selectedKey only when L() returns the m_2.a
                    // marker; when a cached state comes back, this path does not reset it from a
                    // later selectedKey.
                    cachedSelection = androidx.compose.runtime.s_2.L(selectedKey, policy)
                    composerImpl.j0(cachedSelection)
                }
                val selectedKeyState = cachedSelection as h0_2<*>
                var cachedOpen = unnamed.a_2.h(composerImpl, false, -1328397220)
                if (cachedOpen == empty) {
                    // isOpenState starts as true, and both states are created with the same
                    // policy, a0_2.e.
                    cachedOpen = androidx.compose.runtime.s_2.L(true, policy)
                    composerImpl.j0(cachedOpen)
                }
                val isOpenState = cachedOpen as h0_2<*>
                composerImpl.s(false)
                composerImpl.X(-1328392330)
                // This is true when the 0x1c00 bits of dirty equal 2048, which needs 2048 set and
                // 1024 and 4096 clear; a true h(onSelectionSelected) provides that. The
                // ComposableCallback is then rebuilt with the current onSelectionSelected and
                // selectedKeyState.
                val selectionCallbackChanged = (dirty and 0x1c00) == 2048
                var cachedOnClosed = composerImpl.L()
                if (selectionCallbackChanged || cachedOnClosed == empty) {
                    cachedOnClosed =
                        ch.mnc.zvv.oneapp.business.livechat.ComposableCallback(onSelectionSelected, selectedKeyState, 2)
                    composerImpl.j0(cachedOnClosed)
                }
                val onClosed = cachedOnClosed as kotlin.jvm.functions.Function0<*>
                composerImpl.s(false)
                // The flags keep the 0x380000 and 0xe bits of dirty and or in 0x36c30.
                i0.c_2.a(
                    sheetState,
                    isOpenState,
                    onClosed,
                    onClose,
                    androidx.compose.runtime.internal.j_2.b(
                        composerImpl,
                        1873540140,
                        ch.mnc.zvv.oneapp.business.multicards.ComposableContent(
                            selectedKey,
                            labels,
                            isOpenState,
                            selectedKeyState,
                        ),
                    ),
                    content,
                    composerImpl,
                    (dirty and 0x380000) or ((dirty and 0xe) or 0x36c30),
                )
            }
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                scope.d =
                    ModalSheetRestarter(sheetState, labels, selectedKey, onSelectionSelected, onClose, content, changed)
            }
        }

        @JvmStatic
        fun TimePicker(
            modifier: androidx.compose.ui.p_2,
            time: LocalTime,
            onDismiss: kotlin.jvm.functions.Function0<*>,
            onTimeSelected: kotlin.jvm.functions.Function1<*, *>,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.Y(1151838592)
            // 6 is forced in, and time adds 32 or 16 from h(time); onDismiss and onTimeSelected
            // are never compared. The mask 0x493 with target 1170 (0x492) needs 2, 16, 128 and
            // 1024 set and bit 1 clear, and 128 and 1024 can come only from changed.
            val dirty = changed or 6 or (if (composerImpl.h(time)) 32 else 16)
            val resolvedModifier: androidx.compose.ui.p_2
            if ((dirty and 0x493) == 1170 && composerImpl.D()) {
                composerImpl.Q()
                resolvedModifier = modifier
            } else {
                composerImpl.S()
                // The passed modifier is kept only when changed has bit 1 and B() returns false,
                // and Q() is then called. In every other case resolvedModifier is
                // androidx.compose.ui.p_2.a, and that is also the value the restarter stores.
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.Q()
                    resolvedModifier = modifier
                } else {
                    resolvedModifier = androidx.compose.ui.p_2.a
                }
                composerImpl.t()
                composerImpl.X(-1490973229)
                var cachedHeight = composerImpl.L()
                val empty = androidx.compose.runtime.m_2.a
                if (cachedHeight == empty) {
                    // The height state starts at W.e_2(200.0f). The size callback is built from
                    // this same heightState, and only when L() returns the marker.
                    cachedHeight = androidx.compose.runtime.s_2.L(W.e_2(200.0f), a0_2.e)
                    composerImpl.j0(cachedHeight)
                }
                val heightState = cachedHeight as h0_2<*>
                composerImpl.s(false)
                val fillModifier = q0_2.c(resolvedModifier, 1.0f)
                composerImpl.X(-1490969428)
                var cachedSizeCallback = composerImpl.L()
                if (cachedSizeCallback == empty) {
                    cachedSizeCallback =
                        ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ComposableCallback(heightState, 20)
                    composerImpl.j0(cachedSizeCallback)
                }
                val onSizeChanged = cachedSizeCallback as kotlin.jvm.functions.Function1<*, *>
                composerImpl.s(false)
                val sizedModifier = androidx.compose.ui.layout.s_2.n(fillModifier, onSizeChanged)
                composerImpl.X(733328855)
                val measurePolicy =
                    androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.b_2.a, false, composerImpl)
                composerImpl.X(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val skippableContent = androidx.compose.ui.layout.s_2.l(sizedModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    unnamed.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                unnamed.a_2.x(0, skippableContent, R0_2(composerImpl), composerImpl, 2058660585)
                val timeFormat = com.commandiron.wheel_picker_compose.core.H_2.HOUR_24
                // pickerSize comes from d4.m_2.e, given the stored height value and 200, so until
                // the stored height changes it works from 200.0f.
                val pickerSize = d4.m_2.e((heightState.getValue() as W.e_2).a, 200)
                val textStyle = (composerImpl.k(a6_2.a) as Z5_2).j
                val textColor = a.a_2.l(composerImpl, 2131100526)
                // With defaults = 0, every argument is used: curved true, t.e_2.a(5), the colour
                // from a.a_2.l with 2131100485 at 0.2f, and r_2.a with that same colour and 1.
                val selectorProperties =
                    rememberWheelPickerState(
                        true,
                        t.e_2.a(5),
                        androidx.compose.ui.graphics.s_2.b(a.a_2.l(composerImpl, 2131100485), 0.2f),
                        androidx.compose.foundation.r_2.a(a.a_2.l(composerImpl, 2131100485), 1),
                        composerImpl,
                        0,
                    )
                composerImpl.X(-1470676393)
                var cachedTimeCallback = composerImpl.L()
                if (cachedTimeCallback == empty) {
                    cachedTimeCallback = H2.O_2(onTimeSelected, 11)
                    composerImpl.j0(cachedTimeCallback)
                }
                val onSnappedTime = cachedTimeCallback as kotlin.jvm.functions.Function1<*, *>
                composerImpl.s(false)
                // time is forwarded as given. The flags keep the 0x70 bits of dirty and or in
                // 0x186000, followed by 6 and 13.
                s4.a_2.k(
                    null,
                    time,
                    null,
                    null,
                    timeFormat,
                    pickerSize,
                    5,
                    textStyle,
                    textColor,
                    selectorProperties,
                    onDismiss,
                    onSnappedTime,
                    composerImpl,
                    (dirty and 0x70) or 0x186000,
                    6,
                    13,
                )
                unnamed.a_2.A(composerImpl, false, true, false, false)
            }
            val scope: y0? = composerImpl.w()
            if (scope != null) {
                scope.d =
                    ch.mnc.zvv.oneapp.business.abos.ComposableRestarter(
                        resolvedModifier,
                        time,
                        onDismiss,
                        onTimeSelected,
                        changed,
                        7,
                    )
            }
        }

        @JvmStatic
        fun getPaymentMethodTitle(paymentMethod: PaymentMethodType): h7.h_2 {
            // b.b_2.f must be set before the first call, because the Intrinsics call throws while
            // it is null. Otherwise a title in that map for paymentMethod wins, and a missing
            // entry falls back to paymentMethod's own title.
            val paymentMethodTitleOverrides = b.b_2.f
            if (paymentMethodTitleOverrides == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("paymentMethodTitleOverrides")
                throw NullPointerException()
            }
            return paymentMethodTitleOverrides.get(paymentMethod) as h7.h_2?
                ?: paymentMethod.`getTitle$lib_release`()
        }

        @JvmStatic
        fun JsonObject.getStringOrNull(key: String): String? {
            // has() is also true for a key stored as JSON null. Gson's asString then throws
            // instead of returning null, and a key holding a JSON object throws the same way.
            return if (this.has(key)) this[key].asString else null
        }

        /**
         * Returns the message listing the [missing] required fields of a JSON object.
         */
        @JvmStatic
        fun missingFieldMessage(vararg missing: String): String =
            "JSON string does not contain required field: ${missing.joinToString(", ")}"

        /**
         * Captures an image screenshot of an Android [android.view.View].
         *
         * @param view the [android.view.View] to capture a screenshot from.
         * @param activity the [android.app.Activity] the [android.view.View] is on.
         *   Required to get the system window and perform a PixelCopy.
         * @param captureSynchronously 'true' to draw the view onto a canvas, 'false' to
         *   capture it asynchronously with PixelCopy.
         * @param callback receives the captured bitmap or a fallback bitmap when the
         *   capture fails, of size (1,1) when the view has no size.
         */
        @JvmStatic
        fun captureView(
            view: View,
            activity: Activity,
            captureSynchronously: Boolean,
            callback: com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.e_2,
        ) {
            if (view.width != 0 && view.height != 0) {
                // bitmapRef is an ObjectRef, so the h_2 listener below and this method share one
                // slot. The bitmap created here is what the callback receives when a later step
                // fails or the window has no decor view.
                val bitmapRef = kotlin.jvm.internal.Ref.ObjectRef<Bitmap>()
                val config = Bitmap.Config.ARGB_8888
                bitmapRef.element = Bitmap.createBitmap(view.width, view.height, config)

                if (captureSynchronously) {
                    try {
                        // On this path a second bitmap of the same size replaces the first before
                        // drawing. save and restore bracket view.draw, and setBitmap(null)
                        // detaches the canvas before the callback runs.
                        bitmapRef.element = Bitmap.createBitmap(view.width, view.height, config)
                        val canvas = Canvas(bitmapRef.element)
                        canvas.save()
                        view.draw(canvas)
                        canvas.restore()
                        canvas.setBitmap(null)
                        // Returning here keeps the fallback call at the end from running as well,
                        // so each path calls callback directly at most once.
                        callback.invoke(bitmapRef.element)
                        return
                    } catch (e: IllegalArgumentException) {
                        // Fallback if canvas draw failed.
                    }
                } else {
                    try {
                        // retrieve location and create rect for PixelCopy result
                        val locationArray = IntArray(2)
                        // The copy area is the view's rectangle in window coordinates: a location
                        // of (10, 40) with a 100 by 50 view gives Rect(10, 40, 110, 90).
                        view.getLocationInWindow(locationArray)
                        val window: Window = activity.window
                        // Without a decor view the callback gets the unfilled bitmap at once, and
                        // no copy is requested.
                        if (window.peekDecorView() == null) {
                            callback.invoke(bitmapRef.element)
                            return
                        }
                        val left = locationArray[0]
                        // PixelCopy reports its result through h_2, built with callback and
                        // bitmapRef, on a handler for the main looper, so completion arrives
                        // asynchronously; nothing on this path calls callback directly.
                        PixelCopy.request(
                            window,
                            Rect(left, locationArray[1], view.width + left, locationArray[1] + view.height),
                            bitmapRef.element,
                            com.ralderel.sdk.core.internal.ui.utils.h_2(callback, bitmapRef, 1),
                            Handler(Looper.getMainLooper()),
                        )
                        return
                    } catch (e: IllegalArgumentException) {
                        // PixelCopy may throw IllegalArgumentException, a fallback bitmap is returned below.
                    }
                }
                // Reached after an IllegalArgumentException on either path; the callback gets
                // whatever bitmap bitmapRef holds at that point.
                callback.invoke(bitmapRef.element)
                return
            }
            // called while view is not available anymore
            callback.invoke(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        }

        /**
         * Returns the name of a class (arrays as the component name followed by "[]" per
         * dimension) or the string form of any other type.
         */
        @JvmStatic
        fun getTypeName(type: Type): String {
            if (type is Class<*>) {
                if (type.isArray) {
                    // G6.l_2.d0 with I_2.c yields a sequence from the array class. The loop walks
                    // to its last element, whose name starts the result, and G6.l_2.Y of the same
                    // sequence goes with "[]" to H6.v.l0 for the suffix. An empty sequence throws
                    // NoSuchElementException.
                    val componentTypes = G6.l_2.d0(I_2.c, type)
                    val builder = StringBuilder()
                    val iterator = componentTypes.iterator()
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException("Sequence is empty.")
                    }
                    var last = iterator.next()
                    while (iterator.hasNext()) {
                        last = iterator.next()
                    }
                    return builder
                        .append((last as Class<*>).name)
                        .append(H6.v.l0(G6.l_2.Y(componentTypes), "[]"))
                        .toString()
                }
                return type.name
            }
            return type.toString()
        }

        @JvmStatic
        fun mergeLiveData(
            first: androidx.room.K_2<*>,
            second: androidx.room.K_2<*>,
            combine: kotlin.jvm.functions.Function2<*, *, *>,
        ): V_2<Any?> {
            // result receives both sources through b, each wrapped in a LambdaObserver with 27
            // around a LiveDataMergeObserver. That observer holds both sources, result and
            // combine, and the trailing 0 or 1 is the only difference between the two.
            val result = V_2<Any?>()
            val firstObserver = ch.mnc.zvv.oneapp.helpers.LiveDataMergeObserver(first, second, result, combine, 0)
            result.b(first, LambdaObserver(firstObserver, 27))
            val secondObserver = ch.mnc.zvv.oneapp.helpers.LiveDataMergeObserver(first, second, result, combine, 1)
            result.b(second, LambdaObserver(secondObserver, 27))
            return result
        }

        /**
         * Returns the `java.lang.reflect.Type` for [type].
         *
         * @param forceBoxed if the resulting class should be the boxed one.
         */
        @JvmStatic
        fun toJavaType(type: y_2, forceBoxed: Boolean): Type {
            // The cast throws ClassCastException for any y_2 that is not an s0_2.
            val typeImpl = type as s0_2
            val classifier = typeImpl.g()
            // A z_2 classifier maps straight to G_2, ignoring the arguments and forceBoxed. Any
            // classifier that is neither z_2 nor d_2 is rejected.
            if (classifier is z_2) {
                return G_2(classifier)
            }
            if (classifier !is d_2) {
                throw UnsupportedOperationException("Unsupported type classifier: $typeImpl")
            }
            // forceBoxed picks between q5.a_2.c and q5.a_2.b. toJavaTypeProjection always passes
            // true, while the array item below passes false.
            val javaClass: Class<*> = if (forceBoxed) q5.a_2.c(classifier) else q5.a_2.b(classifier)
            var result: Type = javaClass
            val arguments = typeImpl.f()
            // With no arguments the raw class is returned. A non-array class with arguments
            // becomes a parameterized type, and an array with a primitive component keeps its
            // class even when arguments are present.
            if (!arguments.isEmpty()) {
                if (!javaClass.isArray) {
                    return toParameterizedType(javaClass, arguments)
                }
                if (!javaClass.componentType.isPrimitive) {
                    val argument = kotlin.collections.o_2.W0(arguments) as B_2?
                        ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $typeImpl")
                    // Variance ordinals 0 and 2 convert the item, while null and 1 keep the array
                    // class. An item that converts to a Class leaves result as javaClass. For
                    // Array<List<String>>, the item becomes a parameterized type from
                    // toParameterizedType, so the result is a_2(itemType).
                    when (argument.a?.ordinal) {
                        null, 1 -> {}
                        0, 2 -> {
                            val itemType = toJavaType(argument.b!!, false)
                            if (itemType !is Class<*>) {
                                result = a_2(itemType)
                            }
                        }
                        else -> throw Q.e_2()
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun convertDoubleDuration(d: Double, sourceUnit: I6.c_2, targetUnit: I6.c_2): Double {
            // conversionRatio is what one source unit converts to in target units. When it is
            // positive, d is multiplied by it; when convert returns 0, the reverse conversion
            // supplies a divisor. Example: for a source unit worth 1000 target units, 1.5 becomes
            // 1500.0. In the opposite direction a truncating convert gives 0, so 1.5 is divided by
            // 1000 and becomes 0.0015.
            val conversionRatio = targetUnit.a().convert(1L, sourceUnit.a())
            return if (conversionRatio > 0L) d * conversionRatio else d / sourceUnit.a().convert(1L, targetUnit.a())
        }

        @JvmStatic
        fun convertDuration(duration: Long, sourceUnit: I6.c_2, targetUnit: I6.c_2): Long {
            // Delegates entirely to convert on the units from a(), so any rounding or clamping is
            // whatever that convert does; convertLongDuration below has the same body.
            return targetUnit.a().convert(duration, sourceUnit.a())
        }

        @JvmStatic
        fun convertLongDuration(duration: Long, sourceUnit: I6.c_2, targetUnit: I6.c_2): Long {
            return targetUnit.a().convert(duration, sourceUnit.a())
        }

        /**
         * Copies all bytes from the input stream to the output stream. Does not close or flush either stream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.copyStream(to: OutputStream) {
            // Uses a buffer of DEFAULT_BUFFER_SIZE (8192 bytes) and stops only when read returns a
            // negative count; a read of 0 writes nothing and reads again. An empty stream writes
            // nothing. An IOException from either stream propagates and leaves the bytes already
            // written in place.
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var readBytes = read(buffer)
            while (readBytes >= 0) {
                to.write(buffer, 0, readBytes)
                readBytes = read(buffer)
            }
        }

        @JvmStatic
        fun toParameterizedType(javaClass: Class<*>, arguments: List<*>): F_2 {
            // A top-level class gets no owner type and takes every argument.
            val declaringClass = javaClass.declaringClass
            if (declaringClass == null) {
                return F_2(javaClass, null, arguments.map { toJavaTypeProjection(it as B_2) })
            }

            // A static nested class gets its raw declaring class as owner and still takes every
            // argument.
            if (Modifier.isStatic(javaClass.modifiers)) {
                return F_2(javaClass, declaringClass, arguments.map { toJavaTypeProjection(it as B_2) })
            }

            // An inner class takes its own parameters from the front of arguments and hands the
            // rest to its declaring class. Example: for Outer<A>.Inner<B> the list is [B, A] and
            // nStatic = 1, so Inner gets [B] and the recursive call builds Outer with [A]. A list
            // shorter than nStatic makes subList throw IndexOutOfBoundsException.
            val nStatic = javaClass.typeParameters.size
            return F_2(
                javaClass,
                toParameterizedType(declaringClass, arguments.subList(nStatic, arguments.size)),
                arguments.subList(0, nStatic).map { toJavaTypeProjection(it as B_2) },
            )
        }

        /**
         * Loads the WebView support library glue layer and returns its provider factory.
         */
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
        )
        fun getWebViewProviderFactory(): InvocationHandler? {
            val chromiumGlueLayerClassLoader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                // P+ has a dedicated API specifically for this.
                chromiumGlueLayerClassLoader = k1.c_2.b()
            } else {
                // Otherwise, we need to call the reflection API.
                val factory: Any?
                try {
                    // getFactory is invoked with a null receiver, which requires a static method;
                    // setting isAccessible allows the call. Each reflective failure is rethrown
                    // wrapped in RuntimeException, and a null factory makes the !! below throw.
                    val getFactoryMethod: Method = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactoryMethod.isAccessible = true
                    factory = getFactoryMethod.invoke(null)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                chromiumGlueLayerClassLoader = factory!!.javaClass.classLoader
            }
            // Class.forName with initialize set to false loads the glue class from the chosen
            // class loader without running its static initializer. The static
            // createWebViewProviderFactory is then invoked, and its failures surface as the
            // declared checked exceptions.
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, chromiumGlueLayerClassLoader)
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null) as InvocationHandler?
        }

        @JvmStatic
        fun findPolymorphicDeserializer(
            serializer: U6.b_2<*>,
            decoder: T6.a_2,
            className: String?,
        ): Q6.c_2<*> {
            // A non-null result from serializer.a is returned as is. On null, className (possibly
            // null) and serializer.c() go to U_2.j, and the NullPointerException is thrown if j
            // returns, so this method never returns null.
            val deserializer = serializer.a(decoder, className)
            if (deserializer == null) {
                U_2.j(className, serializer.c())
                throw NullPointerException()
            }
            return deserializer
        }

        @JvmStatic
        fun findPolymorphicSerializer(
            serializer: U6.b_2<*>,
            encoder: T6.d_2,
            value: Any,
        ): Q6.n_2<*> {
            // On a null lookup, the name passed to U_2.j comes from valueClass.b(), or from
            // valueClass.toString() when that name is null, together with the base class from
            // serializer.c(). As above, a null result is never returned.
            val found = serializer.b(encoder, value)
            if (found == null) {
                val valueClass: d_2 = kotlin.jvm.internal.B_2.a.b(value.javaClass)
                val baseClass: d_2 = serializer.c()
                val name = valueClass.b()
                U_2.j(name ?: valueClass.toString(), baseClass)
                throw NullPointerException()
            }
            return found
        }

        /**
         * Get the status of the device network connectivity.
         *
         * @param context The application context.
         * @param logger The logger.
         * @return The retrieved connectivity information.
         */
        @JvmStatic
        fun getNetworkStatus(
            context: Context,
            logger: io.sentry.ILogger,
        ): io.sentry.IConnectionStatusProvider.ConnectionStatus {
            // A missing ConnectivityManager returns UNKNOWN before the permission check; that case
            // is logged inside getConnectivityManager, not here.
            val connectivityManager = getConnectivityManager(context, logger)
                ?: return io.sentry.IConnectionStatusProvider.ConnectionStatus.UNKNOWN

            // When A7.c_2.k0 reports no ACCESS_NETWORK_STATE, the result is NO_PERMISSION and the
            // manager is never queried.
            if (!A7.c_2.k0(context, "android.permission.ACCESS_NETWORK_STATE")) {
                logger.log(
                    L0_2.INFO,
                    "No permission (ACCESS_NETWORK_STATE) to check network status.",
                )
                return io.sentry.IConnectionStatusProvider.ConnectionStatus.NO_PERMISSION
            }
            // Any Throwable raised in this block, errors included, yields UNKNOWN, logged at ERROR
            // with the cause. A null network and a present but unconnected one both give
            // DISCONNECTED, but only the null case is logged.
            return try {
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetwork == null) {
                    logger.log(
                        L0_2.INFO,
                        "NetworkInfo is null, there's no active network.",
                    )
                    io.sentry.IConnectionStatusProvider.ConnectionStatus.DISCONNECTED
                } else if (activeNetwork.isConnected) {
                    io.sentry.IConnectionStatusProvider.ConnectionStatus.CONNECTED
                } else {
                    io.sentry.IConnectionStatusProvider.ConnectionStatus.DISCONNECTED
                }
            } catch (e: Throwable) {
                logger.log(
                    L0_2.ERROR,
                    "Could not retrieve Connection Status",
                    e,
                )
                io.sentry.IConnectionStatusProvider.ConnectionStatus.UNKNOWN
            }
        }

        // PagerIndicator converts this with toFloat for both the dot size and the spacing, so each
        // becomes 8.0f.
        const val PAGER_INDICATOR_DIMENSION: Int = 8
    }
}
