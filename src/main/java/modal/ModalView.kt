package modal

import android.content.Context
import android.widget.FrameLayout

/**
 * The view a modal's layout is inflated into; SwitchHandler logs inflation errors under its name.
 */
class ModalView(context: Context) : FrameLayout(context)
