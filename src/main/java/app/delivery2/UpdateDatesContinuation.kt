package app.delivery2

class UpdateDatesContinuation(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
        // Always passes null; takes no date from the caller.
        viewModel.updateDates(null)
    }
}
