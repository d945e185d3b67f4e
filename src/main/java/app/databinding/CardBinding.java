/*
 * Abstract card binding whose fields are typed as plain View so two layouts can share it: one
 * passes generic views with a TextView toggle and no observable slots, the other passes a
 * SwitchCompat, ProgressBar and image view with three slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.AndroidViewModel;

public abstract class CardBinding extends ViewDataBinding {
    /**
     * Non-final and typed as AndroidViewModel; subclasses cast it to their concrete view model
     * before reading fields.
     */
    public AndroidViewModel model;
    public final View iconView;
    public final View progressBar;
    public final TextView labelText;
    public final View toggle;

    public CardBinding(DataBindingComponent bindingComponent, View root, View iconView, View progressBar, TextView labelText,
            TextView toggle) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.toggle = toggle;
    }

    /**
     * Argument order differs from the first constructor, and the View-typed fields accept any
     * view, so a caller must match this order exactly.
     */
    public CardBinding(DataBindingComponent bindingComponent, View root, SwitchCompat toggle, ProgressBar progressBar,
            AppCompatImageView iconView, TextView labelText) {
        super(bindingComponent, root, 3);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.toggle = toggle;
        this.labelText = labelText;
    }
}
