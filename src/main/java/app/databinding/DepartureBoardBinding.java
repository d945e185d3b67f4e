/*
 * Keeps a layout in step with a DepartureBoardViewModel. It watches five of the model's objects:
 * initialLoading, loading and rows as LiveData, and busy and showEmpty as ObservableBoolean. From
 * these it sets the visibility of the content frame, divider, progress bar, text and scroll view,
 * and fills the RecyclerView and the filter container. Each watched object, the view model
 * variable and invalidateAll own one bit in mDirtyFlags. onFieldChange, setViewModel and
 * invalidateAll only mark bits. executeBindings then takes and clears the bits under the object
 * lock, recomputes the values those bits feed, and writes a view only when its mask has a set bit.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import java.util.List;

public final class DepartureBoardBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final FrameLayout contentFrame;
   public final ConstraintLayout departureBoard;
   public final View divider;
   public DepartureBoardViewModel mViewModel;
   /**
    * Bit layout: 0x1 initialLoading, 0x2 loading, 0x4 busy, 0x8 showEmpty, 0x10 rows, 0x20 view
    * model replaced, 0x40 full invalidation. Guarded by this object's lock. executeBindings adds
    * bits from 0x80 upward to its local copy to record branch outcomes. For example, 0x200 means
    * initialLoading was true and 0x4000 means loading was true.
    */
   public long mDirtyFlags;
   public final ProgressBar progress;
   public final RecyclerView rvDepartures;
   public final HorizontalScrollView scrollView;
   public final LinearLayout scrollViewChild;
   public final TextView text;

   static {
      DEFAULT_VALUE = 0;
   }

   public DepartureBoardBinding(DataBindingComponent component, View root, RecyclerView rvDepartures, TextView text,
         ConstraintLayout departureBoard, FrameLayout contentFrame, ProgressBar progress, View divider,
         HorizontalScrollView scrollView, LinearLayout scrollViewChild) {
      // 5 is the number of local observable slots. It matches registration ids 0 to 4 in
      // executeBindings and onFieldChange.
      super(component, root, 5);
      this.rvDepartures = rvDepartures;
      this.text = text;
      this.departureBoard = departureBoard;
      this.contentFrame = contentFrame;
      this.progress = progress;
      this.divider = divider;
      this.scrollView = scrollView;
      this.scrollViewChild = scrollViewChild;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Take the pending flags and reset them
      synchronized (this) {
         // The flags are copied and zeroed under the lock. A change flagged while this pass runs
         // therefore lands in a fresh mDirtyFlags and triggers another pass instead of being lost.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      DepartureBoardViewModel viewModel = mViewModel;
      int gone = 8;
      ObservableBoolean viewModelLoading = null;
      boolean noContent;
      boolean showFilters;
      boolean hideContent;
      boolean loading;
      int progressVisibility;
      ObservableBoolean viewModelShowEmpty;
      boolean showEmpty;
      List departures;
      MyObservableArrayList filters;
      int textVisibility;
      // 0x7f covers all seven input bits. Every view mask below lies inside it, so when none is
      // set only the defaults in the else branch are assigned and no view is written.
      if ((0x7fL & dirtyFlags) != 0L) {
         // 0x65 groups initialLoading, busy, view model and invalidation. These are exactly the
         // inputs of the content frame and divider visibility.
         long showContentFlags = dirtyFlags & 0x65L;
         if (showContentFlags != 0L) {
            MutableLiveData viewModelShowContent;
            if (viewModel != null) {
               viewModelShowContent = viewModel.initialLoading;
            } else {
               viewModelShowContent = null;
            }
            // Registering slot 0 on every pass moves the observer to the current model's LiveData.
            // With no view model the slot gets null and so watches nothing.
            updateLiveDataRegistration(0, viewModelShowContent);
            // safeUnbox turns a missing view model or an unset LiveData value into false.
            // noContent then becomes true, and the content stays hidden.
            boolean showContent = ViewDataBinding.safeUnbox(viewModelShowContent != null ? (Boolean) viewModelShowContent.getValue() : null);
            noContent = !showContent;
            if (showContentFlags != 0L) {
               if (!showContent) {
                  // 0x200 is checked after this block. When initialLoading is true it forces busy
                  // to be read even if busy itself did not change.
                  dirtyFlags |= 0x400L;
               } else {
                  dirtyFlags |= 0x200L;
               }
            }
         } else {
            noContent = false;
         }
         long showFiltersFlags = dirtyFlags & 0x6aL;
         if (showFiltersFlags != 0L) {
            MutableLiveData viewModelShowFilters;
            if (viewModel != null) {
               viewModelShowFilters = viewModel.loading;
            } else {
               viewModelShowFilters = null;
            }
            updateLiveDataRegistration(1, viewModelShowFilters);
            // The loading value only affects the scroll view. When it is true, bit 0x4000 makes
            // showEmpty be read for the filter decision.
            showFilters = ViewDataBinding.safeUnbox(viewModelShowFilters != null ? (Boolean) viewModelShowFilters.getValue() : null);
            if (showFiltersFlags != 0L) {
               if (showFilters) {
                  dirtyFlags |= 0x4000L;
               } else {
                  dirtyFlags |= 0x2000L;
               }
            }
         } else {
            showFilters = false;
         }
         long loadingFlags = dirtyFlags & 0x64L;
         // hideContent starts true, so the content is hidden unless the content step below finds
         // initialLoading true.
         hideContent = true;
         if (loadingFlags != 0L) {
            if (viewModel != null) {
               viewModelLoading = viewModel.busy;
            } else {
               viewModelLoading = null;
            }
            updateRegistration(2, viewModelLoading);
            if (viewModelLoading != null) {
               loading = viewModelLoading.get();
            } else {
               loading = false;
            }
            if (loadingFlags != 0L) {
               if (loading) {
                  dirtyFlags |= 0x1000L;
               } else {
                  dirtyFlags |= 0x800L;
               }
            }
            // busy true gives VISIBLE for the progress bar. busy false, or no view model, gives
            // GONE.
            progressVisibility = loading ? View.VISIBLE : View.GONE;
         } else {
            progressVisibility = 0;
            loading = false;
            viewModelLoading = null;
         }
         long showEmptyFlags = dirtyFlags & 0x68L;
         if (showEmptyFlags != 0L) {
            if (viewModel != null) {
               viewModelShowEmpty = viewModel.showEmpty;
            } else {
               viewModelShowEmpty = null;
            }
            updateRegistration(3, viewModelShowEmpty);
            if (viewModelShowEmpty != null) {
               showEmpty = viewModelShowEmpty.get();
            } else {
               showEmpty = false;
            }
            if (showEmptyFlags != 0L) {
               if (showEmpty) {
                  dirtyFlags |= 0x40000L;
               } else {
                  dirtyFlags |= 0x20000L;
               }
            }
            // showEmpty sets the text visibility directly. The same value is read again under
            // 0x4000 when the filter row needs it.
            textVisibility = showEmpty ? View.VISIBLE : View.GONE;
         } else {
            viewModelShowEmpty = null;
            textVisibility = 0;
            showEmpty = false;
         }
         // 0x70 groups rows, view model and invalidation. A new value posted to rows therefore
         // rebinds the RecyclerView.
         if ((dirtyFlags & 0x70L) != 0L) {
            MutableLiveData viewModelDepartures;
            if (viewModel != null) {
               viewModelDepartures = viewModel.rows;
            } else {
               viewModelDepartures = null;
            }
            updateLiveDataRegistration(4, viewModelDepartures);
            if (viewModelDepartures != null) {
               departures = (List) viewModelDepartures.getValue();
            } else {
               departures = null;
            }
         } else {
            departures = null;
         }
         // itemViewModels is never registered. The filter container is rebound only when the view
         // model is replaced or everything is invalidated (0x60).
         filters = (dirtyFlags & 0x60L) != 0L && viewModel != null ? viewModel.itemViewModels : null;
      } else {
         hideContent = true;
         viewModelShowEmpty = null;
         departures = null;
         filters = null;
         progressVisibility = 0;
         textVisibility = 0;
         showFilters = false;
         noContent = false;
         loading = false;
         showEmpty = false;
      }
      // The loading state is only needed when content is to be shown
      if ((dirtyFlags & 0x200L) != 0L) {
         // A pass triggered only by initialLoading (dirty 0x1) skips busy in the first block
         // because no 0x64 bit is set. busy is read and registered here instead.
         if (viewModel != null) {
            viewModelLoading = viewModel.busy;
         }
         updateRegistration(2, viewModelLoading);
         if (viewModelLoading != null) {
            loading = viewModelLoading.get();
         }
         if ((dirtyFlags & 0x64L) != 0L) {
            if (loading) {
               dirtyFlags |= 0x1000L;
            } else {
               dirtyFlags |= 0x800L;
            }
         }
      }
      boolean filtersVisible;
      // The empty state is only needed when filters are to be shown
      if ((dirtyFlags & 0x4000L) != 0L) {
         if (viewModel != null) {
            viewModelShowEmpty = viewModel.showEmpty;
         }
         updateRegistration(3, viewModelShowEmpty);
         if (viewModelShowEmpty != null) {
            showEmpty = viewModelShowEmpty.get();
         }
         if ((dirtyFlags & 0x68L) != 0L) {
            if (showEmpty) {
               dirtyFlags |= 0x40000L;
            } else {
               dirtyFlags |= 0x20000L;
            }
         }
         // The filter row is wanted only while the text from showEmpty is hidden.
         filtersVisible = !showEmpty;
      } else {
         filtersVisible = false;
      }
      long contentFlags = dirtyFlags & 0x65L;
      int contentVisibility;
      if (contentFlags != 0L) {
         // Worked case: initialLoading true and busy false give noContent false and hideContent
         // false, so the visibility is 0 (VISIBLE). busy true, or initialLoading false or null,
         // leaves hideContent true, so the visibility is 8 (GONE).
         if (!noContent) {
            hideContent = loading;
         }
         if (contentFlags != 0L) {
            dirtyFlags |= hideContent ? 256L : 128L;
         }
         if (hideContent) {
            contentVisibility = 8;
         } else {
            contentVisibility = 0;
         }
      } else {
         contentVisibility = 0;
      }
      long filtersFlags = dirtyFlags & 0x6aL;
      int filtersVisibility;
      if (filtersFlags != 0L) {
         // Worked case: loading true with showEmpty false keeps filtersVisible true, giving 0.
         // loading false forces it to false, giving gone (8), whatever showEmpty holds.
         if (!showFilters) {
            filtersVisible = false;
         }
         if (filtersFlags != 0L) {
            dirtyFlags |= filtersVisible ? 65536L : 32768L;
         }
         filtersVisibility = filtersVisible ? 0 : gone;
      } else {
         filtersVisibility = 0;
      }
      // Each write is gated by the same mask used to compute its value above. Every value written
      // here was therefore computed in this pass, not left at a default.
      if ((dirtyFlags & 0x70L) != 0L) {
         DataBindingAdaptersKt.setRecyclerViewData(rvDepartures, departures);
      }
      if ((dirtyFlags & 0x68L) != 0L) {
         text.setVisibility(textVisibility);
      }
      if ((dirtyFlags & 0x65L) != 0L) {
         contentFrame.setVisibility(contentVisibility);
         divider.setVisibility(contentVisibility);
      }
      if ((dirtyFlags & 0x64L) != 0L) {
         progress.setVisibility(progressVisibility);
      }
      if ((dirtyFlags & 0x6aL) != 0L) {
         scrollView.setVisibility(filtersVisibility);
      }
      if ((dirtyFlags & 0x60L) != 0L) {
         // Passes the unobserved filter list to bindObservableList together with an item layout
         // resource id.
         DataBindingAdaptersKt.bindObservableList(this.scrollViewChild, filters, 2131558787);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any bit left set, whether from a field change, a new view model or invalidation, means
         // a pass is still due.
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // This assigns rather than ORs. 0x40 alone is enough because every view mask (0x60, 0x64,
         // 0x65, 0x68, 0x6a, 0x70) contains it, so the next pass recomputes and rewrites every
         // view.
         mDirtyFlags = 64L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot ids match the registrations: 0 initialLoading sets 0x1, 1 loading sets 0x2, 2 busy
      // sets 0x4, 3 showEmpty sets 0x8, and 4 rows sets 0x10. Only fieldId 0, a whole-object
      // change, marks a bit. Returning true lets the framework schedule a rebind, while false
      // ignores the event.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  if (localFieldId == 4) {
                     MutableLiveData departures = (MutableLiveData) object;
                     if (fieldId == 0) {
                        synchronized (this) {
                           mDirtyFlags |= 0x10L;
                           return true;
                        }
                     }
                  }
               } else {
                  ObservableBoolean showEmpty = (ObservableBoolean) object;
                  if (fieldId == 0) {
                     synchronized (this) {
                        mDirtyFlags |= 8L;
                        return true;
                     }
                  }
               }
            } else {
               ObservableBoolean loading = (ObservableBoolean) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     mDirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            MutableLiveData showFilters = (MutableLiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         MutableLiveData showContent = (MutableLiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               mDirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable id 6 is the only one accepted. Any other id returns false so the caller knows it
      // was not applied.
      if (6 == variableId) {
         this.setViewModel((DepartureBoardViewModel) variable);
         return true;
      }
      return false;
   }

   public final void setViewModel(DepartureBoardViewModel viewModel) {
      // The model is stored before its bit is set, so the pass that bit triggers reads the new
      // model. 0x20 is in every view mask, so all views are recomputed.
      this.mViewModel = viewModel;
      synchronized (this) {
         mDirtyFlags |= 0x20L;
      }
      this.notifyPropertyChanged(6);
      requestRebind();
   }

   public DepartureBoardBinding(View root) {
      // mapBindings collects the layout's 8 tagged views into an array indexed 0 to 7. The private
      // constructor casts each entry to its field.
      this(root, ViewDataBinding.mapBindings(null, root, 8, null, null));
   }

   private DepartureBoardBinding(View root, Object[] bindings) {
      this(null, root, (RecyclerView) bindings[7], (TextView) bindings[1], (ConstraintLayout) bindings[0], (FrameLayout) bindings[3], (ProgressBar) bindings[2], (View) bindings[4], (HorizontalScrollView) bindings[5], (LinearLayout) bindings[6]);
      // -1 marks every bit during construction. invalidateAll at the end replaces it with 0x40.
      this.mDirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((View) bindings[3]).setTag(null);
      ((View) bindings[4]).setTag(null);
      ((View) bindings[5]).setTag(null);
      ((View) bindings[6]).setTag(null);
      ((View) bindings[7]).setTag(null);
      // The binding tags on views 0 to 7 were cleared just above. setRootTag stores this binding
      // on the root view so it can be found from that view.
      this.setRootTag(root);
      this.invalidateAll();
   }
}
