/*
 * A Function0 action that runs one of two HomeActivity behaviours, chosen by kind, and returns
 * Unit. Kind 0 opens the app's store listing and closes the activity; any other kind calls
 * handleResumeAction.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

public final class HomeActivityAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final HomeActivity activity;

    public HomeActivityAction(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    // The first attempt uses an https store link, and the market: scheme is tried
                    // only if no activity can handle that link.
                    HomeActivity.Companion companion = HomeActivity.Companion;
                    // Open the store page, falling back to the market scheme
                    try {
                        homeActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=ch.mnc.zvv.oneapp")));
                    } catch (ActivityNotFoundException e) {
                        try {
                            homeActivity.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=ch.mnc.zvv.oneapp")));
                        } catch (ActivityNotFoundException e1) {
                            // If neither link can be opened, only a warning is logged; no error
                            // reaches the user.
                            Timber.w("can't open update app");
                        }
                    }
                    // finish runs whether or not a store page opened, so this action always closes
                    // the home screen.
                    homeActivity.finish();
                    return unit;
                }
            default:
                {
                    HomeActivity.Companion companion = HomeActivity.Companion;
                    // Every kind other than 0 ends up here and hands control to the activity's
                    // resume handling.
                    homeActivity.handleResumeAction();
                    return unit;
                }
        }
    }
}
