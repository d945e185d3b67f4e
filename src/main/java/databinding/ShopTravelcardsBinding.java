package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.R;

/**
 * Binding of layout shop_travelcards: the travelcard products of the shop. The fragment's click handlers read the
 * view ids, so the binding only holds the root.
 */
public class ShopTravelcardsBinding extends RootOnlyBinding {

    public ShopTravelcardsBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ShopTravelcardsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.shop_travelcards, parent, attachToParent));
    }

    public static ShopTravelcardsBinding bind(View view) {
        return new ShopTravelcardsBinding(null, view);
    }
}
