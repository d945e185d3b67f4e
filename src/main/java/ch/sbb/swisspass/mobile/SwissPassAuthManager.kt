/*
 * Entry point the host app calls for SwissPass sign-in, registration, logout, re-authentication,
 * user info, tokens and SSO pages. Each operation first fetches discovery data through
 * SwissPassAuthManager2 using the stored settings, and returns an error of its own response type
 * when that lookup yields 40009. It then builds an AuthRequest of a matching type and hands it to
 * SwissPassAuthManager2, which owns the shared state: stored token, token storage and app context.
 * init must run before any operation that reads settings, and operations that need a token go
 * through requestToken first.
 */
package ch.sbb.swisspass.mobile

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

object SwissPassAuthManager {

	/**
	 * Assigned only in init; reading it before init throws UninitializedPropertyAccessException.
	 */
	lateinit var settings: Settings

	/**
	 * Returns the object itself.
	 */
	val instance: SwissPassAuthManager get() = this

	/**
	 * Read from SwissPassAuthManager2 on every access rather than cached here.
	 */
	val httpClient get() = SwissPassAuthManager2.httpClient

	val logger get() = SwissPassAuthManager2.logger

	/**
	 * This is a required initialization of the library.
	 */
	@Synchronized fun init(context: Context, config: Settings) {
		// Must be assigned first, because the next line reads clientId from settings.
		settings = config
		SwissPassAuthManager2.initialize(context, settings.clientId)
	}

	/**
	 * Builds the response of the requested type for a failed discovery lookup.
	 */
	private inline fun <reified T> discoveryErrorResponse(result: DiscoveryDataResult): T {
		// Because T is reified, the runtime class can be compared. UserInfoResponse and
		// ApiErrorResponse get their own type, and every other T gets an ErrorResponse2. For
		// example, fetchAccessToken (T = ApiErrorResponse) gets an ApiErrorResponse carrying the
		// lookup's code, message and description.
		val responseClass = T::class
		val isUserInfo = responseClass == UserInfoResponse::class
		val errorDescription = result.errorDescription
		if (isUserInfo) {
			return UserInfoResponse(result.errorCode, result.errorMessage, errorDescription) as T
		}
		if (responseClass == ApiErrorResponse::class) {
			return ApiErrorResponse(result.errorCode, result.errorMessage, errorDescription) as T
		}
		return ErrorResponse2(result.errorCode, result.errorMessage, errorDescription) as T
	}

	/**
	 * Opens the registration page, passed through the logout url, in a custom tab.
	 *
	 * 20004, "Request cannot be processed while user is logged in"
	 */
	suspend fun register(): ErrorResponse2 {
		val dicoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		// Only 40009 is handled as a failed lookup; for any other code data is expected to be
		// non-null, as the !! below requires.
		if (dicoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(dicoveryDataResult)
		}

		val discoveryData = dicoveryDataResult.data!!

		val request = AuthRequest(
			AuthRequestType.REGISTER,
			settings,
			discoveryData
		)

		SwissPassAuthManager2.logger.info("register")

		val response: ErrorResult
		val storedToken = SwissPassAuthManager2.getStoredToken()
		// A stored token with a non-empty refresh token counts as logged in; no stored token or an
		// empty refresh token both lead to the registration page.
		val hasRefreshToken = storedToken?.refreshToken.isNullOrEmpty() == false
		if (hasRefreshToken) {
			val errorMsg = "Request cannot be processed while user is logged in"
			response = ErrorResponse2(20004, errorMsg)
		} else {
			// Registration address built from the register URL in the request's sid settings, plus
			// provider, request id and language query parameters.
			val locationBuilder =
				Uri.parse(request.sidSetting.registerUrl).buildUpon()
					.appendQueryParameter("provider", settings.provider)
					.appendQueryParameter("param", request.requestId)
					.appendQueryParameter("lang", defaultLanguage)

			// version code of the host application, 0 if it cannot be read
			val context = SwissPassAuthManager2.appContext!!
			val packageManager = context.packageManager
			// Stays 0 when the package lookup fails; the error is logged and registration
			// continues.
			var versionCode = 0
			try {
				versionCode = packageManager.getPackageInfo(context.packageName, 0).versionCode
			} catch (e: PackageManager.NameNotFoundException) {
				val errorMsg = "getApplicationVersionCode failed message: ${e.message}, cause: ${e.cause}"
				ApplicationUtils.logger.error(errorMsg, e)
			}

			// Adds the host app's version code and the Android release string to the registration
			// address.
			val location = locationBuilder
				.appendQueryParameter("WT.i_appversion", versionCode.toString())
				.appendQueryParameter("WT.i_osversion", Build.VERSION.RELEASE).toString()

			val uri = Uri.parse(settings.logoutUrl)
				.buildUpon()
				.appendQueryParameter("lang", defaultLanguage)
				.appendQueryParameter("Location", location)
				.build()

			response = SwissPassAuthManager2.openCustomTab(uri, request)
		}
		// Wraps either the 20004 error or the custom-tab result into an ErrorResponse2.
		return ErrorResponse2(response)
	}

	/**
	 * Start Login with the given scopes; the default scopes are added to them.
	 *
	 * A login that ends with 20001 is started again.
	 */
	suspend fun login(scope: ScopeSet): ApiErrorResponse {
		val discoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		if (discoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(discoveryDataResult)
		}

		val discoveryData = discoveryDataResult.data!!

		val request = AuthRequest(
			AuthRequestType.LOGIN,
			settings,
			discoveryData,
			scope = scope
		)

		SwissPassAuthManager2.logger.info("login")
		val responseResult: ErrorResult
		// With no scope on the request, an empty ScopeSet is authorized without defaults.
		// Otherwise customer, openid and offline_access are added to the request's set before
		// authorizing.
		val currentRequestScope = request.scope
		if (currentRequestScope == null) {
			responseResult = SwissPassAuthManager2.authorize(
				request.copy(
					scope = ScopeSet()
				)
			)
		} else {
			// default scopes
			currentRequestScope.addScope(Scope.customer)
			currentRequestScope.addScope(Scope.openid)
			currentRequestScope.addScope(Scope.offline_access)
			responseResult = SwissPassAuthManager2.authorize(request)
		}

		// Each 20001 result starts a new login with the same scope, and this repeats until another
		// code comes back.
		if (responseResult.errorCode == 20001) {
			// Login operation aborted
			return login(scope)
		}
		// Relies on authorize returning an ApiErrorResponse; any other ErrorResult type would make
		// this cast throw.
		return responseResult as ApiErrorResponse
	}

	/**
	 * Logs out: the refresh token is revoked in the background and the stored tokens are cleared.
	 */
	suspend fun logout(): ErrorResponse2 {
		val discoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		if (discoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(discoveryDataResult)
		}

		val discoveryData = discoveryDataResult.data!!
		SwissPassAuthManager2.logger.info("logout")

		val storedToken = SwissPassAuthManager2.getStoredToken()
		// The refresh token is read before storage is cleared below. Revocation runs in a separate
		// IO coroutine that is not awaited, so its outcome never reaches the caller.
		storedToken?.refreshToken?.let { refreshToken ->
			CoroutineScope(Dispatchers.IO).launch {
				revokeToken(refreshToken, settings, discoveryData)
			}
		}

		// Stored discovery data and tokens are cleared right away, without waiting for the
		// revocation launched above.
		SwissPassAuthManager2.tokenStorage!!.clearDiscovery()
		SwissPassAuthManager2.tokenStorage!!.clearStoredTokens(shouldRevokeToken = true)

		// Returns an empty ErrorResponse2 after clearing, whatever the revocation does.
		return ErrorResponse2()
	}

	suspend fun openSwissPassPage(
		swisspassPageParam: SwissPassPage,
		infoAboDetailsId: String? = null
	): ErrorResult {

		val discoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		if (discoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(discoveryDataResult)
		}

		val discoveryData = discoveryDataResult.data!!

		// Forces a token refresh before the page opens; on failure, the token's error code and
		// user message are returned.
		val token = requestToken(true, discoveryData)
		if (token.errorCode != 0) {
			return ErrorResponse2(token.errorCode, token.getUserErrorMessage!!)
		}

		val request: AuthRequest
		// Only INFO_ABO_DETAILS needs a detail id, and a null or empty one gives 20000. Other
		// pages ignore infoAboDetailsId.
		if (swisspassPageParam == SwissPassPage.INFO_ABO_DETAILS) {
			if (infoAboDetailsId.isNullOrEmpty()) {
				val errorMsg = "infoAboDetailsId not set"
				return ErrorResponse2(20000, errorMsg)
			}
			request = AuthRequest(
				AuthRequestType.SWISSPASS_PAGE,
				settings,
				discoveryData,
				swisspassPage = swisspassPageParam,
				openedDetailsId = infoAboDetailsId
			)
		} else {
			request = AuthRequest(
				AuthRequestType.SWISSPASS_PAGE,
				settings,
				discoveryData,
				swisspassPage = swisspassPageParam
			)
		}

		return SwissPassAuthManager2.handleSwissPassPage(request)
	}

	/**
	 * Re-authenticates the user with the given method if it is available on the device.
	 *
	 * 20005, "Reauth method not available"
	 * 30001, "no token"
	 */
	suspend fun reauthenticate(
		reauthMethod: ReauthMethod,
		reauthenticationMessage: String?
	): ErrorResponse2 {

		val discoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		if (discoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(discoveryDataResult)
		}

		val discoveryData = discoveryDataResult.data!!

		// Forces a token refresh first, so re-authentication stops early with the token's error
		// when that refresh fails.
		val token = requestToken(true, discoveryData)
		if (token.errorCode != 0) {
			return ErrorResponse2(token.errorCode, token.getUserErrorMessage!!)
		}

		val request = AuthRequest(
			AuthRequestType.REAUTHENTICATE,
			settings,
			discoveryData,
			reauthenticationMethod = reauthMethod,
			reauthenticationMessage = reauthenticationMessage
		)

		SwissPassAuthManager2.logger.info("reauthenticate")

		val errorResponse: ErrorResult
		val storedToken = SwissPassAuthManager2.getStoredToken()
		val refreshToken = storedToken?.refreshToken

		val hasRefreshToken = refreshToken.isNullOrEmpty() == false
		// Needs both a stored token and a non-empty refresh token; otherwise the result is 30001.
		if (storedToken != null && hasRefreshToken) {
			SwissPassAuthManager2.logger.info("hasRefreshToken true")

			// DEVICE_SCREENLOCK needs the USE_FINGERPRINT permission and a secure keyguard (PIN,
			// pattern or password).
			if (request.reauthenticationMethod === ReauthMethod.DEVICE_SCREENLOCK) {
				if (androidx.core.content.ContextCompat.checkSelfPermission(SwissPassAuthManager2.appContext!!, Manifest.permission.USE_FINGERPRINT)
					== PackageManager.PERMISSION_GRANTED
				) {
					val keyguardManager =
						SwissPassAuthManager2.appContext!!.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
					if (keyguardManager.isKeyguardSecure) {
						return ErrorResponse2(
							SwissPassAuthManager2.requestScreenlock(request, ReauthMethod.DEVICE_SCREENLOCK)
						)
					}
				}
			}
			// FINGERPRINT_ONLY needs the same checks plus fingerprint hardware and at least one
			// enrolled fingerprint. For example, a device with a PIN but no enrolled fingerprint
			// falls through to 20005.
			if (request.reauthenticationMethod === ReauthMethod.FINGERPRINT_ONLY) {
				if (androidx.core.content.ContextCompat.checkSelfPermission(SwissPassAuthManager2.appContext!!, Manifest.permission.USE_FINGERPRINT)
					== PackageManager.PERMISSION_GRANTED
				) {
					val keyguardManager =
						SwissPassAuthManager2.appContext!!.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
					if (keyguardManager.isKeyguardSecure) {
						val fingerprintContext = SwissPassAuthManager2.appContext!!
						val fingerprintMgr = FingerprintManagerCompat.from(fingerprintContext)
						if (fingerprintMgr != null && fingerprintMgr.isHardwareDetected) {
							val enrolledFingerprintMgr = FingerprintManagerCompat.from(fingerprintContext)
							if (enrolledFingerprintMgr != null && enrolledFingerprintMgr.hasEnrolledFingerprints()) {
								return ErrorResponse2(
									SwissPassAuthManager2.requestScreenlock(request, ReauthMethod.FINGERPRINT_ONLY)
								)
							}
						}
					}
				}
			}
			// hasRefreshToken true, but cannot Re-authenticate because ReauthMethod not available
			errorResponse = ApiErrorResponse(
				20005,
				"Reauth method not available"
			)
		} else {
			// Any unmet condition above falls through to 20005, while a missing refresh token ends
			// here.
			SwissPassAuthManager2.logger.error("hasRefreshToken false")
			errorResponse = ApiErrorResponse(30001, "no token")
		}
		return ErrorResponse2(errorResponse)
	}

	/**
	 * Method returns the user info
	 *
	 * 30001, "no token"
	 * 30002, "Invalid token"
	 */
	suspend fun getUserInfo(): UserInfoResponse {
		val dicoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		if (dicoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(dicoveryDataResult)
		}
		val discoveryData = dicoveryDataResult.data!!

		// Does not force a refresh; the token request only has to succeed (code 0) before the
		// stored token is checked.
		val tokenResponse = requestToken(false, discoveryData)
		if (tokenResponse.errorCode != 0) {
			return UserInfoResponse(tokenResponse.errorCode, tokenResponse.getUserErrorMessage!!)
		}

		val request = AuthRequest(
			AuthRequestType.USERINFO,
			settings,
			discoveryData
		)

		SwissPassAuthManager2.logger.info("userinfo")

		var userInfoResponse: UserInfoResponse
		val token = SwissPassAuthManager2.getStoredToken()
		// A missing access token gives 30001, and a present but invalid one gives 30002; only a
		// valid one triggers the network call.
		if (SwissPassAuthManager2.hasAccessToken(token)) {
			if (SwissPassAuthManager2.isAccessTokenValid(token)) {
				SwissPassAuthManager2.logger.info("execute userinfo request")
				// Sends the stored access token as a Bearer header to the discovered userinfo
				// endpoint.
				val requestBuilder = Request.Builder()
					.url(request.discoveryData.userinfoEndpoint)
					.addHeader("Authorization", "Bearer ${token!!.accessToken}")
				userInfoResponse = SwissPassAuthManager2.requestUserInfo(requestBuilder.build())
			} else {
				// Invalid token
				userInfoResponse = UserInfoResponse(30002, "Invalid token")
			}
		} else {
			// Not logged in
			userInfoResponse = UserInfoResponse(30001, "no token")
		}
		return userInfoResponse
	}

	/**
	 * Retrieve an access token.
	 */
	suspend fun fetchAccessToken(forceRefresh: Boolean): ApiErrorResponse {
		val dicoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		if (dicoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(dicoveryDataResult)
		}
		val discoveryData = dicoveryDataResult.data!!

		// A forceRefresh of false lets the token request use the stored token as-is if
		// SwissPassAuthManager2 allows it.
		return requestToken(forceRefresh, discoveryData)
	}

	/**
	 * Open a sso URL with the current access token.
	 *
	 * 20011, SSO is not available for the login portal host
	 * 30001, "No accesstoken"
	 */
	suspend fun openSsoUrl(url: Uri): SsoResponse {

		// Runs before discovery, so a blocked host never causes a network call. A null host skips
		// the check, and the substring match also blocks any host that contains the name.
		url.host?.let {
			if (it.contains("login-portal.example")) {
				val errorMsg = "SSO Unavailable for login-portal.example host"
				return SsoResponse(20011, errorMsg)
			}
		}

		val dicoveryDataResult = SwissPassAuthManager2.fetchDiscoveryData(settings)
		if (dicoveryDataResult.errorCode == 40009) {
			return discoveryErrorResponse(dicoveryDataResult)
		}
		val discoveryData = dicoveryDataResult.data!!

		// Forces a fresh token so the SSO call uses a current one.
		val tokenResponse = requestToken(true, discoveryData)
		if (tokenResponse.errorCode != 0) {
			return SsoResponse(tokenResponse.errorCode, tokenResponse.getUserErrorMessage)
		}

		// A successful token response without a token is mapped to 30001.
		val tokenResponseToken = tokenResponse.token
			?: return SsoResponse(30001, "No accesstoken")

		// The URL is passed as a string together with the fresh token and settings; the
		// SsoResponse from SwissPassAuthManager2 is returned unchanged.
		return SwissPassAuthManager2.requestSsoLogout(
			url.toString(),
			tokenResponseToken,
			settings
		)
	}

	/**
	 * Requests a token for the given discovery data.
	 */
	private suspend fun requestToken(
		forceRefresh: Boolean,
		discoveryData: DiscoveryRepository.DiscoveryData
	): ApiErrorResponse {
		// Token requests carry no scope or page data; forceRefresh is the only option passed on to
		// getTokenResponse.
		val request = AuthRequest(
			AuthRequestType.TOKEN,
			settings,
			discoveryData,
			forceRefresh = forceRefresh
		)
		return SwissPassAuthManager2.getTokenResponse(request)
	}
}
