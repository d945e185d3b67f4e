// Stand-in for the check-in SDK's ApiException (package com.zalririx.sdk.api.domains.exceptions),
// which no registry serves: only the members the app's code reads.
package com.zalririx.sdk.api.domains.exceptions

/** A failed call to the SDK's backend, with the HTTP status [code]. */
open class ApiException(message: String?, val code: Int, cause: Throwable? = null) : Exception(message, cause)
