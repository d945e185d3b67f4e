/*
 * Decides which views the terms activity shows after each page load. The error callbacks set the
 * activity's accepted flag when the main page fails to load. onPageFinished then reads that flag
 * to choose between two layouts: the message with the accept button, or the web view with the
 * close button.
 */
package ch.sbb.swisspass.mobile

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class AgbWebViewClient(val activity: SwissPassMobileAGBActivity) : WebViewClient() {
  override fun onPageFinished(view: WebView, url: String) {
    val scrollView = activity.scrollView
    scrollView!!
    // Each load starts the scroll view at the top, whichever branch follows. The progress bar is
    // hidden in both branches.
    scrollView.scrollTo(0, 0)
    // True means a main-frame error was recorded during this load, so the page content is replaced
    // by the message and the accept button.
    if (activity.accepted) {
      val messageView = activity.messageView
      messageView!!
      messageView.visibility = View.VISIBLE
      val acceptButton = activity.acceptButton
      acceptButton!!
      acceptButton.visibility = View.VISIBLE
      val webView = activity.webView
      webView!!
      webView.visibility = View.GONE
      val closeButton = activity.closeButton
      closeButton!!
      closeButton.visibility = View.GONE
      val progressBar = activity.progressBar
      progressBar!!
      progressBar.visibility = View.GONE
      return
    } else {
      val messageView = activity.messageView
      messageView!!
      messageView.visibility = View.GONE
      val acceptButton = activity.acceptButton
      acceptButton!!
      acceptButton.visibility = View.GONE
      val webView = activity.webView
      webView!!
      webView.visibility = View.VISIBLE
      val closeButton = activity.closeButton
      closeButton!!
      closeButton.visibility = View.VISIBLE
      val progressBar = activity.progressBar
      progressBar!!
      progressBar.visibility = View.GONE
    }
  }

  override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
    // Only the terms page itself failing counts; a failed image or script leaves the page shown.
    if (!request.isForMainFrame) return
    activity.accepted = true
  }

  override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    // An HTTP error status for the page itself, such as a 404 for the terms URL, is handled like a
    // network error. Failing subresources are ignored.
    if (!request.isForMainFrame) return
    activity.accepted = true
  }
}
