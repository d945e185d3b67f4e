package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.api.ApiError
import com.zalririx.sdk.api.Session
import app.context.AppUtils

/**
 * Always returns false after reporting the failure on the session.
 */
fun ZalririxManager.apiErrorHandler(phoneNumber: String?, subject: String?, session: Session, result: ApiError): Boolean {

    // any API error is reported to the user with the same message
    val errorMsg = AppUtils.getAppContext().getString(2131952157)
    handleFailure(session, errorMsg)
    return false
}
