/*
 * Wraps an inflated activity_shop layout as a binding that exposes the tab bar, stop picker, via
 * controls and tab container, and keeps the SwissPass hint's visibility in step with the view
 * model. setViewModel marks the binding dirty and asks for a rebind. The protected bind override
 * then registers hasError in slot 0 and shows or hides the hint, and each later change of that
 * LiveData runs it again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel;

/**
 * Binding of layout activity_shop: the tab bar, the stop picker with its via controls, the
 * SwissPass hint, shown while the view model has its error (hasError), and the container the tab
 * fragments go into.
 */
public class ShopBinding extends RootOnlyBinding {
    public final TabLayout tabBar;
    public final TextInputLayout stopPicker;
    public final CheckBox withViaCheckbox;
    public final ImageButton closeViaButton;
    public final ComposeView errorLayout;
    public final FrameLayout tabContent;

    private ShopViewModel viewModel;

    public ShopBinding(@Nullable DataBindingComponent component, View root) {
        // One local field: slot 0 holds the hasError registration. The root tag is set by the
        // superclass constructor.
        super(component, root, 1);
        this.tabBar = root.findViewById(R.id.tab_bar);
        this.stopPicker = root.findViewById(R.id.stop_picker);
        this.withViaCheckbox = root.findViewById(R.id.with_via_checkbox);
        this.closeViaButton = root.findViewById(R.id.close_via_button);
        this.errorLayout = root.findViewById(R.id.error_layout);
        this.tabContent = root.findViewById(R.id.tab_content);
    }

    public static ShopBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_shop, parent, attachToParent));
    }

    public static ShopBinding bind(View view) {
        return new ShopBinding(null, view);
    }

    public void setViewModel(@Nullable ShopViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public ShopViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind() {
        // Without a model the views keep whatever they already show.
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getHasError());
        // True shows the hint. False or a null value hides it with GONE, so it takes no space.
        errorLayout.setVisibility(Boolean.TRUE.equals(viewModel.getHasError().getValue()) ? View.VISIBLE : View.GONE);
    }
}
