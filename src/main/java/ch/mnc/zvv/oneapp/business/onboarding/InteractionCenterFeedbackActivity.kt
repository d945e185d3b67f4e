/*
 * Shows the feedback form, bound to InteractionCenterFeedbackViewModel, and sends it from the send
 * button. onCreate sets the content binding, then replaces the title text with a BB-tag-parsed
 * string. onSend starts submitFeedback in the lifecycle scope and registers that job with
 * trackJob.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.InteractionFeedbackBinding
import butterknife.OnClick
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import bbcode.parseBbTagsDefault

class InteractionCenterFeedbackActivity : BaseActivity2() {

    companion object {
        const val NO_CODE = 0
    }

    override fun toolbarTitle() = getString(R.string.introductory_center_feedback_title)
    val viewModel: InteractionCenterFeedbackViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[InteractionCenterFeedbackViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<InteractionFeedbackBinding>(layoutInflater, R.layout.interaction_feedback, null,
            false).apply { viewModel = this@InteractionCenterFeedbackActivity.viewModel }
        setContentBinding(binding)
        (this.binding as InteractionFeedbackBinding?)?.titleText?.let {
            val titleStr = getString(R.string.introductory_center_feedback_title_description_ridge)
            it.text = parseBbTagsDefault(titleStr, this)
        }
    }

    /** Sends the feedback, then thanks the user; confirming closes the screen. */
    suspend fun submitFeedback() = coroutineScope { FeedbackSubmitCoroutine(this@InteractionCenterFeedbackActivity)(this) }

    @OnClick
    fun onSend() {
        trackJob(lifecycleScope.launch { submitFeedback() }, null)
    }
}
