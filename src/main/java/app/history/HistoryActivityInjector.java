package app.history;

import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity;

/**
 * Activity injector of the activity component (AppComponentBase) for the history screen (HistoryActivity).
 */
public interface HistoryActivityInjector {
  void inject(HistoryActivity historyActivity);
}
