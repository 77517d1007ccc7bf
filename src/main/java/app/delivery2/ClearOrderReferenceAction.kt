/*
 * Callback that resets the view model's order id to an empty string.
 */
package app.delivery2

class ClearOrderReferenceAction( private val viewModel: DeliveryOrderViewModel2) : () -> Unit {

    override fun invoke() {
        viewModel.setOrderId("")
    }

}
