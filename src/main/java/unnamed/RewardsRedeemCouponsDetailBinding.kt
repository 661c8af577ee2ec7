/*
 * Binds one coupon's meta to the coupon detail's views. Setting couponMeta marks the binding dirty
 * and asks for a rebind. Then executeBindings writes the title, brand, formatted price, expiry,
 * store and description into their views and clears the flag. The terms container, points, message
 * and redeem button are only looked up here and are left for the screen to fill.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.voc.R

/**
 * The newest coupon detail's binding of rewards_redeem_coupons_detail: its views by their ids and
 * the coupon shown ([couponMeta]), whose name, brand, price, expiry, store and description it binds.
 */
class RewardsRedeemCouponsDetailBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val toolbar: Toolbar = root.findViewById(R.id.coupons_detail_toolbar)
    val contentContainer: View = root.findViewById(R.id.coupons_detail_scrollview)
    val couponName: TextView = root.findViewById(R.id.coupons_detail_coupon_name)
    val brand: TextView = root.findViewById(R.id.coupons_detail_brand)
    val price: TextView = root.findViewById(R.id.coupons_detail_price)
    val expiryDate: TextView = root.findViewById(R.id.coupons_detail_expiry_date)
    val store: TextView = root.findViewById(R.id.coupons_detail_store)
    val description: TextView = root.findViewById(R.id.coupons_detail_description)
    val tncContainer: LinearLayout = root.findViewById(R.id.coupons_detail_tnc_container)
    val rewardsPoint: TextView = root.findViewById(R.id.coupons_detail_rewards_point)
    val message: TextView = root.findViewById(R.id.coupons_detail_message)
    val redeemButton: TextView = root.findViewById(R.id.coupons_detail_redeem_button)

    var couponMeta: CouponMetaResponse? = null
        set(value) {
            field = value
            // Each set invalidates the binding, so the views show the newest coupon at the next
            // rebind.
            invalidateAll()
        }

    /** Whether a change waits to be bound. */
    private var dirty = false

    init {
        setRootTag(root)
    }

    override fun invalidateAll() {
        dirty = true
        // requestRebind schedules executeBindings instead of running it now, so several sets in a
        // row lead to one bind.
        requestRebind()
    }

    /**
     * Reports the flag, so executePendingBindings knows whether a bind is due.
     */
    override fun hasPendingBindings(): Boolean = dirty

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // The flag is cleared first, so a null coupon also counts as bound and leaves the views as
        // they were.
        dirty = false
        val coupon = couponMeta ?: return
        val res = root.resources
        couponName.text = coupon.title
        brand.text = coupon.brand
        price.text = RewardsUiUtils.getFormattedPoint(coupon.price)
        // The label and the value are joined with " : ". The expiry value comes from the coupon's
        // own formatting for the root view's context.
        expiryDate.text = res.getString(R.string.srs_my_coupons_expiry_date) + " : " + coupon.getExpireString(root.context)
        store.text = res.getString(R.string.srs_my_coupons_available_store) + " : " + coupon.store
        // The description view shows only the description's content field.
        description.text = coupon.description.content
    }
}
