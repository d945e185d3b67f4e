/*
 * Shows a bottom sheet with a searchable list of countries taken from its arguments. onCreateView
 * inflates the layout, finds the close button, list and search field, and keeps them in a
 * ValueHolder; onViewCreated reads them back from it, so it must run after onCreateView has
 * succeeded. The list shown lives in a MutableStateFlow: the search listener writes filtered lists
 * into it, and a collector pushes every value to the adapter. Tapping a row forwards the country
 * to the picker callback, and the close button dismisses the sheet.
 */
package me.ibrahimsn.lib.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.ValueHolder
import app.input.ContextDrawables
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.ibrahimsn.lib.CountryPickerCallback
import me.ibrahimsn.lib.R

internal class CountryPickerBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ValueHolder
    var picker: CountryPickerCallback? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var collectorJob: Job? = null
    private val state = MutableStateFlow(CountryPickerViewState(emptyList()))
    /**
     * Read on first use; requireArguments throws if the fragment has no arguments, and the !!
     * throws if no CountryPickerArguments is stored under the class name key.
     */
    val pickerArguments: CountryPickerArguments by lazy {
        requireArguments().getParcelable<CountryPickerArguments>(CountryPickerArguments::class.java.name)!!
    }
    private val adapter by lazy { CountryPickerListenerHolder() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CPLTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.country_picker_layout, null, false)
        // Views are looked up in a fixed order: close button, list, then search field. The first
        // one missing throws a NullPointerException naming its resource ID, so no binding is
        // stored.
        val closeButton = ContextDrawables.findChildViewById(R.id.closeButton, view) as AppCompatImageView?
        if (closeButton != null) {
            val listView = ContextDrawables.findChildViewById(R.id.listView, view) as RecyclerView?
            if (listView != null) {
                val searchView = ContextDrawables.findChildViewById(R.id.searchView, view) as SearchView?
                return if (searchView != null) {
                    // The fields map storage to the close button, lock to the list and value to
                    // the search field; onViewCreated casts them back using the same mapping.
                    val binding = ValueHolder()
                    binding.storage = closeButton
                    binding.lock = listView
                    binding.value = searchView
                    this.binding = binding
                    view as LinearLayout
                } else {
                    val message = "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchView))
                    throw NullPointerException(message)
                }
            } else {
                val message = "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.listView))
                throw NullPointerException(message)
            }
        } else {
            val message = "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.closeButton))
            throw NullPointerException(message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding
        val searchView = binding.value as SearchView

        // With search disabled the field is hidden, so the full list is never filtered.
        searchView.visibility = if (pickerArguments.isSearchEnabled()) View.VISIBLE else View.GONE

        (binding.lock as RecyclerView).apply {
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            addItemDecoration(divider)
            layoutManager = LinearLayoutManager(context)
            adapter = this@CountryPickerBottomSheet.adapter
        }

        (binding.storage as AppCompatImageView).setOnClickListener { dismiss() }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Filters the full argument list on every change, not the previous result, so deleting
            // characters widens it again. A country matches if its name or code starts with the
            // query, ignoring case: "ch" keeps a name "Chile" and a code "CH". A null or empty
            // query keeps every country.
            override fun onQueryTextChange(newText: String?): Boolean {
                val query = newText.orEmpty()
                val countries = pickerArguments.getCountries()
                state.value = state.value.copy(
                    countries = countries.filter { country ->
                        country.name.startsWith(query, ignoreCase = true) ||
                                country.code.startsWith(query, ignoreCase = true)
                    }
                )
                // Returning true marks the change as handled.
                return true
            }
        })

        // If no picker is set, a tap on a row does nothing.
        adapter.onClickListener = { country -> picker?.onCountrySelected(country) }

        // Fills the list with every country. It runs on the main dispatcher after onViewCreated
        // returns, so the first state the collector sees is the empty one from the field
        // initializer.
        scope.launch {
            state.value = state.value.copy(countries = pickerArguments.getCountries())
        }

        // StateFlow delivers its current value first and then each new distinct value, so the
        // adapter always shows the latest list.
        collectorJob = scope.launch {
            state.collect { viewState ->
                adapter.submitList(viewState.countries)
            }
        }
    }

    override fun onDestroyView() {
        // Stops the collector with the view so that submitList is not called after the view is
        // gone; the lazily created adapter is kept and reused if the view is created again.
        collectorJob?.cancel()
        collectorJob = null
        super.onDestroyView()
    }
}
