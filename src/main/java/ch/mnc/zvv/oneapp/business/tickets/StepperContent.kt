/*
 * Replays a stored call on invoke: the stepper's min, max, current and step values and its
 * LiveData go to s_2.l with the composer, while changed is ignored in favour of changedFlags or 1
 * passed through s_2.W.
 */
package ch.mnc.zvv.oneapp.business.tickets

class StepperContent(
    val minValue: Int,
    val maxValue: Int,
    val currentValue: Int,
    val stepValue: Int,
    val stepperLiveData: androidx.lifecycle.MutableLiveData<Int>,
    val changedFlags: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val changedFlags2 = androidx.compose.runtime.s_2.W(changedFlags or 1)
        androidx.work.impl.s_2.l(minValue, maxValue, currentValue, stepValue, stepperLiveData, composer, changedFlags2)
    }
}
