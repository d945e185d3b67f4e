/*
 * Holds a set of unrelated static helpers on one companion object: Compose screens and widgets,
 * Bundle and Intent building, a permission and app-op check, image scale factors, text-style
 * defaulting, undispatched coroutine start, event-field parsing and small predicates. Every
 * composable here runs in the same order. It folds the caller's changed bits and its own argument
 * comparisons into a dirty mask. It either skips the body or builds nested layout nodes. Last, it
 * stores a restart lambda on the scope returned by composerImpl.w(). The helpers keep no shared
 * state; each works only on its arguments and the composer it is given.
 */
package app.compose.screens

import H2.z_2
import W.l_2
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.r0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.e1_2
import androidx.compose.material3.y_2
import androidx.compose.runtime.R0_2
import androidx.compose.ui.graphics.N
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.platform.P_2
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.text.B_2
import androidx.compose.ui.text.font.i
import androidx.compose.ui.text.font.v
import androidx.compose.ui.text.style.j_2
import androidx.compose.ui.text.style.m_2
import androidx.compose.ui.text.style.p_2
import androidx.compose.ui.text.style.q_2
import androidx.compose.ui.text.w_2
import androidx.compose.ui.text.x_2
import androidx.lifecycle.i0_2
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.ClickRoles
import ch.mnc.zvv.oneapp.business.DescriptionLineItem
import ch.mnc.zvv.oneapp.business.abos.AbosCallbacks
import ch.mnc.zvv.oneapp.business.abos.AbosRestartCallbacks
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationRestart
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusLinkAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoLauncher
import ch.mnc.zvv.oneapp.business.bonus.BonusCallbacks
import ch.mnc.zvv.oneapp.business.bonus.BonusSingletons
import ch.mnc.zvv.oneapp.business.home.StopMapContent
import ch.mnc.zvv.oneapp.business.home.TicketOverviewViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainCallbacks
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableCallbacks
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableContextCallbacks
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableSingletons
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel
import ch.mnc.zvv.oneapp.business.tickets.SemanticsCallbacks
import ch.mnc.zvv.oneapp.compose.components.CardHeaderRestart
import ch.mnc.zvv.oneapp.compose.components.ComponentsSingletons
import ch.mnc.zvv.oneapp.compose.components.HeaderDefaults
import ch.mnc.zvv.oneapp.compose.components.QuantityStepperIcon
import ch.mnc.zvv.oneapp.compose.components.QuantityStepperRestart
import ch.mnc.zvv.oneapp.compose.components.StringResourceHeaderRestart
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.ValidityState
import ch.mnc.zvv.oneapp.models.isNightMode
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMapKt
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerKt
import io.sentry.Y
import io.sentry.x0_2
import java.io.IOException
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.A_2
import kotlinx.coroutines.H_2
import kotlinx.coroutines.y0

/**
 * The kind value chosen by a subclass decides whether hashCode and toString use the class name
 * (kind 6) or the inherited Object behaviour (every other kind).
 */
abstract class AppUtils(@JvmField val kind: Int) {
  override fun hashCode(): Int = when (kind) {
    // Hashes the simple class name, so two kind-6 instances of the same subclass always get the
    // same hash code, whatever their contents.
    6 -> toString().hashCode()
    else -> super.hashCode()
  }

  override fun toString(): String = when (kind) {
    // The !! throws NullPointerException when the runtime class has no simple name, as with an
    // anonymous object, so kind 6 only suits named subclasses.
    6 -> this::class.simpleName!!
    else -> super.toString()
  }

  companion object {
    // Fills every unspecified attribute of the style with its default for the given layout direction.
    @JvmStatic
    fun resolveDefaults(style: B_2, direction: l_2): B_2 {
      val spanStyle = style.a
      var textForeground: p_2 = spanStyle.a
      val unspecifiedForeground = m_2.a
      // The foreground counts as unspecified only when it is exactly the m_2.a sentinel. It is
      // then replaced by a foreground built from x_2.d, unless x_2.d itself equals the s_2.j
      // colour, in which case it stays unspecified.
      if (textForeground == unspecifiedForeground) {
        val defaultColor = x_2.d
        textForeground = if (defaultColor != s_2.j) {
          androidx.compose.ui.text.style.c_2(defaultColor)
        } else {
          unspecifiedForeground
        }
      }
      val fontSizeValue = spanStyle.b
      // Font size, letter spacing and line height are each tested with s1.f_2.U. When the test is
      // true, the x_2 or text-package default replaces the value; otherwise the caller's value is
      // kept unchanged.
      val fontSize = if (s1.f_2.U(fontSizeValue)) x_2.a else fontSizeValue
      val fontWeight = spanStyle.c ?: v.f
      // Null style and synthesis holders collapse to the raw values 0 and 1 before being wrapped,
      // so a missing entry and an explicit entry with those values resolve to the same result.
      val fontStyle = androidx.compose.ui.text.font.r_2(spanStyle.d?.a ?: 0)
      val fontSynthesis = androidx.compose.ui.text.font.s_2(spanStyle.e?.a ?: 1)
      val fontFamily = spanStyle.f ?: i.a
      val fontFeatureSettings = spanStyle.g ?: ""
      val letterSpacingValue = spanStyle.h
      val letterSpacing = if (s1.f_2.U(letterSpacingValue)) x_2.b else letterSpacingValue
      val baselineShift = androidx.compose.ui.text.style.a_2(spanStyle.i?.a ?: 0.0f)
      val geometricTransform = spanStyle.j ?: q_2.c
      val localeList = spanStyle.k ?: V.c_2.a.c()
      val backgroundValue = spanStyle.l
      val background = if (backgroundValue == s_2.j) x_2.c else backgroundValue
      val textDecoration = spanStyle.m ?: j_2.b
      val shadow = spanStyle.n ?: N.d
      val drawStyle = spanStyle.p ?: G.g_2.a
      // The span part is rebuilt from the resolved values in the order the w_2 constructor
      // expects. Field o is passed through untouched because it has no default here.
      val resolvedSpanStyle = w_2(textForeground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
          fontFeatureSettings, letterSpacing, baselineShift, geometricTransform, localeList, background,
          textDecoration, shadow, spanStyle.o, drawStyle)

      val paragraphStyle = style.b
      var textAlign = paragraphStyle.a
      // Int.MIN_VALUE marks an unset alignment, and it becomes 5. Any other value, including 0, is
      // kept as given.
      if (textAlign == Int.MIN_VALUE) {
        textAlign = 5
      }
      val textDirectionValue = paragraphStyle.b
      // The layout direction matters only for the values 3 and Int.MIN_VALUE. For example,
      // Int.MIN_VALUE with a direction of ordinal 1 gives 2, and 3 with ordinal 0 gives 4. An enum
      // with a third constant would throw NoWhenBranchMatchedException.
      val textDirection: Int = if (textDirectionValue == 3) {
        when (direction.ordinal) {
          0 -> 4
          1 -> 5
          else -> throw NoWhenBranchMatchedException()
        }
      } else if (textDirectionValue == Int.MIN_VALUE) {
        when (direction.ordinal) {
          0 -> 1
          1 -> 2
          else -> throw NoWhenBranchMatchedException()
        }
      } else {
        textDirectionValue
      }
      val lineHeightValue = paragraphStyle.c
      val lineHeight = if (s1.f_2.U(lineHeightValue)) androidx.compose.ui.text.s_2.a else lineHeightValue
      val textIndent = paragraphStyle.d ?: androidx.compose.ui.text.style.r_2.c
      val lineBreakValue = paragraphStyle.g
      // A line-break value of 0 counts as unset and takes the e_2.b default. Hyphens instead use
      // Int.MIN_VALUE as the unset marker and fall back to 1.
      val lineBreak = if (lineBreakValue == 0) androidx.compose.ui.text.style.e_2.b else lineBreakValue
      val hyphensValue = paragraphStyle.h
      val hyphens = if (hyphensValue == Int.MIN_VALUE) 1 else hyphensValue
      val textMotion = paragraphStyle.i_2 ?: androidx.compose.ui.text.style.s_2.c
      val resolvedParagraphStyle = androidx.compose.ui.text.r_2(textAlign, textDirection, lineHeight, textIndent,
          paragraphStyle.e, paragraphStyle.f, lineBreak, hyphens, textMotion)
      // The third component of the input style is carried over as is, so only the span and
      // paragraph parts are changed by this method.
      return B_2(resolvedSpanStyle, resolvedParagraphStyle, style.c)
    }

    /**
     * Chains onto modifier a clickable part built from interactionSource, indication, enabled,
     * role and onClick. A semantics block carrying the selected flag wraps it, and that block is
     * then combined with the incoming modifier through P_2.q.
     */
    @JvmStatic
    fun selectable(
      modifier: androidx.compose.ui.s_2,
      selected: Boolean,
      interactionSource: androidx.compose.foundation.interaction.m_2?,
      indication: r0_2?,
      enabled: Boolean,
      role: androidx.compose.ui.semantics.g_2?,
      onClick: () -> Unit,
    ): androidx.compose.ui.s_2 = P_2.q(modifier,
        androidx.compose.ui.semantics.l_2.a(androidx.compose.foundation.r_2.j(androidx.compose.ui.p_2.a,
            interactionSource, indication, enabled, role, onClick, 8), false,
            androidx.compose.foundation.selection.b_2(selected)))

    /**
     * The product and the traveller go through toBundle, so each must be a type it accepts, or
     * IllegalArgumentException is thrown before the activity starts. A null traveller is stored as
     * a null string under BUNDLE_TRAVELLER.
     */
    @JvmStatic
    fun startDrawerProductDetail(
      context: Context,
      product: DrawerProduct,
      traveller: Traveller?,
    ) {
      val intent = Intent(context, DrawerProductDetailActivity::class.java)
      intent.putExtras(toBundle(Pair("BUNDLE_PRODUCT", product), Pair("BUNDLE_TRAVELLER", traveller)))
      context.startActivity(intent)
    }

    // Runs the block in the caller's thread and returns its result, or COROUTINE_SUSPENDED if it suspended.
    @JvmStatic
    fun startUndispatched(
      coroutine: L6.s_2,
      alwaysRethrow: Boolean,
      receiver: L6.s_2,
      block: ((Any?, Any?) -> Any?)?,
    ): Any? {
      var result: Any?
      try {
        result = if (block == null) {
          d4.m_2.T(block, receiver, coroutine)
        } else {
          block.invoke(receiver, coroutine)
        }
      } catch (e: H_2) {
        coroutine.P(kotlinx.coroutines.s_2(e.cause, false))
        throw e.cause!!
      } catch (e: Throwable) {
        // Any other throwable becomes a completion value instead of being thrown here. It then
        // passes through the same state handling as a normal result below.
        result = kotlinx.coroutines.s_2(e, false)
      }
      // A block that suspended has not finished, so the coroutine is not completed here and the
      // suspended marker goes back to the caller.
      if (result !== COROUTINE_SUSPENDED) {
        val state = coroutine.Q(result)
        // When Q reports A_2.e, the block's result is not used, and the method falls through to
        // return COROUTINE_SUSPENDED.
        if (state !== A_2.e) {
          coroutine.k0()
          if (state is kotlinx.coroutines.s_2) {
            // The cause is unwrapped only when alwaysRethrow is false and the failure is a y0 tied
            // to this very coroutine. The block's own result is then rethrown when it is a
            // failure, or returned as a value. Every other failed state throws its stored cause.
            if (!alwaysRethrow) {
              val cause = state.a
              if (cause is y0 && cause.a === coroutine) {
                if (result is kotlinx.coroutines.s_2) {
                  throw result.a
                }
                return result
              }
            }
            throw state.a
          }
          // A non-failure state is converted by A_2.F before it is returned as the final value of
          // the call.
          return A_2.F(state)
        }
      }
      return COROUTINE_SUSPENDED
    }

    /**
     * A button whose click opens an activity-result launcher from the current activity. The
     * launcher's result is routed to callback.
     */
    @JvmStatic
    fun activityResultButton(callback: () -> Unit, composer: androidx.compose.runtime.n_2, changed: Int) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(809194212)
      // Only the callback has a slot, bits 0 to 3. If the caller left it undetermined (changed and
      // 6 equals 0), the composer compares it: a changed callback gives 4, an unchanged one gives
      // 2. So changed = 0 with the same callback gives dirty = 2.
      val dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(callback)) 4 else 2) or changed
      } else {
        changed
      }
      // The body may be skipped only when the callback slot reads 2, meaning unchanged, and
      // composerImpl.D() agrees. Otherwise the whole tree is built again.
      if ((dirty and 3) == 2 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        val activity = A7.c_2.d0(composerImpl.k(d0_2.b) as Context)
        val contract = a2.c_2(9)
        composerImpl.X(937215534)
        // The result handler is rebuilt only when the callback slot reads 4 or no value is cached
        // yet, so later compositions keep the same lambda instance for the launcher.
        val callbackChanged = (dirty and 0xe) == 4
        var onResult = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        if (callbackChanged || onResult === empty) {
          onResult = G6.o_2(10, callback)
          composerImpl.j0(onResult)
        }
        composerImpl.s(false)
        @Suppress("UNCHECKED_CAST")
        val launcher = w7.a_2.O(contract, onResult as (Any?) -> Unit, composerImpl)
        composerImpl.X(937220615)
        // The click handler depends on both the activity and the launcher. If either differs from
        // the last composition, a new MainCallbacks instance replaces the cached one.
        val launcherChanged = composerImpl.h(activity) or composerImpl.h(launcher)
        var onClick = composerImpl.L()
        if (launcherChanged || onClick === empty) {
          onClick = MainCallbacks(19, activity, launcher)
          composerImpl.j0(onClick)
        }
        composerImpl.s(false)
        @Suppress("UNCHECKED_CAST")
        A7.c_2.d(onClick as () -> Unit, null, false, null, null,
            ComponentsSingletons.activityResultButtonContent, composerImpl, 196608, 30)
      }
      // Registers a restart lambda holding the original changed value and the callback, so this
      // button can be recomposed on its own with the same arguments.
      val scope = composerImpl.w()
      if (scope != null) {
        scope.d = O1.b_2(changed, 6, callback)
      }
    }

    /**
     * Shows a map around the selected stop with a confirm button below it. The selected stop, user
     * location and open-stop callback drive the map marker and the side effect started through
     * L7.c_2.h.
     */
    @JvmStatic
    fun timetableMapScreen(viewModel: TimetableViewModel, composer: androidx.compose.runtime.n_2, changed: Int) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(-2143416742)
      // There is one slot for viewModel. The skip path is taken only when composerImpl.h reports
      // the view model unchanged (value 2) and composerImpl.D() is true.
      if ((((if (composerImpl.h(viewModel)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        val context = composerImpl.k(d0_2.b) as Context
        val stopState = androidx.compose.runtime.s_2.v(viewModel.selectedStop, null, null, composerImpl, 2)
        val stop = stopState.value as Stop?
        val stopLocation: LatLng? = if (stop != null) {
          LatLng(stop.latitude, stop.longitude)
        } else {
          null
        }
        val userLocationLiveData = viewModel.userLocation
        composerImpl.X(-2027206144)
        val userLocationState = w7.a_2.L(userLocationLiveData, userLocationLiveData.value, composerImpl)
        composerImpl.s(false)
        composerImpl.X(463411289)
        val viewModelChanged = composerImpl.h(viewModel)
        var openStop = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        // The cached callbacks are keyed on the view model, and the effect is also keyed on the
        // open-stop callback. This lets the effect restart when either one changes, but not on
        // every recomposition.
        if (viewModelChanged || openStop === empty) {
          openStop = TimetableCallbacks(viewModel, 0)
          composerImpl.j0(openStop)
        }
        @Suppress("UNCHECKED_CAST")
        val onOpenStop = openStop as () -> Unit
        composerImpl.s(false)
        composerImpl.X(463449199)
        val effectChanged = composerImpl.h(viewModel) or composerImpl.f(onOpenStop)
        var effect = composerImpl.L()
        if (effectChanged || effect === empty) {
          effect = Y1.a_2(13, viewModel, onOpenStop)
          composerImpl.j0(effect)
        }
        composerImpl.s(false)
        @Suppress("UNCHECKED_CAST")
        L7.c_2.h(effect as (Any?, Any?) -> Any?, composerImpl, 0)
        val boxModifier = q0_2.d(q0_2.c(androidx.compose.foundation.r_2.e(androidx.compose.ui.p_2.a, s_2.c,
            androidx.compose.ui.graphics.A_2.a), 1.0f), 280.0f)
        composerImpl.X(733328855)
        val boxPolicy = androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.b_2.a, false, composerImpl)
        composerImpl.X(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.n()
        val nodeFactory = androidx.compose.ui.node.l_2.b
        val boxContent = androidx.compose.ui.layout.s_2.l(boxModifier)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, boxPolicy, androidx.compose.ui.node.l_2.f)
        androidx.compose.runtime.s_2.T(composerImpl, boxLocals, androidx.compose.ui.node.l_2.e)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        // The key hash is written only while nodes are being inserted (O true) or when the stored
        // value differs from the current compositeKeyHash. The same guard appears in every layout
        // block in this file.
        if (composerImpl.O || composerImpl.L() != boxKeyHash) {
          unnamed.a_2.w(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        unnamed.a_2.x(0, boxContent, R0_2(composerImpl), composerImpl, 2058660585)
        // Picks the map centre. Priority is the stop location, then the user location from the
        // live data, then viewModel.defaultLocation. For example, with no stop and a known user
        // location, the map centres on the user.
        val mapLocation: LatLng = if (stopLocation == null) {
          (userLocationState.value as LatLng?) ?: viewModel.defaultLocation
        } else {
          stopLocation
        }
        composerImpl.X(-1911106014)
        val saver = CameraPositionState.Companion.saver
        // The camera state is saved through CameraPositionState's saver, so it can survive
        // saved-state restoration. Its position is still overwritten just below.
        val cameraPositionState = K.c_2.E(arrayOf<Any>(), saver, null, b.a_2(0, 2), composerImpl,
            0) as CameraPositionState
        composerImpl.s(false)
        val markerState = MarkerKt.rememberMarkerState(null, mapLocation, composerImpl, 0, 1)
        // Marker and camera are reassigned on every pass through this body, so the map always
        // snaps back to the chosen location at zoom 16 whenever this recomposes.
        markerState.position = mapLocation
        cameraPositionState.position = CameraPosition.fromLatLngZoom(mapLocation, 16.0f)
        val fillElement = q0_2.c
        // A result of 0 from checkSelfPermission is PackageManager.PERMISSION_GRANTED. Only then
        // is the my-location layer in MapProperties enabled.
        val hasLocationPermission =
            h0.a_2.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
        // The map style comes from one of two raw resources, chosen by isNightMode(). A missing
        // resource would make loadRawResourceStyle fail at this point.
        val mapStyle = MapStyleOptions.loadRawResourceStyle(context,
            if (isNightMode()) 2131886083 else 2131886084)
        GoogleMapKt.GoogleMap(false, fillElement, cameraPositionState, null, null,
            MapProperties(true, false, hasLocationPermission, false, null, mapStyle), null,
            MapUiSettings(false, false, false, false, false, false, false, false, false, false), null, null,
            null, null, null, null, null, null,
            androidx.compose.runtime.internal.j_2.b(composerImpl, -1521510117,
                StopMapContent(viewModel, stopState, stopLocation, onOpenStop, markerState, context)),
            composerImpl,
            (CameraPositionState.`$stable` shl 6) or 0x30 or (MapProperties.`$stable` shl 15) or
                (MapUiSettings.`$stable` shl 21),
            1572864, 65369)
        composerImpl.X(496274105)
        val confirmLabel = G6.m_2.U(composerImpl, 2131953563)
        composerImpl.X(-1893645099)
        // The confirm handler reads stopState and context. It is cached until one of them changes,
        // so clicks always see the current state object.
        val confirmChanged = composerImpl.h(context) or composerImpl.f(stopState)
        var onConfirm = composerImpl.L()
        if (confirmChanged || onConfirm === empty) {
          onConfirm = TimetableContextCallbacks(context, stopState, 0)
          composerImpl.j0(onConfirm)
        }
        composerImpl.s(false)
        composerImpl.X(-1893639654)
        // The semantics lambda for the confirm button carries the localized label. It is rebuilt
        // only when that label string changes, for example after a locale switch.
        val labelChanged = composerImpl.f(confirmLabel)
        var confirmSemantics = composerImpl.L()
        if (labelChanged || confirmSemantics === empty) {
          confirmSemantics = z_2(confirmLabel, 8)
          composerImpl.j0(confirmSemantics)
        }
        composerImpl.s(false)
        @Suppress("UNCHECKED_CAST")
        y_2.s(onConfirm as () -> Unit,
            androidx.compose.ui.semantics.l_2.a(fillElement, false, confirmSemantics as (Any?) -> Unit), false,
            null, null, null, null, null, null, TimetableSingletons.confirmButtonContent, composerImpl, 805306368,
            508)
        unnamed.a_2.A(composerImpl, false, false, true, false)
        composerImpl.s(false)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        scope.d = H6.w_2(changed, 23, viewModel)
      }
    }

    // Builds the integer rectangle from a packed offset and a packed size.
    @JvmStatic
    fun intRect(offset: Long, size: Long): W.j_2 {
      val left = (offset shr 32).toInt()
      val top = (offset and 0xffffffffL).toInt()
      return W.j_2(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
    }

    /**
     * Draws a ticket summary: title, description lines, subtitle and validity, an optional badge,
     * info text, and the ticket holder row. Three state holders read from the view model drive it.
     */
    @JvmStatic
    fun ticketOverview(
      viewModel: TicketOverviewViewModel,
      onBadgeClicked: () -> Unit,
      onTicketHolderClicked: () -> Unit,
      modifier: androidx.compose.ui.s_2,
      composer: androidx.compose.runtime.n_2,
      changed: Int,
    ) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(-644682255)
      // Slots: viewModel at bits 1 to 3, onBadgeClicked at 4 to 6, onTicketHolderClicked at 7 to
      // 9. Modifier bits come only from the caller.
      val dirty = changed or (if (composerImpl.h(viewModel)) 4 else 2) or
          (if (composerImpl.h(onBadgeClicked)) 32 else 16) or
          (if (composerImpl.h(onTicketHolderClicked)) 256 else 128)
      // The 0x493 mask checks the low bit plus one bit per slot. 1170 is 2 + 16 + 128 + 1024, so
      // skipping also needs the caller to have marked modifier as unchanged (1024). The three
      // composer checks alone can give at most 146.
      if ((dirty and 0x493) == 1170 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        // The three observed states are read here, before any layout, so a change in infoText,
        // validityState or showBadge recomposes this whole function.
        val infoTextState = androidx.compose.runtime.s_2.v(viewModel.infoText, null, null, composerImpl, 2)
        val validityStateState = androidx.compose.runtime.s_2.w(viewModel.validityState, composerImpl)
        val showBadgeState = androidx.compose.runtime.s_2.v(viewModel.showBadge, null, null, composerImpl, 2)
        composerImpl.X(-483455358)
        val columnArrangement = androidx.compose.foundation.layout.i.c
        val startAlignment = androidx.compose.ui.b_2.m
        val columnPolicy = C_2.a(columnArrangement, startAlignment, composerImpl)
        composerImpl.X(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val nodeFactory = androidx.compose.ui.node.l_2.b
        val columnContent = androidx.compose.ui.layout.s_2.l(modifier)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.l_2.f
        androidx.compose.runtime.s_2.T(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.l_2.e
        androidx.compose.runtime.s_2.T(composerImpl, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
          unnamed.a_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        unnamed.a_2.x(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
        composerImpl.X(693286680)
        val plain = androidx.compose.ui.p_2.a
        val rowPolicy = n0_2.a(androidx.compose.foundation.layout.i.a, androidx.compose.ui.b_2.j, composerImpl)
        composerImpl.X(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.n()
        val rowContent = androidx.compose.ui.layout.s_2.l(plain)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.L() != rowKeyHash) {
          unnamed.a_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        unnamed.a_2.x(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
        val textColumnModifier = androidx.compose.foundation.layout.j_2.t(o0_2.a(p0_2.a, plain), 0.0f, 0.0f,
            j2.c_2.d, 0.0f, 11)
        composerImpl.X(-483455358)
        val textColumnPolicy = C_2.a(columnArrangement, startAlignment, composerImpl)
        composerImpl.X(-1323940314)
        val textColumnKeyHash = composerImpl.P
        val textColumnLocals = composerImpl.n()
        val textColumnContent = androidx.compose.ui.layout.s_2.l(textColumnModifier)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, textColumnPolicy, setMeasurePolicy)
        androidx.compose.runtime.s_2.T(composerImpl, textColumnLocals, setLocals)
        if (composerImpl.O || composerImpl.L() != textColumnKeyHash) {
          unnamed.a_2.w(textColumnKeyHash, composerImpl, textColumnKeyHash, setKeyHash)
        }
        unnamed.a_2.x(0, textColumnContent, R0_2(composerImpl), composerImpl, 2058660585)
        val title = viewModel.title
        composerImpl.X(-2050913847)
        // A null title or subtitle draws nothing. The surrounding group calls stay balanced, so
        // slot positions do not shift between compositions.
        if (title != null) {
          U5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              (composerImpl.k(a6_2.a) as Z5_2).n, composerImpl, 0, 0, 65534)
        }
        composerImpl.s(false)
        // Each description line is wrapped with false as its second constructor argument before
        // the list is passed to w7.a_2.d.
        val lineItems = viewModel.descriptionLines.map { line -> DescriptionLineItem(line, false) }
        w7.a_2.d(lineItems, null, null, composerImpl, 0, 6)
        val subtitle = viewModel.subtitle
        composerImpl.X(-2050900792)
        if (subtitle != null) {
          U5_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              (composerImpl.k(a6_2.a) as Z5_2).k, composerImpl, 0, 0, 65534)
        }
        composerImpl.s(false)
        val validityModifier = androidx.compose.foundation.layout.j_2.t(plain, 0.0f, j2.c_2.c, 0.0f, 0.0f, 13)
        composerImpl.X(-483455358)
        val innerArrangement = androidx.compose.foundation.layout.i.c
        val validityPolicy = C_2.a(innerArrangement, startAlignment, composerImpl)
        composerImpl.X(-1323940314)
        val validityKeyHash = composerImpl.P
        val validityLocals = composerImpl.n()
        val innerNodeFactory = androidx.compose.ui.node.l_2.b
        val validityContent = androidx.compose.ui.layout.s_2.l(validityModifier)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(innerNodeFactory)
        } else {
          composerImpl.m0()
        }
        val innerSetMeasurePolicy = androidx.compose.ui.node.l_2.f
        androidx.compose.runtime.s_2.T(composerImpl, validityPolicy, innerSetMeasurePolicy)
        val innerSetLocals = androidx.compose.ui.node.l_2.e
        androidx.compose.runtime.s_2.T(composerImpl, validityLocals, innerSetLocals)
        val innerSetKeyHash = androidx.compose.ui.node.l_2.i
        if (composerImpl.O || composerImpl.L() != validityKeyHash) {
          unnamed.a_2.w(validityKeyHash, composerImpl, validityKeyHash, innerSetKeyHash)
        }
        unnamed.a_2.x(0, validityContent, R0_2(composerImpl), composerImpl, 2058660585)
        val validity = validityStateState.value as ValidityState?
        composerImpl.X(1033217341)
        // The validity section always creates its node, even when validityState is null. Only the
        // inner content is left out, so the layout keeps the same shape.
        if (validity != null) {
          s4.d_2.O(validity, composerImpl, 0)
        }
        unnamed.a_2.A(composerImpl, false, false, true, false)
        unnamed.a_2.A(composerImpl, false, false, true, false)
        composerImpl.s(false)
        composerImpl.X(-498749768)
        // Comparing to true makes both null and false hide the badge.
        val badgeVisible = showBadgeState.value == true
        val empty = androidx.compose.runtime.m_2.a
        if (badgeVisible) {
          val role = ClickRoles.role(0, -498744294, composerImpl)
          // The badge handler is rebuilt only when the onBadgeClicked slot reads 32, meaning
          // changed, or when nothing is cached yet.
          val badgeCallbackChanged = (dirty and 0x70) == 32
          var onBadgeClick = composerImpl.L()
          if (badgeCallbackChanged || onBadgeClick === empty) {
            onBadgeClick = AbosCallbacks(14, onBadgeClicked)
            composerImpl.j0(onBadgeClick)
          }
          composerImpl.s(false)
          @Suppress("UNCHECKED_CAST")
          val badgeModifier = androidx.compose.foundation.r_2.k(plain, false, role, onBadgeClick as () -> Unit, 3)
          composerImpl.X(-483455358)
          val badgePolicy = C_2.a(innerArrangement, startAlignment, composerImpl)
          composerImpl.X(-1323940314)
          val badgeKeyHash = composerImpl.P
          val badgeLocals = composerImpl.n()
          val badgeContent = androidx.compose.ui.layout.s_2.l(badgeModifier)
          composerImpl.a0()
          if (composerImpl.O) {
            composerImpl.m(innerNodeFactory)
          } else {
            composerImpl.m0()
          }
          androidx.compose.runtime.s_2.T(composerImpl, badgePolicy, innerSetMeasurePolicy)
          androidx.compose.runtime.s_2.T(composerImpl, badgeLocals, innerSetLocals)
          if (composerImpl.O || composerImpl.L() != badgeKeyHash) {
            unnamed.a_2.w(badgeKeyHash, composerImpl, badgeKeyHash, innerSetKeyHash)
          }
          unnamed.a_2.x(0, badgeContent, R0_2(composerImpl), composerImpl, 2058660585)
          // isExpired picks which of two string resources labels the badge. The container and
          // border colours share one resource, so the border matches the fill.
          val badgeText = G6.m_2.U(composerImpl, if (viewModel.isExpired) 2131952658 else 2131952660)
          val badgeTextColor = a.a_2.l(composerImpl, 2131100499)
          val badgeContainerColor = a.a_2.l(composerImpl, 2131100485)
          val badgeBorderColor = a.a_2.l(composerImpl, 2131100485)
          A7.c_2.k(badgeText, badgeTextColor, null, badgeContainerColor, s_2(badgeBorderColor), composerImpl, 0, 4)
          unnamed.a_2.A(composerImpl, false, true, false, false)
        }
        unnamed.a_2.A(composerImpl, false, false, true, false)
        composerImpl.s(false)
        // When holder info exists and is not hidden, the info text gets its own padded column.
        // Otherwise the same text gets the padding directly on the text element. Either way, a
        // null info text draws nothing.
        if (viewModel.hasHolderInfo && !viewModel.isHolderInfoHidden) {
          composerImpl.X(570747631)
          val infoModifier = androidx.compose.foundation.layout.j_2.t(plain, 0.0f, j2.c_2.d, 0.0f, 0.0f, 13)
          composerImpl.X(-483455358)
          val infoPolicy = C_2.a(innerArrangement, startAlignment, composerImpl)
          composerImpl.X(-1323940314)
          val infoKeyHash = composerImpl.P
          val infoLocals = composerImpl.n()
          val infoContent = androidx.compose.ui.layout.s_2.l(infoModifier)
          composerImpl.a0()
          if (composerImpl.O) {
            composerImpl.m(innerNodeFactory)
          } else {
            composerImpl.m0()
          }
          androidx.compose.runtime.s_2.T(composerImpl, infoPolicy, innerSetMeasurePolicy)
          androidx.compose.runtime.s_2.T(composerImpl, infoLocals, innerSetLocals)
          if (composerImpl.O || composerImpl.L() != infoKeyHash) {
            unnamed.a_2.w(infoKeyHash, composerImpl, infoKeyHash, innerSetKeyHash)
          }
          unnamed.a_2.x(0, infoContent, R0_2(composerImpl), composerImpl, 2058660585)
          val infoText = infoTextState.value as String?
          composerImpl.X(-498720670)
          if (infoText != null) {
            U5_2.b(infoText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.k(a6_2.a) as Z5_2).k, composerImpl, 0, 0, 65534)
          }
          unnamed.a_2.A(composerImpl, false, false, true, false)
          composerImpl.s(false)
          composerImpl.s(false)
        } else {
          composerImpl.X(571082152)
          val infoText = infoTextState.value as String?
          if (infoText != null) {
            U5_2.b(infoText, androidx.compose.foundation.layout.j_2.t(plain, 0.0f, j2.c_2.d, 0.0f, 0.0f, 13), 0L,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.k(a6_2.a) as Z5_2).k, composerImpl, 48, 0, 65532)
          }
          composerImpl.s(false)
        }
        val ticketHolder = viewModel.ticketHolder
        val holderModifier = androidx.compose.foundation.layout.j_2.t(plain, 0.0f, j2.c_2.d, 0.0f, 0.0f, 13)
        val holderClickable = viewModel.isTicketHolderClickable
        composerImpl.X(1265365485)
        // This mirrors the badge handler. The 0x380 mask isolates the onTicketHolderClicked slot,
        // and 256 means changed.
        val holderCallbackChanged = (dirty and 0x380) == 256
        var onHolderClick = composerImpl.L()
        if (holderCallbackChanged || onHolderClick === empty) {
          onHolderClick = G6.o_2(9, onTicketHolderClicked)
          composerImpl.j0(onHolderClick)
        }
        composerImpl.s(false)
        @Suppress("UNCHECKED_CAST")
        io.sentry.config.a_2.f(ticketHolder,
            L7.c_2.t(holderModifier, holderClickable, onHolderClick as (Any?) -> Unit), composerImpl, 0)
        unnamed.a_2.A(composerImpl, false, true, false, false)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        // The restart lambda receives the original changed value rather than dirty. This way the
        // slots are worked out again from scratch when it is invoked.
        scope.d = AbosRestartCallbacks(viewModel, onBadgeClicked, onTicketHolderClicked, modifier, changed, 4)
      }
    }

    @JvmStatic
    fun halfTaxPlusActivation(
      halfFareCardViewModel: ShopViewModel,
      onOnTripsSelected: (Any?) -> Unit,
      onOnQRCodeResult: (Any?) -> Unit,
      composer: androidx.compose.runtime.n_2,
      changed: Int,
    ) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(-1493349459)
      // The 0x93 mask covers the three argument slots and the low bit. 146 (2 + 16 + 128) means
      // all three are unchanged. The view model is compared with composerImpl.f, while the two
      // callbacks use composerImpl.h.
      if ((((if (composerImpl.f(halfFareCardViewModel)) 4 else 2) or changed or
          (if (composerImpl.h(onOnTripsSelected)) 32 else 16) or
          (if (composerImpl.h(onOnQRCodeResult)) 256 else 128)) and 0x93) == 146 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        // All visible content is delegated to ActivationContent, keyed by the view model and both
        // callbacks and wrapped in a composable lambda handed to io.sentry.config.a_2.F.
        io.sentry.config.a_2.F(false,
            androidx.compose.runtime.internal.j_2.b(composerImpl, 372788939,
                ActivationContent(halfFareCardViewModel, onOnTripsSelected, onOnQRCodeResult, 5)),
            composerImpl, 48)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        scope.d = ActivationRestart(halfFareCardViewModel, onOnTripsSelected, onOnQRCodeResult, changed, 5)
      }
    }

    /**
     * A bordered row: a decrease button, the quantity text in the given colour, then an increase
     * button. cornerRadius shapes the border, and colorRes tints the border, text and icons.
     */
    @JvmStatic
    fun quantityStepper(
      modifier: androidx.compose.ui.s_2,
      text: String,
      onDecrease: () -> Unit,
      onIncrease: () -> Unit,
      cornerRadius: Float,
      colorRes: Int,
      composer: androidx.compose.runtime.n_2,
      changed: Int,
    ) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(-1784826935)
      // Each argument is compared only when its slot in changed is zero. For example, changed =
      // 0x30 makes the composer skip comparing text and use the caller's verdict for it.
      var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(modifier)) 4 else 2) or changed
      } else {
        changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onDecrease)) 256 else 128)
      }
      if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onIncrease)) 2048 else 1024)
      }
      if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.c(cornerRadius)) 16384 else 8192)
      }
      if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.d(colorRes)) 131072 else 65536)
      }
      // 74898 is 0x12492: the "unchanged" bit for each of the six slots (2, 16, 128, 1024, 8192,
      // 65536). Any single changed argument forces the body to run.
      if ((dirty and 0x12493) == 74898 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        composerImpl.S()
        // This runs when the low bit of changed is set and composerImpl.B() is false.
        if ((changed and 1) != 0 && !composerImpl.B()) {
          composerImpl.Q()
        }
        composerImpl.t()
        val border = androidx.compose.foundation.r_2.a(a.a_2.l(composerImpl, colorRes), 1)
        val shape = t.e_2.a(cornerRadius)
        val borderBrush = border.b
        val rowModifier = q0_2.p(androidx.compose.foundation.r_2.g(modifier, border.a, borderBrush, shape), null, 3)
        val verticalAlignment = androidx.compose.ui.b_2.k
        val horizontalArrangement = j2.d_2.a
        composerImpl.X(693286680)
        val rowPolicy = n0_2.a(horizontalArrangement, verticalAlignment, composerImpl)
        composerImpl.X(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.n()
        val nodeFactory = androidx.compose.ui.node.l_2.b
        val rowContent = androidx.compose.ui.layout.s_2.l(rowModifier)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, androidx.compose.ui.node.l_2.f)
        androidx.compose.runtime.s_2.T(composerImpl, rowLocals, androidx.compose.ui.node.l_2.e)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        if (composerImpl.O || composerImpl.L() != rowKeyHash) {
          unnamed.a_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        rowContent.invoke(R0_2(composerImpl), composerImpl, 0)
        composerImpl.X(2058660585)
        // (dirty shr 6) and 0xe moves the onDecrease slot (bits 7 to 9) into the first-argument
        // slot of the button call. The increase button uses shr 9 for onIncrease, and the text
        // uses shr 3 for text.
        y_2.s(onDecrease, null, false, null, null, null, null, null, null,
            androidx.compose.runtime.internal.j_2.b(composerImpl, -1678552376, QuantityStepperIcon(text, colorRes, 0)),
            composerImpl, ((dirty shr 6) and 0xe) or 0x30000000, 510)
        val textModifier = androidx.compose.ui.semantics.l_2.a(androidx.compose.ui.p_2.a, false,
            SemanticsCallbacks(23))
        val textStyle = (composerImpl.k(a6_2.a) as Z5_2).k
        U5_2.b(text, textModifier, a.a_2.l(composerImpl, colorRes), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, textStyle, composerImpl, (dirty shr 3) and 0xe, 0, 65528)
        y_2.s(onIncrease, null, false, null, null, null, null, null, null,
            androidx.compose.runtime.internal.j_2.b(composerImpl, 1022946097, QuantityStepperIcon(text, colorRes, 1)),
            composerImpl, ((dirty shr 9) and 0xe) or 0x30000000, 510)
        unnamed.a_2.A(composerImpl, false, true, false, false)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        scope.d = QuantityStepperRestart(modifier, text, onDecrease, onIncrease, cornerRadius, colorRes, changed)
      }
    }

    /**
     * With no arguments, a changed value of 0 is the only case where skipping is allowed.
     */
    @JvmStatic
    fun bonusScreen(composer: androidx.compose.runtime.n_2, changed: Int) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(-2068255570)
      if (changed == 0 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        val context = composerImpl.k(d0_2.b) as Context
        // loggedInState starts at false until the mapped login flow emits, so the card below stays
        // hidden at first.
        val loggedInState = androidx.compose.runtime.s_2.v(
            i0_2.a(i0_2.n(LoginStateHolder.loginState, BonusCallbacks(2))), false, null, composerImpl, 2)
        val plain = androidx.compose.ui.p_2.a
        val columnModifier = androidx.compose.foundation.layout.j_2.p(plain, j2.c_2.d)
        val columnArrangement = j2.d_2.c
        composerImpl.X(-483455358)
        val columnPolicy = C_2.a(columnArrangement, androidx.compose.ui.b_2.m, composerImpl)
        composerImpl.X(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val nodeFactory = androidx.compose.ui.node.l_2.b
        val columnContent = androidx.compose.ui.layout.s_2.l(columnModifier)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, columnPolicy, androidx.compose.ui.node.l_2.f)
        androidx.compose.runtime.s_2.T(composerImpl, columnLocals, androidx.compose.ui.node.l_2.e)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
          unnamed.a_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        unnamed.a_2.x(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
        val title = G6.m_2.U(composerImpl, 2131952648)
        val typographyLocal = a6_2.a
        val titleStyle = (composerImpl.k(typographyLocal) as Z5_2).n
        val colorSchemeLocal = e1_2.a
        val textColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.c1_2).w
        U5_2.b(title, androidx.compose.ui.semantics.l_2.a(plain, false, BonusCallbacks(3)), textColor, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65528)
        U5_2.b(G6.m_2.U(composerImpl, 2131952645), null,
            (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.c1_2).w, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, (composerImpl.k(typographyLocal) as Z5_2).k, composerImpl, 0, 0, 65530)
        composerImpl.X(-1757884281)
        val linkTarget = G6.m_2.U(composerImpl, 2131952646)
        val linkText = G6.m_2.U(composerImpl, 2131952647)
        val linkStyle = (composerImpl.k(typographyLocal) as Z5_2).k
        composerImpl.X(693463377)
        // The link handler is keyed on the context and the localized target string. It opens
        // whatever the current string resource holds at click time.
        val linkChanged = composerImpl.h(context) or composerImpl.f(linkTarget)
        var onLinkClick = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        if (linkChanged || onLinkClick === empty) {
          onLinkClick = HalfTaxPlusLinkAction(context, linkTarget, 2)
          composerImpl.j0(onLinkClick)
        }
        composerImpl.s(false)
        @Suppress("UNCHECKED_CAST")
        io.sentry.config.a_2.a(linkText, linkStyle, onLinkClick as (Any?) -> Unit, composerImpl, 0)
        composerImpl.s(false)
        composerImpl.X(-1757874515)
        // The card, and its click handler built from the context, appear only while the mapped
        // login state is true. The group calls around it run in both cases.
        if (loggedInState.value as Boolean) {
          composerImpl.X(-1757872758)
          val contextChanged = composerImpl.h(context)
          var onCardClick = composerImpl.L()
          if (contextChanged || onCardClick === empty) {
            onCardClick = HalftaxPlusInfoLauncher(context, 3)
            composerImpl.j0(onCardClick)
          }
          composerImpl.s(false)
          @Suppress("UNCHECKED_CAST")
          s1.f_2.o(null, 0L, false, onCardClick as () -> Unit, composerImpl, 0, 7)
        }
        unnamed.a_2.A(composerImpl, false, false, true, false)
        composerImpl.s(false)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        scope.d = Z1.a_2(changed, 11)
      }
    }

    /**
     * Has no arguments, so it skips only when changed is 0. Otherwise it renders
     * BonusSingletons.screenContent through io.sentry.config.a_2.F.
     */
    @JvmStatic
    fun bonusScreenContainer(composer: androidx.compose.runtime.n_2, changed: Int) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(-2088430053)
      if (changed == 0 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        io.sentry.config.a_2.F(false, BonusSingletons.screenContent, composerImpl, 48)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        scope.d = Z1.a_2(changed, 10)
      }
    }

    /**
     * Resolves titleRes and subtitleRes to strings and passes them on to cardHeader. Bits 3 (8)
     * and 4 (0x10) of defaults select the default arrangement and trailing content.
     */
    @JvmStatic
    fun stringResourceHeader(
      modifier: androidx.compose.ui.p_2,
      titleRes: Int,
      subtitleRes: Int,
      verticalArrangement: androidx.compose.foundation.layout.e_2?,
      trailing: androidx.compose.runtime.internal.e_2?,
      composer: androidx.compose.runtime.n_2,
      changed: Int,
      defaults: Int,
    ) {
      var currentModifier = modifier
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(-1647193736)
      // The modifier slot is always given 6 here. The two resource ids are compared as ints with
      // composerImpl.d, so a different id counts as changed even if its string is the same.
      var dirty = changed or 6 or (if (composerImpl.d(titleRes)) 32 else 16) or
          (if (composerImpl.d(subtitleRes)) 256 else 128)
      val arrangementDefault = defaults and 8
      // A defaulted argument gets its slot filled with the static pattern (0xc00 or 0x6000), so
      // its value is never compared.
      if (arrangementDefault != 0) {
        dirty = dirty or 0xc00
      } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(verticalArrangement)) 2048 else 1024)
      }
      val trailingDefault = defaults and 0x10
      if (trailingDefault != 0) {
        dirty = dirty or 0x6000
      } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(trailing)) 16384 else 8192)
      }
      val resolvedTrailing: androidx.compose.runtime.internal.e_2?
      val resolvedArrangement: androidx.compose.foundation.layout.e_2?
      if ((dirty and 0x2493) == 9362 && composerImpl.D()) {
        composerImpl.Q()
        resolvedTrailing = trailing
        resolvedArrangement = verticalArrangement
      } else {
        currentModifier = androidx.compose.ui.p_2.a
        resolvedArrangement = if (arrangementDefault != 0) j2.d_2.b else verticalArrangement
        resolvedTrailing = if (trailingDefault != 0) HeaderDefaults.trailingContentDefault else trailing
        // dirty and 0xfc0e keeps the modifier, arrangement and trailing slots but clears the title
        // and subtitle slots. cardHeader then compares the resolved strings itself.
        cardHeader(currentModifier, G6.m_2.U(composerImpl, titleRes), G6.m_2.U(composerImpl, subtitleRes),
            resolvedArrangement, resolvedTrailing, composerImpl, dirty and 0xfc0e, 0)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        scope.d = StringResourceHeaderRestart(currentModifier, titleRes, subtitleRes, resolvedArrangement,
            resolvedTrailing, changed, defaults)
      }
    }

    /**
     * A header with a background from colour-scheme slot a and padding j2.c_2.d. The title and
     * trailing content sit in a row, and an optional subtitle goes underneath. Bits 0, 2, 3 and 4
     * of defaults stand for a missing modifier, subtitle, arrangement and trailing content.
     */
    @JvmStatic
    fun cardHeader(
      modifier: androidx.compose.ui.s_2?,
      title: String,
      subtitle: String?,
      verticalArrangement: androidx.compose.foundation.layout.g_2?,
      trailing: Function2<Any?, Any?, Any?>?,
      composer: androidx.compose.runtime.n_2,
      changed: Int,
      defaults: Int,
    ) {
      val composerImpl = composer as androidx.compose.runtime.r_2
      composerImpl.Y(2031847634)
      val modifierDefault = defaults and 1
      var currentModifier = modifier
      var dirty: Int
      // A defaulted modifier gets slot value 6. Otherwise the composer compares it only when the
      // caller left its slot at zero.
      if (modifierDefault != 0) {
        dirty = changed or 6
      } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(title)) 32 else 16)
      }
      val subtitleDefault = defaults and 4
      var currentSubtitle = subtitle
      if (subtitleDefault != 0) {
        dirty = dirty or 0x180
      } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(subtitle)) 256 else 128)
      }
      val arrangementDefault = defaults and 8
      var currentArrangement = verticalArrangement
      if (arrangementDefault != 0) {
        dirty = dirty or 0xc00
      } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(verticalArrangement)) 2048 else 1024)
      }
      val trailingDefault = defaults and 0x10
      var currentTrailing = trailing
      if (trailingDefault != 0) {
        dirty = dirty or 0x6000
      } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(trailing)) 16384 else 8192)
      }
      if ((dirty and 0x2493) == 9362 && composerImpl.D()) {
        composerImpl.Q()
      } else {
        val plain = androidx.compose.ui.p_2.a
        // The defaults are applied only on the path that runs the body. On the skip path, the
        // current variables keep the raw arguments, which then go into the restart lambda.
        if (modifierDefault != 0) {
          currentModifier = plain
        }
        if (subtitleDefault != 0) {
          currentSubtitle = null
        }
        if (arrangementDefault != 0) {
          currentArrangement = j2.d_2.b
        }
        if (trailingDefault != 0) {
          currentTrailing = HeaderDefaults.trailingContentEmpty
        }
        val colorSchemeLocal = e1_2.a
        val headerModifier = androidx.compose.foundation.layout.j_2.p(androidx.compose.foundation.r_2.e(
            currentModifier, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.c1_2).a,
            androidx.compose.ui.graphics.A_2.a), j2.c_2.d)
        composerImpl.X(-483455358)
        val columnPolicy = C_2.a(currentArrangement, androidx.compose.ui.b_2.m, composerImpl)
        composerImpl.X(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val nodeFactory = androidx.compose.ui.node.l_2.b
        val columnContent = androidx.compose.ui.layout.s_2.l(headerModifier)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.l_2.f
        androidx.compose.runtime.s_2.T(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.l_2.e
        androidx.compose.runtime.s_2.T(composerImpl, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
          unnamed.a_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        unnamed.a_2.x(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
        // Without a subtitle, the title row uses alignment k instead of j.
        val rowAlignment = if (currentSubtitle == null) androidx.compose.ui.b_2.k else androidx.compose.ui.b_2.j
        composerImpl.X(693286680)
        val rowPolicy = n0_2.a(androidx.compose.foundation.layout.i.a, rowAlignment, composerImpl)
        composerImpl.X(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.n()
        val rowContent = androidx.compose.ui.layout.s_2.l(plain)
        composerImpl.a0()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.L() != rowKeyHash) {
          unnamed.a_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        unnamed.a_2.x(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
        val rowScope = p0_2.a
        val typographyLocal = a6_2.a
        val titleStyle = (composerImpl.k(typographyLocal) as Z5_2).n
        val titleColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.c1_2).b
        U5_2.b(title, o0_2.a(rowScope, androidx.compose.ui.semantics.l_2.a(plain, false, SemanticsCallbacks(27))),
            titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl,
            (dirty shr 3) and 0xe, 0, 65528)
        // (dirty shr 12) and 0xe moves the trailing slot (bits 13 to 15) into the first slot for
        // the trailing call.
        androidx.compose.foundation.layout.n_2.r((dirty shr 12) and 0xe, currentTrailing, composerImpl, false, true)
        composerImpl.s(false)
        composerImpl.s(false)
        composerImpl.X(-2139810256)
        if (currentSubtitle != null) {
          val subtitleStyle = (composerImpl.k(typographyLocal) as Z5_2).k
          U5_2.b(currentSubtitle, null, (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.c1_2).b,
              0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 0, 0,
              65530)
        }
        unnamed.a_2.A(composerImpl, false, false, true, false)
        composerImpl.s(false)
      }
      val scope = composerImpl.w()
      if (scope != null) {
        // Restarts with the resolved values but the original defaults mask. A restart therefore
        // runs the same default substitution again.
        scope.d = CardHeaderRestart(currentModifier, title, currentSubtitle, currentArrangement, currentTrailing,
            changed, defaults)
      }
    }

    /**
     * Runs block against a fresh builder and returns the text of its a field. The builder never
     * escapes, so each call starts out empty.
     */
    @JvmStatic
    fun buildString(block: (Y7.m_2) -> Unit): String {
      val builder = Y7.m_2()
      block.invoke(builder)
      return builder.a.toString()
    }

    /**
     * Builds a segment from name with f6.e_2.e and returns the result of appending it to path with
     * path.a.
     */
    @JvmStatic
    fun withPathSegment(path: f6.c_2, name: String): f6.c_2 = path.a(f6.e_2.e(name))

    @JvmStatic
    fun captureScreenshot(view: View, window: Window, callback: com.ralderel.sdk.core.internal.ui.utils.g_2) {
      try {
        // Sizes the bitmap to the whole view but copies only its globally visible rectangle. For
        // example, a 1080×2000 view clipped to 1080×1500 leaves the rest of the bitmap blank.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // The pixel copy is asynchronous. The wrapper receives callback and the target bitmap, and
        // its result is delivered on the main looper's handler.
        PixelCopy.request(window, rect, bitmap, com.ralderel.sdk.core.internal.ui.utils.h_2(callback, bitmap, 0),
            Handler(view.context.mainLooper))
      } catch (e: Exception) {
        e.message
        com.ralderel.sdk.core.internal.utils.SdkLog.debug("ScreenshotHelper", "Failed to capture screen shot")
      }
    }

    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
      // The capacity equals the number of pairs. Duplicate keys still work, because a later put
      // for a key replaces the earlier value.
      val bundle = Bundle(pairs.size)
      for (pair in pairs) {
        val key = pair.component1()
        val value = pair.component2()
        // Order matters. String is a CharSequence, so it is stored with putCharSequence, and
        // primitive arrays are matched before the generic Array and Serializable branches.
        when (value) {
          null -> bundle.putString(key, null)
          is Boolean -> bundle.putBoolean(key, value)
          is Byte -> bundle.putByte(key, value)
          is Char -> bundle.putChar(key, value)
          is Double -> bundle.putDouble(key, value)
          is Float -> bundle.putFloat(key, value)
          is Int -> bundle.putInt(key, value)
          is Long -> bundle.putLong(key, value)
          is Short -> bundle.putShort(key, value)
          is Bundle -> bundle.putBundle(key, value)
          is CharSequence -> bundle.putCharSequence(key, value)
          is Parcelable -> bundle.putParcelable(key, value)
          is BooleanArray -> bundle.putBooleanArray(key, value)
          is ByteArray -> bundle.putByteArray(key, value)
          is CharArray -> bundle.putCharArray(key, value)
          is DoubleArray -> bundle.putDoubleArray(key, value)
          is FloatArray -> bundle.putFloatArray(key, value)
          is IntArray -> bundle.putIntArray(key, value)
          is LongArray -> bundle.putLongArray(key, value)
          is ShortArray -> bundle.putShortArray(key, value)
          is Array<*> -> {
            // The array's runtime component type decides the put method. String is tested before
            // CharSequence, so arrayOf("a") goes through putStringArray, while an Array<Any> that
            // holds strings falls through to the Serializable check.
            val componentType = value.javaClass.componentType!!
            @Suppress("UNCHECKED_CAST")
            if (Parcelable::class.java.isAssignableFrom(componentType)) {
              bundle.putParcelableArray(key, value as Array<Parcelable>)
            } else if (String::class.java.isAssignableFrom(componentType)) {
              bundle.putStringArray(key, value as Array<String>)
            } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
              bundle.putCharSequenceArray(key, value as Array<CharSequence>)
            } else {
              // Any other component type must be Serializable; otherwise the component type's
              // canonical name is put into an IllegalArgumentException. The Serializable branch
              // then stores the whole array.
              if (!Serializable::class.java.isAssignableFrom(componentType)) {
                val canonicalName = componentType.canonicalName
                throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
              }
              bundle.putSerializable(key, value as Serializable)
            }
          }
          is Serializable -> bundle.putSerializable(key, value)
          is IBinder -> bundle.putBinder(key, value)
          is Size -> bundle.putSize(key, value)
          is SizeF -> bundle.putSizeF(key, value)
          else -> {
            // Types outside every branch fail with the runtime class name and key in the message,
            // so one bad pair throws and no Bundle is returned.
            val canonicalName = value.javaClass.canonicalName
            throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
          }
        }
      }
      return bundle
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
      // Accepts only radixes 2 to 36 inclusive. For example, 1 and 37 both throw, while 2 and 36
      // pass.
      if (2 > radix || radix >= 37) {
        throw IllegalArgumentException(unnamed.a_2.r(radix, "radix ", " was not in valid range ")
            .append(x5.f_2(2, 36, 1)).toString())
      }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    @JvmStatic
    fun checkOpPermission(context: Context, permission: String): Int {
      val pid = android.os.Process.myPid()
      val uid = android.os.Process.myUid()
      var packageName: String? = context.packageName
      // Any result other than -1 lets the app-op check run. A permission with no app op (op is
      // null) then returns 0 straight away.
      if (context.checkPermission(permission, pid, uid) != -1) {
        val op = AppOpsManager.permissionToOp(permission)
        if (op != null) {
          // A null package name is replaced by the first package registered for this uid. If there
          // are none, the check reports -1.
          if (packageName == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(uid)
            if (packagesForUid == null || packagesForUid.size <= 0) {
              return -1
            }
            packageName = packagesForUid[0]
          }
          val myUid = android.os.Process.myUid()
          val myPackageName = context.packageName
          val mode: Int
          // The comparison uses this process's own uid and packageName. It matches unless the
          // packageName looked up for the uid differs from context.packageName.
          if (myUid == uid && Objects.equals(myPackageName, packageName)) {
            // On API 29 and above, the op is checked first for the calling uid and then, if that
            // returns 0, for this uid under g0.f_2.a(context). A missing AppOpsManager counts as
            // mode 1.
            if (Build.VERSION.SDK_INT >= 29) {
              val appOpsManager = context.getSystemService(AppOpsManager::class.java)
              val callingUid = Binder.getCallingUid()
              var checkedMode = if (appOpsManager == null) {
                1
              } else {
                appOpsManager.checkOpNoThrow(op, callingUid, packageName)
              }
              if (checkedMode == 0) {
                val opPackageName = g0.f_2.a(context)
                checkedMode = if (appOpsManager != null) appOpsManager.checkOpNoThrow(op, uid, opPackageName) else 1
              }
              mode = checkedMode
            } else {
              // Below API 29, and whenever the identity does not match, noteProxyOpNoThrow gives
              // the mode.
              mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
          } else {
            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
          }
          // Any mode other than 0 counts as an app-op denial, which yields -2 and is separate from
          // a denied permission.
          if (mode != 0) {
            return -2
          }
        }
        return 0
      }
      return -1
    }

    @JvmStatic
    fun computeScale(
      srcWidth: Int,
      srcHeight: Int,
      dstWidth: Int,
      dstHeight: Int,
      scaling: z2.f_2,
    ): Double {
      // Both ratios are worked out in double precision. A zero source width or height gives
      // Infinity, or NaN when the destination is also zero, and no exception is thrown.
      val widthScale = dstWidth.toDouble() / srcWidth
      val heightScale = dstHeight.toDouble() / srcHeight
      // Ordinal 0 takes the larger ratio and ordinal 1 the smaller. For a 200×100 source into
      // 100×100, the ratios are 0.5 and 1.0, giving 1.0 and 0.5.
      return when (scaling.ordinal) {
        0 -> Math.max(widthScale, heightScale)
        1 -> Math.min(widthScale, heightScale)
        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun deserializeEventValue(event: x0_2, name: String, reader: Y, logger: io.sentry.C_2): Boolean {
      // Each known key fills one field of event from reader and returns true. An unknown name
      // returns false without reading anything, so the caller must consume or skip that value.
      when (name) {
        "debug_meta" -> {
          event.n = reader.I0(logger, io.sentry.clientreport.a_2(8)) as io.sentry.protocol.d_2?
          return true
        }
        "server_name" -> {
          event.k = reader.L0()
          return true
        }
        "contexts" -> {
          val contexts = io.sentry.clientreport.a_2.c(reader, logger)
          // Parsed contexts are merged into event.b with putAll. Keys already present are
          // overwritten, and keys not in the input are kept.
          event.b.putAll(contexts)
          return true
        }
        "environment" -> {
          event.g = reader.L0()
          return true
        }
        "breadcrumbs" -> {
          event.m = reader.x0(logger, io.sentry.c_2(0))
          return true
        }
        "sdk" -> {
          event.c = reader.I0(logger, io.sentry.clientreport.a_2(19)) as io.sentry.protocol.q_2?
          return true
        }
        "dist" -> {
          event.l = reader.L0()
          return true
        }
        "tags" -> {
          event.e = androidx.work.impl.s_2.F(reader.H0() as Map<*, *>?)
          return true
        }
        "user" -> {
          event.i = reader.I0(logger, io.sentry.clientreport.a_2(28)) as io.sentry.protocol.C_2?
          return true
        }
        "extra" -> {
          event.o = androidx.work.impl.s_2.F(reader.H0() as Map<*, *>?)
          return true
        }
        "event_id" -> {
          val eventId: io.sentry.protocol.s_2?
          if (reader.O0() == io.sentry.vendor.gson.stream.a_2.NULL) {
            reader.G0()
            eventId = null
          } else {
            eventId = io.sentry.protocol.s_2(reader.K0())
          }
          event.a = eventId
          return true
        }
        "release" -> {
          event.f = reader.L0()
          return true
        }
        "request" -> {
          event.d = reader.I0(logger, io.sentry.clientreport.a_2(17)) as io.sentry.protocol.m_2?
          return true
        }
        "platform" -> {
          event.h = reader.L0()
          return true
        }
        else -> return false
      }
    }

    @JvmStatic
    fun charsEqualIgnoreCase(
      c1: Char,
      c2: Char,
      ignoreCase: Boolean,
    ): Boolean {
      // Without ignoreCase, only identical chars match.
      if (c1 == c2) return true
      if (!ignoreCase) return false
      val upper1 = Character.toUpperCase(c1)
      val upper2 = Character.toUpperCase(c2)
      // After upper-casing, the lower-case forms are compared too, because some characters only
      // match after that second step of the round trip.
      return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
    }

    // First day of the saved card's expiry month, or null when there is no card expiry date.
    @JvmStatic
    fun SavedPaymentMethod.expiryDate(calendar: Calendar): Date? {
      val card: SavedCard? = if (this is SavedCard) this else null
      if (card != null) {
        val cardExpiryDate: CardExpiryDate? = card.cardExpiryDate
        if (cardExpiryDate != null) {
          // Clearing first drops every field left in the caller's calendar, so the result is
          // midnight on day 1 in that calendar's time zone. The passed calendar is left holding
          // this date.
          calendar.clear()
          calendar.set(Calendar.YEAR, cardExpiryDate.year)
          // cardExpiryDate.month goes to Calendar.MONTH unchanged, and Calendar.MONTH counts from
          // 0 for January.
          calendar.set(Calendar.MONTH, cardExpiryDate.month)
          calendar.set(Calendar.DAY_OF_MONTH, 1)
          return calendar.time
        }
      }
      return null
    }

    @JvmStatic
    fun runDaoQuery(dao: app.database.O_2, continuation: j5.c_2): Any? {
      val query = app.database.K_2(dao, 4)
      return androidx.room.util.a_2.n(dao.a as ZVVRoomDatabase_Impl, continuation, query, true, false)
    }

    @JvmStatic
    fun isNotContinuationByte(b: Byte): Boolean = b > -65

    @JvmStatic
    fun isValidFraction(
      value: Double?,
      allowNull: Boolean,
    ): Boolean {
      // A null value is neither accepted nor rejected on its own merits; the caller decides
      // through allowNull.
      if (value == null) {
        return allowNull
      }
      // NaN fails every comparison, so it is rejected explicitly. Both 0.0 and 1.0 are inside the
      // accepted range.
      return !value.isNaN() && value >= 0.0 && value <= 1.0
    }

    @JvmStatic
    fun isBlankChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    /**
     * clone returns a new array with the same float values, so changes to the copy never reach the
     * original matrix.
     */
    @JvmStatic
    fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()

    @JvmStatic
    fun loadCountriesJson(context: Context): String? {
      return try {
        // Reads the whole asset as UTF-8, and use closes the reader even if reading throws. A
        // missing asset or a read failure raises IOException, which gives null.
        context.assets.open("countries.json").bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
      } catch (e: IOException) {
        null
      }
    }
  }
}
