/*
 * Declares the Retrofit calls to the token service: form-encoded POSTs that obtain a token with
 * credentials, refresh it, or revoke it. Each call returns the raw Response, so callers must check
 * the HTTP status themselves.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessTokenRest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/*
 * StsApi interface is a direct REST representation of STS(security token service) authorization server.
 */
internal interface StsApi {
    /**
     * Every argument is sent as a form field of the token endpoint, and the grant type selects the
     * flow.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun requestPasswordToken(
        @Field("grant_type") grandType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("audience") audience: String,
        @Field("scope") scope: String,
        @Field("subject_token_type") subjectTokenType: String,
        @Field("h_idp_hint") iDPHint: String,
        @Field("device_id") deviceId: String,
        @Field("client_id") clientId: String
    ): Response<OpenIdConnectAccessTokenRest>

    /**
     * Refresh uses the same token path with only grant type, client id and refresh token.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun refreshToken(
        @Field("grant_type") grandType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String
    ): Response<OpenIdConnectAccessTokenRest>

    /**
     * Revocation posts to its own path and keeps the body unparsed as ResponseBody.
     */
    @POST("revoke")
    @FormUrlEncoded
    suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("token") refreshToken: String
    ): Response<ResponseBody>
}
