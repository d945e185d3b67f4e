package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityContent
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import kotlinx.coroutines.flow.Flow

/**
 * Recomposition lambda shared by [BeOutToggleCard] (kind 0) and [AccessibilityContent] (kind 1).
 */
class CicoComposableLambda : (Composer, Int) -> Unit {
    /**
     * 0 selects BeOutToggleCard and any other value selects AccessibilityContent; each constructor
     * sets it along with matching argument types.
     */
    private val kind: Int
    /**
     * Holds onMoreInfoClick for kind 0 and the legends flow for kind 1.
     */
    private val firstArgument: Any
    private val flag: Boolean
    /**
     * Holds onToggle for kind 0 and the view model for kind 1.
     */
    private val secondArgument: Any

    /**
     * @param accessibilityLegends Flow of the accessibility legends.
     * @param isOpen Content is in open state or closed.
     * @param accessibilityContactMenuViewModel Content view model.
     */
    constructor(
        accessibilityLegends: Flow<List<AccessibilityLegend>>,
        isOpen: Boolean,
        accessibilityContactMenuViewModel: AccessibilityViewModel,
        changed: Int,
    ) {
        kind = 1
        firstArgument = accessibilityLegends
        flag = isOpen
        secondArgument = accessibilityContactMenuViewModel
    }

    /**
     * @param visible Whether the card is visible.
     * @param onMoreInfoClick Action invoked after pressing the more info button.
     * @param onToggle Action invoked after pressing the toggle.
     */
    constructor(
        visible: Boolean,
        onMoreInfoClick: () -> Unit,
        onToggle: () -> Unit,
        changed: Int,
    ) {
        kind = 0
        flag = visible
        firstArgument = onMoreInfoClick
        secondArgument = onToggle
    }

    /**
     * The casts hold because each constructor pairs its kind with the argument types read back
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        when (kind) {
            0 -> BeOutToggleCard(
                enabled = this.flag,
                onConfirm = this.firstArgument as () -> Unit,
                onAction = this.secondArgument as () -> Unit,
            )

            else -> AccessibilityContent(
                accessibilityLegends = this.firstArgument as Flow<List<AccessibilityLegend>>,
                brokenLink = this.flag,
                accessibilityContactMenuViewModel = this.secondArgument as AccessibilityViewModel,
            )
        }
    } as (Composer, Int) -> Unit

    override operator fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
