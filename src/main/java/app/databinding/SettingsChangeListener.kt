/*
 * Copies a widget's current value back into a view model field when the view reports a change,
 * choosing the widget by the id it was built with. Ids 0 to 2 map to the chip and the two sliders,
 * and every other id maps to the switch.
 */
package app.databinding

import androidx.databinding.InverseBindingListener

class SettingsChangeListener(val mBinding: TimetableOptionsBinding, val mSourceId: Int) :
    InverseBindingListener {
    // Writes view state back into the view model (two-way binding)
    override fun onChange() {
        when (mSourceId) {
            0 -> {
                val checked = mBinding.chipFilterTram.isChecked
                // With no view model bound, the safe call drops the value.
                mBinding.viewModel?.optionsTransportNight?.set(checked)
            }
            1 -> {
                val value = mBinding.walkSlider.value
                mBinding.viewModel?.walkToFirstAndFromLastStop?.set(value)
            }
            2 -> {
                val value = mBinding.durationSlider.value
                mBinding.viewModel?.minimumTransferTime?.set(value)
            }
            else -> {
                val checked = mBinding.walkSwitch.isChecked
                mBinding.viewModel?.optionsPrice?.set(checked)
            }
        }
    }
}
