package ch.sbb.swisspass.mobile

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object UpdateNowScheduler {
    private val logger: Logger = LoggerFactory.getLogger(UpdateNowScheduler::class.java)
    /**
     * This tag differs from the daily job's tag, so cancelling the daily work leaves these one-off
     * jobs alone.
     */
    private const val updateNowJobTag = "swisspass_update_now_job"

    /** Perform update now job scheduling if (and only if) the security element is expired
     *
     * @return true if the security element is expired (and the job is scheduled), false if
     * the update does not apply
     */
    fun needsUpdate(
        context: Context,
        settings: SwissPassMobileSettings,
        securityElement: SwissPassMobileSecurityElement?,
        forceUpdate: Boolean
    ): Boolean {
        // start update now if element is expired
        val isExpired = SwissPassMobileManager.isSecurityElementExpired(securityElement)
        if (isExpired) {
            logger.info("start update now")

            // create json inline out of settings
            val json = Gson().toJson(settings)
            // forceUpdate is passed on as given, while the daily job always sets it to true.
            val data = workDataOf("force_update" to forceUpdate, "settings_json" to json)

            // start one off job
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Plain enqueue rather than unique work, so each call with an expired element adds
            // another one-off job. Each job runs once the network is connected.
            val updateRequest = OneTimeWorkRequestBuilder<SwissPassMobileUpdater>()
                .setInputData(data)
                .setConstraints(constraints)
                .addTag(updateNowJobTag)
                .build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(updateRequest)
        }
        return isExpired
    }
}
