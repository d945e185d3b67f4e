/*
 * Holds every argument of ShopScreen2.renderScreen plus the changed flags it received; invoke
 * casts the composer and calls renderScreen again with those kept values and adjusted flags.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.util.Calendar;

/**
 * Restarts {@link ShopScreen2#renderScreen} when its recompose scope is invalidated.
 */
public final class ShopScreenContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Fields follow renderScreen's parameter order, with onCancel before onDone.
     */
    public final Traveller traveller;
    public final String name;
    public final HtaPlusContractOffer offer;
    public final ShopDatePicker datePicker;
    public final Calendar selectedDate;
    public final String label;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function0 onDone;
    /**
     * The changed value renderScreen was called with, not its computed dirty mask, so each restart
     * rebuilds dirty from fresh checks.
     */
    private final int changedBits;

    public ShopScreenContent(Traveller traveller, String name, HtaPlusContractOffer offer,
                      ShopDatePicker datePicker, Calendar selectedDate, String label,
                      kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 onConfirm,
                      kotlin.jvm.functions.Function1 onCancel, kotlin.jvm.functions.Function0 onDone,
                      int changedBits) {
        this.traveller = traveller;
        this.name = name;
        this.offer = offer;
        this.datePicker = datePicker;
        this.selectedDate = selectedDate;
        this.label = label;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDone = onDone;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;

        // The | 1 sets bit 0, so 0 becomes 1 and 6 becomes 7, before updateChangedFlags;
        // renderScreen's masked skip comparison needs bit 0 clear.
        int dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Arguments return in the original order, so the restarted render compares exactly the
        // values captured at the last composition. The eleventh argument's flags come second.
        ShopScreen2.renderScreen(
                traveller, name, offer, datePicker, selectedDate, label,
                onSelect, onDismiss, onConfirm, onCancel, onDone,
                composerImpl, dirty, 0
        );

        return kotlin.Unit.INSTANCE;
    }
}
