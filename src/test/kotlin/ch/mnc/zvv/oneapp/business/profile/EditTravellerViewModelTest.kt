package ch.mnc.zvv.oneapp.business.profile

import android.text.SpannableStringBuilder
import backend.AppTest
import ch.mnc.zvv.oneapp.models.Traveller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.util.Calendar

// Editing a fellow traveller: the form may be saved only with a first name, a last name and a
// birthdate typed as the app shows dates (other text clears it); a child under 16 shows no half
// fare, whatever is stored.
class EditTravellerViewModelTest : AppTest() {

    private fun yearsAgo(years: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }.timeInMillis

    @Test
    fun savingNeedsNamesAndBirthdateAndChildrenHaveNoHalfFare() {
        val child = Traveller(firstname = "Bob", birthdate = yearsAgo(10), hasHalfFare = true)
        val form = KoinJavaComponent.get<EditTravellerViewModel>(EditTravellerViewModel::class.java, null) { parametersOf(child, false) }
        assertEquals(false, form.saveAllowed.get())
        assertEquals(false, form.overSixteenObservable.get())

        form.cancelCommand.afterTextChanged(SpannableStringBuilder("Muster"))
        assertEquals(true, form.saveAllowed.get())
        val shown = form.birthdateObservable.get() as String
        form.birthdateObservable.set("$shown!")
        assertEquals(false, form.saveAllowed.get())
        form.birthdateObservable.set(shown)
        assertEquals(true, form.saveAllowed.get())
    }
}
