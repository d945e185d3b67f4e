/*
 * Resume state for HalftaxPlusShopViewModel.downloadContract: invokeSuspend stores the resumed
 * value and calls that method again with this object, so it continues from label.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShopContinuation extends ContinuationImpl {
    /**
     * L$0 and L$1 hold locals kept across a suspension point.
     */
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final HalftaxPlusShopViewModel owner;

    public ShopContinuation(HalftaxPlusShopViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks the continuation as resumed for the suspend function's state machine.
        label |= 0x80000000;
        return owner.downloadContract(null, null, this);
    }
}
