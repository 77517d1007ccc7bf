/*
 * Extension properties that adapt HistoryDetailsViewModel's LiveData into the receipt UI's models.
 * The mapped ones build a fresh LiveData chain on each property read, so observing one twice
 * creates two chains. fares merges two sources with a MediatorLiveData, and
 * FareLineModel.toPriceItem picks each line's class and style.
 */
package app.booking.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.booking.details.model.BookingDetails
import app.booking.details.model.DetailedPriceItem
import app.booking.details.model.DriverInfo
import app.booking.details.model.LinkItem
import app.booking.details.model.PriceItem
import app.booking.details.model.PriceItemStyle
import app.history.details.HistoryDetailsViewModel
import app.history.models.DiscountLineModel
import app.history.models.FareLineModel
import app.toolbar.ToolbarModel
import app.ui2.AddressInfoCellModel

// The receipt screen's view of HistoryDetailsViewModel's states (tabs 0 content, 1 error, 2 loading).

internal val HistoryDetailsViewModel.isContent: LiveData<Boolean> get() = getFirstTabSelected()
internal val HistoryDetailsViewModel.isError: LiveData<Boolean> get() = getSecondTabSelected()
internal val HistoryDetailsViewModel.isLoading: LiveData<Boolean> get() = getThirdTabSelected()

internal val HistoryDetailsViewModel.toolbar: LiveData<ToolbarModel> get() = headerState

/** The route: date and time of the pickup, the pickup, stops and destination. */
internal val HistoryDetailsViewModel.addressInfoCell: LiveData<AddressInfoCellModel>
    get() = routeState.map { AddressInfoCellModel(it.date, it.pickupTime, it.pickupAddress, it.destinationAddress, it.stops) }

/**
 * A null payment state maps to a null DriverInfo.
 */
internal val HistoryDetailsViewModel.driverInfo: LiveData<DriverInfo?>
    get() = paymentState.map { it?.let { DriverInfo(it.driverName, it.vehicleDescription) } }

/** The fare's lines, then the tip. */
internal val HistoryDetailsViewModel.fares: LiveData<List<PriceItem>>
    get() = MediatorLiveData<List<PriceItem>>().apply {
        // Recomputes from both sources' current values whichever one fired. A null fare list
        // counts as empty and a null tip is dropped. For example, two fare lines and a tip give
        // three items, with the tip last.
        val update = { _: Any? -> value = (fareLinesState.value.orEmpty() + listOfNotNull(tipState.value)).map { it.toPriceItem() } }
        addSource(fareLinesState, update)
        addSource(tipState, update)
    }

/**
 * Each discount line becomes a DetailedPriceItem via toPriceItem, keeping its code.
 */
internal val HistoryDetailsViewModel.discounts: LiveData<List<PriceItem>>
    get() = discountsState.map { lines -> lines.map { it.toPriceItem() } }

/** The total is shown with the payment, in [details]. */
internal val HistoryDetailsViewModel.total: LiveData<PriceItem?> get() = MutableLiveData(null)

/**
 * Only a clickable hint becomes a link; a null or unclickable hint gives null.
 */
internal val HistoryDetailsViewModel.link: LiveData<LinkItem?>
    get() = feesHintState.map { hint -> hint?.takeIf { it.isClickable }?.let { LinkItem(it.text, it.onClick) } }

/** The payment: the method's icon and label, the total and the bank statement's text. */
internal val HistoryDetailsViewModel.details: LiveData<BookingDetails?>
    get() = totalState.map { it?.let { BookingDetails(it.icon ?: 0, it.type, it.value, it.bankDescription) } }

private fun FareLineModel.toPriceItem(): PriceItem {
    // Type 2 lines are secondary; every other type is primary.
    val style = if (type == 2) PriceItemStyle.SECONDARY else PriceItemStyle.PRIMARY
    // Discount lines carry their code as the description between title and amount.
    return if (this is DiscountLineModel) DetailedPriceItem(title, value, code, style) else PriceItem(title, value, style)
}
