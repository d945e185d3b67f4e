package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public final AppCompatImageView iconImage;

    static {
        INITIAL_VALUE = 0;
    }

    public IconBinding(final androidx.databinding.e_2 bindingComponent, View view2, AppCompatImageView imageView) {
        // Zero observable slots, so this binding follows no observable field.
        super(0, view2, bindingComponent);
        this.iconImage = imageView;
    }
}
