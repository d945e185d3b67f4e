package ch.mnc.zvv.oneapp.extensions;

import androidx.recyclerview.widget.y0;

public final class BindingViewHolder extends y0 {

    public final androidx.databinding.q_2 binding;

    public BindingViewHolder(androidx.databinding.q_2 binding) {
        // Passes binding.d to the holder and keeps the binding for later rebinding.
        super(binding.d);
        this.binding = binding;
    }
}
