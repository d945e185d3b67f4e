/*
 * Handles downloads started in the WebView. It collects the current bearer token and the URL's
 * cookies, then builds the download request on the io scheduler.
 */
package com.ralderel.sdk.core.internal.webview

import android.webkit.CookieManager
import android.webkit.DownloadListener
import com.ralderel.sdk.core.internal.utils.ErrorLogger
import com.ralderel.sdk.core.internal.utils.FileDownloadTask
import app.database.DownloadConsumer
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

class DownloadStartListener(val controller: WebViewController) : DownloadListener {
    /*
     * Listen for and handle downloads initiated in the WebView
     */
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimeType: String, contentLength: Long) {
        val authTokenSubject = controller.tokenSubject
        // The token is sent only if the subject has already emitted a value; otherwise requests go
        // without Authorization.
        val authToken = if (authTokenSubject.hasValue()) {
            authTokenSubject.value
        } else {
            null
        }
        // A URL with no cookies gets an empty string, so FileDownloadTask never receives null
        // cookies.
        val cookies: String = CookieManager.getInstance().getCookie(url) ?: ""
        val handler = controller.cacheManager
        val fileDownloadTask = FileDownloadTask(handler, url, contentDisposition, mimeType, cookies, authToken)
        // fromCallable defers the HEAD request and request building until subscription, and
        // subscribeOn moves that work off the calling thread.
        val downloadRequest = Maybe.fromCallable(fileDownloadTask).subscribeOn(Schedulers.io())
        val downloadConsumer = DownloadConsumer()
        downloadConsumer.handler = handler
        downloadConsumer.requestedUrl = url
        downloadConsumer.cookies = cookies
        // Execute download.
        val observer = MaybeCallbackObserver(downloadConsumer, ErrorLogger, Functions.EMPTY_ACTION)
        downloadRequest.subscribe(observer)
        // Registering the observer with the handler lets pending download work be disposed along
        // with the handler's other subscriptions.
        handler.disposables.add(observer)
    }
}
