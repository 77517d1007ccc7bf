package com.belronex.booking.presentation.elnovia.presentation.driverdetails.tip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.di.ViewModelBottomSheet
import app.discount.DiscountType
import app.passenger.theme.PassengerAppTheme
import app.tip.settip.TipOptionModel
import app.tips2.SetTipBookingViewModel
import com.belronex.passengerapp.presentation.tips.presentation.TipForm
import tips.TipSelection
import tips.TipsViewModel

/**
 * The ride's tip sheet, opened from the driver details' tip row: the ride's preset tips (a tap
 * puts the preset in the field), the amount field and the save button, which sends the tip for the
 * ride and closes the sheet.
 */
class SetTipBookingFragment : ViewModelBottomSheet<SetTipBookingViewModel>(SetTipBookingViewModel::class.java) {

    /** The ride's preset tips, set when the sheet is injected. */
    lateinit var rideTips: TipsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                PassengerAppTheme {
                    val presets = rideTips.tipOptions.observeAsState(emptyList()).value
                    TipForm(viewModel, presets.map { preset ->
                        TipOptionModel(title = preset.label, isSelected = preset.isSelected, onClick = { choose(preset) })
                    })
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
