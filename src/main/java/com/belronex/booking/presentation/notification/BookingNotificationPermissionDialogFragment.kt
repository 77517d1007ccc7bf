package com.belronex.booking.presentation.notification

import app.notification.ComposeViewFragment
import app.elnovia.ElnoViaViewModelBase

/**
 * Binds this fragment to ElnoViaViewModelBase; all behaviour comes from the base class.
 */
class BookingNotificationPermissionDialogFragment :
    ComposeViewFragment<ElnoViaViewModelBase>(
        ElnoViaViewModelBase::class.java
    )
