package com.ralderel.sdk.core.internal.webview

import errors.ErrorType

/**
 * Told the page's answer to a pending bridge call: a null code is success with its JSON result,
 * otherwise the error kind and message; a binary file result comes with its protocol and token.
 */
fun interface ResultCallback {
    fun onResult(code: ErrorType?, json: String?, binaryFileProtocol: String?, binaryFileToken: String?)
}
