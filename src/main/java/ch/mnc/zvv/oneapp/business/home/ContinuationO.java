/*
 * Holds the suspended state of HomeViewModel2.loadProducts, with two Object slots and a label;
 * each resumption saves the value in result, sets the sign bit of label and calls loadProducts
 * again with this object.
 */
package ch.mnc.zvv.oneapp.business.home;

/** Continuation state for {@link HomeViewModel2#loadProducts}. */
public final class ContinuationO extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final HomeViewModel2 this$0;

    public ContinuationO(HomeViewModel2 homeViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProducts(this);
    }
}
