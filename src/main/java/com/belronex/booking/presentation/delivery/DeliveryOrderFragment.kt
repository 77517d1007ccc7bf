/*
 * Hosts the delivery order Compose screen on a view model taken from the activity's view model
 * store. Once the view exists it observes request state and starts loading, and it refreshes on
 * each resume. A Google Pay activity result is turned into JSON and passed to the view model on a
 * background coroutine.
 */
package com.belronex.booking.presentation.delivery

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.booking.callbacks.ViewModelFragment
import com.google.android.gms.wallet.PaymentData
import app.delivery2.DeliveryOrderViewModel2
import delivery.RequestStateObserver
import kotlinx.coroutines.launch
import app.booking.ui.screen as DeliveryOrderScreen
import kotlinx.coroutines.Dispatchers

class DeliveryOrderFragment :
    ViewModelFragment<DeliveryOrderViewModel2>(DeliveryOrderViewModel2::class.java) {

    override fun getSoftInputMode(): Int? = 16

    /**
     * Returning the activity's store means the view model is looked up there, so it is shared with
     * other users of that store and is cleared only with the activity.
     */
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base onCreateView result is discarded, and only the ComposeView is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                DeliveryOrderScreen(viewModel = viewModel())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google Pay result
        when (requestCode) {
            // Only a RESULT_OK result with non-null data that parses into PaymentData reaches the
            // view model. Cancellations, errors and other request codes fall through silently.
            555 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        data?.let { intent ->
                            PaymentData.getFromIntent(intent)?.let { paymentData ->
                                val deliveryViewModel = viewModel()
                                // The JSON string is built before the launch, so the coroutine
                                // captures only that string and not the PaymentData.
                                val paymentDataJson = paymentData.toJson()
                                // Launched on the view model's scope with the IO dispatcher, so
                                // the payment call is not tied to this fragment's lifecycle and is
                                // cancelled only when the view model is cleared.
                                deliveryViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    deliveryViewModel.payWithGooglePay(paymentDataJson)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops receiving request-state updates
        // once this view is destroyed.
        viewModel().requestStateLiveData.observe(viewLifecycleOwner, RequestStateObserver(this))
        viewModel().load()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after load in onViewCreated.
        viewModel().refresh()
    }
}
