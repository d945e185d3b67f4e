/*
 * A Function0 that runs one of the detail sheet's three callbacks, chosen by kind, then dismisses
 * the sheet and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail;

public final class DismissAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final CommuterRouteDetailSheet dialog;

    public DismissAction(CommuterRouteDetailSheet commuterRouteDetailSheet, int kind) {
        this.kind = kind;
        this.dialog = commuterRouteDetailSheet;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int currentKind = this.kind;
        CommuterRouteDetailSheet commuterRouteDetailSheet = this.dialog;
        // The callback runs before dismiss, so it still sees the sheet open; kind 0 runs
        // launchInfo, kind 1 runs headerContent and any other kind runs footerContent.
        switch (currentKind) {
            case 0:
                commuterRouteDetailSheet.launchInfo.invoke();
                commuterRouteDetailSheet.dismiss();
                return unit;
            case 1:
                commuterRouteDetailSheet.headerContent.invoke();
                commuterRouteDetailSheet.dismiss();
                return unit;
            default:
                commuterRouteDetailSheet.footerContent.invoke();
                commuterRouteDetailSheet.dismiss();
                return unit;
        }
    }
}
