/*
 * Drives the visibility of a traffic screen's tabs, pager, cards, progress bar and fragment
 * container from a TrafficLinesViewModel held in trafficState. Setters and observed changes OR
 * bits into mDirtyFlags: 1 for subscriptions, 2 for disabled, 4 for the list LiveData, 8 for
 * enabled, 0x10 for the model and 0x20 for a full refresh. executeBindings takes those bits, reads
 * hasSubscriptions and enabled first, and reads the list and disabled LiveData only in branches
 * where they can change a result. It then sets each view whose mask matches, while bits above 0x20
 * act as local branch markers that gate the later reads.
 */
package app.databinding;

import android.widget.TextView;
import com.google.android.material.tabs.TabItem;
import android.widget.Space;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.traffic.TrafficLinesViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TrafficTabsBinding extends TrafficFragmentBinding {
    /**
     * Slots 8 to 17 of the mapBindings array come from these ids; slots 0 to 7 come from tagged
     * views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Has no initializer: the private constructor sets it to -1, and invalidateAll then narrows it
     * to 0x20.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.search_pills_box, 9);
        sViewsWithIds.put(R.id.top_card, 10);
        sViewsWithIds.put(R.id.scalable_tabs, 11);
        sViewsWithIds.put(R.id.pager, 12);
        sViewsWithIds.put(R.id.fragment_container, 13);
        sViewsWithIds.put(R.id.bottom_card, 14);
        sViewsWithIds.put(R.id.content_list, 15);
        sViewsWithIds.put(R.id.disabled_view, 16);
        sViewsWithIds.put(R.id.loading_view, 17);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TrafficLinesViewModel trafficState = this.trafficState;
        // 8 is View.GONE, used as the hidden value for the fragment container.
        int gone = 8;
        Boolean disabledValue = null;
        LiveData disabledData = null;
        boolean noSubscriptions;
        boolean enabled;
        boolean notEnabled;
        int topCardVisibility;
        int progressVisibility;
        int tabsVisibility;
        // 0x3f covers every input bit; when none is set, all values fall back to defaults and no
        // view is written.
        if ((dirtyFlags & 0x3fL) != 0L) {
            ObservableBoolean hasSubscriptionsField;
            LiveData enabledData;
            if (trafficState != null) {
                hasSubscriptionsField = trafficState.hasSubscriptions;
                enabledData = trafficState.enabled;
            } else {
                hasSubscriptionsField = null;
                enabledData = null;
            }
            // hasSubscriptions and enabled are registered on every pass with dirty inputs because
            // almost every view depends on them; a null field drops its registration.
            updateRegistration(0, hasSubscriptionsField);
            updateLiveDataRegistration(3, enabledData);
            boolean hasSubscriptions;
            if (hasSubscriptionsField != null) {
                // A null field or null model counts as having no subscriptions.
                hasSubscriptions = hasSubscriptionsField.get();
            } else {
                hasSubscriptions = false;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= hasSubscriptions ? 131072L : 65536L;
            }
            Boolean enabledValue = enabledData != null ? (Boolean) enabledData.getValue() : null;
            noSubscriptions = !hasSubscriptions;
            enabled = ViewDataBinding.safeUnbox(enabledValue);
            if ((dirtyFlags & 0x39L) != 0L) {
                if (!hasSubscriptions) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3fL) != 0L) {
                if (!hasSubscriptions) {
                    // Set only when there are no subscriptions and it gates reading the list
                    // below, since with subscriptions noLines is forced to 0 anyway.
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3bL) != 0L) {
                dirtyFlags |= enabled ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                dirtyFlags |= enabled ? 10737418240L : 5368709120L;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                // While enabled is true the progress bar shows and the scalable tabs hide, and the
                // reverse when false; a null enabled value unboxes to false, giving tabs VISIBLE
                // and progress GONE.
                progressVisibility = enabled ? View.VISIBLE : View.GONE;
                if (enabled) {
                    tabsVisibility = 8;
                } else {
                    tabsVisibility = 0;
                }
            } else {
                progressVisibility = 0;
                tabsVisibility = 0;
            }
            long notEnabledDirty = dirtyFlags & 0x3dL;
            if (notEnabledDirty != 0L) {
                notEnabled = !enabled;
                if (notEnabledDirty != 0L) {
                    if (!enabled) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                notEnabled = false;
            }
            // The top card hides only when there are no subscriptions; with subscriptions, or when
            // its inputs are untouched, it stays VISIBLE.
            topCardVisibility = (dirtyFlags & 0x31L) != 0L && !hasSubscriptions ? View.GONE : View.VISIBLE;
        } else {
            topCardVisibility = 0;
            enabled = false;
            progressVisibility = 0;
            tabsVisibility = 0;
            noSubscriptions = false;
            notEnabled = false;
        }
        long pagerDirty = dirtyFlags & 0x3bL;
        int hasLines = 1;
        boolean enabledOrNoSubscriptions;
        if (pagerDirty != 0L) {
            // With enabled true or no subscriptions the pager hides whatever disabled says, so
            // disabled is read (bit 0x100) only when subscriptions exist and enabled is false.
            if (enabled) {
                enabledOrNoSubscriptions = true;
            } else {
                enabledOrNoSubscriptions = noSubscriptions;
            }
            if (pagerDirty != 0L) {
                if (enabledOrNoSubscriptions) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            enabledOrNoSubscriptions = false;
        }
        LiveData linesData;
        List lines;
        int lineCount;
        int noLines;
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (trafficState != null) {
                // The loading LiveData carries the list whose size is checked; a null list counts
                // as zero lines.
                linesData = trafficState.loading;
            } else {
                linesData = null;
            }
            updateLiveDataRegistration(2, linesData);
            if (linesData != null) {
                lines = (List) linesData.getValue();
            } else {
                lines = null;
            }
            if (lines != null) {
                lineCount = lines.size();
            } else {
                lineCount = 0;
            }
            // noLines is 1 for a null or empty list and 0 otherwise, for example 1 for size 0 and
            // 0 for size 3.
            if (lineCount == 0) {
                noLines = 1;
            } else {
                noLines = 0;
            }
        } else {
            linesData = null;
            lines = null;
            lineCount = 0;
            noLines = 0;
        }
        if ((dirtyFlags & 0x200000L) != 0L) {
            notEnabled = !enabled;
            if ((dirtyFlags & 0x3dL) != 0L) {
                if (!enabled) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        long bottomCardDirty = dirtyFlags & 0x39L;
        int bottomCardVisibility;
        if (bottomCardDirty != 0L) {
            boolean showBottomCard;
            // The bottom card shows only with no subscriptions and enabled false: hasSubscriptions
            // false with enabled false gives View.VISIBLE, and either one true gives View.GONE.
            if (noSubscriptions) {
                showBottomCard = notEnabled;
            } else {
                showBottomCard = false;
            }
            if (bottomCardDirty != 0L) {
                dirtyFlags |= showBottomCard ? 8192L : 4096L;
            }
            bottomCardVisibility = showBottomCard ? View.VISIBLE : View.GONE;
        } else {
            bottomCardVisibility = 0;
        }
        long noLinesDirty = dirtyFlags & 0x3fL;
        if (noLinesDirty != 0L) {
            // With subscriptions, noLines is cleared, so the message check below can only be true
            // when there are no subscriptions.
            if (!noSubscriptions) {
                noLines = 0;
            }
            if (noLinesDirty != 0L) {
                if (noLines != 0) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            noLines = 0;
        }
        boolean disabled;
        if ((dirtyFlags & 0x100L) != 0L) {
            if (trafficState != null) {
                disabledData = trafficState.disabled;
            } else {
                disabledData = null;
            }
            updateLiveDataRegistration(1, disabledData);
            if (disabledData != null) {
                disabledValue = (Boolean) disabledData.getValue();
            }
            // safeUnbox turns a missing value into false, so a disabled LiveData that has not
            // emitted leaves the pager visible.
            disabled = ViewDataBinding.safeUnbox(disabledValue);
        } else {
            disabledValue = null;
            disabled = false;
        }
        if ((dirtyFlags & 0x80000L) != 0L) {
            notEnabled = !enabled;
            if ((dirtyFlags & 0x3dL) != 0L) {
                if (!enabled) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        long pagerFlags = dirtyFlags & 0x3bL;
        int pagerVisibility;
        if (pagerFlags != 0L) {
            // The pager is visible only when subscriptions exist, enabled is false and disabled is
            // false; for example, hasSubscriptions true, enabled false and disabled true gives
            // View.GONE.
            if (enabledOrNoSubscriptions) {
                disabled = true;
            }
            if (pagerFlags != 0L) {
                dirtyFlags |= disabled ? 34359738368L : 17179869184L;
            }
            if (disabled) {
                pagerVisibility = 8;
            } else {
                pagerVisibility = 0;
            }
        } else {
            pagerVisibility = 0;
        }
        long messageDirty = dirtyFlags & 0x3fL;
        boolean noLinesAndNotEnabled;
        if (messageDirty != 0L) {
            // True only when there are no subscriptions, the list is null or empty, and enabled is
            // false.
            if (noLines != 0) {
                noLinesAndNotEnabled = notEnabled;
            } else {
                noLinesAndNotEnabled = false;
            }
            if (messageDirty != 0L) {
                if (noLinesAndNotEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            noLinesAndNotEnabled = false;
        }
        boolean showMessageCard;
        // Bit 0x80 marks noLinesAndNotEnabled as true, and only then is disabled read again; when
        // this pass found no LiveData, it falls back to disabledValue from the pager branch.
        if ((0x80L & dirtyFlags) != 0L) {
            if (trafficState != null) {
                disabledData = trafficState.disabled;
            }
            updateLiveDataRegistration(1, disabledData);
            showMessageCard = !ViewDataBinding.safeUnbox(disabledData != null ? (Boolean) disabledData.getValue() : disabledValue);
        } else {
            showMessageCard = false;
        }
        long containerDirty = dirtyFlags & 0x3dL;
        if (containerDirty != 0L) {
            // noSubscriptions is narrowed in place to mean no subscriptions with enabled false;
            // from here on it no longer means only that subscriptions are absent.
            if (!notEnabled) {
                noSubscriptions = false;
            }
            if (containerDirty != 0L) {
                if (noSubscriptions) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            noSubscriptions = false;
        }
        long messageFlags = dirtyFlags & 0x3fL;
        int messageCardVisibility;
        if (messageFlags != 0L) {
            // The message card shows only when the empty-list condition holds and disabled is
            // false: hasSubscriptions false, an empty list, enabled false and disabled false give
            // View.VISIBLE, while disabled true hides it.
            if (!noLinesAndNotEnabled) {
                showMessageCard = false;
            }
            if (messageFlags != 0L) {
                dirtyFlags |= showMessageCard ? 2048L : 1024L;
            }
            if (!showMessageCard) {
                messageCardVisibility = 8;
            } else {
                messageCardVisibility = 0;
            }
        } else {
            messageCardVisibility = 0;
        }
        // Reads the list only when the narrowed condition holds; if this pass found no list, the
        // count from the earlier read is used, which is 0 when that read did not run.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (trafficState != null) {
                linesData = trafficState.loading;
            }
            updateLiveDataRegistration(2, linesData);
            if (linesData != null) {
                lines = (List) linesData.getValue();
            }
            if ((lines != null ? lines.size() : lineCount) <= 0) {
                hasLines = 0;
            }
        } else {
            hasLines = 0;
        }
        long containerFlags = dirtyFlags & 0x3dL;
        int containerVisibility;
        if (containerFlags != 0L) {
            if (!noSubscriptions) {
                hasLines = 0;
            }
            if (containerFlags != 0L) {
                dirtyFlags |= hasLines != 0 ? 134217728L : 67108864L;
            }
            // The container shows only with no subscriptions, enabled false and at least one line:
            // two lines give View.VISIBLE, and an empty list gives View.GONE while the message
            // card shows instead.
            containerVisibility = hasLines != 0 ? 0 : gone;
        } else {
            containerVisibility = 0;
        }
        // Each view is written only when one of its inputs is in the mask: tabs and progress
        // depend on enabled alone (0x38), the top card on subscriptions (0x31), the pager also on
        // disabled (0x3b), the container on subscriptions, list and enabled (0x3d), the bottom
        // card on subscriptions and enabled (0x39), and the message card on all four (0x3f).
        if ((dirtyFlags & 0x38L) != 0L) {
            this.scalableTabs.setVisibility(tabsVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.topCard.setVisibility(topCardVisibility);
        }
        if ((dirtyFlags & 0x3bL) != 0L) {
            this.pager.setVisibility(pagerVisibility);
        }
        if ((dirtyFlags & 0x3dL) != 0L) {
            this.fragmentContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x39L) != 0L) {
            this.bottomCard.setVisibility(bottomCardVisibility);
        }
        if ((dirtyFlags & 0x3fL) != 0L) {
            this.messageCard.setVisibility(messageCardVisibility);
        }
    }

    public TrafficTabsBinding(DataBindingComponent bindingComponent, View view, ScalableTabLayout scalableTabs,
            MaterialCardView topCard, ViewPager2 pager, ProgressBar progressBar, SafeAreaScrollView scrollView,
            FragmentContainerView fragmentContainer, MaterialCardView bottomCard, TabLayout tabs,
            MaterialCardView messageCard, TrafficMessageView trafficMessageView) {
        super(bindingComponent, view, scalableTabs, topCard, pager, progressBar, scrollView, fragmentContainer,
                bottomCard, tabs, messageCard, trafficMessageView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is pending; branch bits are only set on the local
            // copy in executeBindings, never here.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask of executeBindings, so the next pass recomputes all views
            // and renews every registration.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registrations: 0 hasSubscriptions, 1 disabled, 2 the list
        // LiveData and 3 enabled, marking bits 1, 2, 4 and 8. Only fieldId 0 marks a bit; any
        // other id returns false, so no rebind follows.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        LiveData enabledData = (LiveData) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.mDirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                } else {
                    LiveData linesData = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                LiveData disabledData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            ObservableBoolean hasSubscriptionsField = (ObservableBoolean) object;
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
    public final void setTrafficState(TrafficLinesViewModel trafficLinesViewModel) {
        this.trafficState = trafficLinesViewModel;
        synchronized (this) {
            // 0x10 is also in every mask, so a new or null model recomputes all views; with null,
            // every value reads as false or null, which hides the top card, pager and container
            // and shows the bottom and message cards.
            this.mDirtyFlags |= 0x10L;
        }
        // 6 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (6 != variableId) {
            return false;
        }
        setTrafficState((TrafficLinesViewModel) obj);
        return true;
    }

    public TrafficTabsBinding(View root) {
        // The 18 slots hold indexes 0 to 17, and 17 is the highest index mapped in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds));
    }

    private TrafficTabsBinding(View root, Object[] bindings) {
        // Maps array slots to the base class's views, for example slot 1 to the progress bar, 2 to
        // the scalable tabs, 7 to the pager and 13 to the tab layout; a view the layout lacks
        // leaves its slot null.
        this(null, root, (ScalableTabLayout) bindings[2], (MaterialCardView) bindings[3], (ViewPager2) bindings[7], (ProgressBar) bindings[1], (SafeAreaScrollView) bindings[9], (FragmentContainerView) bindings[6], (MaterialCardView) bindings[4], (TabLayout) bindings[13], (MaterialCardView) bindings[5], (TrafficMessageView) bindings[10]);
        TabItem tabItem12 = (TabItem) bindings[12];
        FakeActionBar actionBar8 = (FakeActionBar) bindings[8];
        AppCompatImageView imageView16 = (AppCompatImageView) bindings[16];
        Space space17 = (Space) bindings[17];
        TabItem tabItem11 = (TabItem) bindings[11];
        ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
        TextView textView15 = (TextView) bindings[15];
        // Starts with all bits set before invalidateAll narrows the flags to 0x20.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        // After the tags of slots 0 to 7 are cleared, setRootTag stores this binding on the root
        // and invalidateAll schedules the first full pass.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
