/*
 * Formats the SwissPass number while it is typed and caps it at 13 characters. It reports the raw
 * text and whether it has exactly 13 characters to the view model.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.text.Editable
import ch.mnc.zvv.oneapp.helpers.BaseTextWatcher

class NovaNumberTextWatcher(
    val viewModel: AddSwissPassViewModel
) : BaseTextWatcher() {

    var isAdding = false

    override fun afterTextChanged(s: Editable) {

        // while typing, the digits are grouped in blocks of three separated by dashes
        if (isAdding) {
            // Dashes are stripped and re-inserted after each full group of three digits. For
            // example, typing "1234" gives "123-4", and "123456" gives "123-456-".
            val input = s.toString().replace("-", "")
            val formatted = Regex("(\\d{3})").replace(input, "\$1-")
            if (formatted != s.toString()) {
                s.clear()
                s.append(formatted)
            }
        }
        // Thirteen characters are ten digits plus three dashes, e.g. "123-456-789-0".
        if (s.length > 13) {
            s.delete(13, s.length)
        }

        viewModel.novaNumber = s.toString()
        viewModel.isNumberComplete.set(s.length == 13)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A net insertion marks typing. A deletion (count 0, before 1) leaves the text
        // unformatted, so an erased dash isn't re-added.
        isAdding = count > before
    }
}
