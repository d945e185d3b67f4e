/*
 * Builds a DownloadManager request for a WebView download, doing blocking network work inside
 * call(). When no content disposition was supplied, a HEAD request fetches the Content-Disposition
 * and Content-Type headers first. The resulting values only feed URLUtil.guessFileName. The file
 * is always saved under the public Downloads folder, and the cookie and bearer headers are copied
 * onto the request.
 */
package com.ralderel.sdk.core.internal.utils

import android.app.DownloadManager.Request
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import com.google.gson.Gson
import security.ClientCertData
import app.support.MultiHelper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import javax.net.ssl.HttpsURLConnection

class FileDownloadTask(
    val handler: m_2,
    val url: String,
    val contentDisposition: String,
    val mimeType: String,
    val cookies: String,
    val authToken: String?,
) : Callable<Request> {
    override fun call(): Request {
        var disposition: String? = contentDisposition
        var contentType: String

        if (contentDisposition.isEmpty()) {
            // Perform a HEAD request to get filename and mimeType.
            val clientCertData = MultiHelper(handler.context, 0).getEncryptedString("clientCert")
            // This sets a JVM-wide property, so it also affects every later HttpURLConnection in
            // the process.
            System.setProperty("http.keepAlive", "false")
            if (clientCertData != null && Gson().fromJson(clientCertData, ClientCertData::class.java) != null) {
                // ClientCertData carries no key to present, so the HEAD request goes without it.
            }
            var urlConnection: HttpURLConnection? = null
            try {
                urlConnection = (URL(this.url).openConnection() as HttpURLConnection).apply {
                    requestMethod = "HEAD"
                    useCaches = true
                    setRequestProperty("Cookie", cookies)
                    authToken?.let { setRequestProperty("Authorization", "Bearer $it") }
                    // Opening and closing the stream makes the HEAD request go out, so the
                    // response headers can be read below.
                    getInputStream().close()
                }
                // A missing header yields null here, and guessFileName accepts that.
                disposition = urlConnection.getHeaderField("Content-Disposition")
                contentType = urlConnection.getHeaderField("Content-Type") ?: ""
            } catch (e: IOException) {
                // Any IOException, such as a refused connection or an error status, falls back to
                // empty values, so the download still goes ahead with a URL-based name.
                AppLogger.d("m", "Failed to request HEAD of file download! Trying to download file without content disposition and content type.")
                disposition = ""
                contentType = ""
            } finally {
                // The connection is released on both the success and the failure path.
                urlConnection?.disconnect()
            }
        } else {
            // A supplied disposition skips the HEAD request and uses the caller's MIME type for
            // the name guess.
            contentType = mimeType
        }

        val downloadRequest = Request(Uri.parse(url))
        // Show a notification while downloading and after completion
        downloadRequest.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Guess the filename from the URL, the content disposition and the content type
        val fileName = URLUtil.guessFileName(url, disposition, contentType)
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        downloadRequest.setTitle(fileName)

        // Set the MIME type of the file we're downloading
        downloadRequest.setMimeType(mimeType)
        downloadRequest.addRequestHeader("Cookie", cookies)
        authToken?.let { downloadRequest.addRequestHeader("Authorization", "Bearer $it") }

        return downloadRequest
    }
}
