/*
 * A WorkManager worker that refreshes the SecurityElement in the background. Its settings and
 * force flag are read from the work input data in init; doWork then runs prepareResult. That
 * method makes sure SwissPassMobileManager is initialized, requests a token only when forced or
 * when the manager reports that an update is needed, and turns any nonzero error code into a
 * failure result.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SwissPassMobileUpdater(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    var workerResult: Result = Result.failure()
    private var settings: SwissPassMobileSettings? = null
    private val forceUpdate: Boolean

    init {
        // load json
        val taskData: Data = workerParams.inputData
        // A missing or empty value leaves settings null, and prepareResult then fails at once
        // without contacting anything.
        val settingsJson: String? = taskData.getString(SETTINGS_JSON)
        if(settingsJson != null && settingsJson.isNotEmpty()) {
            settings = Gson().fromJson(settingsJson, SwissPassMobileSettings::class.java)
        }
        // Defaults to false, so without the flag the refresh runs only when the manager says it is
        // needed.
        forceUpdate = taskData.getBoolean(FORCE_UPDATE, false)
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            prepareResult()
        }
    }

    /**
     * Refreshes the SecurityElement with a new token when the update is forced or needed.
     */
    suspend fun prepareResult(): Result {
        LOGGER.info("updater: start")
        if (settings == null) {
            LOGGER.error("updater: Settings null")
            return Result.failure()
        }
        // The manager is initialized only if it has no settings yet, so one already set up in this
        // process keeps its own settings.
        if (SwissPassMobileManager.settings == null) {
            SwissPassMobileManager.init(context, settings!!, SwissPassLoginClientAccessor.instance)
        }

        return if (forceUpdate || SwissPassMobileManager.instance.isSecurityElementUpdateNeeded()) {
            val tokenResponse = SwissPassLoginClientAccessor.instance.requestToken()
            // Any nonzero code ends the work before the SecurityElement is touched; a zero code is
            // taken to mean the token is present.
            if (tokenResponse.errorCode != 0) {
                return Result.failure()
            }
            val result =
                SwissPassMobileManager.instance.refreshSecurityElement(settings!!, tokenResponse.token!!)
            if (result.errorCode == 0) Result.success() else Result.failure()
        } else {
            LOGGER.info("updater: SecurityElement update is not needed")
            Result.success()
        }
    }

    companion object {
        internal val LOGGER: Logger = LoggerFactory.getLogger(SwissPassMobileUpdater::class.java)

        /**
         * Input data keys: the settings must be given as the Gson JSON of SwissPassMobileSettings.
         */
        const val SETTINGS_JSON = "settings_json"
        const val FORCE_UPDATE = "force_update"
    }
}
