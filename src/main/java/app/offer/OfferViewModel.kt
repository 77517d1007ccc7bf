package app.offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fleet.FleetModel
import app.fleet.OfferCellModel
import app.toolbar.BannerModel
import app.toolbar.OptionCellModel
import app.toolbar.PrimaryButtonModel
import fare.DomainFare
import paymentbutton.PaymentButtonModel

/** The offer sheet's view model: its state as OfferViewModelImpl keeps it, and the sheet's actions. */
interface OfferViewModel : OfferViewState {
    val fleetsLiveData: MutableLiveData<List<FleetModel>>
    val selectedOfferLiveData: MutableLiveData<OfferCellModel>
    val paymentLiveData: MutableLiveData<PaymentButtonModel>
    val bannerLiveData: MutableLiveData<BannerModel>
    val primaryButtonLiveData: MutableLiveData<PrimaryButtonModel>
    val optionsLiveData: LiveData<List<OptionCellModel>>
    val bannerModel: LiveData<BannerModel>

    fun initialize()
    fun refresh()
    fun requestDismiss()
}

/** Tells the sheet that an offer is ready to show. */
object OfferReady

/** The fare and ETA of one offer (DomainOfferProps, the helpers' name for it). */
typealias OfferFareState = DomainOfferProps

var DomainOfferProps.fare: DomainFare?
    get() = domainFare
    set(value) { domainFare = value }

/** The surge part of the fare, if the fare carries one. */
val DomainFare.surge get() = surgePrice
