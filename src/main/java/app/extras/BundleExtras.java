/*
 * Gathers static helpers that each make one Android framework call. They read typed Bundle and
 * Intent extras by Class, build text layouts and builders, and register back callbacks. No helper
 * adds checks or state, so a missing key yields null from the getters and nothing here modifies
 * the bundles it reads.
 */
package app.extras;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.NovaOffer;
import ch.mnc.zvv.oneapp.models.NovaOrder;
import ch.mnc.zvv.oneapp.models.Traveller;

public abstract class BundleExtras {
    public static java.util.ArrayList getTravellers(Bundle bundle) {
        // The typed getter returns null when the key is absent.
        return bundle.getParcelableArrayList("BUNDLE_TRAVELLERS", Traveller.class);
    }

    public static Object getNovaOrder(Bundle bundle) {
        // Asking for Parcelable.class returns any parcelable stored under the order key. The last
        // getter in this class reads the same key but returns null unless the value is of its
        // model class.
        return bundle.getParcelable("BUNDLE_NOVA_ORDER", Parcelable.class);
    }

    public static Object getTraveller(Bundle bundle) {
        return bundle.getParcelable("traveller", Parcelable.class);
    }

    public static android.graphics.text.LineBreakConfig.Builder newLineBreakConfigBuilder() {
        // Each call returns a new builder, so callers never share configuration.
        return new android.graphics.text.LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes useFallbackLineSpacing true and no Metrics to reuse, so a fresh Metrics is
        // allocated. The result is null when the text cannot be laid out as one boring line.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout newBoringLayout(
            CharSequence charSequence,
            TextPaint textPaint,
            int outerWidth,
            Layout.Alignment alignment,
            float spacingMult,
            float spacingAdd,
            BoringLayout.Metrics metrics,
            boolean includePad,
            boolean useFallbackLineSpacing,
            TextUtils.TruncateAt truncateAt,
            int ellipsizedWidth) {
        // The helper takes useFallbackLineSpacing before truncateAt, but the constructor wants it
        // last. The arguments are reordered here, so callers must follow the helper's own
        // parameter order.
        return new BoringLayout(
                charSequence,
                textPaint,
                outerWidth,
                alignment,
                spacingMult,
                spacingAdd,
                metrics,
                includePad,
                truncateAt,
                ellipsizedWidth,
                useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        // This is a plain cast: null passes, and an object that does not implement
        // OnBackInvokedCallback throws ClassCastException.
        return (OnBackInvokedCallback) obj;
    }

    public static Object getConnectionExtra(Intent intent) {
        // Returns null when the intent has no such extra or holds a value of another class under
        // that name.
        return intent.getParcelableExtra("connection", Connection.class);
    }

    public static Object getBonusPassFlex(Bundle bundle) {
        return bundle.getParcelable("abo bonuspassflex", Parcelable.class);
    }

    public static java.util.ArrayList getNovaOffers(Bundle bundle) {
        return bundle.getParcelableArrayList("BUNDLE_NOVA_OFFERS", NovaOffer.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, android.graphics.text.LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // 1000000 is the platform's PRIORITY_OVERLAY value, so this callback is dispatched ahead
        // of callbacks registered at the default priority of 0.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getArgTraveller(Bundle bundle) {
        return bundle.getParcelable("ARG_TRAVELLER", Traveller.class);
    }

    public static java.util.ArrayList getSelectedTravellers(Bundle bundle) {
        // Works like getTravellers but reads the list under the selected-travellers key.
        return bundle.getParcelableArrayList("SELECTED_TRAVELLERS", Traveller.class);
    }

    public static Object getNovaOrderModel(Bundle bundle) {
        // Same key as getNovaOrder, but typed to the model class, so a stored object of another
        // parcelable class yields null instead of being returned.
        return bundle.getParcelable("BUNDLE_NOVA_ORDER", NovaOrder.class);
    }
}
