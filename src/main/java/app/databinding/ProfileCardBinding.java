package app.databinding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3;

/**
 * Abstract binding holding one card view; subclasses implement setProfileState.
 */
public abstract class ProfileCardBinding extends androidx.databinding.q_2 {
    public static final int DEFAULT_ID = 0;

    public final MaterialCardView cardView;

    public ProfileViewModel3 profileState;

    public ProfileCardBinding(androidx.databinding.e_2 component, View view, MaterialCardView cardView) {
        super(2, view, component);
        this.cardView = cardView;
    }

    public abstract void setProfileState(ProfileViewModel3 profileState);
}
