/*
 * On every back stack change, re-syncs the booking activity in a fixed order: fragment state
 * first, then the toolbar, then a BackgroundStyleTask built with 2 and handed to runOnUiThread.
 */
package app.booking.callbacks;

import app.booking4.BackgroundStyleTask;
import com.belronex.booking.presentation.BookingActivity;

public final class BackStackChangeListener implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
  public final BookingActivity activity;

  public BackStackChangeListener(BookingActivity bookingActivity) {
    this.activity = bookingActivity;
  }

  @Override
  public final void onBackStackChanged() {
    BookingActivity activity = this.activity;
    activity.refreshFragmentState();
    activity.refreshToolbar();
    activity.runOnUiThread(new BackgroundStyleTask(activity, 2));
  }
}
