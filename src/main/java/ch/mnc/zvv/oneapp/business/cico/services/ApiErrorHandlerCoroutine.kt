package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.api.ApiError
import com.zalririx.sdk.api.Session
import app.context.AppUtils

/**
 * Always returns false after reporting the failure on the session.
 */
class ApiErrorHandlerCoroutine(private val phoneNumber: String?, private val subject: String?, private val manager: ZalririxManager, private val session: Session) : suspend (ApiError) -> Boolean {
override suspend fun invoke(result: ApiError): Boolean { with(manager) {

    // any API error is reported to the user with the same message
    val errorMsg = AppUtils.getAppContext().getString(2131952157)
    handleFailure(session, errorMsg)
    return false
}
}
}
