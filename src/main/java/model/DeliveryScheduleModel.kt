/*
 * Schedule state, hidden by default, with no date and a button whose click does nothing.
 */
package model

import app.toolbar.PrimaryButtonModel

data class DeliveryScheduleModel(
    val isVisible: Boolean = false,
    val scheduledDate: String? = null,
    val scheduleButton: PrimaryButtonModel = PrimaryButtonModel("", onClick = {})
)
