/*
 * Shows the contact and help screen, with its layout bound to InteractionCenterViewModel. Its
 * click handlers offer dial, email, live chat and feedback actions. The binding and both observers
 * in onCreate share the same lazily created view model. The dial and email handlers hand an
 * implicit intent to the system: a missing app leads to a message dialog, and any other failure is
 * only logged.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.livechat.LiveChatLauncher
import app.databinding.OnboardingBinding
import butterknife.OnClick
import dialogs.showMessageDialog
import timber.log.Timber

class InteractionCenterActivity : BaseActivity2() {

    override fun toolbarTitle() = getString(R.string.introductory_center_title)
    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so this property is meant to be read only
     * from the main thread.
     */
    val viewModel: InteractionCenterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[InteractionCenterViewModel::class.java]
    }

    companion object {
        const val NO_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<OnboardingBinding>(layoutInflater, R.layout.interaction_center, null, false).apply {
            this.viewModel = this@InteractionCenterActivity.viewModel
        }
        setContentBinding(binding)
        // Two observers react to every groups update. The first makes the binding re-evaluate all
        // its expressions, and the second passes the new value to a new InteractionCenterCallback.
        this.viewModel.groups.observe(this) { binding.invalidateAll() }
        this.viewModel.groups.observe(this) { InteractionCenterCallback(this, 0)(it) }
    }

    @OnClick
    fun onClickLiveChatToken() {
        LiveChatLauncher.start(this, askForPin = true)
    }

    @OnClick
    fun onClickIntroductoryPhone() {
        try {
            startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.introductory_contact_phone_value)))
            )
        } catch (e: ActivityNotFoundException) {
            showMessageDialog("There is no possibility to dial a phone number.")
        } catch (e: Exception) {
            Timber.d(CommonUtils.formatError("woops, fail to dial phone number: ", e))
        }
    }

    @OnClick
    fun onClickIntroductoryEmail() {
        try {
            startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.introductory_contact_email_value)))
            )
        } catch (e: ActivityNotFoundException) {
            showMessageDialog("There is no email client installed.")
        } catch (e: Exception) {
            Timber.d(CommonUtils.formatError("woops, fail to open email app: ", e))
        }
    }

    @OnClick
    fun onClickIntroductoryLiveChat() {
        // Live chat opens only when the conversation check has produced false. A true or still
        // unset value leaves the tap without effect.
        when (viewModel.ralderelConversationCheck.value) {
            false -> LiveChatLauncher.start(this)
            null -> Unit
            true -> Unit
        }
    }

    @OnClick
    fun onClickFeedback() {
        val intent = Intent(this, InteractionCenterFeedbackActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }
}
