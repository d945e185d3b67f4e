/*
 * Adapts a Retrofit Callback into a success/failure pair. A 2xx response with a non-null body goes
 * to onSuccess, and every other outcome goes to the single-argument onFailure declared by
 * HttpErrorCallback.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.ErrorResponses

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Abstract callback.
 *
 * @param T type of response
 */
abstract class HttpCallback<T> : Callback<T>, HttpErrorCallback {
    abstract fun onSuccess(response: T)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        try {
            if (response.isSuccessful) {
                onSuccess(response.body()!!)
            } else {
                onFailure(ErrorResponses.from(response))
            }
        } catch (e: Exception) {
            // This catch also handles a null body on success and any exception thrown by
            // onSuccess. Both are reported with the HTTP code and message.
            e.printStackTrace()
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }
}
