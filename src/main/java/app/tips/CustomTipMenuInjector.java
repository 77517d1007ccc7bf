/*
 * Component contract that BaseCustomTipMenuFragment casts to for injection.
 */
package app.tips;

import com.belronex.passengerapp.presentation.tips.presentation.SetCustomTipMenuFragment;

public interface CustomTipMenuInjector {
    void inject(SetCustomTipMenuFragment setCustomTipMenuFragment);
}
