package extensions

import android.content.ClipboardManager
import com.google.android.material.textfield.TextInputLayout

/** A long press on the field pastes the clipboard's text into it; with nothing to paste it does nothing. */
fun TextInputLayout.addLongClickForClipboardPaste() {
    val field = editText ?: return
    field.setOnLongClickListener {
        val clip = context.getSystemService(ClipboardManager::class.java)?.primaryClip
        val text = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)
        if (text.isNullOrEmpty()) {
            false
        } else {
            field.setText(text)
            field.setSelection(field.text.length)
            true
        }
    }
}
