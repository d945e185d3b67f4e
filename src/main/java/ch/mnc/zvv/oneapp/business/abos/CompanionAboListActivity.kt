/*
 * Shows the companion abo screen as a Compose view inside the base activity's layout. After the
 * generic binding is installed, its compose view renders a themed menu whose only entry opens the
 * abo shop in a services web view. A centred title sits above that menu. The screen title comes
 * from getTitleText.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.databinding.ActivityGenericComposeViewBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.compose.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Builds its UI in onCreate entirely through Compose on the inflated generic view.
 */
class CompanionAboListActivity : BaseActivity2() {

    /**
     * Resolved through Koin's viewModel delegate, which creates or reuses the model lazily on
     * first access.
     */
    val viewModel: AboViewModel by viewModel()

    /**
     * Supplies the screen title text for the base activity.
     */
    override fun getTitleText(): String {
        return getString(R.string.abos_companion_screen_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating and installing the binding together means binding.composeView is attached
        // before content is set below.
        val binding = ActivityGenericComposeViewBinding.inflate(layoutInflater).also {
            setContentBinding(it)
        }

        // Content is set on the composeView from the inflated binding, so it must come after
        // setContentBinding has installed that binding.
        binding.composeView.setContent {
            // All content is wrapped in the app theme so colours and typography match the rest of
            // the app.
            AppTheme.Theme {
                // Receives a one-item menu list plus a header slot; titleId is null, so the header
                // content below supplies the visible title.
                CompanionEntryContent(
                    listOf(
                        SubMenuItemModel(
                            title = stringResource(R.string.abos_shop_screen_title),
                            icon = R.drawable.ic_letter_box_24dp_for_menu,
                            contentDescription = stringResource(R.string.abos_shop_screen_title),
                            badge = null,
                        ) {
                            // Clicking the shop item opens the services web view titled with the
                            // shop screen string.
                            OpenBrowserActivity.openServicesWebView(
                                this@CompanionAboListActivity,
                                R.string.abos_shop_screen_title
                            )
                        },
                    ),
                    topContent = {
                        Column {
                            // The test tag lets UI tests find this title; horizontal padding keeps
                            // it 16dp off the screen edges.
                            TitleLarge(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .scrollAndTab()
                                    .testTag(ABOS_LIST_COMPANION_TITLE)
                                    .fillMaxWidth(),
                                text = stringResource(R.string.my_abos_title_concessions),
                                textAlign = TextAlign.Center
                            )
                            // Adds 12dp of space between the title and the menu entries.
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    },
                    titleId = null
                )
            }
        }
    }
}
