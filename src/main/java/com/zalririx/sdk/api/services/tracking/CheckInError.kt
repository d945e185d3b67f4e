package com.zalririx.sdk.api.services.tracking

/** Why a check-in was refused, mapped from the server's error code. */
sealed class CheckInError {
    class Network(val throwable: Throwable) : CheckInError()

    class Insolvent(val reason: Reason?) : CheckInError() {
        sealed class Reason
        object InvalidPaymentMethodForSelectedRegion : Reason()
        object UnsettledTransactions : Reason()
        class Other(val reason: String) : Reason()
    }

    /** The user must first give the listed details; null when the server names none. */
    class UserInfoRequired(val fields: List<Field>?) : CheckInError() {
        sealed class Field
        object DateOfBirth : Field()
        object Name : Field()
        class Other(val field: String) : Field()
    }

    object UserAgeMismatch : CheckInError()

    object UserHasFullPass : CheckInError()

    object UserBlocked : CheckInError()

    object InvalidState : CheckInError()

    class Unknown(
        val status: Int,
        val code: Int,
        val message: String?,
        val data: String?,
        val throwable: Throwable?,
    ) : CheckInError()
}
