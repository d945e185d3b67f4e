/*
 * Routes responses the same way as HttpCallback, except that a successful response passes its body
 * through unchanged. As a result, onSuccess may receive null.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.ErrorResponses

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class HttpCallbackNullable<T> : Callback<T>, HttpErrorCallback {
    abstract fun onSuccess(response: T?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        try {
            if (response.isSuccessful) {
                onSuccess(response.body())
            } else {
                onFailure(ErrorResponses.from(response))
            }
        } catch (e: Exception) {
            // Reached when ErrorResponses.from or onSuccess throws. The failure then carries only
            // the HTTP status code and message.
            e.printStackTrace()
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }
}
