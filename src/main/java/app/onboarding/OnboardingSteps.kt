package app.onboarding

import android.app.Application
import app.activity.ActivityProvider
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.ViewModelFactory
import app.events.EventReceiver
import app.net.resource.getLanguageTagLowercase
import app.payment.googlepay.PaymentMethodsDataSource
import app.paymentcard.PaymentCardRepositoryImpl
import app.permission.NotificationPermission
import app.permission.PermissionHelper
import app.notification.NotificationPermissionViewModel
import app.onboarding.email.OnboardingEmailViewModel
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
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
import onboardingstep.PaymentMethodStepCheck
import paymentmethods.FetchSavedPaymentMethodsUseCase
import paymentmethods.SavedCardsAvailableUseCase

/**
 * The view models of the onboarding steps (terms, names, e-mail, payment method, notification
 * permission) over the user's profile on the backend (v1/me, PUT v2/me) and their saved payment
 * methods. Each step saves what it asks for, then runs next, which moves the flow on to the first
 * step still missing.
 */
class OnboardingSteps(
    private val application: Application,
    private val users: UserDataSource,
    private val seen: BookingSeenChecker,
    private val termsSeen: BookingSeenChecker,
    private val emailSeen: BookingSeenChecker,
    private val sessionProvider: SessionProvider,
    private val track: TrackAnalyticsEventUseCase,
    private val payments: PaymentMethodsDataSource,
    private val paymentProviderName: String,
    private val activityProvider: ActivityProvider,
) {
    private val repository = UserRepositoryImpl(users)

    /** Saves the terms acceptance (termsAccepted on the profile). */
    suspend fun acceptTerms(): Status =
        users.updateUserProfile(User(termsAccepted = true), getLanguageTagLowercase(Locale.getDefault()))

    /** Continue accepts the terms; the description's link opens the terms with the session. */
    fun terms(next: suspend () -> Unit, openTerms: (String) -> Unit, dismiss: () -> Unit) =
        ViewModelFactory {
            OnboardingTermsViewModel(application, termsSeen, track, sessionProvider, {
                acceptTerms()
                next()
            }, openTerms, dismiss)
        }

    /** First and last name, at least two characters each, saved to the profile. */
    fun names(next: suspend () -> Unit, dismiss: () -> Unit) =
        ViewModelFactory {
            val names = PersonNameValidator(MinLengthValidator())
            OnboardingNameViewModel(application, names, UserNameValidatorImpl(names, repository), track, next, dismiss)
        }

    /** The e-mail address, validated, saved to the profile with the device's language. */
    fun email(next: suspend () -> Unit, dismiss: () -> Unit) =
        ViewModelFactory {
            val validator = EmailValidator()
            OnboardingEmailViewModel(application, validator, UpdateEmailUseCaseImpl(validator, repository, repository),
                emailSeen, track, next, dismiss)
        }

    /**
     * The saved cards to pick the default from (POST v1/payment/methods/{id}), or adding one when there
     * is none; a user who already has a method moves straight on.
     */
    fun paymentMethod(
        next: suspend () -> Unit,
        addCard: () -> Unit,
        fetchFailed: (String) -> Unit,
        completed: () -> Unit,
    ) = ViewModelFactory {
        val saved = FetchSavedPaymentMethodsUseCase(payments, paymentProviderName)
        OnboardingPaymentMethodViewModel(application, saved, seen, PaymentCardRepositoryImpl(payments, paymentProviderName),
            PaymentMethodStepCheck(payments, paymentProviderName, seen), track, SavedCardsAvailableUseCase(saved), fetchFailed,
            addCard, completed, next)
    }

    /**
     * The push-notification permission prompt: Allow asks the system for POST_NOTIFICATIONS from the
     * screen on top; Allow and Later both move on.
     */
    fun notificationPermission(next: () -> Unit) = ViewModelFactory {
        NotificationPermissionViewModel(application, NotificationPermission(PermissionHelper(activityProvider)),
            object : EventReceiver {}, track, next, next)
    }
}
