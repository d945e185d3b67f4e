/*
 * Base binding for the profile cards: it holds the two cards and their item lists plus the
 * ProfileViewModel4 variable, and reserves two local field slots that a subclass uses to observe
 * LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel4;

public abstract class ProfileCardsBinding extends ViewDataBinding {

    public static final int NO_VIEW = 0;

    public final MaterialCardView topCard;
    public final LinearLayout topList;
    public final LinearLayout bottomList;
    public final MaterialCardView bottomCard;

    public ProfileViewModel4 profile;

    /**
     * The argument order is top card, top list, bottom list, bottom card; subclasses must pass the
     * views in that order.
     */
    public ProfileCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialCardView topCard, LinearLayout topList, LinearLayout bottomList, MaterialCardView bottomCard) {
        super(bindingComponent, root, 2);
        this.topCard = topCard;
        this.topList = topList;
        this.bottomList = bottomList;
        this.bottomCard = bottomCard;
    }

    public abstract void setProfile(ProfileViewModel4 value);
}
