package app.pairing.finalization

import app.payment.TabViewModel

/**
 * The finalization is over (the booking is confirmed, or handed to the card's authorization): the
 * screen no longer offers to pay.
 */
object NavigationEvent

/** The loader events (the request's loader shown, then hidden) under the name the finalization uses. */
internal val TabViewModel.progressDialogEvent get() = quaternaryResults

/** The dialog events under the name the finalization uses. */
internal val TabViewModel.mainDialogEvent get() = mainResults
