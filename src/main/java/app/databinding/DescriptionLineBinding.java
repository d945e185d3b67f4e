/*
 * Binds a DescriptionLineViewModel onto a single TextView, rebuilding its text and styling
 * whenever the model is assigned or the whole binding is invalidated. setVariable and
 * invalidateAll mark dirty bits and ask for a rebind; executeBindings later takes and clears those
 * bits under the object lock and copies model values onto the view. The variant fixed in the
 * constructor decides how much is applied: variant 0 sets text, colour, pixel size, bold and
 * content description, while any other variant sets only text and colour. Changes inside the model
 * are not observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import android.util.TypedValue;
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.DescriptionLine;

public final class DescriptionLineBinding extends ViewDataBinding {
    public final TextView textView;

    public DescriptionLineViewModel mModel;

    /**
     * Bit 0x1 is set when the model is assigned and bit 0x2 by invalidateAll(); c() acts when either is set
     * (mask 0x3). It starts at -1 so every bit counts as dirty until j() runs.
     */
    public long mDirtyFlags;

    /**
     * Selects the branch taken in every overridden method; only 0 is handled specially, and any
     * other value takes the default branch.
     */
    public final int variant;

    public DescriptionLineBinding(int variant, View root) {
        // Null binding component and zero local fields mean no observables are registered, which
        // is why onFieldChange always returns false.
        super(null, root, 0);
        this.variant = variant;
        // The layout has one mapped view, so index 0 of the array is the TextView.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 1, null, null);
        // invalidateAll a few lines below overwrites this with 2 before any rebind runs, so the
        // first pass sees only the invalidate bit.
        mDirtyFlags = -1L;
        this.textView = (TextView) bindings[0];
        // mapBindings has already used the view's tag to locate it, so the tag is cleared.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        switch (this.variant) {
            case 0 :
                synchronized(this) {
                    // Bit 0x2 alone is enough for executeBindings, whose 0x3 mask includes it;
                    // both branches behave the same.
                    mDirtyFlags = 2;
                }
                requestRebind();
                break;
            default :
                synchronized(this) {
                    mDirtyFlags = 2;
                }
                requestRebind();
                break;
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        switch (this.variant) {
            case 0 :
                synchronized(this) {
                    // Any nonzero value counts as pending, whichever bits are set.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
                return false;
            default :
                synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {

        boolean variableSet = true;
        switch (this.variant) {
            case 0 :
                // Only variable id 6 is accepted; the model is stored before the flag is set, so
                // the requested rebind reads the new reference. Any other id leaves state
                // untouched and returns false.
                if (6 == variableId) {
                    this.mModel = (DescriptionLineViewModel) variable;
                    synchronized(this) {
                        mDirtyFlags |= 1;
                    }
                    notifyPropertyChanged(6);
                    requestRebind();
                }
                else {
                    variableSet = false;
                }
                return variableSet;
            default :
                if (6 == variableId) {
                    this.mModel = (DescriptionLineViewModel) variable;
                    synchronized(this) {
                        mDirtyFlags |= 1;
                    }
                    notifyPropertyChanged(6);
                    requestRebind();
                }
                else {
                    variableSet = false;
                }
                return variableSet;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (this.variant) {
            case 0 :
                // No observable fields are registered, so no change is ever reported here.
                return false;
            default :
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        switch (this.variant) {
            case 0 :
                long dirtyFlags = 0;
                synchronized(this) {
                    // Flags are copied and cleared in one locked step, so a setVariable that runs
                    // during this pass re-marks the binding for a later pass instead of being
                    // lost.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
                }
                DescriptionLineViewModel Model = mModel;
                int modelTextColor = 0;
                float modelTextSize = 0.f;
                boolean modelBold = false;
                java.lang.String modelDescriptionLineText = null;
                DescriptionLine modelDescriptionLine = null;
                java.lang.String modelDescriptionLineTextAccessibility = null;
                // With a null model every value keeps its default: text null, colour 0 (fully
                // transparent ARGB), size 0 px, bold false and no content description.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (Model != null) {
                        // read model.textSize
                        modelTextSize = Model.textSize;
                        // read model.bold
                        modelBold = Model.bold;
                        // read model.descriptionLine
                        modelDescriptionLine = Model.descriptionLine;
                        // read model.textColor
                        modelTextColor = Model.textColor;
                    }
                    // descriptionLine can be null even when the model is present; text and
                    // accessibility text then stay null.
                    if (modelDescriptionLine != null) {
                        // read model.descriptionLine.text
                        modelDescriptionLineText = modelDescriptionLine.getText();
                        // read model.descriptionLine.textAccessibility
                        modelDescriptionLineTextAccessibility = modelDescriptionLine.getTextAccessibility();
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    TextBindingAdapters.setText(this.textView, modelDescriptionLineText);
                    this.textView.setTextColor(modelTextColor);
                    // model.textSize is applied as raw pixels, not sp.
                    this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, modelTextSize);
                    DataBindingAdaptersKt.setBoldText(this.textView, modelBold);

                    if (ViewDataBinding.getBuildSdkInt() >= 4) {
                        this.textView.setContentDescription(modelDescriptionLineTextAccessibility);
                    }
                }
                break;
            default :
                long dirtyFlags1 = 0;
                synchronized(this) {
                    dirtyFlags1 = mDirtyFlags;
                    mDirtyFlags = 0;
                }
                DescriptionLineViewModel Model1 = mModel;
                java.lang.String modelDescriptionLineText1 = null;
                DescriptionLine modelDescriptionLine1 = null;
                int modelTextColor1 = 0;
                // This variant reads only the description line and colour; size, boldness and
                // content description are left as the layout set them.
                if ((dirtyFlags1 & 0x3L) != 0) {
                    if (Model1 != null) {
                        // read model.descriptionLine
                        modelDescriptionLine1 = Model1.descriptionLine;
                        // read model.textColor
                        modelTextColor1 = Model1.textColor;
                    }
                    if (modelDescriptionLine1 != null) {
                        // read model.descriptionLine.text
                        modelDescriptionLineText1 = modelDescriptionLine1.getText();
                    }
                }
                if ((dirtyFlags1 & 0x3L) != 0) {
                    TextBindingAdapters.setText(this.textView, modelDescriptionLineText1);
                    this.textView.setTextColor(modelTextColor1);
                }
                break;
        }
    }
}
