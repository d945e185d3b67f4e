/*
 * Writes a value into a MutableLiveData. Kinds 0 to 5 cast the value to Boolean, and every other
 * kind casts it to Int.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.MutableLiveData

class LiveDataSetter(val kind: Int, val liveData: MutableLiveData<Any>) : (Any?) -> Unit {

    /**
     * A value of the wrong type throws a ClassCastException, and setting value has to happen on
     * the main thread.
     */
    override fun invoke(visible: Any?) {
        when (kind) {
            0 -> liveData.value = visible as Boolean
            1 -> liveData.value = visible as Boolean
            2 -> liveData.value = visible as Boolean
            3 -> liveData.value = visible as Boolean
            4 -> liveData.value = visible as Boolean
            5 -> liveData.value = visible as Boolean
            else -> liveData.value = visible as Int
        }
    }
}
