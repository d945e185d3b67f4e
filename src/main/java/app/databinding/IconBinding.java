/*
 * Abstract binding that stores a single image view, iconImage, and reserves no observable slots in
 * the base class.
 */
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

    public IconBinding(final androidx.databinding.DataBindingComponent bindingComponent, View view2, AppCompatImageView imageView) {
        super(bindingComponent, view2, 0);
        this.iconImage = imageView;
    }
}
