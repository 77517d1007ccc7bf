package app.onboarding

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.ViewModelFactory
import app.net.resource.getLanguageTagLowercase
import app.onboarding.email.OnboardingEmailViewModel
import app.onboarding.terms.OnboardingTermsViewModel
import app.onboarding3.OnboardingNameViewModel
import app.profile2.UpdateEmailUseCaseImpl
import app.result2.Status
import app.session.SessionProvider
import app.user.UserDataSource
import app.user.UserRepositoryImpl
import app.validation.EmailValidator
import app.validation2.UserNameValidatorImpl
import app.validation3.MinLengthValidator
import app.validation4.PersonNameValidator
import booking.seen.BookingSeenChecker
import com.belronex.core.data.model.user.User
import java.util.Locale

/**
 * The view models of the onboarding steps (terms, names, e-mail) over the user's profile on the
 * backend (v1/me, PUT v2/me). Each step saves what it asks for, then runs next, which moves the
 * flow on to the first step still missing.
 */
class OnboardingSteps(
    private val application: Application,
    private val users: UserDataSource,
    private val seen: BookingSeenChecker,
    private val sessionProvider: SessionProvider,
    private val track: TrackAnalyticsEventUseCase,
) {
    private val repository = UserRepositoryImpl(users)

    /** Saves the terms acceptance (termsAccepted on the profile). */
    suspend fun acceptTerms(): Status =
        users.updateUserProfile(User(termsAccepted = true), getLanguageTagLowercase(Locale.getDefault()))

    /** Continue accepts the terms; the description's link opens the terms with the session. */
    fun terms(next: suspend () -> Unit, openTerms: (String) -> Unit, dismiss: () -> Unit) =
        ViewModelFactory {
            OnboardingTermsViewModel(application, seen, track, sessionProvider, {
                acceptTerms()
                next()
            }, openTerms, dismiss)
        }

    /** First and last name, at least two characters each, saved to the profile. */
    internal fun names(next: suspend () -> Unit, dismiss: () -> Unit) =
        ViewModelFactory {
            val names = PersonNameValidator(MinLengthValidator())
            OnboardingNameViewModel(application, names, UserNameValidatorImpl(names, repository), track, next, dismiss)
        }

    /** The e-mail address, validated, saved to the profile with the device's language. */
    fun email(next: suspend () -> Unit, dismiss: () -> Unit) =
        ViewModelFactory {
            val validator = EmailValidator()
            OnboardingEmailViewModel(application, validator, UpdateEmailUseCaseImpl(validator, repository, repository),
                seen, track, next, dismiss)
        }
}
