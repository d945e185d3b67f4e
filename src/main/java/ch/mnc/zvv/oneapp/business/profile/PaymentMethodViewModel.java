/*
 * Prepares the display state of one payment method row: logo, accessibility text, masked number,
 * expiry, balance texts, and which actions are enabled. The full constructor computes every value
 * once from the method, the optional balance info and a defaults bitmask, which chooses between
 * selection and edition mode. The two shorter constructors delegate with fixed masks. All fields
 * except showSeparator are final, so a changed method or balance needs a new instance.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import app.context.AppUtils;
import ch.datatrans.payment.paymentmethods.CardExpiryDate;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;
import ch.datatrans.payment.paymentmethods.SavedBoncard;
import ch.datatrans.payment.paymentmethods.SavedCard;
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;
import ch.mnc.zvv.oneapp.business.UserViewModel;
import ch.mnc.zvv.oneapp.extensions.DateUtils2;
import ch.mnc.zvv.oneapp.extensions.GeoUtils;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;
import ch.mnc.zvv.oneapp.models.PaymentMethod;
import androidx.core.content.ContextCompat;

public class PaymentMethodViewModel extends UserViewModel {
    public final PaymentMethod paymentMethod;
    /**
     * editActionEnabled depends on whether this is non-null.
     */
    public final MutableLiveData callback;
    public final boolean selected;
    public final boolean highlighted;
    public final HtaPlusBalanceInfo balanceInfo;
    public final boolean isHta;
    public final boolean isInvalid;
    public final boolean isBlocked;
    public final boolean hasBalanceInfo;
    public final String refillInfoText;
    public final Drawable icon;
    public final PaymentMethod.Style style;
    public final String logoAccessibility;
    public final String maskedCardNumber;
    public final String expiryDate;
    public final String subtitleText;
    public final String linkText;
    public final boolean actionEnabled;
    public final boolean editActionEnabled;
    /** Sorts the non-HTA rows by the method's spoken name. */
    public final String sortKey;
    /** A divider line above the row. */
    public boolean showSeparator;

    /** A row with no method: no callback, EDITION mode, not blocked, no balance (the defaults 420 mark). */
    public PaymentMethodViewModel(Application application) {
        // 420 is 0x100 | 0x80 | 0x20 | 0x4, and 0x10 is unset. So the masked number and expiry
        // stay null, and actionEnabled is false because the row has no info and is not in
        // SELECTION mode.
        this(application, null, null, false, false, null, 420);
    }

    /** A selectable row with details, sharing the selection live data; hasDivider draws the separator. */
    public PaymentMethodViewModel(Application application, PaymentMethod method, MutableLiveData selection, boolean hasDivider) {
        // 0x10 alone turns on the masked number and expiry, keeps SELECTION mode, and leaves the
        // passed callback in place.
        this(application, method, selection, false, false, null, 0x10);
        // Set after the delegated call, because the full constructor has no separator parameter.
        this.showSeparator = hasDivider;
    }

    public PaymentMethodViewModel(Application application, PaymentMethod method, MutableLiveData callback, boolean selected,
            boolean blocked, HtaPlusBalanceInfo info, int defaults) {
        super(application);
        PaymentMethodMode selection = PaymentMethodMode.SELECTION;
        // Bits of "defaults" mark which optional arguments take their default value
        if ((defaults & 4) != 0) {
            callback = null;
        }
        // Without 0x10, maskedCardNumber and expiryDate both stay null whatever the method holds.
        boolean showDetails = (defaults & 0x10) != 0;
        PaymentMethodMode mode;
        // The mode is EDITION only when 0x20 is set, otherwise SELECTION. It drives the icon,
        // refill text, validity text and both action flags.
        if ((defaults & 0x20) != 0) {
            mode = PaymentMethodMode.EDITION;
        } else {
            mode = selection;
        }
        if ((defaults & 0x80) != 0) {
            blocked = false;
        }
        if ((defaults & 0x100) != 0) {
            info = null;
        }
        this.paymentMethod = method;
        this.callback = callback;
        this.selected = selected;
        // highlighted has no argument of its own; it comes straight from bit 0x40.
        this.highlighted = (defaults & 0x40) != 0;
        this.balanceInfo = info;
        this.isHta = method != null && method.isHTA();
        // A null method counts as neither HTA nor invalid.
        boolean invalid = method != null && !method.isValid();
        this.isInvalid = invalid;
        // An invalid method blocks the row even when blocked is false.
        boolean isBlocked = blocked || invalid;
        this.isBlocked = isBlocked;
        boolean hasInfo = info != null;
        this.hasBalanceInfo = hasInfo;

        // The refill hint is only shown while editing a package with a valid start date that can be refilled
        String newPackageFrom;
        String refillText;
        if (info != null && (newPackageFrom = info.getNewPackageFrom()) != null
                && DateUtils2.parseDate(newPackageFrom) != null && mode == PaymentMethodMode.EDITION
                && info.getHasRefill()) {
            Context context = AppUtils.getAppContext();
            // The old package balance is formatted and passed into the hint string together with
            // the reformatted end date, or null when there is no end date.
            String balance = GeoUtils.formatAmount(30, info.getOldPackageBalance());
            String oldPackageTo = info.getOldPackageTo();
            refillText = context.getString(2131952455, balance,
                    oldPackageTo != null ? DateUtils2.reformatDate(oldPackageTo) : null);
        } else {
            refillText = null;
        }
        this.refillInfoText = refillText;
        // SELECTION rows get a drawable; EDITION rows get a ColorDrawable of color 0, which draws
        // nothing.
        this.icon = mode == selection ? androidx.core.content.ContextCompat.getDrawable(AppUtils.getAppContext(), 2131230892) : new ColorDrawable(0);
        this.style = method != null ? method.getPaymentMethodStyle() : null;

        SavedPaymentMethod aliasPaymentMethod;
        PaymentMethodType type;
        // A method without an alias payment method gets type null, and so index -1 below.
        if (method != null && (aliasPaymentMethod = method.getAliasPaymentMethod()) != null) {
            type = aliasPaymentMethod.getType();
        } else {
            type = null;
        }
        int typeIndex;
        if (type == null) {
            typeIndex = -1;
        } else {
            // Types other than the two mapped ones read 0 from the table.
            typeIndex = PaymentMethodTypeMapping.$SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType[type.ordinal()];
        }
        String accessibility;
        // -1 gives an empty text, and 1 and 2 use fixed strings. 0 builds a throwaway
        // PaymentMethod with a random id only to read the logo accessibility from its style,
        // giving null when there is no style. The method is non-null there, since a type was
        // found.
        if (typeIndex != -1) {
            if (typeIndex != 1) {
                if (typeIndex != 2) {
                    PaymentMethod.Style paymentMethodStyle = new PaymentMethod(method.getAliasPaymentMethod(), java.util.UUID.randomUUID().toString()
                            ).getPaymentMethodStyle();
                    if (paymentMethodStyle != null) {
                        int logoAccessibilityId = paymentMethodStyle.getLogoAccessibility();
                        accessibility = AppUtils.getAppContext().getString(logoAccessibilityId);
                    } else {
                        accessibility = null;
                    }
                } else {
                    accessibility = AppUtils.getAppContext().getString(2131952460);
                }
            } else {
                accessibility = AppUtils.getAppContext().getString(2131952617);
            }
        } else {
            accessibility = "";
        }
        this.logoAccessibility = accessibility;

        String maskedNumber;
        if (showDetails && method != null) {
            // Checked in order: saved card, saved Boncard, the CEMBRA_PAY string, then the balance
            // info's validity text, which is ALL in SELECTION mode and REFILL in EDITION mode.
            if (method.getAliasPaymentMethod() instanceof SavedCard) {
                maskedNumber = ((SavedCard) method.getAliasPaymentMethod()).getMaskedCardNumber();
            } else if (method.getAliasPaymentMethod() instanceof SavedBoncard) {
                maskedNumber = ((SavedBoncard) method.getAliasPaymentMethod()).getMaskedCardNumber();
            } else if (type == PaymentMethodType.CEMBRA_PAY) {
                maskedNumber = AppUtils.getAppContext().getString(2131952616);
            } else if (hasInfo && info != null) {
                maskedNumber = info.validityText(AppUtils.getAppContext(),
                        mode == selection ? HtaPlusBalanceInfo.ValiditySelection.ALL
                        : HtaPlusBalanceInfo.ValiditySelection.REFILL);
            } else {
                maskedNumber = null;
            }
        } else {
            maskedNumber = null;
        }
        this.maskedCardNumber = maskedNumber;

        CardExpiryDate cardExpiryDate;
        String expiry;
        if (showDetails && method != null && method.getAliasPaymentMethod() instanceof SavedCard
                && (cardExpiryDate = ((SavedCard) method.getAliasPaymentMethod()).getCardExpiryDate()) != null) {
            // The month is zero-padded to two digits and joined to the year by a slash, so month 7
            // gives "07/" followed by the year as returned.
            expiry = String.format("%02d", cardExpiryDate.getMonth()) + "/" + cardExpiryDate.getYear();
        } else {
            expiry = null;
        }
        this.expiryDate = expiry;
        // Both texts are null without balance info; otherwise the info builds them, given whether
        // the mode is EDITION.
        this.subtitleText = info != null ? info.subtitleText(AppUtils.getAppContext(), mode == PaymentMethodMode.EDITION) : null;
        this.linkText = info != null ? info.linkText(AppUtils.getAppContext(), mode == PaymentMethodMode.EDITION) : null;
        // Worked cases: a valid method in SELECTION mode is enabled even without info; in EDITION
        // mode it needs balance info; a blocked or invalid row is always disabled.
        this.actionEnabled = !isBlocked && (hasInfo || mode == selection);
        // Needs both a callback and EDITION mode, which neither shorter constructor produces: 420
        // drops the callback and 0x10 keeps SELECTION.
        this.editActionEnabled = callback != null && mode == PaymentMethodMode.EDITION;
        // The same text as logoAccessibility, so rows without an alias type sort under the empty
        // string.
        this.sortKey = accessibility;
    }

    public PaymentMethod getMethod() {
        return paymentMethod;
    }

    /**
     * Returns the same field as getLogoAccessibility.
     */
    public String getLogoDescription() {
        return logoAccessibility;
    }

    public Integer getLogoResId() {
        // Null when the method is null or has no style.
        return style != null ? style.getLogo() : null;
    }

    public String getLogoAccessibility() {
        return logoAccessibility;
    }

    public PaymentMethod.Style getStyle() {
        return style;
    }
}
