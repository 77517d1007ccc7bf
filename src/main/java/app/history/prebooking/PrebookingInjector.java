/*
 * The injection contract that HiltPrebookingFragment.inject() casts its component to; it takes a
 * HistoryEditPrebookingFragment.
 */
package app.history.prebooking;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment;

public interface PrebookingInjector {
    void injectPrebooking(HistoryEditPrebookingFragment historyEditPrebookingFragment);
}
