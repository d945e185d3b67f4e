/*
 * Holds the arguments of one of two stepper composables and calls that composable again when
 * Compose invokes it with a Composer. The constructor sets kind, and kind decides both which
 * ContextDrawables function is called and how valueSource is cast back.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.W_2
import app.input.ContextDrawables

/**
 * Restart lambda shared by two stepper composables: kind 0 is backed by an observable value,
 * kind 1 by a plain value and an update callback.
 */
class ValueSliderLambda : Function2<Composer, Int, Unit> {
    private val kind: Int
    private val modifier: Modifier
    private val value: Int
    private val min: Int?
    private val max: Int?
    private val steps: Int
    private val width: Float
    private val flags: Int
    /**
     * Holds the W_2 for kind 0 and the (Int) -> Unit update callback for kind 1; the unchecked
     * cast in invoke relies on kind matching the constructor.
     */
    private val valueSource: Any
    private val changedBits: Int

    constructor(
        modifier: Modifier,
        value: Int,
        min: Int?,
        max: Int?,
        steps: Int,
        width: Float,
        flags: Int,
        onValueUpdated: (Int) -> Unit,
        changedBits: Int,
    ) {
        kind = 1
        this.modifier = modifier
        this.value = value
        this.min = min
        this.max = max
        this.steps = steps
        this.width = width
        this.flags = flags
        this.valueSource = onValueUpdated
        this.changedBits = changedBits
    }

    /**
     * Takes value, width and steps in a different order from the kind 1 constructor, so each
     * caller must follow its own signature.
     */
    constructor(
        modifier: Modifier,
        state: W_2<*>,
        min: Int?,
        max: Int?,
        value: Int,
        width: Float,
        steps: Int,
        flags: Int,
        changedBits: Int,
    ) {
        kind = 0
        this.modifier = modifier
        this.valueSource = state
        this.min = min
        this.max = max
        this.value = value
        this.width = width
        this.steps = steps
        this.flags = flags
        this.changedBits = changedBits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // Kind 0 sets the lowest bit of flags and passes changedBits as is; kind 1 passes flags as
        // a plain argument and sets the lowest bit of changedBits instead. The int argument is not
        // read.
        when (kind) {
            0 -> ContextDrawables.StateValueStepper(
                modifier,
                valueSource as W_2<*>,
                min,
                max,
                value,
                width,
                steps,
                composer,
                updateChangedFlags(flags or 1),
                changedBits,
            )
            else -> ContextDrawables.ValueStepper(
                modifier,
                value,
                min,
                max,
                steps,
                width,
                flags,
                valueSource as (Int) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
        }
    }
}
