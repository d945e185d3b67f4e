/*
 * Models an OpenID Connect error body with the JSON keys error, error_description and error_hint,
 * and can build the same shape from a thrown exception.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenIdConnectAuthErrorRest(
  @SerialName("error")
  val error: String,
  @SerialName("error_description")
  val description: String,
  @SerialName("error_hint")
  val hint: String?,
) {
  companion object {
    fun of(throwable: Throwable): OpenIdConnectAuthErrorRest {
      // Any IOException subclass maps to NETWORK_ERROR; every other throwable maps to
      // UNKNOWN_ERROR.
      val type =
        if (throwable is IOException) {
          OpenIdConnectAuthError.Type.NETWORK_ERROR
        } else {
          OpenIdConnectAuthError.Type.UNKNOWN_ERROR
        }
      // A throwable with a null message yields the description "Error: null", and the hint is
      // always left empty.
      return OpenIdConnectAuthErrorRest(type.rawValue, "Error: ${throwable.message}", null)
    }
  }
}
