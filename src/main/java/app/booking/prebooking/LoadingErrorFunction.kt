package app.booking.prebooking

/** Once the cancel request has ended, however it ended, the loading state is cleared. */
internal class LoadingErrorFunction(private val viewModel: EditPrebookingViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.loadingLiveData.postValue(false)
    }
}
