package app.journey

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appcontext.AppContext
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A refused check-in is shown to the traveller as the text for its reason; an unknown error
// carries the server's own message and falls back to the network text without one. While check-in
// is not ready, the reason shown names what blocks it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInMessagesTest {

    @Test
    fun mapsCheckInErrorsToTheirTexts() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppContext.context = context
        assertEquals(context.getString(R.string.tracking_state_user_blocked_error), CheckInErrorMessage(CheckInError.UserBlocked).message)
        assertEquals(context.getString(R.string.tracking_state_insolvent_error), CheckInErrorMessage(CheckInError.Insolvent(null)).message)
        assertEquals(context.getString(R.string.tracking_state_network_error), CheckInErrorMessage(CheckInError.Network(RuntimeException())).message)
        assertEquals("Server says no", CheckInErrorMessage(CheckInError.Unknown(500, 0, "Server says no", null, null)).message)
        assertEquals(context.getString(R.string.tracking_state_network_error), CheckInErrorMessage(CheckInError.Unknown(500, 0, null, null, null)).message)
    }

    @Test
    fun namesWhyCheckInIsNotReady() {
        assertEquals(R.string.tracking_state_no_station_nearby, NotReadyState(JourneyTracking.NotReadyReason.NO_NEARBY_STATION).stringResId())
        assertEquals(R.string.tracking_state_airplane_mode_enabled, NotReadyState(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED).stringResId())
        // A disabled station lookup is shown like an unavailable location service.
        assertEquals(
            NotReadyState(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE).stringResId(),
            NotReadyState(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED).stringResId()
        )
    }
}
