/*
 * Binds a ProfileViewModel4 to the profile screen: one LiveData flag shows or hides the top card,
 * another the bottom card, and two MyObservableArrayList values are bound to the top and bottom
 * lists through bindObservableList. setProfile, invalidateAll and LiveData change callbacks each
 * set a different bit in dirtyFlags and request a rebind; executeBindings then recomputes only the
 * parts whose mask matches. The two LiveData objects are re-registered on each pass that reads
 * them, so later changes to their values arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel4;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import com.google.android.material.card.MaterialCardView;

public final class ProfileFragmentBinding extends ProfileCardsBinding  {

    // view ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray _views = new SparseIntArray();
        // The root is index 0, and the cards and lists at 1 to 4 are found by binding tags; the 11
        // slots cover indices 0 to 10.
        _views.put(R.id.fab, 5);
        _views.put(R.id.separator, 6);
        _views.put(R.id.edit_btn, 7);
        _views.put(R.id.top_name, 8);
        _views.put(R.id.location_header, 9);
        _views.put(R.id.validated_switch, 10);
        sViewsWithIds = _views;
    }

    public ProfileFragmentBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private ProfileFragmentBinding(View root, Object[] bindings) {
        super(null, root, (MaterialCardView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (MaterialCardView) bindings[3]);
        Button validatedSwitch = (Button) bindings[10];
        ConstraintLayout editBtn = (ConstraintLayout) bindings[7];
        FakeActionBar fab = (FakeActionBar) bindings[5];
        TextView topName = (TextView) bindings[8];
        TextView locationHeader = (TextView) bindings[9];
        MaterialCardView separator = (MaterialCardView) bindings[6];
        // Clears the binding tags of the views that executeBindings updates and of the root.
        this.topCard.setTag(null);
        this.topList.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.bottomList.setTag(null);
        this.bottomCard.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which matches every mask, so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData profileIsVatDebitor = null;
        MyObservableArrayList profileSbbPayment = null;
        ProfileViewModel4 profile = this.profile;
        MyObservableArrayList profileSbbCustomer = null;
        androidx.lifecycle.MutableLiveData profileHasOtherPaymentMethods = null;
        int topCardVisibility = 0;
        int bottomCardVisibility = 0;

        // Bits: 0x1 means the top-card LiveData changed, 0x2 the bottom-card LiveData changed, 0x4
        // the profile was replaced and 0x8 invalidateAll; 0xf means any of them.
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd (1|4|8): only a new profile, a full invalidation or a change of
            // hasSwissPassAndSpm recomputes the top card.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (profile != null) {
                        profileIsVatDebitor = profile.hasSwissPassAndSpm;
                    }
                    // Points observed slot 0 at the current profile's LiveData; with a null
                    // profile, null is registered, the value unboxes to false and the card is
                    // hidden.
                    updateLiveDataRegistration(0, profileIsVatDebitor);

                    // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                    // also hides the card.
                    boolean profileIsVatDebitorValue = androidx.databinding.ViewDataBinding.safeUnbox(profileIsVatDebitor != null ? (Boolean) profileIsVatDebitor.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(profileIsVatDebitorValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    topCardVisibility = ((profileIsVatDebitorValue) ? View.VISIBLE : View.GONE);
            }
            // Mask 0xe (2|4|8). Example: hasOtherPaymentMethods takes a new value, onFieldChange
            // sets 0x2, and this pass updates only the bottom card; 0x2 & 0xd and 0x2 & 0xc are
            // both 0, so the top card and the lists are left alone.
            if ((dirtyFlags & 0xeL) != 0) {
                        if (profile != null) {
                            profileHasOtherPaymentMethods = profile.hasOtherPaymentMethods;
                        }
                        updateLiveDataRegistration(1, profileHasOtherPaymentMethods);

                        boolean profileHasOtherPaymentMethodsValue = androidx.databinding.ViewDataBinding.safeUnbox(profileHasOtherPaymentMethods != null ? (Boolean) profileHasOtherPaymentMethods.getValue() : null);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(profileHasOtherPaymentMethodsValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        bottomCardVisibility = ((profileHasOtherPaymentMethodsValue) ? View.VISIBLE : View.GONE);
                }
            // Mask 0xc (4|8): the lists are rebound only when the profile object itself changes or
            // on invalidateAll, not when either LiveData changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (profile != null) {
                        profileSbbPayment = profile.otherPaymentMethods;
                        profileSbbCustomer = profile.primaryPaymentMethods;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.topCard.setVisibility(topCardVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            DataBindingAdaptersKt.bindObservableList(this.bottomList, profileSbbPayment, 2131559239);
            DataBindingAdaptersKt.bindObservableList(this.topList, profileSbbCustomer, 2131559239);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.bottomCard.setVisibility(bottomCardVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // marks the changed LiveData of the profile as dirty
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is hasOtherPaymentMethods and maps to bit 0x2; slot 0 is the LiveData read into
        // profileIsVatDebitor and maps to 0x1. Only fieldId 0 counts as a change; any other
        // combination returns false and marks nothing.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                androidx.lifecycle.MutableLiveData hasOtherPaymentMethods = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
        } else {
            androidx.lifecycle.MutableLiveData isVatDebitor = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setProfile((ProfileViewModel4) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setProfile(ProfileViewModel4 profile) {
        this.profile = profile;
        synchronized(this) {
            // 0x4 matches all three masks, so a new profile recomputes both cards and both lists.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
