/*
 * Inflates an error layout holding a title, a scrollable message and one button, and fills them
 * through showError. That call also fades the view in and sends an accessibility focus event to
 * the title. The button label depends on whether a retry is offered, and a click runs the supplied
 * action.
 */
package ch.datatrans.payment.bottomsheet

import functions.ButtonAction
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ch.datatrans.payment.R
import text.MessageText

/**
 * JvmOverloads generates the (Context, AttributeSet) constructor that XML inflation needs.
 */
class ErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
  val title: TextView
  val message: TextView
  val button: Button

  init {
    // Passing this as root attaches the inflated children here, so the findViewById lookups below
    // must come after it.
    LayoutInflater.from(context).inflate(R.layout.dtpl_error_view, this)
    orientation = VERTICAL
    gravity = Gravity.CENTER_HORIZONTAL
    title = findViewById(R.id.title)
    message = findViewById(R.id.message)
    button = findViewById(R.id.button)
  }

  fun showError(
    title: Int,
    message: MessageText,
    canRetry: Boolean,
    buttonAction: ButtonAction,
  ) {
    this.title.setText(title)
    // Posting defers the focus event until after the current layout work, once the new title text
    // is in place.
    this.title.post { focusTitle(this) }
    // Lets long messages scroll inside the TextView.
    this.message.movementMethod = ScrollingMovementMethod()
    this.message.text = message.parse(this.message.context)
    // The label reads retry or OK, but either way the click runs the same buttonAction.
    val buttonText = if (canRetry) R.string.datatrans_sdk_error_alert_retry else R.string.datatrans_sdk_error_alert_ok
    button.setText(buttonText)
    button.setOnClickListener { onButtonClick(buttonAction, it) }

    // Fade the view in
    alpha = 0f
    // Because alpha is reset to 0 just above, every showError call replays the fade, even when the
    // view is already visible.
    animate().alpha(1f)
  }

  private companion object {
    fun focusTitle(errorView: ErrorView) {
      errorView.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * The clicked view is ignored; only the action is invoked.
     */
    fun onButtonClick(button: ButtonAction, view: View) = button.invoke()
  }
}
