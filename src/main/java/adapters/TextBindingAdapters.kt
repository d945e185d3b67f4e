package adapters

import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The text adapters of the generated bindings: text that is set only when it changed, and the
 * watcher that reports text changes to a two-way binding.
 */
object TextBindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    @JvmStatic
    fun c(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    @JvmStatic
    fun getTextValue(view: TextView): String = TextViewBindingAdapter.getTextString(view)

    @JvmStatic
    fun setTextWatcher(view: TextView, textAttrChanged: InverseBindingListener?) =
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged)

    @JvmStatic
    fun d(view: TextView, textAttrChanged: InverseBindingListener?) = setTextWatcher(view, textAttrChanged)

    @JvmStatic
    fun setChangeListener(view: TextView, textAttrChanged: InverseBindingListener?) = setTextWatcher(view, textAttrChanged)

    @JvmStatic
    fun setTextChangedListener(view: TextView, textAttrChanged: InverseBindingListener?) = setTextWatcher(view, textAttrChanged)

    @JvmStatic
    fun setTextListener(view: TextView, textAttrChanged: InverseBindingListener?) = setTextWatcher(view, textAttrChanged)
}
