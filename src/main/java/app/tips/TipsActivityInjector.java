/*
 * Component contract used to inject the tips activity once its context exists.
 */
package app.tips;

import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity;

public interface TipsActivityInjector {
    void inject(TipsActivity tipsActivity);
}
