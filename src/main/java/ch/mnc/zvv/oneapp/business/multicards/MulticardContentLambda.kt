/*
 * Two Compose bodies for the multicard flow, chosen by the variant set in each constructor.
 * Variant 0 draws the section header, then a padded column with a title, the phone number input
 * and an error line. It adds the tariff line and a bottom button whose action is built from the
 * phone state, the Boolean state and onNumberChanged. Variant 1 loops over a list of options and
 * emits one y_2.f entry for each. Each entry's label comes from ShopContentLambda and its click
 * lambda gets the option, onNumberChanged and phoneNumberFlow. The variant, constructor and field
 * contents must stay matched, because invoke casts fields according to the variant.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.x1_2
import buttons.ContextUtils
import app.callbacks.SwitchLambda2
import ch.mnc.zvv.oneapp.business.talrivan.add.StateSetterLambda
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.extensions.TariffUtils
import app.compose.screens.AppUtils
import inputs.InputFields
import resources.StringResources
import theme.LayoutDefaults
import theme.PaddingDefaults
import unnamed.ComposeHelpers

/**
 * Composable content shared by two screens: variant 0 renders the phone number card,
 * variant 1 renders the items of an exposed dropdown menu.
 */
class MulticardContentLambda : Function3<D_2, n_2, Int, Unit> {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke takes the first branch only
     * for 0, so any other value would draw the option list.
     */
    val variant: Int
    val phoneNumberFlow: h0_2<*>
    /**
     * Typed Any because it carries two different things: an h0_2 read as a Boolean in variant 0,
     * and the options List in variant 1.
     */
    val showPhoneNumPrefix: Any
    val tariffDays: Int
    val onNumberChanged: Function1<Any?, Unit>

    constructor(
        phoneNumberFlow: h0_2<*>,
        showPhoneNumPrefix: h0_2<*>,
        tariffDays: Int,
        onNumberChanged: Function1<Any?, Unit>
    ) {
        variant = 0
        this.phoneNumberFlow = phoneNumberFlow
        this.showPhoneNumPrefix = showPhoneNumPrefix
        this.tariffDays = tariffDays
        this.onNumberChanged = onNumberChanged
    }

    /**
     * Same fields with the parameters in a different order; here phoneNumberFlow is not read for
     * display and is only handed to each option's click lambda.
     */
    constructor(
        options: List<*>,
        onNumberChanged: Function1<Any?, Unit>,
        tariffDays: Int,
        phoneNumberFlow: h0_2<*>
    ) {
        variant = 1
        this.showPhoneNumPrefix = options
        this.onNumberChanged = onNumberChanged
        this.tariffDays = tariffDays
        this.phoneNumberFlow = phoneNumberFlow
    }

    override fun invoke(scope: D_2, composer: n_2, changed: Int) {
        when (variant) {
            0 -> {
                // Only when changed has bit 0x10 set and bit 0x01 clear, for example 0x10 or 0x12,
                // and D() also returns true, Q() runs and nothing is emitted; changed = 0x11 masks
                // to 0x11, not 16, so content is drawn.
                if ((changed and 0x11) == 16 && (composer as r_2).D()) {
                    composer.Q()
                } else {
                    // The header is emitted before the column setup below, so it sits outside the
                    // padded column.
                    AppUtils.SectionHeader(
                        null,
                        StringResources.stringResource(composer, 2131952939),
                        StringResources.stringResource(composer, 2131952938),
                        null, null, composer, 0, 25
                    )
                    val modifier = androidx.compose.foundation.layout.j_2.p(
                        androidx.compose.ui.p_2.a,
                        PaddingDefaults.content
                    )
                    val arrangement: androidx.compose.foundation.layout.f_2 = LayoutDefaults.columnArrangement
                    val column = composer as r_2
                    column.X(-483455358)
                    val measurePolicy: androidx.compose.ui.layout.M_2 = androidx.compose.foundation.layout.C_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.m,
                        column
                    )
                    column.X(-1323940314)
                    val compositeKeyHash = column.P
                    val localMap: androidx.compose.runtime.s0_2 = column.n()
                    val constructor: androidx.compose.ui.node.q_2 = androidx.compose.ui.node.l_2.b
                    val materializer: androidx.compose.runtime.internal.e_2 =
                        androidx.compose.ui.layout.s_2.l(modifier)
                    column.a0()
                    // Branches on column.O: when true, m is called with l_2.b, otherwise m0(); O
                    // being true also forces the key-hash step further down.
                    if (column.O) {
                        column.m(constructor)
                    } else {
                        column.m0()
                    }
                    androidx.compose.runtime.s_2.T(column, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(column, localMap, androidx.compose.ui.node.l_2.e)
                    val setCompositeKeyHash: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.l_2.i
                    // The hash step runs when O is true or when L() no longer equals the P value
                    // read earlier.
                    if (column.O || column.L() != compositeKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(compositeKeyHash, column, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeHelpers.materialize(0, materializer, R0_2(column), column, 2058660585)
                    val strStringResource = StringResources.stringResource(column, 2131952925)
                    val typography: x1_2 = a6_2.a
                    U5_2.b(
                        strStringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (column.k(typography) as Z5_2).k, column, 0, 0, 65534
                    )
                    val phoneNumberState = phoneNumberFlow
                    // A null phone number becomes an empty string, so the input always gets a
                    // non-null text.
                    val value = phoneNumberState.value as String?
                    val phoneNumberText = value ?: ""
                    val placeholder = StringResources.stringResource(column, 2131952928)
                    column.X(1374562740)
                    var objL = column.L()
                    val empty = androidx.compose.runtime.m_2.a
                    val focused = showPhoneNumPrefix as h0_2<*>
                    // This callback is built only when L() returns the m_2.a object; nothing else
                    // triggers a rebuild, unlike the button action below, which also rebuilds when
                    // f(onNewOrder) is true.
                    if (objL === empty) {
                        objL = StateSetterLambda(phoneNumberState, focused, 2)
                        column.j0(objL)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = objL as (String) -> Unit
                    column.s(false)
                    InputFields.InputField(phoneNumberText, callback, null, placeholder, false, null, 1, null, column, 1572912, 180)
                    column.X(1374568141)
                    // The error text, drawn with colour w and style o, appears only while the
                    // Boolean state is false.
                    if (!(focused.value as Boolean)) {
                        val invalidText = StringResources.stringResource(column, 2131953388)
                        val style = (column.k(typography) as Z5_2).o
                        U5_2.b(
                            invalidText, null, (column.k(e1_2.a) as c1_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, column, 0, 0, 65530
                        )
                    }
                    column.s(false)
                    // The tariff line passes 31 and tariffDays to TariffUtils.formatAmount and
                    // inserts the result into a formatted string.
                    U5_2.b(
                        StringResources.formattedStringResource(
                            2131952924,
                            arrayOf<Any?>(TariffUtils.formatAmount(31, tariffDays)),
                            column
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (column.k(typography) as Z5_2).k, column, 0, 0, 65534
                    )
                    column.X(1374587356)
                    val onNewOrder = onNumberChanged
                    val changedCallback = column.f(onNewOrder)
                    var objL2 = column.L()
                    // A new SwitchLambda2 is stored whenever onNumberChanged reports a change
                    // through f or no stored value exists yet, so the button never keeps an
                    // outdated handler.
                    if (changedCallback || objL2 === empty) {
                        objL2 = SwitchLambda2(phoneNumberState, focused, onNewOrder, 12)
                        column.j0(objL2)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = objL2 as () -> Unit
                    column.s(false)
                    // Receives as its third argument the same Boolean that hides the error text,
                    // so both reflect one state.
                    ContextUtils.BottomActionButton(
                        action, null, focused.value as Boolean, null, null,
                        MulticardEndTariffComposables.buttonContent, column, 196608, 26
                    )
                    ComposeHelpers.endColumn(column, false, true, false, false)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as r_2).D()) {
                    composer.Q()
                } else {
                    // An empty list emits no entries; each option gets its own label content and
                    // click lambda.
                    for (option in showPhoneNumPrefix as List<*>) {
                        val itemText: androidx.compose.runtime.internal.e_2 =
                            androidx.compose.runtime.internal.j_2.b(
                                composer,
                                784299501,
                                ShopContentLambda(option, tariffDays)
                            )
                        val menu = composer as r_2
                        menu.X(-1112181498)
                        val onSelected = onNumberChanged
                        // Uses `or`, not `||`, so both f and h run on every pass; the lambda is
                        // rebuilt if either the handler or the option changed.
                        val changedItem = menu.f(onSelected) or menu.h(option)
                        var objL = menu.L()
                        if (changedItem || objL === androidx.compose.runtime.m_2.a) {
                            objL = SwitchLambda2(onSelected, option, phoneNumberFlow, 15)
                            menu.j0(objL)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = objL as () -> Unit
                        menu.s(false)
                        androidx.compose.material3.y_2.f(
                            itemText, onClick, null, null, null, false, null, null, null, menu, 6,
                            508
                        )
                    }
                }
            }
        }
    }
}
