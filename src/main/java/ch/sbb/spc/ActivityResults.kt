package ch.sbb.spc

import android.os.Parcelable

/** Extra under which an activity of the login flow returns its result. */
const val RESULT_DATA_KEY = "result"

/** The payload a custom tab result carries back. */
interface IncomingCallPayload : Parcelable

/** Re-authorization ended with any result other than RESULT_OK. */
class AuthorizationFailed : Exception()
