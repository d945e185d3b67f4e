package ch.mnc.zvv.oneapp.business.traffic

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AccordionBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.timetable.TimetableExtras
import ch.mnc.zvv.oneapp.models.TrafficMessageItem

/**
 * One page of the traffic overview: an accordion row per affected product of one transport means,
 * with that product's messages below the selected row.
 */
class TrafficMessageListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AccordionBinding>(inflater, R.layout.traffic_transport_messages_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val args = requireArguments()
        // Below API 33 the untyped getter is used, as in the pager adapter that fills the bundle.
        @Suppress("DEPRECATION")
        val items = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            args.getParcelableArrayList<TrafficMessageItem>("messages")
        } else {
            @Suppress("UNCHECKED_CAST")
            TimetableExtras.getMessages(args) as ArrayList<TrafficMessageItem>?
        }
        binding.accordion.adapter = TrafficMessageAdapter(items ?: arrayListOf())
        return binding.root
    }
}
