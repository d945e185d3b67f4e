/*
 * Drives a timetable search form from a TimetableViewModel: origin, destination and via inputs,
 * the swap and clear icons, a progress bar, and the results card with its RecyclerView. Twelve
 * registration slots, 0 to 11, watch view model fields. When one changes, onFieldChange routes it
 * to a handler that sets that slot's bit in dirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the flags, re-reads only the observables whose masks are dirty, and pushes
 * values to just the views those masks cover. setViewModel and invalidateAll set bits 12 and 13,
 * which every observable mask includes, so everything is recomputed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;

import app.input.ContextDrawables;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.models.Stop;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class TimetableStopBinding extends TimetableSearchBaseBinding {
    /**
     * Assigns slots 14 to 19 to the views that mapBindings locates by id; views carrying binding
     * tags fill slots 0 to 13.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bits 0-11 mark changed view model observables, bit 12 a new view model, bit 13 a full rebind;
    // higher bits record which branch each conditional binding took.
    public long dirtyFlags = -1L;
    /**
     * The RelativeLayout from slot 3, visible only when loading and optionsBinding are both true.
     */
    public final RelativeLayout container;

    static {
        VIEW_IDS.put(R.id.actionBar, 14);
        VIEW_IDS.put(R.id.searchContainer, 17);
        VIEW_IDS.put(R.id.innerContainer, 16);
        VIEW_IDS.put(R.id.buttons, 18);
        VIEW_IDS.put(R.id.materialCardView, 15);
        VIEW_IDS.put(R.id.via_icon, 19);
    }

    public TimetableStopBinding(View view) {
        // mapBindings walks the inflated tree once and fills a twenty-slot array that the private
        // constructor casts by index.
        this(view, ViewDataBinding.mapBindings(null, view, 20, null, VIEW_IDS));
    }

    private TimetableStopBinding(View view, Object[] bindings) {
        // Each index must match the slot mapBindings gave that view; a wrong index throws
        // ClassCastException during construction.
        super(null, view, (AppCompatImageView) bindings[10], (TextInputEditText) bindings[4], (TextInputLayout) bindings[18], (ConstraintLayout) bindings[17], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (ProgressBar) bindings[11], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9], (TextView) bindings[8], (MaterialCardView) bindings[12], (RecyclerView) bindings[13], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5]);

        // Clearing the tags removes the binding markers mapBindings read, so the views' tags are
        // free once mapping is done.
        this.ivIcon.setTag(null);
        this.etDestination.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container = (RelativeLayout) bindings[3];
        this.container.setTag(null);
        this.etOrigin.setTag(null);
        this.tlOrigin.setTag(null);
        this.pbLocationSearch.setTag(null);
        this.clearButton.setTag(null);
        this.ivSwap.setTag(null);
        this.title.setTag(null);
        this.cardResults.setTag(null);
        this.rvLocations.setTag(null);
        this.etVia.setTag(null);
        this.tlVia.setTag(null);

        // The root tag lets the binding be found from the root view; invalidateAll then schedules
        // the first full bind.
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so a setViewModel call during the pass takes effect on the next pass.
        TimetableViewModel viewModel = this.mViewModel;
        // Stays null; it only becomes the origin text when the origin mask is clean, and the
        // origin setter is then skipped.
        String noText = null;
        Boolean loadingValue;
        boolean loading;
        String departuresOrArrivesText;
        int fromClearButtonVisibility;
        int viaIconVisibility;
        String statusText;
        int emptyViewVisibility;
        String stopName;
        List trips;
        String arrivalText;
        String switchDescription;
        Drawable clearDrawable;
        int resultsCardVisibility;
        int viaTimeVisibility;
        boolean optionsBindingValue;
        MutableLiveData loadingLiveData;
        // 0x3fff covers bits 0 to 13. If none is set, every value keeps its default and every
        // setter below is skipped, because each needs one of these bits or a branch bit set inside
        // this block.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // 0x3001 is the via stop bit plus the new-model and full-rebind bits; every mask below
            // follows this pattern.
            long optionsFlags = dirtyFlags & 0x3001L;
            if (optionsFlags != 0L) {
                ObservableField<?> options = viewModel != null ? viewModel.viaStop : null;
                // Moves slot 0's listener to the current via stop field; with no view model the
                // old listener is dropped.
                updateRegistration(0, options);
                Stop stop = options != null ? (Stop) options.get() : null;
                stopName = stop != null ? stop.getName() : null;
                boolean noStop = stop == null;
                if (optionsFlags != 0L) {
                    dirtyFlags |= noStop ? 33554432L : 16777216L;
                }
                // No via stop leaves etVia empty and removes the end icon; with a stop, its name
                // is shown and the search drawable becomes the end icon.
                if (noStop) {
                    clearDrawable = null;
                } else {
                    clearDrawable = ContextDrawables.getDrawable(this.tlVia.getContext(), R.drawable.search);
                }
            } else {
                clearDrawable = null;
                stopName = null;
            }
            if ((dirtyFlags & 0x3002L) != 0L) {
                MutableLiveData tripsLiveData = viewModel != null ? viewModel.tripsLiveData : null;
                // Registered as LiveData in slot 1; a null list is passed on when there is no view
                // model or no value yet.
                updateLiveDataRegistration(1, tripsLiveData);
                trips = tripsLiveData != null ? (List) tripsLiveData.getValue() : null;
            } else {
                trips = null;
            }
            long isOutboundFlags = dirtyFlags & 0x3004L;
            if (isOutboundFlags != 0L) {
                ObservableBoolean isOutbound = viewModel != null ? viewModel.tripsLoaded : null;
                updateRegistration(2, isOutbound);
                // A missing field reads as false, so without a view model the results card is
                // GONE; tripsLoaded true shows it.
                boolean isOutboundValue = isOutbound != null ? isOutbound.get() : false;
                if (isOutboundFlags != 0L) {
                    dirtyFlags |= isOutboundValue ? 134217728L : 67108864L;
                }
                resultsCardVisibility = !isOutboundValue ? View.GONE : View.VISIBLE;
            } else {
                resultsCardVisibility = 0;
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                ObservableField<?> arrivalBinding = viewModel != null ? viewModel.arrivalBinding : null;
                updateRegistration(3, arrivalBinding);
                arrivalText = arrivalBinding != null ? (String) arrivalBinding.get() : null;
            } else {
                arrivalText = null;
            }
            long loadingFlags = dirtyFlags & 0x3020L;
            if (loadingFlags != 0L) {
                loadingLiveData = viewModel != null ? viewModel.loading : null;
                updateLiveDataRegistration(5, loadingLiveData);
                // safeUnbox turns a null LiveData value into false, so an unset loading value
                // hides the progress bar.
                loadingValue = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 0x20000L : 0x10000L;
                }
                emptyViewVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                loadingLiveData = null;
                loadingValue = null;
                emptyViewVisibility = 0;
                loading = false;
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                NonNullObservableField statusTextField = viewModel != null ? viewModel.statusText : null;
                updateRegistration(6, statusTextField);
                statusText = statusTextField != null ? (String) statusTextField.get() : null;
            } else {
                statusText = null;
            }
            long departureTimeFlags = dirtyFlags & 0x3100L;
            if (departureTimeFlags != 0L) {
                ObservableField<?> departureTimeBinding = viewModel != null ? viewModel.reversed : null;
                updateRegistration(8, departureTimeBinding);
                // reversed true shows ivIcon and gives the swap icon the button_switch_from
                // description; false hides ivIcon and uses button_switch_to.
                boolean departureTimeValue = ViewDataBinding.safeUnbox(departureTimeBinding != null ? (Boolean) departureTimeBinding.get() : null);
                if (departureTimeFlags != 0L) {
                    dirtyFlags |= departureTimeValue ? 2148007936L : 1074003968L;
                }
                if (departureTimeValue) {
                    switchDescription = this.ivSwap.getResources().getString(R.string.button_switch_from);
                } else {
                    switchDescription = this.ivSwap.getResources().getString(R.string.button_switch_to);
                }
                viaIconVisibility = !departureTimeValue ? View.GONE : View.VISIBLE;
            } else {
                switchDescription = null;
                viaIconVisibility = 0;
            }
            // 0x32b0 adds both departure slots and loading to the options mask, because
            // optionsBinding decides what the origin text and the container show whenever any of
            // them changes.
            if ((dirtyFlags & 0x32b0L) != 0L) {
                ObservableBoolean optionsBinding = viewModel != null ? viewModel.optionsBinding : null;
                updateRegistration(9, optionsBinding);
                optionsBindingValue = ViewDataBinding.safeUnbox(optionsBinding != null ? (Boolean) optionsBinding.get() : null);
                // Each mask records its own branch: 0x3200 for the clear button, 0x3290 for the
                // origin text source and 0x3220 for the container. The last two bit pairs choose
                // which reads run after this block.
                if ((dirtyFlags & 0x3200L) != 0L) {
                    dirtyFlags |= optionsBindingValue ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x3290L) != 0L) {
                    dirtyFlags |= optionsBindingValue ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x3220L) != 0L) {
                    dirtyFlags |= optionsBindingValue ? 0x200000000L : 0x100000000L;
                }
                // With optionsBinding true and its mask dirty, the clear button is GONE. If only
                // loading changed, the value falls to VISIBLE, but the clear button setter's mask
                // is clean, so it is not applied.
                if ((dirtyFlags & 0x3200L) != 0L && optionsBindingValue) {
                    fromClearButtonVisibility = View.GONE;
                } else {
                    fromClearButtonVisibility = View.VISIBLE;
                }
            } else {
                optionsBindingValue = false;
                fromClearButtonVisibility = 0;
            }
            long viaEnabledFlags = dirtyFlags & 0x3400L;
            if (viaEnabledFlags != 0L) {
                ObservableBoolean viaEnabled = viewModel != null ? viewModel.viaEnabled : null;
                updateRegistration(10, viaEnabled);
                boolean viaEnabledValue = viaEnabled != null ? viaEnabled.get() : false;
                // viaEnabled false hides tlVia; true shows it.
                viaTimeVisibility = viaEnabledValue ? View.VISIBLE : View.GONE;
                if (viaEnabledFlags != 0L) {
                    dirtyFlags |= viaEnabledValue ? 536870912L : 268435456L;
                }
            } else {
                viaTimeVisibility = 0;
            }
            if ((dirtyFlags & 0x3800L) != 0L) {
                ObservableField<?> departuresOrArrives = viewModel != null ? viewModel.departuresOrArrives : null;
                updateRegistration(11, departuresOrArrives);
                // Becomes the hint of tlOrigin.
                departuresOrArrivesText = departuresOrArrives != null ? (String) departuresOrArrives.get() : null;
            } else {
                departuresOrArrivesText = null;
            }
        } else {
            // No low bit is set, so the defaults below are never applied.
            departuresOrArrivesText = null;
            clearDrawable = null;
            switchDescription = null;
            arrivalText = null;
            trips = null;
            stopName = null;
            loadingLiveData = null;
            statusText = null;
            loadingValue = null;
            fromClearButtonVisibility = 0;
            viaTimeVisibility = 0;
            optionsBindingValue = false;
            resultsCardVisibility = 0;
            emptyViewVisibility = 0;
            viaIconVisibility = 0;
            loading = false;
        }
        String viaTimeText;
        // Bit 23 is set only when optionsBinding was true; this reads departureBinding under slot
        // 4, whose change handler sets bit 4.
        if ((dirtyFlags & 0x800000L) != 0L) {
            ObservableField<?> viaTimeBinding = viewModel != null ? viewModel.departureBinding : null;
            updateRegistration(4, viaTimeBinding);
            viaTimeText = viaTimeBinding != null ? (String) viaTimeBinding.get() : null;
        } else {
            viaTimeText = null;
        }
        // Bit 33 means optionsBinding is true under the container mask. If only optionsBinding
        // changed, the loading block was skipped and loading is false. So loading is read again
        // here, falling back to loadingValue when the LiveData is null.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (viewModel != null) {
                loadingLiveData = viewModel.loading;
            }
            updateLiveDataRegistration(5, loadingLiveData);
            loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : loadingValue);
            if ((dirtyFlags & 0x3020L) != 0L) {
                dirtyFlags |= loading ? 0x20000L : 0x10000L;
            }
        }
        String departureText;
        // Bit 22 marks optionsBinding false; the same departureBinding is read under slot 7, whose
        // handler sets bit 7.
        if ((dirtyFlags & 0x400000L) != 0L) {
            ObservableField<?> departureBinding = viewModel != null ? viewModel.departureBinding : null;
            updateRegistration(7, departureBinding);
            departureText = departureBinding != null ? (String) departureBinding.get() : null;
        } else {
            departureText = null;
        }
        // Example: optionsBinding true puts the slot 4 read into etOrigin, and false puts the slot
        // 7 read there; both come from departureBinding.
        String departureInputText = (dirtyFlags & 0x3290L) != 0L ? optionsBindingValue ? viaTimeText : departureText : noText;
        long containerFlags = dirtyFlags & 0x3220L;
        int containerVisibility;
        if (containerFlags != 0L) {
            // the container is only shown while loading and the options binding is set
            if (!optionsBindingValue) {
                loading = false;
            }
            if (containerFlags != 0L) {
                dirtyFlags |= loading ? 2097152L : 1048576L;
            }
            // loading here is either the LiveData value from the loading block or the re-read
            // under bit 33.
            containerVisibility = loading ? View.VISIBLE : View.GONE;
        } else {
            containerVisibility = 0;
        }
        // Each setter runs under the mask that computed its value, so the 0 defaults, which equal
        // View.VISIBLE, are never pushed to a view.
        if ((dirtyFlags & 0x3100L) != 0L) {
            this.ivIcon.setVisibility(viaIconVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.ivSwap.setContentDescription(switchDescription);
            }
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextBindingAdapters.setText(this.etDestination, arrivalText);
        }
        if ((dirtyFlags & 0x3220L) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x3290L) != 0L) {
            TextBindingAdapters.setText(this.etOrigin, departureInputText);
        }
        if ((dirtyFlags & 0x3800L) != 0L) {
            this.tlOrigin.setHint(departuresOrArrivesText);
        }
        if ((dirtyFlags & 0x3020L) != 0L) {
            this.pbLocationSearch.setVisibility(emptyViewVisibility);
        }
        // The origin text and the clear button can both change from a single optionsBinding
        // change, since both masks include bit 9.
        if ((dirtyFlags & 0x3200L) != 0L) {
            this.clearButton.setVisibility(fromClearButtonVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            TextBindingAdapters.setText(this.title, statusText);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            this.cardResults.setVisibility(resultsCardVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            // The trips list, possibly null, goes to the RecyclerView through
            // DataBindingAdaptersKt.
            DataBindingAdaptersKt.setRecyclerViewData(this.rvLocations, trips);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            // Text and end icon update together because both come from the same via stop read.
            TextBindingAdapters.setText(this.etVia, stopName);
            this.tlVia.setEndIconDrawable(clearDrawable);
        }
        if ((dirtyFlags & 0x3400L) != 0L) {
            this.tlVia.setVisibility(viaTimeVisibility);
        }
        // Only bit 13 applies here, so setViewModel does not redo this. The description takes no
        // view model value and is formatted with the argument 1.
        if ((dirtyFlags & 0x2000L) != 0L) {
            TextInputLayout layout = this.tlVia;
            layout.setEndIconContentDescription(layout.getResources().getString(R.string.button_remove_stop, Integer.valueOf(1)));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Branch bits live only in executeBindings' local copy, so after construction this is true
        // only for observable changes, a new view model or a full rebind.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits; nothing is lost because bit 13 is in every
            // observable mask.
            this.dirtyFlags = 8192L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; slots 4 and 7 both watch
        // departureBinding.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelOptions((ObservableField<?>) obj, fieldId);
            case 1:
                return this.onChangeViewModelTripsLiveData((MutableLiveData) obj, fieldId);
            case 2:
                return this.onChangeViewModelIsOutbound((ObservableBoolean) obj, fieldId);
            case 3:
                return this.onChangeViewModelArrivalBinding((ObservableField<?>) obj, fieldId);
            case 4:
                return this.onChangeViewModelViaTimeBinding((ObservableField<?>) obj, fieldId);
            case 5:
                return this.onChangeViewModelLoading((MutableLiveData) obj, fieldId);
            case 6:
                return this.onChangeViewModelStatusText((NonNullObservableField) obj, fieldId);
            case 7:
                return this.onChangeViewModelDepartureBinding((ObservableField<?>) obj, fieldId);
            case 8:
                return this.onChangeViewModelDepartureTimeBinding((ObservableField<?>) obj, fieldId);
            case 9:
                return this.onChangeViewModelOptionsBinding((ObservableBoolean) obj, fieldId);
            case 10:
                return this.onChangeViewModelViaEnabled((ObservableBoolean) obj, fieldId);
            case 11:
                return this.onChangeViewModelDeparturesOrArrives((ObservableField<?>) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelOptions(ObservableField<?> observableField, int index) {
        // Only field id 0, the whole-value change reported by observable fields and LiveData,
        // marks the slot dirty. Returning true makes ViewDataBinding schedule a rebind.
        if (index != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
    }

    /**
     * Bit 1 re-runs the trips read and the RecyclerView update.
     */
    private boolean onChangeViewModelTripsLiveData(MutableLiveData w_2, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
    }

    /**
     * Bit 2 re-reads tripsLoaded for the results card visibility.
     */
    private boolean onChangeViewModelIsOutbound(ObservableBoolean observableBoolean, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
    }

    /**
     * Bit 3 refreshes the destination text.
     */
    private boolean onChangeViewModelArrivalBinding(ObservableField<?> observableField, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
    }

    /**
     * Bit 4 re-runs the origin text mask; the slot 4 read itself happens only while optionsBinding
     * is true.
     */
    private boolean onChangeViewModelViaTimeBinding(ObservableField<?> observableField, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
    }

    /**
     * Bit 5 drives the progress bar and, together with optionsBinding, the container.
     */
    private boolean onChangeViewModelLoading(MutableLiveData w_2, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
    }

    /**
     * Bit 6 refreshes the title text.
     */
    private boolean onChangeViewModelStatusText(NonNullObservableField nonNullObservableField, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
    }

    /**
     * Bit 7 feeds the origin text when optionsBinding is false.
     */
    private boolean onChangeViewModelDepartureBinding(ObservableField<?> observableField, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
    }

    /**
     * Bit 8 updates ivIcon visibility and the swap icon's description.
     */
    private boolean onChangeViewModelDepartureTimeBinding(ObservableField<?> observableField, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
    }

    /**
     * Bit 9 touches the origin text, clear button and container masks at once.
     */
    private boolean onChangeViewModelOptionsBinding(ObservableBoolean observableField, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
    }

    /**
     * Bit 10 updates tlVia visibility.
     */
    private boolean onChangeViewModelViaEnabled(ObservableBoolean observableBoolean, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
    }

    /**
     * Bit 11 updates the tlOrigin hint.
     */
    private boolean onChangeViewModelDeparturesOrArrives(ObservableField<?> observableField, int position) {
        if (position != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 6 is the id setViewModel passes to notifyPropertyChanged; any other id is rejected with
        // false.
        if (6 == variableId) {
            this.setViewModel((TimetableViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(TimetableViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 12 is in every observable mask, so each read re-runs and its registration moves
            // to the new model's fields.
            this.dirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
}
