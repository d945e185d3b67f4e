/*
 * Handles two callback kinds from the interaction center. Kind 0 receives the loaded group list
 * and renders it into the binding's compose view, and any other kind receives one chosen group and
 * opens it. A link ending in pdf goes to a chooser for an external viewer, another non-empty link
 * opens WebViewActivity, and no link opens InteractionCenterGroupActivity with the group in its
 * extras.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.models.Settings
import app.databinding.OnboardingBinding

class InteractionCenterCallback(val activity: InteractionCenterActivity, val kind: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // The cast assumes kind 0 is always handed a list of group view models; any other type
            // throws ClassCastException.
            0 -> (it as List<InteractionGroupViewModel>).run {
                val b = activity
                (b.binding as OnboardingBinding?)?.composeView?.let { view ->
                    val content = InteractionGroupListContent(groups = this, activity = b)
                    view.setContent {
                        content.content()
                    }
                }
            }
            else -> (it as Settings.InteractionCenterGroup).run {
                val group = this
                val b = activity
                b.viewModel

                // PDF links are handed to an external viewer
                val link = group.link
                // The test looks only at the last three characters, without a dot, and ignores
                // case. The return keeps the web view branch from also running for the same link.
                if (link != null && link.endsWith("pdf", ignoreCase = true)) {
                    Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(
                            Uri.parse(group.link),
                            "application/pdf"
                        )
                        // The read grant lets the chosen viewer open the URI, and NEW_TASK starts
                        // it in its own task.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.let { intent ->
                        b.startActivity(Intent.createChooser(intent, ""))
                    }
                    return
                }

                if (!group.link.isNullOrEmpty()) {
                    WebViewActivity.openWebView(b, group.name, group.link)
                } else {
                    Intent(b, InteractionCenterGroupActivity::class.java).also { intent ->
                        intent.putExtras(
                            bundleOf("INTERACTION_GROUP" to group)
                        )
                    }
                        .let { intent -> b.startActivity(intent) }
                }
            }
        }
    }
}
