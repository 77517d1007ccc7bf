package app.history.prebooking;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingCaltaRixFragment;

/**
 * HiltPrebookingCaltaRixFragment.inject() casts its component to this type and calls it.
 */
public interface PrebookingCaltaRixInjector {
    void injectCaltaRix(HistoryEditPrebookingCaltaRixFragment historyEditPrebookingCaltaRixFragment);
}
