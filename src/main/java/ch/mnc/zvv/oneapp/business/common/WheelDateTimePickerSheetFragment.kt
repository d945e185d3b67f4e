package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsCallbacks
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ComposeButtonBaseBinding
import androidx.databinding.DataBindingUtil
import java.util.Calendar

/**
 * The picker starts at initialDate and is limited to minDate..maxDate. Continue passes the date to
 * selectDateCallback.
 * The no-argument constructor lets the fragment manager re-create the sheet (after a rotation);
 * such a sheet has lost its caller's dates and callback, and closes.
 */
class WheelDateTimePickerSheetFragment(
    private var initialDate: Calendar,
    @JvmField val minDate: Calendar,
    @JvmField val maxDate: Calendar,
    private val selectDateCallback: TicketOptionsCallbacks?
) : BottomSheetDialogFragment() {

    constructor() : this(Calendar.getInstance(), Calendar.getInstance(), Calendar.getInstance(), null)

    /** The picked date: the picker writes it over initialDate, which Continue reports. */
    var selectedCalendar: Calendar
        get() = initialDate
        set(value) { initialDate = value }

    private var binding: ComposeButtonBaseBinding? = null
    private var unbinder: Unbinder? = null

    override fun getTheme(): Int {
        return R.style.RoundedTopStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.wheel_picker_sheet_fragment, container, false)
        // The view's click handlers are bound to the inflated root. onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, binding!!.root)

        binding?.btnContent?.setContent {
            WheelDateTimeContent(initialDate, minDate, maxDate) { initialDate = it }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    @OnClick
    fun onCancel() {
        dismiss()
    }

    @OnClick
    fun onContinue() {
        // The callback runs only when a view was created. The sheet is dismissed either way.
        if (binding != null) {
            selectDateCallback?.invoke(initialDate)
        }
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, once the dialog exists. Back cannot cancel, but touching
        // outside can.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
}
