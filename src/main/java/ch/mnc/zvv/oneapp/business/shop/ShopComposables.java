package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopComposables {
    /**
     * Built once during static initialization, so every use shares this one wrapper.
     */
    public static final androidx.compose.runtime.internal.e_2 lambda = new androidx.compose.runtime.internal.e_2(ZvvCardContent.INSTANCE, false, 706095497);
}
