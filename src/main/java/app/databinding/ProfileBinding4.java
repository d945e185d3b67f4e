/*
 * Binds a ProfileViewModel3 to a profile screen: two LiveData<Boolean> values drive view
 * visibilities, and two observable lists fill two LinearLayouts. setProfileState and the LiveData
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock, then reruns only the sections whose mask they hit. Each pass also
 * re-registers the two LiveData objects in observer slots 0 and 1, which is how later value
 * changes arrive in onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import com.google.android.material.card.MaterialCardView;

public final class ProfileBinding4 extends ProfileCardBinding {

    /**
     * Maps eight view ids to binding-array slots 6 to 13; mapBindings fills those slots by id and
     * the lower ones through layout tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362410, 6);
        sViewsWithIds.put(2131362489, 7);
        sViewsWithIds.put(2131361978, 8);
        sViewsWithIds.put(2131362497, 9);
        sViewsWithIds.put(2131362573, 10);
        sViewsWithIds.put(2131361895, 11);
        sViewsWithIds.put(2131362673, 12);
        sViewsWithIds.put(2131362868, 13);
    }
    // views
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout listContainer;
    @NonNull
    public final android.widget.LinearLayout secondListContainer;

    public ProfileBinding4(@NonNull View root) {
        // The bindings array has 14 slots, covering the tagged views at 0 to 5 and the id-mapped
        // ones at 6 to 13.
        this(root, mapBindings(null, root, 14, null, sViewsWithIds));
    }
    private ProfileBinding4(View root, Object[] bindings) {
        // bindings[4] becomes the inherited cardView, whose tag is cleared below like the other
        // bound views.
        super(null, root, (MaterialCardView) bindings[4]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.listContainer = (android.widget.LinearLayout) bindings[3];
        this.listContainer.setTag(null);
        this.secondListContainer = (android.widget.LinearLayout) bindings[5];
        this.secondListContainer.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask in executeBindings (0xf, 0xc, 0xd, 0xe), so a full rebind
                // rereads both lists and both LiveData values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 sets the state; other ids return false and change nothing.
        if (6 == variableId) {
            setProfileState((ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setProfileState(@Nullable ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3 ProfileState) {
        this.profileState = ProfileState;
        synchronized(this) {
            // 0x4 is part of masks 0xc, 0xd and 0xe, so a new state object refreshes the lists and
            // both visibility groups.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isLoading LiveData and 1 the isEnabled one, matching the slots
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileStateIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProfileStateIsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileStateIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ProfileStateIsLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1, so that only the isLoading section reruns; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileStateIsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ProfileStateIsEnabled, int fieldId) {
        // Same rule for isEnabled, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock means a change arriving during this
            // pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3 profileState = this.profileState;
        boolean profileStateIsEnabledGetValue = false;
        boolean profileStateIsLoadingGetValue = false;
        int profileStateIsLoadingValue1 = 0;
        int profileStateIsEnabledValue0 = 0;
        MyObservableArrayList profileStateFilteredItems = null;
        int profileStateIsEnabledValue1 = 0;
        MyObservableArrayList profileStateItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> profileStateIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> profileStateIsEnabled = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Lists are read only on 0x4 or 0x8, so changes to the LiveData fields never rebind
            // the lists.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (profileState != null) {
                        // read profileState.filteredItems
                        profileStateFilteredItems = profileState.filteredItems;
                        // read profileState.items
                        profileStateItems = profileState.items;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (profileState != null) {
                        // read profileState.isLoading
                        profileStateIsLoading = profileState.isLoading;
                    }
                    // Registration is redone on every pass of this section, so a replaced
                    // profileState moves slot 0 to the new LiveData; a null state passes null.
                    updateLiveDataRegistration(0, profileStateIsLoading);

                    // read safeUnbox(profileState.isLoading.getValue())
                    profileStateIsLoadingGetValue = ViewDataBinding.safeUnbox(profileStateIsLoading != null ? profileStateIsLoading.getValue() : null);

                if((dirtyFlags & 0xdL) != 0) {
                    if(profileStateIsLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // isLoading true gives VISIBLE; false or null, which safeUnbox turns into false,
                // gives GONE. The result is applied to cardView.
                if(profileStateIsLoadingGetValue) {
                    profileStateIsLoadingValue1 = View.VISIBLE;
                }
                else {
                    profileStateIsLoadingValue1 = View.GONE;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (profileState != null) {
                        // read profileState.isEnabled
                        profileStateIsEnabled = profileState.isEnabled;
                    }
                    // Slot 1 follows the same re-registration rule for isEnabled.
                    updateLiveDataRegistration(1, profileStateIsEnabled);

                    // read safeUnbox(profileState.isEnabled.getValue())
                    profileStateIsEnabledGetValue = ViewDataBinding.safeUnbox(profileStateIsEnabled != null ? profileStateIsEnabled.getValue() : null);

                if((dirtyFlags & 0xeL) != 0) {
                    if(profileStateIsEnabledGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: isEnabled posts true, so onFieldChange sets 0x2. 0x2 passes only the
                // 0xe mask, so progressBar becomes VISIBLE and contentLayout GONE, while the lists
                // and cardView are left as they were. A false or null value swaps the two.
                if(profileStateIsEnabledGetValue) {
                    profileStateIsEnabledValue0 = View.GONE;
                    profileStateIsEnabledValue1 = View.VISIBLE;
                }
                else {
                    profileStateIsEnabledValue0 = View.VISIBLE;
                    profileStateIsEnabledValue1 = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(profileStateIsEnabledValue1);
            this.contentLayout.setVisibility(profileStateIsEnabledValue0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both containers get the same resource id from this binding; items fills
            // listContainer and filteredItems fills secondListContainer. With a null state both
            // receive null.
            ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt.bindObservableList(this.listContainer, profileStateItems, 2131559875);
            ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt.bindObservableList(this.secondListContainer, profileStateFilteredItems, 2131559875);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.cardView.setVisibility(profileStateIsLoadingValue1);
        }
    }
    // dirty flag bits: 0x1 isLoading, 0x2 isEnabled, 0x4 profileState, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
