/*
 * Stores its first argument as the order id; the second argument is ignored.
 */
package app.delivery2

class OrderReferenceHandler(private val viewModel: DeliveryOrderViewModel2) : Function2<String, Any?, Unit> {

    override fun invoke(orderReference: String, extra: Any?) {
        viewModel.setOrderId(orderReference)
    }

}
