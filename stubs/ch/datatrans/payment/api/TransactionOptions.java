// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls. Options of a transaction; the stand-in only holds them.
package ch.datatrans.payment.api;

import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig;

public class TransactionOptions {
    private boolean testing;
    private String appCallbackScheme;
    private DCCShowMode savedCardDCCShowMode = DCCShowMode.SMART;
    private BoncardConfig boncardConfig;
    private Object swishOptions;

    public boolean isTesting() { return testing; }
    public boolean getTesting() { return testing; }
    public void setTesting(boolean testing) { this.testing = testing; }

    public String getAppCallbackScheme() { return appCallbackScheme; }
    public void setAppCallbackScheme(String appCallbackScheme) { this.appCallbackScheme = appCallbackScheme; }

    public DCCShowMode getSavedCardDCCShowMode() { return savedCardDCCShowMode; }
    public void setSavedCardDCCShowMode(DCCShowMode mode) { this.savedCardDCCShowMode = mode; }

    public BoncardConfig getBoncardConfig() { return boncardConfig; }
    public void setBoncardConfig(BoncardConfig boncardConfig) { this.boncardConfig = boncardConfig; }

    public Object getSwishOptions() { return swishOptions; }
    public void setSwishOptions(Object swishOptions) { this.swishOptions = swishOptions; }
}
