package ch.mnc.zvv.oneapp.business.cico;

public final class CicoJourneyViewHolder
        extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final androidx.databinding.ViewDataBinding binding;

    /**
     * The holder's view is the binding's root; the binding is kept for later access.
     */
    public CicoJourneyViewHolder(androidx.databinding.ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
