package com.belronex.booking.presentation.elnovia.presentation.driverdetails.tip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.booking.cancel.CustomTipScreen
import app.di.ViewModelBottomSheet
import app.discount.DiscountType
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.tips2.SetTipBookingViewModel
import tips.TipSelection
import tips.TipsViewModel

/**
 * The ride's tip sheet, opened from the driver details' tip row: the custom tip (CustomTipScreen:
 * the amount field and the save button, which sends the tip for the ride and closes the sheet),
 * and under it the ride's preset tips; a tap puts a preset in the field.
 */
class SetTipBookingFragment : ViewModelBottomSheet<SetTipBookingViewModel>(SetTipBookingViewModel::class.java) {

    /** The ride's preset tips, set when the sheet is injected. */
    lateinit var rideTips: TipsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column {
                    CustomTipScreen(viewModel)
                    PassengerAppTheme {
                        rideTips.tipOptions.observeAsState(emptyList()).value.forEach { preset ->
                            Text(
                                if (preset.isSelected) "✓ ${preset.label}" else preset.label,
                                Modifier.fillMaxWidth().clickable { choose(preset) }.padding(Dimens.contentPadding)
                            )
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
        rideTips.refresh()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /** A preset's type is picked and its number typed in, as if the passenger had typed it. */
    fun choose(preset: TipSelection) {
        val amount = preset.tip.amount
        val value = amount.amountAsType ?: return
        viewModel.selectTipType(amount.type)
        viewModel.onInputChanged(
            if (amount.type == DiscountType.PERCENTAGE || value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        )
    }
}
