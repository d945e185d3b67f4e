/*
 * Drives two buttons from whether the map view model's stopSelection LiveData currently holds a
 * stop. setViewModel, invalidateAll and the LiveData change callback only set bits in mDirtyFlags
 * under the object lock and schedule a rebind. executeBindings later takes and clears those bits,
 * re-registers the LiveData, reads its value and applies enabled state, text color and drawable
 * tint to both buttons. A change reported for local field 0 therefore flows back through
 * onFieldChange into the next executeBindings pass.
 */
package app.databinding

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.map.MapViewModel2
import ch.mnc.zvv.oneapp.models.Stop

class StopButtonsBinding : ViewDataBinding {
    var mViewModel: MapViewModel2? = null
    val mFirstButton: Button
    val mSecondButton: Button
    /**
     * Bit 0x1 marks a stopSelection change, 0x2 a new view model and 0x4 a full rebind; the
     * initial -1 has every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    var mDirtyFlags: Long = -1

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, null)) {
    }

    /**
     * mapBindings returns the three tagged views by index (0 the root LinearLayout, 1 and 2 the
     * buttons), and the 1 passed to super reserves one observed-field slot for the LiveData; tags
     * are cleared once the views are found.
     */
    private constructor(root: View, os: Array<Any?>) : super(
        null,
        root,
        1
    ) {
        mSecondButton = os[2] as Button
        mFirstButton = os[1] as Button
        mSecondButton.setTag(null)
        mFirstButton.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only binding variable id 6 is accepted, as the view model; any other id returns false so the
     * caller knows it was not applied.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            this.setViewModel(value as MapViewModel2?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setViewModel(viewModel: MapViewModel2?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        var isStopSelected: Boolean
        var buttonsColor: Int
        var button2color: Int
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: MapViewModel2? = mViewModel
        var viewModelSelectedStopValue: Stop? = null

        isStopSelected = false
        buttonsColor = 0
        button2color = 0
        // Any of the three bits recomputes everything: for example, a new view model (0x2) whose
        // stopSelection holds null leaves isStopSelected false, so both buttons end up disabled in
        // blackAlpha.
        if ((dirtyFlags and 0x7L) != 0L) {

            val selectedStop = if (viewModel != null) {
                viewModel.stopSelection
            } else {
                null
            }
            // Registering under slot 0 routes the LiveData's changes to onFieldChange; passing
            // null when there is no view model drops any earlier registration in that slot.
            this.updateLiveDataRegistration(0, selectedStop)


            if (selectedStop != null) {
                viewModelSelectedStopValue = selectedStop.getValue()
            }


            isStopSelected = viewModelSelectedStopValue != null
            if ((dirtyFlags and 0x7L) != 0L) {
                if (isStopSelected) {
                    dirtyFlags = dirtyFlags or 0x50L
                } else {
                    dirtyFlags = dirtyFlags or 0x28L
                }
            }


            val viewButtonsColor: Int = if (isStopSelected) R.color.colorPrimaryLight else R.color.blackAlpha
            buttonsColor = ViewDataBinding.getColorFromResource(mSecondButton, viewButtonsColor)

            val viewButton2color: Int = if (isStopSelected) R.color.colorPrimaryLight else R.color.blackAlpha
            button2color = ViewDataBinding.getColorFromResource(mFirstButton, viewButton2color)

        }
        if ((dirtyFlags and 0x7L) != 0L) {
            mSecondButton.setCompoundDrawableTintList(ColorStateList.valueOf(buttonsColor))
            mSecondButton.setEnabled(isStopSelected)
            mSecondButton.setTextColor(buttonsColor)
            mFirstButton.setCompoundDrawableTintList(ColorStateList.valueOf(button2color))
            mFirstButton.setEnabled(isStopSelected)
            mFirstButton.setTextColor(button2color)
        }
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelSelectedStop(`object`, fieldId)
            else -> false
        }
    }

    /**
     * Only whole-value notifications (field id 0) mark bit 0x1; other field ids return false and
     * leave the flags untouched.
     */
    private fun onChangeViewModelSelectedStop(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    companion object {
        val sIncludeCount: Int = 0
    }
}
