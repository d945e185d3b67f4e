/*
 * One restart lambda serves two screens, chosen by kind. Kind 0 re-invokes AppUtils.ModalSheet and
 * kind 1 re-invokes AppHelpers.DateTimePicker. The three untyped fields and the trailing Int
 * change meaning with kind, and the composer always comes from the first argument.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.g4_2
import app.util.AppHelpers
import app.util2.AppUtils
import java.util.ArrayList
import java.util.Calendar

// Restart lambdas for the item selection sheet (kind 0) and the date picker (kind 1)
class SheetOrDatePickerLambda private constructor(
    private val kind: Int,
    private val sheetStateOrDate: Any?,
    private val listOrMinDate: Any?,
    private val contentOrMaxDate: Any?,
    private val onAction: () -> Unit,
    private val onSelected: (Any?) -> Unit,
    private val indexOrChangedFlags: Int
) : (Any?, Any?) -> Any? {

    /**
     * Stores kind 0. selectedIndex goes into the trailing Int slot and onDismissRequest into
     * onAction, so the sheet's index travels where the picker keeps its change flags.
     */
    constructor(
        sheetState: g4_2,
        items: ArrayList<String>,
        selectedIndex: Int,
        onSelected: (Any?) -> Unit,
        onDismissRequest: () -> Unit,
        topContent: androidx.compose.runtime.internal.e_2,
        changedFlags: Int
    ) : this(0, sheetState, items, topContent, onDismissRequest, onSelected, selectedIndex)

    /**
     * Stores kind 1 with the three Calendar values in order, and keeps changedFlags in the
     * trailing slot.
     */
    constructor(
        date: Calendar,
        minDate: Calendar,
        maxDate: Calendar,
        onDismiss: () -> Unit,
        onDateSelected: (Any?) -> Unit,
        changedFlags: Int
    ) : this(1, date, minDate, maxDate, onDismiss, onDateSelected, changedFlags)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.n_2
        // The casts below hold because the primary constructor is private and each secondary
        // constructor pairs its kind with the matching argument types.
        if (kind == 0) {
            val sheetState = sheetStateOrDate as g4_2
            val items = listOrMinDate as ArrayList<String>
            val selection = contentOrMaxDate as androidx.compose.runtime.internal.e_2

            // Kind 0 passes the stored index as the selected index and uses a fixed s_2.W(24577)
            // value rather than any stored flags.
            AppUtils.ModalSheet(
                sheetState,
                items,
                indexOrChangedFlags,
                onSelected,
                onAction,
                selection,
                composer,
                androidx.compose.runtime.s_2.W(24577)
            )
        } else {
            val initialDate = sheetStateOrDate as Calendar
            val minDate = listOrMinDate as Calendar
            val maxDate = contentOrMaxDate as Calendar

            // The picker gets its stored flags ORed with 1 before s_2.W, so flags 4 become 5.
            AppHelpers.DateTimePicker(
                initialDate,
                minDate,
                maxDate,
                onAction,
                onSelected,
                composer,
                androidx.compose.runtime.s_2.W(indexOrChangedFlags or 1)
            )
        }
        return Unit
    }
}
