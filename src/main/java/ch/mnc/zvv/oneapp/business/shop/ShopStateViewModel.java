package ch.mnc.zvv.oneapp.business.shop;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.r0_2;

import ch.mnc.zvv.oneapp.repository.ShopPurchaseRepository;

import kotlinx.coroutines.flow.N0_2;

public final class ShopStateViewModel extends r0_2 {
    public final Object repository = t5.a_2.H(ShopPurchaseRepository.class);
    public final N0_2 state = kotlinx.coroutines.flow.q_2.c(CipherKey.INSTANCE);

    {
        kotlinx.coroutines.A_2.w(i0_2.m(this), null, null, new ShopLoadPurchasesEffect(this, null), 3);
    }
}
