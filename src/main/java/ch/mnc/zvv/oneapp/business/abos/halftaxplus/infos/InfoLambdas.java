package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

public abstract class InfoLambdas {

    /**
     * Three static composables created once at class load. The plain one wraps InfoScreenLambda's
     * shared instance.
     */
    public static final androidx.compose.runtime.internal.e_2 plainLambda = new androidx.compose.runtime.internal.e_2(InfoScreenLambda.instance, false, 67430056);

    public static final androidx.compose.runtime.internal.e_2 emphasisLambda = new androidx.compose.runtime.internal.e_2(OfferInfoContent.TITLE_ITEM, false, -1610824297);

    public static final androidx.compose.runtime.internal.e_2 highlightLambda = new androidx.compose.runtime.internal.e_2(OfferInfoContent.DETAILS_ITEM, false, -850690058);

}
