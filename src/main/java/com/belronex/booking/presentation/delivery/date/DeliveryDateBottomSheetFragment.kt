/*
 * Gives a dialog fragment PickupDriversViewModel; the base class supplies all its behaviour.
 */
package com.belronex.booking.presentation.delivery.date

import app.booking.date.ViewModelComposeDialogFragment
import app.pickup.drivers.PickupDriversViewModel

class DeliveryDateBottomSheetFragment :
    ViewModelComposeDialogFragment<PickupDriversViewModel>(
        PickupDriversViewModel::class.java
    )
