/*
 * Marks plain authorization as a serializable style whose only content is the type tag "plain".
 */
package com.zalririx.sdk.api.http

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PlainAuthorizationStyle(
    @SerialName("type")
    @EncodeDefault
    override val type: String = "plain"
) : AuthorizationStyle
