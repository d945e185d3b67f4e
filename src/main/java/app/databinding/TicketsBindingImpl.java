/*
 * Binds a SpecificOfferViewModel's cityOffers and novaOffers into two LinearLayouts and hides the
 * placeholder view when either list is empty. No LiveData is registered, so a pass starts only
 * from setViewModel (bit 1) or invalidateAll (bit 2). executeBindings hands each list with a row
 * layout id to DataBindingAdaptersKt.bindObservableList.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class TicketsBindingImpl extends TicketsBinding {

	public static final SparseIntArray viewIdToIndex = new SparseIntArray();

	static {
		viewIdToIndex.put(2131362410, 4);
		viewIdToIndex.put(2131362668, 5);
		viewIdToIndex.put(2131361978, 6);
		viewIdToIndex.put(2131362497, 7);
		viewIdToIndex.put(2131362308, 8);
	}

	/**
	 * No initializer, so a binding built with the public five-view constructor starts with nothing
	 * pending; the root-view constructor sets -1 and then 2.
	 */
	public long dirtyFlags;

	public TicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent_, View root_, LinearLayout firstList_, LinearLayout secondList_, View placeholder_) {
		super(bindingComponent_, root_, firstList_, secondList_, placeholder_);
	}

	@Override
	public final boolean onFieldChange(int inputRegId_, Object inputObj_, int index_) {
		// Always false, since no observable slot exists to report changes.
		return false;
	}

	@Override
	public final void executeBindings() {
		int visibility_ = 0;
		long dirtyFlags_;
		synchronized (this) {
			dirtyFlags_ = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final SpecificOfferViewModel rootViewModel = viewModel;

		MyObservableArrayList firstItems = null;
		MyObservableArrayList secondItems = null;

		boolean secondEmpty = false;
		boolean anyEmpty = false;

		if ((dirtyFlags_ & 0x3L) != 0) {
			if (rootViewModel != null) {
				// A null model leaves both lists null, so the placeholder stays VISIBLE and null
				// is passed for both lists.
				secondItems = rootViewModel.novaOffers;
				firstItems = rootViewModel.cityOffers;
			}

			if (secondItems != null) {
				secondEmpty = secondItems.isEmpty();
			}

			if ((dirtyFlags_ & 0x3L) != 0) {
				if (secondEmpty) {
					dirtyFlags_ |= 0x20L;
				} else {
					dirtyFlags_ |= 0x10L;
				}
			}
		}

		// The first list is only checked when the second one has items.
		if ((dirtyFlags_ & 0x10L) != 0 && firstItems != null) {
			anyEmpty = firstItems.isEmpty();
		}

		// Examples: novaOffers empty gives GONE without checking cityOffers; novaOffers [a] with
		// cityOffers empty gives GONE; both non-empty leaves 0.
		if ((dirtyFlags_ & 0x3L) != 0) {
			if (secondEmpty) anyEmpty = true;

			if ((dirtyFlags_ & 0x3L) != 0) {
				if (anyEmpty) {
					dirtyFlags_ |= 8L;
				} else {
					dirtyFlags_ |= 4L;
				}
			}

			// 8 is View.GONE; otherwise visibility_ stays 0, View.VISIBLE.
			if (anyEmpty) visibility_ = 8;
		}

		if ((dirtyFlags_ & 0x3L) != 0) {
			DataBindingAdaptersKt.bindObservableList(this.firstList, firstItems, 2131559852);
			DataBindingAdaptersKt.bindObservableList(this.secondList, secondItems, 2131559853);
			this.placeholder.setVisibility(visibility_);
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
			// Assigns 2, dropping a pending bit 1; 2 alone still passes the 0x3 checks.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		// Only id 6 is accepted.
		if (6 == variableId) {
			this.setViewModel((SpecificOfferViewModel) variable);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public final void setViewModel(SpecificOfferViewModel cin) {
		this.viewModel = cin;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(6);

		this.requestRebind();
	}

	public TicketsBindingImpl(View root) {
		// Nine slots: 4 to 8 come from viewIdToIndex, 0 to 3 from the layout's tagged views.
		this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewIdToIndex));
	}

	private TicketsBindingImpl(View root, Object[] bindings) {
		// Slot 3 becomes firstList, slot 1 secondList and slot 2 the placeholder.
		this(null, root, (LinearLayout) bindings[3], (LinearLayout) bindings[1], (View) bindings[2]);
		ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
		TextView textView8 = (TextView) bindings[8];
		FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
		TextView textView7 = (TextView) bindings[7];
		MaterialCardView card5 = (MaterialCardView) bindings[5];
		// Set after the chained constructor returns, then overwritten with 2 by invalidateAll
		// below.
		this.dirtyFlags = -1L;
		((CoordinatorLayout) bindings[0]).setTag(null);
		((View) bindings[1]).setTag(null);
		((View) bindings[2]).setTag(null);
		((View) bindings[3]).setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
