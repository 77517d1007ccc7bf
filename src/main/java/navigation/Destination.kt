package navigation

/** A dialog or screen a view model asks its screen to show. */
sealed class Destination

/** Asks the passenger to confirm the booking before it is requested. */
class BookingConfirmation(val onConfirm: () -> Unit, val onCancel: () -> Unit, val onDismiss: () -> Unit) : Destination()

/** An error with its message, title and a retry. */
class ErrorDialog(val message: String?, val title: String?, val onRetry: () -> Unit) : Destination()

class GenericErrorDialog : Destination()

class NetworkErrorDialog(val onClose: () -> Unit, val onRetry: () -> Unit) : Destination()

object NoDriversAvailable : Destination()

/** The payment was declined; the action opens the payment methods. */
class PaymentDeclinedDialog(val onChangePaymentMethod: () -> Unit) : Destination()

class PaymentFailedDialog(val onChangePaymentMethod: () -> Unit) : Destination()
