/*
 * Fills one stop row from a StopDistanceViewModel: a favorite button whose icon, description and
 * visibility follow the model, a distance text, the stop name with search matches in bold, a
 * divider, and an icon with its content description. The model is stored only through setVariable,
 * which marks bit 0x1 and requests a rebind. Nothing is observed, so later changes inside the
 * model show only after the model is set again. Clicks on the button and on the row go through two
 * ClickListener objects that call back into onClick with their source id.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import adapters.TextBindingAdapters;
import kotlin.jvm.functions.Function1;
import callback.ClickHandler;
import callback.ClickListener;
import app.input.ContextDrawables;
import org.greenrobot.eventbus.EventBus;
import search.HighlightRange;
import search.HighlightResult;

import ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel;
import ch.mnc.zvv.oneapp.helpers.ToggleStopFavoriteEvent;

import java.util.ArrayList;

public final class StopItemBinding extends CardItemBinding
    implements ClickHandler {
    /**
     * Maps two view ids to binding-array slots 7 and 8, beyond the tagged views in slots 0 to 6.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363422, 7);
        sViewsWithIds.put(2131362286, 8);
    }
    // listeners
    public final ClickListener mViewModelOnDetailClickedAndroidViewViewOnClickListener;
    /**
     * This listener (source id 1) is attached to rootLayout and the other (source id 2) to
     * buttonView; both call onClick, which dispatches on that id.
     */
    public final ClickListener mViewModelOnFavoriteClickedAndroidViewViewOnClickListener;

    public StopItemBinding(@NonNull View root) {
        // Nine slots: tagged views 0 to 6 plus the two id-mapped ones.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private StopItemBinding(View root, Object[] bindings) {
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        ((AppCompatImageView) this.buttonView).setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dividerView.setTag(null);
        ((AppCompatImageView) this.footerView).setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mViewModelOnDetailClickedAndroidViewViewOnClickListener = new ClickListener(this, 2);
        // Both listeners are created before invalidateAll schedules the first pass, which attaches
        // them under bit 0x2.
        mViewModelOnFavoriteClickedAndroidViewViewOnClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 passes both the 0x3 value test and the 0x2 listener test in executeBindings,
                // so a full rebind also reattaches the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 6 is accepted, and any other id returns false. Because of the cast, a
        // non-null value of another type fails with ClassCastException.
        if (6 == variableId) {
            this.viewModel = (ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel) variable;
            synchronized(this) {
                // 0x1 reruns only the value bindings. The listeners read this.viewModel at click time,
                // so they need no rebinding.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding never registers an observable, so no field change is ever reported here;
        // only setVariable and invalidateAll trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setVariable during this pass
            // schedules a fresh pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel viewModel = (StopDistanceViewModel) this.viewModel;
        android.text.SpannedString viewModelStopAndroidTextSpannedName = null;
        android.graphics.drawable.Drawable viewModelFavoriteImageViewAndroidDrawableFavoriteDrawable = null;
        int viewModelIconDescriptionId = 0;
        java.lang.String viewModelFavoriteImageViewAndroidContentDescriptionFavoriteButtonDescription = null;
        boolean viewModelHideDistance = false;
        ch.mnc.zvv.oneapp.models.Stop viewModelStop = null;
        java.lang.String viewModelDistanceText = null;
        boolean viewModelIsNearest = false;
        int viewModelHideDistanceViewVISIBLEViewGONE = 0;
        int viewModelIconResourceId = 0;
        int viewModelIsNearestViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default: no favorite, divider VISIBLE,
                // button GONE, null texts, and resource ids of 0.
                if (viewModel != null) {
                    // read viewModel.isNearest
                    viewModelIsNearest = viewModel.isNearest;
                    // read viewModel.hideDistance
                    viewModelHideDistance = viewModel.hideDistance;
                    // read viewModel.distanceText
                    viewModelDistanceText = viewModel.distanceText;
                    // read viewModel.iconDescriptionId
                    viewModelIconDescriptionId = viewModel.iconDescriptionId;
                    // read viewModel.stop
                    viewModelStop = viewModel.stop;
                    // read viewModel.iconResourceId
                    viewModelIconResourceId = viewModel.iconId;

                    // stop name with the matched ranges of the search result in bold
                    HighlightResult viewModelStopResult = viewModelStop.getResult();
                    if (viewModelStopResult != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(viewModelStop.getName());
                        // Each range's end is exclusive: on a seven-letter name, a range from 0 to
                        // 3 bolds the first three letters. Ranges must lie within the name, or
                        // setSpan throws IndexOutOfBoundsException.
                        for (HighlightRange range : (ArrayList<HighlightRange>) viewModelStopResult.getHighlights()) {
                            builder.setSpan(new StyleSpan(1), range.getStart(), range.getEnd(), 18);
                        }
                        viewModelStopAndroidTextSpannedName = SpannedString.valueOf(builder);
                    }
                    else {
                        // Without a search result the plain name is used, with no spans.
                        viewModelStopAndroidTextSpannedName = SpannedString.valueOf(viewModelStop.getName());
                    }
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsNearest) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHideDistance) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.isNearest ? View.GONE : View.VISIBLE
                viewModelIsNearestViewGONEViewVISIBLE = ((viewModelIsNearest) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.hideDistance ? View.VISIBLE : View.GONE
                viewModelHideDistanceViewVISIBLEViewGONE = ((viewModelHideDistance) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read viewModel.stop.favoriteAt != null
                boolean viewModelStopFavoriteAtJavaLangObjectNull = false;
                if (viewModelStop != null) {
                    // A stop counts as a favorite when favoriteAt is set; a null stop counts as
                    // not a favorite.
                    viewModelStopFavoriteAtJavaLangObjectNull = viewModelStop.getFavoriteAt() != null;
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelStopFavoriteAtJavaLangObjectNull) {
                        dirtyFlags |= 0x220L;
                }
                else {
                        dirtyFlags |= 0x110L;
                }
            }

                // When the favorite flag is set, it picks the first drawable and first string
                // resource, and otherwise the second of each; the drawable is loaded with the
                // button's context.
                viewModelFavoriteImageViewAndroidDrawableFavoriteDrawable = ContextDrawables.getDrawable(((AppCompatImageView) this.buttonView).getContext(), (viewModelStopFavoriteAtJavaLangObjectNull) ? (2131231525) : (2131231524));
                android.content.res.Resources buttonViewResources = ((AppCompatImageView) this.buttonView).getResources();

                viewModelFavoriteImageViewAndroidContentDescriptionFavoriteButtonDescription = buttonViewResources.getString((viewModelStopFavoriteAtJavaLangObjectNull) ? (2131953157) : (2131953148));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is applied only when getBuildSdkInt() is at least 4; the
            // icon and visibility are set regardless.
            if (getBuildSdkInt() >= 4) {
                ((AppCompatImageView) this.buttonView).setContentDescription(viewModelFavoriteImageViewAndroidContentDescriptionFavoriteButtonDescription);
            }
            ((AppCompatImageView) this.buttonView).setImageDrawable(viewModelFavoriteImageViewAndroidDrawableFavoriteDrawable);
            ((AppCompatImageView) this.buttonView).setVisibility(viewModelHideDistanceViewVISIBLEViewGONE);
            // titleView shows the distance text and subtitleView the stop name, highlighted or
            // plain.
            TextBindingAdapters.setText(this.titleView, viewModelDistanceText);
            TextBindingAdapters.setText(this.subtitleView, viewModelStopAndroidTextSpannedName);
            this.dividerView.setVisibility(viewModelIsNearestViewGONEViewVISIBLE);
            // footerView takes both the icon description id and the icon id from the model; with a
            // null model both are 0.
            ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt.setContentDescriptionRes(viewModelIconDescriptionId, (AppCompatImageView) this.footerView);
            ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt.setImageResourceFromId((AppCompatImageView) this.footerView, viewModelIconResourceId);
        }
        // Clicks on buttonView reach onClick with source id 2, and clicks on rootLayout with
        // source id 1.
        if ((dirtyFlags & 0x2L) != 0) {

            ((AppCompatImageView) this.buttonView).setOnClickListener(mViewModelOnDetailClickedAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(mViewModelOnFavoriteClickedAndroidViewViewOnClickListener);
        }
        }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // this.viewModel is read at click time, so clicks act on the current view model. With a null
        // view model, a click does nothing.
        switch(sourceId) {
            // Source id 2, from buttonView: posts a ToggleStopFavoriteEvent carrying the model's
            // stop to the default EventBus, leaving the handling to its subscribers.
            case 2: {
                // viewModel
                ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel viewModel = (StopDistanceViewModel) this.viewModel;
                if (viewModel != null) {
                    EventBus.getDefault().post(new ToggleStopFavoriteEvent(viewModel.stop));
                }
                break;
            }
            // Source id 1, from rootLayout: hands the stop to onSelect if the model has one; a
            // null onSelect makes the click do nothing.
            case 1: {
                // viewModel
                ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel viewModel_1 = (StopDistanceViewModel) this.viewModel;
                if (viewModel_1 != null) {
                    // viewModel.onSelect
                    Function1 viewModelOnSelect = viewModel_1.onSelect;
                    if (viewModelOnSelect != null) {
                        viewModelOnSelect.invoke(viewModel_1.stop);
                    }
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 viewModel, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
