// Stand-in for the check-in SDK's User service (package com.zalririx.sdk.api.services), which no
// registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import java.io.IOException

/** The user's account: details and passes. Each call answers once through its dispatcher. */
interface User {

    fun getUserDetails(dispatcher: GetUserDetailsDispatcher)

    fun updateUserDetails(update: UserDetails.Update, dispatcher: SetUserDetailsDispatcher)

    fun getPasses(page: Page, dispatcher: GetPassesDispatcher)

    fun createPass(pass: Pass, dispatcher: CreatePassDispatcher)

    fun deletePass(passId: String, dispatcher: DeletePassDispatcher)

    fun updatePushNotificationToken(token: PushToken, dispatcher: DispatcherWithAuthedApiCall<Unit>)

    /** The outcomes every call can have. */
    interface Dispatcher<T> {
        fun onResult(t: T)
        fun onNetworkError(e: IOException)
        fun onAuthError()
        fun onServerError()
        fun onUnknownError(e: Exception)
    }

    interface GetUserDetailsDispatcher : Dispatcher<UserDetails> {
        fun onNotFound()
    }

    interface SetUserDetailsDispatcher : Dispatcher<UserDetails> {
        fun onNotFound()
        fun onFirstOrLastNameMissing()
    }

    interface GetPassesDispatcher : Dispatcher<PagedContainer<Pass>> {
        fun onNotFound()
    }

    interface CreatePassDispatcher : Dispatcher<Pass> {
        fun onNotFound()
        fun onAlreadyExists()
        fun onPassActiveOnAnotherDevice()
        fun onPassCannotBeCreated()
        fun onZoneNotFound()
        fun onPersonalDataNotMatchingCardData()
    }

    interface DeletePassDispatcher : Dispatcher<Unit> {
        fun onNotFound()
    }
}
