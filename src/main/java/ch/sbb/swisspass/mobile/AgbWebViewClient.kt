package ch.sbb.swisspass.mobile

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class AgbWebViewClient(val activity: SwissPassMobileAGBActivity) : WebViewClient() {
  override fun onPageFinished(view: WebView, url: String) {
    val scrollView = activity.scrollView
    scrollView!!
    scrollView.scrollTo(0, 0)
    if (activity.accepted) {
      val messageView = activity.messageView
      messageView!!
      messageView.visibility = 0
      val acceptButton = activity.acceptButton
      acceptButton!!
      acceptButton.visibility = 0
      val webView = activity.webView
      webView!!
      webView.visibility = 8
      val closeButton = activity.closeButton
      closeButton!!
      closeButton.visibility = 8
      val progressBar = activity.progressBar
      progressBar!!
      progressBar.visibility = 8
      return
    } else {
      val messageView = activity.messageView
      messageView!!
      messageView.visibility = 8
      val acceptButton = activity.acceptButton
      acceptButton!!
      acceptButton.visibility = 8
      val webView = activity.webView
      webView!!
      webView.visibility = 0
      val closeButton = activity.closeButton
      closeButton!!
      closeButton.visibility = 0
      val progressBar = activity.progressBar
      progressBar!!
      progressBar.visibility = 8
    }
  }

  override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
    activity.accepted = true
  }

  override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    activity.accepted = true
  }
}
