/*
 * Binds a ProfileInfoViewModel to a profile layout that includes two header sub-layouts, each with
 * its own child binding. mapBindings fills 35 slots, and the constructor stores the header
 * bindings from slots 16 and 17 and attaches them as contained bindings; invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to both. executeBindings reacts to four dirty
 * bits: 1 for loggedIn (observable slot 0), 2 for the loading flag (slot 1), 4 for a new view
 * model and 8 for a full invalidation. It updates this layout's views, pushes the model into both
 * headers, then runs their pending bindings.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapters;
import app.database.ConnectivityObserver;
import app.input.ContextDrawables;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel;

import com.google.android.material.card.MaterialCardView;

public final class ProfileBindingImpl extends ProfileBinding2 {

	/**
	 * 35 matches the slot count passed to ViewDataBinding.l below. Slots 0 to 17 come from the layout and its
	 * includes, and 18 to 34 from viewIdToIndex.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(35);
	public static final SparseIntArray viewIdToIndex;

	static {
		// Both includes sit inside the view at slot 1 and their bindings land in slots 16 and 17;
		// the layout resource ids follow the same order as the names.
		String[] incLyts = new String[]{"profile_activity_loggedin_header", "profile_activity_loggedout_header"};
			sIncludes.setIncludes(1, incLyts
					, new int[]{16,17}
					, new int[]{2131559246,2131559247 });

			viewIdToIndex = new SparseIntArray();
			viewIdToIndex.put(2131362410, 18);
		viewIdToIndex.put(2131362668, 19);
		viewIdToIndex.put(2131362886, 20);
		viewIdToIndex.put(2131362890, 21);
		viewIdToIndex.put(2131362888, 22);
		viewIdToIndex.put(2131362889, 23);
		viewIdToIndex.put(2131363366, 24);
		viewIdToIndex.put(2131363372, 25);
		viewIdToIndex.put(2131363370, 26);
		viewIdToIndex.put(2131363371, 27);
		viewIdToIndex.put(2131363110, 28);
		viewIdToIndex.put(2131363113, 29);
		viewIdToIndex.put(2131363112, 30);
		viewIdToIndex.put(2131363114, 31);
		viewIdToIndex.put(2131363375, 32);
		viewIdToIndex.put(2131363254, 33);
		viewIdToIndex.put(2131363253, 34);
	}

	/**
	 * Starts at -1 (all bits) and is replaced by 8 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1L;
	/**
	 * Child bindings of the two included headers; executeBindings gives both the same view model.
	 */
	public final ProfileBindingBase headerLoggedIn;
	public final ProfileButtonBindingBase headerLoggedOut;

	public ProfileBindingImpl(View root) {
		// mapBindings fills the 35-slot array, binding the included headers through sIncludes and
		// the other id-mapped views through viewIdToIndex.
		this(root, ViewDataBinding.mapBindings(null, root, 35, sIncludes, viewIdToIndex));
	}

	// Receives the views mapped from the layout.
	private ProfileBindingImpl(View root, Object[] arrObj) {
		super(
				null,
				root,
				(FrameLayout) arrObj[1],
				(ConstraintLayout) arrObj[10],
				(AppCompatImageView) arrObj[12],
				(View) arrObj[13],
				(TextView) arrObj[11],
				(ConstraintLayout) arrObj[14],
				(ConstraintLayout) arrObj[7],
				(AppCompatImageView) arrObj[9],
				(TextView) arrObj[8],
				(TextView) arrObj[15],
				(ConstraintLayout) arrObj[2],
				(TextView) arrObj[4],
				(AppCompatImageView) arrObj[5],
				(TextView) arrObj[3],
				(View) arrObj[6]
		);

		// Views without bindings; the casts only check their types.
		FakeActionBar actionBar = (FakeActionBar) arrObj[18];
		MaterialCardView cardView = (MaterialCardView) arrObj[19];
		ConstraintLayout layout20 = (ConstraintLayout) arrObj[20];
		AppCompatImageView image22 = (AppCompatImageView) arrObj[22];
		View view23 = (View) arrObj[23];
		TextView text21 = (TextView) arrObj[21];
		ConstraintLayout layout28 = (ConstraintLayout) arrObj[28];
		AppCompatImageView image30 = (AppCompatImageView) arrObj[30];
		TextView text29 = (TextView) arrObj[29];
		View view31 = (View) arrObj[31];
		AppCompatImageView image34 = (AppCompatImageView) arrObj[34];
		TextView text33 = (TextView) arrObj[33];
		ConstraintLayout layout24 = (ConstraintLayout) arrObj[24];
		AppCompatImageView image26 = (AppCompatImageView) arrObj[26];
		View view27 = (View) arrObj[27];
		TextView text25 = (TextView) arrObj[25];
		View view32 = (View) arrObj[32];

		this.rootFrame.setTag(null);
		this.headerLayout.setTag(null);
		this.headerIcon.setTag(null);
		this.divider.setTag(null);
		this.titleText.setTag(null);
		((CoordinatorLayout) arrObj[0]).setTag(null);

		this.headerLoggedIn = (ProfileBindingBase) arrObj[16];
		if (this.headerLoggedIn != null) {
			// setContainedBinding links the child to this parent, so the child's rebind requests
			// go through the parent.
			setContainedBinding(this.headerLoggedIn);
		}
		this.headerLoggedOut = (ProfileButtonBindingBase) arrObj[17];
		if (this.headerLoggedOut != null) {
			setContainedBinding(this.headerLoggedOut);
		}

		this.loggedInLayout.setTag(null);
		this.loggedOutLayout.setTag(null);
		this.loggedOutIcon.setTag(null);
		this.loggedOutTitle.setTag(null);
		this.loggedOutSubtitle.setTag(null);
		this.footerLayout.setTag(null);
		this.versionText.setTag(null);
		this.avatarImage.setTag(null);
		this.nameText.setTag(null);
		this.bottomDivider.setTag(null);

		setRootTag(root);
		// Also invalidates both headers, so the first pass binds them too.
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int inputRegId_, Object inputObj_, int index_) {
		// Slot 0 is loggedIn and slot 1 the loading flag, matching the updateLiveDataRegistration
		// calls in executeBindings.
		switch (inputRegId_) {
			case 0: {
				return onChangeVM((MutableLiveData) inputObj_, index_);
			}
			case 1: {
				return onChangeVM2((MutableLiveData) inputObj_, index_);
			}

			default:
				return false;
		}
	}
	private boolean onChangeVM2(MutableLiveData liveData_, int fieldId) {
		// Only field id 0, a new LiveData value, counts; it marks bit 2 and returns true so a
		// rebind is scheduled.
		if (fieldId != 0) return false;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}

		return true;
	}

	private boolean onChangeVM(MutableLiveData liveData_, int fieldId) {
		// Same rule for loggedIn, marking bit 1.
		if (fieldId != 0) return false;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}

		return true;
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// Forwarding the owner lets the header bindings observe LiveData under the same lifecycle
		// as this one.
		super.setLifecycleOwner(lifecycleOwner);
		headerLoggedIn.setLifecycleOwner(lifecycleOwner);
		headerLoggedOut.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags_;

		synchronized (this) {
			// Snapshot and clear under the lock, so changes made during the pass set bits for the
			// next one.
			dirtyFlags_ = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final ProfileInfoViewModel rootViewModel = viewModel;

		boolean boolValue = false;
		String subtitle = null;

		Drawable avatarDrawable = null;
		Drawable loggedOutIconDrawable = null;
		Drawable headerIconDrawable = null;

		int nameColor = 0;
		int titleColor = 0;
		int versionColor = 0;
		int loggedOutTitleColor = 0;

		int loggedInHeaderVisibility = 0;
		int loggedOutHeaderVisibility = 0;
		int dividerVisibility = 0;
		int footerVisibility = 0;

		// The subtitle is the view model's version line and footerVisible its loadingFlag, whether the ZVV
		// Bonus shows (the bonus flow, t1_2 kind 19).
		// 0xd = 1|4|8 (loggedIn), 0xc = 4|8 (model or j only), 0xe = 2|4|8 (footer). A loggedIn
		// change alone therefore leaves the subtitle and the header models untouched.
		if ((dirtyFlags_ & 0xfL) != 0) {
			if ((dirtyFlags_ & 0xdL) != 0) {
				// Re-registering slot 0 each time follows a replaced model; a null model or value
				// unboxes to false, giving the logged-out look.
				final MutableLiveData rootViewModelValue = rootViewModel != null ? rootViewModel.getLoggedIn() : null;
				updateLiveDataRegistration(0, rootViewModelValue);

				boolValue = ViewDataBinding.safeUnbox(rootViewModelValue != null ? (Boolean) rootViewModelValue.getValue() : null);

				if ((dirtyFlags_ & 0xdL) != 0) dirtyFlags_ |= (boolValue ? 11149984L : 5574992L);

				// Each pair takes the first resource when logged in; example: loggedIn false gives
				// the second colour resource to loggedOutTitle, versionText, nameText and
				// titleText, and the second drawable to the three images.
				loggedOutTitleColor = (boolValue ? ViewDataBinding.getColorFromResource(loggedOutTitle, 2131100526) : ViewDataBinding.getColorFromResource(loggedOutTitle, 2131099729));
				versionColor = (boolValue ? ViewDataBinding.getColorFromResource(versionText, 2131100526) : ViewDataBinding.getColorFromResource(versionText, 2131099729));

				Context avatarContext = avatarImage.getContext();
				avatarDrawable = boolValue ? ContextDrawables.getDrawable(avatarContext, 2131230912) : ContextDrawables.getDrawable(avatarContext, 2131231446);

				Context loggedOutIconContext = loggedOutIcon.getContext();
				loggedOutIconDrawable = boolValue ? ContextDrawables.getDrawable(loggedOutIconContext, 2131230912) : ContextDrawables.getDrawable(loggedOutIconContext, 2131231446);

				// The two header includes get opposite visibilities, so exactly one of them is
				// VISIBLE.
				loggedInHeaderVisibility = boolValue ? View.VISIBLE : View.GONE;

				headerIconDrawable = boolValue ? ContextDrawables.getDrawable(headerIcon.getContext(), 2131230912) : ContextDrawables.getDrawable(headerIcon.getContext(), 2131231446);

				nameColor = (boolValue ? ViewDataBinding.getColorFromResource(nameText, 2131100526) : ViewDataBinding.getColorFromResource(nameText, 2131099729));
				titleColor = (boolValue ? ViewDataBinding.getColorFromResource(titleText, 2131100526) : ViewDataBinding.getColorFromResource(titleText, 2131099729));

				if ((dirtyFlags_ & 0xdL) != 0) {
					if (!boolValue) {
						dirtyFlags_ |= 0x8000L;
					} else {
						dirtyFlags_ |= 0x4000L;
					}
				}

				loggedOutHeaderVisibility = !boolValue ? View.VISIBLE : View.GONE;
			}

			if ((dirtyFlags_ & 0xcL) != 0) {
				if (rootViewModel != null) {
					// Read only when the model is set or everything is invalidated; a null model
					// leaves subtitle null.
					subtitle = rootViewModel.getVersionText();
				}

				if ((dirtyFlags_ & 0xcL) != 0) dirtyFlags_ |= 0x1000000L;
				// 8 is View.GONE; divider and loggedInLayout are hidden on every pass that reaches
				// this branch.
				dividerVisibility = 8;
			}

			if ((dirtyFlags_ & 0xeL) != 0) {
				// A null model or value unboxes to false, which hides footerLayout and
				// bottomDivider.
				final MutableLiveData rootViewModelValue = rootViewModel != null ? rootViewModel.getLoadingFlag() : null;
				updateLiveDataRegistration(1, rootViewModelValue);
				boolean footerShown = ViewDataBinding.safeUnbox(rootViewModelValue != null ? (Boolean) rootViewModelValue.getValue() : null);

				if ((dirtyFlags_ & 0xeL) != 0) {
					if (footerShown) {
						dirtyFlags_ |= 0x800L;
					} else {
						dirtyFlags_ |= 0x400L;
					}
				}

				if (footerShown) footerVisibility = View.VISIBLE; else footerVisibility = View.GONE;
			}
		}

		// Example: loggedIn flipping alone sets only bit 1, so this block runs and the 0xc and 0xe
		// blocks are skipped.
		if ((dirtyFlags_ & 0xdL) != 0) {
			// headerLayout, loggedOutLayout and footerLayout are enabled only while logged in.
			this.headerLayout.setEnabled(boolValue);
			this.headerIcon.setImageDrawable(headerIconDrawable);
			this.titleText.setTextColor(titleColor);
			this.headerLoggedIn.getRoot().setVisibility(loggedInHeaderVisibility);
			this.headerLoggedOut.getRoot().setVisibility(loggedOutHeaderVisibility);
			this.loggedOutLayout.setEnabled(boolValue);
			this.loggedOutIcon.setImageDrawable(loggedOutIconDrawable);
			this.loggedOutTitle.setTextColor(loggedOutTitleColor);
			this.footerLayout.setEnabled(boolValue);
			this.versionText.setTextColor(versionColor);
			this.avatarImage.setImageDrawable(avatarDrawable);
			this.nameText.setTextColor(nameColor);
		}

		if ((dirtyFlags_ & 0xcL) != 0) {
			this.divider.setVisibility(dividerVisibility);
			// Setting the header models before executeBindingsOn below lets the children bind the
			// new model in this same pass.
			this.headerLoggedIn.setViewModel(rootViewModel);
			this.headerLoggedOut.setViewModel(rootViewModel);
			this.loggedInLayout.setVisibility(dividerVisibility);
			TextBindingAdapters.setText(this.loggedOutSubtitle, subtitle);
		}

		if ((dirtyFlags_ & 0xeL) != 0) {
			this.footerLayout.setVisibility(footerVisibility);
			this.bottomDivider.setVisibility(footerVisibility);
		}

		// Runs each child's pending bindings now rather than leaving them for a separate pass.
		executeBindingsOn(headerLoggedIn);
		executeBindingsOn(headerLoggedOut);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Pending if this binding or either header has changes not yet applied.
			if (dirtyFlags != 0) return true;
		}
		if (headerLoggedIn.hasPendingBindings()) {
			return true;
		}

		if (headerLoggedOut.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns 8, dropping other bits; 8 alone satisfies all three masks 0xd, 0xc and 0xe.
			dirtyFlags = 0x8L;
		}

		headerLoggedIn.invalidateAll();
		headerLoggedOut.invalidateAll();

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		// Variable id 6 is the only one accepted.
		if (6 == variableId) {
			this.setViewModel((ProfileInfoViewModel) variable);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public final void setViewModel(ProfileInfoViewModel cin) {
		this.viewModel = cin;
		synchronized (this) {
			// Bit 4 passes all three masks, so loggedIn, the subtitle, the headers and the footer
			// are all refreshed for the new model.
			this.dirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(6);

		this.requestRebind();
	}
}
