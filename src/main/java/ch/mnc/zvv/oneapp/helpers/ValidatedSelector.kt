package ch.mnc.zvv.oneapp.helpers

import android.view.View
import android.widget.AdapterView

/** A choice list's listener: [onSelected] gets the chosen position and item. */
class ValidatedSelector(private val onSelected: (Int, Any?) -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) =
        onSelected(position, parent.getItemAtPosition(position))

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
