package app.offer

import androidx.lifecycle.i0_2
import androidx.lifecycle.g0_2
import app.fleet.FleetModel
import app.payment.TabViewModelContract
import app.toolbar.BannerModel
import app.toolbar.OptionCellModel
import app.toolbar.PrimaryButtonModel
import app.fleet.OfferCellModel
import nt.PaymentMethodItemModel

/**
 * State the offer screen observes. Unlike the other members, paymentMethods uses g0_2 rather than
 * i0_2.
 */
interface OfferViewState : TabViewModelContract {
    val offers: i0_2<List<FleetModel>>
    val paymentMethods: g0_2<List<OptionCellModel>>
    val fare: i0_2<PaymentMethodItemModel>
    val bookingState: i0_2<PrimaryButtonModel>
    val addressState: i0_2<BannerModel>
    val selectedOffer: i0_2<OfferCellModel>
}
