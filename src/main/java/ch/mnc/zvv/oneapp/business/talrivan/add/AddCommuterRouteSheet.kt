package ch.mnc.zvv.oneapp.business.talrivan.add

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ch.mnc.zvv.oneapp.compose.AppTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * The no-argument constructor lets the fragment manager re-create the sheet (after a rotation);
 * such a sheet has lost the form's onSaveSelection and closes.
 */
class AddCommuterRouteSheet(
    val initialTime: LocalTime,
    val initialDuration: Long,
    val titleRes: Int,
    val onSaveSelection: (LocalTime, Long) -> Unit
) : BottomSheetDialogFragment() {

    constructor() : this(LocalTime.of(6, 0), 60L, ch.mnc.zvv.oneapp.R.string.add_route_title_add_dialog_from, { _, _ -> })

    override fun getTheme(): Int {
        return 2132017453
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The Compose content is the sheet's whole view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.Theme(false) {
                    AddCommuterRouteSheetContent(
                        initialTime,
                        initialDuration,
                        COMMUTER_ROUTE_DURATIONS.indexOf(initialDuration).coerceAtLeast(0),
                        { time, duration ->
                            // A missing duration keeps the one the sheet opened with.
                            onSaveSelection(time, duration ?: initialDuration)
                            dismiss()
                        },
                        { dismiss() },
                        titleRes
                    )
                }
            }
        }
    }

    /**
     * Back press cannot dismiss the sheet, but a touch outside it still can. getDialog() may be
     * null, so the touch setting is only applied when a dialog exists.
     */
    override fun onResume() {
        super.onResume()
        setCancelable(false)
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }
}

/** The durations in minutes a commuter route's travel window can take. */
val COMMUTER_ROUTE_DURATIONS: List<Long> = listOf(15L, 30L, 45L, 60L, 90L, 120L, 180L)

/**
 * The sheet's content: the time, the duration picked from [COMMUTER_ROUTE_DURATIONS] (starting at
 * [durationIndex]) and a save button that hands both to [onContinue]. Save stays disabled until
 * the time or duration changes.
 */
@Composable
fun AddCommuterRouteSheetContent(
    time: LocalTime,
    duration: Long,
    durationIndex: Int,
    onContinue: (LocalTime, Long?) -> Unit,
    onClose: () -> Unit,
    titleRes: Int = ch.mnc.zvv.oneapp.R.string.add_route_title_add_dialog_from
) {
    val startTime = remember { mutableStateOf(time) }
    val durations = remember { ArrayList(COMMUTER_ROUTE_DURATIONS) }
    val index = remember { mutableStateOf(durationIndex.takeIf { durations.getOrNull(it) == duration } ?: durations.indexOf(duration).coerceAtLeast(0)) }
    val changed = remember { mutableStateOf(false) }
    val formatter = remember { DateTimeFormatter.ofPattern("HH:mm") }
    val content = remember(onContinue, onClose) {
        CommuterRouteTimeContent(startTime, formatter, durations, index, changed, onContinue, titleRes, onClose, time, index.value)
    }
    content.Content()
}
