/*
 * Shows a bottom sheet with a wheel date and time picker limited to minDate and maxDate. The
 * compose callback overwrites selectedDate on every change. Continue passes that value to
 * onConfirm, and Cancel only closes the sheet. ButterKnife binds both handlers to the inflated
 * view, which onDestroyView unbinds and releases.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ComposeButtonBaseBinding as WheelDateTimePickerSheetBinding
import ch.mnc.zvv.oneapp.business.common.WheelDateTimeContent
import java.util.Calendar

/**
 * Bottom sheet that reports the chosen date to onConfirm only through Continue.
 * The no-argument constructor lets the fragment manager re-create the sheet (after a rotation);
 * such a sheet has lost its screen's dates and onConfirm, and closes.
 */
class WheelDateTimePickerSheetFragment (
    var selectedDate: Calendar,
    val minDate: Calendar,
    val maxDate: Calendar,
    val onConfirm: (Calendar) -> Unit
) : BottomSheetDialogFragment() {

    constructor() : this(Calendar.getInstance(), Calendar.getInstance(), Calendar.getInstance(), {})

    var unbinder: Unbinder? = null

    override fun getTheme(): Int {
        return R.style.ZVVOneApp_BottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    @OnClick
    fun onCancel() {
        dismiss()
    }

    @OnClick
    fun onContinue() {
        // Because of the binding check, onConfirm fires only while the view exists; the sheet
        // closes either way.
        binding?.let {
            onConfirm(selectedDate)
        }
        dismiss()
    }

    var binding: WheelDateTimePickerSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.wheel_picker_sheet_fragment, container, false)
        val rootView = binding!!.root
        unbinder = ButterKnife.bind(this, rootView)
        binding!!.btnContent.setContent {
            WheelDateTimeContent(selectedDate, minDate, maxDate) { selectedDate = it }
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
        // Clearing binding lets the view be collected and stops onContinue from confirming after
        // the view is gone.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // These are set on resume, once the dialog exists. The key listener returns true for the
        // back key, which consumes it so back does not close the sheet. A tap outside still
        // cancels the sheet without calling onConfirm.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
}
