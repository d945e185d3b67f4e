/*
 * Gives sdkerror.SdkError a second name; both refer to one type.
 */
package failures

typealias ModuleError = sdkerror.SdkError
