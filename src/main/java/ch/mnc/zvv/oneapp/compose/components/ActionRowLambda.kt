/*
 * Holds the arguments of one of two composables and, when Compose calls it with a Composer, calls
 * that composable again with the same arguments. The kind set by the constructor picks which call
 * is made and how the untyped fields value, label and text are cast back, so each field must be
 * read the way the constructor that wrote it intended.
 */
package ch.mnc.zvv.oneapp.compose.components

import android.text.SpannableStringBuilder
import androidx.compose.material3.G0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util.AppHelpers
import app.context.ContextUtils

/**
 * Restart lambda shared by two composables: kind 0 re-invokes the spannable text,
 * kind 1 re-invokes the action row.
 */
class ActionRowLambda : Function2<Composer, Int, Unit> {
    private val kind: Int
    /**
     * Holds the String value for kind 1 and the Modifier for kind 0; invoke casts it back by kind.
     */
    private val value: Any
    /**
     * Holds the String label for kind 1 and the G0_2 passed as loginContinuation for kind 0.
     */
    private val label: Any
    private val text: CharSequence
    private val onClick: () -> Unit
    private val enabled: Boolean
    private val flags: Int
    private val changed: Int

    constructor(
        value: String,
        label: String,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean,
        flags: Int,
        changed: Int,
    ) {
        kind = 1
        this.value = value
        this.label = label
        this.text = text
        this.onClick = onClick
        this.enabled = enabled
        this.flags = flags
        this.changed = changed
    }

    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        loginContinuation: G0_2,
        text: SpannableStringBuilder,
        flags: Int,
        changed: Int,
    ) {
        kind = 0
        this.onClick = onClick
        this.value = modifier
        this.enabled = enabled
        this.label = loginContinuation
        this.text = text
        this.flags = flags
        this.changed = changed
    }

    /**
     * The int argument is not read; the saved mask of the chosen kind, with its lowest bit set,
     * goes through updateChangedFlags instead.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> AppHelpers.ClickableSpannableText(
                onClick,
                value as Modifier,
                enabled,
                label as G0_2,
                text as SpannableStringBuilder,
                flags,
                p1,
                updateChangedFlags(changed or 1),
            )
            // kind 1 stores the changed flags in [flags] and the default mask in [changed]
            else -> ContextUtils.ActionRow(
                value as String,
                label as String,
                text as String,
                onClick,
                enabled,
                p1,
                updateChangedFlags(flags or 1),
                changed,
            )
        }
    }
}
