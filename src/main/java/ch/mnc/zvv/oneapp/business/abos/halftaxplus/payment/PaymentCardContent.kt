/*
 * Renders the body of a card inside a column scope in one of two forms, chosen by the variant code
 * that the secondary constructors set. Variant 0 builds a header carrying the offer id, the
 * traveller's name, optional birthdate and an isReduced-dependent line, the total amount, a text
 * field, a clickable terms text beside a checkbox, and a submit button with an optional loading
 * indicator. Variant 1 shows a title and four labeled checkboxes that report to four targets. Both
 * forms share the same ten fields, so each field holds a different type per variant and is cast
 * back inside invoke. Each callback handed to a child composable is wrapped in a handler object
 * that is stored through the composer and rebuilt only when its input is reported as changed.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context
import android.text.SpannableStringBuilder

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material.L_2
import androidx.compose.material.M1_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.State
import androidx.compose.runtime.r_2
import androidx.lifecycle.W_2
import androidx.room.Y

import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.CheckedStateSetter
import ch.mnc.zvv.oneapp.business.map.LiveDataSetter
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.StringExtensions
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import buttons.Buttons
import components.Checkboxes
import components.TextFields
import theme.Dimensions
import theme.LayoutDefaults
import headers.Headers
import helpers.UiHelpers
import lambdas.SemanticsLambda
import lambdas.ValueChangeLambda
import progress.Progress
import resources.SpanClickAction
import resources.StringResources
import spans.SpannedTexts
import unnamed.ComposeNodeHelper

/**
 * Card content with two variants: 0 shows the payment summary of a contract offer,
 * 1 shows four checkboxes that forward their changes to the given targets.
 */
class PaymentCardContent private constructor(
    @JvmField val variant: Int,
    @JvmField val textOrFirstState: MutableState<*>,
    @JvmField val busy: Boolean,
    @JvmField val offerOrFirstTarget: Any,
    @JvmField val checkedOrSecondState: MutableState<*>,
    @JvmField val travellerOrSecondTarget: Any,
    @JvmField val onTextChangeOrThirdState: Any,
    @JvmField val contextOrThirdTarget: Any,
    @JvmField val onLinkClickOrFourthState: Any,
    @JvmField val onSubmitOrFourthTarget: Any
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Builds variant 1. The four states and four targets are spread over the shared fields in
     * alternating order, so state N and target N end up in different generic fields. invoke casts
     * them back in that same order, so the order of arguments here and the casts in the else
     * branch must change together.
     */
    constructor(
        firstState: MutableState<*>,
        busy: Boolean,
        firstTarget: W_2,
        secondState: MutableState<*>,
        secondTarget: W_2,
        thirdState: MutableState<*>,
        thirdTarget: W_2,
        fourthState: MutableState<*>,
        fourthTarget: W_2
    ) : this(1, firstState, busy, firstTarget, secondState, secondTarget, thirdState, thirdTarget, fourthState, fourthTarget)

    /**
     * Builds variant 0. The arguments are reordered into the shared fields: offer goes to the
     * first target slot, traveller to the second, and textState to the first state slot.
     * Constructing with a mismatched variant makes the casts in invoke fail with
     * ClassCastException.
     */
    constructor(
        offer: HtaPlusContractOffer,
        traveller: Traveller,
        textState: MutableState<*>,
        onTextChange: Function1<*, *>,
        context: Context,
        onLinkClick: Function0<*>,
        busy: Boolean,
        checkedState: MutableState<*>,
        onSubmit: Function0<*>
    ) : this(0, textState, busy, offer, checkedState, traveller, onTextChange, context, onLinkClick, onSubmit)

    /**
     * Dispatches on variant. Only 0 takes the first branch; every other value, including 1, falls
     * into the checkbox branch.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips the body when changed has bit 0x10 set and bit 0x01 clear and r.D()
                // returns true. For example, changed = 0x10 gives 0x10 and 0x11 = 16, so the body
                // can be skipped, while changed = 0x11 gives 17 and the card is always rebuilt.
                // When skipped, only r.Q() runs and nothing else is emitted.
                if ((changed and 0x11) == 16 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    // The subtitle formats offer.id into a string resource, so the header changes
                    // whenever a different offer is passed in.
                    val title = StringResources.string(composer, 2131952526)
                    val offer = offerOrFirstTarget as HtaPlusContractOffer
                    Headers.titleWithSubtitle(
                        null,
                        title,
                        StringResources.formattedString(2131952507, arrayOf<Any?>(offer.id), composer),
                        null,
                        null,
                        composer,
                        0,
                        25
                    )
                    // The base modifier is reused unchanged for several inner nodes. Only the
                    // outer column gets the padded copy built below.
                    val modifier = androidx.compose.ui.p_2.a
                    val padding = Dimensions.cardPadding
                    // Applies the card padding twice: first through j_2.r, then as the last of
                    // four values through j_2.t, while the other three stay at 0.
                    val paddedModifier = androidx.compose.foundation.layout.j_2.t(
                        androidx.compose.foundation.layout.j_2.r(modifier, padding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, padding, 7
                    )
                    // The section spacing sets the gap between the outer column's children (the
                    // traveller block, amount row, text field, terms row and button box). The
                    // traveller block uses its own item spacing.
                    val sectionSpacing = LayoutDefaults.sectionSpacing
                    val r = composer as r_2

                    // Outer column
                    r.X(-483455358)
                    val start = androidx.compose.ui.b_2.m
                    // The column policy is built from the section spacing and the start alignment.
                    // The same start value is reused by the traveller column.
                    val columnPolicy = androidx.compose.foundation.layout.C_2.a(sectionSpacing, start, r)
                    r.X(-1323940314)
                    val columnHash = r.P
                    val columnLocals = r.n()
                    // The node constructor, the measure-policy, locals and hash setters are looked
                    // up once and shared by every container emitted in this branch.
                    val constructor = androidx.compose.ui.node.l_2.b
                    val columnContent = androidx.compose.ui.layout.s_2.l(paddedModifier)
                    r.a0()
                    // The branch on r.O selects r.m(constructor) or r.m0(). This same sequence of
                    // r.a0, node creation, setters and hash update repeats for every container
                    // below, so a new container should copy it whole.
                    if (r.O) {
                        r.m(constructor)
                    } else {
                        r.m0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.l_2.f
                    androidx.compose.runtime.s_2.T(r, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.l_2.e
                    androidx.compose.runtime.s_2.T(r, columnLocals, setLocals)
                    val setHash = androidx.compose.ui.node.l_2.i
                    // updateCompositeKeyHash runs only when r.O is set or r.L() differs from the
                    // hash read earlier from r.P.
                    if (r.O || r.L() != columnHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(columnHash, r, columnHash, setHash)
                    }
                    // From here on, every child emitted belongs to the outer column until the
                    // final closing calls at the end of the branch. Moving a section means moving
                    // its matching endGroups or r.s(false) calls with it.
                    ComposeNodeHelper.invokeContent(0, columnContent, R0_2(r), r, 2058660585)
                    r.X(-1059761348)

                    // Traveller column
                    val itemSpacing = LayoutDefaults.itemSpacing
                    // A nested column for the traveller details, spaced by itemSpacing and using
                    // the unpadded base modifier.
                    r.X(-483455358)
                    val travellerPolicy = androidx.compose.foundation.layout.C_2.a(itemSpacing, start, r)
                    r.X(-1323940314)
                    val travellerHash = r.P
                    val travellerLocals = r.n()
                    val travellerContent = androidx.compose.ui.layout.s_2.l(modifier)
                    r.a0()
                    if (r.O) {
                        r.m(constructor)
                    } else {
                        r.m0()
                    }
                    androidx.compose.runtime.s_2.T(r, travellerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(r, travellerLocals, setLocals)
                    if (r.O || r.L() != travellerHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(travellerHash, r, travellerHash, setHash)
                    }
                    ComposeNodeHelper.invokeContent(0, travellerContent, R0_2(r), r, 2058660585)
                    // The traveller comes from the second target slot. Only variant 0 stores a
                    // Traveller there.
                    val traveller = travellerOrSecondTarget as Traveller
                    val fullname = traveller.fullname
                    val localTypography = a6_2.a
                    U5_2.b(
                        fullname, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (r.k(localTypography) as Z5_2).n, r, 0, 0, 65534
                    )
                    // A null birthdate yields no text at all, so the traveller block then holds
                    // two lines instead of three.
                    val birthdate: Long? = traveller.birthdate
                    val birthdateText: String? = if (birthdate != null) {
                        DateUtils2.dateFormat().format(birthdate)
                    } else {
                        null
                    }
                    // The conditional birthdate text sits between this r.X call and the r.s(false)
                    // below. Both calls run whether or not a birthdate exists, which keeps the
                    // call sequence the same in both cases.
                    r.X(-1833288780)
                    if (birthdateText != null) {
                        U5_2.b(
                            birthdateText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (r.k(localTypography) as Z5_2).k, r, 0, 0, 65534
                        )
                    }
                    r.s(false)
                    // The third line shows one of two string resources, chosen by
                    // traveller.isReduced().
                    U5_2.b(
                        StringResources.string(r, if (traveller.isReduced()) 2131952414 else 2131952413),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (r.k(localTypography) as Z5_2).k, r, 0, 0, 65534
                    )
                    // Closes the traveller column. The r.s(false) that follows pairs with the
                    // r.X(-1059761348) made after the outer column was opened.
                    ComposeNodeHelper.endGroups(r, false, true, false, false)
                    r.s(false)

                    // Amount row
                    val amountRowModifier = androidx.compose.ui.semantics.l_2.a(modifier, true, Y(20))
                    r.X(693286680)
                    val arrangementStart = androidx.compose.foundation.layout.i.a
                    val top = androidx.compose.ui.b_2.j
                    // The row aligns its children to the top with the start arrangement. The terms
                    // row below swaps in the centerVertically alignment.
                    val amountRowPolicy = n0_2.a(arrangementStart, top, r)
                    r.X(-1323940314)
                    val amountRowHash = r.P
                    val amountRowLocals = r.n()
                    val amountRowContent = androidx.compose.ui.layout.s_2.l(amountRowModifier)
                    r.a0()
                    if (r.O) {
                        r.m(constructor)
                    } else {
                        r.m0()
                    }
                    androidx.compose.runtime.s_2.T(r, amountRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(r, amountRowLocals, setLocals)
                    if (r.O || r.L() != amountRowHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(amountRowHash, r, amountRowHash, setHash)
                    }
                    // The row holds a label, a spacer node and the amount text, in that order.
                    ComposeNodeHelper.invokeContent(0, amountRowContent, R0_2(r), r, 2058660585)
                    val rowScope = p0_2.a
                    U5_2.b(
                        StringResources.string(r, 2131952512), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (r.k(localTypography) as Z5_2).k, r, 0, 0, 65534
                    )
                    // A layout node is placed between the label and the amount, built by j_2.d
                    // from o0_2.a applied to the row scope and the base modifier.
                    androidx.compose.foundation.layout.j_2.d(r, o0_2.a(rowScope, modifier))
                    val amountStyle = (r.k(localTypography) as Z5_2).n
                    // The total amount is formatted by GeoUtils.formatAmount and then inserted
                    // into a formatted string resource, using the larger n style shared with the
                    // name line.
                    U5_2.b(
                        StringResources.formattedString(
                            2131953048,
                            arrayOf<Any?>(GeoUtils.formatAmount(30, offer.totalAmount)),
                            r
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, r, 0, 0,
                        65534
                    )
                    // Closes the amount row.
                    ComposeNodeHelper.endGroups(r, false, true, false, false)

                    // Text input
                    val textState: State<*> = textOrFirstState
                    // The text field reads the shared text state directly. A null value is shown
                    // as an empty string, not as an error.
                    var text = textState.value as String?
                    val emptyText = ""
                    if (text == null) {
                        text = ""
                    }
                    r.X(-1059709274)
                    // The third generic slot holds the text-change callback in this variant.
                    val onTextChange = onTextChangeOrThirdState as Function1<*, *>
                    val textChangeChanged = r.f(onTextChange)
                    var textChangeHandler = r.L()
                    // The ValueChangeLambda wrapping textState and onTextChange is rebuilt when
                    // r.f reports the callback as changed or the slot read by r.L() is still
                    // Composer.Empty. In any other case the value returned by r.L() is passed on.
                    if (textChangeChanged || textChangeHandler == Composer.Empty) {
                        textChangeHandler = ValueChangeLambda(6, textState, onTextChange)
                        r.j0(textChangeHandler)
                    }
                    val onValueChange = textChangeHandler as Function1<*, *>
                    r.s(false)
                    // The displayed text is the null-normalized value. Edits go through the
                    // handler, which receives both the state and the caller's callback.
                    TextFields.textField(
                        text, onValueChange, null, StringResources.string(r, 2131951666), false, null, 6, null, r,
                        1572864, 180
                    )

                    // Terms row with checkbox
                    val centerVertically = androidx.compose.ui.b_2.k
                    r.X(693286680)
                    // The terms row centers its children vertically. It holds the clickable terms
                    // text on the left and the checkbox on the right.
                    val termsRowPolicy = n0_2.a(arrangementStart, centerVertically, r)
                    r.X(-1323940314)
                    val termsRowHash = r.P
                    val termsRowLocals = r.n()
                    val termsRowContent = androidx.compose.ui.layout.s_2.l(modifier)
                    r.a0()
                    if (r.O) {
                        r.m(constructor)
                    } else {
                        r.m0()
                    }
                    androidx.compose.runtime.s_2.T(r, termsRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(r, termsRowLocals, setLocals)
                    if (r.O || r.L() != termsRowHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(termsRowHash, r, termsRowHash, setHash)
                    }
                    ComposeNodeHelper.invokeContent(0, termsRowContent, R0_2(r), r, 2058660585)
                    // This single string is used as the description of both the terms text and the
                    // checkbox, through two separate SemanticsLambda instances.
                    val checkboxDescription = StringResources.string(r, 2131951664)
                    r.X(531768359)
                    val linkText = StringResources.string(r, 2131951663)
                    r.X(531765322)
                    // The fourth slot carries the link-click callback. It is wrapped in a
                    // SpanClickAction so it can be attached to the spannable text.
                    val onLinkClick = onLinkClickOrFourthState as Function0<*>
                    val linkClickChanged = r.f(onLinkClick)
                    var linkClickHandler = r.L()
                    // Same rebuild rule as the text handler: a new SpanClickAction is made when
                    // the callback changes or the slot is still empty.
                    if (linkClickChanged || linkClickHandler == Composer.Empty) {
                        linkClickHandler = SpanClickAction(3, onLinkClick)
                        r.j0(linkClickHandler)
                    }
                    val onSpanClick = linkClickHandler as Function1<*, *>
                    r.s(false)
                    // The clickable text is built from the link string, the Context stored in the
                    // third target slot and the span handler. A non-Context value there makes this
                    // cast fail.
                    val builder: SpannableStringBuilder =
                        UiHelpers.buildClickableText(linkText, contextOrThirdTarget as Context, onSpanClick, 4)
                    // The terms text is wrapped in its own row using this modifier, so it sits to
                    // the left of the checkbox inside the same row.
                    val weightModifier = o0_2.a(rowScope, modifier)
                    r.X(693286680)
                    val termsTextPolicy = n0_2.a(arrangementStart, top, r)
                    r.X(-1323940314)
                    val termsTextHash = r.P
                    val termsTextLocals = r.n()
                    val termsTextContent = androidx.compose.ui.layout.s_2.l(weightModifier)
                    r.a0()
                    if (r.O) {
                        r.m(constructor)
                    } else {
                        r.m0()
                    }
                    androidx.compose.runtime.s_2.T(r, termsTextPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(r, termsTextLocals, setLocals)
                    if (r.O || r.L() != termsTextHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(termsTextHash, r, termsTextHash, setHash)
                    }
                    ComposeNodeHelper.invokeContent(0, termsTextContent, R0_2(r), r, 2058660585)
                    // The semantics block for the text is keyed on the description string, so a
                    // change in language or resource rebuilds it.
                    r.X(1846000964)
                    val textDescriptionChanged = r.f(checkboxDescription)
                    var textSemantics = r.L()
                    if (textDescriptionChanged || textSemantics == Composer.Empty) {
                        textSemantics = SemanticsLambda(checkboxDescription, 3)
                        r.j0(textSemantics)
                    }
                    val textSemanticsBlock = textSemantics as Function1<*, *>
                    r.s(false)
                    // The spanned text receives the clickable builder and a semantics modifier
                    // built from the base modifier with false and the description block.
                    SpannedTexts.spannedText(
                        builder, true, androidx.compose.ui.semantics.l_2.a(modifier, false, textSemanticsBlock), 0, 0,
                        r, 48, 24
                    )
                    ComposeNodeHelper.endGroups(r, false, true, false, false)
                    // busy is read once and used in three places: it disables the checkbox here,
                    // blocks the submit button, and shows the loading indicator.
                    val isBusy = busy
                    val enabled = !isBusy
                    val checkedState = checkedOrSecondState
                    // The checked state must hold a non-null Boolean. A null value fails this
                    // cast.
                    val checked = checkedState.value as Boolean
                    // Checkbox colors come from a shared helper, so they match the other
                    // checkboxes that use UiHelpers.checkboxColors.
                    val colors: L_2 = UiHelpers.checkboxColors(r)
                    r.X(-1833196567)
                    val checkboxDescriptionChanged = r.f(checkboxDescription)
                    var checkboxSemantics = r.L()
                    if (checkboxDescriptionChanged || checkboxSemantics == Composer.Empty) {
                        checkboxSemantics = SemanticsLambda(checkboxDescription, 4)
                        r.j0(checkboxSemantics)
                    }
                    val checkboxSemanticsBlock = checkboxSemantics as Function1<*, *>
                    r.s(false)
                    // The checkbox gets its own semantics modifier, using SemanticsLambda code 4
                    // with the same description as the text.
                    val checkboxModifier = androidx.compose.ui.semantics.l_2.a(modifier, false, checkboxSemanticsBlock)
                    r.X(-1833202577)
                    var checkedChangeHandler = r.L()
                    // The CheckedStateSetter over checkedState is built only when the slot read by
                    // r.L() is Composer.Empty. No change test on the state is made here.
                    if (checkedChangeHandler == Composer.Empty) {
                        checkedChangeHandler = CheckedStateSetter(checkedState, 2)
                        r.j0(checkedChangeHandler)
                    }
                    val onCheckedChange = checkedChangeHandler as Function1<*, *>
                    r.s(false)
                    // The same checked state is read again later, when the submit button decides
                    // whether it is enabled.
                    val checkedValue: State<*> = checkedState
                    // The checkbox shows checked, reports through the setter and is enabled only
                    // while busy is false.
                    M1_2.a(checked, onCheckedChange, checkboxModifier, enabled, null, colors, r, 48, 16)
                    // Closes the terms row. The r.s(false) that follows pairs with the
                    // r.X(-1059709274) opened before the text field handler.
                    ComposeNodeHelper.endGroups(r, false, false, true, false)
                    r.s(false)

                    // Submit button with loading overlay
                    r.X(733328855)
                    // A box holds the submit button. When busy, the loading indicator is added as
                    // a second child on top of the button.
                    val boxPolicy = androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.b_2.a, false, r)
                    r.X(-1323940314)
                    val boxHash = r.P
                    val boxLocals = r.n()
                    val boxContent = androidx.compose.ui.layout.s_2.l(modifier)
                    r.a0()
                    if (r.O) {
                        r.m(constructor)
                    } else {
                        r.m0()
                    }
                    androidx.compose.runtime.s_2.T(r, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(r, boxLocals, setLocals)
                    if (r.O || r.L() != boxHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(boxHash, r, boxHash, setHash)
                    }
                    ComposeNodeHelper.invokeContent(0, boxContent, R0_2(r), r, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.x_2.b
                    r.X(531801969)
                    // The submit callback from the last slot is wrapped in an ActionWrapper and
                    // rebuilt under the same changed-or-empty rule as the other callbacks.
                    val onSubmit = onSubmitOrFourthTarget as Function0<*>
                    val submitChanged = r.f(onSubmit)
                    var submitHandler = r.L()
                    if (submitChanged || submitHandler == Composer.Empty) {
                        submitHandler = ActionWrapper(2, onSubmit)
                        r.j0(submitHandler)
                    }
                    val onClick = submitHandler as Function0<*>
                    r.s(false)
                    // Re-reads the text state instead of using the normalized text. The button is
                    // enabled only when the text passes StringExtensions.isValid, the checkbox
                    // value is true and busy is false. For example, with busy true the button is
                    // disabled whatever the text and checkbox hold. The button content is a
                    // PaymentContent built from the offer.
                    val currentText = textState.value as String?
                    Buttons.primaryButton(
                        onClick,
                        null,
                        StringExtensions.isValid(currentText ?: emptyText) && (checkedValue.value as Boolean) && !isBusy,
                        null,
                        null,
                        androidx.compose.runtime.internal.j_2.b(r, -1508190712, PaymentContent(offer, 0)),
                        r,
                        196608,
                        26
                    )
                    // The indicator sits between this r.X call and the closing calls below, so the
                    // sequence of calls stays the same whether or not it is drawn.
                    r.X(531823032)
                    // When busy, the loading indicator is placed inside the box through
                    // boxScope.b, using the base modifier and b_2.e.
                    if (isBusy) {
                        Progress.loadingIndicator(
                            boxScope.b(modifier, androidx.compose.ui.b_2.e), 0.0f, 0L, 0L, r, 0, 14
                        )
                    }
                    // The two endGroups calls close the button box and then the outer column. The
                    // r.s(false) that follows pairs with the outer r.X(-483455358).
                    ComposeNodeHelper.endGroups(r, false, false, true, false)
                    ComposeNodeHelper.endGroups(r, false, false, true, false)
                    r.s(false)
                }
            }
            else -> {
                // Variant 1 uses the same skip test on changed and r.D(); when it applies, only
                // r.Q() runs.
                if ((changed and 0x11) == 16 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    // The title is given a modifier built by j_2.r with 3.0f and a font weight
                    // from font.v.h, unlike the variant 0 header.
                    val titleModifier = androidx.compose.foundation.layout.j_2.r(androidx.compose.ui.p_2.a, 0.0f, 3.0f, 1)
                    U5_2.b(
                        StringResources.string(composer, 2131952795), titleModifier, 0L, 0L, null,
                        androidx.compose.ui.text.font.v.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196656, 0, 131036
                    )

                    // First checkbox
                    val firstLabel = StringResources.string(composer, 2131952792)
                    // Each of the four checkboxes follows the same pattern: read the Boolean from
                    // its state, combine it with busy, wrap its target in a LiveDataSetter, then
                    // emit the labeled checkbox.
                    val firstState: State<*> = textOrFirstState
                    val firstChecked = firstState.value as Boolean
                    val isBusy = busy
                    // This second argument is the state value ORed with busy, while the fourth
                    // argument is the raw value. For example, with the value false and busy true,
                    // labeledCheckbox receives true and false.
                    val firstCheckedOrBusy = firstState.value as Boolean || isBusy
                    val r = composer as r_2
                    r.X(1150282979)
                    // The first target sits in the slot that holds the offer in variant 0. A
                    // non-W_2 value there makes this cast fail.
                    val firstTarget = offerOrFirstTarget as W_2
                    val firstTargetChanged = r.h(firstTarget)
                    var firstSetter = r.L()
                    // The LiveDataSetter is rebuilt when r.h reports the target as changed or the
                    // slot is Composer.Empty. Its first argument, 0 to 3, distinguishes the four
                    // checkboxes.
                    if (firstTargetChanged || firstSetter == Composer.Empty) {
                        firstSetter = LiveDataSetter(0, firstTarget)
                        r.j0(firstSetter)
                    }
                    val onFirstChange = firstSetter as Function1<*, *>
                    r.s(false)
                    // Changes flow only to the setter's target. The state read above is not
                    // written here, so the shown value changes only when the caller updates that
                    // state.
                    Checkboxes.labeledCheckbox(null, firstCheckedOrBusy, firstLabel, firstChecked, onFirstChange, r, 0, 1)

                    // Second checkbox
                    val secondLabel = StringResources.string(r, 2131952791)
                    // The second state comes from the slot that holds the checked state in variant
                    // 0, and its target from the traveller slot.
                    val secondState: State<*> = checkedOrSecondState
                    val secondChecked = secondState.value as Boolean
                    val secondCheckedOrBusy = secondState.value as Boolean || isBusy
                    r.X(1150292925)
                    val secondTarget = travellerOrSecondTarget as W_2
                    val secondTargetChanged = r.h(secondTarget)
                    var secondSetter = r.L()
                    if (secondTargetChanged || secondSetter == Composer.Empty) {
                        secondSetter = LiveDataSetter(1, secondTarget)
                        r.j0(secondSetter)
                    }
                    val onSecondChange = secondSetter as Function1<*, *>
                    r.s(false)
                    Checkboxes.labeledCheckbox(null, secondCheckedOrBusy, secondLabel, secondChecked, onSecondChange, r, 0, 1)

                    // Third checkbox
                    val thirdLabel = StringResources.string(r, 2131952790)
                    // The third state and target come from the slots that hold the text-change
                    // callback and the Context in variant 0. Both casts depend on the variant 1
                    // constructor having filled them.
                    val thirdState: State<*> = onTextChangeOrThirdState as MutableState<*>
                    val thirdChecked = thirdState.value as Boolean
                    val thirdCheckedOrBusy = thirdState.value as Boolean || isBusy
                    r.X(1150302879)
                    val thirdTarget = contextOrThirdTarget as W_2
                    val thirdTargetChanged = r.h(thirdTarget)
                    var thirdSetter = r.L()
                    if (thirdTargetChanged || thirdSetter == Composer.Empty) {
                        thirdSetter = LiveDataSetter(2, thirdTarget)
                        r.j0(thirdSetter)
                    }
                    val onThirdChange = thirdSetter as Function1<*, *>
                    r.s(false)
                    Checkboxes.labeledCheckbox(null, thirdCheckedOrBusy, thirdLabel, thirdChecked, onThirdChange, r, 0, 1)

                    // Fourth checkbox
                    val fourthLabel = StringResources.string(r, 2131952788)
                    // The fourth state and target come from the link-click and submit slots. The
                    // setter code 3 marks this checkbox.
                    val fourthState: State<*> = onLinkClickOrFourthState as MutableState<*>
                    val fourthChecked = fourthState.value as Boolean
                    val fourthCheckedOrBusy = fourthState.value as Boolean || isBusy
                    r.X(1150312927)
                    val fourthTarget = onSubmitOrFourthTarget as W_2
                    val fourthTargetChanged = r.h(fourthTarget)
                    var fourthSetter = r.L()
                    if (fourthTargetChanged || fourthSetter == Composer.Empty) {
                        fourthSetter = LiveDataSetter(3, fourthTarget)
                        r.j0(fourthSetter)
                    }
                    val onFourthChange = fourthSetter as Function1<*, *>
                    r.s(false)
                    // The last checkbox is emitted directly into the caller's column scope, with
                    // no enclosing container opened in this branch.
                    Checkboxes.labeledCheckbox(null, fourthCheckedOrBusy, fourthLabel, fourthChecked, onFourthChange, r, 0, 1)
                }
            }
        }
    }
}
