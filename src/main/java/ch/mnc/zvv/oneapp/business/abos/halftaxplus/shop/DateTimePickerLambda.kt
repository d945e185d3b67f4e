/*
 * Stores the arguments of one ContextDrawables.ShopDatePicker call and repeats that call each time
 * it is invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.input.ContextDrawables
import java.util.Calendar

class DateTimePickerLambda(val error: ErrorState,
                           val calendar: Calendar?, val onDateChanged: (Calendar) -> Unit,
                           val onConfirm: (() -> Unit)?,
                           val changedFlags: Int,
                           val defaultFlags: Int
): Function2<Composer, Int, Unit> {
    override operator fun invoke(p0: Composer, p1: Int) {
        // p1 is ignored. changedFlags gets its lowest bit set before going through
        // updateChangedFlags, while defaultFlags is passed on unchanged.
        ContextDrawables.ShopDatePicker(
            error,
            calendar,
            onDateChanged,
            onConfirm,
            p0,
            updateChangedFlags(changedFlags or 0x1),
            defaultFlags
        )
    }
}
