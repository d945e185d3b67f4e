/*
 * Runs one of four settings actions for an activity that may be null, chosen by variant: open
 * phone number registration, show the payment methods fragment, open location settings, or walk
 * the location requirements. Every branch does nothing when the activity is null, and invoke
 * always returns Unit. The last branch checks the requirements in order, GPS first and then fine
 * location permission, so the user is sent to fix the first unmet one.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment;

public final class CicoLocationSettingsAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final AppCompatActivity appCompatActivity;

    public CicoLocationSettingsAction(AppCompatActivity appCompatActivity, int variant) {
        this.variant = variant;
        this.appCompatActivity = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // The registered phone number card's edit: opens the phone number registration.
            case 0:
                AppCompatActivity appCompatActivity = this.appCompatActivity;
                if (appCompatActivity != null) {
                    RegisterPhoneNumberActivity.Companion.start(appCompatActivity);
                    break;
                }
                break;
            case 1:
                // Variant 1 builds the fragment with null and true as arguments. It is shown only
                // when both the activity and its support fragment manager exist.
                ProductOptionsPaymentMethodsFragment productOptionsPaymentMethodsFragment = new ProductOptionsPaymentMethodsFragment(null, true);
                FragmentActivity fragmentActivity = this.appCompatActivity;
                if (fragmentActivity != null) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        productOptionsPaymentMethodsFragment.show(supportFragmentManager, productOptionsPaymentMethodsFragment.getTag());
                        break;
                    }
                }
                break;
            case 2:
                // Variant 2 opens the system location source settings directly, without checking
                // whether any provider is on.
                Context context = this.appCompatActivity;
                if (context != null) {
                    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    break;
                }
                break;
            default:
                AppCompatActivity appCompatActivity2 = this.appCompatActivity;
                if (appCompatActivity2 != null) {
                    // The LocationManager comes from the Koin container, not from the activity. If
                    // the gps provider is off, the user goes to location settings and the
                    // permission check is skipped.
                    if (!((LocationManager) org.koin.java.KoinJavaComponent.get(LocationManager.class, null)).isProviderEnabled("gps")) {
                        appCompatActivity2.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        break;
                    } else if (androidx.core.content.ContextCompat.checkSelfPermission(appCompatActivity2, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        // When androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale holds for the permission, it is requested here. Otherwise
                        // the app details page is opened.
                        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(appCompatActivity2, "android.permission.ACCESS_FINE_LOCATION")) {
                            // Request code 0 identifies this request when the activity's
                            // permission result callback runs.
                            androidx.core.app.ActivityCompat.requestPermissions(appCompatActivity2, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0);
                            break;
                        } else {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // A package-scheme URI built from this app's package name points the
                            // details intent at this app's own page.
                            intent.setData(Uri.fromParts("package", appCompatActivity2.getPackageName(), null));
                            appCompatActivity2.startActivity(intent);
                            break;
                        }
                    } else {
                        // Reached only when GPS is on and fine location is already granted, so
                        // this opens the general settings screen.
                        appCompatActivity2.startActivity(new Intent("android.settings.SETTINGS"));
                        break;
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
