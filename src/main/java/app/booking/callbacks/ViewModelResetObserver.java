package app.booking.callbacks;

/**
 * The emitted value is ignored; every change calls updateAddressUi with null.
 */
public final class ViewModelResetObserver implements androidx.lifecycle.Observer {
  public final BookingViewModel viewModel;

  public ViewModelResetObserver(BookingViewModel bookingViewModel) {
    this.viewModel = bookingViewModel;
  }

  @Override
  public final void onChanged(Object obj) {
    BookingViewModel viewModel = this.viewModel;
    viewModel.updateAddressUi(null);
  }
}
