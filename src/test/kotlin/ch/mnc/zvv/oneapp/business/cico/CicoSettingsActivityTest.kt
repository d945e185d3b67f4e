package ch.mnc.zvv.oneapp.business.cico

import backend.AppTest
import ch.mnc.zvv.oneapp.helpers.ZalririxManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

// Check-in settings: the screen opens with the be-out choice the check-in stored (a Boolean
// preference, which the settings' string-typed delegate read as a String and threw on).
class CicoSettingsActivityTest : AppTest() {

    @Test
    fun theSettingsOpenWithTheStoredBeOutChoice() {
        ZalririxManager.updateBeOutRegistration(true)
        val settings = Robolectric.buildActivity(CicoSettingsActivity::class.java).setup().get()
        assertTrue(settings.paymentViewModel.beOutEnabledState.value)
    }
}
