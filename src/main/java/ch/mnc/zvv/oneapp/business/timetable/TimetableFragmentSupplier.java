/*
 * Returns the wrapped TimetableTripFragment when invoked. The kind value is stored, but every
 * branch, default included, returns the same fragment, so the result does not depend on it.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TimetableFragmentSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TimetableTripFragment fragment;

    public TimetableFragmentSupplier(TimetableTripFragment timetableTripFragment, int kind) {
        this.kind = kind;
        this.fragment = timetableTripFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment;
            case 1:
                return this.fragment;
            case 2:
                return this.fragment;
            case 3:
                return this.fragment;
            case 4:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
