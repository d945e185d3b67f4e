/*
 * A function object for menu choices: invoking it stores the chosen item in the view model's mode,
 * whatever the id.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility

class AccessibilityContactMenuCallback(
    private val viewModel: AccessibilityViewModel,
    private val id: Int
) : Function1<AccessibilityContactMenuItem, Unit> {

    override fun invoke(item: AccessibilityContactMenuItem) {
        when (id) {
            0 -> viewModel.mode.value = item
            else -> viewModel.mode.value = item
        }
    }
}
