/*
 * Describes an OpenID Connect authorization setup as serializable data: a client id plus a token
 * service URL, tagged with the type "oidc". The URL field needs a contextual serializer registered
 * in the serialization module, because it is marked as contextual.
 */
package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.oidc.ClientId
import java.net.URL
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class OpenIdConnectAuthorizationStyle(
    @SerialName("clientId")
    val clientId: ClientId,
    @SerialName("stsUrl")
    @Contextual
    val stsUrl: URL = URL("https://sts.auth-provider.example/oauth2/"),
    @SerialName("type")
    @EncodeDefault
    override val type: String = "oidc"
) : AuthorizationStyle
