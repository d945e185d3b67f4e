package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.R;

/**
 * Binding of layout shop_multicards: the multicard products of the shop. The fragment's click handlers read the
 * view ids, so the binding only holds the root.
 */
public class MulticardsBinding extends RootOnlyBinding {

    public MulticardsBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public static MulticardsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.shop_multicards, parent, attachToParent));
    }

    public static MulticardsBinding bind(View view) {
        return new MulticardsBinding(null, view);
    }
}
