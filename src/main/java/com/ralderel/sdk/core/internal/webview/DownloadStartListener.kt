package com.ralderel.sdk.core.internal.webview

import android.webkit.CookieManager
import android.webkit.DownloadListener
import com.ralderel.sdk.core.internal.utils.ErrorLogger
import com.ralderel.sdk.core.internal.utils.FileDownloadTask
import app.database.DownloadConsumer
import io.reactivex.rxjava3.internal.observers.f_2

class DownloadStartListener(val controller: WebViewController) : DownloadListener {
    /*
     * Listen for and handle downloads initiated in the WebView
     */
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimeType: String, contentLength: Long) {
        // authToken may stay null, and then neither the HEAD request nor the download request gets
        // an Authorization header.
        val authTokenSubject = controller.clientCertUserAgent
        val authToken = if (authTokenSubject.r()) {
            authTokenSubject.q() as String?
        } else {
            null
        }
        val cookies: String = CookieManager.getInstance().getCookie(url)
        val handler = controller.fileDownloadHandler
        // A non-empty disposition from the WebView lets the task skip its HEAD request.
        val fileDownloadTask = FileDownloadTask(handler, url, contentDisposition, mimeType, cookies, authToken)
        val downloadRequest = io.reactivex.rxjava3.internal.operators.observable.u(fileDownloadTask).m(Y4.e_2.b)
        val downloadConsumer = DownloadConsumer()
        // The consumer gets the same handler, URL and cookies as the task.
        downloadConsumer.handler = handler
        downloadConsumer.requestedUrl = url
        downloadConsumer.cookies = cookies
        // Execute download.
        val observer = f_2(downloadConsumer, ErrorLogger, T4.b_2.c)
        downloadRequest.k(observer)
        handler.disposables.b(observer)
    }
}
