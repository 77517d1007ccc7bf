/*
 * Component contract BaseDefaultTipMenuFragment casts its component to for injection.
 */
package app.tips;

import com.belronex.passengerapp.presentation.tips.presentation.SetDefaultTipMenuFragment;

public interface DefaultTipMenuInjector {
    void inject(SetDefaultTipMenuFragment setDefaultTipMenuFragment);
}
