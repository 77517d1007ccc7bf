/*
 * Click listener serving two screens, picked by the kind value. Kind 0 dismisses the user settings
 * screen through its view model's onDismissed callback; any other kind hands the click, with the
 * clicked view, to ChallengeFragment.g.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class SettingsClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object fragment;

    public /* synthetic */ SettingsClickListener(Fragment fragment_, int kind_) {
        this.kind = kind_;
        this.fragment = fragment_;
    }

    @Override
    public final /* synthetic */ void onClick(View v) {
        if (kind == 0) {
            UserSettingsFragment userSettingsFragment = (UserSettingsFragment) fragment;
            int i = UserSettingsFragment.$stable;
            // The stored fragment must be non-null and, for kind 0, a UserSettingsFragment whose
            // view model is a UserSettingsViewModel, or the casts throw.
            Intrinsics.checkNotNullParameter(userSettingsFragment, "this$0");
            ((UserSettingsViewModel)userSettingsFragment.getViewModel()).onDismissed.invoke();
        } else ChallengeFragment.g((ChallengeFragment)fragment, v);
    }
}
