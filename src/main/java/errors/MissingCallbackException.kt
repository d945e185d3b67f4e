package errors

import app.jsbridge.errors.JsCallException
import org.json.JSONArray

/** The page answered a call (responseId) that has no pending callback, or none of the needed kind. */
class MissingCallbackException(
    val responseId: String,
    val response: JSONArray,
) : JsCallException("No pending callback for response $responseId: $response")
