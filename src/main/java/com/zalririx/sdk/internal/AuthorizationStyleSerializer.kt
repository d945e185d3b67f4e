/*
 * Decodes an AuthorizationStyle by reading the JSON object's "type" field, then hands the whole
 * element to that style's own serializer.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Picks the style by its stored "type" field. */
internal object AuthorizationStyleSerializer :
    JsonContentPolymorphicSerializer<AuthorizationStyle>(AuthorizationStyle::class) {
    /**
     * For example, {"type":"plain", …} decodes with PlainAuthorizationStyle.serializer(). A
     * missing or unrecognised type throws IllegalArgumentException with the type in the message,
     * shown as null when absent. An element that isn't a JSON object fails in jsonObject before
     * that.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<AuthorizationStyle> =
        when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "oidc" -> OpenIdConnectAuthorizationStyle.serializer()
            "plain" -> PlainAuthorizationStyle.serializer()
            "rotating" -> RotatingAuthorizationStyle.serializer()
            else -> throw IllegalArgumentException("Unknown authorization style: $type")
        }
}
