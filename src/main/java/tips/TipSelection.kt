package tips

import amount.AmountPayload
import tipevents.TipEvent

/**
 * One tip option of the ride: the tip, its label ("10 %" or "€2.00") and whether it is the ride's
 * current tip.
 */
data class TipSelection(
    val tip: AmountPayload,
    val label: String,
    val isSelected: Boolean,
) : TipEvent
