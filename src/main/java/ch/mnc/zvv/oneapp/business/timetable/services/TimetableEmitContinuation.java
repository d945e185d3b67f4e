/*
 * Keeps VehicleUpdateExtractor.emit resumable: the value delivered on resume goes into result, and
 * emit is entered again with this continuation to carry on from label.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class TimetableEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    /**
     * The extractor that emit is resumed on.
     */
    final VehicleUpdateExtractor extractor;

    public TimetableEmitContinuation(VehicleUpdateExtractor vehicleUpdateExtractor, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.extractor = vehicleUpdateExtractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.extractor.emit(null, this);
    }
}
