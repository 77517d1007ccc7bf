package customfields

/** Request dismiss the custom fields screen. */
internal class RequestDismissReference(private val viewModel: CustomFieldsViewModel) : () -> Unit {
        /**
         * Delegates to the dismiss callback given to the view model.
         */
        override fun invoke() {
                viewModel.dismiss()
        }
}
