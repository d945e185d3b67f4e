/*
 * Binds a CicoLegViewModel to a card row: the leg time goes into the label, the station name into
 * the view held as toggle, the pattern drawable becomes the icon background, and the outbound and
 * pedestrian flags decide whether the icon and the progress bar are shown. setVariable stores the
 * model and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings takes the bits under
 * the lock, derives branch bits and writes the views only when 0x1 or 0x2 was set. No observable
 * fields are watched, so a change inside the model shows only after the model is set again or
 * everything is invalidated.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.cico.TileDrawable;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapters;
import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoLegViewModel;
import ch.mnc.zvv.oneapp.models.CicoJourneyLeg;

public final class CicoLegBinding extends CardBinding  {
    /**
     * Maps layout ids of views with no binding expression to their index in the array mapBindings
     * fills; the view with id label lands at index 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Pending work: 0x1 new model, 0x2 full invalidate; the higher branch bits 0x4 to 0x200 are
     * only ORed into executeBindings' local copy.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.label, 5);
    }

    public CicoLegBinding(DataBindingComponent bindingComponent, View root, View iconView, View progressBar, TextView labelText,
            TextView toggle) {
        super(bindingComponent, root, iconView, progressBar, labelText, toggle);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock so a setVariable that races with this pass leaves its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CicoLegViewModel model = (CicoLegViewModel) this.model;
        // Nonzero when a new model was set (0x1) or everything was invalidated (0x2).
        long modelDirty = dirtyFlags & 0x3L;
        String modelLegStationName = null;
        int iconVisibility = 0;
        boolean modelIsOutbound;
        TileDrawable modelPattern;
        String modelLegTime;

        if (modelDirty != 0L) {
            CicoJourneyLeg modelLeg;
            if (model != null) {
                // read model.isOutbound
                modelIsOutbound = model.isOutbound;
                // read model.pattern
                modelPattern = model.patternDrawable;
                // read model.leg
                modelLeg = model.leg;
            } else {
                // A null model reads as no pattern, no leg and not outbound.
                modelPattern = null;
                modelLeg = null;
                modelIsOutbound = false;
            }
            if (modelDirty != 0L) {
                if (modelIsOutbound) {
                    // Outbound adds 0x88, which leaves the pedestrian branch below skipped;
                    // otherwise 0x44 enables it.
                    dirtyFlags |= 0x88L;
                } else {
                    dirtyFlags |= 0x44L;
                }
            }
            if (modelLeg != null) {
                modelLegStationName = modelLeg.getStationName();
                modelLegTime = modelLeg.getTime();
            } else {
                modelLegTime = null;
            }
        } else {
            modelLegTime = null;
            modelPattern = null;
            modelIsOutbound = false;
        }
        int pedestrianIconVisibility;
        int progressVisibility;
        // Only a leg that is not outbound reads isPedestrian.
        if ((dirtyFlags & 0x44L) != 0L) {
            boolean modelIsPedestrian;
            if (model != null) {
                // read model.isPedestrian
                modelIsPedestrian = model.isPedestrian;
            } else {
                modelIsPedestrian = false;
            }
            if ((dirtyFlags & 0x4L) != 0L) {
                dirtyFlags |= modelIsPedestrian ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                dirtyFlags |= modelIsPedestrian ? 0x200L : 0x100L;
            }
            // Worked case for a leg that is not outbound: pedestrian true gives icon VISIBLE and
            // progress GONE, pedestrian false gives icon GONE and progress VISIBLE.
            pedestrianIconVisibility = (dirtyFlags & 0x4L) != 0L && !modelIsPedestrian ? View.GONE : View.VISIBLE;
            progressVisibility = (dirtyFlags & 0x40L) != 0L && modelIsPedestrian ? View.GONE : View.VISIBLE;
        } else {
            progressVisibility = 0;
            pedestrianIconVisibility = 0;
        }
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0L) {
            // outbound legs hide both views
            iconVisibility = modelIsOutbound ? View.GONE : pedestrianIconVisibility;
            if (modelIsOutbound) {
                progressVisibility = View.GONE;
            }
        } else {
            progressVisibility = 0;
        }
        if (bindDirty != 0L) {
            // All five writes share one condition, so they are applied together; setBackground
            // with a null pattern removes the background.
            this.iconView.setBackground(modelPattern);
            this.iconView.setVisibility(iconVisibility);
            this.progressBar.setVisibility(progressVisibility);
            TextBindingAdapters.setText(this.labelText, modelLegTime);
            // The toggle field is View-typed, so this cast depends on the constructor having been
            // given a TextView there.
            TextBindingAdapters.setText((TextView) this.toggle, modelLegStationName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, dropping a pending 0x1; 0x2 alone still rereads the whole
            // model because both share mask 0x3.
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserved zero observable slots, so no field change can arrive and none
        // triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 6 is the id of the bound variable
        if (6 == variableId) {
            // Any other type under id 6 throws ClassCastException; null is accepted and clears the
            // views on the next pass.
            this.model = (CicoLegViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // Tells listeners on this binding that variable 6 changed, before the rebind is
            // queued.
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    public CicoLegBinding(View root) {
        // mapBindings walks the inflated tree into a 6-entry array, indices 0 to 5, using tags for
        // bound views and viewIds for the rest.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIds));
    }

    private CicoLegBinding(View root, Object[] bindings) {
        // Index mapping: 2 icon, 3 progress bar, 1 label text, 4 toggle; index 0 is the
        // ConstraintLayout root.
        this(null, root, (View) bindings[2], (View) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
        // Replaced at once by invalidateAll's 0x2 below, before any binding pass runs.
        this.dirtyFlags = -1L;
        ((View) bindings[2]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[4]).setTag(null);
        // Stores this binding on the root so it can be looked up from the view; the per-view tags
        // above were cleared after mapBindings had read them.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
