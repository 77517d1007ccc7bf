/*
 * Declares the observable state of the offer screen, on top of TabViewModelContract. Most members
 * are MutableLiveData, so anyone holding the interface can also post to them. paymentMethods,
 * isLoading and isContent are read-only LiveData, so only code that holds their mutable source can
 * change them.
 */
package app.offer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.fleet.FleetModel
import app.payment.TabViewModelContract
import app.toolbar.BannerModel
import app.toolbar.OptionCellModel
import app.toolbar.PrimaryButtonModel
import app.fleet.OfferCellModel
import nt.PaymentMethodItemModel

/**
 * State the offer screen observes. Unlike the other members, paymentMethods uses LiveData rather than
 * MutableLiveData.
 */
interface OfferViewState : TabViewModelContract {
    val offers: MutableLiveData<List<FleetModel>>
    val paymentMethods: LiveData<List<OptionCellModel>>
    /**
     * The fare is carried as a PaymentMethodItemModel.
     */
    val fare: MutableLiveData<PaymentMethodItemModel>
    val bookingState: MutableLiveData<PrimaryButtonModel>
    /**
     * Address state is exposed as a banner model.
     */
    val addressState: MutableLiveData<BannerModel>
    val selectedOfferItem: MutableLiveData<OfferCellModel>
    val isLoading: LiveData<Boolean>
    val isContent: LiveData<Boolean>
}
