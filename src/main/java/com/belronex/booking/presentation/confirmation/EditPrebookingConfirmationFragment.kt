/*
 * Loads prebooking data into a fragment-scoped ride-details view model as soon as the view exists,
 * while also holding an activity-scoped booking view model. When the base class reports a
 * component update, control passes to that shared view model, which opens address search.
 */
package com.belronex.booking.presentation.confirmation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import base.BaseViewModelFragment
import app.booking.callbacks.BookingViewModel
import app.di.ViewModelFactory
import app.prebooking.PrebookingRideDetailsViewModel
import app.passenger.theme.Dimens

class EditPrebookingConfirmationFragment :
    BaseViewModelFragment<PrebookingRideDetailsViewModel>(PrebookingRideDetailsViewModel::class.java) {

    /**
     * Must be assigned before sharedViewModel is first read, because the lazy activityViewModels
     * delegate reads this factory then, and reading an unset lateinit throws.
     */
    lateinit var sharedViewModelFactory: ViewModelFactory<BookingViewModel>

    // Shared with the hosting activity
    val sharedViewModel by activityViewModels<BookingViewModel> { sharedViewModelFactory }

    override fun onComponentUpdated() {
        sharedViewModel.openAddressSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel().loadPrebookingData()
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun getModifier(): Modifier = Modifier.padding(top = Dimens.topPadding)
}
