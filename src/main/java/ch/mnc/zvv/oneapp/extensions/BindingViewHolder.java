package ch.mnc.zvv.oneapp.extensions;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final androidx.databinding.ViewDataBinding binding;

    public BindingViewHolder(androidx.databinding.ViewDataBinding binding) {
        // Passes the binding root to the holder and keeps the binding for later rebinding.
        super(binding.getRoot());
        this.binding = binding;
    }
}
