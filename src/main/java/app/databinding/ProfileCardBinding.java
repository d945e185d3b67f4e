package app.databinding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3;

/**
 * Abstract binding holding one card view; subclasses implement setProfileState.
 */
public abstract class ProfileCardBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final MaterialCardView cardView;

    public ProfileViewModel3 profileState;

    public ProfileCardBinding(androidx.databinding.DataBindingComponent component, View view, MaterialCardView cardView) {
        super(component, view, 2);
        this.cardView = cardView;
    }

    public abstract void setProfileState(ProfileViewModel3 profileState);
}
