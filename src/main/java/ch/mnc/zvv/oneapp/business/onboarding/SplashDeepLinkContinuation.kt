package ch.mnc.zvv.oneapp.business.onboarding

/** Goes on with the deep link once a screen the deep link needed (login, PIN) returns. */
class SplashDeepLinkContinuation(private val activity: SplashActivity) {
    suspend operator fun invoke() = activity.dispatchDeepLink()
}
