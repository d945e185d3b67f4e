package ch.ubique.viadi.sdk.realtime.utils

import okhttp3.Request
import okhttp3.WebSocketListener

/** Lets the app wrap the listener of every realtime websocket, e.g. to log its events. */
open class WebSocketListenerWrapper {
    open fun wrap(request: Request, wrapped: WebSocketListener): WebSocketListener = wrapped
}
