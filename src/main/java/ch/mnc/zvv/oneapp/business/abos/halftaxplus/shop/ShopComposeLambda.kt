/*
 * Packs the arguments of one of six composables into a single Function2<Composer, Int, Unit>, so
 * the call can be repeated later with just a Composer. Each public constructor fixes a kind from 0
 * to 5 and stores its values in shared untyped fields. invoke casts those fields back and calls
 * the matching composable. The file-level Suppress lets the file reach members Kotlin would
 * otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ch.mnc.zvv.oneapp.business.bonus.BonusRowContent
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import app.input.ContextDrawables
import app.offer.OfferUtils
import pickers.TimeRangeText
import app.context.ResultUtils
import java.time.LocalTime
import java.util.ArrayList

// Recomposition entry for several shop composables, selected by kind
class ShopComposeLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val callback: Any?,
    private val changed: Int,
    private val extraFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * This constructor and the ArrayList one store an ordinary Int argument in changed and the
     * change flags in extraFlags. For the other four, changed holds the flags.
     */
    constructor(changed: Int, first: LocalTime, second: Long?, flag: Boolean, callback: () -> Unit, changedFlags: Int) : this(2, first, second, flag, callback, changed, changedFlags)
    constructor(first: Modifier, callback: Painter, second: String, flag: Boolean, changed: Int, changedFlags: Int) : this(3, first, second, flag, callback, changed, changedFlags)
    constructor(first: HtaPlusContractOffer, flag: Boolean, second: String, callback: (() -> Unit)?, changed: Int, changedFlags: Int) : this(0, first, second, flag, callback, changed, changedFlags)
    /**
     * Arguments arrive as second and then first, and invoke passes them back in that same order.
     */
    constructor(second: String, first: String, flag: Boolean, callback: () -> Unit, changed: Int, changedFlags: Int) : this(1, first, second, flag, callback, changed, changedFlags)
    constructor(second: String, flag: Boolean, first: Modifier, callback: Int?, changed: Int, changedFlags: Int) : this(4, first, second, flag, callback, changed, changedFlags)
    constructor(first: ArrayList<*>, changed: Int, second: (Any?) -> Unit, callback: Modifier, flag: Boolean, changedFlags: Int) : this(5, first, second, flag, callback, changed, changedFlags)

    /**
     * The flags argument of invoke is not used. The flags captured at construction are passed on
     * instead, each with its lowest bit set through updateChangedFlags.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke
                (
                composer: Composer,
                flags: Int
            ) {
        // The unchecked casts hold because each constructor pairs its kind with matching argument
        // types. Depending on kind, callback holds a function, a Painter, an Int? or a Modifier.
        // Any kind other than 0 to 4 falls through to OptionSelector, and only the ArrayList
        // constructor produces kind 5.
        when (kind) {
            0 -> OfferUtils.OfferSummary(
                first as HtaPlusContractOffer,
                flag,
                second as String,
                callback as (() -> Unit)?,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags
            )

            1 -> BonusRowContent(
                second as String,
                first as String,
                flag,
                callback as () -> Unit,
                composer,
                updateChangedFlags(
                    changed or 1
                ),
                extraFlags
            )

            // Here changed is passed to TimeRangeText as a plain leading argument, and extraFlags
            // becomes its change flags, so no trailing extra-flags argument follows.
            2 -> TimeRangeText(
                changed,
                first as LocalTime,
                second as Long?,
                flag, callback as () -> Unit,
                composer, updateChangedFlags(extraFlags or 1)
            )

            3 -> ContextDrawables.ImageWithText(
                first as Modifier, callback as Painter,
                second as String,
                flag,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags
            )

            // The argument order matches the constructor: second, flag, first, then callback cast
            // to Int?.
            4 -> OfferUtils.InfoText(
                second as String,
                flag,
                first as Modifier,
                callback as Int?,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags
            )

            else -> ResultUtils.OptionSelector(
                first as ArrayList<*>,
                changed,
                second as (Any?) -> Unit,
                callback as Modifier,
                flag,
                composer,
                updateChangedFlags(extraFlags or 1)
            )
        }
    }
}
