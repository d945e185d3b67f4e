/*
 * Turns a successful response into a PagedContainer by reading the next-page cursor from the Link
 * header into a Page and pairing it with the body as a list. Errors and transport failures go to
 * onFailure. Both callbacks do nothing by default, so subclasses override only what they need.
 */
package com.zalririx.sdk.internal.adapters.https.model

import android.net.Uri

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.ErrorResponses

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Paged callback.
 *
 * @param T type of response
 */
open class PagedHttpCallback<T> : Callback<T>, HttpErrorCallback {
    open fun onSuccess(response: PagedContainer<T>) {}

    override fun onResponse(call: Call<T>, response: Response<T>) {
        try {
            if (response.isSuccessful) {
                val headerLink = response.headers()["Link"]
                var page: Page? = null
                if (headerLink != null) {
                    // Strips the angle brackets and the literal ";rel=next" so the rest parses as
                    // a URI. For example, "</orders?after=abc&items=20>;rel=next" yields after
                    // "abc" and items 20, giving Page.create(20, "abc").
                    val uri =
                        Uri.parse(
                            headerLink
                                .replace("<", "")
                                .replace(">", "")
                                .replace(";rel=next", "")
                        )
                    val after = uri.getQueryParameter("after")
                    // A missing or non-numeric items value only leaves page null, and the body is
                    // still delivered.
                    try {
                        val items = uri.getQueryParameter("items")!!.toInt()
                        page = Page.create(items, after)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        page = null
                    }
                }
                // A null or non-list body throws here and is reported through the outer catch.
                onSuccess(PagedContainer(page, response.body()!! as List<T>))
            } else {
                onFailure(ErrorResponses.from(response))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {}
}
