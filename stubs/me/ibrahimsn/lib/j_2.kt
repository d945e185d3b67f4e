// Stand-in for the PhoneNumberKit class of the phone-number library PhoneNumberKit (me.ibrahimsn.lib,
// shrinker name j_2), which no registry serves: only the members the app calls, attachToInput (d)
// and setupCountryPicker (e). Parsing and as-you-type formatting are Google's libphonenumber.
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class j_2(private val context: Context) {

    private val util = PhoneNumberUtil.getInstance()
    private var input: TextInputLayout? = null
    private var region = DEFAULT_REGION
    private var formatting = false

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (formatting) return
            formatting = true
            val formatted = format(s.toString())
            if (formatted != s.toString()) s.replace(0, s.length, formatted)
            formatting = false
        }
    }

    /** attachToInput: the field starts with the country's calling code and is formatted while typing. */
    fun d(input: TextInputLayout) {
        this.input = input
        input.editText?.addTextChangedListener(watcher)
        setCountry(region)
    }

    /** setupCountryPicker: the start icon opens a list of countries; the picked one sets the calling code. */
    fun e(activity: AppCompatActivity) {
        val regions = util.supportedRegions.sortedBy { Locale("", it).displayCountry }
        val names = regions.map { "${flag(it)} ${Locale("", it).displayCountry} +${util.getCountryCodeForRegion(it)}" }
        input?.setStartIconOnClickListener {
            AlertDialog.Builder(activity)
                .setItems(names.toTypedArray()) { _, which -> setCountry(regions[which]) }
                .show()
        }
    }

    fun setCountry(region: String) {
        val oldCode = util.getCountryCodeForRegion(this.region).toString()
        this.region = region
        val input = input ?: return
        input.startIconDrawable = FlagDrawable(flag(region), context.resources.displayMetrics.scaledDensity)
        val edit = input.editText ?: return
        val code = "+${util.getCountryCodeForRegion(region)}"
        val rest = edit.text.toString().filter { it.isDigit() }
            .removePrefix(oldCode)
        edit.setText(format(code + rest))
        edit.setSelection(edit.text.length)
    }

    private fun format(text: String): String {
        val formatter = util.getAsYouTypeFormatter(region)
        var out = ""
        for (c in text) if (c.isDigit() || c == '+') out = formatter.inputDigit(c)
        return out
    }

    private fun flag(region: String) =
        region.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")

    /** The country's flag emoji drawn as the field's start icon. */
    private class FlagDrawable(private val text: String, density: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 20 * density; textAlign = Paint.Align.CENTER }
        private val size = (24 * density).toInt()
        override fun draw(canvas: Canvas) {
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
        }
        override fun getIntrinsicWidth() = size
        override fun getIntrinsicHeight() = size
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    companion object {
        private const val DEFAULT_REGION = "CH"
    }
}
