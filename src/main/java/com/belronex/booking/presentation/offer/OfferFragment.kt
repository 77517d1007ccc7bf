/*
 * Hosts the offer screen by inflating a data-binding layout whose ComposeView renders OfferScreen.
 * It supplies the activity's store for OfferViewModelImpl. The view model is initialized when the
 * view is created and refreshed on every resume. Its one-shot events open destinations or checkbox
 * dialogs. Google Pay results reach the view model through onActivityResult.
 */
package com.belronex.booking.presentation.offer

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.booking.bindings.FragmentOfferBinding
import app.booking.callbacks.SwitchingObserver
import app.booking.callbacks.ViewModelFragment
import app.booking.ui.OfferScreen
import app.offer.googlePayIntentCoroutine
import app.offer.OfferViewModelImpl
import com.google.android.gms.wallet.PaymentData
import com.vip.taxi.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.showDestination
import app.payment.showCheckboxDialog

class OfferFragment :
    ViewModelFragment<OfferViewModelImpl>(OfferViewModelImpl::class.java) {

    override fun getDefaultIndex(): Int {
        return viewModel.defaultIndex
    }

    override fun obtainViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    /**
     * The base class sees every result first; here, codes and result codes other than those
     * handled fall into empty branches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Google Pay payment result
            555 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // A null intent, or one without payment data, is ignored, and the primary
                        // button is left unchanged.
                        intent?.let {
                            val paymentData = PaymentData.getFromIntent(it)
                            if (paymentData != null) {
                                val json: String = paymentData.toJson()
                                // Runs in the view model's scope on Dispatchers.IO, so the work is
                                // off the main thread and is not tied to this fragment's view.
                                viewModel.viewModelScope.launch(
                                    Dispatchers.IO,
                                ) { viewModel.googlePayIntentCoroutine(json) }
                            }
                        }
                    }
                    // The copy keeps the other button fields and clears only isLoading; a null
                    // state stays null.
                    RESULT_CANCELED -> {
                        // Cancelled
                        viewModel.primaryButtonState.postValue(
                            viewModel.primaryButtonState.value?.copy(
                                isLoading = false
                            )
                        )
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the base class is dropped; the data-binding root returned below
        // replaces it.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<FragmentOfferBinding>(
            inflater,
            R.layout.fragment_offer,
            container,
            false
        ).apply {
            // Binding expressions follow the view's lifecycle, so they stop updating once the view
            // is destroyed.
            lifecycleOwner = viewLifecycleOwner
            // OfferObserver, OfferStateObserver and SwitchingObserver (the refresh, state and
            // address-change events) and the map's selected-offer updates serve this screen
            // together with the map's own cases; they come in with those.
            composeView.setContent {
                OfferScreen(viewModel, updateSelectedOfferItem = {})
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first and the return from the Google Pay activity.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()
        // The confirmation, error and payment dialogs the view model asks for.
        viewModel.dialogEvent.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { d -> context?.showDestination(d) } }
        // A null content or a null context when the fragment is detached skips the event.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { d -> context?.showDestination(d) } }
        viewModel.businessPaymentDialogEvents.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { d -> context?.showCheckboxDialog(d) } }
        // A tap on an address marker of the booking map opens that field's address search.
        sharedViewModel.markerTapEvents.observe(viewLifecycleOwner, SwitchingObserver(this, 1))
    }
}
