package app.coupons

import android.app.Application
import androidx.lifecycle.viewModelScope
import analytics.PromoCodesDashboardViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.coupon.CouponListRepository
import app.coupon.list.CouponListViewModelImpl
import app.coupon.model.Coupon
import app.coupon.usecase.ApplyCouponUseCase
import app.di.GenericErrorDialogEvent
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.net.resource.LiveEvent
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.result2.Status
import com.vip.taxi.R
import coupon.SetCurrentSelectedCouponUseCase
import coupon2.CouponAddedCellModel
import coupon2.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The coupon list opened from the offer sheet: the passenger's coupons, a code field to add one,
 * and a tap on a coupon puts it on the booking being made, tells the offer sheet and closes.
 * (app.module.ZoneProviders names a further ZoneSettings argument that nothing in the tree defines.)
 */
class ZoneViewModel(
    application: Application,
    applyCoupon: ApplyCouponUseCase,
    expiryDateFormatter: DateFormatter,
    integerAmountFormatter: IntegerAmountFormatter,
    decimalAmountFormatter: DecimalAmountFormatter,
    onDismissRequest: () -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val couponListRepository: CouponListRepository,
    private val setCurrentSelectedCoupon: SetCurrentSelectedCouponUseCase,
    private val onCouponSelected: () -> Unit,
) : CouponListViewModelImpl(
    application = application,
    couponUseCase = applyCoupon,
    expiryDateFormatter = expiryDateFormatter,
    integerAmountFormatter = integerAmountFormatter,
    decimalAmountFormatter = decimalAmountFormatter,
    onDismissRequest = onDismissRequest
) {

    override fun dismiss() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, PromoCodesDashboardViewedEvent)
    }

    override fun onDismiss() = Unit

    override fun onConfirm() = Unit

    override fun onCancel() = Unit

    override suspend fun loadCoupons(): Result<List<Coupon>> = couponListRepository.loadCoupons()

    override fun getCurrentItems(): List<ListItem> = mutableListOf<ListItem>().apply {
        add(buildHeaderItem(getStringFromApplication(R.string.active_promo_codes_title)))
        addAll(buildCouponItems())
    }

    /** Each coupon's row chooses it for the booking. */
    override fun toListItem(coupon: Coupon): CouponAddedCellModel? =
        super.toListItem(coupon)?.let { it.copy(cell = it.cell.copy(onClick = { selectCoupon(coupon) })) }

    /** On the booking, the offer sheet reloads it and the list closes; a refusal shows the generic error. */
    fun selectCoupon(coupon: Coupon) {
        viewModelScope.launch(Dispatchers.IO) {
            if (setCurrentSelectedCoupon.setCurrentSelectedCoupon(coupon) is Status.Success) {
                onCouponSelected()
                requestDismiss()
            } else {
                mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
            }
        }
    }
}
