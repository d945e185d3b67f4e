/*
 * Registers a phone number. onCreate binds the layout to CicoPhoneVerificationViewModel, sets up
 * the input layout through j_2 and shows any non-empty error message in a dialog. Tapping register
 * first checks a rate limit kept in a stored comma-separated list of registration times in epoch
 * milliseconds. If the limit allows it, RegisterPhoneCheckCoroutine runs in lifecycleScope behind
 * a loading dialog.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import app.databinding.CicoInputBinding
import kotlinx.coroutines.launch
import me.ibrahimsn.lib.j_2
import app.offer.OfferUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterPhoneNumberActivity : BaseActivity2() {
    override fun getScreenTitle() = resources.getString(R.string.title_add_phone)

    /**
     * This field holds the Lazy itself, so the view model is created on the first .value access,
     * which happens in onCreate.
     */
    internal val viewModel = viewModel<CicoPhoneVerificationViewModel>()

    /**
     * Stores epoch-millisecond timestamps separated by commas and is null until the first
     * registration; entries are only ever appended here, never removed.
     */
    private var lastRegistrations: String? by PreferenceDelegate(
        "last phone number registrations",
        null
    )

    @OnClick
    fun onClickRegisterButton() {
        val registrations = lastRegistrations
        if (registrations != null) {
            // Counts the entries younger than 15 * 60 * 1_000 = 900000 ms. For example, stored
            // times 20, 10, 5 and 1 minutes ago give 3, so the attempt passes. A non-numeric entry
            // makes toLong throw NumberFormatException.
            val count = registrations.split(",").map { it.toLong() }.count {
                (System.currentTimeMillis() - it) < 15 * 60 * 1_000
            }

            // More than three registrations within the last 15 minutes are blocked
            if (count > 3) {
                // A blocked attempt is not recorded, so repeated taps while blocked do not extend
                // the block.
                OfferUtils.showMessageDialogWithResource(this, R.string.phone_block_dialog)
                return
            } else {
                // The += reads the stored string, appends the current time and writes it back, so
                // this attempt counts in the next check.
                lastRegistrations += ",${System.currentTimeMillis()}"
            }
        } else {
            lastRegistrations = "${System.currentTimeMillis()}"
        }
        // The check runs in lifecycleScope and is cancelled if the activity is destroyed; its Job
        // is passed to showLoadingDialog.
        showLoadingDialog(lifecycleScope.launch {
            RegisterPhoneCheckCoroutine().invoke(this@RegisterPhoneNumberActivity)
        }, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: CicoInputBinding = DataBindingUtil.inflate(layoutInflater, R.layout.register_phone_number,
            null, false)
        binding.viewModel = viewModel.value
        setContentBinding(binding)
        // The input layout is set up only when the binding exposes one, and its start icon gets a
        // content description for accessibility services.
        j_2(this).apply {
            binding.inputLayout?.let { inputLayout ->
                d(inputLayout)
                e(this@RegisterPhoneNumberActivity)
                inputLayout.setStartIconContentDescription(
                    this@RegisterPhoneNumberActivity.getString(R.string.action_select_country_code_description)
                )
            }
        }
        // A failed validation's message is shown in a dialog
        viewModel.value.errorMessage.observe(this) { message -> if (message.isNotEmpty()) showErrorDialog(message) }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterPhoneNumberActivity::class.java))
        }
    }
}
