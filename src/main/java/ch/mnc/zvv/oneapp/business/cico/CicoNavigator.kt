/*
 * Two helpers open the onboarding and phone number registration activities from any Context, each
 * with an empty extras bundle.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

fun startOnboardingActivity(context: Context) {
    val intent = Intent(context, OnboardingCicoActivity::class.java)
    intent.putExtras(bundleOf())
    context.startActivity(intent)
}

fun startRegisterPhoneActivity(context: Context) {
    val intent = Intent(context, RegisterPhoneNumberActivity::class.java)
    intent.putExtras(bundleOf())
    context.startActivity(intent)
}
