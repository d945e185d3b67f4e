/*
 * Forwards every Slider value change, whether made by the user or not, to the inverse binding
 * listener so that data binding reads the value back.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.Slider

class SliderValueChangeListener(private val attrChange: InverseBindingListener) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        attrChange.onChange()
    }
}
