/*
 * HiltPrebookingDetailsFragment.inject() casts its component to this type to inject a
 * HistoryPrebookingDetailsFragment.
 */
package app.history.prebooking;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment;

public interface PrebookingDetailsInjector {
    void injectPrebookingDetails(HistoryPrebookingDetailsFragment historyPrebookingDetailsFragment);
}
