package ch.mnc.zvv.oneapp.business.cico;

public final class CicoJourneyViewHolder
        extends androidx.recyclerview.widget.y0 {
    public final androidx.databinding.q_2 binding;

    /**
     * The holder's view is binding.d; the binding is kept for later access.
     */
    public CicoJourneyViewHolder(androidx.databinding.q_2 binding) {
        super(binding.d);
        this.binding = binding;
    }
}
