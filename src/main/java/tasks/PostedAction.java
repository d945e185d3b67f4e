package tasks;

import ch.mnc.zvv.oneapp.business.tickets.NovaOfferSummaryViewModel;

/** A posted runnable; the kind selects the action on target. */
public final class PostedAction implements Runnable {
    public final Object target;
    public final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // A city check box changed the offer selection: recompute whether the offer price is included.
            case 20:
                ((NovaOfferSummaryViewModel) target).updateAutoExtensionState();
                break;
            default:
                throw new IllegalArgumentException("PostedAction kind " + kind);
        }
    }
}
