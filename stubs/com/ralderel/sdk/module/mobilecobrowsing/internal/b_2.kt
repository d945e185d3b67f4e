// Stand-in for the live-chat SDK's co-browsing request listener (shrinker-renamed b_2; no registry
// serves the SDK): a stop-co-browsing request carries two of them (app.bootstrap.LayerPair), the
// first told when the layer stopped, the second when the request failed, with a code and a message.
package com.ralderel.sdk.module.mobilecobrowsing.internal

interface b_2 {
    fun onSuccess(result: Void?)

    fun onError(code: Int, message: String?)
}
