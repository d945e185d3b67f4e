/*
 * Binds an InteractionCenterViewModel's contentVisible and highlighted LiveData to the content
 * layout, a caption and a tinted icon. The constructor maps the views into 18 slots and schedules
 * a first pass, while onFieldChange and setViewModel only set bits in dirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits under the lock and refreshes only the
 * views whose inputs changed: bit 1 is contentVisible, bit 2 highlighted, bit 4 a new view model
 * and bit 8 a full invalidation.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.input.ContextDrawables;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel;

import com.google.android.material.card.MaterialCardView;

public final class OnboardingBindingImpl extends OnboardingBinding {

	/**
	 * Maps view ids to slots 4 to 17. Slots 0 to 3 are not in this map; together they make the 18
	 * slots passed to ViewDataBinding.l.
	 */
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();

	static {
		viewIdToIndex.put(2131362410, 4);
		viewIdToIndex.put(2131362668, 5);
		viewIdToIndex.put(2131361978, 6);
		viewIdToIndex.put(2131362497, 7);
		viewIdToIndex.put(2131362573, 8);
		viewIdToIndex.put(2131362571, 9);
		viewIdToIndex.put(2131362572, 10);
		viewIdToIndex.put(2131362569, 11);
		viewIdToIndex.put(2131362570, 12);
		viewIdToIndex.put(2131363141, 13);
		viewIdToIndex.put(2131362415, 14);
		viewIdToIndex.put(2131362646, 15);
		viewIdToIndex.put(2131362205, 16);
		viewIdToIndex.put(2131362567, 17);
	}

	/**
	 * The only views this binding writes to besides contentLayout, taken from slots 2 and 3 of the
	 * mapped array.
	 */
	public final AppCompatImageView tintedIcon;
	public final TextView caption;
	/**
	 * -1 marks every bit dirty until invalidateAll in the constructor replaces it with 8.
	 */
	public long dirtyFlags = -1L;

	public OnboardingBindingImpl(View root) {
		// mapBindings walks the tree under root and fills an 18-element array, placing views
		// listed in viewIdToIndex at their mapped slot.
		this(root, ViewDataBinding.mapBindings(null, root, 18, null, viewIdToIndex));
	}

	// Receives the views mapped from the layout.
	private OnboardingBindingImpl(View root, Object[] arrObj) {
		super(null, root, (ComposeView) arrObj[17], (ConstraintLayout) arrObj[1]);

		// Views without bindings; the casts only check their types.
		ConstraintLayout layout6 = (ConstraintLayout) arrObj[6];
		ComposeView composeView16 = (ComposeView) arrObj[16];
		FakeActionBar actionBar = (FakeActionBar) arrObj[4];
		ConstraintLayout layout14 = (ConstraintLayout) arrObj[14];
		TextView text7 = (TextView) arrObj[7];
		ConstraintLayout layout11 = (ConstraintLayout) arrObj[11];
		AppCompatImageView image12 = (AppCompatImageView) arrObj[12];
		ConstraintLayout layout9 = (ConstraintLayout) arrObj[9];
		AppCompatImageView image10 = (AppCompatImageView) arrObj[10];
		TextView text8 = (TextView) arrObj[8];
		TextView text15 = (TextView) arrObj[15];
		MaterialCardView cardView = (MaterialCardView) arrObj[5];
		Space space = (Space) arrObj[13];

		// The bound views' tags were only needed by mapBindings and are cleared once the array is
		// built.
		this.contentLayout.setTag(null);
		((CoordinatorLayout) arrObj[0]).setTag(null);

		this.tintedIcon = (AppCompatImageView) arrObj[2];
		this.tintedIcon.setTag(null);

		this.caption = (TextView) arrObj[3];
		this.caption.setTag(null);

		setRootTag(root);
		// Bit 8 lets both branches of executeBindings run on the first pass, even before a view
		// model is set.
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int inputRegId_, Object inputObj_, int index_) {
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

	private boolean onChangeVM(MutableLiveData liveData_, int fieldId) {
		// Only field id 0, a new value of the whole LiveData, marks bit 1; returning true makes
		// ViewDataBinding schedule a rebind.
		if (fieldId != 0) return false;

		synchronized (this) {
			dirtyFlags |= 1;
		}

		return true;
	}

	private boolean onChangeVM2(MutableLiveData liveData_, int fieldId) {
		if (fieldId != 0) return false;

		synchronized (this) {
			dirtyFlags |= 2;
		}

		return true;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags_;
		synchronized (this) {
			// Reading and clearing under the lock means changes arriving during this pass set
			// fresh bits for the next one.
			dirtyFlags_ = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final InteractionCenterViewModel rootViewModel = viewModel;

		Drawable rootViewModelDrawable = null;

		int visibility_ = 0;
		int color_ = 0;
		int iconTint_ = 0;

		if ((dirtyFlags_ & 0xfL) != 0) {
			if ((dirtyFlags_ & 0xdL) != 0) {
				// Re-registering slot 0 each pass moves the observer to the current model's
				// LiveData; a null model or value unboxes to false, which makes the content layout
				// GONE.
				final MutableLiveData rootViewModelValue = rootViewModel != null ? rootViewModel.contentVisible : null;
				updateLiveDataRegistration(0, rootViewModelValue);
				boolean boolValue = ViewDataBinding.safeUnbox(rootViewModelValue != null ? (Boolean) rootViewModelValue.getValue() : null);

				if ((dirtyFlags_ & 0xdL) != 0) dirtyFlags_ |= (boolValue ? 512L : 256L);
				visibility_ = boolValue ? View.VISIBLE : View.GONE;
			}

			if ((dirtyFlags_ & 0xeL) != 0) {
				final MutableLiveData rootViewModelValue = rootViewModel != null ? rootViewModel.highlighted : null;
				updateLiveDataRegistration(1, rootViewModelValue);
				boolean boolValue = ViewDataBinding.safeUnbox(rootViewModelValue != null ? (Boolean) rootViewModelValue.getValue() : null);

				if ((dirtyFlags_ & 0xeL) != 0) dirtyFlags_ |= (boolValue ? 2208L : 1104L);

				// Each pair takes the first resource when highlighted is true; example:
				// highlighted false gives the second id for the caption colour, the background and
				// the icon tint.
				color_ = (boolValue ? ViewDataBinding.getColorFromResource(this.caption, 2131100528) : ViewDataBinding.getColorFromResource(this.caption, 2131100527));
				rootViewModelDrawable = ContextDrawables.getDrawable(this.contentLayout.getContext(), (boolValue ? 2131230884 : 2131230883));
				iconTint_ = (boolValue ? ViewDataBinding.getColorFromResource(this.tintedIcon, 2131100528) : ViewDataBinding.getColorFromResource(this.tintedIcon, 2131100527));
			}
		}

		// Bit 2 alone (highlighted changed) reaches only this block and leaves visibility
		// untouched; bit 1 alone reaches only the block below.
		if ((dirtyFlags_ & 0xeL) != 0) {
			this.contentLayout.setBackground(rootViewModelDrawable);
			this.caption.setTextColor(color_);

			// ImageView.setImageTintList exists only from API 21, so older devices skip the icon
			// tint.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.tintedIcon.setImageTintList(ColorStateList.valueOf(iconTint_));
			}
		}

		if ((dirtyFlags_ & 0xdL) != 0) {
			this.contentLayout.setVisibility(visibility_);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, dropping pending bits 1, 2 and 4; bit 8 alone still
			// satisfies both 0xd and 0xe.
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		// 6 is the only variable id accepted; any other returns false so the caller knows it was
		// not set.
		if (6 == variableId) {
			this.setViewModel((InteractionCenterViewModel) variable);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public final void setViewModel(InteractionCenterViewModel cin) {
		this.viewModel = cin;
		synchronized (this) {
			// Bit 4 passes both masks, so both LiveData fields of the new model are re-read and
			// the slot 0 and 1 registrations move to them.
			this.dirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(6);

		this.requestRebind();
	}

}
