/*
 * Lets HiltPrebookingDateFragment.inject() pass a HistoryEditPrebookingDateFragment to its
 * component for injection.
 */
package app.history.prebooking;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingDateFragment;

public interface PrebookingDateInjector {
    void injectPrebookingDate(HistoryEditPrebookingDateFragment historyEditPrebookingDateFragment);
}
