/*
 * Abstract data binding base holding twelve views of a profile summary screen and an optional
 * SubscriptionProfileViewModel, with a static helper that inflates the travels_activity layout
 * into a binding. The constructor only stores the views it is given. setViewModel and all
 * rebinding are left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

public abstract class ProfileSummaryBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton editButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView infoIcon;
    @NonNull
    public final android.widget.ProgressBar loadingIndicator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView footerIcon;

    public ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel mViewModel;

    public ProfileSummaryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        androidx.constraintlayout.widget.ConstraintLayout container,
        androidx.appcompat.widget.AppCompatImageView avatarImage,
        androidx.appcompat.widget.AppCompatImageButton editButton,
        androidx.constraintlayout.widget.ConstraintLayout headerLayout,
        androidx.appcompat.widget.AppCompatImageView logoImage,
        androidx.constraintlayout.widget.ConstraintLayout infoLayout,
        androidx.appcompat.widget.AppCompatImageView infoIcon,
        android.widget.ProgressBar loadingIndicator,
        androidx.constraintlayout.widget.ConstraintLayout bodyLayout,
        androidx.appcompat.widget.AppCompatImageView closeIcon,
        androidx.constraintlayout.widget.ConstraintLayout footerLayout,
        androidx.appcompat.widget.AppCompatImageView footerIcon) {
        // Reserves fourteen observer slots in the base class for observable fields a subclass may
        // register.
        super(_bindingComponent, _root, 14);
        this.container = container;
        this.avatarImage = avatarImage;
        this.editButton = editButton;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.infoLayout = infoLayout;
        this.infoIcon = infoIcon;
        this.loadingIndicator = loadingIndicator;
        this.bodyLayout = bodyLayout;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
    }

    @Nullable
    public ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel getViewModel() {
        // Returns null until a view model has been stored in mViewModel; the field is public, so
        // it can also be set directly.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel viewModel);

    public static ProfileSummaryBinding inflate(LayoutInflater inflater) {
        // Passing no parent with attachToParent false leaves the inflated root outside any view
        // hierarchy, so the caller must attach the binding's root itself. The generic result type
        // is inferred from this method's return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.travels_activity, null, false, null);
    }
}
