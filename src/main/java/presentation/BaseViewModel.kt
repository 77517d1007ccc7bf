package presentation

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.net.resource.LiveEvent
import app.payment.getCardBrandIcon
import app.payment.getFareTypeLabel
import app.util.parcel.PaymentMethod2
import com.vip.taxi.R
import fare.DomainFare
import navigation.Destination

/**
 * A screen's view model whose dialogs and navigation go out as [Destination] events, with a loading
 * state: 0 loaded, 1 failed, 2 loading.
 */
open class BaseViewModel(application: Application) : app.payment.BaseViewModel(application) {
    val dialogEvent = MutableLiveData<LiveEvent<Destination>>()
    val navigationEvent = MutableLiveData<LiveEvent<Destination>>()
    val loadingState = MutableLiveData<Int>()

    fun setLoadingState(state: Int) {
        loadingState.postValue(state)
    }
}

/** Asks the screen to close its bottom sheet. */
object CloseSheet

/** The fare's kind (fixed, estimated, range) as the offer shows it under its price. */
fun fareNote(context: Context, fare: DomainFare?): String? = context.getFareTypeLabel(fare)

/** The icon of the payment method; the unknown card without one. */
fun paymentMethodIcon(method: PaymentMethod2?): Int = method?.getCardBrandIcon() ?: R.drawable.ic_card_unknown
