/*
 * Loads one booking's history details and splits them into separate LiveData states for the
 * header, route, driver and vehicle, fare lines, tip, discounts, fees hint and total, then selects
 * the content or error tab. fetchHistoryDetailsCoroutine is the entry point, and a caller must
 * invoke it with a booking id, because refresh only records the analytics view event. On success
 * each state is built from the same booking in turn. The total is computed in its own IO coroutine
 * because resolving the payment label suspends. Every update uses postValue, so states can be set
 * from background coroutines while observers still receive them on the main thread.
 */
package app.history.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.BookingHistoryDetailsViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.discount.PromotionType
import app.discount.DomainDiscountType
import app.history.models.DiscountLineModel
import app.history.models.FareLineModel
import app.history.models.PaymentUiModel
import app.history.models.TotalModel
import app.history.route.RouteUiModel
import app.payment.TabViewModel
import app.payment.getCardBrandIcon
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import payment.label.PaymentLabelResolver
import app.result2.Result
import app.toolbar.ToolbarModel
import app.cell.CellActionModel
import app.ui.cell.FeesHintModel
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.bookinghistory.FetchBookingHistoryDetailsUseCase
import app.util.AddressFormatter
import app.util.parcel.PaymentMethod2
import app.booking.request.getVehicleDescription
import app.booking.request.DomainBooking
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two callbacks leave navigation to the host. onPricingClicked receives the booking's pricing
 * when the fees hint is tapped. onDismiss is shared by requestDismiss and the toolbar back arrow.
 */
class HistoryDetailsViewModel(application: Application,
                              private val bookingRepository: FetchBookingHistoryDetailsUseCase,
                              private val priceFormatter: DecimalAmountFormatter,
                              private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
                              private val addressFormatter: AddressFormatter,
                              private val percentageFormatter: IntegerAmountFormatter,
                              private val timeFormatter: DateFormatter,
                              private val dateFormatter: DateFormatter,
                              private val paymentMethodRepository: PaymentLabelResolver,
                              private val onPricingClicked: (DomainBookingPricing) -> Unit,
                              private val onDismiss: () -> Unit
) : TabViewModel(application) {

    override fun requestDismiss() {
        onDismiss.invoke()
    }

    val headerState = MutableLiveData<ToolbarModel>()
    val routeState = MutableLiveData<RouteUiModel>()
    val paymentState = MutableLiveData<PaymentUiModel>()
    val fareLinesState = MutableLiveData<List<FareLineModel>>()
    /**
     * paymentState, tipState and feesHintState are posted as null when the booking has nothing to
     * show for them.
     */
    val tipState = MutableLiveData<FareLineModel>()
    val discountsState = MutableLiveData<List<FareLineModel>>()
    val feesHintState = MutableLiveData<FeesHintModel>()
    val totalState = MutableLiveData<TotalModel>()

    /**
     * Only tracks the viewed event on the IO dispatcher. No booking data is reloaded here.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(BookingHistoryDetailsViewedEvent)
        }
    }

    /**
     * On Result.Error only tab 1 is selected and no state is posted, so values from an earlier
     * successful fetch stay in place. On success, tab 0 is selected after all states except the
     * total have been posted.
     */
    suspend fun fetchHistoryDetailsCoroutine(bookingId: String) {
        when (val result = bookingRepository.fetchBookingHistoryDetails(bookingId)) {
            is Result.Success -> {
                result.data.apply {
                    // The title is built from the booking's dispatchId, not from the bookingId
                    // argument, and it is null when dispatchId is null.
                    setHeader(dispatchId)

                    // Date and time both come from pickupDate through two different formatters,
                    // and a missing pickupDate gives two empty strings. Stops drop vias whose
                    // description is null or empty, so vias described as "A", null and "" leave
                    // just "A".
                    routeState.postValue(
                        RouteUiModel(
                            date = pickupDate?.let { dateFormatter.format(it) } ?: "",
                            pickupTime = pickupDate?.let { timeFormatter.format(it) } ?: "",
                            pickupAddress = addressFormatter.format(pickup?.description),
                            destinationAddress = addressFormatter.format(destination?.description),
                            stops = vias?.mapNotNull { it.description }?.filter { it.isNotEmpty() }
                                ?: emptyList()
                        )
                    )

                    // Hidden when neither the driver nor the vehicle is known
                    val driverName = driver?.name
                    // The application context is passed so the vehicle description can be built
                    // from resources.
                    val vehicleDescription = vehicle?.let { getVehicleDescription(it, getApplication<Application>()) }
                    paymentState.postValue(
                        if (driverName == null && vehicleDescription == null) null
                        else PaymentUiModel(driverName, vehicleDescription)
                    )

                    fareLinesState.postValue(
                        listOf(
                            pricing?.fare?.let {
                                FareLineModel(
                                    value = priceFormatter.format(it),
                                    title = getStringFromApplication(R.string.receipt_fare_amount_title),
                                    type = 1
                                )
                            },
                            pricing?.bookingFees?.let {
                                FareLineModel(
                                    value = priceFormatter.format(it.currencyAmount),
                                    title = getStringFromApplication(R.string.receipt_detail_booking_fees),
                                    type = 2,
                                )
                            },
                            pricing?.additionalFees?.takeIf { it.toDouble() > 0 }?.let {
                                FareLineModel(
                                    value = priceFormatter.format(it.toDouble()),
                                    title = getStringFromApplication(R.string.receipt_additional_fees_amount_title),
                                    type = 1
                                )
                            },
                            pricing?.cancellationFees?.takeIf { it.toDouble() > 0 }?.let {
                                FareLineModel(
                                    value = priceFormatter.format(it.toDouble()),
                                    title = getStringFromApplication(R.string.receipt_detail_cancellation_fees),
                                    type = 1
                                )
                            },
                            pricing?.noShowFee?.takeIf { it.toDouble() > 0 }?.let {
                                FareLineModel(
                                    value = priceFormatter.format(it.toDouble()),
                                    title = getStringFromApplication(R.string.receipt_detail_no_show_fees),
                                    type = 1
                                )
                            }
                        ).filterNotNull()
                    )

                    // The value shows the tip's currency amount. The title gets text from
                    // formatAmount only for a PERCENTAGE tip; otherwise an empty string is
                    // inserted into the title format.
                    tipState.postValue(tip?.amount?.let {
                        FareLineModel(
                            value = priceFormatter.format(it.currencyAmount),
                            title = getStringFormatted(
                                R.string.receipt_tip_amount_title,
                                formatAmount(it)
                            ),
                            type = 1,
                        )
                    })

                    // The list is posted even when pricing or discounts is null, in which case it
                    // stays empty.
                    val discountsUiModels = mutableListOf<FareLineModel>()
                    // Each discount becomes at most one line. A discount without
                    // discountConfiguration is skipped through return@mapNotNull null. COUPON
                    // discounts produce a DiscountLineModel whose code is the displayName, or an
                    // empty string when that is null. All other types produce a FareLineModel
                    // whose title can include a percentage. Both kinds wrap the configuration's
                    // currency amount in the same discount value format.
                    pricing?.discounts?.mapNotNull { discount ->
                        when (discount.type) {
                            PromotionType.COUPON -> {
                                val c = discount.discountConfiguration
                                    ?: return@mapNotNull null

                                DiscountLineModel(
                                    value = getStringFormatted(
                                        R.string.booking_history_discount_value_format,
                                        priceFormatter.format(c.currencyAmount)
                                    ),
                                    title = getStringFormatted(
                                        R.string.receipt_discount_promo_title,
                                    ),
                                    type = 1,
                                    code = discount.displayName ?: "",
                                )
                            }
                            else -> {
                                val c = discount.discountConfiguration
                                    ?: return@mapNotNull null

                                FareLineModel(
                                    value = getStringFormatted(
                                        R.string.booking_history_discount_value_format,
                                        priceFormatter.format(c.currencyAmount)
                                    ),
                                    title = getStringFormatted(
                                        R.string.receipt_discount_amount_title,
                                        formatAmount(c)
                                    ),
                                    type = 1
                                )
                            }
                        }
                    }?.let { discountsUiModels.addAll(it) }

                    discountsState.postValue(discountsUiModels.filterNotNull())

                    // A hint is posted only when pricing exists and hasFees() is true, otherwise
                    // null. The click handler passes that same pricing object to onPricingClicked.
                    feesHintState.postValue(
                        pricing?.takeIf { it.hasFees() }
                            ?.let {
                                FeesHintModel(
                                    text = getStringFromApplication(R.string.receipt_detail_how_fees_work_row),
                                    isClickable = true,
                                    onClick = { onPricingClicked.invoke(it) }
                                )
                            }
                    )

                    // Because this runs in a separate coroutine, selectTab(0) below does not wait
                    // for the payment label, and totalState may be posted after the tab switch.
                    // this@apply is the fetched booking.
                    viewModelScope.launch(Dispatchers.IO) {
                        totalState.postValue(getPayment(this@apply))
                    }

                    // Content tab
                    selectTab(0)
                }
            }
            is Result.Error -> {
                // Error tab
                selectTab(1)
            }
        }
    }

    /**
     * Only PERCENTAGE amounts produce text. amountAsType is converted with toInt(), a null
     * amountAsType passes null to the formatter, and every other type gives an empty string.
     */
    fun formatAmount(amount: DomainMonetaryAmount): String =
        when (amount.type) {
            DomainDiscountType.PERCENTAGE -> {
                val formattedAmount = percentageFormatter.format(amount.amountAsType?.toInt())
                getStringFormatted(R.string.booking_history_title_percentage_format, formattedAmount)
            }
            else -> ""
        }

    /**
     * When pricing or totalPrice is missing, the value falls back to the not-available string.
     * With no payment method, both the icon and the payment label are null. The bank statement
     * descriptor comes straight from paymentMetadata, so it is null when that metadata is missing.
     */
    suspend fun getPayment(
        booking: DomainBooking,
    ) = TotalModel(
        value = booking.pricing?.totalPrice?.let { priceFormatter.format(it.toDouble()) }
            ?: getStringFromApplication(R.string.historyDetails_screen_text_notAvailable),
        icon = booking.paymentMethod?.let { getCardBrandIcon(it) },
        type = getPaymentMethodDisplay(booking.paymentMethod),
        bankDescription = booking.paymentMetadata?.bankStatementDescriptor
    )

    /**
     * A null payment method returns null without calling the resolver. Otherwise the resolver's
     * label is returned as is, called with false as its second argument.
     */
    suspend fun getPaymentMethodDisplay(paymentMethod: PaymentMethod2?): String? {
        if (paymentMethod == null) {
            return null
        }
        return paymentMethodRepository.resolveLabel(paymentMethod, false)
    }

    /**
     * The title is null when id is null, while the back arrow is always present. Tapping the arrow
     * calls onDismiss, the same callback used by requestDismiss.
     */
    fun setHeader(id: String?) {
        headerState.postValue(
            ToolbarModel(
                title = id?.let {
                    getStringFormatted(
                        R.string.booking_id_title,
                        it
                    )
                },
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = onDismiss
                ),
            )
        )
    }
}
