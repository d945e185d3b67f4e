/*
 * Two-argument Compose content lambda with two shared instances: title (mode 0) calls TicketsTitle
 * and secondary (any other mode) calls A7.c_2.b, each with the composer from the first argument
 * and 0 as flags; every path returns Unit.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class TicketPreviewContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final TicketPreviewContent title = new TicketPreviewContent(0);

    public static final TicketPreviewContent secondary = new TicketPreviewContent(1);
    public final int mode;

    public TicketPreviewContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) a;
                // Exits early only when the low two bits of the second argument equal 2 and D()
                // also returns true: for 6, 6 & 3 is 2, so Q() runs and no content call follows;
                // values such as 1 or 3 always go on to the call.
                if ((((Number) b).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                TicketsScreenKt.TicketsTitle(composer, 0);
                break;
            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) a;
                if ((((Number) b).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl2 = (androidx.compose.runtime.r_2) composer2;
                    if (composerImpl2.D()) {
                        composerImpl2.Q();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                A7.c_2.b(composer2, 0);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
