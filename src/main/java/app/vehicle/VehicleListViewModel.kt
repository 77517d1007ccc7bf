/*
 * Drives an offer picker for one fleet: load fetches the current offer and the fleet's offers,
 * posts one cell per offer to offersLiveData and loads the selected offer's details into
 * currentOfferLiveData. Tab selection doubles as the loading state: tab 2 while details load and
 * tab 0 once they are posted, and item taps act only while the first tab is selected. Loading,
 * tapping and the confirm button share selectedVehicle, offers and selectionJob; subclasses supply
 * reloadOffers, showConfirmLoading and onOfferChanged.
 */
package app.vehicle

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.request.SelectionKey
import app.fleet.OfferCellModel
import app.payment.TabViewModel
import app.payment.getFareTypeLabel
import app.payment.getQuantityStringFormatted
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.payments.options.buildPromoText
import app.payments.options.toFareItem
import app.result2.Result
import app.toolbar.PrimaryButtonModel
import app.net.resource.LiveEvent
import app.di.GenericErrorDialogEvent
import app.format.IntegerAmountFormatter
import app.format.DecimalAmountFormatter
import fare.DomainFare
import fleet.Offer
import app.coupon.model.Coupon
import app.format.FareFormatter
import app.vehicles.VehicleRepository
import app.offers.OfferRepository
import app.payments.data.PaymentRepository
import app.status.StatusRepository
import app.offers.confirm.ConfirmOfferUseCase
import booking.fare.FareForOfferUseCase
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class VehicleListViewModel(
    application: Application,
    private val vehicleRepository: VehicleRepository,
    private val offerRepository: OfferRepository,
    private val currentOfferUseCase: FareForOfferUseCase,
    private val statusRepository: StatusRepository,
    private val confirmOfferUseCase: ConfirmOfferUseCase,
    private val paymentRepository: PaymentRepository,
    private val fareFormatter: FareFormatter,
    private val percentFormatter: IntegerAmountFormatter,
    private val priceFormatter: DecimalAmountFormatter,
    private val onOfferSelected: (SelectionKey) -> Unit,
    val onDismiss: () -> Unit,
) : TabViewModel(application) {

    val offersLiveData = MutableLiveData<List<OfferCellModel>>()
    val currentOfferLiveData = MutableLiveData<OfferCellModel>()
    // OffersScreen's states: the list loads until the fleet's offers arrive; tab 2 is a chosen offer's details loading.
    val isScreenLoadingLiveData = MediatorLiveData(true).apply { addSource(offersLiveData) { value = false } }
    val isLoadingLiveData get() = getThirdTabSelected()
    /**
     * Set synchronously by addCurrentOffer before its detail job starts, so updateOfferItems and
     * the confirm button see the new choice at once; while it is null, a confirm tap does nothing.
     */
    private var selectedVehicle: SelectionKey? = null
    /**
     * Keeps the latest detail job so that a newer selection can cancel the previous detail load.
     */
    private var selectionJob: Job? = null

    /**
     * Offers from the last successful load, cleared and refilled each time; cell taps and detail
     * loads look offers up here by id.
     */
    private val offers = mutableListOf<SelectionKey>()

    val confirmButtonState = MutableLiveData(
        PrimaryButtonModel(
            title = getStringFromApplication(R.string.offers_screen_button_confirm),
            onClick = {
                selectedVehicle?.let { offerId ->
                    viewModelScope.launch(Dispatchers.IO) {
                        showConfirmLoading()
                        confirmOfferUseCase.confirm(offerId)
                    }.invokeOnCompletion {
                        // invokeOnCompletion fires whether the job completes, fails or is
                        // cancelled, so the offer captured at tap time is passed on and the screen
                        // dismissed in each case.
                        onOfferSelected(offerId)
                        onDismiss()
                    }
                }
            }
        )
    )

    override fun onStart() {
        onDismiss()
    }

    /**
     * Switches to the loading tab first; if the current offer cannot be fetched, the coroutine
     * returns before requesting vehicles and posts nothing.
     */
    fun load(fleetId: String) {
        selectTab(2)

        viewModelScope.launch(Dispatchers.IO) {
            val currentOfferId = fetchCurrentOffer() ?: return@launch

            val vehicles = vehicleRepository.getVehicles(fleetId)

            when (vehicles) {
                is Result.SuccessResult -> {
                    offers.clear()
                    offers.addAll(vehicles.data.offers)
                    // addCurrentOffer runs before updateOfferItems so that selectedVehicle is
                    // already set when the cells compute isSelected, and the current offer shows
                    // as selected in the first posted list.
                    addCurrentOffer(currentOfferId)
                    updateOfferItems()
                }

                is Result.ErrorResult -> {
                    // On failure an error dialog event is posted and the screen is dismissed;
                    // offers keeps its previous contents.
                    mainEvents.postValue(LiveEvent(GenericErrorDialogEvent()))
                    onDismiss()
                }
            }
        }
    }

    private suspend fun fetchCurrentOffer(): SelectionKey? {
        val result = offerRepository.getCurrentOffer()
        return if (result is Result.SuccessResult) result.data else null
    }

    /**
     * Rebuilds and posts every cell from offers, so it has to run again after selectedVehicle
     * changes for the isSelected flags to follow. For example, an offer with 7 seats gets the van
     * icon and one with 6 gets the car icon.
     */
    fun updateOfferItems() {
        offersLiveData.postValue(offers.map { offer ->
            OfferCellModel(
                id = offer.id,
                name = offer.name,
                iconUrl = offer.imageUrl,
                // Offers with more than six seats are shown as a van
                car = if (offer.seats > 6) R.drawable.ic_offer_van else R.drawable.ic_offer_car,
                isSelected = selectedVehicle?.id == offer.id,
                onOfferItemSelected = { offerId ->
                    val offered = offers.firstOrNull { it.id == offerId }
                    if (selectedVehicle != offered && getFirstTabSelected().value == true) {
                        // Reached only when the tapped offer differs (by equals) from the current
                        // selection and the first tab is selected; the subclass hook runs, then
                        // the details reload and the cells are reposted with the new selection.
                        onOfferChanged()
                        addCurrentOffer(offered)
                        updateOfferItems()
                    }
                }
            )
        })
    }

    /**
     * Records the choice, switches to the loading tab and cancels any running detail job. If the
     * offer is null or not in offers, the new job returns null without posting, and the tab stays
     * at 2.
     */
    fun addCurrentOffer(offer: SelectionKey?) {
        selectedVehicle = offer
        selectTab(2)
        selectionJob?.cancel()
        selectionJob = viewModelScope.async(Dispatchers.IO) {
            val item = offers.firstOrNull { it.id == offer?.id } ?: return@async null
            // A failed fare or coupon fetch becomes null, so the cell is still posted with
            // whatever toFareItem and buildPromoText produce for a missing value.
            val fare: DomainFare? = when (val fareResult = currentOfferUseCase.fetchFare(item)) {
                is Result.SuccessResult -> fareResult.data
                is Result.ErrorResult -> null
            }
            val coupon: Coupon? = when (val couponResult = paymentRepository.getCoupon()) {
                is Result.SuccessResult -> couponResult.data
                is Result.ErrorResult -> null
            }
            // Any successful status result counts as a planned order, and the ETA text is then
            // left blank; otherwise an offer whose eta is null also gets an empty string.
            val isPlannedOrder = statusRepository.getStatus() is Result.SuccessResult
            currentOfferLiveData.postValue(
                OfferCellModel(
                    id = item.id,
                    name = item.name,
                    seats = item.seats.let { report ->
                        getQuantityStringFormatted(
                            resId = R.plurals.offers_screen_label_passengers,
                            quantity = report,
                            args = arrayOf(report.toString()),
                        )
                    },
                    fare = toFareItem(fareFormatter, fare).text,
                    eta = if (isPlannedOrder) ""
                    else item.eta?.let { time ->
                        getStringFormatted(R.string.offers_screen_label_eta, time.toString())
                    } ?: "",
                    costContentDescriptor = toFareItem(fareFormatter, fare).highlight,
                    fareType = getFareTypeLabel(getApplication(), fare),
                    coupon = buildPromoText(
                        priceFormatter,
                        percentFormatter,
                        coupon,
                        showPromoText = true,
                    ),
                    isBookingFeeApplied = item.isBookingFeeApplied,
                    // The question mark is shown only for the second vehicle type
                    isAccessible = Offer(item).vehicleType.ordinal == 1
                )
            )

            // Returning to tab 0 ends the loading state and lets taps on offer items act again.
            selectTab(0)
        }
    }

    abstract fun reloadOffers()

    override fun refresh() {
        reloadOffers()
    }

    abstract fun showConfirmLoading()

    abstract fun onOfferChanged()
}
