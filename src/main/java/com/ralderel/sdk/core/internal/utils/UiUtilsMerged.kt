/*
 * Gathers unrelated helpers as static members of one object: a cached screen size, reflection
 * accessibility checks, small extension helpers, JSON codec guards, a fragment-result hand-off, a
 * contact parser and a set of composable functions. Each function with a changed parameter follows
 * the same path: it casts the composer to androidx.compose.runtime.r_2, derives per-argument
 * flags, and either runs Q() or builds its content, caching objects between L() reads and j0()
 * stores. Afterwards it hands composerImpl.w()'s d field a lambda holding the same arguments. The
 * only mutable field is screenSize, which getScreenSize fills under its lock; the other helpers
 * act only on their arguments.
 */
package com.ralderel.sdk.core.internal.utils

import B5.D0_2
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.u1_2
import androidx.compose.foundation.pager.A_2
import androidx.compose.foundation.pager.N
import androidx.compose.foundation.pager.V_2
import androidx.compose.foundation.pager.Y
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.d2_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.w1_2
import androidx.compose.ui.input.pointer.D_2
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.platform.x0_2
import androidx.compose.ui.window.C_2
import androidx.compose.ui.window.E_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.y_2
import ch.mnc.zvv.oneapp.business.SemanticsRoles
import ch.mnc.zvv.oneapp.business.abos.AbosClickLambda
import ch.mnc.zvv.oneapp.business.abos.AbosRestartLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationContentLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationRestartLambda
import ch.mnc.zvv.oneapp.business.cico.CicoContentLambda
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailContentLambda
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailRestartLambda
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CommuterRouteViewsLambda
import ch.mnc.zvv.oneapp.business.home.HomeRestartLambda
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainClickLambda
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainLambda
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.StatusIncidentsLoaded
import ch.mnc.zvv.oneapp.business.home.views.main.StatusIncidentsLoading
import ch.mnc.zvv.oneapp.business.home.views.main.StatusIncidentsState
import ch.mnc.zvv.oneapp.business.multicards.MultiCardsContentLambda
import ch.mnc.zvv.oneapp.business.multicards.MultiCardsRestartLambda
import ch.mnc.zvv.oneapp.business.tickets.AdditionalTicketsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketFormViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposables
import ch.mnc.zvv.oneapp.business.tickets.TicketsResultLambda
import ch.mnc.zvv.oneapp.business.timetable.TimetableAccessibilityDelegate
import ch.mnc.zvv.oneapp.compose.components.ComponentsLambda
import ch.mnc.zvv.oneapp.extensions.DebounceFlowLambda
import ch.mnc.zvv.oneapp.extensions.FormatExtensions
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.StatusIncident
import e5.z_2
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.flow.v0_2
import org.json.JSONObject

/**
 * The rest of the shrinker-merged s_2 that UiUtils came from: copies of library functions and app
 * composables whose types are not in the build yet. They move back as they compile.
 */
object UiUtilsMerged {

    /**
     * Null until the first getScreenSize call fills it, then read back by every later call; it is
     * public and writable, so setting it to null makes the next call measure the display again.
     */
    @JvmField
    var screenSize: E3.a_2? = null

    /**
     * Returns the cached real screen size, swapping width and height for landscape orientations.
     */
    @JvmStatic
    @Synchronized
    fun getScreenSize(context: Context): E3.a_2 {
        // The orientation is read on every call but only matters on the first, because once
        // screenSize is set the branch below is skipped and later orientation changes never alter
        // the cached value.
        val orientation = AppConfig.instance.orientation
        if (screenSize == null) {
            val size = getRealDisplaySize(context)
            // Ordinals 0 and 1 keep the display's x as width; 2 and 3 swap the axes. For example,
            // a real size of 1080 by 2400 with ordinal 2 is stored as 2400 by 1080.
            when (orientation.ordinal) {
                0, 1 -> screenSize = E3.a_2(size.x, size.y)
                2, 3 -> screenSize = E3.a_2(size.y, size.x)
                else -> {
                    // Any other ordinal logs a warning and falls back to the unswapped order, so
                    // the method still returns a size rather than failing.
                    Logger.warn("s", "Unknown orientation. Assuming portrait!")
                    screenSize = E3.a_2(size.x, size.y)
                }
            }
        }
        // The assertion holds because every branch above assigns screenSize while the object's
        // lock is held, so concurrent first calls cannot see it half set.
        return screenSize!!
    }

    /**
     * Returns false if any Java field, method or constructor backing the callable is not accessible.
     */
    @JvmStatic
    fun isCallableAccessible(member: y5.c_2): kotlin.Boolean {
        // Branch order matters: y5.m_2 is tested before y5.x_2 and is cast to it, so an m_2 gets
        // the field and getter checks plus its setter check; if x_2 came first, the setter would
        // never be looked at. Types matching no branch reach else and throw
        // UnsupportedOperationException.
        when (member) {
            is y5.m_2 -> {
                val property = member as y5.x_2
                // Each check returns false only on an explicit false; when a lookup yields null,
                // the member counts as accessible and the next check runs.
                if (G6.m_2.D(property)?.isAccessible == false) return false
                if (G6.m_2.E(property.getter)?.isAccessible == false) return false
                if (G6.m_2.E(member.setter)?.isAccessible == false) return false
            }

            is y5.x_2 -> {
                if (G6.m_2.D(member)?.isAccessible == false) return false
                if (G6.m_2.E(member.getter)?.isAccessible == false) return false
            }

            is y5.q_2 -> {
                // q_2 and h_2 get the same two checks: the result of d() goes through G6.m_2.D,
                // and the callable itself, cast to y5.g_2, goes through G6.m_2.E.
                if (G6.m_2.D(member.d())?.isAccessible == false) return false
                if (G6.m_2.E(member as y5.g_2)?.isAccessible == false) return false
            }

            is y5.h_2 -> {
                if (G6.m_2.D(member.d())?.isAccessible == false) return false
                if (G6.m_2.E(member as y5.g_2)?.isAccessible == false) return false
            }

            is y5.g_2 -> {
                if (G6.m_2.E(member)?.isAccessible == false) return false

                // Beyond the E check, the g_2 branch also tests what D0_2.a(member) leads to along
                // j().b() and along h().b(); a result that is not an AccessibleObject, or in the
                // second case not a Constructor, becomes null through the safe cast and is
                // skipped.
                val callerMember = D0_2.a(member)?.j()?.b()
                val accessibleMember = callerMember as? AccessibleObject
                if (accessibleMember?.isAccessible == false) return false

                val defaultCallerMember = D0_2.a(member)?.h()?.b()
                val constructor = defaultCallerMember as? Constructor<*>
                if (constructor?.isAccessible == false) return false
            }

            else -> throw UnsupportedOperationException("Unknown callable: $member (${member.javaClass})")
        }

        // Reached only when no check produced an explicit false, which includes the case where
        // every lookup returned null.
        return true
    }

    /**
     * Reads key from the map held in field a; a missing key and a stored null both give null.
     */
    @JvmStatic
    fun androidx.compose.ui.semantics.j_2.getConfigValueOrNull(key: androidx.compose.ui.semantics.v): Any? {
        val value = this.a.get(key)
        return if (value == null) null else value
    }

    @JvmStatic
    fun kotlin.reflect.jvm.internal.impl.protobuf.l_2.getExtensionOrNull(
        extension: kotlin.reflect.jvm.internal.impl.protobuf.n_2,
    ): Any? {
        // g is called only after j returns true for the same extension, so a false from j gives
        // null without reading the value.
        return if (!this.j(extension)) {
            null
        } else this.g(extension)
    }

    /**
     * Counts the entries of the list that a() returns, calling a() once per call.
     */
    @JvmStatic
    fun C5.g_2.getValueParameterCount(): Int = this.a().size

    @JvmStatic
    fun i5.g_2.minusKey(key: i5.h_2): i5.i {
        // Keys are compared with equals: a match yields the shared i5.j_2.a instance, and any
        // other key leaves the element unchanged.
        return if (this.key == key) i5.j_2.a else this
    }

    @JvmStatic
    infix fun i5.g_2.plus(context: i5.i): i5.i {
        // The check against i5.j_2.a is by identity: when context is that very instance, this
        // element is returned as is; otherwise the result of context.p(this, h2.a_2(5)) is
        // returned, cast to i5.i.
        return if (context === i5.j_2.a) this else context.p(this, h2.a_2(5)) as i5.i
    }

    /**
     * Returns this element only when its key equals the requested one, and null for every other
     * key.
     */
    @JvmStatic
    fun i5.g_2.getElementByKey(key: i5.h_2): i5.g_2? {
        return if (this.key == key) this else null
    }

    @JvmStatic
    fun x7.h_2.findClassData(classId: f6.b_2, metadataVersion: c6.f_2): M5.b_2? {
        // H is asked once; a non-null result has its b field cast to M5.b_2, which throws
        // ClassCastException if b holds another type, while a null result gives null.
        val cls = this.H(classId, metadataVersion)
        return if (cls != null) {
            cls.b as M5.b_2
        } else {
            null
        }
    }

    @JvmStatic
    fun clearAccessibilityDelegate(view: View) {
        // Installs a new TimetableAccessibilityDelegate built with 2 in place of whatever delegate
        // the view had; the delegate is never set to null.
        view.accessibilityDelegate = TimetableAccessibilityDelegate(2)
    }

    @JvmStatic
    fun kotlinx.coroutines.flow.o_2.debounce(timeoutMillis: kotlin.Long): v0_2 {
        // The flow is first passed to kotlinx.coroutines.flow.q_2.g with -1 and SUSPEND, and that
        // result, not the original flow, is what DebounceFlowLambda wraps along with the timeout.
        // A new v0_2 is built on every call.
        val buffered = kotlinx.coroutines.flow.q_2.g(this, -1, kotlinx.coroutines.channels.a_2.SUSPEND)
        return v0_2(DebounceFlowLambda(buffered, timeoutMillis, null))
    }

    @JvmStatic
    fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) {
        val parentFragmentManager = fragment.parentFragmentManager
        // The listener for requestKey comes from parentFragmentManager.n and is cast to e0_2, so a
        // value of another type stored there throws ClassCastException.
        val listener = parentFragmentManager.n.get(requestKey) as e0_2?
        if (listener != null) {
            val started = y_2.STARTED
            // Delivery through listener.e is immediate only when listener.a.b() compares at or
            // above y_2.STARTED; below that, as when no listener exists at all, the bundle is put
            // into parentFragmentManager.m under requestKey.
            if (listener.a.b().compareTo(started) >= 0) {
                listener.e(result, requestKey)
            } else {
                parentFragmentManager.m.put(requestKey, result)
            }
        } else {
            parentFragmentManager.m.put(requestKey, result)
        }
        // The verbose log runs after the result is delivered or stored, and only when
        // FragmentManager.K(2) returns true.
        if (FragmentManager.K(2)) {
            Log.v("FragmentManager", "Setting fragment result with key $requestKey and result $result")
        }
    }

    @JvmStatic
    fun Dialog(
        onDismissRequest: r5.a_2,
        properties: C_2,
        content: r5.n_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
        defaults: Int,
    ) {
        // The cast assumes the composer passed in is an androidx.compose.runtime.r_2; any other
        // implementation throws ClassCastException before anything is drawn.
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-2032877254)
        var dirty: Int
        // Flags come in 3-bit slots. Bit 0 of defaults forces 6 into slot 0; otherwise, when
        // changed leaves bits 1 to 3 clear, h(onDismissRequest) adds 4 on true or 2 on false; when
        // changed already has bits in the slot, they are kept unchanged.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.h(onDismissRequest)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bit 1 of defaults marks properties as defaulted: slot 1 gets 0x30, and the argument is
        // swapped for a new C_2() later, only inside the branch that does not call Q().
        val propertiesDefault = defaults and 2
        var dialogProperties: C_2
        if (propertiesDefault != 0) {
            dirty = dirty or 0x30
            dialogProperties = properties
        } else if ((changed and 0x70) == 0) {
            dialogProperties = properties
            dirty = dirty or (if (composerImpl.f(properties)) 32 else 16)
        } else {
            dialogProperties = properties
        }
        // Bit 2 sets slot 2 to 0x180 for content in the same way, but content is never replaced,
        // so the passed argument is used either way.
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
        }
        // 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9; equalling 146 needs bits 1, 4 and 7 set and the
        // rest clear. Example: changed 0, defaults 0 and every check false give 2 or 16 or 128,
        // which is 146, so Q() runs when D() also returns true.
        if ((dirty and 0x2db) == 146 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            // scope.d at the end captures dialogProperties, so it sees the new C_2 when this
            // branch ran and the caller's value when it did not.
            if (propertiesDefault != 0) {
                dialogProperties = C_2()
            }
            // View, density and layout direction are read through k(...) on every run, but only
            // view and density feed the rebuild check below.
            val view = composerImpl.k(d0_2.f) as View
            val density = composerImpl.k(x0_2.e) as W.b_2
            val layoutDirection = composerImpl.k(x0_2.k) as W.l_2
            val parentComposition = androidx.compose.runtime.s_2.O(composerImpl)
            val currentContent = androidx.compose.runtime.s_2.P(content, composerImpl)
            // The id comes from K.c_2.E with an empty input array and is cast to UUID; a result of
            // any other type would throw.
            val dialogId = K.c_2.E(arrayOfNulls<Any>(0), null, null, androidx.compose.ui.window.g_2.k, composerImpl, 6) as UUID
            composerImpl.X(511388516)
            // The cached E_2 is rebuilt only when f(view) or f(density) reports true or the cache
            // is empty. A new onDismissRequest, dialogProperties or layoutDirection alone keeps
            // the old dialog, and those reach it through the b_2 call below instead.
            val invalid = composerImpl.f(view) or composerImpl.f(density)
            var cached = composerImpl.L()
            if (invalid || cached === androidx.compose.runtime.m_2.a) {
                val dialog = E_2(onDismissRequest, dialogProperties, view, layoutDirection, density, dialogId)
                val dialogContent = androidx.compose.ui.window.f_2(currentContent)
                val composableContent = androidx.compose.runtime.internal.e_2(dialogContent, true, 488261145)
                val dialogLayout = dialog.d
                // setParentCompositionContext runs first, then the check throws
                // IllegalStateException when the layout's d is null and the view is not attached;
                // in that case d() is never called and nothing is stored through j0.
                dialogLayout.setParentCompositionContext(parentComposition)
                dialogLayout.j.value = composableContent
                dialogLayout.l = true
                if (dialogLayout.d == null && !dialogLayout.isAttachedToWindow) {
                    throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                }
                dialogLayout.d()
                composerImpl.j0(dialog)
                cached = dialog
            }
            composerImpl.s(false)
            // The fresh and cached paths both end with the dialog read back from cached; s_2.e and
            // s_2.h then get lambdas built from it, the latter also carrying the current dismiss
            // callback, properties and layout direction.
            val dialog = cached as E_2
            androidx.compose.runtime.s_2.e(dialog, androidx.compose.ui.window.a_2(dialog), composerImpl)
            androidx.compose.runtime.s_2.h(
                androidx.compose.ui.window.b_2(dialog, onDismissRequest, dialogProperties, layoutDirection),
                composerImpl,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // The c_2 lambda keeps the original changed and defaults, not the dirty value computed
            // above, together with the current arguments.
            scope.d = androidx.compose.ui.window.c_2(onDismissRequest, dialogProperties, content, changed, defaults)
        }
    }

    @JvmStatic
    fun HalfTaxPlusActivation(
        offer: HtaPlusContractOffer,
        calendar: Calendar?,
        onResult: r5.a_2,
        onAction: r5.k_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(503804371)
        // Four argument slots are ORed onto changed: offer adds 4 or 2, calendar 32 or 16,
        // onResult 256 or 128, and onAction 2048 or 1024. Unlike Dialog, every check runs even
        // when changed already has bits in a slot.
        val dirty = (if (composerImpl.f(offer)) 4 else 2) or changed or (if (composerImpl.h(calendar)) 32 else 16) or
            (if (composerImpl.h(onResult)) 256 else 128) or (if (composerImpl.h(onAction)) 2048 else 1024)
        // 0x493 keeps bits 0, 1, 4, 7 and 10; 1170 needs bits 1, 4, 7 and 10 set and bit 0 clear.
        // A true check adds 4, 32, 256 or 2048 instead of the lower value, so it leads to the else
        // branch unless changed already carried that lower bit.
        if ((dirty and 0x493) == 1170 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            val context = composerImpl.k(d0_2.b) as Context
            val contract = a2.c_2(9)
            composerImpl.X(2067334543)
            // 0x380 covers the onResult slot, and the value 256 needs bit 8 set with bits 7 and 9
            // clear. That happens when h(onResult) returned true and changed had none of those
            // bits; only then, or with an empty cache, is the G6.o_2 wrapper rebuilt.
            val invalid = (dirty and 0x380) == 256
            var cached = composerImpl.L()
            if (invalid || cached === androidx.compose.runtime.m_2.a) {
                cached = G6.o_2(4, onResult)
                composerImpl.j0(cached)
            }
            val onActivityResult = cached as r5.k_2
            composerImpl.s(false)
            // The launcher is built from the a2.c_2(9) contract and the cached callback, so a new
            // onResult reaches it only through the rebuild above.
            val launcher = w7.a_2.O(contract, onActivityResult, composerImpl)
            // The two content lambdas differ in their second argument and last number: the first
            // gets onAction with 2, the second the launcher with 3. The flags pass on offer's and
            // calendar's slots from dirty, with 0x36000 added.
            L7.c_2.d(
                offer, calendar, 2131952506, false,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, 1594069567,
                    ActivationContentLambda(context, onAction, offer, 2),
                ),
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, -165290304,
                    ActivationContentLambda(context, launcher, offer, 3),
                ),
                composerImpl,
                (dirty and 0xe) or 0x36000 or (dirty and 0x70), 8,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // The restart lambda stores the same four arguments with the original changed and the
            // number 1 that AbosRestartLambda is built with.
            scope.d = AbosRestartLambda(offer, calendar, onResult, onAction, changed, 1)
        }
    }

    @JvmStatic
    fun CommuterRouteDetailContent(
        expanded: kotlin.Boolean,
        onPrimaryClick: r5.a_2,
        onSecondaryClick: r5.a_2,
        onDismiss: r5.a_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-493175911)
        // The flags are computed inline without a dirty variable: g(expanded) adds 4 or 2, and the
        // three callbacks add 32/16, 256/128 and 2048/1024. The same 0x493 == 1170 test as in
        // HalfTaxPlusActivation decides whether Q() runs.
        if ((((if (composerImpl.g(expanded)) 4 else 2) or changed or (if (composerImpl.h(onPrimaryClick)) 32 else 16) or
                (if (composerImpl.h(onSecondaryClick)) 256 else 128) or (if (composerImpl.h(onDismiss)) 2048 else 1024))
                and 0x493) == 1170 && composerImpl.D()
        ) {
            composerImpl.Q()
        } else {
            // The body is one call with false, a content lambda holding the three callbacks and
            // expanded, and flag 48; a new CommuterRouteDetailContentLambda object is constructed
            // on each run of this branch.
            io.sentry.config.a_2.F(
                false,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, 338149559,
                    CommuterRouteDetailContentLambda(onPrimaryClick, onSecondaryClick, onDismiss, expanded),
                ),
                composerImpl, 48,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = CommuterRouteDetailRestartLambda(expanded, onPrimaryClick, onSecondaryClick, onDismiss, changed, 0)
        }
    }

    @JvmStatic
    fun HomeStatusBanner(viewModel: HomeMainViewModel, composer: androidx.compose.runtime.n_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(1554857801)
        // There is a single argument slot, where h(viewModel) adds 4 or 2; the mask keeps bits 0
        // and 1, so Q() needs bit 1 set, bit 0 clear and D() returning true.
        if ((((if (composerImpl.h(viewModel)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            val context = composerImpl.k(d0_2.b) as Context
            // incidentsState is obtained from viewModel.statusIncidents through s_2.w on every
            // run, and its value is cast to StatusIncidentsState further down.
            val incidentsState = androidx.compose.runtime.s_2.w(viewModel.statusIncidents, composerImpl)
            composerImpl.X(153647528)
            // The effect HomeMainLambda(viewModel) is rebuilt only when h(viewModel) returns true
            // or the cache is empty, and is then handed to L7.c_2.h.
            val invalid = composerImpl.h(viewModel)
            var cached = composerImpl.L()
            val empty = androidx.compose.runtime.m_2.a
            if (invalid || cached === empty) {
                cached = HomeMainLambda(viewModel)
                composerImpl.j0(cached)
            }
            val effect = cached as r5.n_2
            composerImpl.s(false)
            L7.c_2.h(effect, composerImpl, 0)
            val value = incidentsState.value as StatusIncidentsState
            // There are three outcomes. The loading state calls a.a_2.e under X(-93936266); a
            // loaded state shows at most one row; any other state reaches the throw. Each X call
            // here is matched by s(false) on its own path, the throw path included.
            if (value == StatusIncidentsLoading) {
                composerImpl.X(-93936266)
                a.a_2.e(j2.c_2.a, composerImpl, 6, 0)
                composerImpl.s(false)
            } else {
                if (value !is StatusIncidentsLoaded) {
                    composerImpl.X(-1942694179)
                    composerImpl.s(false)
                    throw Q.e_2()
                }
                composerImpl.X(-93794162)
                // An empty incident list shows nothing but still reaches the s(false) below,
                // matching X(-93794162).
                if (!value.incidents.isEmpty()) {
                    // Only one incident's name is shown, the one kotlin.collections.o_2.A0 returns
                    // from the list, so a list of three incidents still yields a single row.
                    val name = (kotlin.collections.o_2.A0(value.incidents) as StatusIncident).name
                    val modifier = androidx.compose.ui.p_2.a
                    val role = SemanticsRoles.role(0, -1942677938, composerImpl)
                    // The click lambda depends on both context and the loaded value, so a new
                    // value object rebuilds it even when the context is unchanged.
                    val clickInvalid = composerImpl.h(context) or composerImpl.f(value)
                    var cachedClick = composerImpl.L()
                    if (clickInvalid || cachedClick === empty) {
                        cachedClick = HomeMainClickLambda(2, context, value)
                        composerImpl.j0(cachedClick)
                    }
                    val onClick = cachedClick as r5.a_2
                    composerImpl.s(false)
                    // The row gets the name, true, a modifier from foundation r_2.k carrying the
                    // role and onClick, a fixed drawable resource id and flag 48.
                    a.a_2.c(
                        name, true, androidx.compose.foundation.r_2.k(modifier, false, role, onClick, 3),
                        2131231277, composerImpl, 48, 0,
                    )
                }
                composerImpl.s(false)
            }
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // The restart lambda uses the two-argument HomeMainLambda constructor with viewModel
            // and changed, unlike the one-argument form used for the effect above.
            scope.d = HomeMainLambda(viewModel, changed)
        }
    }

    @JvmStatic
    fun MultiCardsRow(value: kotlin.Long, count: Int, composer: androidx.compose.runtime.n_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(1826620837)
        // e(value) and d(count) fill slots 0 and 1 with 4 or 2 and 32 or 16; masked by 0x13, the
        // result equals 18 only with bits 1 and 4 set and bit 0 clear.
        if ((((if (composerImpl.e(value)) 4 else 2) or changed or (if (composerImpl.d(count)) 32 else 16)) and 0x13) == 18 &&
            composerImpl.D()
        ) {
            composerImpl.Q()
        } else {
            val context = composerImpl.k(d0_2.b) as Context
            // The label is fetched with G6.m_2.U for a fixed resource id on every run, then handed
            // with context, value and count to MultiCardsContentLambda.
            val text = G6.m_2.U(composerImpl, 2131952608)
            io.sentry.config.a_2.F(
                false,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, 603531335,
                    MultiCardsContentLambda(value, count, context, text),
                ),
                composerImpl, 48,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = MultiCardsRestartLambda(value, count, changed)
        }
    }

    @JvmStatic
    fun Pager(
        modifier: androidx.compose.ui.s_2,
        state: N,
        contentPadding: androidx.compose.foundation.layout.e0_2,
        reverseLayout: kotlin.Boolean,
        orientation: Orientation,
        flingBehavior: androidx.compose.foundation.gestures.snapping.j_2,
        userScrollEnabled: kotlin.Boolean,
        beyondBoundsPageCount: Int,
        pageSpacing: Float,
        pageSize: androidx.compose.foundation.pager.l_2,
        pageNestedScrollConnection: androidx.compose.ui.input.nestedscroll.a_2,
        key: r5.k_2?,
        horizontalAlignment: androidx.compose.ui.c_2,
        verticalAlignment: androidx.compose.ui.d_2,
        pageContent: r5.p_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-301644943)
        // Defaults bit 0x80 forces the beyond-bounds count to 0, and bit 0x100 forces spacing to
        // 0f. Both happen before the range check, so a defaulted count never throws: defaults
        // 0x180 with beyondBoundsPageCount -3 gives pageCount 0 and no exception.
        var pageCount = beyondBoundsPageCount
        if ((defaults and 0x80) != 0) {
            pageCount = 0
        }
        var spacing = pageSpacing
        if ((defaults and 0x100) != 0) {
            spacing = 0f
        }
        // A negative count passed explicitly throws IllegalArgumentException, with the count
        // joined to the message by unnamed.a_2.i.
        if (pageCount < 0) {
            val message = unnamed.a_2.i(pageCount, "beyondBoundsPageCount should be greater than or equal to 0, you selected ")
            throw IllegalArgumentException(message.toString())
        }
        val overscrollEffect = androidx.compose.foundation.gestures.y_2.j(composerImpl)
        composerImpl.X(-735094232)
        val stateChanged = composerImpl.f(state)
        var cachedPageCount = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        // The count provider d_2(state) is rebuilt only when f(state) returns true or the cache is
        // empty; the same pattern of f checks, an L() read and a j0 store repeats for each cached
        // object below.
        if (stateChanged || cachedPageCount === empty) {
            cachedPageCount = androidx.compose.foundation.pager.d_2(state)
            composerImpl.j0(cachedPageCount)
        }
        // providerInputs holds state, the latest content, the latest key and the count provider.
        // Boolean or does not short-circuit, so f runs on all four entries each time, and any
        // single change rebuilds the item provider.
        val providerInputs = arrayOfNulls<Any>(4)
        providerInputs[0] = state
        val pageCountProvider = cachedPageCount as r5.a_2
        composerImpl.s(false)
        composerImpl.X(-1372505274)
        val latestContent = androidx.compose.runtime.s_2.P(pageContent, composerImpl)
        providerInputs[1] = latestContent
        val latestKey = androidx.compose.runtime.s_2.P(key, composerImpl)
        providerInputs[2] = latestKey
        providerInputs[3] = pageCountProvider
        composerImpl.X(-568225417)
        var providerInputsChanged = false
        for (index in 0 until 4) {
            providerInputsChanged = providerInputsChanged or composerImpl.f(providerInputs[index])
        }
        var cachedProvider = composerImpl.L()
        if (providerInputsChanged || cachedProvider === empty) {
            val stateClass = w1_2::class.java
            val policy = a0_2.d
            // Two derived states are built with policy a0_2.d: the interval content from content,
            // key and count provider, then the item provider from that state and the pager state.
            // cachedProvider wraps the second in an L6.k_2 reading its value property.
            val intervalContentState = androidx.compose.runtime.s_2.B(
                policy,
                androidx.compose.foundation.pager.h_2(latestContent, latestKey, pageCountProvider),
            )
            val itemProviderState = androidx.compose.runtime.s_2.B(
                policy,
                androidx.compose.foundation.pager.i(intervalContentState, state),
            )
            cachedProvider = L6.k_2(0, 2, stateClass, itemProviderState, "value", "getValue()Ljava/lang/Object;")
            composerImpl.j0(cachedProvider)
        }
        composerImpl.s(false)
        val itemProviderLambda = cachedProvider as y5.s_2
        composerImpl.s(false)
        val snapPosition = V_2.d
        composerImpl.X(-735093678)
        val stateChangedForCount = composerImpl.f(state)
        var cachedCountLambda = composerImpl.L()
        if (stateChangedForCount || cachedCountLambda === empty) {
            cachedCountLambda = androidx.compose.foundation.pager.c_2(state)
            composerImpl.j0(cachedCountLambda)
        }
        // Ten inputs decide whether the A_2 measure policy is rebuilt: state, padding, reverse
        // flag, orientation, both alignments, spacing wrapped by W.e_2, page size, snap position
        // and the count lambda.
        val measureInputs = arrayOfNulls<Any>(10)
        measureInputs[0] = state
        measureInputs[1] = contentPadding
        val pageCountLambda = cachedCountLambda as r5.a_2
        composerImpl.s(false)
        composerImpl.X(-1615726010)
        measureInputs[2] = reverseLayout
        measureInputs[3] = orientation
        measureInputs[4] = horizontalAlignment
        measureInputs[5] = verticalAlignment
        measureInputs[6] = W.e_2(spacing)
        measureInputs[7] = pageSize
        measureInputs[8] = snapPosition
        measureInputs[9] = pageCountLambda
        composerImpl.X(-568225417)
        var measureInputsChanged = false
        for (index in 0 until 10) {
            measureInputsChanged = measureInputsChanged or composerImpl.f(measureInputs[index])
        }
        var cachedMeasurePolicy = composerImpl.L()
        if (measureInputsChanged || cachedMeasurePolicy === empty) {
            cachedMeasurePolicy = A_2(
                orientation, contentPadding, reverseLayout, state, spacing, pageSize, itemProviderLambda,
                pageCountLambda, verticalAlignment, horizontalAlignment, pageCount,
            )
            composerImpl.j0(cachedMeasurePolicy)
        }
        composerImpl.s(false)
        val measurePolicy = cachedMeasurePolicy as r5.n_2
        composerImpl.s(false)
        composerImpl.X(511388516)
        val flingInvalid = composerImpl.f(flingBehavior) or composerImpl.f(state)
        var cachedFling = composerImpl.L()
        if (flingInvalid || cachedFling === empty) {
            cachedFling = Y(flingBehavior, state)
            composerImpl.j0(cachedFling)
        }
        composerImpl.s(false)
        val pagerFlingBehavior = cachedFling as Y
        val vertical = Orientation.Vertical
        val isVertical: kotlin.Boolean
        // isVertical is true only for Orientation.Vertical, and it feeds both the semantics
        // rebuild check and c_2(state, isVertical, 1).
        if (orientation == vertical) {
            isVertical = true
        } else {
            isVertical = false
        }
        composerImpl.X(352210115)
        composerImpl.X(1618982084)
        val stateChangedForSemantics = composerImpl.f(state)
        val semanticsInvalid = composerImpl.f(reverseLayout) or stateChangedForSemantics or composerImpl.f(isVertical)
        var cachedSemantics = composerImpl.L()
        if (semanticsInvalid || cachedSemantics === empty) {
            cachedSemantics = androidx.compose.foundation.lazy.c_2(state, isVertical, 1)
            composerImpl.j0(cachedSemantics)
        }
        composerImpl.s(false)
        val semanticState = cachedSemantics as androidx.compose.foundation.lazy.layout.N
        composerImpl.s(false)
        composerImpl.X(1157296644)
        val stateChangedForConnection = composerImpl.f(state)
        var cachedConnection = composerImpl.L()
        if (stateChangedForConnection || cachedConnection === empty) {
            cachedConnection = androidx.compose.foundation.pager.n_2(state)
            composerImpl.j0(cachedConnection)
        }
        composerImpl.s(false)
        val pagerNestedScrollConnection = cachedConnection as androidx.compose.foundation.pager.n_2
        // The modifier chain starts from the caller's modifier with state.y and state.w appended,
        // adds the o_2.l layer, then a foundation N value chosen by orientation: N.c for vertical,
        // N.b otherwise.
        val semanticsModifier = androidx.compose.foundation.lazy.layout.o_2.l(
            modifier.g(state.y).g(state.w), itemProviderLambda, semanticState, orientation,
            userScrollEnabled, reverseLayout, composerImpl,
        ).g(if (orientation == vertical) androidx.compose.foundation.N.c else androidx.compose.foundation.N.b)
        composerImpl.X(373558254)
        composerImpl.X(511388516)
        val stateChangedForBeyondBounds = composerImpl.f(state)
        // The beyond-bounds object depends on pageCount as well as state, so changing only the
        // count rebuilds m_2(state, pageCount).
        val beyondBoundsInvalid = composerImpl.f(pageCount) or stateChangedForBeyondBounds
        var cachedBeyondBounds = composerImpl.L()
        if (beyondBoundsInvalid || cachedBeyondBounds === empty) {
            cachedBeyondBounds = androidx.compose.foundation.pager.m_2(state, pageCount)
            composerImpl.j0(cachedBeyondBounds)
        }
        composerImpl.s(false)
        val beyondBoundsState = cachedBeyondBounds as androidx.compose.foundation.pager.m_2
        composerImpl.s(false)
        val localLayoutDirection = x0_2.k
        val layoutDirection = composerImpl.k(localLayoutDirection) as W.l_2
        // The direction flag given to u1_2.b equals reverseLayout only for Rtl layout with a
        // horizontal pager, and is its inverse in every other case. Example: Ltr, horizontal and
        // reverseLayout false pass true; Rtl, horizontal and reverseLayout false pass false.
        androidx.compose.foundation.lazy.layout.o_2.a(
            itemProviderLambda,
            androidx.compose.ui.input.nestedscroll.f_2.a(
                u1_2.b(
                    androidx.compose.foundation.lazy.layout.o_2.k(
                        semanticsModifier, beyondBoundsState, state.v_2, reverseLayout, layoutDirection,
                        orientation, userScrollEnabled, composerImpl,
                    ).g(overscrollEffect.c()),
                    state, orientation, overscrollEffect, userScrollEnabled,
                    if (composerImpl.k(localLayoutDirection) as W.l_2 == W.l_2.Rtl && orientation != vertical) reverseLayout else !reverseLayout,
                    pagerFlingBehavior, state.r, pagerNestedScrollConnection,
                ).g(D_2.a(androidx.compose.ui.p_2.a, state, androidx.compose.foundation.pager.g_2(state, null))),
                pageNestedScrollConnection, null,
            ),
            state.u_2, measurePolicy, composerImpl, 0, 0,
        )
        val scope = composerImpl.w()
        if (scope != null) {
            // The restart lambda receives pageCount and spacing after the defaults were applied,
            // together with the original defaults bits.
            scope.d = androidx.compose.foundation.pager.b_2(
                modifier, state, contentPadding, reverseLayout, orientation, flingBehavior, userScrollEnabled,
                pageCount, spacing, pageSize, pageNestedScrollConnection, key, horizontalAlignment,
                verticalAlignment, pageContent, changed, changed1, defaults,
            )
        }
    }

    @JvmStatic
    fun OutlinedNumberTag(
        value: Int,
        modifier: androidx.compose.ui.p_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-523660264)
        var tagModifier = modifier
        // 0x30 is always ORed in for the modifier slot, so only d(value) and the incoming changed
        // decide the 0x13 == 18 test.
        if ((((if (composerImpl.d(value)) 4 else 2) or changed or 0x30) and 0x13) == 18 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            tagModifier = androidx.compose.ui.p_2.a
            // The tag text is a resource string fetched by G6.m_2.T for a fixed id, with value
            // formatted by FormatExtensions.format(31, value) as its only argument.
            OutlinedTag(
                G6.m_2.T(2131953048, arrayOf<Any?>(FormatExtensions.format(31, value)), composerImpl),
                composerImpl, 48,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = O1.b_2(value, tagModifier, changed, 8)
        }
    }

    /**
     * Shows the text inside a box with a thin rounded border.
     */
    @JvmStatic
    fun OutlinedTag(text: String, composer: androidx.compose.runtime.n_2, changed: Int) {
        val modifier = androidx.compose.ui.p_2.a
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-695360556)
        var dirty: Int
        // Each slot is computed only when changed leaves it empty: bits 1 to 3 from f(text), and
        // bits 4 to 6 from f(modifier), where modifier is always the p_2.a set at the top.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.f(text)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            // Border width 1.44f and corner value 2f are fixed, and the same color resource id is
            // read for both the border and the text.
            val borderWidth = 1.44f
            val borderColor = a.a_2.l(composerImpl, 2131099854)
            val cornerRadius = 2f
            val borderModifier = androidx.compose.foundation.r_2.f(modifier, borderWidth, borderColor, t.e_2.a(cornerRadius))
            composerImpl.X(733328855)
            val measurePolicy = androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.b_2.a, false, composerImpl)
            composerImpl.X(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeConstructor = androidx.compose.ui.node.l_2.b
            val skippableContent = androidx.compose.ui.layout.s_2.l(borderModifier)
            composerImpl.a0()
            // The branch on O picks m(nodeConstructor) or m0(); both paths then apply the measure
            // policy and local map through s_2.T, and the hash setter runs when O is true or L()
            // differs from compositeKeyHash.
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                unnamed.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            unnamed.a_2.x(0, skippableContent, androidx.compose.runtime.R0_2(composerImpl), composerImpl, 2058660585)
            val textStyle = (composerImpl.k(a6_2.a) as Z5_2).o
            val fontSize = j2.a_2.b
            val textColor = a.a_2.l(composerImpl, 2131099854)
            // The text call keeps the text slot from dirty (dirty and 0xe) and adds 0xc30, while
            // the trailing 65520 goes with the long run of null and zero arguments before
            // textStyle.
            U5_2.b(
                text, androidx.compose.foundation.layout.j_2.q(modifier, 10f, cornerRadius), textColor, fontSize,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl,
                (dirty and 0xe) or 0xc30, 0, 65520,
            )
            unnamed.a_2.A(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // The restart lambda takes only text and changed, since the modifier is fixed inside
            // the function.
            scope.d = O1.b_2(text, changed)
        }
    }

    @JvmStatic
    fun TicketsTextButton(onClick: r5.a_2, composer: androidx.compose.runtime.n_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-544452407)
        // There is a single slot from h(onClick); (dirty and 3) == 2 means bit 1 set and bit 0
        // clear.
        val dirty = (if (composerImpl.h(onClick)) 4 else 2) or changed
        if ((dirty and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            // onClick is forwarded with its slot bits (dirty and 0xe) plus 0x30000000, and the
            // content is always TicketsComposables.buttonContent.
            androidx.compose.material3.y_2.s(
                onClick, null, false, null, null, null, null, null, null,
                TicketsComposables.buttonContent, composerImpl, (dirty and 0xe) or 0x30000000, 510,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = HomeRestartLambda(changed, 2, onClick)
        }
    }

    @JvmStatic
    fun AdditionalTicketsSection(
        viewModel: AdditionalTicketsViewModel,
        bikesStepperLiveData: LiveData<Int>,
        dogsStepperLiveData: LiveData<Int>,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-998162743)
        val dirty = (if (composerImpl.h(viewModel)) 4 else 2) or changed or
            (if (composerImpl.h(bikesStepperLiveData)) 32 else 16) or
            (if (composerImpl.h(dogsStepperLiveData)) 256 else 128)
        if ((dirty and 0x93) == 146 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            val enabledState = w7.a_2.L(viewModel.isEnabled, true, composerImpl)
            val loadingValue = w7.a_2.L(viewModel.isLoading, false, composerImpl).value
            val isLoading = loadingValue as kotlin.Boolean
            val enabledValue = enabledState.value
            val isEnabled = enabledValue as kotlin.Boolean
            composerImpl.X(-432457006)
            val invalid = composerImpl.h(viewModel)
            var cached = composerImpl.L()
            if (invalid || cached === androidx.compose.runtime.m_2.a) {
                // onChange is CommuterRouteViewsLambda(viewModel, 28), rebuilt only when
                // h(viewModel) returns true or the cache is empty.
                cached = CommuterRouteViewsLambda(viewModel, 28)
                composerImpl.j0(cached)
            }
            val onChange = cached as r5.k_2
            composerImpl.s(false)
            // (dirty shl 12) and 0x3f0000 moves bits 4 to 9, the two LiveData slots, up to bits 16
            // to 21 and drops the viewModel slot. Example: dirty 0x92 becomes 0x92000, which the
            // mask turns into 0x90000.
            androidx.work.impl.s_2.k(
                isLoading, isEnabled, onChange, viewModel.bikesConfig, viewModel.dogsConfig,
                bikesStepperLiveData, dogsStepperLiveData, composerImpl, (dirty shl 12) and 0x3f0000,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = ActivationRestartLambda(viewModel, bikesStepperLiveData, dogsStepperLiveData, changed, 9)
        }
    }

    @JvmStatic
    fun CicoConfirmationScreen(
        viewModel: TicketFormViewModel,
        onSubmit: r5.a_2,
        onCancel: r5.a_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(408558025)
        // There are three slots for viewModel, onSubmit and onCancel; the 0x93 == 146 test needs
        // bits 1, 4 and 7 set and bit 0 clear.
        if (((changed or (if (composerImpl.h(viewModel)) 4 else 2) or (if (composerImpl.h(onSubmit)) 32 else 16) or
                (if (composerImpl.h(onCancel)) 256 else 128)) and 0x93) == 146 && composerImpl.D()
        ) {
            composerImpl.Q()
        } else {
            composerImpl.X(-2067919460)
            var cachedInitialLoad = composerImpl.L()
            val empty = androidx.compose.runtime.m_2.a
            val policy = a0_2.e
            // The two holders from s_2.L, isInitialLoad starting at true and showCancelDialog at
            // false, are created only when the cache slot is empty; no argument is checked, so a
            // new viewModel does not recreate them.
            if (cachedInitialLoad === empty) {
                cachedInitialLoad = androidx.compose.runtime.s_2.L(true, policy)
                composerImpl.j0(cachedInitialLoad)
            }
            val isInitialLoad = cachedInitialLoad as h0_2
            // The second holder's slot is read through unnamed.a_2.h with false and -2067917731
            // rather than a direct L() call; its check against m_2.a then works as for the first.
            var cachedCancelDialog = unnamed.a_2.h(composerImpl, false, -2067917731)
            if (cachedCancelDialog === empty) {
                cachedCancelDialog = androidx.compose.runtime.s_2.L(false, policy)
                composerImpl.j0(cachedCancelDialog)
            }
            val showCancelDialog = cachedCancelDialog as h0_2
            composerImpl.s(false)
            // items and isSubmitting are read through w7.a_2.L, with kotlin.collections.w_2.a and
            // false as the values passed alongside.
            val itemsState = w7.a_2.L(viewModel.items, kotlin.collections.w_2.a, composerImpl)
            val submittingState = w7.a_2.L(viewModel.isSubmitting, false, composerImpl)
            val contract = a2.c_2(9)
            composerImpl.X(-2067907128)
            val resultInvalid = composerImpl.h(viewModel)
            var cachedResult = composerImpl.L()
            if (resultInvalid || cachedResult === empty) {
                // The result callback and the effect both capture the same isInitialLoad holder,
                // and both are rebuilt only when h(viewModel) returns true or their slot is empty.
                cachedResult = TicketsResultLambda(1, viewModel, isInitialLoad)
                composerImpl.j0(cachedResult)
            }
            val onActivityResult = cachedResult as r5.k_2
            composerImpl.s(false)
            val launcher = w7.a_2.O(contract, onActivityResult, composerImpl)
            val context = composerImpl.k(d0_2.b) as Context
            composerImpl.X(-2067895461)
            val effectInvalid = composerImpl.h(viewModel)
            var cachedEffect = composerImpl.L()
            if (effectInvalid || cachedEffect === empty) {
                cachedEffect = Y1.a_2(19, viewModel, isInitialLoad)
                composerImpl.j0(cachedEffect)
            }
            val effect = cachedEffect as r5.n_2
            composerImpl.s(false)
            L7.c_2.h(effect, composerImpl, 0)
            // All holders, callbacks, the launcher and context go into one CicoContentLambda;
            // onSubmit and onCancel are not rebuild inputs, and a new lambda object is constructed
            // on every run of this branch.
            io.sentry.config.a_2.F(
                false,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, 588718311,
                    CicoContentLambda(itemsState, showCancelDialog, onCancel, viewModel, launcher, context, onSubmit, submittingState),
                ),
                composerImpl, 48,
            )
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // ActivationRestartLambda is also used by AdditionalTicketsSection, and the two uses
            // differ by their last argument: 8 here, 9 there.
            scope.d = ActivationRestartLambda(viewModel, onSubmit, onCancel, changed, 8)
        }
    }

    @JvmStatic
    fun ExtendedFab(
        changed: Int,
        composer: androidx.compose.runtime.n_2,
        modifier: androidx.compose.ui.s_2,
        onClick: r5.a_2,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(434295510)
        // Slot 0 comes from d() on a fixed resource id rather than from an argument; modifier
        // fills slot 1, and onClick adds 16384 or 8192 in slot 4.
        val dirty = (if (composerImpl.d(2131952779)) 4 else 2) or changed or (if (composerImpl.f(modifier)) 32 else 16) or
            // 0xd80 sets both bits of slots 2 and 3 (128 and 256, 1024 and 2048), so those slots
            // never block the test below.
            0xd80 or (if (composerImpl.h(onClick)) 16384 else 8192)
        // The test needs bits 1, 4, 7, 10 and 13 set and bit 0 clear; with slots 2 and 3 forced,
        // it depends on the d() result, modifier, onClick and changed.
        if ((dirty and 0x2493) == 9362 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            val containerColor = (composerImpl.k(e1_2.a) as c1_2).n
            val contentColor = a.a_2.l(composerImpl, 2131099856)
            val borderColor = a.a_2.l(composerImpl, 2131099714)
            // The value 100f builds both the border shape and the container shape through t.e_2.a;
            // the border is 2f wide and uses its own color resource.
            val cornerPercent = 100f
            val borderModifier = androidx.compose.foundation.r_2.f(modifier, 2f, borderColor, t.e_2.a(cornerPercent))
            val shape = t.e_2.a(cornerPercent)
            val text = androidx.compose.runtime.internal.j_2.b(composerImpl, -2074569790, ComponentsLambda(5))
            val icon = androidx.compose.runtime.internal.j_2.b(composerImpl, 1558808033, ComponentsLambda(6))
            composerImpl.X(-548738951)
            // 0xe000 covers the onClick slot, and 16384 means only bit 14 is set there. That
            // happens when h(onClick) was true and changed put nothing in bits 13 to 15.
            val invalid = (dirty and 0xe000) == 16384
            var cached = composerImpl.L()
            if (invalid || cached === androidx.compose.runtime.m_2.a) {
                cached = AbosClickLambda(21, onClick)
                composerImpl.j0(cached)
            }
            val click = cached as r5.a_2
            composerImpl.s(false)
            d2_2.a(text, icon, click, borderModifier, false, shape, containerColor, contentColor, null, null, composerImpl, 54, 784)
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // Y1.a_2 here takes modifier, changed, 22 and onClick; the same class is built with 19
            // as the effect in CicoConfirmationScreen.
            scope.d = Y1.a_2(modifier, changed, 22, onClick)
        }
    }

    /**
     * Reads the prefixed contact fields; returns null if none of them is present.
     */
    @JvmStatic
    fun parseAddress(jsonObject: JSONObject, prefix: String): g7.b_2? {
        // Each of the twelve keys is the prefix followed by a fixed suffix, and every lookup goes
        // through d4.m_2.w; with the prefix "shipping", the first lookup uses "shippingEmail".
        val email = d4.m_2.w(jsonObject, prefix + "Email")
        val phoneNumber = d4.m_2.w(jsonObject, prefix + "PhoneNumber")
        val title = d4.m_2.w(jsonObject, prefix + "Title")
        val firstName = d4.m_2.w(jsonObject, prefix + "FirstName")
        val middleName = d4.m_2.w(jsonObject, prefix + "MiddleName")
        val lastName = d4.m_2.w(jsonObject, prefix + "LastName")
        val street = d4.m_2.w(jsonObject, prefix + "Street")
        val street2 = d4.m_2.w(jsonObject, prefix + "Street2")
        val zipCode = d4.m_2.w(jsonObject, prefix + "ZipCode")
        val city = d4.m_2.w(jsonObject, prefix + "City")
        val state = d4.m_2.w(jsonObject, prefix + "State")
        val country = d4.m_2.w(jsonObject, prefix + "Country")
        // The address object is built before the emptiness check, and it is discarded when that
        // check finds every field null.
        val address = g7.b_2(
            email, phoneNumber, title, firstName, middleName, lastName, street, street2, zipCode, city, state, country,
        )
        // One present field is enough to keep the object: an input holding only the City key
        // returns an address whose other eleven fields are null.
        if (email == null && phoneNumber == null && title == null && firstName == null && middleName == null &&
            lastName == null && street == null && street2 == null && zipCode == null && city == null &&
            state == null && country == null
        ) {
            return null
        }
        return address
    }

    @JvmStatic
    fun DialogLayout(
        modifier: androidx.compose.ui.s_2,
        content: r5.n_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.r_2
        composerImpl.Y(-1177876616)
        val modifierDefault = defaults and 1
        var dirty: Int
        // Bit 0 of defaults marks the modifier as defaulted: slot 0 gets 6, and p_2.a is used when
        // the body runs. Bit 1 does the same for the content slot with 0x30 but never replaces
        // content.
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
        }
        var layoutModifier = modifier
        // 0x5b keeps bits 0, 1, 3, 4 and 6, and 18 needs bits 1 and 4 set with the others clear.
        if ((dirty and 0x5b) == 18 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            if (modifierDefault != 0) {
                layoutModifier = androidx.compose.ui.p_2.a
            }
            val measurePolicy = androidx.compose.ui.window.i.b
            composerImpl.X(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeConstructor = androidx.compose.ui.node.l_2.b
            val skippableContent = androidx.compose.ui.layout.s_2.l(layoutModifier)
            // layoutChanged ends up as the content slot of dirty placed in bits 10 to 12, plus 6,
            // because the mask drops the modifier part and 0x180. Example: dirty 0x22 gives (0x22
            // shr 3) and 0xe = 4, and 4 shl 9 is 0x800, so layoutChanged is 0x806.
            val layoutChanged =
                ((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 9) and 0x1c00 or 6
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                unnamed.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            unnamed.a_2.x(0, skippableContent, androidx.compose.runtime.R0_2(composerImpl), composerImpl, 2058660585)
            // The content slot arrives in the lowest position: from 0x806, (0x806 shr 9) and 0xe
            // is 4, so a content slot of 32 in dirty reaches n_2.r as 4.
            androidx.compose.foundation.layout.n_2.r((layoutChanged shr 9) and 0xe, content, composerImpl, false, true)
            composerImpl.s(false)
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // j_2 receives layoutModifier, which is p_2.a only when the default bit was set and
            // the body ran; otherwise it is the caller's modifier.
            scope.d = androidx.compose.ui.window.j_2(layoutModifier, content, changed, defaults)
        }
    }

    @JvmStatic
    fun checkJsonEncoder(encoder: T6.d_2) {
        // Only an encoder of type kotlinx.serialization.json.internal.C_2 passes; any other throws
        // IllegalStateException with the encoder's class added to the message through j.a_2.d.
        if ((encoder as? kotlinx.serialization.json.internal.C_2) == null) {
            val builder = StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ")
            val encoderClass = encoder.javaClass
            val message = j.a_2.d(kotlin.jvm.internal.B_2.a, encoderClass, builder)
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun asJsonDecoder(decoder: T6.c_2): V6.l_2 {
        // This is the same check as checkJsonEncoder on the decoding side, but the cast decoder is
        // returned, so callers need no second cast.
        val jsonDecoder = decoder as? V6.l_2
        if (jsonDecoder == null) {
            val builder = StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ")
            val decoderClass = decoder.javaClass
            val message = j.a_2.d(kotlin.jvm.internal.B_2.a, decoderClass, builder)
            throw IllegalStateException(message)
        }
        return jsonDecoder
    }

    @JvmStatic
    fun getDimensionRatio(composer: androidx.compose.runtime.n_2): Float {
        val localContext = d0_2.b
        val composerImpl = composer as androidx.compose.runtime.r_2
        val context = composerImpl.k(localContext) as Context
        val density = composerImpl.k(x0_2.e) as W.b_2
        // Resources.getDimension returns a pixel value, and it is divided by density.a(); for
        // example, 48f over 3f gives 16f. Float division means a zero from a() yields Infinity or
        // NaN rather than an exception.
        return context.resources.getDimension(2131165276) / density.a()
    }

}
