/*
 * Bottom sheet that lets the user pick one of itemLabels on a wheel. The Compose content in
 * btnContent starts at initialSelectedItem and writes every change into pickerValue. Continue
 * passes pickerValue to itemCallback and closes, while Cancel only closes. ButterKnife binds the
 * click handlers to the inflated root and is unbound in onDestroyView.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import app.callbacks.CallbackDispatcher
import ch.mnc.zvv.oneapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ComposeButtonBaseBinding
import androidx.databinding.DataBindingUtil

class WheelTextPickerSheetFragment
    (
    private val itemLabels: ArrayList<String>,
    private val initialSelectedItem: Int,
    private val itemCallback: CallbackDispatcher
) : BottomSheetDialogFragment() {

    // Starts at the initial index, so Continue without any wheel movement reports that index.
    private var pickerValue = initialSelectedItem

    /** The picked index, the one Continue reports. */
    var selectedIndex: Int
        get() = pickerValue
        set(value) { pickerValue = value }
    private var binding: ComposeButtonBaseBinding? = null
    private var unbinder: Unbinder? = null

    override fun getTheme(): Int {
        return R.style.RoundedTopStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.wheel_picker_sheet_fragment, container, false)
        unbinder = ButterKnife.bind(this, binding!!.root)

        binding?.btnContent?.setContent {
            WheelTextContent(itemLabels, initialSelectedItem) { pickerValue = it }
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
        // binding is only set in onCreateView, so Continue before the view exists reports nothing
        // but still dismisses.
        if (binding != null) {
            itemCallback(pickerValue)
        }
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // With isCancelable false, back and outside touches would not close the sheet. Touching
        // outside is switched back on here, while the key listener returns true for back, which
        // consumes it, so back leaves the sheet open.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
}
