// Stand-in for the live-chat SDK's error value (no registry serves the SDK).
package sdkerror

import model.ErrorType

data class SdkError(val errorType: ErrorType, val message: String?)
