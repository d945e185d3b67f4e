/*
 * Implements one callable whose app1Count picks among seven Compose screen bodies and a fallback
 * that compares two nodes. The constructor values activity and leistungen are cast to different
 * types in each case: a Traveller with a List, a balance info with a callback, a Context with a
 * state, a String with an activity, and so on. A caller must therefore pair each app1Count with
 * matching arguments, or the casts throw. Cases 0, 1 and 3 hand drawing to AbosSurfaceContent
 * inside a surface, case 2 adds the offer list and an info button, and cases 4 to 6 show a dialog,
 * an icon and a text. Callbacks are read back through L(), stored through j0 and rebuilt only when
 * emptyValue is read or a change check on their captured value reports true.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.x1_2
import app.callbacks.ActionFunction
import app.callbacks.MultiActionLambda
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.AgeCategory
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoLauncher
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusOffer
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoLambdas
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferCallbacks
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Traveller
import app.context.AppUtils
import graph.BasicNode
import graph.Node
import offer.ButtonAction
import app.support2.SharedUtils
import theme.LayoutDefaults
import theme.Spacings
import unnamed.ComposeNodeHelper
import widgets.Widgets

// Several composable lambda bodies in one class; app1Count selects the body.
class AbosComposeContent(
    val app1Count: Int,
    val activity: Any?,
    val leistungen: Any?
) : (Any?, Any?) -> Any? {
    /**
     * For cases 0 to 6, p1 is the Composer and p2 an Int flag word, and the result is Unit. For
     * any other app1Count, both arguments are nodes and the result is a Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (app1Count) {
            0 -> {
                val composer = p1 as Composer
                // The body only calls Q() and draws nothing when the low two bits of p2 equal 2
                // and D() returns true. For example, p2 = 6 gives 6 and 3 = 2, so it can take that
                // path, while p2 = 3 gives 3 and always draws. Every case from 0 to 6 opens with
                // this check.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    // Here activity must be a Traveller and leistungen a List, or the casts throw.
                    // Both are passed to AbosSurfaceContent variant 0, which is wrapped by j_2.b
                    // under a fixed key.
                    Widgets.surface(
                        null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                        androidx.compose.runtime.internal.j_2.b(
                            composer, -297742022,
                            AbosSurfaceContent(0, activity as Traveller?, leistungen as List<*>?)
                        ),
                        composer, 12582912, 127
                    )
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    // This case matches case 0 except that LayoutDefaults.surfaceShape goes in the
                    // third argument and AbosSurfaceContent variant 1 is used. So activity must be
                    // an HtaPlusBalanceInfo and leistungen a no-argument function.
                    Widgets.surface(
                        null, 0L, LayoutDefaults.surfaceShape, 0.0f, 0.0f, 0.0f, null,
                        androidx.compose.runtime.internal.j_2.b(
                            composer, 1584422463,
                            AbosSurfaceContent(1, activity as HtaPlusBalanceInfo?, leistungen as Function0<*>?)
                        ),
                        composer, 12583296, 123
                    )
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    // Case 2 builds a column whose background is colour n of the c1_2 read through
                    // e1_2.a. Inside it come the offer surface, one offer group per age section,
                    // and a button.
                    val modifier = androidx.compose.ui.p_2.a
                    val colorSchemeLocal: x1_2 = e1_2.a
                    val composerImpl = composer as ComposerImpl
                    val backgroundModifier = androidx.compose.foundation.r_2.e(
                        modifier, (composerImpl.k(colorSchemeLocal) as c1_2).n,
                        androidx.compose.ui.graphics.A_2.a
                    )
                    val arrangement = LayoutDefaults.columnArrangement
                    composerImpl.X(-483455358)
                    val measurePolicy = androidx.compose.foundation.layout.C_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.m, composerImpl
                    )
                    composerImpl.X(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val nodeConstructor = androidx.compose.ui.node.l_2.b
                    val skippableContent = androidx.compose.ui.layout.s_2.l(backgroundModifier)
                    composerImpl.a0()
                    // O chooses between m(nodeConstructor) and m0(). The same flag at the key-hash
                    // step also forces updateCompositeKeyHash, which otherwise runs only when L()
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
                        ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeNodeHelper.invokeSkippableContent(
                        0, skippableContent,
                        androidx.compose.runtime.R0_2(composerImpl), composerImpl, 2058660585
                    )
                    // activity must be a Context here. That one value feeds both
                    // HalfTaxPlusContent and the info launcher built further down.
                    val context = activity as Context?
                    Widgets.surface(
                        null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                        androidx.compose.runtime.internal.j_2.b(
                            composerImpl, -83783874,
                            HalfTaxPlusContent(context, 0)
                        ),
                        composerImpl, 12779520, 95
                    )
                    composerImpl.X(1512696930)
                    // Each pair holds a string resource id and the AgeCategory whose offers appear
                    // under that label. ADULT is listed first, then YOUNG.
                    val sections = listOf(
                        Pair(2131952479, AgeCategory.ADULT),
                        Pair(2131952487, AgeCategory.YOUNG)
                    )
                    val emptyValue = androidx.compose.runtime.m_2.a
                    for ((labelRes, ageCategory) in sections) {
                        val label = SharedUtils.stringResource(composerImpl, labelRes)
                        val offers = ArrayList<HalftaxPlusOffer>()
                        // Offers keep the order of HalftaxPlusOffer.entries. A category with no
                        // matching entries yields an empty list, which is still passed to
                        // offerGroup.
                        for (offer in HalftaxPlusOffer.entries) {
                            if (offer.ageCategory == ageCategory) {
                                offers.add(offer)
                            }
                        }
                        composerImpl.X(742942620)
                        var onFirstOffer = composerImpl.L()
                        // leistungen is read as the state captured by both offer callbacks:
                        // OfferCallbacks variant 0 for the first and variant 1 for the second.
                        val state = leistungen as androidx.compose.runtime.h0_2?
                        if (onFirstOffer === emptyValue) {
                            onFirstOffer = OfferCallbacks(state, 0)
                            composerImpl.j0(onFirstOffer)
                        }
                        val firstCallback = onFirstOffer as Function1<*, *>
                        var onSecondOffer = ComposeNodeHelper.endAndStartReplaceableGroup(composerImpl, false, 742944656)
                        if (onSecondOffer === emptyValue) {
                            onSecondOffer = OfferCallbacks(state, 1)
                            composerImpl.j0(onSecondOffer)
                        }
                        val secondCallback = onSecondOffer as Function1<*, *>
                        composerImpl.s(false)
                        SharedUtils.offerGroup(
                            label, offers, firstCallback, secondCallback, InfoLambdas.headerContent,
                            InfoLambdas.itemContent, composerImpl, 224640
                        )
                    }
                    composerImpl.s(false)
                    val buttonText = SharedUtils.stringResource(composerImpl, 2131952484)
                    composerImpl.X(1512773605)
                    // The launcher is rebuilt when h(context) returns true or nothing has been
                    // stored yet. This lets it follow the current context whenever h reports a
                    // change.
                    val contextChanged = composerImpl.h(context)
                    var launcher = composerImpl.L()
                    if (contextChanged || launcher === emptyValue) {
                        launcher = HalftaxPlusInfoLauncher(context, 0)
                        composerImpl.j0(launcher)
                    }
                    val onClick = launcher as Function0<*>
                    composerImpl.s(false)
                    ButtonAction.actionButton(
                        buttonText, onClick, false, 0L, 0L, null, 0.0f, 0.0f,
                        androidx.compose.foundation.layout.j_2.p(
                            androidx.compose.foundation.layout.q0_2.c(modifier, 1.0f),
                            Spacings.buttonPadding
                        ),
                        null, null, null, composerImpl, 100663296, 0, 7932
                    )
                    ComposeNodeHelper.endLayoutGroups(composerImpl, false, true, false, false)
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    // Case 3 repeats the column setup of case 2 but holds only one surface,
                    // AbosSurfaceContent variant 2. Here activity is cast to a String and
                    // leistungen to a Context.
                    val modifier = androidx.compose.ui.p_2.a
                    val colorSchemeLocal: x1_2 = e1_2.a
                    val composerImpl = composer as ComposerImpl
                    val backgroundModifier = androidx.compose.foundation.r_2.e(
                        modifier, (composerImpl.k(colorSchemeLocal) as c1_2).n,
                        androidx.compose.ui.graphics.A_2.a
                    )
                    val arrangement = LayoutDefaults.columnArrangement
                    composerImpl.X(-483455358)
                    val measurePolicy = androidx.compose.foundation.layout.C_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.m, composerImpl
                    )
                    composerImpl.X(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val nodeConstructor = androidx.compose.ui.node.l_2.b
                    val skippableContent = androidx.compose.ui.layout.s_2.l(backgroundModifier)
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
                        ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeNodeHelper.invokeSkippableContent(
                        0, skippableContent,
                        androidx.compose.runtime.R0_2(composerImpl), composerImpl, 2058660585
                    )
                    Widgets.surface(
                        null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                        androidx.compose.runtime.internal.j_2.b(
                            composerImpl, -917702675,
                            AbosSurfaceContent(2, activity as String?, leistungen as Context?)
                        ),
                        composerImpl, 12779520, 95
                    )
                    ComposeNodeHelper.endLayoutGroups(composerImpl, false, true, false, false)
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.X(301406600)
                    var remembered = composerImpl.L()
                    val emptyValue = androidx.compose.runtime.m_2.a
                    if (remembered === emptyValue) {
                        // The dialog state starts as false and is created only when emptyValue is
                        // read. Later passes reuse the stored instance, so its value carries over.
                        remembered = androidx.compose.runtime.s_2.L(false, androidx.compose.runtime.a0_2.e)
                        composerImpl.j0(remembered)
                    }
                    val dialogState = remembered as androidx.compose.runtime.h0_2
                    composerImpl.s(false)
                    composerImpl.X(301414168)
                    // In this case leistungen is the sign-contract activity, and activity is the
                    // String passed to showSignInDialog. The action captures both the
                    // sign-contract activity and dialogState, and it is rebuilt when h reports
                    // that the activity changed.
                    val signActivity = leistungen as HalftaxPlusSignContractActivity?
                    val activityChanged = composerImpl.h(signActivity)
                    var action = composerImpl.L()
                    if (activityChanged || action === emptyValue) {
                        action = MultiActionLambda(19, signActivity, dialogState)
                        composerImpl.j0(action)
                    }
                    val onAction = action as Function0<*>
                    composerImpl.s(false)
                    AppUtils.showSignInDialog(activity as String?, dialogState, onAction, composerImpl, 48)
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    // Case 5 draws a tinted icon. Clicking it runs a SwitchedAction variant 3
                    // built from the saved trip and the BaseActivity.
                    val painter = androidx.work.impl.s_2.G(composer, 2131231384)
                    val description = SharedUtils.stringResource(composer, 2131953144)
                    val colorSchemeLocal: x1_2 = e1_2.a
                    val composerImpl = composer as ComposerImpl
                    val tint = (composerImpl.k(colorSchemeLocal) as c1_2).b
                    // On API 29 and above, the filter is built through l_2.a.a. On older versions,
                    // a PorterDuffColorFilter is built from the converted tint and mode 5 instead.
                    // Both paths wrap the same tint and mode.
                    val colorFilter = androidx.compose.ui.graphics.k_2(
                        tint, 5,
                        if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.l_2.a.a(tint, 5)
                        else PorterDuffColorFilter(
                            androidx.compose.ui.graphics.A_2.u(tint),
                            androidx.compose.ui.graphics.A_2.w(5)
                        )
                    )
                    val modifier = androidx.compose.ui.p_2.a
                    val role = CommonUtils.role(0, 2078528878, composerImpl)
                    val trip = activity as SavedTrip?
                    val tripChanged = composerImpl.h(trip)
                    val handler = leistungen as BaseActivity?
                    val changed = tripChanged or composerImpl.h(handler)
                    var action = composerImpl.L()
                    if (changed || action === androidx.compose.runtime.m_2.a) {
                        action = SwitchedAction(3, trip, handler)
                        composerImpl.j0(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.s(false)
                    androidx.compose.foundation.r_2.c(
                        painter, description,
                        androidx.compose.foundation.r_2.k(modifier, false, role, onClick, 3), null, null, 0.0f,
                        colorFilter, composerImpl, 0, 56
                    )
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val modifier = androidx.compose.ui.p_2.a
                    val composerImpl = composer as ComposerImpl
                    composerImpl.X(-833561232)
                    // The semantics block is keyed on the text through f(text). It is rebuilt only
                    // when f reports a change or nothing is stored yet.
                    val text = activity as String?
                    val textChanged = composerImpl.f(text)
                    var semantics = composerImpl.L()
                    if (textChanged || semantics === androidx.compose.runtime.m_2.a) {
                        semantics = ActionFunction(text, 9)
                        composerImpl.j0(semantics)
                    }
                    val semanticsBlock = semantics as Function1<*, *>
                    composerImpl.s(false)
                    // leistungen is cast without a nullable type, so case 6 requires a
                    // TicketOptionsActivity. Its viewModel.displayText is the text shown.
                    Widgets.textBlock(
                        androidx.compose.ui.semantics.l_2.a(modifier, false, semanticsBlock),
                        (leistungen as TicketOptionsActivity).viewModel.displayText,
                        0, 9, 0, 0.0f, 0, composerImpl, 3456, 112
                    )
                }
                Unit
            }
            else -> {
                // Any other app1Count returns true only when p1 equals activity and p2 equals
                // leistungen. For example, stored (a, b) matches (a, b), but (b, a) matches only
                // if a equals b. The casts to Node? and BasicNode? throw on other types, and null
                // equals only null.
                val first = p1 as Node?
                val second = p2 as Node?
                val expectedFirst: Any? = activity as BasicNode?
                val expectedSecond: Any? = leistungen as BasicNode?
                first == expectedFirst && second == expectedSecond
            }
        }
    }
}
