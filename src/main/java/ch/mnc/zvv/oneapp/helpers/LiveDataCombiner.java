/*
 * Source callback for a MediatorLiveData. Whichever source fires, it reads both sources' current
 * values and sets target to combine of the pair. The argument passed in is ignored, and both kind
 * branches run the same steps.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class LiveDataCombiner implements kotlin.jvm.functions.Function1 {

    public final androidx.lifecycle.LiveData source1;

    public final androidx.lifecycle.LiveData source2;

    public final androidx.lifecycle.MediatorLiveData target;

    public final kotlin.jvm.functions.Function2 combine;

    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Object val1 = this.source1.getValue();
                // Until both sources hold a non-null value, target keeps whatever value it had.
                // For example, with source1 set and source2 still null, target is left unchanged.
                if (val1 != null) {
                    Object val2 = this.source2.getValue();
                    if (val2 != null) {
                        // LiveData.setValue must be called on the main thread.
                        this.target.setValue(this.combine.invoke(val1, val2));
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Object val11 = this.source1.getValue();
                if (val11 != null) {
                    Object val22 = this.source2.getValue();
                    if (val22 != null) {
                        this.target.setValue(this.combine.invoke(val11, val22));
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public LiveDataCombiner(androidx.lifecycle.LiveData source1, androidx.lifecycle.LiveData source2, androidx.lifecycle.MediatorLiveData target, kotlin.jvm.functions.Function2 combine, int kind) {
        this.kind = kind;
        this.source1 = source1;
        this.source2 = source2;
        this.target = target;
        this.combine = combine;
    }
}
