/*
 * Draws one of three card bodies depending on mode: mode 0 a SegmentedToggle tied to an
 * IntPreference, mode 1 a row of optional icon, coloured text and tinted arrow, and any other mode
 * a SpannableText. The four constructor fields change meaning with mode, and invoke casts them to
 * match. A HomeCardLambda whose fields don't fit its mode therefore throws ClassCastException at
 * the first cast. Every branch first tests p3 and may call composer.Q() instead of drawing.
 */
package ch.mnc.zvv.oneapp.business.home.views

import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.SpannableStringBuilder
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.internal.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.p_2
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentContent
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.helpers.IntPreference
import app.offer.OfferUtils
import theme.LayoutDefaults
import resources.ResourceStrings
import app.support2.SharedUtils
import unnamed.ComposeNodeHelper

// Card contents used on the home screen; mode selects which of the three bodies is drawn.
class HomeCardLambda(
    val content: Any?,
    val styleIndex: Int,
    val mode: Int,
    val payload: Any?
) : Function3<D_2, n_2, Int, Unit> {

    /**
     * Fixes mode to 0, so content is always an IntPreference and payload a HomeViewModel, which is
     * exactly what the mode 0 branch casts them to; HomeQuickTabs builds its card this way.
     */
    constructor(styleIndex: Int, content: IntPreference, payload: HomeViewModel) :
        this(content, styleIndex, 0, payload)

    override fun invoke(p1: D_2, p2: n_2, p3: Int) {
        when (mode) {
            0 -> {
                val composer = p2 as r_2
                val changed = p3
                // Bits 0 and 4 of changed decide whether drawing can be skipped: with changed =
                // 16, 16 and 17 = 16, so Q() runs when composer.D() is true; with changed = 17 the
                // result is 17 and the body always runs.
                if ((changed and 17) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val firstLabel = ResourceStrings.stringResource(p2, 2131953509)
                    val secondLabel = ResourceStrings.stringResource(p2, 2131952560)
                    // The toggle's content is PaymentContent(payload, 4) wrapped by j_2.b under a
                    // fixed key; payload must be a HomeViewModel here.
                    val cardContent = j_2.b(p2, -64922186, PaymentContent(payload as HomeViewModel, 4))
                    p2.X(-2072354595)
                    val pref = content as IntPreference
                    // A new CallbackDispatcher is built and stored with j0 only when p2.f(pref) is
                    // true or L() returned the m_2.a marker; otherwise the stored one is reused,
                    // so the callback stays the same object while pref is unchanged.
                    val changedPref = p2.f(pref)
                    var lambda = p2.L()
                    if (changedPref || lambda === androidx.compose.runtime.m_2.a) {
                        lambda = CallbackDispatcher(pref, 3)
                        p2.j0(lambda)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = lambda as (Int) -> Unit
                    p2.s(false)
                    // styleIndex goes in unchanged as the third argument; in the other modes the
                    // same field is a colour resource or a line count.
                    AppHelpers.SegmentedToggle(
                        firstLabel,
                        secondLabel,
                        styleIndex,
                        0f,
                        cardContent,
                        callback,
                        p2,
                        0x6000
                    )
                }
            }
            1 -> {
                val composer = p2 as r_2
                val changed = p3
                if ((changed and 17) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val alignment = androidx.compose.ui.b_2.k
                    val spacedBy = LayoutDefaults.rowArrangement
                    p2.X(693286680)
                    val fillMax = p_2.a
                    val measurePolicy = n0_2.a(spacedBy, alignment, p2)
                    p2.X(-1323940314)
                    val density = p2.P
                    val localDensity = p2.n()
                    val factory = l_2.b
                    val modifier = s_2.l(fillMax)
                    p2.a0()
                    // p2.O chooses between p2.m(factory) and p2.m0(); the measure policy and local
                    // values are then set with s_2.T on both paths.
                    if (p2.O) {
                        p2.m(factory)
                    } else {
                        p2.m0()
                    }
                    androidx.compose.runtime.s_2.T(p2, measurePolicy, l_2.f)
                    androidx.compose.runtime.s_2.T(p2, localDensity, l_2.e)
                    val densityKey = l_2.i
                    // setCompositeKeyHash runs when p2.O is true or when p2.L() differs from the
                    // value read from p2.P, and is skipped when both match.
                    if (p2.O || p2.L() != density) {
                        ComposeNodeHelper.setCompositeKeyHash(density, p2, density, densityKey)
                    }
                    ComposeNodeHelper.materializeContent(0, modifier, R0_2(p2), p2, 2058660585)
                    val rowModifier = p0_2.a
                    p2.X(-1798160880)
                    // content is an Int? in this mode; null leaves out only the icon, and the text
                    // and arrow are still drawn.
                    val iconRes = content as Int?
                    if (iconRes != null) {
                        val painter = androidx.work.impl.s_2.G(p2, iconRes)
                        androidx.compose.foundation.r_2.c(
                            painter,
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            null,
                            p2,
                            48,
                            124
                        )
                    }
                    p2.s(false)
                    // In this mode styleIndex is a colour resource, resolved once for the text and
                    // again for the arrow tint.
                    val colorResId = styleIndex
                    val colorValue = OfferUtils.colorResource(p2, colorResId)
                    val textStyle = (p2.k(a6_2.a) as Z5_2).h
                    // payload must be a String here; it is drawn with style h read from
                    // p2.k(a6_2.a).
                    U5_2.b(
                        payload as String,
                        null,
                        colorValue,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        p2,
                        0,
                        0,
                        65530
                    )
                    androidx.compose.foundation.layout.j_2.d(p2, o0_2.a(rowModifier, fillMax))
                    val arrowDrawable = androidx.work.impl.s_2.G(p2, 2131230912)
                    val arrowColor = OfferUtils.colorResource(p2, colorResId)
                    // The arrow tint pairs arrowColor with mode 5; from API level 29 the inner
                    // filter comes from l_2.a.a, and below that a PorterDuffColorFilter is built
                    // from the colour and mode converted by A_2.u and A_2.w.
                    val arrowFilter = androidx.compose.ui.graphics.k_2(
                        arrowColor,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) {
                            androidx.compose.ui.graphics.l_2.a.a(arrowColor, 5)
                        } else {
                            PorterDuffColorFilter(A_2.u(arrowColor), A_2.w(5))
                        }
                    )
                    androidx.compose.foundation.r_2.c(
                        arrowDrawable,
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        arrowFilter,
                        p2,
                        48,
                        60
                    )
                    // Closes the row node begun with p2.a0(), so icon, text, spacer and arrow all
                    // fall inside it.
                    ComposeNodeHelper.endNode(p2, false, true, false, false)
                }
            }
            else -> {
                val composer = p2 as r_2
                val changed = p3
                if ((changed and 17) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Any mode other than 0 or 1 lands here, negatives included: content must be a
                    // SpannableStringBuilder, payload an androidx.compose.ui.s_2, and styleIndex
                    // is passed as the fourth argument.
                    val spannableText = content as SpannableStringBuilder
                    val singleLine = false
                    val modifier = payload as androidx.compose.ui.s_2
                    val maxLines = styleIndex
                    val flags = 4
                    val changedHint = 48
                    val extra = 0
                    SharedUtils.SpannableText(
                        spannableText,
                        singleLine,
                        modifier,
                        maxLines,
                        flags,
                        p2,
                        changedHint,
                        extra
                    )
                }
            }
        }
    }
}
