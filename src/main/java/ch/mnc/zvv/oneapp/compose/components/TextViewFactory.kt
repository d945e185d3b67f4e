package ch.mnc.zvv.oneapp.compose.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TitleBinding
import app.context.ContextUtils
import views.layoutInflater
import ch.mnc.zvv.oneapp.R

class TextViewFactory(
    val text: SpannableStringBuilder,
    val clickableLinks: Boolean,
    val textColorRes: Int,
    val textAlignment: Int
) : Function1<Any?, Any?> {
    /**
     * The argument must be a Context, or the cast throws ClassCastException.
     */
    override fun invoke(context: Any?): Any {
        val viewContext = context as Context
        // Create a ViewGroup to hold the binding's root view
        val container: ViewGroup = DetachAwareFrameLayout(viewContext, null, 0)
        // Inflate the binding layout
        val binding =
            DataBindingUtil.inflate(
                container.layoutInflater(),
                R.layout.title,
                container,
                false
            ) as TitleBinding

        // Data binding needs a lifecycle owner to update LiveData-bound views, so it is taken from
        // this context.
        binding.setLifecycleOwner(ContextUtils.findAppCompatActivity(viewContext))

        // Add the binding's root view to the container
        container.addView(binding.root)

        // Now access the TextView from the binding, if the layout has one
        val themedColor: Int = viewContext.getColor(textColorRes)
        // If the layout has no titleText, the container is returned with no text, colour or
        // alignment set.
        binding.titleText?.apply {
            // Enable clickable links if the clickableLinks flag is true
            if (clickableLinks)
                // Clickable spans react to taps only with LinkMovementMethod. Without it, links
                // show but do nothing.
                this.movementMethod = LinkMovementMethod.getInstance()
            this.text = this@TextViewFactory.text
            this.setTextColor(themedColor)
            this.textAlignment = this@TextViewFactory.textAlignment
        }
        // The DetachAwareFrameLayout wrapper is returned, not binding.root.
        return container
    }
}
