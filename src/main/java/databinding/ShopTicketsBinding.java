package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.R;

/**
 * Binding of layout shop_tickets: the ticket products of the shop. The fragment's click handlers read the
 * view ids, so the binding only holds the root.
 */
public class ShopTicketsBinding extends RootOnlyBinding {

    public ShopTicketsBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ShopTicketsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.shop_tickets, parent, attachToParent));
    }

    public static ShopTicketsBinding bind(View view) {
        return new ShopTicketsBinding(null, view);
    }
}
