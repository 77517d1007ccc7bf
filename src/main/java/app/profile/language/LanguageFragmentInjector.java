package app.profile.language;

import com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for the language choice.
 */
public interface LanguageFragmentInjector {
    void inject(UserCommunicationLanguageFragment fragment);
}
