/*
 * Abstract data-binding base for a profile screen holding fifteen views and a
 * ProfileInfoViewModel. ProfileBindingImpl passes each view from its mapped slot array and, when
 * the matching dirty bits are set, enables and colours the header, logged-out and footer sections
 * by loggedIn, hides divider and loggedInLayout, and shows footerLayout and bottomDivider only
 * while the loading flag is true.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel;

public abstract class ProfileBinding2 extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Parameter order must match the casts in ProfileBindingImpl's constructor; swapping two views
	 * of the same type would bind the wrong view without any cast error.
	 */
	public ProfileBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, FrameLayout rootFrame, ConstraintLayout headerLayout, AppCompatImageView headerIcon, View divider,
	                          TextView titleText, ConstraintLayout loggedInLayout, ConstraintLayout loggedOutLayout, AppCompatImageView loggedOutIcon, TextView loggedOutTitle, TextView loggedOutSubtitle
	                        , ConstraintLayout footerLayout, TextView versionText, AppCompatImageView avatarImage
	                        , TextView nameText, View bottomDivider) {
		// Two observable slots, used by ProfileBindingImpl for loggedIn (0) and the loading flag
		// (1).
		super(_bindingComponent, _root, 2);
		this.rootFrame = rootFrame;
		this.headerLayout = headerLayout;
		this.headerIcon = headerIcon;
		this.divider = divider;
		this.titleText = titleText;
		this.loggedInLayout = loggedInLayout;
		this.loggedOutLayout = loggedOutLayout;
		this.loggedOutIcon = loggedOutIcon;
		this.loggedOutTitle = loggedOutTitle;
		this.loggedOutSubtitle = loggedOutSubtitle;
		this.footerLayout = footerLayout;
		this.versionText = versionText;
		this.avatarImage = avatarImage;
		this.nameText = nameText;
		this.bottomDivider = bottomDivider;
	}

	public final FrameLayout rootFrame;
	public final ConstraintLayout headerLayout;
	public final AppCompatImageView headerIcon;
	public final View divider;
	public final TextView titleText;
	public final ConstraintLayout loggedInLayout;
	public final ConstraintLayout loggedOutLayout;
	public final AppCompatImageView loggedOutIcon;
	public final TextView loggedOutTitle;
	public final TextView loggedOutSubtitle;
	public final ConstraintLayout footerLayout;
	public final TextView versionText;
	public final AppCompatImageView avatarImage;
	public final TextView nameText;
	public final View bottomDivider;

	public ProfileInfoViewModel viewModel;
	public abstract void setViewModel(ProfileInfoViewModel vieModel);
}
