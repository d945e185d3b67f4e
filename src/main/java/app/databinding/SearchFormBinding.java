/*
 * Binds a stop search form to a StopListViewModel held in commonState. Setting the model, or a
 * change in an observed value, only ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, reads the query, stops, network, loading and
 * busy values, and writes only the views whose inputs changed. Bits 0 to 4 stand for the five
 * observed fields by registration id, bit 5 for the model and bit 6 for a full refresh, while
 * higher bits record which way a computed condition went.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.TextBindingAdapters;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.common.StopListViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.helpers.TextChangedListener;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralderel.sdk.core.internal.notification.call.activity.a_2;

import app.input.ContextDrawables;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class SearchFormBinding extends SearchBinding {
    /**
     * Maps the ids of views that have no binding tag to slots 9 and 10 of the array that
     * mapBindings fills; slots 0 to 8 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Passed to TextBindingAdapters.setTextWatcher when executeBindings runs with the full-refresh
     * bit 0x40 set.
     */
    public final a_2 activityCallback = new a_2(this, 16);
    /**
     * Starts with every bit set, but invalidateAll in the constructor then replaces it with 0x40
     * alone.
     */
    public long mDirtyFlags = -1L;
    /**
     * Remembers the listener last attached to searchInput so the next rebind can detach it before
     * attaching a new one; without it, each model change would stack another listener.
     */
    private TextChangedListener mOldTextChangedListener;

    static {
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.subtitle, 10);
    }

    public SearchFormBinding(View view) {
        // Eleven slots match the indexes 0 to 10 that the private constructor casts.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private SearchFormBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[4], (TextView) bindings[6], (MaterialProgressBar) bindings[8],
                (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (RecyclerView) bindings[7],
                (ConstraintLayout) bindings[3], (TextView) bindings[5]);
        // Views of the layout that this binding does not hold
        FakeActionBar actionBar = (FakeActionBar) bindings[9];
        MaterialCardView subtitleCard = (MaterialCardView) bindings[10];
        // Clears the tags that mapBindings used to find each view; setRootTag then stores this
        // binding on the root, and invalidateAll schedules the first full bind.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.searchInput.setTag(null);
        this.searchInputLayout.setTag(null);
        this.resultsList.setTag(null);
        this.container.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and zeroes them under the same lock the setters use, so a change
        // that arrives while views are being written sets a fresh bit and triggers another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StopListViewModel stopListViewModel = this.commonState;
        // 4 is View.INVISIBLE, so the hidden progress bar keeps its space; this default stands
        // unless loading or busy turns out true.
        int progressVisibility = 4;
        int containerVisibility = 0;
        Boolean busyValue = null;
        String query;
        int queryIsNull;
        TextChangedListener textChangedListener;
        Drawable endIcon;
        List stops;
        int subtitleVisibility;
        String emptyMessage;
        String titleMessage;
        boolean loading;
        String searchText;
        // 0x7f covers all seven input bits; when none is set nothing is read, the defaults below
        // stay, and no view is written.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x62 combines the query field, the model and the full refresh, so the query is
            // reread when any of them changes.
            long queryDirty = dirtyFlags & 0x62L;
            if (queryDirty != 0L) {
                ObservableField queryField;
                if (stopListViewModel != null) {
                    queryField = stopListViewModel.query;
                } else {
                    queryField = null;
                }
                // Moves the listener for local field 1 onto the current query field, or drops it
                // when the model or field is null, so later edits to that field reach
                // onFieldChange.
                updateRegistration(1, queryField);
                if (queryField != null) {
                    query = (String) queryField.get();
                } else {
                    query = null;
                }
                if (query == null) {
                    queryIsNull = 1;
                } else {
                    queryIsNull = 0;
                }
                if (queryDirty != 0L) {
                    if (queryIsNull != 0) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        // This bit marks a non-null query, and only when it is set does the check
                        // below call isEmpty on it.
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                queryIsNull = 0;
                query = null;
            }
            long stateDirty = dirtyFlags & 0x60L;
            if (stateDirty != 0L) {
                boolean locationEnabled;
                if (stopListViewModel != null) {
                    searchText = stopListViewModel.getSearchText();
                    textChangedListener = stopListViewModel.textChangedListener;
                    locationEnabled = stopListViewModel.isLocationEnabled();
                } else {
                    locationEnabled = false;
                    textChangedListener = null;
                    searchText = null;
                }
                if (stateDirty != 0L) {
                    dirtyFlags |= locationEnabled ? 1024L : 512L;
                }
                // The search field shows an end icon only while location is enabled; null clears
                // any icon set earlier.
                endIcon = locationEnabled ? ContextDrawables.getDrawable(this.searchInputLayout.getContext(), 2131231445) : null;
            } else {
                textChangedListener = null;
                endIcon = null;
                searchText = null;
            }
            long stopsDirty = dirtyFlags & 0x64L;
            if (stopsDirty != 0L) {
                LiveData stopsData;
                if (stopListViewModel != null) {
                    stopsData = stopListViewModel.stops;
                } else {
                    stopsData = null;
                }
                updateLiveDataRegistration(2, stopsData);
                if (stopsData != null) {
                    stops = (List) stopsData.getValue();
                } else {
                    stops = null;
                }
                boolean empty;
                if (stops != null) {
                    // A null list counts as not empty, so the subtitle stays hidden before stops
                    // load and while results exist; only a loaded empty list shows it.
                    empty = stops.isEmpty();
                } else {
                    empty = false;
                }
                if (stopsDirty != 0L) {
                    dirtyFlags |= empty ? 1048576L : 524288L;
                }
                subtitleVisibility = empty ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
                stops = null;
            }
            long networkDirty = dirtyFlags & 0x68L;
            if (networkDirty != 0L) {
                LiveData networkData;
                if (stopListViewModel != null) {
                    // networkAvailable holds a LiveData as its value, and that inner LiveData is
                    // the one observed; a null value or null model gives false.
                    networkData = (LiveData) stopListViewModel.networkAvailable.getValue();
                } else {
                    networkData = null;
                }
                updateLiveDataRegistration(3, networkData);
                boolean networkAvailable = ViewDataBinding.safeUnbox(networkData != null ? (Boolean) networkData.getValue() : null);
                if (networkDirty != 0L) {
                    dirtyFlags |= networkAvailable ? 262400L : 131200L;
                }
                Resources resources = this.emptyText.getResources();
                // The two string resources swap places with availability: when the network is
                // available, the title shows the string that the empty text shows when it is not,
                // and the reverse.
                emptyMessage = networkAvailable ? resources.getString(2131953166) : resources.getString(2131953165);
                titleMessage = networkAvailable ? this.titleText.getResources().getString(2131953165) : this.titleText.getResources().getString(2131953166);
            } else {
                titleMessage = null;
                emptyMessage = null;
            }
            long loadingDirty = dirtyFlags & 0x71L;
            if (loadingDirty != 0L) {
                LiveData loadingData;
                if (stopListViewModel != null) {
                    loadingData = stopListViewModel.loading;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(4, loadingData);
                // safeUnbox turns a null value into false, so a LiveData that has not emitted yet
                // counts as not loading.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        // This bit means loading is false, and only then is busy read below, so
                        // busy is observed only when it can change the result of loading or busy.
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                loading = false;
            }
        } else {
            queryIsNull = 0;
            subtitleVisibility = 0;
            loading = false;
            textChangedListener = null;
            endIcon = null;
            query = null;
            stops = null;
            titleMessage = null;
            searchText = null;
            emptyMessage = null;
        }
        boolean busy;
        if ((dirtyFlags & 0x8000L) != 0L) {
            LiveData busyData;
            if (stopListViewModel != null) {
                busyData = stopListViewModel.busy;
            } else {
                busyData = null;
            }
            updateLiveDataRegistration(0, busyData);
            // busyValue is always null here, so with no model or no busy LiveData the result is
            // false.
            busy = ViewDataBinding.safeUnbox(busyData != null ? (Boolean) busyData.getValue() : busyValue);
        } else {
            busy = false;
        }
        boolean queryEmpty;
        if ((dirtyFlags & 0x200000L) != 0L && query != null) {
            queryEmpty = query.isEmpty();
        } else {
            queryEmpty = false;
        }
        long progressDirty = dirtyFlags & 0x71L;
        if (progressDirty != 0L) {
            // Progress shows when either flag is true: loading false with busy true gives
            // View.VISIBLE, and both false leave the INVISIBLE default.
            if (loading) {
                busy = true;
            }
            if (progressDirty != 0L) {
                dirtyFlags |= busy ? 4096L : 2048L;
            }
            if (busy) {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        long containerDirty = dirtyFlags & 0x62L;
        if (containerDirty != 0L) {
            // A null or empty query shows the container: null or "" gives View.VISIBLE, while "ab"
            // gives View.GONE.
            if (queryIsNull != 0) {
                queryEmpty = true;
            }
            if (containerDirty != 0L) {
                dirtyFlags |= queryEmpty ? 16384L : 8192L;
            }
            containerVisibility = queryEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleMessage);
            TextViewBindingAdapter.setText(this.emptyText, emptyMessage);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, searchText);
            // Detaching before attaching means that even when the same listener is assigned again,
            // searchInput ends up with exactly one copy.
            if (this.mOldTextChangedListener != null) {
                this.searchInput.removeTextChangedListener(this.mOldTextChangedListener);
            }
            if (textChangedListener != null) {
                this.searchInput.addTextChangedListener(textChangedListener);
            }
            this.mOldTextChangedListener = textChangedListener;
            this.searchInputLayout.setEndIconDrawable(endIcon);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.subtitleText.setVisibility(subtitleVisibility);
            DataBindingAdaptersKt.setRecyclerViewData(this.resultsList, stops);
        }
        if ((dirtyFlags & 0x71L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // rewriting the same query does not disturb the user while typing.
            TextViewBindingAdapter.setText(this.searchInput, query);
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // Only a full refresh attaches this watcher, so it is set after construction or
            // invalidateAll and not on every model change.
            TextBindingAdapters.setTextWatcher(this.searchInput, this.activityCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit counts as pending; the branch bits are only ever set on the local copy inside
        // executeBindings, never on this field.
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: 0x40 alone falls inside every mask in executeBindings,
            // so every view is recomputed and the watcher is attached again.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations in executeBindings: 0 busy, 1 query, 2 stops, 3
        // network state and 4 loading, each marking its own bit from 1 to 0x10. Only fieldId 0, a
        // change of the whole value, marks a bit; any other id returns false, so no rebind is
        // requested.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            LiveData loadingData = (LiveData) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    this.mDirtyFlags |= 0x10L;
                                    return true;
                                }
                            }
                        }
                    } else {
                        LiveData networkData = (LiveData) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.mDirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                } else {
                    LiveData stopsData = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                ObservableField queryField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            LiveData busyData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setCommonState(StopListViewModel stopListViewModel) {
        this.commonState = stopListViewModel;
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a new model, or null, recomputes
            // all views and moves every registration to the new model's fields.
            this.mDirtyFlags |= 0x20L;
        }
        // 6 is the only variable id that setVariable accepts for this model.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (6 != variableId) {
            return false;
        }
        setCommonState((StopListViewModel) obj);
        return true;
    }
}
