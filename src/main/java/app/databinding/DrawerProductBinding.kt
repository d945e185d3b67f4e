/*
 * Binds a DrawerProductItem into a product sheet. The bonus-flex, renew, title, refund and
 * refund-container views are shown or hidden from flags on the item and its product, and the title
 * text is one of two string resources chosen by isAbo. Views arrive either directly through the
 * primary constructor or from mapBindings through the root-only constructor, which also clears
 * tags, tags the root and calls invalidateAll. setProduct, also reached through setVariable id 6,
 * stores the item and sets dirty bit 1. executeBindings consumes the flags under the lock and
 * applies every value when bit 1 or 2 is set; inflate is the static entry point.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.DrawerProductItem
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The primary constructor only stores the views; clearing tags and scheduling a bind happen in the
 * root-only constructor below.
 */
class DrawerProductBinding(bindingComponent: DataBindingComponent?, root: View , mBonusFlexView: TextView, mRenewView: TextView, mRootLayout: 
            ConstraintLayout, mTitleView: TextView, mRefundView: 
            TextView, mRefundDivider: 
            View, mRefundContainer: View
    ) : ViewDataBinding(bindingComponent, root, 0) {
    // fields
    @JvmField val mBonusFlexView: TextView
    @JvmField val mRenewView: TextView
    @JvmField val mRootLayout: ConstraintLayout
    @JvmField val mTitleView: TextView
    @JvmField val mRefundView: TextView
    @JvmField val mRefundDivider: View
    @JvmField val mRefundContainer: View
    // variables
    @JvmField var product: DrawerProductItem? = null
    /**
     * Starts at 0 here; the root-only constructor sets it to -1 and then invalidateAll narrows it
     * to 2.
     */
    @JvmField var mDirtyFlags: Long = 0

    init {
        this.mBonusFlexView = mBonusFlexView
        this.mRenewView = mRenewView
        this.mRootLayout = mRootLayout
        this.mTitleView = mTitleView
        this.mRefundView = mRefundView
        this.mRefundDivider = mRefundDivider
        this.mRefundContainer = mRefundContainer
    }

    override fun invalidateAll() {
        synchronized(this) {
            // No listeners exist in this binding, so bit 2 and bit 1 lead to the same updates in
            // executeBindings.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // variable id 6 is the product
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (6 == variableId) {
            // Delegates to setProduct; a value of another type makes the cast throw
            // ClassCastException.
            setProduct(variable as DrawerProductItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * May be called directly or through setVariable; a null item is allowed and makes every flag
     * false on the next bind.
     */
    fun setProduct( Product: DrawerProductItem?) {
        this.product = Product
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var viewModelIsAbo: Boolean
        var viewGONEViewVISIBLE: Int = 0
        var viewVISIBLEViewGONE: Int = 0
        var productIsBonusFlex: Boolean
        var productIsBonusFlexViewVISIBLEViewGONE = 0
        var isOptionalNovaProviderInterfaceRefundableOptions9A80ViewGONEViewVISIBLE = 0
        var viewModelIsAboResourcesGetStringR_id_drawer_abo_productResourcesGetStringR_id_drawer_ticketJavaLangString: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        val product = this.product
        var isRenewedByAnotherAboViewModel: Boolean = false

        if ((dirtyFlags and 3) != 0L) {
            val isOptionalNovaProviderInterfaceRefundableOptions9: Boolean
            val productIsRenewAvailable: Boolean
            if (product != null) {
                // The refund condition needs refund availability, a product that is not bonus
                // flex, and productRefund reporting refundable; a null productRefund fails the ==
                // true check.
                isOptionalNovaProviderInterfaceRefundableOptions9 = product.product.isRefundAvailable()
                        && !product.product.isBonusFlex
                        && product.product.productRefund?.refundable == true
                isRenewedByAnotherAboViewModel = product.renewedByAnotherAbo
                // Renew availability likewise excludes bonus-flex products.
                productIsRenewAvailable = product.product.isRenewAvailable() && !product.product.isBonusFlex
                viewModelIsAbo = product.product.isAbo()
                productIsBonusFlex = product.product.isBonusFlex
            } else {
                productIsBonusFlex = false
                viewModelIsAbo = false
                isOptionalNovaProviderInterfaceRefundableOptions9 = false
                isRenewedByAnotherAboViewModel = false
                productIsRenewAvailable = false
            }

            if ((dirtyFlags and 3) != 0L) {
                if (isOptionalNovaProviderInterfaceRefundableOptions9) {
                    dirtyFlags = dirtyFlags or 512 //0x200
                } else {
                    dirtyFlags = dirtyFlags or 256 //0x100
                }
            }

            if ((dirtyFlags and 3) != 0L) {
                if (isRenewedByAnotherAboViewModel) {
                    dirtyFlags = dirtyFlags or 8 //0x8
                } else {
                    dirtyFlags = dirtyFlags or 4 //0x4
                }
            }

            if ((dirtyFlags and 3) != 0L) {
                if (productIsRenewAvailable) {
                    dirtyFlags = dirtyFlags or 128 //0x80
                } else {
                    dirtyFlags = dirtyFlags or 64 //0x40
                }
            }

            if ((dirtyFlags and 3) != 0L) {
                if (viewModelIsAbo) {
                    dirtyFlags = dirtyFlags or 32 //0x20
                } else {
                    dirtyFlags = dirtyFlags or 16 //0x10
                }
            }

            if ((dirtyFlags and 3) != 0L) {
                if (productIsBonusFlex) {
                    dirtyFlags = dirtyFlags or 2048 //0x800
                } else {
                    dirtyFlags = dirtyFlags or 1024 //0x400
                }
            }

            // Worked case: a refundable, non-bonus-flex abo that is renew-available and not
            // renewed by another abo gives title, container, refund view and divider VISIBLE, and
            // the renew and bonus-flex views GONE.
            viewGONEViewVISIBLE = if (isOptionalNovaProviderInterfaceRefundableOptions9) View.VISIBLE else View.GONE
            viewVISIBLEViewGONE = if (isRenewedByAnotherAboViewModel) View.VISIBLE else View.GONE
            isOptionalNovaProviderInterfaceRefundableOptions9A80ViewGONEViewVISIBLE = if (productIsRenewAvailable) View.VISIBLE else View.GONE
            // The title is one of two fixed string resources, looked up through mTitleView's
            // Resources on every bind and chosen by isAbo.
            viewModelIsAboResourcesGetStringR_id_drawer_abo_productResourcesGetStringR_id_drawer_ticketJavaLangString = if (viewModelIsAbo) mTitleView.getResources().getString(2131951725) else mTitleView.getResources().getString(2131953470)
            productIsBonusFlexViewVISIBLEViewGONE = if (productIsBonusFlex) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 3) != 0L) {
            this.mBonusFlexView.setVisibility(productIsBonusFlexViewVISIBLEViewGONE)

            // mRenewView follows renewedByAnotherAbo, while the refund view and divider below
            // follow isRenewAvailable.
            this.mRenewView.setVisibility(viewVISIBLEViewGONE)
            TextViewBindingAdapter.setText(this.mTitleView, viewModelIsAboResourcesGetStringR_id_drawer_abo_productResourcesGetStringR_id_drawer_ticketJavaLangString)
            // The title's visibility uses the same refund condition as mRefundContainer, so a
            // non-refundable product hides the title even though its text is set.
            this.mTitleView.setVisibility(viewGONEViewVISIBLE)

            this.mRefundView.setVisibility(isOptionalNovaProviderInterfaceRefundableOptions9A80ViewGONEViewVISIBLE)
            this.mRefundDivider.setVisibility(isOptionalNovaProviderInterfaceRefundableOptions9A80ViewGONEViewVISIBLE)

            this.mRefundContainer.setVisibility(viewGONEViewVISIBLE)
        }
    }
    /**
     * mapBindings gets 7 slots and no id map, so only tagged views reach the array.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 7, null, null))

    private constructor(root: View, bindings: Array<Any?>) : this(
        null, root, bindings[6] as TextView, bindings[5] as TextView, bindings[0] as ConstraintLayout,
        bindings[3] as TextView, bindings[1] as TextView, bindings[2] as View, bindings[4] as View
    ) {
        // -1 sets every bit before invalidateAll replaces the flags with 2.
        mDirtyFlags = -1L
        // Each of the 7 slots is cast to a non-null View, so the layout must supply all of them or
        // construction throws.
        for (i in 0..6) {
            (bindings[i] as View).setTag(null)
        }
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        const val sNoFlags: Int = 0

        /**
         * Inflates the layout and runs the root-only constructor, so the returned binding already
         * has a rebind pending; attachToParent is passed straight to LayoutInflater.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DrawerProductBinding =
            DrawerProductBinding(inflater.inflate(R.layout.abo_list_submenu_sheet, parent, attachToParent))
    }
}
