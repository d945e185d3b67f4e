package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context

import androidx.compose.runtime.a0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.y0
import androidx.compose.ui.platform.d0_2

import app.callbacks.CallbackDispatcher
import cards.Cards
import app.extras.IntentContract
import launchers.ActivityLaunchers
import theme.Spacings

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

import java.util.Calendar

/**
 * Shop screen: two activity launchers and a content card holding the offer list and the confirm
 * button.
 */
fun shopScreen(
    items: List<HtaPlusContractOffer>,
    currentOffer: HtaPlusContractOffer,
    startDate: Calendar,
    onSelectOffer: (HtaPlusContractOffer) -> Unit,
    onDateChanged: (Calendar) -> Unit,
    onReload: () -> Unit,
    onSwipeBackAction: () -> Unit,
    composer: n_2?,
    i: Int
) {
    val composer = composer as r_2
    composer.Y(-1158216936)
    // Bit flags recording which parameters changed since the last composition
    val i2 = i or (if (composer.h(items)) 4 else 2) or (if (composer.f(currentOffer)) 32 else 16) or
        (if (composer.h(startDate)) 256 else 128) or (if (composer.h(onSelectOffer)) 2048 else 1024) or
        (if (composer.h(onDateChanged)) 16384 else 8192) or (if (composer.h(onReload)) 131072 else 65536) or
        (if (composer.h(onSwipeBackAction)) 1048576 else 524288)
    // Skipping needs every parameter field to read unchanged and bit 0 of i to be clear: 599186 =
    // 2+16+128+1024+8192+65536+524288, and 0x92493 is that plus 1.
    if ((0x92493 and i2) == 599186 && composer.D()) {
        composer.Q()
    } else {
        val context = composer.k(d0_2.b) as Context
        val contract = IntentContract(9)
        composer.X(-980507740)
        val z = true
        // i3 isolates the onReload field, where 131072 means changed; 0x380000 is the
        // onSwipeBackAction field, where 1048576 means changed.
        val i3 = 0x70000 and i2
        val callbacksChanged = (if ((0x380000 and i2) == 1048576) 1 else 0) or (if (i3 == 131072) 1 else 0)
        var callback = composer.L()
        val empty: a0_2 = androidx.compose.runtime.m_2.a
        // Rebuilt when onReload or onSwipeBackAction changed, since CallbackDispatcher captures
        // both.
        if (callbacksChanged != 0 || callback === empty) {
            callback = CallbackDispatcher(8, onSwipeBackAction, onReload)
            composer.j0(callback)
        }
        composer.s(false)
        val launcher: androidx.activity.compose.g_2 =
            ActivityLaunchers.rememberLauncher(contract, callback as (Any?) -> Unit, composer)
        // A second, separate launcher; its result goes to ShopCallback, and it is the one handed
        // to the card for confirming an offer.
        val contract2 = IntentContract(9)
        composer.X(-980500389)
        // (i2 and 0x70) == 32 is the currentOffer changed flag; ShopCallback captures
        // currentOffer, onReload, context and the first launcher, so a change to any of them
        // rebuilds it.
        val z2 = ((i2 and 0x70) == 32) or composer.h(context) or composer.h(launcher) or
            (if (i3 != 131072) false else z)
        var callback2 = composer.L()
        if (z2 || callback2 === empty) {
            callback2 = ShopCallback(currentOffer, onReload, context, launcher, 0)
            composer.j0(callback2)
        }
        composer.s(false)
        val launcher2: androidx.activity.compose.g_2 =
            ActivityLaunchers.rememberLauncher(contract2, callback2 as (Any?) -> Unit, composer)
        Cards.contentCard(
            null,
            0L,
            Spacings.cardArrangement,
            0.0f,
            0.0f,
            0,
            null,
            androidx.compose.runtime.internal.j_2.b(
                composer,
                -565551472,
                HalftaxOfferCardContent(
                    startDate,
                    onDateChanged,
                    items,
                    currentOffer,
                    context,
                    launcher2,
                    onSelectOffer
                )
            ),
            composer,
            12779904,
            91
        )
    }
    val scope: y0? = composer.w()
    if (scope != null) {
        // Captures the arguments with the caller's i, not i2, so the change bits computed here are
        // not fed back in.
        scope.d = ShopComposable(
            items,
            currentOffer,
            startDate,
            onSelectOffer,
            onDateChanged,
            onReload,
            onSwipeBackAction,
            i
        )
    }
}
