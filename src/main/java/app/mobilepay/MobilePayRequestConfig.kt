/*
 * Carries the app callback URL handed to the payment processor when a MobilePay payment starts.
 */
package app.mobilepay

data class MobilePayRequestConfig(
    val appCallbackUrl: String
)
