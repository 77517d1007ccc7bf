/*
 * Loads the fee tooltip for the pricing passed in the navigation arguments. The loading runs as a
 * coroutine in the view model's scope on the IO dispatcher. An error handler from the same package
 * is attached to run when that job finishes.
 */
package com.belronex.passengerapp.presentation.history.presentation.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.fees.tooltip.BaseFeesTooltipBottomSheetFragment
import app.fees.tooltip.FeesTooltipBottomSheetFragmentArgs
import app.fees.tooltip.FeesTooltipErrorHandler
import app.fees.tooltip.FeesTooltipLoader
import app.fees.tooltip.FeesTooltipViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeesTooltipBottomSheetFragment :
    BaseFeesTooltipBottomSheetFragment<FeesTooltipViewModel>(FeesTooltipViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args by navArgs<FeesTooltipBottomSheetFragmentArgs>()
        val pricing = args.pricing
        // viewModelScope ties the job to the view model, not the view, so it is cancelled only
        // when the view model is cleared. invokeOnCompletion calls the handler once the job ends
        // by success, failure or cancellation, passing the cause, or null on success. A new job
        // starts each time the view is created.
        viewModel.viewModelScope.launch(
            context = Dispatchers.IO,
            block = FeesTooltipLoader(viewModel = viewModel, pricing = pricing)
        ).invokeOnCompletion(
            handler = FeesTooltipErrorHandler(
                viewModel = viewModel
            )
        )
    }
}
