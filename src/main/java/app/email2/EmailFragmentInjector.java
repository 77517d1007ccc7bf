package app.email2;

import com.belronex.passengerapp.presentation.profile.presentation.useremail.EmailFragment;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for the profile's e-mail screen.
 */
public interface EmailFragmentInjector {
    void inject(EmailFragment fragment);
}
