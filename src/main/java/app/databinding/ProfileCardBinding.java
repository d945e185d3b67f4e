/*
 * Abstract data binding that holds one profile card view and a ProfileViewModel3 variable.
 * Subclasses assign and bind the variable in setProfileState, and inflate builds an instance from
 * a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3;

public abstract class ProfileCardBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final MaterialCardView cardView;

    protected ProfileViewModel3 profileState;

    public ProfileCardBinding(androidx.databinding.DataBindingComponent component, View view, MaterialCardView cardView) {
        // Reserves two observable-field slots in the base binding.
        super(component, view, 2);
        this.cardView = cardView;
    }

    public ProfileViewModel3 getProfileState() {
        return profileState;
    }

    public abstract void setProfileState(ProfileViewModel3 profileState);

    public static ProfileCardBinding inflate(LayoutInflater inflater) {
        // The null parent and the false attach flag return a detached root, so the caller must add
        // it to a view hierarchy.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.travellers_activity, null, false, null);
    }
}
