package ch.sbb.swisspass.mobile

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet: a plain Application hosts the views.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwissPassMobileCardFrontViewTest {

    @Test
    fun aWithdrawnCardShowsItsMessageInsteadOfTheCard() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), ch.mnc.zvv.oneapp.R.style.AppTheme)
        val front = SwissPassMobileCardFrontView(context, null)

        front.showUnavailable(withdrawn = true, invalidCard = false)

        assertEquals(View.VISIBLE, front.binding.lock.visibility)
        assertEquals(context.getString(R.string.card_withdrawn_message), front.binding.lock.text.toString())
        assertEquals(View.GONE, front.binding.cache.visibility)
        assertEquals(View.GONE, front.binding.owner.visibility)

        front.showUnavailable(withdrawn = false, invalidCard = false)
        assertEquals(View.GONE, front.binding.lock.visibility)
    }

    @Test
    fun theMobileCardSaysLoadingUntilItsQrCodeIsThere() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), ch.mnc.zvv.oneapp.R.style.AppTheme)
        val front = SwissPassMobileFrontView(context, null)

        front.updateStatus(isLoading = true, hasImage = false)
        assertEquals(context.getString(R.string.swisspass_mobile_status_loading), front.views.textViewQRStatus.text.toString())
        front.updateStatus(isLoading = false, hasImage = true)
        assertEquals(context.getString(R.string.swisspass_mobile_status_update), front.views.textViewQRStatus.text.toString())
    }
}
