package app.delivery2

class UpdateDatesContinuation(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
        // Takes no date from the caller: updateDate reads the scheduled time itself.
        viewModel.updateDate()
    }
}
