/*
 * Runs an OAuth authorization-code login with PKCE, plus token refresh, user info, single sign-on
 * ticket and discovery calls, all as suspending functions on one shared object. initialize must
 * run first, because it sets the context, token storage, HTTP client and discovery repository that
 * the other methods dereference with !! or lateinit access. authorize makes a code verifier and
 * challenge and opens the authorization URI in a custom tab through ActivityLauncherObserver;
 * openCustomTab then turns the tab result into a code-for-token exchange or an error result,
 * reading the verifier back from a field. OkHttp callbacks are bridged to coroutines by
 * ResumeOnCallback, token reads and refreshes are serialized by one mutex, and discovery lookups
 * are serialized by a second one.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import ch.sbb.swisspass.mobile.ActivityResultObserver.CustomTabResult
import ch.sbb.swisspass.mobile.DiscoveryRepository.DiscoveryData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import customtabs.TabsServiceConnection
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.slf4j.LoggerFactory

/**
 * Holds process-wide state, so every caller shares one HTTP client, one token storage and one
 * pending code verifier.
 */
object SwissPassAuthManager2 {
	val logger = LoggerFactory.getLogger(SwissPassAuthManager2::class.java)
	private val gson = Gson()
	/**
	 * Serializes getDiscoveryDataResponse so that only one discovery lookup runs at a time.
	 */
	private val discoveryMutex = Mutex()
	/**
	 * Held for the whole of getTokenResponse, so two callers cannot both see an expired token and
	 * send parallel refreshes with the same refresh token.
	 */
	private val tokenMutex = Mutex()
	var appContext: Context? = null
	/**
	 * Written by authorize and read when the code is exchanged in openCustomTab, so the exchange
	 * uses whichever verifier the most recent authorize call generated.
	 */
	private var codeVerifier = ""
	var tokenStorage: TokenStorage? = null
	/**
	 * lateinit, so any network method called before initialize throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var httpClient: OkHttpClient
	private lateinit var discoveryRepository: DiscoveryRepository

	/**
	 * keyAlias is nullable in the signature, but the !! below throws NullPointerException when it
	 * is null.
	 */
	fun initialize(context: Context, keyAlias: String?) {
		val client = OkHttpClient.Builder()
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.build()
		logger.info("initialize")
		// Stores the application context rather than the caller's context, so an Activity passed
		// in is not retained by this object.
		appContext = context.applicationContext
		tokenStorage = TokenStorage(context, keyAlias!!)
		val localContext = appContext!!
		val customTabsPackage = CustomTabsPackages.getCustomTabsPackage(localContext)
		// Binds to the custom tabs service only when some installed package supports it.
		// BIND_AUTO_CREATE starts the service if needed, and BIND_WAIVE_PRIORITY keeps the binding
		// from changing that process's priority.
		if (!customTabsPackage.isNullOrEmpty()) {
			val appCont = localContext.applicationContext
			val connection = TabsServiceConnection(appCont)
			try {
				connection.applicationContext = appCont.applicationContext
				val intent = Intent("android.support.customtabs.action.CustomTabsService")
				if (!TextUtils.isEmpty(customTabsPackage)) {
					intent.setPackage(customTabsPackage)
				}

				// A SecurityException from binding is swallowed, so initialization still completes
				// without the binding.
				appCont.bindService(intent, connection, Context.BIND_AUTO_CREATE or Context.BIND_WAIVE_PRIORITY)
			} catch (e: SecurityException) {
			}
		}

		httpClient = client
		// Shares the same client and token storage with the repository, so discovery requests use
		// the 60-second read and write timeouts set above.
		discoveryRepository = DiscoveryRepository(client, GsonBuilder().create(), tokenStorage!!)
		discoveryRepository = DiscoveryRepository(httpClient, GsonBuilder().create(), tokenStorage!!)
	}

	fun getStoredToken(): Token? {
		val storage = tokenStorage!!
		// Locks on the storage instance, so this read cannot interleave with other code that
		// synchronizes on the same object.
		synchronized(storage) {
			val encryptedToken = storage.preferences.getString(storage.tokenPrefKey, null)
			val encryptedKeys = storage.preferences.getString(storage.keysPrefKey, null)
			// The fallback token is used when either the encrypted token or the encrypted keys are
			// missing or empty.
			if (encryptedToken.isNullOrEmpty() || encryptedKeys.isNullOrEmpty()) {
				return storage.getFallbackToken()
			}
			if (storage.isKeystoreAvailable()) {
				try {
					// The token is encrypted with keys that are themselves protected by the Android keystore
					val keys = Encryption.keys(storage.keystore().decrypt(encryptedKeys, storage.keyAlias))
					val json = Encryption.decryptString(CipherText(encryptedToken), keys)
					return Gson().fromJson(json, Token::class.java)
				} catch (e: Exception) {
					try {
						// Only encoding, security and argument errors are treated as an unreadable
						// store. In that case the keys and stored tokens are deleted and the
						// fallback is returned. Any other exception is rethrown from here; if it
						// is a SecurityException, the catch below applies the same cleanup.
						if (!(e is UnsupportedEncodingException || e is GeneralSecurityException || e is IllegalArgumentException)) {
							throw e
						}
						TokenStorage.logger.error("Could not decrypt token: " + e.message)
						storage.removeKeys()
						storage.clearStoredTokens(false)
						return storage.getFallbackToken()
					} catch (e1: SecurityException) {
						TokenStorage.logger.error("SecurityException: " + e1.message)
						storage.removeKeys()
						storage.clearStoredTokens(false)
						return storage.getFallbackToken()
					}
				}
			}
			// Reached only when the keystore is unavailable; the encrypted values are then left
			// untouched.
			TokenStorage.logger.warn("Keystore is not available")
			return storage.getFallbackToken()
		}
	}

	/**
	 * Launches the tab and suspends until ActivityLauncherObserver completes customTabJob. The
	 * result type then decides between a token exchange, an error result or the cancel handling.
	 */
	suspend fun openCustomTab(uri: Uri, request: SwissPassRequest): AuthResult {
		logger.info("open chrome custom tab")
		var result: CustomTabResult
		val localContext = appContext!!
		val customTabsPackage = CustomTabsPackages.getCustomTabsPackage(localContext)
		// With no custom-tabs package, a browser is chosen instead: the first INSTALLED entry,
		// else the entry with the hard-coded package name, else a NOT_INSTALLED placeholder for
		// that name.
		if (customTabsPackage == null || customTabsPackage.isEmpty() || customTabsPackage.length <= 0) {
			val localContext1 = appContext!!
			val browserInfos = CustomTabsPackages.getBrowserInfos(localContext1)
			val browserInfo = browserInfos.firstOrNull { it.browserStatus == BrowserStatus.INSTALLED } ?: browserInfos.firstOrNull { it.packageName == "com.android.chrome" }
					?: BrowserInfo(BrowserStatus.NOT_INSTALLED, "com.android.chrome")
			// A fresh deferred is stored before launch so the observer completes this call's
			// deferred, not a previous one. await then suspends until the tab reports back.
			ActivityLauncherObserver.customTabJob = CompletableDeferred()
			ActivityLauncherObserver.holder!!.customTab.launch(
				CustomTabArgs(requestId = request.reauthenticateParameters, customTabPackage = null, uri = uri, browserInfo = browserInfo)
			)

			result = ActivityLauncherObserver.customTabJob!!.await()
		} else {
			ActivityLauncherObserver.customTabJob = CompletableDeferred()
			ActivityLauncherObserver.holder!!.customTab.launch(
				CustomTabArgs(requestId = request.reauthenticateParameters, customTabPackage = customTabsPackage, uri = uri, browserInfo = null)
			)

			result = ActivityLauncherObserver.customTabJob!!.await()
		}

		// A cancelled tab goes to handleCancel before result.type is examined.
		if (result.canceled) {
			return handleCancel(request)!!
		}

		val response = when (result.type) {
			LoginAction.LOGIN -> {
				val loginResult = result
				logger.info("process login response")
				// An errorCode of 0 means the tab delivered an authorization code, which is copied
				// into the request and exchanged at the token endpoint.
				if (loginResult.errorCode == 0) {
					val requestCopy = request.copy(code = loginResult.code)
					logger.info("execute token request")
					val discoveryData = requestCopy.discoveryData
					val baseUrl = discoveryData.tokenEndpoint?.toHttpUrlOrNull()
					if (baseUrl == null) {
						ApiErrorResponse(
							20007,
							"Invalid url"
						)
					} else {
						// Uri.Builder percent-encodes the pairs, and its query string
						// ("code=...&grant_type=...") is sent as the POST body. The verifier sent
						// here must be the one whose hash went out as code_challenge in authorize.
						val query = Uri.Builder()
							.appendQueryParameter("code", requestCopy.code)
							.appendQueryParameter("grant_type", "authorization_code")
							.appendQueryParameter("redirect_uri", requestCopy.settings.redirectAppUrl)
							.appendQueryParameter("client_id", requestCopy.settings.clientId)
							.appendQueryParameter("code_verifier", codeVerifier)
							.build()
							.query
						val body = query!!.toRequestBody(null)
						val httpRequest = Request.Builder()
							.url(discoveryData.tokenEndpoint!!)
							.post(body)
							.build()

						exchangeCodeForToken(requestCopy, discoveryData, httpRequest)
					}
				} else {
					ApiErrorResponse(loginResult.errorCode, loginResult.error!!)
				}
			}
			LoginAction.REGISTER -> {
				logger.info("process register response")
				// A registration result is an error for a LOGIN request and an empty ErrorResponse
				// for a REGISTER request. For any other request type it is null, which becomes a
				// default ErrorResponse at the end.
				when (request.requestType) {
					AuthRequestType.LOGIN -> {
						ApiErrorResponse(20001, "registration complete, not logged in")
					}
					AuthRequestType.REGISTER -> ErrorResponse()
					else -> null
				}
			}
			LoginAction.REAUTHENTICATE -> {
				val reauthResult = result
				logger.info("process reauthenticate response")
				// Success yields an empty ErrorResponse. A failure keeps the tab's code and
				// message and adds the localized reauth error text as the user message.
				val errorResponse = if (reauthResult.errorCode == 0) {
					ErrorResponse()
				} else {
					ErrorResponse(
						reauthResult.errorCode,
						reauthResult.error!!,
						appContext!!.resources.getString(R.string.error_reauth)
					)
				}
				// Pauses the current thread for 500 ms before returning. An interrupt only cuts
				// the pause short and is logged.
				try {
					Thread.sleep(500)
				} catch (cause: InterruptedException) {
					logger.debug("processReauthenticateResponse timer interrupted: ", cause)
				}

				errorResponse
			}
			LoginAction.OPEN_IN_BROWSER -> ErrorResponse(result.errorCode)
			LoginAction.ERROR -> handleCancel(request)
			null -> {
				handleCancel(request)
			}
		}
		// Any branch that produced null, including a null from handleCancel, is reported as a
		// default ErrorResponse.
		return response ?: ErrorResponse()
	}

	fun handleCancel(request: SwissPassRequest): AuthResult? {
		logger.info("cancel customtab request")
		// Closing a page request is not treated as an error, so it gets an empty ErrorResponse.
		// All other request types get error 20002.
		return if (request.requestType == AuthRequestType.SWISSPASS_PAGE) {
			convertResponse(
				request,
				ErrorResponse()
			)
		} else {
			convertResponse(
				request,
				ErrorResponse(
					20002,
					"user cancelled the request"
				)
			)
		}
	}

	/**
	 * Wraps the error in the result type the caller of each request type expects. Request types
	 * not listed produce null.
	 */
	fun convertResponse(request: SwissPassRequest, errorInfo: ErrorResponse): AuthResult? {
		logger.info("convert response")
		return when (request.requestType) {
			AuthRequestType.LOGIN,
			AuthRequestType.TOKEN,
			AuthRequestType.REAUTHENTICATE,
			AuthRequestType.REGISTER -> ApiErrorResponse(
				errorInfo.errorCode,
				errorInfo.message,
				errorInfo.userErrorMessage
			)

			AuthRequestType.SWISSPASS_PAGE,
			AuthRequestType.LOGOUT -> ErrorResponse(errorInfo)
			AuthRequestType.USERINFO -> UserInfoResponse(
				errorInfo.errorCode,
				errorInfo.message,
				errorInfo.userErrorMessage
			)
			else -> null
		}
	}

	suspend fun authorize(request: SwissPassRequest): AuthResult {
		logger.info("execute authorize request")

		// 32 random bytes in URL-safe Base64 without padding give a 43-character verifier (256
		// bits / 6 bits per character = 42.7, rounded up to 43).
		val randomBytes = ByteArray(32)
		SecureRandom().nextBytes(randomBytes)
		codeVerifier = Base64.encodeToString(randomBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
		var codeChallenge = ""
		try {
			val digest = MessageDigest.getInstance("SHA-256")
			// The verifier contains only Base64URL characters, so its ISO-8859-1 bytes equal its
			// ASCII bytes. The SHA-256 digest is 32 bytes, which again encodes to 43 characters.
			digest.update(codeVerifier.toByteArray(Charsets.ISO_8859_1))
			codeChallenge = Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
		} catch (e: NoSuchAlgorithmException) {
			CodeVerifierUtil.logger.warn("SHA-256 is not supported on this device! Using plain challenge", e)
		} catch (e: UnsupportedEncodingException) {
			CodeVerifierUtil.logger.error("ISO-8859-1 encoding not supported on this device!", e)
		}
		// state carries reauthenticateParameters, which openCustomTab also passes to the tab as
		// requestId. prompt=login asks the server to show its login form.
		val authorizationRequestUri = Uri.parse(request.discoveryData.authorizationEndpoint)
			.buildUpon()
			.appendQueryParameter("client_id", request.settings.clientId)
			.appendQueryParameter("redirect_uri", request.settings.redirectAppUrl)
			.appendQueryParameter("response_type", "code")
			.appendQueryParameter("scope", ApiUtils.joinScopes(request.scopes))
			.appendQueryParameter("state", request.reauthenticateParameters)
			.appendQueryParameter("code_challenge", codeChallenge)
			.appendQueryParameter("code_challenge_method", "S256")
			.appendQueryParameter("prompt", "login")
			.appendQueryParameter("lang", ApiUtils.getDefaultLanguage())
			.build()
		return openCustomTab(authorizationRequestUri, request)
	}

	/**
	 * Uses the same deferred pattern as openCustomTab, with reauthJob. A null reauthMessage throws
	 * at the !! before anything is launched.
	 */
	suspend fun requestScreenlock(request: SwissPassRequest, method: LockScreenType): AuthResult {
		logger.info("execute screenlock request")
		val reauthParameter = request.reauthenticateParameters
		val reauthMessage = request.reauthMessage!!
		ActivityLauncherObserver.reauthJob = CompletableDeferred()
		ActivityLauncherObserver.holder!!.reauth.launch(
			ReauthArgs(
				requestId = reauthParameter,
				method = method,
				infoText = reauthMessage
			)
		)
		val reauthResponse = ActivityLauncherObserver.reauthJob!!.await()
		var errorResponse = ErrorResponse()

		// A null or successful response yields an empty ErrorResponse. Only an unsuccessful
		// response carries its errorCode and message.
		if (reauthResponse != null) {
			val message = reauthResponse.message
			logger.info("process screenlock response")
			if (!reauthResponse.success) {
				errorResponse = ErrorResponse(
					reauthResponse.errorCode,
					message
				)
			}
		}
		return errorResponse
	}

	/**
	 * Sends the token request through ResumeOnCallback. Any exception while waiting, including an
	 * IOException from onFailure, becomes an ApiErrorResponse before a response exists to close.
	 */
	suspend fun requestRefreshedToken(
		request: SwissPassRequest,
		discoveryData: DiscoveryData,
		httpRequest: Request
	): ApiErrorResponse {
		val response = try {
			val call = httpClient.newCall(httpRequest)

			suspendCancellableCoroutine<Response> { continuation ->
				val callback = ResumeOnCallback(call, continuation)
				call.enqueue(callback)
				continuation.invokeOnCancellation(callback)
			}
		} catch (e: Exception) {
			return ApiErrorResponse(ApiUtils.getErrorCodeFromException(e), e.message ?: e.toString())
		}
		return try {
			if (response.code == 200) {
				logger.info("new token received")
				var receivedTokenResponse = gson.fromJson(response.body!!.charStream(), Token::class.java)
				// When the response carries no usable scope, the requested scopes are joined and
				// stored in its place.
				if (!ApiUtils.hasScopes(receivedTokenResponse.scope!!)) {
					receivedTokenResponse = receivedTokenResponse.copy(scope = ApiUtils.joinScopes(request.scopes))
				}

				// Stamps local receipt time, which isAccessTokenValid adds to expiresInSeconds to
				// compute expiry.
				var receivedToken = receivedTokenResponse.copy(timestampMillis = System.currentTimeMillis())
				val payload = JWT.parsePayload(receivedToken.idToken)
				val header = JWT.parseHeader(receivedToken.idToken)
				// An ID token that parses but fails validation against clientId and the issuer is
				// dropped. One that cannot be parsed is kept as received.
				if (payload != null && header != null) {
					if (!JWT.validate(payload, header, request.settings.clientId, discoveryData.issuer)) {
						receivedToken = receivedToken.copy(idToken = null)
					} else {
						logger.info("ID Token validation successful")
					}
				}

				// Only the stored idToken is used below. When the new response has none, the
				// previously stored ID token is kept in the saved token.
				var token = getStoredToken()
				token = token?.copy(accessToken = "", refreshToken = "")
				if (token != null && (receivedToken.idToken.isNullOrEmpty())) {
					receivedToken = receivedToken.copy(idToken = token.idToken)
				}
				tokenStorage!!.saveToken(receivedToken)
				ApiErrorResponse(
					accessToken = receivedToken.accessToken,
					idToken = receivedToken.idToken,
					scopes = Scopes(ApiUtils.parseScopes(receivedToken.scope!!))
				)
			} else {
				logger.error("refresh token failed: {}", response.code)
				val errorMsg = "${response.code} ${response.message}"

				// For HTTP 400 the OAuth error body decides the code. When it is 30003, which the
				// log line reports as an invalid grant, stored tokens are cleared.
				if (response.code == 400) {
					val oauthErrorCode = ApiUtils.getOAuthErrorCode(response)
					logger.info("oauth errorcode={}", oauthErrorCode)
					if (oauthErrorCode == 30003) {
						logger.info("response contain invalid grant")
						tokenStorage!!.clearStoredTokens(true)
					}
					ApiErrorResponse(oauthErrorCode, errorMsg)
				} else {
					ApiErrorResponse(ApiUtils.getErrorCodeFromResponse(response), errorMsg)
				}
			}
		} catch (e: Exception) {
			ApiErrorResponse(ApiUtils.getErrorCodeFromException(e), e.message ?: e.toString())
		} finally {
			// Runs on every path after a response arrived, including parse failures, so the
			// connection is always released.
			response.close()
		}
	}

	suspend fun requestUserInfo(httpRequest: Request): UserInfoResponse {
		val response = try {
			val call = httpClient.newCall(httpRequest)

			suspendCancellableCoroutine<Response> { continuation ->
				val callback = ResumeOnCallback(call, continuation)
				call.enqueue(callback)
				continuation.invokeOnCancellation(callback)
			}
		} catch (e: Exception) {
			logger.error("UserInfo failed: message: " + e.message + ", cause: " + e.cause, e)
			return UserInfoResponse(ApiUtils.getErrorCodeFromException(e), e.message)
		}
		return try {
			// A 200 without a body falls to the error branch. The body is read once as a string
			// and returned both parsed and raw.
			if (response.code == 200 && response.body != null) {
				logger.info("userinfo received")
				try {
					val body = response.body!!.string()
					val gsonBuilder = GsonBuilder()
					// Gender values go through UserInfoGenderDeserializer; other fields use Gson's
					// default mapping.
					gsonBuilder.registerTypeAdapter(UserInfoGender::class.java, UserInfoGenderDeserializer())
					val gson = gsonBuilder.create()
					val userInfo = gson.fromJson(body, UserInfo::class.java)
					UserInfoResponse(userInfo = userInfo, userInfoJson = body)
				} catch (e: JsonSyntaxException) {
					logger.error("userinfo json conversion failed: ", e)
					// Malformed JSON is reported as 20008; other exceptions reach the outer catch.
					UserInfoResponse(20008, e.message)
				}
			} else {
				logger.error("UserInfo failed IO: {} ", response.code)
				val errorMsg = "${response.code} ${response.message}"
				UserInfoResponse(ApiUtils.getErrorCodeFromResponse(response), errorMsg)
			}
		} catch (e: Exception) {
			logger.error("UserInfo failed: message: " + e.message + ", cause: " + e.cause, e)
			UserInfoResponse(ApiUtils.getErrorCodeFromException(e), e.message)
		}
	}

	suspend fun refreshToken(request: SwissPassRequest, discoveryData: DiscoveryData, token: Token): ApiErrorResponse {
		logger.info("execute refreshToken request")

		// Form body built the same way as the code exchange, with the stored refresh token as the
		// grant. tokenEndpoint must be non-null, which getTokenResponse checks before calling
		// here.
		val body = Uri.Builder()
			.appendQueryParameter("refresh_token", token.refreshToken)
			.appendQueryParameter("grant_type", "refresh_token")
			.appendQueryParameter("client_id", request.settings.clientId)
			.build().query!!.toRequestBody(null)

		return requestRefreshedToken(
			request,
			discoveryData,
			Request.Builder().url(discoveryData.tokenEndpoint!!).post(body).build()
		)
	}

	/**
	 * Same request and validation flow as requestRefreshedToken, except that it sets no
	 * timestampMillis and does not carry over a stored ID token.
	 */
	suspend fun exchangeCodeForToken(request: SwissPassRequest, discoveryData: DiscoveryData, httpRequest: Request): ApiErrorResponse {
		val response = try {
			val call = httpClient.newCall(httpRequest)
			suspendCancellableCoroutine<Response> { continuation ->
				val callback = ResumeOnCallback(call, continuation)
				call.enqueue(callback)
				continuation.invokeOnCancellation(callback)
			}
		} catch (e: Exception) {
			return ApiErrorResponse(ApiUtils.getErrorCodeFromException(e), e.message)
		}

		return try {
			if (response.code == 200) {
				logger.info("Got token response")
				var receivedToken = gson.fromJson(response.body!!.charStream(), Token::class.java)
				if (!ApiUtils.hasScopes(receivedToken.scope!!)) {
					receivedToken = receivedToken.copy(scope = ApiUtils.joinScopes(request.scopes))
				}

				val payload = JWT.parsePayload(receivedToken.idToken)
				val header = JWT.parseHeader(receivedToken.idToken)
				if (payload != null && header != null) {
					if (!JWT.validate(
							payload,
							header,
							request.settings.clientId,
							discoveryData.issuer
						)
					) {
						receivedToken = receivedToken.copy(idToken = null)
					} else {
						logger.info("ID Token validation successful")
					}
				}
				tokenStorage!!.saveToken(receivedToken)
				ApiErrorResponse(
					accessToken = receivedToken.accessToken,
					idToken = receivedToken.idToken,
					scopes = Scopes(ApiUtils.parseScopes(receivedToken.scope!!))
				)
			} else {
				logger.error("Request token failed: {}", response.code)
				val errorMsg = "${response.code} ${response.message}"
				ApiErrorResponse(ApiUtils.getErrorCodeFromResponse(response), errorMsg)
			}
		} catch (e: Exception) {
			ApiErrorResponse(ApiUtils.getErrorCodeFromException(e), e.message)
		} finally {
			response.close()
		}
	}

	suspend fun openSwissPassPage(request: SwissPassRequest, token: Token?): AuthResult {
		// A null page returns the error directly through the elvis operator. Each page maps to one
		// settings URL; for example, a details URL ".../abo" with id "42" gives ".../abo/42".
		val baseLink = request.swissPassPage?.let { page ->
			when (page) {
				SwissPassPage.INFO_SWISSPASS -> request.settings.swissPassInfoUrl
				SwissPassPage.ACCOUNT_MANAGEMENT -> request.settings.accountManagementUrl
				SwissPassPage.CONTACT_FORM -> request.settings.contactFormUrl
				SwissPassPage.INFO_ABOS -> request.settings.abosInfoUrl
				SwissPassPage.INFO_ABO_DETAILS -> "${request.settings.infoAboDetailsUrl}/" + request.infoAboDetailsId
				SwissPassPage.LINK_CARD_MANAGEMENT -> request.settings.linkCardManagementUrl
				SwissPassPage.LOGIN_DATA_MANAGEMENT -> request.settings.loginDataManagementUrl
			}
		} ?: return ErrorResponse(
			20007,
			"Not valid Page"
		)
		// Stops before any network call when the page URL, SSO URL or revocation endpoint is
		// empty.
		if (baseLink.isEmpty() || request.settings.ssoUrl.isEmpty() || request.discoveryData.revocationEndpoint.isEmpty()) {
			return ErrorResponse(
				20007,
				"Not valid url"
			)
		}

		val link = Uri.parse(baseLink)
			.buildUpon()
			.appendQueryParameter("lang", ApiUtils.getDefaultLanguage())
			.appendQueryParameter("param", request.reauthenticateParameters)
			.appendQueryParameter("provider", request.settings.provider)
			.toString()

		if (link.isEmpty()) {
			return ErrorResponse(
				20007,
				"Not valid url"
			)
		}

		// The token and its access token are unwrapped with !!. handleSwissPassPage checks
		// hasAccessToken before calling here.
		val ssoTicket = fetchSsoTicket(token!!.accessToken!!, request.settings.ssoTicketUrl)

		if (ssoTicket.isNullOrEmpty()) {
			return ErrorResponse(
				20007,
				"Failed to fetch SSO Ticket"
			)
		}

		val uri = buildLogoutUri(link, ssoTicket, request.settings)
		return openCustomTab(uri, request)
	}

	/**
	 * Nests two redirects: ssoUrl?sso_ticket=T&Location=<page>, then logoutUrl?Location=<that
	 * whole URL>. The inner URL is percent-encoded as a single parameter value.
	 */
	fun buildLogoutUri(location: String, ssoTicket: String, settings: Settings): Uri {
		val ssoParams = Uri.parse(settings.ssoUrl)
			.buildUpon()
			.appendQueryParameter("sso_ticket", ssoTicket)
			.appendQueryParameter("Location", location)
			.toString()
		return Uri.parse(settings.logoutUrl)
			.buildUpon()
			.appendQueryParameter("Location", ssoParams).build()
	}

	/**
	 * ticket is sent as the bearer token to obtain a fresh SSO ticket. A missing ticket gives
	 * 20007 instead of a URI.
	 */
	suspend fun requestSsoLogout(location: String, ticket: String, settings: Settings): SsoLogoutResponse {
		val ssoTicket = fetchSsoTicket(ticket, settings.ssoTicketUrl)
		if (ssoTicket.isNullOrEmpty()) {
			return SsoLogoutResponse(
				20007,
				"Failed to fetch SSO Ticket"
			)
		}

		val link = buildLogoutUri(location, ssoTicket, settings)
		return SsoLogoutResponse(logoutUri = link)
	}

	/**
	 * Any exception, from building the request or from the call, is logged and turned into null,
	 * so callers only need to check for null or empty.
	 */
	suspend fun fetchSsoTicket(token: String, ssoTicketUrl: String): String? {
		try {
			logger.info("Fetching SSO Ticket")
			val httpRequest = Request.Builder()
				.url(ssoTicketUrl)
				.header("Authorization", "Bearer $token")
				.build()

			val call = httpClient.newCall(httpRequest)
			val response = suspendCancellableCoroutine<Response> { continuation ->
				val callback = ResumeOnCallback(call, continuation)
				call.enqueue(callback)
				continuation.invokeOnCancellation(callback)
			}
			return parseSsoTicket(response)
		} catch (e: Exception) {
			logger.error("Failed to fetch SSO Ticket with exception: ", e)
			return null
		}
	}

	private fun parseSsoTicket(response: Response): String? {
		return try {
			if (response.code == 200) {
				logger.info("Received SSO Ticket Response")
				// Expects a JSON object with a string sso_ticket field. A missing field casts null
				// to String, which throws; the catch below turns that into null.
				val responseMap: Map<*, *> = gson.fromJson(response.body!!.charStream(), Map::class.java)
				responseMap["sso_ticket"] as String

			} else {
				logger.error("Failed to fetch SSO Ticket with statusCode=" + response.code)
				null
			}
		} catch (e: Exception) {
			logger.error("Failed to fetch SSO Ticket with exception: ", e)
			null
		} finally {
			response.close()
		}
	}

	fun hasAccessToken(token: Token?): Boolean {
		var result = false
		// True only for a non-null, non-empty access token.
		if (token?.accessToken != null && token.accessToken!!.isNotEmpty()) {
			result = true
			logger.info("hasAccessToken true")
		} else {
			logger.error("hasAccessToken false")
		}
		return result
	}

	fun isAccessTokenValid(token: Token?): Boolean {
		// Example: timestampMillis 1,000,000 and expiresInSeconds 3,600 give 1,000,000 + 3,600,000
		// − 30,000 = 4,570,000. The token is valid while the clock reads below that. A missing
		// timestamp or lifetime counts as invalid.
		if (hasAccessToken(token) && token!!.expiresInSeconds != null && token.timestampMillis != null) {
			// Treat the token as expired 30 seconds early to be on the safe side
			val expiryTime = (token.timestampMillis!! + token.expiresInSeconds!! * 1000) - 30000
			if (System.currentTimeMillis() < expiryTime) {
				logger.info("isAccessTokenValid true")
				return true
			}
		}
		logger.info("isAccessTokenValid false")
		return false
	}

	suspend fun handleSwissPassPage(request: SwissPassRequest): AuthResult {
		logger.info("SwissPass page")
		val token = getStoredToken()
		// A missing token gives 30001 and an expired token gives 30002. Only a valid token reaches
		// openSwissPassPage, which relies on that check.
		return if (!hasAccessToken(token)) {
			ApiErrorResponse(
				30001,
				"no token"
			)
		} else if (!isAccessTokenValid(token)) {
			ApiErrorResponse(
				30002,
				"Invalid token"
			)
		} else {
			openSwissPassPage(request, token)
		}
	}

	suspend fun getTokenResponse(request: SwissPassRequest): ApiErrorResponse {
		// Reading, refreshing and saving all happen inside the lock, so a second caller waits and
		// then reads the token the first caller saved.
		return tokenMutex.withLock {
			val token = getStoredToken()
			return@withLock if (token == null) {
				ApiErrorResponse(
					30001,
					"no token"
				)
			} else {
				val forceToRequestNewToken = request.forcedReauth
				val discoveryData = request.discoveryData
				// forcedReauth forces a refresh even when the token is still valid. Without a
				// refresh token the result is 30002. An unparsable token endpoint gives 20007
				// before any request is sent.
				if (forceToRequestNewToken || !isAccessTokenValid(token)) {
					val hasRefreshToken = !token.refreshToken.isNullOrEmpty()
					if (hasRefreshToken) {
						logger.info("hasRefreshToken true")
					} else {
						logger.error("hasRefreshToken false")
					}
					if (hasRefreshToken) {
						val url = discoveryData.tokenEndpoint?.toHttpUrlOrNull()
						if (url == null) {
							ApiErrorResponse(
								20007,
								"Invalid url"
							)
						} else {
							refreshToken(request, discoveryData, token)
						}
					} else {
						ApiErrorResponse(
							30002,
							"Invalid token"
						)
					}
				} else {
					logger.info("convert to token response")
					// A valid stored token is returned without any network call. Its scope must be
					// non-null, or the !! throws.
					ApiErrorResponse(
						accessToken = token.accessToken,
						idToken = token.idToken,
						scopes = Scopes(ApiUtils.parseScopes(token.scope!!))
					)
				}
			}

		}
	}

	suspend fun fetchDiscoveryData(settings: Settings): DiscoveryDataResult {
		val response = getDiscoveryDataResponse(settings)
		// Missing data becomes error 40009, with the response message or an empty string.
		return response.discoveryData?.let { DiscoveryDataResult(data = it) }
			?: DiscoveryDataResult(40009, response.message ?: "", "")
	}

	suspend fun getDiscoveryDataResponse(settings: Settings): DiscoveryResultResponse {
		logger.info("Getting discovery data on Thread " + Thread.currentThread().name)
		return discoveryMutex.withLock {
			// WrappedException passes its message through, and MessageException is replaced by a
			// fixed text. Other exceptions propagate to the caller after the finally block logs.
			return@withLock try {
				val discoveryData = discoveryRepository.getData(settings, false)
				DiscoveryResultResponse(
					discoveryData = discoveryData
				)
			} catch (ex: WrappedException) {
				DiscoveryResultResponse(
					message = ex.message
				)
			} catch (ex: MessageException) {
				DiscoveryResultResponse(
					message = "Configuration validation failed"
				)
			} finally {
				logger.info("Received discovery data on Thread " + Thread.currentThread().name)
			}
		}
	}
}

/**
 * Serves as both the OkHttp callback and the cancellation handler, so one object links the call
 * and the coroutine in both directions.
 */
private class ResumeOnCallback(
	private val call: Call,
	private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {

	private val logger = LoggerFactory.getLogger(ResumeOnCallback::class.java)

	override fun onResponse(call: Call, response: Response) {
		continuation.resume(response)
	}

	override fun onFailure(call: Call, e: IOException) {
		// Cancelling the call makes OkHttp report a failure. The coroutine has already ended with
		// cancellation by then, so it is not resumed again.
		if (continuation.isCancelled) {
			return
		}
		logger.error("onFailure: {}", e.localizedMessage)
		continuation.resumeWithException(e)
	}

	// Cancels the HTTP call when the waiting coroutine is cancelled
	override fun invoke(cause: Throwable?) {
		call.cancel()
	}
}
