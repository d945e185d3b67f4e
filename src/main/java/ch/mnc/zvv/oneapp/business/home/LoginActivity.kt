/*
 * Offers three ways in: a SwissPass login, entering a SwissPass by hand, or going on without one
 * by creating the main traveller. The companion helpers all start the screen through an
 * ActivityResultLauncher, so the caller receives its result.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.databinding.ButtonBindingBase
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import kotlinx.coroutines.launch
import bbcode.parseBbTagsDefault

open class LoginActivity : BaseActivity2() {

    companion object {
        fun launch(launcher: ActivityResultLauncher<in Intent>, activity: Activity) {
            launcher.launch(Intent(activity, LoginActivity::class.java))
        }

        /**
         * Same as launch.
         */
        fun startForResult(launcher: ActivityResultLauncher<in Intent>, activity: Activity) = launch(launcher, activity)

        /** Asks for a login (fingerprint when set up) before a deep link goes on. */
        fun requestFingerprintAuth(launcher: ActivityResultLauncher<in Intent>, activity: Activity) = launch(launcher, activity)
    }

    val onboardingSource = "onboarding"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before the text is written through it. The bb tags in the string are
        // parsed into styled text.
        setContentBinding(ButtonBindingBase.inflate(layoutInflater))
        (binding as ButtonBindingBase?)?.nextButtonTextTop?.text =
            getString(R.string.swisspass_add_manually).parseBbTagsDefault(this)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.login_title)
    }

    @OnClick
    fun onClickLogin() {
        // Runs in the activity's lifecycle scope, so it is cancelled with the activity.
        lifecycleScope.launch { loginWithSwissPass() }
    }

    @OnClick
    fun onClickManual() {
        // Marks the entry as outside onboarding, with no fellow traveller, for the main user.
        val params = bundleOf(
            "onboarding" to false,
            "fellow_traveller" to null,
            "is_main_user" to true,
        )
        val intent = Intent(this, AddSwissPassManuallyActivity::class.java).putExtras(params)
        startActivity(intent)
        // Finishing removes this screen from the back stack.
        finish()
    }

    @OnClick
    open fun onClickNothing() {
        val intent = Intent(this, EditTravellerActivity::class.java)
        // A null traveller with the main flag opens the editor for a new main traveller.
        intent.putExtra("traveller", null as Parcelable?)
        intent.putExtra("main traveller", true)
        startActivityForResult(intent, 0)
        finish()
    }
}
