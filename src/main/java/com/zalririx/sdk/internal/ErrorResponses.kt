package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Response

/**
 * Builds the error of a non-2xx response from its JSON body ("code", "message", "data"); the status
 * is the HTTP status. A body that is missing or no JSON object keeps code -1 and the HTTP message.
 */
internal fun parseErrorResponse(response: Response<*>): ErrorResponseInternal {
    val body = try {
        response.errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    val json = try {
        body?.let { Json.parseToJsonElement(it).jsonObject }
    } catch (e: Exception) {
        null
    }
    return ErrorResponseImpl(
        status = response.code(),
        code = json?.get("code")?.jsonPrimitive?.intOrNull ?: -1,
        message = json?.get("message")?.jsonPrimitive?.content ?: response.message(),
        data = json?.get("data") as? JsonObject
    )
}

internal object ErrorResponses {
    fun from(response: Response<*>): ErrorResponseInternal = parseErrorResponse(response)
}
