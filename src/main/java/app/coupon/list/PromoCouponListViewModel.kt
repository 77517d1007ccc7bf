/*
 * Builds the concrete coupon list: it loads coupons from CouponListRepository and lays them out
 * under a single header. It also turns each lifecycle hook of the base class into an analytics
 * event sent through trackAnalyticsEventAsync. The hook order comes from the base class: onDismiss
 * starts every submission, then onConfirm or onCancel follows.
 */
package app.coupon.list

import android.app.Application
import analytics.AddPromoCodeFailedEvent
import analytics.AddPromoCodeSelectedEvent
import analytics.AddPromoCodeSucceededEvent
import analytics.PromoCodesDashboardViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.coupon.CouponListRepository
import app.coupon.model.Coupon
import app.coupon.usecase.ApplyCouponUseCase
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import com.vip.taxi.R
import coupon2.ListItem

class PromoCouponListViewModel(
  application: Application,
  couponUseCase: ApplyCouponUseCase,
  expiryDateFormatter: DateFormatter,
  integerAmountFormatter: IntegerAmountFormatter,
  decimalAmountFormatter: DecimalAmountFormatter,
  onDismissRequest: () -> Unit,
  private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
  private val couponListRepository: CouponListRepository,
): CouponListViewModelImpl(
  application = application,
  couponUseCase = couponUseCase,
  expiryDateFormatter = expiryDateFormatter,
  integerAmountFormatter = integerAmountFormatter,
  decimalAmountFormatter = decimalAmountFormatter,
  onDismissRequest = onDismissRequest
) {

  /**
   * This is reached from the base refresh(), so each refresh logs the dashboard-viewed event.
   */
  override fun dismiss() {
    trackAnalyticsEventAsync(trackAnalyticsEventUseCase, PromoCodesDashboardViewedEvent)
  }

  /**
   * The base class calls this at the start of every code submission, before the use case runs.
   */
  override fun onDismiss() {
    trackAnalyticsEventAsync(trackAnalyticsEventUseCase, AddPromoCodeSelectedEvent)
  }

  /**
   * Logged only after a successful submission, before the input is cleared and the new coupons are
   * published.
   */
  override fun onConfirm() {
    trackAnalyticsEventAsync(trackAnalyticsEventUseCase, AddPromoCodeSucceededEvent)
  }

  /**
   * Logged for any error result, before the matching error dialog event is posted.
   */
  override fun onCancel() {
    trackAnalyticsEventAsync(trackAnalyticsEventUseCase, AddPromoCodeFailedEvent)
  }

  override suspend fun loadCoupons(): Result<List<Coupon>> = couponListRepository.loadCoupons()

  /**
   * The header always comes first, so an empty coupon list still publishes one item.
   */
  override fun getCurrentItems(): List<ListItem> = mutableListOf<ListItem>().apply {
    add(buildHeaderItem(getStringFromApplication(R.string.active_promo_codes_title)))
    addAll(buildCouponItems())
  }
}
