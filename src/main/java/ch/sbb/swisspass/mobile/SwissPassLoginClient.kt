/*
 * Gives apps the SwissPass login operations and forwards each one to the shared
 * SwissPassAuthManager instance. Each constructor initialises that manager with Settings; the
 * internal one also saves them as JSON in private shared preferences, and the public one reads
 * them back from there. Most listener variants launch a coroutine on Dispatchers.IO in the scope
 * from context.lifecycle and pass the suspend result to the listener. requestLogin also keeps the
 * stored user id in TokenManager's storage up to date and broadcasts a deactivation when a
 * different user logs in, while getUser reads user fields from the stored id token without a
 * network call.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.coroutineScope
import com.google.gson.Gson
import extensions.lifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class SwissPassLoginClient : SwissPassClient {

  /**
   * Used to read and write preferences, to launch coroutines and to send the deactivation
   * broadcast.
   */
  private val context: Context
  override val environment: Environment

  /** A SwissPassLoginClient instance with a given environment. */
  @kotlin.jvm.Throws(InstantiationException::class)
  constructor(context: Context, environment: Environment) {
    // Needs settings saved earlier by the internal constructor; if none are stored, Gson gets a
    // null string and returns null, and settings!! then throws a NullPointerException.
    val preferences = context.getSharedPreferences("swiss-pass-settings-prefs", Context.MODE_PRIVATE)
    val loginSettingsJson = preferences.getString("swiss-pass-login-settings-json", null)
    val settings = Gson().fromJson(loginSettingsJson, Settings::class.java)
    this.context = context
    this.environment = environment
    SwissPassAuthManager.instance.init(context, settings!!)
  }

  internal constructor(context: Context, settings: Settings) {
    this.context = context
    environment = settings.environment
    val preferences = context.getSharedPreferences("swiss-pass-settings-prefs", Context.MODE_PRIVATE)
    // apply() writes to disk asynchronously, while the manager is initialised at once from the
    // settings object in memory.
    preferences.edit().putString("swiss-pass-login-settings-json", Gson().toJson(settings)).apply()
    SwissPassAuthManager.instance.init(context, settings)
  }

  companion object {
    /** A WeakReference Instance of SwissPassLoginClient. */
    @JvmField
    var swissPassLoginClient: WeakReference<SwissPassLoginClient?>? = null

    /** Logger */
    private val LOGGER = LoggerFactory.getLogger(SwissPassLoginClient::class.java)

    /** Returns the current SwissPassLoginClient instance. */
    @JvmStatic
    fun getInstance(): SwissPassLoginClient {
      // Throws IllegalStateException when no reference has been set or the referenced client has
      // been garbage-collected.
      return checkNotNull(swissPassLoginClient?.get())
    }
  }

  /**
   * Opens SwissPass in a Custom Tab.
   *
   * @param page identifies the requested swisspass page to open
   */
  fun openSwissPass(page: SwissPassPage, listener: LoginListener) {
    // The listener is called on an IO worker thread, not the main thread, once the suspend call
    // returns.
    context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
      // Passes this client's clientID as the id for the page.
      listener.onResult(openSwissPass(page, clientID))
    }
  }

  fun requestAuthentication(
      reauthenticationMethod: LockScreenType,
      infoText: String,
      listener: LoginListener
  ) {
    context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
      listener.onResult(requestAuthentication(reauthenticationMethod, infoText))
    }
  }

  /**
   * login into SwissPass Account.
   *
   * @param scope a SwissPass scope that should be valid
   */
  fun requestLogin(scope: ScopeSet, listener: LoginListener) {
    context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
      listener.onResult(requestLogin(scope))
    }
  }

  /**
   * Always returns the manager's login result unchanged; stored user ids are updated only when its
   * errorCode is 0.
   */
  suspend fun requestLogin(scope: ScopeSet): Response {
    // a pending new user id takes precedence over the stored user id
    val oldUserId =
        TokenManager.tokenStorage?.let { storage ->
          synchronized(storage) {
            // Both reads run under the storage's monitor, the same lock the writes below hold;
            // oldUserId is null when tokenStorage is null or neither key is set.
            val userId = storage.preferences.getString(storage.userIdKey, null)
            storage.preferences.getString(storage.newUserIdKey, userId)
          }
        }
    val loginResult = SwissPassAuthManager.instance.login(scope)

    // On failure the pending new user id stays in place, so the next attempt still compares
    // against it.
    if (loginResult.errorCode == 0) {
      // A successful login uses up the pending id.
      TokenManager.tokenStorage?.let { storage ->
        synchronized(storage) { storage.preferences.edit().remove(storage.newUserIdKey).apply() }
      }
      // deactivate old user
      if (oldUserId != loginResult.userId) {
        LOGGER.info("New user logged in, deactivate the old user from the device")
        // A null oldUserId also differs from any non-null userId, so a first login with no stored
        // id sends the broadcast too. Example: stored A, no pending id, login returns B, so the
        // broadcast goes out and B is stored.
        val deactivateIntent =
            Intent(context, SwisspassMobileBroadcastReceiver::class.java).apply {
              action = SwisspassMobileBroadcastReceiver.ACTION_DEACTIVATE
              putExtra(SwisspassMobileBroadcastReceiver.EXTRA_CLIENT_ID, clientID)
            }
        context.sendBroadcast(deactivateIntent)
      }
      // Stored after the broadcast, so this is the id the next login compares against.
      val newUserId = loginResult.userId
      TokenManager.tokenStorage?.let { storage ->
        synchronized(storage) {
          storage.preferences.edit().putString(storage.userIdKey, newUserId).apply()
        }
      }
      return loginResult
    }
    return loginResult
  }

  /** Initiates the logout flow */
  fun requestLogout(listener: LoginListener) {
    context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
      listener.onResult(requestLogout())
    }
  }

  /** Initiates the registration flow */
  fun requestRegistration(listener: LoginListener) {
    context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
      // Hands the listener to fetchUserInfoCoroutine; nothing in this method calls it directly.
      fetchUserInfoCoroutine(listener)
    }
  }

  /**
   * renew Access Token.
   *
   * @param forceRefresh forces the refresh token
   */
  fun requestToken(forceRefresh: Boolean, listener: LoginListener) {
    context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
      // Passes forceRefresh through, whereas the suspend requestToken() below always passes false.
      refreshDataCoroutine(listener, forceRefresh)
    }
  }

  /** get the error result and userInfo. */
  fun requestUserInfo(listener: LoginListener) {
    context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
      // The qualified this makes the client the receiver inside the coroutine block.
      this@SwissPassLoginClient.requestUserInfoCoroutine(listener)
    }
  }

  override suspend fun openSwissPass(page: SwissPassPage, id: String?): ErrorResult {
    return SwissPassAuthManager.instance.openSwissPassPage(page, id)
  }

  override suspend fun requestToken(): Response {
    // false asks for the access token without forcing a refresh.
    return SwissPassAuthManager.instance.fetchAccessToken(false)
  }

  /** getClientId. */
  override val clientID: String
    get() {
      // Read from SwissPassAuthManager.settings, not from a field of this client.
      return SwissPassAuthManager.settings.clientId
    }

  suspend fun requestAuthentication(
      reauthenticationMethod: LockScreenType,
      infoText: String
  ): ErrorResult {
    return SwissPassAuthManager.instance.reauthenticate(reauthenticationMethod, infoText)
  }

  suspend fun requestLogout(): ErrorResult {
    return SwissPassAuthManager.instance.logout()
  }

  suspend fun requestUserInfo(): GetUserInfoResult {
    return SwissPassAuthManager.instance.getUserInfo()
  }

  suspend fun requestRegistration(): ErrorResult {
    return SwissPassAuthManager.instance.register()
  }

  /**
   * Fetches user information that is inside of id token. This method doesn't perform network call.
   *
   * @return the user information.
   */
  fun getUser(): User? {
    // Only the id token is needed, so the copy blanks the access and refresh tokens before
    // parsing.
    val converted: Token? = TokenManager.getToken()?.copy(accessToken = "", refreshToken = "")

    return converted?.idToken?.let {
      // The inner return leaves getUser directly; the result is null when there is no token, no id
      // token, or parsePayload returns null.
      return JWT.parsePayload(it)?.let { jwt ->
        val user =
            User(
                jwt.givenname,
                jwt.sn,
                jwt.authenEmail,
                jwt.birthdate,
                jwt.sub,
                jwt.identityAssuranceLevel)
        user
      }
    }
  }

  /**
   * Checks if the Android KeyStore is available.
   *
   * @return true if KeyStore is available otherwise false
   */
  fun isKeyStoreAvailable(): Boolean {
    TokenManager.logger.info("isKeyStoreAvailable()")
    // Throws NullPointerException if TokenManager.tokenStorage has not been set.
    return TokenManager.tokenStorage!!.isInitialized()
  }

  suspend fun requestSSOLink(uri: Uri): ErrorResult {
    // Opens the given SSO URI through the manager and returns its error result.
    return SwissPassAuthManager.instance.openSsoUrl(uri)
  }
}
