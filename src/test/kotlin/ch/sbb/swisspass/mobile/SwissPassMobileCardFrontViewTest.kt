/*
 * Three Robolectric checks of SwissPass screens. The first is the card front view's unavailable
 * state, the second the mobile front view's QR status text. The third is the terms activity, which
 * must keep its web view visible when a sub-resource fails to load. The views are built on a
 * context wrapped in the app's AppTheme, and their texts are compared with strings from this
 * package's R.
 */
package ch.sbb.swisspass.mobile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet: a plain Application hosts the views.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwissPassMobileCardFrontViewTest {

    @Test
    fun aWithdrawnCardShowsItsMessageInsteadOfTheCard() {
        // The theme comes from the app's R class, while the expected strings come from
        // ch.sbb.swisspass.mobile.R.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), ch.mnc.zvv.oneapp.R.style.AppTheme)
        val front = SwissPassMobileCardFrontView(context, null)

        // A withdrawn card shows the lock text with the withdrawn message and hides both the cache
        // and owner views.
        front.showUnavailable(withdrawn = true, invalidCard = false)

        assertEquals(View.VISIBLE, front.binding.lock.visibility)
        assertEquals(context.getString(R.string.card_withdrawn_message), front.binding.lock.text.toString())
        assertEquals(View.GONE, front.binding.cache.visibility)
        assertEquals(View.GONE, front.binding.owner.visibility)

        // The same view instance switches back: with neither flag set, the lock is hidden again.
        front.showUnavailable(withdrawn = false, invalidCard = false)
        assertEquals(View.GONE, front.binding.lock.visibility)
    }

    @Test
    fun theMobileCardSaysLoadingUntilItsQrCodeIsThere() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), ch.mnc.zvv.oneapp.R.style.AppTheme)
        val front = SwissPassMobileFrontView(context, null)

        // Loading without an image shows the loading text; once the image is there and loading is
        // over, the text switches to the update message.
        front.updateStatus(isLoading = true, hasImage = false)
        assertEquals(context.getString(R.string.swisspass_mobile_status_loading), front.views.textViewQRStatus.text.toString())
        front.updateStatus(isLoading = false, hasImage = true)
        assertEquals(context.getString(R.string.swisspass_mobile_status_update), front.views.textViewQRStatus.text.toString())
    }

    @Test
    fun aTermsPageWhoseImageFailsToLoadIsStillShown() {
        // The page URL goes in as the EXTRA_AGB_URL string extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SwissPassMobileAGBActivity::class.java)
            .putExtra("EXTRA_AGB_URL", "https://example.org/agb")
        // setup() drives the activity through create, start and resume, so its web view and client
        // exist before the callbacks are fired.
        val agb = Robolectric.buildActivity(SwissPassMobileAGBActivity::class.java, intent).setup().get()
        val webView = agb.webView!!
        // The failing request is a sub-resource: isForMainFrame is false, so it is an image of the
        // page, not the page itself.
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.org/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The shadow exposes the WebViewClient the activity installed; calling its callbacks
        // directly replays a page load without any network.
        val client = shadowOf(webView).webViewClient
        client.onReceivedError(webView, image, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        // The same image then also fails with an HTTP 404, after the host lookup error above.
        client.onReceivedHttpError(webView, image, WebResourceResponse("image/png", null, 404, "Not Found", emptyMap(), null))
        // The page itself finishes loading after both image errors.
        client.onPageFinished(webView, "https://example.org/agb")

        // Neither error concerned the main frame, so the page stays visible and the message view
        // stays hidden.
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, agb.messageView!!.visibility)
    }
}
