/*
 * Entry point for the OAuth redirect deep link. It forwards the incoming URI as a string to
 * CustomTabActivity with ACTION_REDIRECT, then finishes without showing anything.
 */
package ch.sbb.swisspass.mobile

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OAuthActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LOG.info("Deeplink intent received")
    val intent: Intent = Intent(this, CustomTabActivity::class.java)
    intent.setAction(CustomTabActivity.ACTION_REDIRECT)
    intent.putExtra(CustomTabActivity.EXTRA_URL_KEY, getIntent().getDataString())
    // NEW_TASK is required because the application context starts this activity. CLEAR_TOP
    // together with SINGLE_TOP delivers the intent to an existing CustomTabActivity instead of
    // creating another.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    applicationContext.startActivity(intent)
    finish()
  }

  companion object {
    val LOG: Logger = LoggerFactory.getLogger(OAuthActivity::class.java)
  }
}
