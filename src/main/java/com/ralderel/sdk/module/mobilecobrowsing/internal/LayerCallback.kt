package com.ralderel.sdk.module.mobilecobrowsing.internal

/**
 * The answer to a co-browsing layer call (LayerPair): first is told of success, second of an
 * error as a code and the SDK's message.
 */
interface LayerCallback {
    fun onSuccess(result: Void?)

    fun onError(code: Int, message: String?)
}
