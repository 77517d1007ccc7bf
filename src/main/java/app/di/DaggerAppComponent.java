package app.di;

import android.app.Activity;
import address.AddressViewModel;
import addressautocomplete.DefaultAddressAutoCompleteHelper;
import app.address.AddressSuggestionsUseCaseImpl;
import app.booking.address.CurrentDaldeVanUpdater;
import app.bookings.unrated.HistoryUnavailableUseCase;
import app.configuration.FeaturesApi;
import app.configuration.FeaturesConfigurationDataSource;
import app.configuration.FeaturesNetworkDataSource;
import app.delivery3.AddressViasEnabledUseCase;
import app.format.DateFormatter;
import app.logging.Logger;
import app.pickupaddress.PickupAddressViewModel;
import app.rating2.RequestUnratedBookingUseCase;
import location.SuggestionLocationSource;
import payment.store.DeliveryRatingLoader;
import payment.store.PairAndPayFlagLoader;
import pickup.PickupViewModel2;
import recents.RecentsApi;
import app.location3.LocationChecker;
import app.location3.LocationCheckerImpl;
import coverage.network.CoverageApi;
import coverage.network.CoverageNetworkDataSource;
import daldevan.InvertBookingAddresses;
import daldevan.InvertCurrentBookingAddressesUseCase;
import app.favourites.network.FavouritesApi;
import app.favourites.network.FavouritesNetworkDataSource;
import app.recent.RecentBookingsUseCaseImpl;
import recents.RecentsNetworkDataSource;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.activity.ActivityProvider;
import app.analytics.AnalyticsLogger;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.appupdate.AppUpdateCheckerImpl;
import app.auth.AuthInterceptor;
import app.auth2.AccessTokenProvider;
import app.auth3.AccountRepository;
import app.auth3.AuthDataSource;
import app.auth3.TokenStore;
import app.booking.network.BookingManagementNetworkDataSource;
import app.booking2.InMemoryBookingRepository;
import app.bookings.inprogress.FetchBookingsInProgressUseCaseImpl;
import analytics.BookingAnalyticsTracker;
import app.booking.callbacks.BookingViewModel;
import app.fare2.DefaultFareValidator;
import app.intent.ExtrasSourceImpl;
import app.intent.IntentDataSourceImpl;
import app.location2.CurrentLocationUseCaseImpl;
import app.navigation2.NavigationParamsSourceImpl;
import app.permission.LocationPermission;
import app.permissions.ActivityPermissionRequester;
import app.session2.DelegatingLoader;
import app.usecase.fare.FetchFareByBookingUseCaseImpl;
import booking.mapping.FareRequestMapperKt;
import booking3.SaveCurrentBookingEtaUseCase;
import drivers.DriverStatesApi;
import drivers.DriversNetworkDataSource;
import fallback.ResourceFallbackLocationUseCase;
import fare.remote.FareApi;
import fare.remote.FareNetworkDataSource;
import geocode.ReverseGeocodeUseCase;
import app.address.network.AddressApi;
import app.address.network.AddressNetworkDataSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import provider.DeviceLocationProvider;
import loader.CurrentBookingLoader;
import pickup.DriverMapViewModelImpl;
import pricing.FarePricingUseCase;
import source.NearestDriverEtaSource;
import app.config.ApiClientHolder;
import app.configuration.FeaturesConfigurationDataSource;
import app.configuration.FeaturesNetworkDataSource;
import app.configuration.ResourceConfigurationDataSource;
import app.configuration2.ConfigurationRepository;
import app.configuration2.ConfigurationRepositoryImpl;
import app.config.ConfigModule;
import app.config.InterceptorModule;
import app.constants.ConstantsModule;
import app.crash.CrashReporting;
import app.delivery3.PromoCodeEnabledUseCase;
import app.delivery3.TipEnabledUseCase;
import app.extractor.ExtractorModule;
import app.flow.FlowNavigator;
import app.flow.LoginFlowLauncher;
import app.flow2.NavigationLauncher;
import app.general.DispatcherModule;
import app.general.StringModule;
import app.booking.BookingActivityInjector;
import app.login.LoginActivityInjector;
import app.navigation.launcher.LauncherFlowCoordinatorImpl;
import app.navigation.launcher.PhoneDialer;
import app.navigation3.ActivityFlowNavigator;
import app.navigation3.ToastPresenterImpl;
import app.navigation4.FlowLauncher;
import app.net.resource.Resource;
import app.network.NetworkMonitor;
import app.onboarding.OnboardingCompleteUseCaseImpl;
import app.onboarding.OnboardingActivityInjector;
import app.onboarding.OnboardingSteps;
import app.onboarding.email.OnboardingEmailFragmentInjector;
import app.onboarding.paymentmethod.OnboardingPaymentMethodFragmentInjector;
import app.onboarding.terms.OnboardingTermsInjector;
import app.onboarding3.OnboardingNameInjector;
import app.config2.ConfigHolder;
import app.navigation.OnboardingFlowCoordinatorImpl;
import app.navigation.OnboardingStepNavigationKt;
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity;
import com.belronex.passengerapp.presentation.onboarding.presentation.email.OnboardingEmailFragment;
import com.belronex.passengerapp.presentation.onboarding.presentation.names.OnboardingNameFragment;
import com.belronex.passengerapp.presentation.onboarding.presentation.notification.OnboardingNotificationPermissionFragment;
import com.belronex.passengerapp.presentation.onboarding.presentation.paymentmethod.OnboardingPaymentMethodFragment;
import com.belronex.passengerapp.presentation.onboarding.presentation.tc.OnboardingTermsAndConditionsFragment;
import onboarding.OnboardingViewModel;
import app.onboarding2.GetNextOnboardingStepUseCaseImpl;
import app.payment.AppNetworkModule;
import app.payment.googlepay.PaymentMethodApiV2;
import app.payment.googlepay.PaymentMethodsApi;
import app.payment.googlepay.PaymentNetworkDataSource;
import app.profile.usecase.FetchProfileUseCaseImpl;
import app.session.AccountSessionProvider;
import app.session.DelegatingSessionProvider;
import app.splash.SplashActivityInjector;
import app.splash.SplashViewModel;
import app.translation.TranslationModule;
import app.ui.attrs.AttrsExtensionsModule;
import app.ui.attrs.AttrsKtxModule;
import app.ui.attrs.AttrsModule;
import app.ui.attrs.SagasModule;
import app.ui.attrs.ThemeModule;
import app.update.AndroidApplicationUpdateDataSource;
import app.update.AppUpdateNetworkDataSource;
import app.update.AppVersionApi;
import app.updatedevice.UpdateDeviceUseCaseImpl;
import app.user.UserApi;
import app.user.UserNetworkDataSource;
import application.update.ApplicationUpdateRepositoryImpl;
import application.update.PackageRideInfoSource;
import booking.RemoteBookingRepository;
import booking.seen.BookingSeenChecker;
import booking.seen.KeyValueSeenChecker;
import bookingapi.BookingNetworkApi;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.booking.CreateBookingUseCase;
import app.booking.ImmediateBookingUseCase;
import app.booking.local.ElnoViaNetworkDataSource;
import app.booking.network.StandardCreateBookingNetworkDataSource;
import app.booking.network.UpdateBookingNetworkDataSource;
import app.booking.repository.BookingRepositoryImpl;
import app.format.FareFormatter;
import app.offer.BookNowConfirmation;
import app.offer.OfferViewModelImpl;
import addresses.GetBookingAddressesUseCase;
import app.booking.remote.StoredBookingRemoteSource;
import app.delivery3.DriverNotesEnabledUseCase;
import app.format.DecimalAmountFormatter;
import app.format.IntegerAmountFormatter;
import booking.notes.HasCurrentAlraVelUseCase;
import bookingrequest.RequestBookingUseCase;
import coupons.BookingFlowUseCase;
import eta.SaveEtaUseCase;
import fares.GetFareUseCase;
import flags.FeatureFlag;
import flags.PreferenceFeatureFlag;
import fleetsource.FetchFleetsUseCase;
import offerstore.SaveSelectedOfferUseCase;
import paymentcheck.ValidatePaymentMethodUseCase;
import paymentsetup.PaymentSetupUseCase;
import paymentsource.GetSelectedPaymentMethodUseCase;
import pickuptime.GetPickupTimeUseCase;
import selection.GetSelectedOfferUseCase;
import settings.AppSetting;
import app.paymentcard.PaymentCardRepositoryImpl;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import booking.fare.FareForOfferUseCaseImpl;
import booking.mapping.BookingMapperKtKt;
import com.belronex.booking.presentation.offer.OfferFragment;
import fare.cache.InMemoryFareRepository;
import fetcher.StoredBookingFetcher;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import offer.network.OfferNetworkDataSource;
import offer.network.OfferService;
import paymentmethods.FetchSavedPaymentMethodsUseCase;
import validator.RequiredFieldsBookingValidator;
import com.vip.taxi.R;
import onboardingstep.PaymentMethodStepCheck;
import onboardingstep.ProfileStepCheck;
import support.nav.MenuNavigatorImpl;
import okhttp3.OkHttpClient;
import auth.TokensMapper;
import com.belronex.passengerapp.PassengerAppApplication;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import com.belronex.passengerapp.presentation.login.presentation.LoginActivity;
import com.belronex.passengerapp.presentation.splash.presentation.SplashActivity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import db.TimeModule;
import initialization.FirebaseInitializer;
import initialization.InitializeUseCase;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import menu.MenuViewModel;
import mm.LoginRepository;
import ni.SharedPreferencesKeyValueStore;
import notification.PushNotificationManager;
import notifications.NotificationsInitializer;
import util.BucketModule;
import util.CoroutinesModule;
import util.CryptoModule;
import util.DatabaseModule;
import util.EncryptionModule;
import util.GooglePricingModule;
import util.LoggingModule;
import util.LottieModule;
import util.NetworkModule;
import util.NumberExtensionsModule;
import util.NumberFormatModule;
import util.ResourcesModule;
import util.RestEngineModule;
import util.SessionModule;
import util.StorageModule;
import util.StripeModule;
import util.VaultModule;
import app.favourites.FavouritesActivityInjector;
import app.favourites.nav.ManageFavouriteAddressSearchViewModel;
import app.favourites4.ManageFavouritesNavigatorImpl;
import app.settings.UserSettingsInjector;
import app.settings.UserSettingsViewModel;
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity;
import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment;
import y3.b_2;
import android.os.Bundle;
import alrevel.AlreVelUseCaseImpl;
import app.favourite.edit.AlreVelFragmentInjector;
import app.favourite.edit.AlreVelViewModel;
import app.favourites2.AlreVelAddressInjector;
import app.favourites2.AlreVelAddressViewModel;
import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment;
import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.AlreVelAddressFragment;
import favourites.DeleteFavouriteUseCaseImpl;
import app.favourites.FavouriteDetailsActivityInjector;
import app.favourites.nav.AddFavouriteAddressSearchViewModel;
import app.favourites.nav.AddFavouriteAddressViewModel;
import app.favourites.nav.AddFavouriteViewModel;
import app.favourites4.AddFavouriteNavigatorImpl;
import app.navigation5.AddFavouriteFlowLauncher;
import com.belronex.core.domain.model.DomainNavigationParams;
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity;
import com.belronex.passengerapp.presentation.favourites.presentation.confirm.AddConfirmFavouriteFragment;
import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.AddFavouriteAddressFragment;
import address.details.FetchAddressDetailsUseCaseImpl;
import androidx.activity.d_2;
import androidx.navigation.NavController;
import app.favourite.CreateFavouriteUseCaseImpl;
import app.favourites.nav.FavouriteAddressFragmentInjector;
import app.favourites.nav.FavouriteSearchFragmentInjector;
import app.favourites.nav.ManageFavouriteAddressViewModel;
import app.favourites.nav.ManageFavouriteViewModel;
import app.validation.FavouriteNameValidator;
import com.belronex.passengerapp.presentation.favourites.presentation.confirm.ManageConfirmFavouriteFragment;
import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.ManageFavouriteAddressFragment;

/**
 * The application-wide component, written by hand in the shape of a Hilt SingletonC: it injects the
 * application and hands the Hilt runtime its builders for the activity-retained, activity, fragment,
 * service and view-model components (the nested classes below).
 *
 * <p>ApplicationComponentBase (with app.di3.AppComponent) and the activity and fragment bases
 * (AppComponentBase, ActivityComponentBase) list injectors whose screens are not in the build yet, so
 * this class and ActivityCImpl/FragmentCImpl implement the Hilt interfaces directly.
 */
public final class DaggerAppComponent implements ApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {

  private final ApplicationContextModule applicationContextModule;
  private final ResourcesModule resourcesModule;
  private final LoggingModule loggingModule;
  private final ConfigModule configModule;
  private final SessionModule sessionModule;
  private final RestEngineModule restEngineModule;

  /** The one ActivityProvider of the app: the application registers it, every screen reads it. */
  private final Provider<ActivityProvider> activityProvider;
  private final Provider<FirebaseInitializer> firebaseInitializer;
  private final Provider<CrashReporting> crashReporting;
  private final Provider<InitializeUseCase> initializeCrashReportingUseCase;
  private final Provider<InitializeUseCase> initializeObservabilityUseCase;
  private final Provider<InitializeUseCase> initializeMapUseCase;
  private final Provider<PushNotificationManager> pushNotificationManager;
  private final Provider<NotificationsInitializer> notificationsInitializer;
  private final Provider<AnalyticsLogger> analyticsLogger;
  private final Provider<TrackAnalyticsEventUseCase> trackAnalyticsEventUseCase;
  private final Provider<SharedPreferencesKeyValueStore> keyValueStore;
  private final Provider<TokenStore> tokenStore;
  private final Provider<AccountRepository> accountRepository;
  private final Provider<AuthDataSource> authDataSource;
  private final Provider<TokensMapper> tokensMapper;
  private final Provider<LoginRepository> loginRepository;
  private final Provider<FlowNavigator> loginFlowNavigator;
  private final Provider<AccessTokenProvider> accessTokenProvider;
  private final Provider<NetworkMonitor> networkMonitor;
  private final Provider<AuthInterceptor> authInterceptor;
  /** The client builder of every API service: backend host and bearer token. */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilder;
  private final Provider<OkHttpClient.Builder> publicOkHttpClientBuilder;
  private final Provider<Resource<UserApi>> userApi;
  /** The booking being put together or followed, shared by the screens. */
  private final Provider<InMemoryBookingRepository> tripRepository;
  /** The app's flags: one, as the features source keeps the first /v1/features answer it gets. */
  private final Provider<ConfigurationRepository> configurationRepository;

  /**
   * The module order is the one PassengerAppBase passes. The trailing parameter stands for the
   * synthetic-accessor argument of the generated original and is always null.
   */
  public DaggerAppComponent(SagasModule sagasModule, DispatcherModule dispatcherModule,
      StringModule stringModule, AttrsModule attrsModule, CoroutinesModule coroutinesModule,
      AttrsExtensionsModule attrsExtensionsModule, ApplicationContextModule applicationContextModule,
      ConstantsModule constantsModule, ConfigModule configModule, NetworkModule networkModule,
      AppNetworkModule appNetworkModule, InterceptorModule interceptorModule,
      StorageModule storageModule, CryptoModule cryptoModule, SessionModule sessionModule,
      TimeModule timeModule, DatabaseModule databaseModule, LoggingModule loggingModule,
      ExtractorModule extractorModule, ThemeModule themeModule, GooglePricingModule pricingModule,
      RestEngineModule restEngineModule, VaultModule vaultModule, LottieModule lottieModule,
      BucketModule bucketModule, EncryptionModule encryptionModule, SagasModule secondSagasModule,
      TranslationModule translationModule, NumberExtensionsModule numberExtensionsModule,
      NumberFormatModule numberFormatModule, AttrsKtxModule attrsKtxModule,
      StripeModule stripeModule, ResourcesModule resourcesModule, Object unused) {
    this.applicationContextModule = applicationContextModule;
    this.resourcesModule = resourcesModule;
    this.loggingModule = loggingModule;
    this.configModule = configModule;
    this.sessionModule = sessionModule;
    this.restEngineModule = restEngineModule;
    this.activityProvider = singleton(() -> resourcesModule.provideActivityProvider(application()));
    this.firebaseInitializer = singleton(() -> resourcesModule.provideFirebaseInitializer(application()));
    this.crashReporting = singleton(loggingModule::provideCrashReporting);
    this.initializeCrashReportingUseCase =
        singleton(() -> loggingModule.provideInitializeCrashReportingUseCase(crashReporting.get()));
    this.initializeObservabilityUseCase = singleton(loggingModule::provideInitializeObservabilityUseCase);
    this.initializeMapUseCase = singleton(() -> resourcesModule.provideInitializeMapUseCase(context()));
    this.pushNotificationManager = singleton(() -> resourcesModule.providePushNotificationManager(context()));
    this.notificationsInitializer =
        singleton(() -> resourcesModule.provideNotificationsInitializer(pushNotificationManager.get()));
    this.analyticsLogger = singleton(() -> loggingModule.provideAnalyticsLogger(context()));
    this.trackAnalyticsEventUseCase =
        singleton(() -> loggingModule.provideTrackAnalyticsEventUseCase(analyticsLogger.get()));
    this.keyValueStore = singleton(() -> configModule.provideKeyValueStore(application()));
    this.tokenStore = singleton(() -> configModule.provideTokenStore(keyValueStore.get()));
    this.accountRepository =
        singleton(() -> configModule.provideAccountRepository(keyValueStore.get(), tokenStore.get()));
    this.authDataSource =
        singleton(() -> configModule.provideAuthDataSource(activityProvider.get(), keyValueStore.get()));
    this.tokensMapper = singleton(() -> configModule.provideTokensMapper(tokenStore.get(), accountRepository.get()));
    this.loginRepository =
        singleton(() -> configModule.provideLoginRepository(authDataSource.get(), tokensMapper.get()));
    this.loginFlowNavigator = singleton(() -> sessionModule.provideLoginFlowNavigator(activityProvider.get()));
    this.accessTokenProvider = singleton(() -> configModule.provideAccessTokenProvider(tokenStore.get()));
    this.networkMonitor = singleton(() -> configModule.provideNetworkMonitor(accessTokenProvider.get()));
    // A refused refresh logs out and opens the login screen from the application, as a new task.
    this.authInterceptor = singleton(() -> {
      LoginFlowLauncher showLogin = new LoginFlowLauncher(new ActivityFlowNavigator(application(), () -> true));
      return interceptorModule.provideAuthInterceptor(accessTokenProvider.get(),
          configModule.provideTokenValidityProvider(tokenStore.get()), networkMonitor.get(),
          configModule.provideRefreshUseCase(tokenStore.get(), authDataSource.get()),
          configModule.provideLogoutUseCase(tokenStore.get(),
              configModule.provideLogoutHandler(keyValueStore.get(), tokenStore.get()), accountRepository.get(),
              (params, continuation) -> showLogin.launch(true, params, continuation)));
    });
    this.okHttpClientBuilder = singleton(() -> networkModule.provideOkHttpClientBuilder(
        interceptorModule.provideBackendHostInterceptor(), authInterceptor.get()));
    this.publicOkHttpClientBuilder = singleton(() -> networkModule.providePublicOkHttpClientBuilder(
        interceptorModule.provideBackendHostInterceptor()));
    this.userApi = singleton(() -> appNetworkModule.provideUserApi(restEngineModule, okHttpClientBuilder.get()));
    this.tripRepository = singleton(InMemoryBookingRepository::new);
    // Build-time resource flags, the backend's features, and the Unleash toggles (unleashConfiguration()).
    this.configurationRepository = singleton(() -> new ConfigurationRepositoryImpl(
        new ResourceConfigurationDataSource(context()),
        new FeaturesConfigurationDataSource(new FeaturesNetworkDataSource(
            appNetworkModule.provideFeaturesApi(restEngineModule, okHttpClientBuilder.get()))),
        unleashConfiguration()));
  }

  private static <T> Provider<T> singleton(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  public ActivityProvider activityProvider() {
    return activityProvider.get();
  }

  /** Onboarding's seen mark, set when the payment-method step is skipped or passed; kept in the key-value store. */
  BookingSeenChecker onboardingSeen() {
    return new KeyValueSeenChecker(keyValueStore.get(), "ONBOARDING_SEEN");
  }

  /**
   * The onboarding steps' view models (terms, names, e-mail, payment method, notification permission)
   * over the user's profile and saved payment methods; the seen flags (onboarding's, the terms' and the e-mail step's) are
   * kept in the key-value store, the terms link opens with the signed-in account.
   */
  public OnboardingSteps onboardingSteps() {
    OkHttpClient.Builder client = okHttpClientBuilder.get();
    return new OnboardingSteps(application(), new UserNetworkDataSource(userApi.get()),
        onboardingSeen(), new KeyValueSeenChecker(keyValueStore.get(), "ONBOARDING_TERMS_SEEN"),
        new KeyValueSeenChecker(keyValueStore.get(), "ONBOARDING_EMAIL_SEEN"),
        new AccountSessionProvider(accountRepository.get()),
        trackAnalyticsEventUseCase.get(),
        new PaymentNetworkDataSource(restEngineModule.provideResource(PaymentMethodsApi.class, client),
            restEngineModule.provideResource(PaymentMethodApiV2.class, client)),
        context().getString(R.string.payment_provider_name), activityProvider.get());
  }

  /** AppComponent.getLocationChecker: whether a point is in the service area, asked of v1/coverage. */
  public LocationChecker getLocationChecker() {
    return new LocationCheckerImpl(new CoverageNetworkDataSource(
        restEngineModule.provideResource(CoverageApi.class, okHttpClientBuilder.get())));
  }

  /** Swaps the pickup and destination of the booking being put together, in the app's booking store. */
  public InvertBookingAddresses invertBookingAddresses() {
    return new InvertCurrentBookingAddressesUseCase(tripRepository.get(), tripRepository.get());
  }

  @Override
  public void inject(PassengerAppApplication application) {
    application.setContextProvider(activityProvider.get());
    application.setInitializeFirebaseUseCase(firebaseInitializer.get());
    application.setInitializeMapUseCase(initializeMapUseCase.get());
    application.setInitializeDatadogUseCase(initializeObservabilityUseCase.get());
    application.setInitializeCrashReportingUseCase(initializeCrashReportingUseCase.get());
    application.setInitializeNotificationsUseCase(notificationsInitializer.get());
  }

  /** Empty: the fragment getContext() fix stays enabled. */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(this);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(this);
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerAppComponent singletonC;
    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(DaggerAppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = holder;
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      if (savedStateHandleHolder == null) {
        throw new IllegalStateException(SavedStateHandleHolder.class.getCanonicalName() + " must be set");
      }
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  /** The activity-retained component: one per activity, kept across configuration changes. */
  static final class ActivityRetainedCImpl extends ServiceComponentBase {
    final DaggerAppComponent singletonC;
    final SavedStateHandleHolder savedStateHandleHolder;
    private final Provider<ActivityRetainedLifecycle> lifecycle;
    /**
     * The pickup panel's view model last built: its favourites' rows and the rating sheet's refresh of
     * its banners. Kept here as the view model is kept across a recreation, which builds no new one.
     */
    PickupViewModel2 pickupPanel;

    ActivityRetainedCImpl(DaggerAppComponent singletonC, SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonC = singletonC;
      this.savedStateHandleHolder = savedStateHandleHolder;
      this.lifecycle = singleton(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle.get();
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerAppComponent singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private Activity activity;

    ActivityCBuilder(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      if (activity == null) throw new NullPointerException("activity");
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponent build() {
      if (activity == null) throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
      return new ActivityCImpl(singletonC, activityRetainedC, activity);
    }
  }

  /** The activity component: injects the activities and builds their fragment components. */
  static final class ActivityCImpl implements ActivityComponent, LoginActivityInjector, SplashActivityInjector,
      BookingActivityInjector, OnboardingActivityInjector, app.profile.scope.ProfileActivityInjector,
      about.AboutActivityInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, flowactivity.ManagePaymentMethodsActivityInjector,
      FavouritesActivityInjector, FavouriteSearchFragmentInjector, FavouriteAddressFragmentInjector,
      FavouriteDetailsActivityInjector, app.history.HistoryActivityInjector,
      app.payments.AddPaymentActivityInjector, app.tips.TipsActivityInjector, app.payments.EditPaymentActivityInjector,
      app.coupons.ManageCouponsActivityInjector {
    final DaggerAppComponent singletonC;
    final ActivityRetainedCImpl activityRetainedC;
    final Activity activity;

    ActivityCImpl(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedC, Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activity = activity;
    }

    /** The login screen's view-model factory, over the sign-in graph and its coordinator. */
    @Override
    public void inject(LoginActivity loginActivity) {
      LoginActivity.inject(loginActivity, singletonC.loginRepository.get(),
          singletonC.trackAnalyticsEventUseCase.get(), singletonC.loginFlowNavigator.get());
    }

    /**
     * The launcher's view-model factory, over the launch coordinator: update check, sign-in state,
     * onboarding steps (terms, names, e-mail, payment method) and the rides under way.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      ActivityFlowNavigator nav = new ActivityFlowNavigator(activity, () -> false);
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      ApplicationUpdateRepositoryImpl updates = new ApplicationUpdateRepositoryImpl(
          new AndroidApplicationUpdateDataSource(s.activityProvider.get(), AppUpdateManagerFactory.create(context)),
          new AppUpdateNetworkDataSource(s.restEngineModule.provideResource(AppVersionApi.class,
              s.publicOkHttpClientBuilder.get()),
              new PackageRideInfoSource(context, context.getPackageName())));
      UserNetworkDataSource users = new UserNetworkDataSource(s.userApi.get());
      PaymentNetworkDataSource payments = new PaymentNetworkDataSource(
          s.restEngineModule.provideResource(PaymentMethodsApi.class, client),
          s.restEngineModule.provideResource(PaymentMethodApiV2.class, client));
      OnboardingCompleteUseCaseImpl onboarding = new OnboardingCompleteUseCaseImpl(new GetNextOnboardingStepUseCaseImpl(
          ProfileStepCheck.Companion.terms(users), ProfileStepCheck.Companion.names(users),
          ProfileStepCheck.Companion.email(users),
          new PaymentMethodStepCheck(payments, context.getString(R.string.payment_provider_name),
              s.onboardingSeen())));
      FetchBookingsInProgressUseCaseImpl bookingsInProgress = new FetchBookingsInProgressUseCaseImpl(
          remoteBookings(client));
      LauncherFlowCoordinatorImpl coordinator = new LauncherFlowCoordinatorImpl(s.activityProvider.get(),
          s.networkMonitor.get(), onboarding, new LoginFlowLauncher(nav), new FlowLauncher(nav),
          new ApiClientHolder(nav), new NavigationLauncher(nav), new ToastPresenterImpl(s.activityProvider.get()),
          new UpdateDeviceUseCaseImpl(users, s.networkMonitor.get()), s.tripRepository.get(),
          new AppUpdateCheckerImpl(updates), new DelegatingSessionProvider(updates), bookingsInProgress,
          s.trackAnalyticsEventUseCase.get());
      splashActivity.setViewModelFactory(SplashViewModel.factory(s.application(), s.activityProvider.get(), coordinator));
    }

    /**
     * The booking screen: the map's and the side menu's view-model factories, and the view-model
     * factory of each screen of the booking flow as it attaches.
     */
    @Override
    public void inject(BookingActivity bookingActivity) {
      bookingActivity.viewModelFactory = new ViewModelFactory<>(this::bookingViewModel);
      bookingActivity.menuViewModelFactory = new ViewModelFactory<>(this::menuViewModel);
      bookingActivity.coordinator = bookingCoordinator();
      bookingActivity.setScreenInjector(screen -> {
        if (screen instanceof PickupAddressFragment) {
          ((PickupAddressFragment) screen).viewModelFactory = new ViewModelFactory<>(this::pickupAddressViewModel);
        }
        if (screen instanceof OfferFragment) {
          ((OfferFragment) screen).viewModelFactory = new ViewModelFactory<>(this::offerViewModel);
        }
        injectOfferScreens(screen);
        injectPairingScreens(screen);
        injectRideTracking(screen);
        injectDriverDetails(screen);
        injectDriverNotFound(screen);
        injectSearchDriver(screen);
        injectWaitingConfirmation(screen);
        injectPaymentAuthorization(screen);
        injectDelivery(screen);
        injectPreBookingSummary(screen);
        return Unit.INSTANCE;
      });
      bookingActivity.sheetInjector = sheet -> {
        injectPrebookingSheet(sheet);
        injectRideSheets(sheet);
        injectWaitingConfirmationSheets(sheet);
        injectRideTip(sheet);
        injectDeliverySheets(sheet);
        if (sheet instanceof creditcard.actions.CreditCardActionsBottomSheetFragment) {
          ((creditcard.actions.CreditCardActionsBottomSheetFragment) sheet).viewModelFactory =
              new ViewModelFactory<>(this::offerCreditCardActionsViewModel);
        }
        if (sheet instanceof com.belronex.booking.presentation.favourites.components.FavouriteActionsBottomSheetFragment) {
          ((com.belronex.booking.presentation.favourites.components.FavouriteActionsBottomSheetFragment) sheet)
              .viewModelFactory = new ViewModelFactory<>(this::favouriteActionsViewModel);
        }
        return injectRatingSheet(sheet);
      };
      bookingActivity.dialogInjector = dialog -> {
        injectRideTracking(dialog);
        injectDeliverySheets(dialog);
        injectOfferList(dialog);
        return injectStoreRatingPrompt(dialog);
      };
    }

    /** The onboarding flow of this activity: shared by the activity's view model and its steps. */
    private OnboardingFlowCoordinatorImpl onboardingCoordinator;

    /**
     * The onboarding screen: its view model starts the flow, which opens the first step still missing
     * (terms, names, e-mail, payment method) and then the notification prompt; the steps' factories
     * come from the fragment component (the prompt's from here).
     */
    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      DaggerAppComponent s = singletonC;
      onboardingActivity.viewModelFactory = new ViewModelFactory<>(() -> new OnboardingViewModel(s.application(),
          paramsLoader(), onboardingCoordinator()));
      onboardingActivity.setScreenInjector(screen -> {
        if (screen instanceof OnboardingNotificationPermissionFragment) {
          ((OnboardingNotificationPermissionFragment) screen).viewModelFactory =
              s.onboardingSteps().notificationPermission(() -> finishOnboarding());
        }
        return Unit.INSTANCE;
      });
    }

    /**
     * The onboarding steps in order, over the profile (v1/me) and the saved payment methods; a missing
     * payment method opens its step through the graph's payment-method action.
     */
    OnboardingFlowCoordinatorImpl onboardingCoordinator() {
      if (onboardingCoordinator == null) {
        DaggerAppComponent s = singletonC;
        OkHttpClient.Builder client = s.okHttpClientBuilder.get();
        UserNetworkDataSource users = new UserNetworkDataSource(s.userApi.get());
        PaymentNetworkDataSource payments = new PaymentNetworkDataSource(
            s.restEngineModule.provideResource(PaymentMethodsApi.class, client),
            s.restEngineModule.provideResource(PaymentMethodApiV2.class, client));
        ActivityFlowNavigator nav = new ActivityFlowNavigator(activity, () -> false);
        onboardingCoordinator = new OnboardingFlowCoordinatorImpl(s.activityProvider.get(),
            new GetNextOnboardingStepUseCaseImpl(ProfileStepCheck.Companion.terms(users),
                ProfileStepCheck.Companion.names(users), ProfileStepCheck.Companion.email(users),
                new PaymentMethodStepCheck(payments, s.context().getString(R.string.payment_provider_name),
                    s.onboardingSeen())),
            nav, new ConfigHolder(nav),
            (params, continuation) -> {
              activity.runOnUiThread(() -> OnboardingStepNavigationKt.openStep(onboardingCoordinator,
                  R.id.nav_graph_onboarding_action_payment_method, R.id.nav_graph_onboarding_payment_method));
              return Unit.INSTANCE;
            });
      }
      return onboardingCoordinator;
    }

    /** A step is saved: the flow opens the next one still missing. */
    Object nextOnboardingStep(Continuation<? super Unit> continuation) {
      return onboardingCoordinator().handleEvent(null, continuation);
    }

    /** Onboarding is over: the booking map opens and the onboarding screen closes. */
    Unit finishOnboarding() {
      new FlowLauncher(new ActivityFlowNavigator(activity, () -> false)).launchFlow(true, null);
      onboardingCoordinator().dismissFlow();
      return Unit.INSTANCE;
    }

    /** Leaving onboarding from a step goes back to the sign-in screen. */
    Unit leaveOnboarding() {
      onboardingCoordinator().navigateBack();
      return Unit.INSTANCE;
    }

    /** The backend's bookings: one by id (GET v1/bookings/{id}) and the rides under way. */
    RemoteBookingRepository remoteBookings(OkHttpClient.Builder client) {
      DaggerAppComponent s = singletonC;
      return new RemoteBookingRepository(new BookingNetworkApi(
          s.restEngineModule.provideResource(app.booking.local.BookingApi.class, client),
          new BookingManagementNetworkDataSource(
              s.restEngineModule.provideResource(app.booking.network.BookingApi.class, client))));
    }

    /**
     * The booking map's view model over the backend and the app's booking store: the current
     * booking (a placed one read again from the backend) and each change of it, its fare, the
     * device location (its permission asked through this activity), reverse geocoding, the drivers
     * around the pickup and the nearest one's ETA. Going back finishes this activity; the denied-permission and
     * disabled-location routes open the system's app and location settings.
     */
    BookingViewModel bookingViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      RemoteBookingRepository bookings = remoteBookings(client);
      DriversNetworkDataSource drivers =
          new DriversNetworkDataSource(s.restEngineModule.provideResource(DriverStatesApi.class, client));
      ReverseGeocodeUseCase geocode = new ReverseGeocodeUseCase(
          new AddressNetworkDataSource(s.restEngineModule.provideResource(AddressApi.class, client)));
      DeviceLocationProvider location = new DeviceLocationProvider(context);
      ActivityPermissionRequester permissions = new ActivityPermissionRequester(activity);
      FetchFareByBookingUseCaseImpl fares = new FetchFareByBookingUseCaseImpl(
          new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
          new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody);
      TrackAnalyticsEventUseCase analytics = s.trackAnalyticsEventUseCase.get();
      kotlinx.coroutines.CoroutineScope mapScope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
      activityRetainedC.getActivityRetainedLifecycle().addOnClearedListener(
          () -> kotlinx.coroutines.CoroutineScopeKt.cancel(mapScope, null));
      return new BookingViewModel(s.application(),
          paramsLoader(),
          // The params the screen was opened with (a ride to track, a message) go to the booking flow.
          (params, continuation) -> bookingCoordinator().handleEvent(params, continuation),
          new DriverMapViewModelImpl(mapScope,
              (coordinates, continuation) -> drivers.fetchDriversAroundMe(coordinates.getLatitude(),
                  coordinates.getLongitude(), null, null, continuation)),
          new FetchBookingsInProgressUseCaseImpl(bookings),
          new CurrentBookingLoader(bookingStore, bookings),
          new FarePricingUseCase(fares, bookingStore),
          new ResourceFallbackLocationUseCase(context, geocode, bookingStore),
          new CurrentLocationUseCaseImpl(location, permissions, new LocationPermission(permissions)),
          geocode, location, new BookingAnalyticsTracker(analytics),
          new app.module.GoBackBookingRef(bookingCoordinator()),
          new app.module.GoToAppSettingsBookingRef(bookingCoordinator()),
          new app.module.GoToLocationSettingsBookingRef(bookingCoordinator()),
          new NearestDriverEtaSource(drivers),
          new SaveCurrentBookingEtaUseCase(bookingStore, bookingStore),
          analytics, s.getLocationChecker(), bookingStore.getCurrent());
    }

    /**
     * The booking sheet's first panel: the pickup summary (PickupViewModel2) and the address fields
     * (AddressViewModel) over the backend's geo and features endpoints, both keeping the booking
     * draft in the app's one booking store. Screens that are not in the build yet are logged as
     * unavailable.
     */
    PickupAddressViewModel pickupAddressViewModel() {
      DaggerAppComponent s = singletonC;
      Application application = s.application();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      TrackAnalyticsEventUseCase analytics = s.trackAnalyticsEventUseCase.get();
      AddressNetworkDataSource addresses =
          new AddressNetworkDataSource(s.restEngineModule.provideResource(AddressApi.class, client));
      FeaturesConfigurationDataSource features = pickupFeatures();
      DefaultAddressAutoCompleteHelper autoComplete = favouriteAddressSearch();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      // A favourite picked in the panel's list becomes the destination (ItemSelectedRef over this view model).
      PickupViewModel2 pickup = new PickupViewModel2(application,
          new CurrentDaldeVanUpdater(bookingStore, bookingStore),
          new DeliveryRatingLoader(features),
          new PairAndPayFlagLoader(features),
          unratedBookings(),
          autoComplete,
          new DateFormatter("d MMM yyyy, HH:mm"),
          // The location banner's action (LocationDisabledActionRef): the system's location settings.
          new app.module.GoToLocationSettingsBookingRef(bookingCoordinator()),
          new app.booking.actions.GoToCreateFavouriteAction2(bookingCoordinator()),
          new app.booking.actions.GoToFavouriteActionsAction(bookingCoordinator()),
          // The panel opens its own address fields (PickupAddressViewModel.showFullAddress).
          (field, c) -> Unit.INSTANCE,
          c -> unavailable("trip rating"),
          new app.module.GoToAppSettingsBookingRef(bookingCoordinator()),
          bookingCoordinator()::goToDelivery,
          c -> openPairing(),
          id -> favouriteSelected(activityRetainedC.pickupPanel, id),
          onFavSelectedFromPickup(),
          new app.module.GoToRideRatingRef(bookingCoordinator()),
          analytics);
      AddressViewModel address = new AddressViewModel(application, autoComplete,
          new SuggestionLocationSource(addresses), bookingStore, bookingStore, analytics,
          new AddressViasEnabledUseCase(features),
          new app.booking.actions.GoToOfferScreenFromAddressFunction(bookingCoordinator()),
          // Back from the fields: the panel returns to its summary itself (PickupAddressViewModel.requestDismiss).
          c -> Unit.INSTANCE,
          new app.booking.actions.GoToCreateFavouriteAction2(bookingCoordinator()),
          new app.booking.actions.GoToFavouriteActionsAction(bookingCoordinator()));
      activityRetainedC.pickupPanel = pickup;
      return new PickupAddressViewModel(application, pickup, address, analytics);
    }

    /** The add-favourite flow, opened with the type picked in the address search. */
    private Unit addFavouriteFlow(DomainNavigationParams.CreateFavouriteParams params) {
      new AddFavouriteFlowLauncher(new ActivityFlowNavigator(activity, () -> false)).launch(params);
      return Unit.INSTANCE;
    }

    private static Unit unavailable(String flow) {
      Logger.INSTANCE.warn("PickupAddress", "Flow unavailable: " + flow, null);
      return Unit.INSTANCE;
    }

    /**
     * The side menu's view model: the menu targets open as activities from this one, the call entry
     * dials; the profile comes from v1/me, the tips and promo-code rows follow the app's configuration.
     */
    MenuViewModel menuViewModel() {
      DaggerAppComponent s = singletonC;
      return new MenuViewModel(s.application(),
          new MenuNavigatorImpl(activity, new ActivityFlowNavigator(activity, () -> false),
              new PhoneDialer(s.activityProvider.get())),
          new FetchProfileUseCaseImpl(new UserNetworkDataSource(s.userApi.get())),
          s.trackAnalyticsEventUseCase.get(), new TipEnabledUseCase(s.configurationRepository.get()),
          new PromoCodeEnabledUseCase(s.configurationRepository.get()));
    }

    // --- profile and settings

    /**
     * The profile screen: its nav host opens the user profile, whose fields open the names, e-mail and
     * communication-language screens; each screen's view-model factory is given as it attaches.
     */
    @Override
    public void inject(com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity profileActivity) {
      DaggerAppComponent s = singletonC;
      profile.ProfileNavigatorImpl navigator = new profile.ProfileNavigatorImpl(activity);
      profileActivity.viewModelFactory = new ViewModelFactory<>(() -> new profile.ProfileViewModel(s.application(),
          paramsLoader()));
      profileActivity.screenInjector = screen -> {
        if (screen instanceof com.belronex.passengerapp.presentation.profile.presentation.userprofile.UserProfileFragment) {
          ((com.belronex.passengerapp.presentation.profile.presentation.userprofile.UserProfileFragment) screen)
              .viewModelFactory = new ViewModelFactory<>(() -> userProfileViewModel(navigator));
        }
        if (screen instanceof com.belronex.passengerapp.presentation.profile.presentation.editnames.EditNamesFragment) {
          ((com.belronex.passengerapp.presentation.profile.presentation.editnames.EditNamesFragment) screen)
              .viewModelFactory = new ViewModelFactory<>(() -> editNamesViewModel(navigator));
        }
        return Unit.INSTANCE;
      };
    }

    /** The user profile over v1/me: log out and delete account (DELETE v1/me) end on the login screen. */
    app.profile.userprofile.UserProfileViewModel userProfileViewModel(profile.ProfileNavigator navigator) {
      DaggerAppComponent s = singletonC;
      UserNetworkDataSource users = new UserNetworkDataSource(s.userApi.get());
      app.profile.ProfileRepositoryImpl profiles = new app.profile.ProfileRepositoryImpl(users);
      app.logout.LogoutUseCase logout = profileLogout();
      return new app.profile.userprofile.UserProfileViewModel(s.application(), profiles, logout,
          s.trackAnalyticsEventUseCase.get(), new app.verification.EmailVerificationUseCaseImpl(profiles),
          new app.card.validation.LocaleSupportChecker(), new languages.UserLanguagesRepositoryImpl(s.context()),
          new deletion.AccountDeletionCheckImpl(new FetchBookingsInProgressUseCaseImpl(
              remoteBookings(s.okHttpClientBuilder.get())), users, logout),
          new app.navigation.callbacks.GoToEditNamesAction(navigator),
          () -> { navigator.goToEmail(); return Unit.INSTANCE; },
          () -> { navigator.goToCommunicationLanguage(); return Unit.INSTANCE; },
          () -> { navigator.dismiss(); return Unit.INSTANCE; });
    }

    /** The names screen: both names are needed (PersonNameValidator); a save goes back to the user profile. */
    app.profile.editnames.EditNamesViewModel editNamesViewModel(profile.ProfileNavigator navigator) {
      DaggerAppComponent s = singletonC;
      app.user.UserRepositoryImpl users = new app.user.UserRepositoryImpl(new UserNetworkDataSource(s.userApi.get()));
      app.validation4.PersonNameValidator names = new app.validation4.PersonNameValidator(
          new app.validation3.MinLengthValidator());
      return new app.profile.editnames.EditNamesViewModel(s.application(), names, users,
          new app.validation2.UserNameValidatorImpl(names, users), s.trackAnalyticsEventUseCase.get(),
          new app.navigation.callbacks.GoBackToUserProfileAction(navigator),
          new app.navigation.callbacks.GoBackToUserProfileAction(navigator));
    }

    /** The about screen: the app's version, the privacy policy page in the browser, feedback by e-mail. */
    @Override
    public void inject(com.belronex.passengerapp.presentation.about.presentation.AboutActivity aboutActivity) {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      app.navigation.launcher.StoreRouter browser = new app.navigation.launcher.StoreRouter(s.activityProvider.get());
      app.feedback.FeedbackNavigator feedback = new app.feedback.FeedbackNavigatorImpl(activity, browser,
          new app.navigation3.EmailLauncherImpl(s.activityProvider.get()));
      aboutActivity.viewModelFactory = new ViewModelFactory<>(() -> new about.AboutViewModel(s.application(),
          s.trackAnalyticsEventUseCase.get(),
          new app.booking.navigation2.PrivacyPolicyAdapter(feedback),
          new app.booking.navigation2.EmailFeedbackAdapter(feedback),
          new app.privacy.BackendPrivacyPolicyProvider(),
          () -> new app.email.DomainEmail(null, context.getString(R.string.give_app_feedback_text), null),
          () -> new app.email.DomainEmail(null, context.getString(R.string.give_fleet_feedback_text), null),
          new about.AppVersionSource(context),
          () -> { activity.finish(); return Unit.INSTANCE; }));
    }

    /** Logging out forgets the tokens and the account, then opens the login screen over this one. */
    app.logout.LogoutUseCase profileLogout() {
      DaggerAppComponent s = singletonC;
      LoginFlowLauncher showLogin = new LoginFlowLauncher(new ActivityFlowNavigator(activity, () -> false));
      return s.configModule.provideLogoutUseCase(s.tokenStore.get(),
          s.configModule.provideLogoutHandler(s.keyValueStore.get(), s.tokenStore.get()), s.accountRepository.get(),
          (params, continuation) -> showLogin.launch(true, params, continuation));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          Collections.<Class<?>, Boolean>emptyMap(), new ViewModelCBuilder(singletonC, activityRetainedC));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedC, this);
    }

    // ---- Offer sheet and booking a ride now ----

    /** The booking flow's navigation (the nav host in the booking screen's bottom sheet). */
    private void navigate(int actionOrDestination, boolean back) {
      activity.runOnUiThread(() -> {
        androidx.navigation.NavController nav = NavHostFragment.findNavController(((FragmentActivity) activity)
            .getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host));
        if (back) nav.popBackStack(actionOrDestination, false); else nav.navigate(actionOrDestination);
      });
    }

    /**
     * The offer sheet over the backend and the app's booking store: the fleets' offers with ETAs
     * (v4/offersEta), each offer's fare (v2/fare), the user's default payment method
     * (v2/payment/methods/me); book now requests the draft (v2/bookings/request) and confirms it
     * (v1/bookings/{id}/confirm). The booking request (GetBookingRequestUseCaseImpl) carries a card
     * booking's default tip (v1/me/settings) and the payment provider's setup. Screens not in the
     * build yet are logged as unavailable; Google Pay is never ready here.
     */
    OfferViewModelImpl offerViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      PaymentNetworkDataSource payments = new PaymentNetworkDataSource(
          s.restEngineModule.provideResource(PaymentMethodsApi.class, client),
          s.restEngineModule.provideResource(PaymentMethodApiV2.class, client));
      String provider = context.getString(R.string.payment_provider_name);
      Resource<app.booking.network.BookingApi> bookingApi =
          s.restEngineModule.provideResource(app.booking.network.BookingApi.class, client);
      BookingRepositoryImpl bookings = new BookingRepositoryImpl(new StandardCreateBookingNetworkDataSource(bookingApi),
          new UpdateBookingNetworkDataSource(bookingApi), new BookingManagementNetworkDataSource(bookingApi),
          new ElnoViaNetworkDataSource(s.restEngineModule.provideResource(app.booking.local.BookingApi.class, client)),
          bookingStore, new app.history4.HistoryNetworkDataSource(s.restEngineModule.provideResource(app.history4.HistoryApi.class, client)));
      ImmediateBookingUseCase confirm = new ImmediateBookingUseCase(bookingStore, bookings, bookingStore);
      InMemoryFareRepository fareStore = offerFares();
      app.payment.googlepay.StripePaymentHelper stripe = s.stripePaymentHelper();
      app.payment.googlepay.GooglePaymentRepository googlePay = new app.payment.googlepay.GooglePaymentRepository(
          s.configurationRepository.get(), new app.payment.googlepay.GooglePayDataSource(s.activityProvider.get(), false), stripe);
      CreateBookingUseCase createBooking = new CreateBookingUseCase(bookingStore, new RequiredFieldsBookingValidator(customFieldsRepository()),
          // A card booking carries the passenger's default tip, which the ride's tip row builds on.
          new app.usecase.request.GetBookingRequestUseCaseImpl(defaultTip(), s.paymentRepository(),
              BookingMapperKtKt::toCreateBookingRequest), bookingStore,
          new StoredBookingFetcher(bookingStore),
          c -> {
            @SuppressWarnings("unchecked")
            Object result = confirm.execute((Continuation<? super app.result2.Result<app.booking.request.DomainBooking>>) (Continuation<?>) c);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
          },
          bookings, googlePay, fareStore);
      BookNowConfirmation bookNow = new BookNowConfirmation(confirm, this::goToRideTracking, this::goToPreBookingSummary);
      PaymentCardRepositoryImpl cards = new PaymentCardRepositoryImpl(payments, provider);
      ConfigurationRepository configuration = s.configurationRepository.get();
      PromoCodeEnabledUseCase promoCodes = new PromoCodeEnabledUseCase(configuration);
      DriverNotesEnabledUseCase driverNotes = new DriverNotesEnabledUseCase(configuration);
      ResourceConfigurationDataSource buildFlags = new ResourceConfigurationDataSource(context);
      android.content.SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
      OfferViewModelImpl[] sheet = new OfferViewModelImpl[1];
      return sheet[0] = new OfferViewModelImpl(s.application(),
          new GetSelectedOfferUseCase(bookingStore), new SaveSelectedOfferUseCase(bookingStore),
          new FetchFleetsUseCase(new OfferNetworkDataSource(s.restEngineModule.provideResource(OfferService.class, client)),
              bookingStore),
          new GetSelectedPaymentMethodUseCase(bookingStore, new FetchSavedPaymentMethodsUseCase(payments, provider)),
          new ValidatePaymentMethodUseCase(), new PaymentSetupUseCase(new app.payment.stripe.StripeNativePaymentMethodUseCase(stripe), cards), new SaveEtaUseCase(bookingStore),
          new HasCurrentAlraVelUseCase(new StoredBookingRemoteSource(bookingStore)), new GetPickupTimeUseCase(bookingStore),
          new GetFareUseCase(new FareForOfferUseCaseImpl(bookingStore, fareStore,
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
              new DefaultFareValidator())),
          new RequestBookingUseCase(createBooking, bookNow, this::openCustomFields), s.trackAnalyticsEventUseCase.get(),
          new AppSetting<Boolean>() {
            @Override public Object get(Continuation<? super Boolean> c) { return buildFlags.isPreBookingEnabled(c); }
          },
          new AppSetting<Boolean>() {
            @Override public Object get(Continuation<? super Boolean> c) { return driverNotes.execute(c); }
          },
          new FeatureFlag<Boolean>() {
            @Override public Object fetch(Continuation<? super app.result2.Result<? extends Boolean>> c) { return promoCodes.load(c); }
          },
          new PreferenceFeatureFlag(settings, "booking_confirmation_required"),
          new GetBookingAddressesUseCase(bookingStore),
          new FareFormatter(context.getString(R.string.currency_iso_code)),
          new DateFormatter("d MMM yyyy, HH:mm"), new IntegerAmountFormatter(), new DecimalAmountFormatter(),
          new PreferenceFeatureFlag(settings, "address_editing_enabled"),
          new BookingFlowUseCase(bookingStore),
          new app.module.GoToAddressFromOfferBookingRef(bookingCoordinator()),
          () -> openPreBookingPicker(),
          // The backend refused the booking: the user has a ride already (the first commit's duplicate-booking message).
          () -> {
            sheet[0].getMainResults().postValue(new app.net.resource.LiveEvent<>(app.di.DuplicatedPrebookErrorEvent.INSTANCE));
            return Unit.INSTANCE;
          },
          () -> {
            navigate(R.id.nav_graph_booking_action_notes, false);
            return Unit.INSTANCE;
          },
          (message, title) -> unavailable("booking alert"),
          c -> {
            bookingCoordinator().goToPaymentSelector();
            return Unit.INSTANCE;
          },
          () -> unavailable("account suspended"),
          () -> unavailable("account verification"),
          this::openFleetOffers,
          this::openPaymentAuthorization,
          () -> {
            navigate(R.id.nav_graph_offer_action_coupons, false);
            return Unit.INSTANCE;
          },
          // After a booking the sheet has already given way (ride tracking, pre-booking summary): only the sheet is popped.
          c -> closeOfferSheet(),
          // Payments: the business-payment prompt's rule over the user's methods and the draft's.
          new app.payment.prompt.ShouldShowBusinessPaymentSelectedPromptUseCase(bookingStore,
              s.fetchPaymentMethods(s.paymentRepository()), new app.preferences.KeyValuePreferencesStore(s.keyValueStore.get())));
    }

    /** The offer sheet's own screens (promo codes, note to the driver): their view models as they attach. */
    void injectOfferScreens(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.offer.CouponsFragment) {
        ((com.belronex.booking.presentation.offer.CouponsFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::couponsViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.offer.NotesFragment) {
        ((com.belronex.booking.presentation.offer.NotesFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::notesViewModel);
      }
      if (screen instanceof com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment) {
        ((com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(this::offerPaymentMethodListViewModel);
      }
      // Custom booking fields.
      if (screen instanceof com.belronex.booking.presentation.offer.CustomFieldsFragment) {
        ((com.belronex.booking.presentation.offer.CustomFieldsFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::customFieldsViewModel);
      }
    }

    /** The sheet's view model as the sheet holds it (the activity's store), for the screens that report back to it. */
    OfferViewModelImpl sharedOfferViewModel() {
      return new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) activity,
          new ViewModelFactory<>(this::offerViewModel)).get(OfferViewModelImpl.class);
    }

    /**
     * The sheet's payment-method list: the user's methods with the draft's one selected; a pick is
     * written into the draft, the sheet's payment row loads it again (PaymentMethodUpdatedRef) and
     * the list closes. Adding a card opens the add-card flow; a card's actions open their sheet.
     */
    app.payment.viewmodel.PaymentCardViewModel offerPaymentMethodListViewModel() {
      app.booking.actions.PaymentMethodUpdatedRef reload = new app.booking.actions.PaymentMethodUpdatedRef(sharedOfferViewModel());
      return draftPaymentMethodListViewModel(
          () -> {
            reload.invoke();
            return backToOffer();
          },
          this::backToOffer,
          this::openAddCardFlow,
          card -> {
            bookingCoordinator().goToCreditCardActions(card);
            return Unit.INSTANCE;
          });
    }

    /**
     * A saved card's actions over the offer sheet's or the pairing finalization's payment list: the
     * sheet closes (back or an outside tap has already popped it), and the list under it loads again,
     * so a deleted card leaves it; edit opens the card's form (CardSelectRunnable).
     */
    creditcard.actions.CreditCardActionsViewModel offerCreditCardActionsViewModel() {
      DaggerAppComponent s = singletonC;
      return new creditcard.actions.CreditCardActionsViewModel(s.application(), this::closeCardActions,
          editCard -> {
            bookingCoordinator().goToEditCard(editCard);
            return Unit.INSTANCE;
          }, new app.payments.DeleteCreditCardUseCase(s.paymentRepository()),
          s.trackAnalyticsEventUseCase.get());
    }

    /**
     * A payment-method list over the draft booking (the offer sheet's, the pairing finalization's):
     * the user's methods with the draft's one selected, a pick written into the draft, then the
     * flow's own steps.
     */
    app.payment.viewmodel.PaymentCardViewModel draftPaymentMethodListViewModel(
        kotlin.jvm.functions.Function0<Unit> onPicked, kotlin.jvm.functions.Function0<Unit> onClose,
        kotlin.jvm.functions.Function0<Unit> onAddCard,
        kotlin.jvm.functions.Function1<? super com.belronex.core.domain.model.payment.DomainCard, Unit> onCardActions) {
      DaggerAppComponent s = singletonC;
      payment.PaymentRepositoryImpl payments = s.paymentRepository();
      paymentmethods.FetchPaymentMethodsUseCase fetch = s.fetchPaymentMethods(payments);
      return new app.payment.viewmodel.PaymentCardViewModel(s.application(), s.trackAnalyticsEventUseCase.get(),
          new paymentmethods.FetchBookingPaymentMethodsUseCase(fetch, s.tripRepository.get()),
          new paymentsource.SaveSelectedPaymentMethodUseCase(s.tripRepository.get()),
          new app.payments.DeleteCreditCardUseCase(payments),
          onPicked, onClose, onAddCard,
          new paymentmethods.SavedCardsAvailableUseCase(fetch),
          onCardActions);
    }

    /**
     * The add-card flow (AddCardFlowActivity), from onboarding's payment step and the booking flow's
     * payment lists, which load again when they are back on top.
     */
    Unit openAddCardFlow() {
      activity.startActivity(new Intent(activity,
          com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity.class));
      return Unit.INSTANCE;
    }

    /** Back from a screen the sheet opened, to the sheet. */
    private Unit backToOffer() {
      navigate(R.id.nav_graph_booking_offer, true);
      return Unit.INSTANCE;
    }

    /**
     * A card-actions sheet of the booking flow closes (back or an outside tap has already popped it)
     * and the payment list under it loads again.
     */
    Unit closeCardActions() {
      activity.runOnUiThread(() -> {
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host);
        androidx.navigation.NavController nav = NavHostFragment.findNavController(host);
        androidx.navigation.NavDestination current = nav.getCurrentDestination();
        if (current != null && (current.getId() == R.id.nav_graph_booking_offer_credit_card_actions
            || current.getId() == R.id.nav_graph_pairing_credit_card_actions
            || current.getId() == R.id.nav_graph_delivery_credit_card_actions)) {
          nav.popBackStack();
        }
        for (Fragment screen : host.getChildFragmentManager().getFragments()) {
          if (screen instanceof paymentmethods.BasePaymentMethodFragment) {
            ((paymentmethods.BasePaymentMethodFragment<?>) screen).getViewModel().refresh();
          }
        }
      });
      return Unit.INSTANCE;
    }

    /**
     * The promo codes from the sheet: the passenger's coupons (v1/coupons/me), a code to add; the coupon
     * chosen goes on the booking being made, and the sheet reloads it.
     */
    app.coupons.ZoneViewModel couponsViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      app.coupon.network.CouponNetworkRepository coupons = couponRepository();
      return new app.coupons.ZoneViewModel(s.application(), new app.coupon.usecase.ApplyCouponUseCase(coupons),
          new DateFormatter("d MMM yyyy"), new IntegerAmountFormatter(), new DecimalAmountFormatter(),
          new app.booking.actions.CouponsDismissedRef(bookingCoordinator()), s.trackAnalyticsEventUseCase.get(), new app.coupon.FirstPageCouponListRepository(coupons, 50),
          new coupon.SetCurrentSelectedCouponUseCaseImpl(bookingStore, bookingStore),
          new app.booking.actions.OnCouponSelectedRef(sharedOfferViewModel()));
    }

    /** The passenger's coupons on the backend (v1/coupons/me), for the offer sheet's and the side menu's lists. */
    app.coupon.network.CouponNetworkRepository couponRepository() {
      DaggerAppComponent s = singletonC;
      return new app.coupon.network.CouponNetworkRepository(
          s.restEngineModule.provideResource(app.coupon.network.CouponApi.class, s.okHttpClientBuilder.get()));
    }

    /** The note to the driver, kept on the booking being made (sent with its request). */
    app.notes.NotesViewModel notesViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      StoredBookingRemoteSource booking = new StoredBookingRemoteSource(bookingStore);
      app.validation3.MinLengthValidator notes = new app.validation3.MinLengthValidator();
      return new app.notes.NotesViewModel(s.application(), new booking.notes2.AlraVelUseCaseImpl(booking),
          new app.alravel.SaveAlraVelUseCaseImpl(notes, booking, bookingStore), notes, s.trackAnalyticsEventUseCase.get(),
          new app.booking.actions.OnNotesSubmittedRef(sharedOfferViewModel()), new app.booking.actions.NotesDismissedRef(bookingCoordinator()));
    }

    // Custom booking fields.

    /** The account's custom booking fields (v1/custom-fields/me). */
    repository.CustomFieldsRepository customFieldsRepository() {
      return new repository.CustomFieldsRepository(singletonC.restEngineModule.provideResource(
          app.customfields.network.CustomFieldsApi.class, singletonC.okHttpClientBuilder.get()));
    }

    /** Book now found the custom fields missing: their screen opens over the sheet. */
    private Unit openCustomFields() {
      navigate(R.id.nav_graph_booking_action_custom_fields, false);
      return Unit.INSTANCE;
    }

    /**
     * The custom fields screen: the values go on the booking being made; submitted, the sheet books
     * again (CustomFieldsSubmittedAction); closed, the sheet's book button works again.
     */
    customfields.CustomFieldsViewModel customFieldsViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      OfferViewModelImpl offer = sharedOfferViewModel();
      return new customfields.CustomFieldsViewModel(s.application(), customFieldsRepository(), s.context(),
          s.trackAnalyticsEventUseCase.get(),
          new submit.SubmitCustomFieldsUseCase(new StoredBookingRemoteSource(bookingStore), bookingStore),
          new app.booking.actions.CustomFieldsSubmittedAction(offer),
          () -> {
            offer.hideCustomFields();
            new app.booking.actions.CustomFieldsDismissedAction(bookingCoordinator()).invoke();
            return Unit.INSTANCE;
          });
    }

    // Payments: the side menu's payment methods (the manage-payment-methods flow).

    /** The flow's activity model: its screens navigate through the flow's controller. */
    @Override
    public void inject(com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity activity) {
      activity.viewModelFactory = new ViewModelFactory<>(() -> new app.payments.injection.ManagePaymentMethodsViewModel(
          singletonC.application(), new flow.ManagePaymentMethodsController(singletonC.activityProvider.get())));
    }

    /** The flow's screens: the payment-method list and its card-actions sheet (shared through the activity). */
    @Override
    public void injectScreen(Fragment fragment) {
      if (fragment instanceof com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.UserPaymentMethodListFragment) {
        com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.UserPaymentMethodListFragment list =
            (com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.UserPaymentMethodListFragment) fragment;
        list.viewModelFactory = new ViewModelFactory<>(this::userPaymentMethodListViewModel);
        list.creditCardActionsViewModelFactory = new ViewModelFactory<>(this::creditCardActionsViewModel);
      } else if (fragment instanceof creditcard.actions.CreditCardActionsBottomSheetFragment) {
        ((creditcard.actions.CreditCardActionsBottomSheetFragment) fragment).viewModelFactory =
            new ViewModelFactory<>(this::creditCardActionsViewModel);
      }
    }

    /**
     * The user's payment methods from the backend (and Google Pay when ready); picking one makes it
     * the default on the backend; going back closes the flow.
     */
    paymentmethods.UserPaymentMethodListViewModel userPaymentMethodListViewModel() {
      DaggerAppComponent s = singletonC;
      payment.PaymentRepositoryImpl payments = s.paymentRepository();
      paymentmethods.FetchPaymentMethodsUseCase fetch = s.fetchPaymentMethods(payments);
      flow.ManagePaymentMethodsController controller = new flow.ManagePaymentMethodsController(s.activityProvider.get());
      return new paymentmethods.UserPaymentMethodListViewModel(s.application(), s.trackAnalyticsEventUseCase.get(), fetch,
          new app.paymentcard.PaymentCardRepositoryImpl(s.paymentMethodsDataSource(),
              s.context().getString(R.string.payment_provider_name)),
          new app.payments.DeleteCreditCardUseCase(payments),
          () -> Unit.INSTANCE,
          () -> {
            activity.finish();
            return Unit.INSTANCE;
          },
          new app.navigation.callbacks.GoToAddCardAction(controller),
          new app.navigation.callbacks.GoToCreditCardActionsAction(controller),
          new paymentmethods.SavedCardsAvailableUseCase(fetch));
    }

    /** The card-actions sheet: delete through the backend (the list then reloads), edit opens the edit-card form. */
    creditcard.actions.CreditCardActionsViewModel creditCardActionsViewModel() {
      DaggerAppComponent s = singletonC;
      flow.ManagePaymentMethodsController controller = new flow.ManagePaymentMethodsController(s.activityProvider.get());
      return new creditcard.actions.CreditCardActionsViewModel(s.application(),
          new app.booking.navigation2.CreditCardActionsDismissedAdapter(controller),
          new app.booking.navigation2.EditCardAdapter(controller), new app.payments.DeleteCreditCardUseCase(s.paymentRepository()),
          s.trackAnalyticsEventUseCase.get());
    }

    /** The add-card flow (onboarding's payment step): its form ends the flow once the card is saved. */
    @Override
    public void inject(com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity activity) {
      activity.viewModelFactory = new ViewModelFactory<>(() -> new app.payments.injection.AddCardFlowViewModel(
          singletonC.application(), new flow.AddCardFlowController(singletonC.activityProvider.get())));
    }

    // --- Favourites: the manage-favourites flow (the list, add, edit, delete) ---

    private ManageFavouritesNavigatorImpl manageFavouritesNavigator;

    /** The manage-favourites flow's navigator over its nav host (activity_manage_favourites_flow). */
    ManageFavouritesNavigatorImpl manageFavouritesNavigator() {
      if (manageFavouritesNavigator == null) {
        manageFavouritesNavigator = new ManageFavouritesNavigatorImpl(singletonC.activityProvider.get());
      }
      return manageFavouritesNavigator;
    }

    /** The backend's favourites (v1/favorites). */
    FavouritesNetworkDataSource favourites() {
      DaggerAppComponent s = singletonC;
      return new FavouritesNetworkDataSource(
          s.restEngineModule.provideResource(FavouritesApi.class, s.okHttpClientBuilder.get()));
    }

    /** The navigation params this activity was opened with (its intent's extras). */
    DelegatingLoader paramsLoader() {
      DaggerAppComponent s = singletonC;
      return new DelegatingLoader(new NavigationParamsSourceImpl(new IntentDataSourceImpl(s.activityProvider.get()),
          new ExtrasSourceImpl(s.activityProvider.get())));
    }

    /**
     * The manage-favourites flow: its graph opens on the favourites list; params it was opened with
     * (a favourite type to add) start the graph again with them.
     */
    /** Back from a step of the flow: the screen before it. */
    Unit favouritesBack() {
      activity.runOnUiThread(() -> {
        NavController controller = manageFavouritesNavigator().findNavController();
        if (controller != null) controller.popBackStack();
      });
      return Unit.INSTANCE;
    }

    /** The address search of the pickup panel and the favourite flows: suggestions, the saved places and recents. */
    DefaultAddressAutoCompleteHelper favouriteAddressSearch() {
      DaggerAppComponent s = singletonC;
      Application application = s.application();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      DeviceLocationProvider location = new DeviceLocationProvider(application);
      ActivityPermissionRequester permissions = new ActivityPermissionRequester(activity);
      return new DefaultAddressAutoCompleteHelper(application,
          new AddressSuggestionsUseCaseImpl(
              new AddressNetworkDataSource(s.restEngineModule.provideResource(AddressApi.class, client)),
              new CurrentLocationUseCaseImpl(location, permissions, new LocationPermission(permissions)), location),
          new RecentBookingsUseCaseImpl(favourites()),
          new RecentsNetworkDataSource(s.restEngineModule.provideResource(RecentsApi.class, client)));
    }

    /** A suggestion's full address (v1/geo details), for one without coordinates. */
    FetchAddressDetailsUseCaseImpl favouriteAddressDetails() {
      DaggerAppComponent s = singletonC;
      return new FetchAddressDetailsUseCaseImpl(new AddressNetworkDataSource(
          s.restEngineModule.provideResource(AddressApi.class, s.okHttpClientBuilder.get())));
    }

    /**
     * The address search of a new favourite (v1/geo/suggestions, the saved places and recents, a
     * suggestion's details for its coordinates): the chosen address goes on to the confirm step.
     */
    @Override
    public void inject(ManageFavouriteAddressFragment fragment) {
      DaggerAppComponent s = singletonC;
      ManageFavouritesNavigatorImpl navigator = manageFavouritesNavigator();
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new ManageFavouriteAddressViewModel(s.application(),
          paramsLoader(), favouriteAddressSearch(), favouriteAddressDetails(), this::favouritesBack,
          s.trackAnalyticsEventUseCase.get(),
          new app.navigation.callbacks.GoToConfirmFavouriteCallback(navigator)));
    }

    /**
     * The confirm step of a new favourite: saved on the backend (v1/favorites), then the list opens
     * again, read anew.
     */
    @Override
    public void inject(ManageConfirmFavouriteFragment fragment) {
      DaggerAppComponent s = singletonC;
      ManageFavouritesNavigatorImpl navigator = manageFavouritesNavigator();
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new ManageFavouriteViewModel(s.application(),
          new CreateFavouriteUseCaseImpl(favourites(), new FavouriteNameValidator()), this::favouritesBack,
          () -> {
            activity.runOnUiThread(new d_2(navigator, 2));
            return Unit.INSTANCE;
          },
          s.trackAnalyticsEventUseCase.get(), new FavouriteNameValidator()));
    }

    // The add-favourite flow (AddFavouriteFlowActivity), opened from the booking screen's address search.

    private AddFavouriteNavigatorImpl addFavouriteNavigator;

    AddFavouriteNavigatorImpl addFavouriteNavigator() {
      if (addFavouriteNavigator == null) {
        addFavouriteNavigator = new AddFavouriteNavigatorImpl(singletonC.activityProvider.get());
      }
      return addFavouriteNavigator;
    }

    /** The add-favourite flow: its graph opens on the address search with the type it was opened with. */
    @Override
    public void inject(AddFavouriteFlowActivity flowActivity) {
      DaggerAppComponent s = singletonC;
      AddFavouriteNavigatorImpl navigator = addFavouriteNavigator();
      flowActivity.viewModelFactory = new ViewModelFactory<>(() -> new AddFavouriteAddressSearchViewModel(
          s.application(), paramsLoader(), navigator::handleEvent));
    }

    @Override
    public void inject(AddFavouriteAddressFragment fragment) {
      DaggerAppComponent s = singletonC;
      AddFavouriteNavigatorImpl navigator = addFavouriteNavigator();
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new AddFavouriteAddressViewModel(s.application(),
          paramsLoader(), favouriteAddressSearch(), favouriteAddressDetails(),
          () -> {
            navigator.dismiss();
            return Unit.INSTANCE;
          },
          s.trackAnalyticsEventUseCase.get(),
          new app.navigation.callbacks.GoToConfirmFavouriteAction(navigator)));
    }

    /** The confirm step: saved on the backend (v1/favorites), then the flow ends. */
    @Override
    public void inject(AddConfirmFavouriteFragment fragment) {
      DaggerAppComponent s = singletonC;
      AddFavouriteNavigatorImpl navigator = addFavouriteNavigator();
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new AddFavouriteViewModel(s.application(),
          new CreateFavouriteUseCaseImpl(favourites(), new FavouriteNameValidator()),
          new app.navigation.callbacks.BackFromConfirmFavouriteAction(navigator),
          () -> {
            navigator.dismiss();
            return Unit.INSTANCE;
          },
          s.trackAnalyticsEventUseCase.get(), new FavouriteNameValidator()));
    }

    @Override
    public void inject(ManageFavouritesFlowActivity flowActivity) {
      DaggerAppComponent s = singletonC;
      ManageFavouritesNavigatorImpl navigator = manageFavouritesNavigator();
      flowActivity.viewModelFactory = new ViewModelFactory<>(() -> new ManageFavouriteAddressSearchViewModel(
          s.application(), paramsLoader(),
          (params, continuation) -> params == null ? Unit.INSTANCE : navigator.handleEvent(params, continuation)));
    }

    // --- history

    /**
     * The history screen: its nav host opens the tabs (HistoryListFragment); each screen of the
     * history graph gets its view-model factory as it attaches.
     */
    @Override
    public void inject(com.belronex.passengerapp.presentation.history.presentation.HistoryActivity historyActivity) {
      DaggerAppComponent s = singletonC;
      historyActivity.viewModelFactory = new ViewModelFactory<>(() -> new app.history.ApplicationViewModel(
          s.application(), paramsLoader(),
          // The graph opens on the tabs by itself: there is nothing to route.
          (params, continuation) -> Unit.INSTANCE));
      historyActivity.screenInjector = screen -> {
        if (screen instanceof com.belronex.passengerapp.presentation.history.presentation.list.HistoryListFragment) {
          ((com.belronex.passengerapp.presentation.history.presentation.list.HistoryListFragment) screen)
              .viewModelFactory = new ViewModelFactory<>(this::historyViewModel);
        }
        if (screen instanceof com.belronex.passengerapp.presentation.history.presentation.details.HistoryDetailsFragment) {
          ((com.belronex.passengerapp.presentation.history.presentation.details.HistoryDetailsFragment) screen)
              .viewModelFactory = new ViewModelFactory<>(this::historyDetailsViewModel);
        }
        if (screen instanceof com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment) {
          ((com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment) screen)
              .viewModelFactory = new ViewModelFactory<>(() -> new app.fees.tooltip.FeesTooltipViewModel(
                  singletonC.application(), new app.booking.navigation2.FeesDismissedAdapter(historyCoordinator()),
                  new fees.ContextFeeMessageProvider(singletonC.context())));
        }
        injectHistoryCancellationReasons(screen);
        return Unit.INSTANCE;
      };
    }

    /** Back from a screen of the history graph to the one under it. */
    private Unit historyBack() {
      activity.runOnUiThread(() -> NavHostFragment.findNavController(((FragmentActivity) activity)
          .getSupportFragmentManager().findFragmentById(R.id.activity_history_nav_host)).popBackStack());
      return Unit.INSTANCE;
    }

    /**
     * A past ride's receipt (v3/history/details/{id}): route, driver and vehicle, fare lines, tip,
     * discounts, the fees row and the total with the payment method's label.
     */
    app.history.details.HistoryDetailsViewModel historyDetailsViewModel() {
      DaggerAppComponent s = singletonC;
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      return new app.history.details.HistoryDetailsViewModel(s.application(),
          new app.bookinghistory.FetchHistoryDetailsUseCaseImpl(new app.bookinghistory.BookingHistoryRepository(
              new app.history4.HistoryNetworkDataSource(s.restEngineModule.provideResource(app.history4.HistoryApi.class, client)))),
          new DecimalAmountFormatter(), s.trackAnalyticsEventUseCase.get(), new app.util.AddressFormatter(),
          new app.format.IntegerAmountFormatter(), new DateFormatter("HH:mm"), new DateFormatter("d MMM yyyy"),
          new payment.label.PaymentLabelResolverImpl(s.activityProvider.get()),
          new app.booking.navigation2.FeesTooltipAdapter(historyCoordinator()),
          new app.booking.navigation2.BackFromHistoryDetailsAdapter(historyCoordinator()));
    }

    /** The backend's bookings with the history pages (v2/history/me); ride tracking's requests, confirm, cancel and GET v1/bookings/{id} too. */
    BookingRepositoryImpl historyBookings() {
      DaggerAppComponent s = singletonC;
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      Resource<app.booking.network.BookingApi> bookingApi =
          s.restEngineModule.provideResource(app.booking.network.BookingApi.class, client);
      return new BookingRepositoryImpl(new StandardCreateBookingNetworkDataSource(bookingApi),
          new UpdateBookingNetworkDataSource(bookingApi), new BookingManagementNetworkDataSource(bookingApi),
          new ElnoViaNetworkDataSource(s.restEngineModule.provideResource(app.booking.local.BookingApi.class, client)),
          s.tripRepository.get(), new app.history4.HistoryNetworkDataSource(
              s.restEngineModule.provideResource(app.history4.HistoryApi.class, client)));
    }

    /**
     * The history's tabs: upcoming prebookings, rides under way and past rides, each paged from
     * v2/history/me; in each, a cancelled ride opens its details as the past tab's do; back closes the screen.
     */
    app.history3.HistoryViewModel historyViewModel() {
      DaggerAppComponent s = singletonC;
      BookingRepositoryImpl bookings = historyBookings();
      TrackAnalyticsEventUseCase analytics = s.trackAnalyticsEventUseCase.get();
      DateFormatter start = new DateFormatter("d MMM yyyy, HH:mm");
      DateFormatter end = new DateFormatter("HH:mm");
      app.history.upcoming.HistoryListBookingsViewModel past = new app.history.upcoming.HistoryListBookingsViewModel(
          s.application(), new app.booking.list.PastBookingsSource(bookings), start, end, new DecimalAmountFormatter(),
          new fo.DescriptionFormatter(), new app.navigation.callbacks.GoToHistoryDetailsAction(historyCoordinator()),
          new app.navigation.callbacks.GoToHistoryDetailsCallback(historyCoordinator()),
          (kotlin.jvm.functions.Function2) new app.navigation.callbacks.GoToElnoViaAction(historyCoordinator()), analytics);
      app.history.upcoming.UpcomingBookingsViewModel upcoming = new app.history.upcoming.UpcomingBookingsViewModel(
          s.application(), new app.booking.list.FutureBookingsSource(bookings), start, end, new DecimalAmountFormatter(),
          new fo.DescriptionFormatter(), new app.navigation.callbacks.GoToHistoryDetailsAction(historyCoordinator()),
          new app.navigation.callbacks.GoToHistoryPrebookingDetailsAction(historyCoordinator()),
          (kotlin.jvm.functions.Function2) new app.navigation.callbacks.GoToElnoViaAction(historyCoordinator()), analytics);
      app.history.upcoming.HistoryListActiveBookingsViewModel active = new app.history.upcoming.HistoryListActiveBookingsViewModel(
          s.application(), new app.booking.list.CurrentBookingsSource(bookings), start, end, new DecimalAmountFormatter(),
          new fo.DescriptionFormatter(), new app.navigation.callbacks.GoToHistoryDetailsAction(historyCoordinator()),
          new app.navigation.callbacks.GoToHistoryDetailsCallback(historyCoordinator()),
          (kotlin.jvm.functions.Function2) new app.navigation.callbacks.GoToElnoViaAction(historyCoordinator()), analytics);
      return new app.history3.HistoryViewModel(s.application(), past, upcoming, active, () -> {
        activity.finish();
        return Unit.INSTANCE;
      });
    }

    /**
     * An upcoming pre-booking's details (v1/bookings/{id}, its fare from the fare endpoint): route,
     * vehicle, payment, fare; add to calendar; back closes them.
     */
    app.history.prebooking.HistoryPrebookingDetailsViewModel historyPrebookingDetailsViewModel() {
      DaggerAppComponent s = singletonC;
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      return new app.history.prebooking.HistoryPrebookingDetailsViewModel(s.application(),
          new DateFormatter("d MMM yyyy"), new DateFormatter("HH:mm"),
          new FareFormatter(s.context().getString(R.string.currency_iso_code)), s.tripRepository.get(),
          this::openEditPrebooking,
          new app.navigation3.CalendarEventLauncherImpl(s.activityProvider.get())::createCalendarEvent,
          c -> historyBack(),
          remoteBookings(client),
          new FetchFareByBookingUseCaseImpl(
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
              new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody),
          s.trackAnalyticsEventUseCase.get());
    }

    // ---- Book later and flight details ----

    /** Book later, from the offer sheet: the pre-booking date and time picker opens over it. */
    Unit openPreBookingPicker() {
      navigate(R.id.nav_graph_booking_action_date, false);
      return Unit.INSTANCE;
    }

    /**
     * The booking flow's bottom sheets: the pre-booking date and time picker (book later, or the edit screen's date row);
     * the reasons of a pre-booking cancelled from the edit screen, as history asks them: "other" asks the passenger's
     * own words, and the reason given, the booking flow ends (back to the pickup panel).
     */
    Unit injectPrebookingSheet(app.di.ViewModelBottomSheet<?> sheet) {
      if (sheet instanceof com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationDateFragment) {
        app.prebooking.PrebookingRideDetailsViewModel edit = editPrebookingScreen();
        ((com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationDateFragment) sheet).viewModelFactory =
            edit == null ? new ViewModelFactory<>(this::preBookDateTimePickerViewModel)
                : new ViewModelFactory<>(() -> editPrebookingDateViewModel(edit));
      }
      if (sheet instanceof com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment) {
        ((com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(() -> new id.CancellationReasonListViewModel(singletonC.application(),
                new app.reasons.DefaultReasonProvider(), singletonC.trackAnalyticsEventUseCase.get(),
                new app.booking.actions.GoToPrebookingCancellationReasonRef(bookingCoordinator()), elnoViaCoordinator()::end));
      }
      if (sheet instanceof com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCustomCancellationReasonBottomSheetFragment) {
        ((com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCustomCancellationReasonBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(() -> new id.CustomCancellationReasonViewModel(singletonC.application(),
                singletonC.trackAnalyticsEventUseCase.get(), elnoViaCoordinator()::end));
      }
      return Unit.INSTANCE;
    }

    /** The edit screen's date: a saved time is on its draft (the app's current booking), which it reads again; back to it. */
    app.prebooking.PreBookDateTimePickerViewModel editPrebookingDateViewModel(app.prebooking.PrebookingRideDetailsViewModel edit) {
      return preBookDateTimePickerViewModel(
          () -> {
            activity.runOnUiThread(edit::onDateSelected);
            navigate(R.id.nav_graph_booking_edit_pre_booking_confirmation, true);
            return Unit.INSTANCE;
          },
          () -> {
            navigate(R.id.nav_graph_booking_edit_pre_booking_confirmation, true);
            return Unit.INSTANCE;
          });
    }

    /**
     * Book later's picker: it opens on the earliest pickup time (15 minutes ahead, on a quarter
     * hour), the device's date picker goes up to 7 days ahead; OK saves the time on the booking
     * being put together (a time too soon or too far ahead is refused with an error dialog), and
     * the offer sheet's book button then shows it; reset saves "as soon as possible".
     */
    app.prebooking.PreBookDateTimePickerViewModel preBookDateTimePickerViewModel() {
      return preBookDateTimePickerViewModel(
          () -> {
            activity.runOnUiThread(() -> {
              for (Fragment screen : ((FragmentActivity) activity).getSupportFragmentManager()
                  .findFragmentById(R.id.activity_booking_nav_host).getChildFragmentManager().getFragments()) {
                if (screen instanceof OfferFragment) ((OfferFragment) screen).getViewModel().onDateSelected();
              }
            });
            return Unit.INSTANCE;
          },
          () -> {
            navigate(R.id.nav_graph_booking_offer, true);
            return Unit.INSTANCE;
          });
    }

    /** The picker, with what follows a saved time and a dismissal. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    app.prebooking.PreBookDateTimePickerViewModel preBookDateTimePickerViewModel(
        kotlin.jvm.functions.Function0<Unit> onSaved, kotlin.jvm.functions.Function0<Unit> onDismiss) {
      DaggerAppComponent s = singletonC;
      savedate.PreBookingWindow window = new savedate.PreBookingWindow();
      app.navigation.launcher.AndroidDateTimePicker picker =
          new app.navigation.launcher.AndroidDateTimePicker(s.activityProvider.get());
      return new app.prebooking.PreBookDateTimePickerViewModel(s.application(),
          new DateFormatter("EEE d MMM yyyy"), new DateFormatter("HH:mm"),
          (date, max, c) -> picker.pickDate(date, max, (Continuation) c),
          (time, c) -> picker.pickTime(time, (Continuation) c),
          new fetchdate.EarliestPickupTimeUseCase(window), new maxdate.LatestPickupDateUseCase(window),
          new savedate.SavePickupTimeUseCase(s.tripRepository.get(), window),
          s.trackAnalyticsEventUseCase.get(), onSaved, onDismiss);
    }

    /** A booking for later is confirmed: its summary opens in place of the offer sheet. */
    Unit goToPreBookingSummary() {
      navigate(R.id.nav_graph_booking_action_pre_booking_confirmation, false);
      return Unit.INSTANCE;
    }

    /** Gives the pre-booking summary, its edit screen and the edit screen's flight form and address searches their view-model factories. */
    void injectPreBookingSummary(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.confirmation.PrebookingConfirmationFragment) {
        ((com.belronex.booking.presentation.confirmation.PrebookingConfirmationFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::prebookingConfirmationViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationFragment) {
        com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationFragment edit =
            (com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationFragment) screen;
        edit.viewModelFactory = new ViewModelFactory<>(this::prebookingRideDetailsViewModel);
        edit.sharedViewModelFactory = new ViewModelFactory<>(this::bookingViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationCaltaRixFragment) {
        ((com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationCaltaRixFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::prebookingFlightInfoViewModel);
      }
      // The edit screen's address searches: the pick is saved on its draft (the app's current booking), which
      // the edit screen reads again as its view returns.
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      kotlin.jvm.functions.Function0<Unit> backToEdit = () -> {
        navigate(R.id.nav_graph_booking_edit_pre_booking_confirmation, true);
        return Unit.INSTANCE;
      };
      if (screen instanceof com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationPickupAddressFragment) {
        ((com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationPickupAddressFragment) screen).viewModelFactory =
            new ViewModelFactory<>(() -> new com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationPickupAddressViewModel(
                s.application(), favouriteAddressSearch(), favouriteAddressDetails(), backToEdit, params -> addFavouriteFlow(params),
                this::openFavouriteActions, s.trackAnalyticsEventUseCase.get(),
                new saveaddress.PlacedPickupAddressSaver(bookingStore, bookingStore), () -> Unit.INSTANCE));
      }
      if (screen instanceof com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationDestinationAddressFragment) {
        ((com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationDestinationAddressFragment) screen).viewModelFactory =
            new ViewModelFactory<>(() -> new com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationDestinationAddressViewModel(
                s.application(), favouriteAddressSearch(), favouriteAddressDetails(), backToEdit, params -> addFavouriteFlow(params),
                this::openFavouriteActions, s.trackAnalyticsEventUseCase.get(),
                new saveaddress.PlacedDestinationAddressSaver(bookingStore, bookingStore), () -> Unit.INSTANCE));
      }
      if (screen instanceof com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationViaAddressFragment) {
        ((com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationViaAddressFragment) screen).viewModelFactory =
            new ViewModelFactory<>(() -> new com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationViaAddressViewModel(
                s.application(), favouriteAddressSearch(), favouriteAddressDetails(), backToEdit, params -> addFavouriteFlow(params),
                this::openFavouriteActions, s.trackAnalyticsEventUseCase.get(),
                new saveaddress.PlacedViaAddressSaver(bookingStore, bookingStore), () -> Unit.INSTANCE));
      }
    }

    /**
     * The pre-booking summary: the confirmed booking from the store, its fare fetched again for the
     * pickup time (POST v2/fare); add to calendar hands a calendar insert intent out; closing it
     * goes back to the pickup panel; edit opens the pre-booking's edit screen.
     */
    app.prebooking.PrebookingConfirmationViewModel prebookingConfirmationViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      FetchFareByBookingUseCaseImpl fares = new FetchFareByBookingUseCaseImpl(
          new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
          new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody);
      app.navigation3.CalendarEventLauncherImpl calendar =
          new app.navigation3.CalendarEventLauncherImpl(s.activityProvider.get());
      return new app.prebooking.PrebookingConfirmationViewModel(s.application(),
          new DateFormatter("EEE d MMM yyyy"), new DateFormatter("HH:mm"),
          new FareFormatter(s.context().getString(R.string.currency_iso_code)), bookingStore,
          () -> {
            navigate(R.id.nav_graph_booking_action_edit_pre_booking_confirmation, false);
            return Unit.INSTANCE;
          }, calendar::createCalendarEvent,
          new app.booking.actions.BookingConfirmationDismissedAction(bookingCoordinator()),
          bookingStore, new booking.fare.CurrentBookingFareUseCaseImpl(bookingStore, fares),
          s.trackAnalyticsEventUseCase.get());
    }

    /**
     * The summary's edit screen: the draft is the current booking of the app's store (the summary's
     * booking); its flight row opens the flight form; save sends the draft (PUT v1/bookings/{id}/request,
     * then POST v1/bookings/{id}/confirm) and returns to the summary, which reads the booking again;
     * cancel cancels it (POST v1/bookings/{id}/cancel) and asks its reasons (CancellationReasonsTask). Date,
     * addresses, vias and vehicle are not editable from here yet.
     */
    app.prebooking.PrebookingRideDetailsViewModel prebookingRideDetailsViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      BookingRepositoryImpl bookings = historyBookings();
      FetchFareByBookingUseCaseImpl fares = new FetchFareByBookingUseCaseImpl(
          new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
          new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody);
      FeaturesConfigurationDataSource features = new FeaturesConfigurationDataSource(
          new FeaturesNetworkDataSource(s.restEngineModule.provideResource(FeaturesApi.class, client)));
      app.booking3.UpdateBookingUseCaseImpl update = new app.booking3.UpdateBookingUseCaseImpl(bookingStore, bookings,
          new app.usecase.request.GetBookingRequestUseCase() {
            @Override
            public Object buildBookingRequest(app.booking.request.DomainBooking booking,
                Continuation<? super app.booking.request.DomainBookingCreateRequest> c) {
              return BookingMapperKtKt.toCreateBookingRequest(booking, null);
            }
          },
          new app.booking.confirmation.UpdateBookingConfirmer(bookings));
      return new app.prebooking.PrebookingRideDetailsViewModel(s.application(),
          new DateFormatter("EEE d MMM yyyy"), bookingStore, update, new SaveSelectedOfferUseCase(bookingStore),
          new flightvalidation.RequiredFlightFieldsValidator(), new app.booking.cancel.BookingCanceller(bookings),
          new app.util.AddressFormatter(), new address2.CoveredAddressUseCase(s.getLocationChecker()),
          new AddressViasEnabledUseCase(features), new booking.fare.CurrentBookingFareUseCaseImpl(bookingStore, fares),
          bookingStore, bookingStore,
          new FareFormatter(s.context().getString(R.string.currency_iso_code)), new DateFormatter("HH:mm"),
          new DecimalAmountFormatter(),
          () -> {
            bookingCoordinator().goToEditPrebookingDateSelection();
            return Unit.INSTANCE;
          },
          () -> {
            bookingCoordinator().goToSetPickupAddress();
            return Unit.INSTANCE;
          },
          () -> {
            bookingCoordinator().goToSetDestinationAddress();
            return Unit.INSTANCE;
          },
          via -> {
            bookingCoordinator().goToSetViaAddress(via);
            return Unit.INSTANCE;
          },
          () -> {
            navigate(R.id.nav_graph_booking_action_edit_pre_booking_confirmation_flight_tracker, false);
            return Unit.INSTANCE;
          },
          fleet -> {
            bookingCoordinator().goToEditPrebookingVehicleSelection(fleet);
            return Unit.INSTANCE;
          },
          c -> {
            bookingCoordinator().goToPrebookingConfirmationCancellationReasons();
            return Unit.INSTANCE;
          },
          c -> {
            navigate(R.id.nav_graph_booking_pre_booking_confirmation, true);
            return Unit.INSTANCE;
          },
          c -> {
            navigate(R.id.nav_graph_booking_pre_booking_confirmation, true);
            return Unit.INSTANCE;
          },
          s.trackAnalyticsEventUseCase.get());
    }

    /**
     * The edit screen's flight form over its draft (the app's current booking): the flight number
     * and the details checked by the app's rules, the time from a time dialog; save sets the details
     * on the draft and returns to the edit screen, which reads its draft again; back returns unsaved.
     */
    app.prebooking.PrebookingCaltaRixViewModel prebookingFlightInfoViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      kotlin.jvm.functions.Function0<Unit> backToEdit = () -> {
        navigate(R.id.nav_graph_booking_edit_pre_booking_confirmation, true);
        return Unit.INSTANCE;
      };
      return new app.prebooking.PrebookingCaltaRixViewModel(s.application(), new DateFormatter("HH:mm"),
          new validation.FlightNumberValidator(), new flightinfo.CurrentBookingDateUseCase(bookingStore),
          new flightinfo.SaveCurrentBookingFlightInfoUseCase(bookingStore), new flightvalidation.RequiredFlightFieldsValidator(),
          new caltarix.ArrivalTimePicker(activity).getPick(), backToEdit, backToEdit,
          s.trackAnalyticsEventUseCase.get(), new flightinfo.CurrentBookingFlightInfoUseCase(bookingStore));
    }

    // --- Favourites: the favourite-actions sheet of the booking flow ---

    /** A favourite's actions (edit, delete) in a sheet over the booking flow. */
    Unit openFavouriteActions(com.belronex.core.domain.model.favourites.DomainFavourite favourite) {
      activity.runOnUiThread(() -> NavHostFragment.findNavController(((FragmentActivity) activity)
          .getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host))
          .navigate(new app.booking.nav.BookingFavouriteActionsArgs(favourite)));
      return Unit.INSTANCE;
    }

    /** The sheet's view model: edit opens the favourite's editor in the manage-favourites flow. */
    app.ui.favourites.FavouriteActionsViewModel favouriteActionsViewModel() {
      DaggerAppComponent s = singletonC;
      return new app.ui.favourites.FavouriteActionsViewModel(s.application(),
          () -> {
            if (activity instanceof com.belronex.passengerapp.presentation.history.presentation.HistoryActivity) {
              historyCoordinator().onFavouriteActionsDismissed();
              return Unit.INSTANCE;
            }
            navigate(R.id.nav_graph_booking_pickup_address, true);
            return Unit.INSTANCE;
          },
          params -> {
            new ActivityFlowNavigator(activity, () -> false).navigate(new app.navigation3.Flow(
                "com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity", false, false),
                new DomainNavigationParams.FavouriteParams(params.favourite).toBundle());
            return Unit.INSTANCE;
          },
          new DeleteFavouriteUseCaseImpl(favourites()), s.trackAnalyticsEventUseCase.get());
    }

    // ---- Pair and pay: the pairing flow in the booking screen's nav host ----

    /** The pairing calls of the backend (v1/pairing-info, v1/pairing-intents). */
    app.pairing.PairingNetworkDataSource pairingRepository() {
      DaggerAppComponent s = singletonC;
      return new app.pairing.PairingNetworkDataSource(
          s.restEngineModule.provideResource(app.pairing.PairingService.class, s.okHttpClientBuilder.get()));
    }

    /** The booking screen's pair-and-pay chip: the pairing flow opens at the taxi search. */
    Unit openPairing() {
      navigate(R.id.nav_graph_pairing_action_pairing_info_selection, false);
      return Unit.INSTANCE;
    }

    /** The pairing screens' view models as they attach. */
    void injectPairingScreens(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment) {
        ((com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::pairingInfoSelectionViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment) {
        ((com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::pairingCodeValidationViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment) {
        com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment finalization =
            (com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment) screen;
        finalization.viewModelFactory = new ViewModelFactory<>(this::pairingFinalizationViewModel);
        finalization.setOnDestinationClick(() -> {
          pairingCoordinator().goToDestination();
          return Unit.INSTANCE;
        });
      }
      if (screen instanceof com.belronex.booking.presentation.pairing.finalization.destination.PairingDestinationFragment) {
        ((com.belronex.booking.presentation.pairing.finalization.destination.PairingDestinationFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::pairingDestinationViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.pairing.finalization.payment.PairingFinalizationPaymentMethodListBottomSheetFragment) {
        ((com.belronex.booking.presentation.pairing.finalization.payment.PairingFinalizationPaymentMethodListBottomSheetFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::pairingPaymentMethodListViewModel);
      }
    }

    /** A step of the pairing flow with its arguments. */
    Unit openPairing(androidx.navigation.NavDirections step) {
      activity.runOnUiThread(() -> NavHostFragment.findNavController(((FragmentActivity) activity)
          .getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host)).navigate(step));
      return Unit.INSTANCE;
    }

    /**
     * The pairing code: four digits, checked at v1/pairing-intents/{id}/validate and sent again
     * through v1/pairing-intents/{id}/code; a service error's retry and dismissing go back to the
     * pickup panel.
     */
    app.pairing.codevalidation.PairingCodeValidationViewModel pairingCodeValidationViewModel() {
      DaggerAppComponent s = singletonC;
      app.pairing.PairingNetworkDataSource pairing = pairingRepository();
      return new app.pairing.codevalidation.PairingCodeValidationViewModel(s.application(),
          new app.validation3.PairingCodeValidator(4), new app.pairing.resend.ResendPairingCodeUseCaseImpl(pairing),
          new app.booking.validation.ValidatePairingUseCaseImpl(pairing), s.trackAnalyticsEventUseCase.get(),
          new app.booking.actions.FinalizationNavigation(pairingCoordinator()),
          () -> {
            navigate(R.id.nav_graph_booking_pickup_address, true);
            return Unit.INSTANCE;
          },
          c -> {
            navigate(R.id.nav_graph_booking_pickup_address, true);
            return Unit.INSTANCE;
          });
    }

    /**
     * The taxi search: the reference needs two characters (MinLengthValidator), the taxis come from
     * v1/pairing-info, a picked one becomes a pairing intent (v1/pairing-intents); dismissing or a
     * service error's retry goes back to the pickup panel.
     */
    app.ui.PairingInfoSelectionViewModel pairingInfoSelectionViewModel() {
      DaggerAppComponent s = singletonC;
      app.pairing.PairingNetworkDataSource pairing = pairingRepository();
      return new app.ui.PairingInfoSelectionViewModel(s.application(), new app.validation3.MinLengthValidator(),
          new app.usecase.pairing.SearchPairingInfoUseCaseImpl(pairing),
          new app.usecase.pairing.ConfirmPairingInfoUseCaseImpl(pairing), s.trackAnalyticsEventUseCase.get(),
          (pairingInfo, pairingId) -> openPairing(new app.booking.nav.PairingCodeValidationArgs(pairingInfo, pairingId)),
          () -> {
            navigate(R.id.nav_graph_booking_pickup_address, true);
            return Unit.INSTANCE;
          },
          c -> {
            navigate(R.id.nav_graph_booking_pickup_address, true);
            return Unit.INSTANCE;
          });
    }

    private app.pairing.PairingCoordinatorImpl pairingCoordinator;

    /** The pairing flow's routes on the booking nav host. */
    app.pairing.PairingCoordinatorImpl pairingCoordinator() {
      if (pairingCoordinator == null) {
        pairingCoordinator = new app.pairing.PairingCoordinatorImpl(singletonC.activityProvider.get(),
            new ActivityFlowNavigator(activity, () -> false));
      }
      return pairingCoordinator;
    }

    /** The finalization's view model as the finalization holds it (the activity's store), for the destination search. */
    app.pairing.finalization.PairingFinalizationViewModelImpl sharedPairingFinalizationViewModel() {
      return new app.booking.actions.DestinationViewModelRetriever(((FragmentActivity) activity).getViewModelStore(),
          new ViewModelFactory<>(this::pairingFinalizationViewModel)).invoke();
    }

    /**
     * The finalization's payment-method list: the user's methods with the draft's one selected
     * (FetchBookingPaymentMethodsUseCase); a pick is written into the draft, the finalization's
     * payment row loads it again (PaymentSelectedAction) and the list closes.
     */
    app.payment.viewmodel.PaymentCardViewModel pairingPaymentMethodListViewModel() {
      app.pairing.PairingCoordinatorImpl pairing = pairingCoordinator();
      app.booking.actions.PaymentSelectedAction reload = new app.booking.actions.PaymentSelectedAction(sharedPairingFinalizationViewModel());
      return draftPaymentMethodListViewModel(
          () -> {
            reload.invoke();
            pairing.dismissPaymentSelector();
            return Unit.INSTANCE;
          },
          new app.booking.actions.DismissPaymentSelectorAction(pairing),
          new app.booking.actions.GoToAddCreditCardFunction(pairing),
          new app.booking.actions.GoToCreditCardActionsFunction(pairing));
    }

    /**
     * The paired ride's destination: the address search saves the pick as the draft's destination
     * (NotPlacedDestinationAddressSaver), the finalization reloads its addresses, and the search
     * closes.
     */
    app.pairing.destination.PairingDestinationViewModel pairingDestinationViewModel() {
      DaggerAppComponent s = singletonC;
      app.pairing.finalization.PairingFinalizationViewModelImpl finalization = sharedPairingFinalizationViewModel();
      return new app.pairing.destination.PairingDestinationViewModel(s.application(), favouriteAddressSearch(),
          favouriteAddressDetails(), new app.booking.actions.DestinationDismissedFunction(pairingCoordinator()),
          new app.booking.actions.GoToCreateFavouriteFunction(pairingCoordinator()),
          new app.booking.actions.GoToFavouriteActionsFunction(pairingCoordinator()), s.trackAnalyticsEventUseCase.get(),
          new saveaddress.NotPlacedDestinationAddressSaver(s.tripRepository.get(), s.tripRepository.get()),
          new app.booking.actions.DestinationSelectedFunction(finalization));
    }

    /**
     * Pair and pay's finalization over the draft booking: its addresses, the fare the backend quotes
     * for it (v2/fare, when the draft has an offer), the passenger's payment method (v2/payment/methods/me,
     * checked as book now checks it). Paying requests the ride in the paired taxi
     * (v2/bookings/pair/request, PairedBookingValidator: a destination and a payment method), then
     * confirms it (v1/bookings/pair/{id}/confirm) and ride tracking follows it. After the addresses
     * load, the fare is quoted again. The payment row opens the payment-method list; a card to edit opens
     * its edit form; dismissing leaves the pairing flow.
     */
    app.pairing.finalization.PairingFinalizationViewModelImpl pairingFinalizationViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      PaymentNetworkDataSource payments = new PaymentNetworkDataSource(
          s.restEngineModule.provideResource(PaymentMethodsApi.class, client),
          s.restEngineModule.provideResource(PaymentMethodApiV2.class, client));
      String provider = context.getString(R.string.payment_provider_name);
      BookingRepositoryImpl pairedBookings = pairedBookings();
      ImmediateBookingUseCase confirm = new ImmediateBookingUseCase(bookingStore, pairedBookings, bookingStore);
      app.payment.googlepay.StripePaymentHelper stripe = s.stripePaymentHelper();
      app.payment.googlepay.GooglePaymentRepository googlePay = new app.payment.googlepay.GooglePaymentRepository(
          s.configurationRepository.get(), new app.payment.googlepay.GooglePayDataSource(s.activityProvider.get(), false), stripe);
      CreateBookingUseCase pairedBooking = new CreateBookingUseCase(bookingStore, new validator.PairedBookingValidator(),
          (booking, c) -> BookingMapperKtKt.toCreateBookingRequest(booking, null), bookingStore,
          new StoredBookingFetcher(bookingStore),
          c -> {
            @SuppressWarnings("unchecked")
            Object result = confirm.execute((Continuation<? super app.result2.Result<app.booking.request.DomainBooking>>) (Continuation<?>) c);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
          },
          pairedBookings, googlePay, new InMemoryFareRepository());
      app.pairing.PairingCoordinatorImpl pairing = pairingCoordinator();
      BookNowConfirmation confirmed = new BookNowConfirmation(confirm, () -> {
        pairing.goToRideTracking();
        return Unit.INSTANCE;
      }, this::goToPreBookingSummary);
      return new app.pairing.finalization.PairingFinalizationViewModelImpl(s.application(), bookingStore,
          new GetBookingAddressesUseCase(bookingStore), s.trackAnalyticsEventUseCase.get(),
          new booking.fare.CurrentBookingFareUseCaseImpl(bookingStore, new FetchFareByBookingUseCaseImpl(
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
              new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody)),
          new FareFormatter(context.getString(R.string.currency_iso_code)),
          () -> {
            pairing.goToDestination();
            return Unit.INSTANCE;
          },
          new GetSelectedPaymentMethodUseCase(bookingStore, new FetchSavedPaymentMethodsUseCase(payments, provider)),
          new app.payment.card.CheckedPaymentCardRepository(new ValidatePaymentMethodUseCase(),
              new PaymentCardRepositoryImpl(payments, provider)),
          () -> {
            pairing.goToPaymentSelector();
            return Unit.INSTANCE;
          },
          pairedBooking,
          new app.payment.stripe.StripeNativePaymentMethodUseCase(stripe),
          (paymentMethodId, clientSecret) -> {
            pairing.goToPaymentAuthorization(paymentMethodId, clientSecret);
            return Unit.INSTANCE;
          },
          confirmed::onBookingConfirmed,
          editCard -> {
            pairing.goToEditCard(editCard);
            return Unit.INSTANCE;
          },
          c -> sharedPairingFinalizationViewModel().updateFareDetails(c),
          new app.booking.actions.PairingInfoSelectionDismissedAction(pairing));
    }

    // ---- Ride tracking ----

    private elnovia.navigation.ElnoViaCoordinatorImpl elnoViaCoordinator;

    /**
     * Ride tracking's routes on the booking nav host: the screens by the booking's status, call and
     * share from the device, the date and time pickers; ending the ride forgets the current booking.
     */
    elnovia.navigation.ElnoViaCoordinatorImpl elnoViaCoordinator() {
      if (elnoViaCoordinator == null) {
        DaggerAppComponent s = singletonC;
        Context context = s.context();
        InMemoryBookingRepository bookingStore = s.tripRepository.get();
        PackageRideInfoSource app = new PackageRideInfoSource(context, context.getPackageName());
        elnoViaCoordinator = new elnovia.navigation.ElnoViaCoordinatorImpl(s.activityProvider.get(),
            new app.status.ConnectionStatusUseCase() {
              @Override public Object getStatus(Continuation<? super app.result2.Status> c) { return bookingStore.getPendingTrip(c); }
            },
            bookingStore, new PhoneDialer(s.activityProvider.get()), new app.navigation.launcher.ProviderHolder(app), app,
            new app.navigation.launcher.AndroidDateTimePicker(s.activityProvider.get()));
      }
      return elnoViaCoordinator;
    }

    /** The booking is confirmed: ride tracking opens on its pending screen. */
    Unit goToRideTracking() {
      navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, false);
      return Unit.INSTANCE;
    }

    /**
     * The offer sheet closes (back to the pickup panel); once a booking has opened ride tracking in
     * its place, there is no sheet left to close.
     */
    Unit closeOfferSheet() {
      activity.runOnUiThread(() -> NavHostFragment.findNavController(((FragmentActivity) activity)
          .getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host))
          .popBackStack(R.id.nav_graph_booking_offer, true));
      return Unit.INSTANCE;
    }

    /** Gives a ride-tracking screen of the booking flow, and the ride screens' notification prompt, its view-model factory. */
    void injectRideTracking(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(this::pendingElnoViaViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.notification.BookingNotificationPermissionDialogFragment) {
        ((com.belronex.booking.presentation.notification.BookingNotificationPermissionDialogFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(this::rideNotificationPromptViewModel);
      }
    }

    /**
     * The notification prompt, as the first commit's AuthModule builds it: allow asks the system for
     * the permission, then the prompt closes (DismissNotificationsPermissionPromptAction); later opens
     * the app's notification settings (GoToNotificationSettingsAction).
     */
    app.elnovia.ElnoViaViewModelBase rideNotificationPromptViewModel() {
      DaggerAppComponent s = singletonC;
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      return new app.elnovia.ElnoViaViewModelBase(s.application(),
          new app.permission.NotificationPermission(new app.permission.PermissionHelper(s.activityProvider.get())),
          new app.events.EventReceiver() {}, s.trackAnalyticsEventUseCase.get(),
          new app.booking.actions.DismissNotificationsPermissionPromptAction(coordinator),
          new app.booking.actions.GoToNotificationSettingsAction(coordinator));
    }

    /** The ride screens' notification prompt: Android 13 and later, while the permission is not granted. */
    payment.store.FlagLoader<Boolean> notificationPromptNeeded(Context context) {
      return c -> new app.result2.Result.SuccessResult<>(android.os.Build.VERSION.SDK_INT >= 33
          && androidx.core.content.ContextCompat.checkSelfPermission(context,
              android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The pending screen: the booking from the store, then polled from the backend every 2 s; the
     * coordinator routes it on once a driver has it (driver details), it has ended (rating) or it
     * waits (assigning driver, waiting confirmation). The notification prompt is offered while the
     * app may not post notifications.
     */
    app.elnovia.ui.PendingElnoViaViewModel pendingElnoViaViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      BookingRepositoryImpl bookings = historyBookings();
      bookingsource.TrackedBookingSource tracked = new bookingsource.TrackedBookingSource(bookingStore, bookingStore, bookings);
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      return new app.elnovia.ui.PendingElnoViaViewModel(s.application(),
          new bookingsource.StoredBookingSource(bookingStore),
          tracked,
          new app.booking.cancel.BookingCanceller(bookings, tracked), s.trackAnalyticsEventUseCase.get(),
          new DecimalAmountFormatter(),
          coordinator::end, coordinator::end, coordinator::updateElnoViaStep,
          coordinator::goToNotificationsPermissionPrompt,
          notificationPromptNeeded(context),
          new app.waiting.WaitingTypeUseCaseImpl(bookingStore),
          () -> { coordinator.goToAssigningDriver(); return Unit.INSTANCE; },
          () -> { coordinator.goToWaitingConfirmation(); return Unit.INSTANCE; },
          () -> { coordinator.goToRideRating(); return Unit.INSTANCE; },
          () -> { coordinator.goToDriverDetails(); return Unit.INSTANCE; });
    }

    // ---- Ride tracking, driver details ----

    /** The driver-details screen of ride tracking gets its view-model factory. */
    void injectDriverDetails(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(this::driverDetailsViewModel);
      }
    }

    /**
     * A driver has the booking: the driver's name, vehicle and the call/share/cancel row, polled
     * like the pending screen; the coordinator routes on as the booking moves (arrived, ended). While
     * the app may not post notifications, it asks for them (the prompt, as the first commit's RideModule).
     * The ride's tip options are the presets of the booking's tip type.
     */
    app.driverdetails.DriverDetailsViewModel driverDetailsViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      BookingRepositoryImpl bookings = historyBookings();
      bookingsource.TrackedBookingSource tracked = new bookingsource.TrackedBookingSource(bookingStore, bookingStore, bookings);
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      StoredBookingRemoteSource booking = new StoredBookingRemoteSource(bookingStore);
      IntegerAmountFormatter percent = new IntegerAmountFormatter();
      DecimalAmountFormatter amount = new DecimalAmountFormatter();
      tips.TipsViewModel tips = new tips.TipsViewModel(booking,
          new tip.usecase.FetchElnoViaTipValuesUseCase(booking, new app.tips.TipOptionsNetworkDataSource(
              s.restEngineModule.provideResource(app.tips.TipOptionsApi.class, s.okHttpClientBuilder.get()))),
          tip -> tip.getAmount().getType() == app.discount.DiscountType.PERCENTAGE
              ? percent.format(tip.getAmount().getAmountAsType() == null ? null : tip.getAmount().getAmountAsType().intValue()) + " %"
              : amount.format(tip.getAmount().getAmountAsType()),
          kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
      return new app.driverdetails.DriverDetailsViewModel(s.application(),
          new bookingsource.StoredBookingSource(bookingStore),
          tracked,
          new app.booking.cancel.BookingCanceller(bookings, tracked), tips,
          new app.booking.actions.GoToNotificationsPermissionPromptRef(coordinator),
          notificationPromptNeeded(s.context()),
          amount, new app.booking.actions.GoToDriverDetailsCancellationReasonsFunction(coordinator), coordinator::end,
          new elnovia.navigation.RideStepOrRating(bookingStore, coordinator), s.trackAnalyticsEventUseCase.get(),
          new app.booking.actions.GoToCallFunction(coordinator),
          new app.booking.actions.GoToSetTipFunction(coordinator),
          (message, subject) -> { coordinator.shareRideStatus(message, subject); return Unit.INSTANCE; });
    }

    // ---- Courier delivery order: the order form in the booking screen's nav host ----

    /** The delivery screens' view models as they attach. */
    void injectDelivery(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.delivery.DeliveryOrderFragment) {
        ((com.belronex.booking.presentation.delivery.DeliveryOrderFragment) screen).viewModelFactory =
            new ViewModelFactory<>(this::deliveryOrderViewModel);
      }
      if (screen instanceof com.belronex.booking.presentation.address.search.SearchDeliveryPickupAddressFragment) {
        app.delivery2.DeliveryOrderViewModel2 form = sharedDeliveryOrderViewModel();
        ((com.belronex.booking.presentation.address.search.SearchDeliveryPickupAddressFragment) screen).viewModelFactory =
            new ViewModelFactory<>(() -> new com.belronex.booking.presentation.address.search.SearchDeliveryPickupAddressViewModel(
                singletonC.application(), favouriteAddressSearch(), favouriteAddressDetails(),
                () -> { deliveryCoordinator().onPickupAddressDismissed(); return Unit.INSTANCE; },
                params -> addFavouriteFlow(params), this::openFavouriteActions, singletonC.trackAnalyticsEventUseCase.get(),
                new saveaddress.NotPlacedPickupAddressSaver(singletonC.tripRepository.get(), singletonC.tripRepository.get()),
                () -> { form.onPickupAddressSet(); return Unit.INSTANCE; }));
      }
      if (screen instanceof com.belronex.booking.presentation.address.search.SearchDeliveryDestinationAddressFragment) {
        app.delivery2.DeliveryOrderViewModel2 form = sharedDeliveryOrderViewModel();
        ((com.belronex.booking.presentation.address.search.SearchDeliveryDestinationAddressFragment) screen).viewModelFactory =
            new ViewModelFactory<>(() -> new com.belronex.booking.presentation.address.search.SearchDeliveryDestinationAddressViewModel(
                singletonC.application(), favouriteAddressSearch(), favouriteAddressDetails(),
                () -> { deliveryCoordinator().onDeliveryAddressDismissed(); return Unit.INSTANCE; },
                params -> addFavouriteFlow(params), this::openFavouriteActions, singletonC.trackAnalyticsEventUseCase.get(),
                new saveaddress.NotPlacedDestinationAddressSaver(singletonC.tripRepository.get(), singletonC.tripRepository.get()),
                () -> { form.onDeliveryAddressSet(); return Unit.INSTANCE; }));
      }
    }

    /** The form's view model as the form holds it (the activity's store), for the searches that report back to it. */
    app.delivery2.DeliveryOrderViewModel2 sharedDeliveryOrderViewModel() {
      return new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) activity,
          new ViewModelFactory<>(this::deliveryOrderViewModel)).get(app.delivery2.DeliveryOrderViewModel2.class);
    }

    /**
     * The order form over the backend and the app's booking store: the delivery fleets' first offer
     * (v4/offersEta/delivery) is set on the draft once both addresses are, its fare (v2/fare), the
     * user's name (v1/me) and default payment method (v2/payment/methods/me); placing the order saves
     * the name and order reference on the draft (the driver's note, DeliveryNoteFormatter), requests
     * the booking (v2/bookings/request); once confirmed (v1/bookings/{id}/confirm, as book now's
     * BookNowConfirmation does) ride tracking's pending screen follows
     * (PlaceDeliveryCoordinatorImpl.onDeliveryConfirmed: OfferNavTask).
     * A payment the backend holds for authorization opens the authorization screen
     * (PlaceDeliveryCoordinatorImpl.goToPaymentAuthorization); Google Pay is never ready here.
     */
    app.delivery2.DeliveryOrderViewModel2 deliveryOrderViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      PaymentNetworkDataSource payments = new PaymentNetworkDataSource(
          s.restEngineModule.provideResource(PaymentMethodsApi.class, client),
          s.restEngineModule.provideResource(PaymentMethodApiV2.class, client));
      String provider = context.getString(R.string.payment_provider_name);
      BookingRepositoryImpl bookings = historyBookings();
      ImmediateBookingUseCase confirm = new ImmediateBookingUseCase(bookingStore, bookings, bookingStore);
      app.payment.googlepay.StripePaymentHelper stripe = s.stripePaymentHelper();
      app.payment.googlepay.GooglePaymentRepository googlePay = new app.payment.googlepay.GooglePaymentRepository(
          s.configurationRepository.get(), new app.payment.googlepay.GooglePayDataSource(s.activityProvider.get(), false), stripe);
      app.delivery.DeliveryNoteFormatter notes = new app.delivery.DeliveryNoteFormatter(context);
      CreateBookingUseCase createBooking = new CreateBookingUseCase(bookingStore, new RequiredFieldsBookingValidator(),
          (booking, c) -> {
            // Notes come from the delivery info (CardAwareGetBookingRequestUseCaseImpl.getBookingReference).
            booking.setNotes(booking.getDeliveryInfo() == null ? null : notes.format(booking.getDeliveryInfo()));
            return BookingMapperKtKt.toCreateBookingRequest(booking, null);
          },
          bookingStore, new StoredBookingFetcher(bookingStore),
          c -> {
            @SuppressWarnings("unchecked")
            Object result = confirm.execute((Continuation<? super app.result2.Result<app.booking.request.DomainBooking>>) (Continuation<?>) c);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
          },
          bookings, googlePay, new InMemoryFareRepository());
      ResourceConfigurationDataSource buildFlags = new ResourceConfigurationDataSource(context);
      BookNowConfirmation confirmed = new BookNowConfirmation(confirm, this::goToRideTracking, this::goToPreBookingSummary);
      return new app.delivery2.DeliveryOrderViewModel2(s.application(),
          new ixmelix.FetchAndSaveOfferUseCase(new FetchFleetsUseCase(
              new OfferNetworkDataSource(s.restEngineModule.provideResource(OfferService.class, client)), bookingStore,
              app.booking.request.DomainOfferType.Delivery), new SaveSelectedOfferUseCase(bookingStore)),
          new GetBookingAddressesUseCase(bookingStore),
          new app.profile.ProfileNameRepository(new app.profile.ProfileRepositoryImpl(new UserNetworkDataSource(s.userApi.get()))),
          new booking.fare.CurrentBookingFareUseCaseImpl(bookingStore, new FetchFareByBookingUseCaseImpl(
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
              new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody)),
          new GetSelectedPaymentMethodUseCase(bookingStore, new FetchSavedPaymentMethodsUseCase(payments, provider)),
          new app.payment.card.CheckedPaymentCardRepository(new ValidatePaymentMethodUseCase(),
              new PaymentCardRepositoryImpl(payments, provider)),
          new booking.delivery.SaveCurrentDeliveryInfoUseCase(bookingStore, bookingStore),
          createBooking,
          new app.payment.stripe.StripeNativePaymentMethodUseCase(stripe),
          new GetPickupTimeUseCase(bookingStore),
          new app.delivery3.UseCase<Boolean>() {
            @Override public Object execute(Continuation<? super Boolean> c) { return buildFlags.isPreBookingEnabled(c); }
          },
          s.trackAnalyticsEventUseCase.get(),
          new FareFormatter(context.getString(R.string.currency_iso_code)),
          new DateFormatter("d MMM yyyy, HH:mm"),
          () -> { deliveryCoordinator().goToSetPickupAddress(); return Unit.INSTANCE; },
          () -> { deliveryCoordinator().goToSetDeliveryAddress(); return Unit.INSTANCE; },
          () -> { deliveryCoordinator().goToDateSelection(); return Unit.INSTANCE; },
          (paymentMethodId, clientSecret) -> {
            deliveryCoordinator().goToPaymentAuthorization(paymentMethodId, clientSecret);
            return Unit.INSTANCE;
          },
          confirmed::onBookingConfirmed,
          () -> { deliveryCoordinator().goToPaymentSelector(); return Unit.INSTANCE; },
          editCard -> {
            deliveryCoordinator().goToEditCardPaymentValidation(editCard);
            return Unit.INSTANCE;
          },
          c -> {
            navigate(R.id.nav_graph_booking_pickup_address, true);
            return Unit.INSTANCE;
          });
    }

    /** The order form's payment-method and date sheets as they attach. */
    Unit injectDeliverySheets(Object sheet) {
      if (sheet instanceof com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardFragment) {
        com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardFragment form =
            (com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardFragment) sheet;
        form.viewModelFactory = new ViewModelFactory<>(() -> deliveryEditCardViewModel(form));
      }
      if (sheet instanceof com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardPaymentValidationFragment) {
        com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardPaymentValidationFragment form =
            (com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardPaymentValidationFragment) sheet;
        form.viewModelFactory = new ViewModelFactory<>(() -> deliveryCardValidationViewModel(form));
      }
      if (sheet instanceof com.belronex.booking.presentation.delivery.payment.DeliveryPaymentMethodListBottomSheetFragment) {
        com.belronex.booking.presentation.delivery.payment.DeliveryPaymentMethodListBottomSheetFragment list =
            (com.belronex.booking.presentation.delivery.payment.DeliveryPaymentMethodListBottomSheetFragment) sheet;
        list.viewModelFactory = new ViewModelFactory<>(this::deliveryPaymentMethodListViewModel);
        list.creditCardActionsViewModelFactory = new ViewModelFactory<>(this::deliveryCreditCardActionsViewModel);
      }
      if (sheet instanceof app.payment.cardsheet.DeliveryCreditCardActionsBottomSheetFragment) {
        ((app.payment.cardsheet.DeliveryCreditCardActionsBottomSheetFragment) sheet).viewModelFactory =
            new ViewModelFactory<>(this::deliveryCreditCardActionsViewModel);
      }
      if (sheet instanceof com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment) {
        ((com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment) sheet).viewModelFactory =
            new ViewModelFactory<>(this::deliveryDateViewModel);
      }
      return Unit.INSTANCE;
    }

    /** A delivery card form closes (popped from the booking flow's graph). */
    kotlin.jvm.functions.Function0<Unit> closeDeliveryCardForm(Fragment form) {
      return () -> {
        activity.runOnUiThread(() -> NavHostFragment.findNavController(form).popBackStack());
        return Unit.INSTANCE;
      };
    }

    /**
     * The edit-card form of the card actions' edit (delivery's, the offer sheet's, pairing's), built as the
     * manage-payment-methods one; closing pops it, a saved card makes the order's payment row or the list load again.
     */
    app.payment2.PaymentCardSheetViewModel deliveryEditCardViewModel(Fragment form) {
      DaggerAppComponent s = singletonC;
      payment.PaymentRepositoryImpl payments = s.paymentRepository();
      app.payments.DeleteCreditCardUseCase cards = new app.payments.DeleteCreditCardUseCase(payments);
      app.locale.GetLocaleListUseCase countries = new app.locale.GetLocaleListUseCase();
      // Opened from the offer sheet's or the pairing's card actions, a saved card reloads the payment list under it.
      androidx.navigation.NavDestination shown = NavHostFragment.findNavController(form).getCurrentDestination();
      boolean fromList = shown != null && shown.getId() == R.id.nav_graph_booking_edit_card;
      kotlin.jvm.functions.Function0<Unit> onSaved = fromList ? this::closeCardActions : () -> {
        sharedDeliveryOrderViewModel().refreshPaymentState();
        return Unit.INSTANCE;
      };
      return new app.payment2.PaymentCardSheetViewModel(s.application(),
          new app.payment5.SaveExistingCreditCardUseCase(payments, cards), countries, new app.card.CardBrandLookup(),
          new app.postalcode.GetLocalePostalCodeDescriptorUseCase(), cards, new app.validator.DomainCardValidatorImpl(countries),
          s.trackAnalyticsEventUseCase.get(), closeDeliveryCardForm(form), onSaved);
    }

    /** The order's card validation form (asked for by the order): the same, over PaymentCardViewModel. */
    app.payment2.PaymentCardViewModel deliveryCardValidationViewModel(Fragment form) {
      DaggerAppComponent s = singletonC;
      payment.PaymentRepositoryImpl payments = s.paymentRepository();
      app.payments.DeleteCreditCardUseCase cards = new app.payments.DeleteCreditCardUseCase(payments);
      app.locale.GetLocaleListUseCase countries = new app.locale.GetLocaleListUseCase();
      app.delivery2.DeliveryOrderViewModel2 order = sharedDeliveryOrderViewModel();
      return new app.payment2.PaymentCardViewModel(s.application(),
          new app.payment5.SaveExistingCreditCardUseCase(payments, cards), countries, new app.card.CardBrandLookup(),
          new app.postalcode.GetLocalePostalCodeDescriptorUseCase(), cards, new app.validator.DomainCardValidatorImpl(countries),
          s.trackAnalyticsEventUseCase.get(), closeDeliveryCardForm(form),
          () -> { order.refreshPaymentState(); return Unit.INSTANCE; });
    }

    /**
     * The card-actions sheet of the form's payment list, shared with the list through the activity:
     * a deleted card makes the list load again; edit opens the card's form; the sheet closes.
     */
    elnovia.coordinator.ElnoViaFlowCoordinator deliveryCreditCardActionsViewModel() {
      return new elnovia.coordinator.ElnoViaFlowCoordinator(singletonC.application(), this::closeCardActions,
          editCard -> {
            deliveryCoordinator().goToEditCard(editCard);
            return Unit.INSTANCE;
          },
          new app.payments.DeleteCreditCardUseCase(singletonC.paymentRepository()), singletonC.trackAnalyticsEventUseCase.get());
    }

    /**
     * The form's payment row: the user's methods (v2/payment/methods/me, cash first when enabled)
     * with the draft's one selected; a pick is written into the draft and the payment row loads it
     * again (the order then pays with it); the back arrow closes the sheet. Adding a card and a
     * card's actions are not available from here yet.
     */
    @SuppressWarnings("unchecked")
    app.payment3.PaymentViewModel deliveryPaymentMethodListViewModel() {
      DaggerAppComponent s = singletonC;
      payment.PaymentRepositoryImpl payments = s.paymentRepository();
      paymentmethods.FetchPaymentMethodsUseCase fetch = s.fetchPaymentMethods(payments);
      app.delivery2.DeliveryOrderViewModel2 form = sharedDeliveryOrderViewModel();
      return new app.payment3.PaymentViewModel(s.application(), s.trackAnalyticsEventUseCase.get(),
          new paymentmethods.FetchBookingPaymentMethodsUseCase(fetch, s.tripRepository.get()),
          new paymentsource.SaveSelectedPaymentMethodUseCase(s.tripRepository.get()),
          new app.payments.DeleteCreditCardUseCase(payments),
          () -> { form.onPaymentSelected(); return Unit.INSTANCE; },
          () -> { deliveryCoordinator().onPaymentDismissed(); return Unit.INSTANCE; },
          this::openAddCardFlow,
          new paymentmethods.SavedCardsAvailableUseCase(fetch),
          card -> {
            deliveryCoordinator().goToCreditCardActions(card);
            return Unit.INSTANCE;
          });
    }

    /**
     * The form's schedule button: the book-later picker (earliest 15 minutes ahead, up to 7 days)
     * through the coordinator's device pickers; a saved pickup time (or "as soon as possible") is
     * put on the draft, the form's schedule row and fare follow it, and the sheet closes.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    app.pickup.drivers.PickupDriversViewModel deliveryDateViewModel() {
      DaggerAppComponent s = singletonC;
      savedate.PreBookingWindow window = new savedate.PreBookingWindow();
      app.booking4.PlaceDeliveryCoordinatorImpl coordinator = deliveryCoordinator();
      app.delivery2.DeliveryOrderViewModel2 form = sharedDeliveryOrderViewModel();
      return new app.pickup.drivers.PickupDriversViewModel(s.application(),
          new DateFormatter("EEE d MMM yyyy"), new DateFormatter("HH:mm"),
          (date, max, c) -> coordinator.goToDatePicker(date, max, (Continuation) c),
          (time, c) -> coordinator.goToTimePicker(time, (Continuation) c),
          new fetchdate.EarliestPickupTimeUseCase(window), new maxdate.LatestPickupDateUseCase(window),
          new savedate.SavePickupTimeUseCase(s.tripRepository.get(), window),
          s.trackAnalyticsEventUseCase.get(),
          () -> { form.onDateSelected(); return Unit.INSTANCE; },
          () -> { coordinator.onDateDismissed(); return Unit.INSTANCE; });
    }
    // --- rating: the pickup panel's banner of a past ride not rated yet, its rating sheet
    // and the store-rating prompt after a high rating

    /** Ride ratings (v1/bookings/{id}/ratings, the fleets' feedbacks) and the store-rating prompt's answer. */
    app.ratings.RatingRepositoryImpl ratings() {
      DaggerAppComponent s = singletonC;
      return new app.ratings.RatingRepositoryImpl(
          s.restEngineModule.provideResource(app.ratings.RatingsApi.class, s.okHttpClientBuilder.get()), s.keyValueStore.get());
    }

    /** The latest ride completed in the last week, while it is not rated and its banner not seen (v2/history/me). */
    RequestUnratedBookingUseCase unratedBookings() {
      DaggerAppComponent s = singletonC;
      return new RequestUnratedBookingUseCase(s.keyValueStore.get(), new app.bookings.unrated.FetchUnratedBookingUseCaseImpl(
          new app.booking.repository.HistoryBookingsRepository(new app.history4.HistoryNetworkDataSource(
              s.restEngineModule.provideResource(app.history4.HistoryApi.class, s.okHttpClientBuilder.get()))),
          new app.booking.rating.RatingChecker()));
    }

    private androidx.navigation.NavController bookingNav() {
      return NavHostFragment.findNavController(((FragmentActivity) activity)
          .getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host));
    }

    /**
     * A past ride's rating sheet: the ride from its receipt (v3/history/details/{id}), the fleet's
     * feedbacks, then the rating sent; a rating of store_rating_min_stars or more asks for the store
     * rating, until the passenger has answered that prompt.
     */
    app.rating.BookingRatingViewModel bookingRatingViewModel() {
      DaggerAppComponent s = singletonC;
      app.ratings.RatingRepositoryImpl ratings = ratings();
      return new app.rating.BookingRatingViewModel(s.application(), ratings, new app.validation.FieldValidator(1000),
          new storerating.StoreRatingUseCase(s.keyValueStore.get(), s.context().getResources().getInteger(R.integer.store_rating_min_stars)),
          unratedBookings(), new app.ratingfeedback.FetchRatingFeedbacksUseCaseImpl(ratings),
          c -> {
            // The sheet closes (if it is still the screen on top).
            activity.runOnUiThread(() -> {
              androidx.navigation.NavDestination current = bookingNav().getCurrentDestination();
              if (current != null && current.getId() == R.id.nav_graph_booking_booking_rating) bookingNav().popBackStack();
            });
            return Unit.INSTANCE;
          },
          // The rated ride is stored as seen: the pickup panel's banners are loaded again.
          new app.booking.actions.RefreshAction(activityRetainedC.pickupPanel),
          // The store-rating prompt (rating.AppRatingDialog).
          new app.booking.actions.GoToStoreRatingPromptFunction(elnoViaCoordinator()),
          new app.bookinghistory.FetchHistoryDetailsUseCaseImpl(new app.bookinghistory.BookingHistoryRepository(
              new app.history4.HistoryNetworkDataSource(
                  s.restEngineModule.provideResource(app.history4.HistoryApi.class, s.okHttpClientBuilder.get())))),
          s.trackAnalyticsEventUseCase.get());
    }

    Unit injectRatingSheet(app.di.ViewModelBottomSheet<?> sheet) {
      if (sheet instanceof com.belronex.booking.presentation.rating.BookingRatingFragment) {
        ((com.belronex.booking.presentation.rating.BookingRatingFragment) sheet).viewModelFactory =
            new ViewModelFactory<>(this::bookingRatingViewModel);
      }
      if (sheet instanceof com.belronex.booking.presentation.rating.ElnoViaRatingFragment) {
        ((com.belronex.booking.presentation.rating.ElnoViaRatingFragment) sheet).viewModelFactory =
            new ViewModelFactory<>(this::elnoViaRatingViewModel);
      }
      return Unit.INSTANCE;
    }

    /**
     * The rating of the ride just ended (the current booking, AdProviders' wiring): the fleet's
     * feedbacks, then the rating sent; the rating ends ride tracking, and a high one asks for the
     * store rating.
     */
    app.rating.ElnoViaRatingViewModel elnoViaRatingViewModel() {
      DaggerAppComponent s = singletonC;
      app.ratings.RatingRepositoryImpl ratings = ratings();
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      return new app.rating.ElnoViaRatingViewModel(s.application(), ratings, new app.validation.FieldValidator(1000),
          new storerating.StoreRatingUseCase(s.keyValueStore.get(), s.context().getResources().getInteger(R.integer.store_rating_min_stars)),
          unratedBookings(), new app.ratingfeedback.FetchRatingFeedbacksUseCaseImpl(ratings),
          new app.booking.actions.RideEndAction(coordinator), new app.booking.actions.EndFunction(coordinator),
          new app.booking.actions.GoToStoreRatingPromptFunction(coordinator),
          new StoredBookingRemoteSource(s.tripRepository.get()), s.trackAnalyticsEventUseCase.get());
    }

    /** The store-rating prompt: yes opens the app's store page (GoToStoreAction), the answer is kept. */
    Unit injectStoreRatingPrompt(app.di.BaseViewModelFragment<?> dialog) {
      if (dialog instanceof com.belronex.booking.presentation.rating.PlayStoreRatingDialogFragment) {
        ((com.belronex.booking.presentation.rating.PlayStoreRatingDialogFragment) dialog).viewModelFactory =
            new ViewModelFactory<>(() -> new app.rating.FeedbackViewModel(singletonC.application(), ratings(),
                new app.booking.actions.GoToStoreAction(elnoViaCoordinator()), singletonC.trackAnalyticsEventUseCase.get()));
      }
      return Unit.INSTANCE;
    }

    // --- tips: the side menu's tips screen

    /** The tips screen: its nav host opens the default tip's presets. */
    @Override
    public void inject(com.belronex.passengerapp.presentation.tips.presentation.TipsActivity tipsActivity) {
      tipsActivity.viewModelFactory = new ViewModelFactory<>(() -> new app.payment.TabViewModel(singletonC.application()));
    }

    // --- promo codes: the side menu's coupon list

    /**
     * The promo codes: the nav host opens the passenger's coupons (v1/coupons/me) with a field to add
     * a code; back closes the screen (ManageCouponsNavigatorImpl.finish).
     */
    @Override
    public void inject(com.belronex.passengerapp.presentation.coupons.presentation.ManageCouponsFlowActivity couponsActivity) {
      DaggerAppComponent s = singletonC;
      app.coupons.ManageCouponsNavigatorImpl navigator = new app.coupons.ManageCouponsNavigatorImpl(s.activityProvider.get());
      couponsActivity.viewModelFactory = new ViewModelFactory<>(() -> new app.history.ApplicationViewModel(
          s.application(), paramsLoader(),
          // Opened from the menu with no params, the layout's graph opens on the list.
          (params, continuation) -> params == null ? Unit.INSTANCE : navigator.handleEvent(params, continuation)));
      couponsActivity.screenInjector = screen -> {
        if (screen instanceof com.belronex.passengerapp.presentation.coupons.presentation.CouponListFragment) {
          app.coupon.network.CouponNetworkRepository coupons = couponRepository();
          ((com.belronex.passengerapp.presentation.coupons.presentation.CouponListFragment) screen).viewModelFactory =
              new ViewModelFactory<>(() -> new app.coupon.list.PromoCouponListViewModel(s.application(),
                  new app.coupon.usecase.ApplyCouponUseCase(coupons), new DateFormatter("d MMM yyyy"),
                  new IntegerAmountFormatter(), new DecimalAmountFormatter(),
                  new app.navigation.callbacks.DismissCouponsAction(navigator), s.trackAnalyticsEventUseCase.get(),
                  new app.coupon.FirstPageCouponListRepository(coupons, 50)));
        }
        return Unit.INSTANCE;
      };
    }

    /** The passenger's default tip (v1/me/settings), read by the tip screens and saved by their strategies. */
    app.tips.DefaultTipRepository defaultTip() {
      DaggerAppComponent s = singletonC;
      return new app.tips.DefaultTipRepository(new app.usersettings.UserSettingsNetworkDataSource(
          s.restEngineModule.provideResource(app.usersettings.UserSettingsApi.class, s.okHttpClientBuilder.get())));
    }

    /**
     * The default tip's presets (v1/tips/options of the current tip's type); "other" opens the custom
     * tip, back closes the screen.
     */
    app.tip.settip.SetDefaultTipMenuViewModel defaultTipMenuViewModel() {
      DaggerAppComponent s = singletonC;
      app.tips.DefaultTipRepository tipStore = defaultTip();
      app.card.validation.AmountLimits limits = new app.card.validation.AmountLimits(s.context());
      return new app.tip.settip.SetDefaultTipMenuViewModel(s.application(), tipStore,
          new tip.usecase.FetchDefaultTipValuesUseCase(tipStore, new app.tips.TipOptionsNetworkDataSource(
              s.restEngineModule.provideResource(app.tips.TipOptionsApi.class, s.okHttpClientBuilder.get()))),
          new DecimalAmountFormatter(), new IntegerAmountFormatter(),
          new app.amount.CurrencyAmountStrategy(limits, tipStore), new app.amount.PercentageAmountStrategy(limits, tipStore),
          s.trackAnalyticsEventUseCase.get(),
          () -> tipsNavigate(false),
          () -> {
            activity.finish();
            return Unit.INSTANCE;
          });
    }

    /** The custom tip: an amount or a percentage within the limits, saved as the default tip; back returns to the presets. */
    app.tip.settip.SetCustomTipMenuViewModel customTipMenuViewModel() {
      DaggerAppComponent s = singletonC;
      app.tips.DefaultTipRepository tipStore = defaultTip();
      app.card.validation.AmountLimits limits = new app.card.validation.AmountLimits(s.context());
      return new app.tip.settip.SetCustomTipMenuViewModel(s.application(), tipStore,
          new app.amount.CurrencyAmountStrategy(limits, tipStore), new app.amount.PercentageAmountStrategy(limits, tipStore),
          new app.currency.input.CurrencyAmountInputFilter(s.context()), new app.currency.input.IntegerAmountInputFilter(),
          limits, s.trackAnalyticsEventUseCase.get(), () -> tipsNavigate(true));
    }

    /** The tips graph's navigation (its nav host in TipsActivity): to the custom tip, or back. */
    private Unit tipsNavigate(boolean back) {
      activity.runOnUiThread(() -> {
        androidx.navigation.NavController nav = NavHostFragment.findNavController(((FragmentActivity) activity)
            .getSupportFragmentManager().findFragmentById(R.id.activity_tips_nav_host));
        if (back) nav.popBackStack(); else nav.navigate(R.id.nav_graph_tips_action_set_tip);
      });
      return Unit.INSTANCE;
    }

    // ---- Ride tracking, cancellation reasons and call ----

    /** The reason list asked once a ride is cancelled from driver details, its custom reason and the call sheet get their view-model factories. */
    void injectRideSheets(app.di.ViewModelBottomSheet<?> sheet) {
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.driverdetails.call.ElnoViaCallBottomSheetFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.driverdetails.call.ElnoViaCallBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(this::callViewModel);
      }
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons.DriverDetailsCancellationReasonListBottomSheetFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons.DriverDetailsCancellationReasonListBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(this::driverDetailsCancellationReasonViewModel);
      }
      // Cancelled while a driver is searched for (the first commit's CancellationProviders): its reasons and custom reason.
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons.AssigningDriverCancellationReasonListBottomSheetFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons.AssigningDriverCancellationReasonListBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(() -> new app.cancellation.CancellationReasonsViewModel(singletonC.application(),
                new app.booking.actions.EndRideAction(elnoViaCoordinator()),
                new app.booking.actions.GoToAssigningDriverCustomCancellationReasonAction(elnoViaCoordinator()),
                new app.reasons.DefaultReasonProvider(), singletonC.trackAnalyticsEventUseCase.get()));
      }
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons.AssigningDriverCustomCancellationReasonBottomSheetFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons.AssigningDriverCustomCancellationReasonBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(() -> new app.cancellation.AssigningDriverCustomCancellationReasonViewModel(
                singletonC.application(), singletonC.trackAnalyticsEventUseCase.get(), new app.booking.actions.EndRideCoroutineAction(elnoViaCoordinator())));
      }
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons.DriverDetailsCustomCancellationReasonBottomSheetFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons.DriverDetailsCustomCancellationReasonBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(() -> new app.elnovia.driverdetails.cancellation.DriverDetailsCustomCancellationReasonViewModel(
                singletonC.application(), singletonC.tripRepository.get(), singletonC.trackAnalyticsEventUseCase.get(), elnoViaCoordinator()::end));
      }
    }

    /**
     * The app's reasons; a chosen one is recorded for the ride's leg, "other" opens the custom
     * reason, closing the list ends the ride.
     */
    app.elnovia.driverdetails.cancellation.DriverDetailsCancellationReasonViewModel driverDetailsCancellationReasonViewModel() {
      DaggerAppComponent s = singletonC;
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      return new app.elnovia.driverdetails.cancellation.DriverDetailsCancellationReasonViewModel(s.application(),
          new app.reasons.DefaultReasonProvider(), s.tripRepository.get(), s.trackAnalyticsEventUseCase.get(),
          () -> { coordinator.goToDriverDetailsCustomCancellationReason(); return Unit.INSTANCE; }, coordinator::end);
    }

    /**
     * The call sheet: support always, the driver when the current booking has the driver's number;
     * each dials (ACTION_DIAL) and closes the sheet.
     */
    elnovia.call.CallViewModel callViewModel() {
      DaggerAppComponent s = singletonC;
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      return new elnovia.call.CallViewModel(s.application(), new StoredBookingRemoteSource(s.tripRepository.get()),
          s.trackAnalyticsEventUseCase.get(), coordinator::createSupportCallAction, coordinator::createCallAction,
          () -> {
            activity.runOnUiThread(() -> {
              androidx.navigation.NavController nav = coordinator.getNavController();
              if (nav != null) nav.popBackStack(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_call, true);
            });
            return Unit.INSTANCE;
          });
    }

    // --- Pre-booking edit and cancel: an upcoming pre-booking's edit screen in history ---

    /** The details' edit button: the edit screen over the booking the details stored as the current one. */
    private Unit openEditPrebooking() {
      activity.runOnUiThread(() -> historyNavController().navigate(R.id.nav_graph_history_action_edit_prebooking));
      return Unit.INSTANCE;
    }

    private androidx.navigation.NavController historyNavController() {
      return NavHostFragment.findNavController(((FragmentActivity) activity)
          .getSupportFragmentManager().findFragmentById(R.id.activity_history_nav_host));
    }

    /** Back from the edit screen to the screen under it (saved: the details, which fetch the booking again). */
    private Unit historyPopTo(int destination) {
      activity.runOnUiThread(() -> historyNavController().popBackStack(destination, false));
      return Unit.INSTANCE;
    }

    /** The history's tabs anew (a tab loads its pages once): after a cancellation. */
    private Unit historyRestart() {
      activity.runOnUiThread(() -> historyNavController().navigate(R.id.nav_graph_history_list, null,
          new androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.nav_graph_history_list, true).build()));
      return Unit.INSTANCE;
    }

    /**
     * The edit screen: the draft is the current booking of the app's store; save sends it
     * (PUT v1/bookings/{id}/request, then POST v1/bookings/{id}/confirm) and returns to the
     * details; cancel asks to confirm, cancels it (POST v1/bookings/{id}/cancel) and asks its reason
     * (the coordinator's goToHistoryConfirmationCancellationReasons). Back returns to the details.
     */
    app.history.prebooking.HistoryEditPrebookingViewModel historyEditPrebookingViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      BookingRepositoryImpl bookings = historyBookings();
      FetchFareByBookingUseCaseImpl fares = new FetchFareByBookingUseCaseImpl(
          new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
          new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody);
      FeaturesConfigurationDataSource features = new FeaturesConfigurationDataSource(
          new FeaturesNetworkDataSource(s.restEngineModule.provideResource(FeaturesApi.class, client)));
      app.booking3.UpdateBookingUseCaseImpl update = new app.booking3.UpdateBookingUseCaseImpl(bookingStore, bookings,
          new app.usecase.request.GetBookingRequestUseCase() {
            @Override
            public Object buildBookingRequest(app.booking.request.DomainBooking booking,
                Continuation<? super app.booking.request.DomainBookingCreateRequest> c) {
              return BookingMapperKtKt.toCreateBookingRequest(booking, null);
            }
          },
          new app.booking.confirmation.UpdateBookingConfirmer(bookings));
      return new app.history.prebooking.HistoryEditPrebookingViewModel(s.application(),
          new DateFormatter("EEE d MMM yyyy"), bookingStore, update, new SaveSelectedOfferUseCase(bookingStore),
          bookingStore, new app.util.AddressFormatter(),
          new address2.CoveredAddressUseCase(s.getLocationChecker()), new AddressViasEnabledUseCase(features),
          bookingStore, new flightvalidation.RequiredFlightFieldsValidator(), new app.booking.cancel.BookingCanceller(bookings),
          new booking.fare.CurrentBookingFareUseCaseImpl(bookingStore, fares),
          new FareFormatter(s.context().getString(R.string.currency_iso_code)), new DateFormatter("HH:mm"),
          new DecimalAmountFormatter(),
          new app.booking.navigation2.SetDateAdapter(historyCoordinator()),
          new app.booking.navigation2.SetPickupAddressAdapter(historyCoordinator()),
          new app.booking.navigation2.SetDestinationAddressAdapter(historyCoordinator()),
          new app.booking.navigation2.SetViaAddressAdapter(historyCoordinator()),
          () -> {
            activity.runOnUiThread(() -> historyNavController().navigate(R.id.nav_graph_history_action_edit_prebooking_flight));
            return Unit.INSTANCE;
          },
          new app.booking.navigation2.SetVehicleAdapter(historyCoordinator()),
          (kotlin.jvm.functions.Function1) new app.booking.navigation2.HistoryConfirmationCancellationReasonsAdapter(historyCoordinator()),
          c -> historyPopTo(R.id.nav_graph_history_prebooking_details),
          c -> historyPopTo(R.id.nav_graph_history_prebooking_details),
          s.trackAnalyticsEventUseCase.get());
    }

    /**
     * The edit screen's date: the book-later picker over the booking being edited (the app's
     * current booking); a saved time is read back by the edit screen, which the sheet returns to.
     */
    app.prebooking.PreBookDateTimePickerViewModel historyPrebookingDateViewModel() {
      return preBookDateTimePickerViewModel(
          () -> {
            activity.runOnUiThread(() -> {
              for (Fragment screen : ((FragmentActivity) activity).getSupportFragmentManager()
                  .findFragmentById(R.id.activity_history_nav_host).getChildFragmentManager().getFragments()) {
                if (screen instanceof com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment) {
                  ((com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment) screen)
                      .getViewModel().onDateSelected();
                }
              }
            });
            return historyPopTo(R.id.nav_graph_history_edit_prebooking);
          },
          () -> historyPopTo(R.id.nav_graph_history_edit_prebooking));
    }

    // --- Payments: the edit-card flow (EditCardFlowActivity, opened by onboarding's coordinator) ---

    /** The edit-card flow's activity: its form ends the flow once the card is saved or left. */
    @Override
    public void inject(com.belronex.passengerapp.presentation.payments.presentation.EditCardFlowActivity activity) {
      activity.viewModelFactory = new ViewModelFactory<>(() -> new app.payments.injection.EditCardFlowViewModel(
          singletonC.application(), new flow.EditCardFlowController(singletonC.activityProvider.get())));
    }

    // ---- Ride tip: the tip sheet over the ride, opened from the driver details' tip row ----

    /** The ride's tip sheet gets its view model and the ride's preset tips. */
    void injectRideTip(app.di.ViewModelBottomSheet<?> sheet) {
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.driverdetails.tip.SetTipBookingFragment) {
        com.belronex.booking.presentation.elnovia.presentation.driverdetails.tip.SetTipBookingFragment tipSheet =
            (com.belronex.booking.presentation.elnovia.presentation.driverdetails.tip.SetTipBookingFragment) sheet;
        tipSheet.viewModelFactory = new ViewModelFactory<>(this::setTipBookingViewModel);
        // The presets the driver details' tip row shows, so a sent tip is marked there and here.
        for (Fragment screen : ((FragmentActivity) activity).getSupportFragmentManager()
            .findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host).getChildFragmentManager().getFragments()) {
          if (screen instanceof com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment) {
            tipSheet.rideTips = ((com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment) screen)
                .getViewModel().getElnoVia();
          }
        }
      }
    }

    /**
     * An amount or a percentage within the limits, sent as the ride's tip (PUT v1/bookings/{id}/tip);
     * the sheet then closes back to driver details, whose tip row shows it.
     */
    app.tips2.SetTipBookingViewModel setTipBookingViewModel() {
      DaggerAppComponent s = singletonC;
      StoredBookingRemoteSource booking = new StoredBookingRemoteSource(s.tripRepository.get());
      BookingRepositoryImpl bookings = historyBookings();
      app.card.validation.AmountLimits limits = new app.card.validation.AmountLimits(s.context());
      return new app.tips2.SetTipBookingViewModel(s.application(), new booking.tip.FetchBookingTipUseCase(booking),
          new app.tip.UpdateBookingCurrencyTipUseCase(limits, bookings, booking),
          new app.tip.UpdateBookingPercentageTipUseCase(limits, bookings, booking),
          new app.currency.input.CurrencyAmountInputFilter(s.context()), new app.currency.input.IntegerAmountInputFilter(),
          limits, s.trackAnalyticsEventUseCase.get(), new app.booking.actions.SetTipDismissedAction(elnoViaCoordinator()));
    }

    // --- History (edit pre-booking addresses): the edit screen's pickup and destination searches ---

    /**
     * The edit screen's pickup search (suggestions, saved places and recents as the booking screen's):
     * the picked address becomes the current booking's pickup (PlacedPickupAddressSaver), then back to
     * the edit screen, which reads its draft again as its view returns (HistoryEditPrebookingFragment).
     */
    app.address.search.SearchHistoryEditPrebookingPickupAddressViewModel historyEditPrebookingPickupViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      return new app.address.search.SearchHistoryEditPrebookingPickupAddressViewModel(s.application(),
          favouriteAddressSearch(), favouriteAddressDetails(), () -> historyPopTo(R.id.nav_graph_history_edit_prebooking),
          params -> addFavouriteFlow(params), new app.navigation.callbacks.GoToFavouriteActionsAction(historyCoordinator()),
          s.trackAnalyticsEventUseCase.get(), new saveaddress.PlacedPickupAddressSaver(bookingStore, bookingStore),
          () -> Unit.INSTANCE);
    }

    /** The edit screen's destination search, as the pickup's (PlacedDestinationAddressSaver). */
    app.address.search.SearchHistoryEditPrebookingDestinationAddressViewModel historyEditPrebookingDestinationViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      return new app.address.search.SearchHistoryEditPrebookingDestinationAddressViewModel(s.application(),
          favouriteAddressSearch(), favouriteAddressDetails(), () -> historyPopTo(R.id.nav_graph_history_edit_prebooking),
          params -> addFavouriteFlow(params), new app.navigation.callbacks.GoToFavouriteActionsAction(historyCoordinator()),
          s.trackAnalyticsEventUseCase.get(), new saveaddress.PlacedDestinationAddressSaver(bookingStore, bookingStore),
          () -> Unit.INSTANCE);
    }

    // ---- Ride tracking, no driver found ----

    /** The driver-not-found screen of ride tracking gets its view-model factory. */
    void injectDriverNotFound(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.elnovia.presentation.drivernotfound.DriverNotFoundFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.drivernotfound.DriverNotFoundFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(this::driverNotFoundViewModel);
      }
    }

    /**
     * No driver took the booking: the booking polled like the pending screen; its reschedule asks a
     * date (up to the pre-booking window's last day) and a time, stores them on the current
     * booking and hands over to the coordinator, which opens the offer sheet again.
     */
    app.elnovia.drivernotfound.DriverNotFoundViewModel driverNotFoundViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      BookingRepositoryImpl bookings = historyBookings();
      bookingsource.TrackedBookingSource tracked = new bookingsource.TrackedBookingSource(bookingStore, bookingStore, bookings);
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      app.navigation.launcher.AndroidDateTimePicker picker =
          new app.navigation.launcher.AndroidDateTimePicker(s.activityProvider.get());
      return new app.elnovia.drivernotfound.DriverNotFoundViewModel(s.application(), bookingStore,
          new maxdate.LatestPickupDateUseCase(new savedate.PreBookingWindow()),
          (date, max, c) -> picker.pickDate(date, max, (Continuation) c),
          (time, c) -> picker.pickTime(time, (Continuation) c),
          s.trackAnalyticsEventUseCase.get(), coordinator::end, coordinator::updateElnoViaStep,
          new bookingsource.StoredBookingSource(bookingStore),
          tracked,
          new app.booking.cancel.BookingCanceller(bookings, tracked), coordinator::end,
          new DecimalAmountFormatter(), coordinator::goToNotificationsPermissionPrompt,
          notificationPromptNeeded(context),
          coordinator::confirmReschedulingForDriverNotFoundBooking);
    }

    // --- History: favourites and vias of the edit pre-booking screen ---

    /**
     * The edit screen's via search, as the pickup's: the picked address replaces the draft's via
     * named by the screen's argument (PlacedViaAddressSaver), then back to the edit screen.
     */
    app.address.search.SearchHistoryEditPrebookingViaAddressViewModel historyEditPrebookingViaViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      return new app.address.search.SearchHistoryEditPrebookingViaAddressViewModel(s.application(),
          favouriteAddressSearch(), favouriteAddressDetails(), new app.navigation.callbacks.ViaAddressDismissedAction(historyCoordinator()),
          params -> addFavouriteFlow(params), new app.navigation.callbacks.GoToFavouriteActionsAction(historyCoordinator()),
          s.trackAnalyticsEventUseCase.get(), new saveaddress.PlacedViaAddressSaver(bookingStore, bookingStore),
          () -> Unit.INSTANCE);
    }

    // --- History: the history coordinator, through which the history screens navigate ---

    private app.history.navigation.HistoryCoordinatorImpl historyCoordinator;

    /**
     * The history graph's navigation (its nav host in HistoryActivity): the screens' steps, the
     * pickers, the add-favourite flow and a favourite's editor in the manage-favourites flow.
     */
    app.history.navigation.HistoryCoordinatorImpl historyCoordinator() {
      if (historyCoordinator == null) {
        DaggerAppComponent s = singletonC;
        ActivityFlowNavigator flows = new ActivityFlowNavigator(activity, () -> false);
        historyCoordinator = new app.history.navigation.HistoryCoordinatorImpl(s.activityProvider.get(),
            s.tripRepository.get(), new InMemoryFareRepository(), new NavigationLauncher(flows), s.tripRepository.get(),
            new app.navigation5.AddFavouriteFlowLauncher(flows),
            params -> flows.navigate(new app.navigation3.Flow(
                "com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity", false, false),
                params.toBundle()),
            new app.navigation3.CalendarEventLauncherImpl(s.activityProvider.get()),
            new app.navigation.launcher.AndroidDateTimePicker(s.activityProvider.get()));
      }
      return historyCoordinator;
    }

    // ---- Ride tracking, searching for a driver ----

    /** The searching screen of ride tracking gets its view-model factory. */
    void injectSearchDriver(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.elnovia.presentation.searchdriver.SearchDriverFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.searchdriver.SearchDriverFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(this::searchDriverViewModel);
      }
    }

    /**
     * A driver is searched for: the booking polled every 5 s as the other ride-tracking screens do;
     * on each change of its status the coordinator's step moves the ride on (driver details, or
     * driver not found). Wired as the first commit's PlaybackModules wires it (once cancelled, its reason is asked).
     */
    app.elnovia.presentation.SearchDriverViewModel searchDriverViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      BookingRepositoryImpl bookings = historyBookings();
      bookingsource.TrackedBookingSource tracked = new bookingsource.TrackedBookingSource(bookingStore, bookingStore, bookings);
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      return new app.elnovia.presentation.SearchDriverViewModel(s.application(),
          new bookingsource.StoredBookingSource(bookingStore),
          tracked,
          new app.booking.cancel.BookingCanceller(bookings, tracked), new DecimalAmountFormatter(),
          new app.booking.actions.AssigningDriverCancellationReasonsRef(coordinator), coordinator::end, coordinator::updateElnoViaStep,
          coordinator::goToNotificationsPermissionPrompt,
          notificationPromptNeeded(context),
          s.trackAnalyticsEventUseCase.get());
    }

    // ---- Flight details: the history edit screen's flight form ----

    /**
     * The flight form over the booking being edited (the app's current booking, the edit screen's
     * draft): the flight number and the details checked by the app's rules, the time from a time
     * dialog; save sets the details on the draft and returns to the edit screen, which reads them back.
     */
    app.history.prebooking.PrebookingEditViewModel historyFlightInfoViewModel() {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      return new app.history.prebooking.PrebookingEditViewModel(s.application(), new DateFormatter("HH:mm"),
          new validation.FlightNumberValidator(), new flightinfo.CurrentBookingDateUseCase(bookingStore),
          new flightinfo.CurrentBookingFlightInfoUseCase(bookingStore), new flightvalidation.RequiredFlightFieldsValidator(),
          new caltarix.ArrivalTimePicker(activity).getPick(),
          () -> historyPopTo(R.id.nav_graph_history_edit_prebooking),
          () -> {
            activity.runOnUiThread(() -> {
              for (Fragment screen : ((FragmentActivity) activity).getSupportFragmentManager()
                  .findFragmentById(R.id.activity_history_nav_host).getChildFragmentManager().getFragments()) {
                if (screen instanceof com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment) {
                  new app.navigation.callbacks.FlightInfoUpdatedAction(((com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment) screen)
                      .getViewModel()).invoke();
                }
              }
            });
            return historyPopTo(R.id.nav_graph_history_edit_prebooking);
          },
          s.trackAnalyticsEventUseCase.get(), new flightinfo.SaveCurrentBookingFlightInfoUseCase(bookingStore));
    }

    // ---- Ride tracking, payment authorization ----

    /** The booking needs its payment authorized: the authorization screen, with the method and the intent's secret. */
    Unit openPaymentAuthorization(paymentflow.PaymentFlow.CardVerification verification) {
      activity.runOnUiThread(() -> NavHostFragment.findNavController(((FragmentActivity) activity).getSupportFragmentManager()
          .findFragmentById(R.id.activity_booking_nav_host)).navigate(new app.booking.nav.BookingPaymentAuthorizationArgs(
              verification.getPaymentMethodId(), verification.getClientSecret())));
      return Unit.INSTANCE;
    }

    /** The payment authorization screen gets its view-model factory, over the screen's arguments. */
    void injectPaymentAuthorization(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.elnovia.presentation.paymentauthconfirmation.PaymentAuthorizationConfirmationFragment) {
        com.belronex.booking.presentation.elnovia.presentation.paymentauthconfirmation.PaymentAuthorizationConfirmationFragment fragment =
            (com.belronex.booking.presentation.elnovia.presentation.paymentauthconfirmation.PaymentAuthorizationConfirmationFragment) screen;
        androidx.navigation.NavDestination destination = NavHostFragment.findNavController(fragment).getCurrentDestination();
        int id = destination == null ? 0 : destination.getId();
        fragment.viewModelFactory = new ViewModelFactory<>(() -> id == R.id.nav_graph_booking_delivery_payment_authorization
            ? deliveryPaymentAuthorizationViewModel(fragment.getArguments())
            : id == R.id.nav_graph_pairing_payment_authorization
            ? pairingPaymentAuthorizationViewModel(fragment.getArguments())
            : paymentAuthorizationViewModel(fragment.getArguments()));
      }
    }

    /**
     * The payment authorization: Stripe confirms the backend's payment intent, then the booking is
     * confirmed (v1/bookings/{id}/confirm) and ride tracking opens; leaving it or its error gives the
     * placed booking up so the offer sheet can book again.
     */
    authorization.PaymentAuthorizationViewModel paymentAuthorizationViewModel(android.os.Bundle arguments) {
      return paymentAuthorizationViewModel(arguments, historyBookings(), c -> goToRideTracking(),
          new app.booking.actions.BackFromPaymentAuthorizationAction(bookingCoordinator()),
          new app.booking.actions.BackFromPaymentAuthorizationRetryAction(bookingCoordinator()),
          new app.booking.actions.PreAuthErrorBackAction(bookingCoordinator()));
    }

    /**
     * A delivery order's payment authorization, as the booking's: once authorized the order goes on as a
     * confirmed one (ride tracking); leaving it or its error returns to the pickup panel
     * (PlaceDeliveryCoordinatorImpl.onPaymentAuthorizationDismissed). A pre-authorization error's
     * dismissal has no delivery member to go to (the first commit's PaymentAuthorizationErrorFunction
     * names one defined nowhere): the screen stays, and back leaves it.
     */
    authorization.PaymentAuthorizationViewModel deliveryPaymentAuthorizationViewModel(android.os.Bundle arguments) {
      app.booking4.PlaceDeliveryCoordinatorImpl delivery = deliveryCoordinator();
      return paymentAuthorizationViewModel(arguments, historyBookings(),
          new app.booking.actions.DeliveryConfirmedAction(delivery),
          new app.booking.actions.PaymentAuthorizationDismissedAction(delivery),
          new app.booking.actions.PaymentAuthorizationDismissedSuspend(delivery), null);
    }

    /**
     * The authorization screen's view model over the flow's bookings (the booking is confirmed through
     * them once Stripe has confirmed the payment intent) and its four ends: authorized, left, error
     * dismissed, pre-authorization error dismissed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private authorization.PaymentAuthorizationViewModel paymentAuthorizationViewModel(android.os.Bundle arguments,
        BookingRepositoryImpl bookings, kotlin.jvm.functions.Function1 onAuthorized,
        kotlin.jvm.functions.Function1 onRequestDismissed, kotlin.jvm.functions.Function1 onErrorDismissed,
        kotlin.jvm.functions.Function1 onPreAuthErrorDismissed) {
      DaggerAppComponent s = singletonC;
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      return new authorization.PaymentAuthorizationViewModel(s.application(),
          new ImmediateBookingUseCase(bookingStore, bookings, bookingStore), s.confirmPaymentUseCase(),
          new paymentauth.PaymentAuthorizationRepository(bookingStore), bookingStore,
          onAuthorized, onRequestDismissed, onErrorDismissed, onPreAuthErrorDismissed,
          s.trackAnalyticsEventUseCase.get(), arguments);
    }

    /** The paired ride's bookings: requested and confirmed through the pairing's endpoints. */
    private BookingRepositoryImpl pairedBookings() {
      DaggerAppComponent s = singletonC;
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      Resource<app.booking.network.BookingApi> bookingApi =
          s.restEngineModule.provideResource(app.booking.network.BookingApi.class, client);
      return new BookingRepositoryImpl(new app.booking.network.PairedCreateBookingNetworkDataSource(bookingApi),
          new UpdateBookingNetworkDataSource(bookingApi), new BookingManagementNetworkDataSource(bookingApi),
          new ElnoViaNetworkDataSource(s.restEngineModule.provideResource(app.booking.local.BookingApi.class, client)),
          s.tripRepository.get(), new app.history4.HistoryNetworkDataSource(s.restEngineModule.provideResource(app.history4.HistoryApi.class, client)));
    }

    /**
     * A paired ride's payment authorization, with the pairing navigator's four ends as the first
     * commit's AuthModule hands them: once authorized, the paired ride is confirmed
     * (v1/bookings/pair/{id}/confirm) and ride tracking opens; leaving it or either error goes
     * back (PairingCoordinatorImpl.onPaymentAuthorizationDismissed).
     */
    authorization.PaymentAuthorizationViewModel pairingPaymentAuthorizationViewModel(android.os.Bundle arguments) {
      app.pairing.PairingCoordinatorImpl pairing = pairingCoordinator();
      return paymentAuthorizationViewModel(arguments, pairedBookings(),
          new app.booking.actions.OnBookingConfirmedRef(pairing),
          new app.booking.actions.OnPaymentAuthorizationDismissedRef(pairing),
          new app.booking.actions.PaymentAuthDismissedRef(pairing),
          new app.booking.actions.PaymentAuthDismissedAltRef(pairing));
    }

    // ---- Courier delivery: PlaceDeliveryCoordinatorImpl, built once per activity ----
    private app.booking4.PlaceDeliveryCoordinatorImpl deliveryCoordinator;

    /** The delivery screens' navigation (the booking screen's nav host, the date pickers, the add-favourite flow). */
    app.booking4.PlaceDeliveryCoordinatorImpl deliveryCoordinator() {
      if (deliveryCoordinator == null) {
        DaggerAppComponent s = singletonC;
        ActivityFlowNavigator flows = new ActivityFlowNavigator(activity, () -> false);
        deliveryCoordinator = new app.booking4.PlaceDeliveryCoordinatorImpl(s.activityProvider.get(), s.tripRepository.get(),
            flows, new app.navigation5.AddFavouriteFlowLauncher(flows),
            new app.navigation.launcher.AndroidDateTimePicker(s.activityProvider.get()));
      }
      return deliveryCoordinator;
    }

    // ---- Ride tracking, the long wait ----

    /** The long-wait screen of ride tracking gets its view-model factory. */
    void injectWaitingConfirmation(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(this::waitingConfirmationViewModel);
      }
    }

    /**
     * The booking waits long for a driver: polled every 5 s as the other ride-tracking screens do,
     * its step moves the ride on; its details show with the fare (v1/fares); once cancelled, its
     * reason is asked. Wired as the first commit's PlaybackModules wires it.
     */
    app.elnovia.presentation.WaitingConfirmationViewModel waitingConfirmationViewModel() {
      DaggerAppComponent s = singletonC;
      Context context = s.context();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      BookingRepositoryImpl bookings = historyBookings();
      bookingsource.TrackedBookingSource tracked = new bookingsource.TrackedBookingSource(bookingStore, bookingStore, bookings);
      elnovia.navigation.ElnoViaCoordinatorImpl coordinator = elnoViaCoordinator();
      return new app.elnovia.presentation.WaitingConfirmationViewModel(s.application(),
          new bookingsource.StoredBookingSource(bookingStore),
          tracked,
          new app.booking.cancel.BookingCanceller(bookings, tracked),
          coordinator::goToWaitingConfirmationCancellationReasons, coordinator::end, coordinator::updateElnoViaStep,
          new DecimalAmountFormatter(),
          coordinator::goToNotificationsPermissionPrompt,
          notificationPromptNeeded(context),
          new booking.fare.CurrentBookingFareUseCaseImpl(bookingStore, new FetchFareByBookingUseCaseImpl(
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, s.okHttpClientBuilder.get())),
              new DefaultFareValidator(), FareRequestMapperKt::toFetchFareRequestBody)),
          new DateFormatter("EEE d MMM yyyy"), new DateFormatter("HH:mm"),
          new FareFormatter(context.getString(R.string.currency_iso_code)),
          s.trackAnalyticsEventUseCase.get());
    }

    /** The long wait's reason list and its custom reason get their view-model factories. */
    void injectWaitingConfirmationSheets(app.di.ViewModelBottomSheet<?> sheet) {
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCancellationReasonListBottomSheetFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCancellationReasonListBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(() -> new app.elnovia.waitingconfirmation.WaitingConfirmationCancellationReasonViewModel(
                singletonC.application(), new app.reasons.DefaultReasonProvider(), singletonC.trackAnalyticsEventUseCase.get(),
                () -> { elnoViaCoordinator().goToWaitingConfirmationCustomCancellationReason(); return Unit.INSTANCE; },
                elnoViaCoordinator()::end));
      }
      if (sheet instanceof com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCustomCancellationReasonBottomSheetFragment) {
        ((com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCustomCancellationReasonBottomSheetFragment) sheet)
            .viewModelFactory = new ViewModelFactory<>(() -> new app.elnovia.waitingconfirmation.WaitingConfirmationCustomCancellationReasonViewModel(
                singletonC.application(), singletonC.trackAnalyticsEventUseCase.get(), elnoViaCoordinator()::end));
      }
    }

    // ---- History, a cancelled pre-booking's reasons ----

    /** The reason list over the edit screen and its custom reason get their view-model factories. */
    void injectHistoryCancellationReasons(Object screen) {
      if (screen instanceof com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment) {
        ((com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(() -> new id.CancellationReasonListViewModel(singletonC.application(),
                new app.reasons.DefaultReasonProvider(), singletonC.trackAnalyticsEventUseCase.get(),
                () -> { historyCoordinator().closeScreen(); return Unit.INSTANCE; }, c -> historyRestart()));
      }
      if (screen instanceof com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCustomCancellationReasonBottomSheetFragment) {
        ((com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCustomCancellationReasonBottomSheetFragment) screen)
            .viewModelFactory = new ViewModelFactory<>(() -> new id.CustomCancellationReasonViewModel(singletonC.application(),
                singletonC.trackAnalyticsEventUseCase.get(), c -> historyRestart()));
      }
    }

    // ---- Booking flow's coordinator: PlaceBookingCoordinatorImpl, built once per activity ----
    private app.booking.navigation.PlaceBookingCoordinatorImpl bookingCoordinator;
    private InMemoryFareRepository offerFares;
    private FeaturesConfigurationDataSource pickupFeatures;

    /** The offer sheet's fare cache, emptied by the coordinator when a booking ends or the sheet is dismissed. */
    InMemoryFareRepository offerFares() {
      if (offerFares == null) offerFares = new InMemoryFareRepository();
      return offerFares;
    }

    /** The pickup panel's backend features (delivery, pair and pay), read again once a booking ends. */
    FeaturesConfigurationDataSource pickupFeatures() {
      if (pickupFeatures == null) {
        pickupFeatures = new FeaturesConfigurationDataSource(new FeaturesNetworkDataSource(
            singletonC.restEngineModule.provideResource(FeaturesApi.class, singletonC.okHttpClientBuilder.get())));
      }
      return pickupFeatures;
    }

    /**
     * The booking flow's navigation (the booking screen's nav host): favourites from the pickup panel
     * and the address fields, the delivery button (pickup and destination swapped, then the delivery
     * coordinator's order form), toasts, date pickers, app settings. A booking that ends or an offer
     * sheet dismissed resets the flow's caches: the fares, the custom fields, the map's driver markers,
     * the launch params, the features.
     */
    app.booking.navigation.PlaceBookingCoordinatorImpl bookingCoordinator() {
      if (bookingCoordinator == null) {
        DaggerAppComponent s = singletonC;
        Context context = s.context();
        ActivityFlowNavigator flows = new ActivityFlowNavigator(activity, () -> false);
        InMemoryBookingRepository bookingStore = s.tripRepository.get();
        NavigationParamsSourceImpl launchParams = new NavigationParamsSourceImpl(
            new IntentDataSourceImpl(s.activityProvider.get()), new ExtrasSourceImpl(s.activityProvider.get()));
        bookingCoordinator = new app.booking.navigation.PlaceBookingCoordinatorImpl(s.activityProvider.get(), flows, flows,
            new ToastPresenterImpl(s.activityProvider.get()), new app.holder.ApiHolder(flows),
            new app.navigation5.AddFavouriteFlowLauncher(flows),
            params -> flows.navigate(new app.navigation3.Flow(
                "com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity", false, false),
                params.toBundle()),
            bookingStore, offerFares(), new app.customfields.InMemoryCustomFieldsStore(),
            () -> {
              if (activity instanceof BookingActivity) {
                BookingActivity.viewModelOf((BookingActivity) activity).getDriverMapViewModel().reset();
              }
            },
            launchParams::clearNavigationParams,
            pickupFeatures(),
            new app.navigation.launcher.AndroidDateTimePicker(s.activityProvider.get()),
            deliveryCoordinator(), pairingCoordinator(), s.invertBookingAddresses(),
            new coupon.SetCurrentSelectedCouponUseCaseImpl(bookingStore, bookingStore),
            new app.analytics.DeepLinkOpenedAnalytics(s.trackAnalyticsEventUseCase.get()),
            new PhoneDialer(s.activityProvider.get()),
            new app.booking.navigation.AppSettingsHolder(
                c -> new LocationPermission(new ActivityPermissionRequester(activity)).requestPermissions(c),
                context::getPackageName),
            new app.navigation3.CalendarEventLauncherImpl(s.activityProvider.get()),
            new app.session.AccountSessionFlow(new app.session.AccountSessionProvider(s.accountRepository.get())));
      }
      return bookingCoordinator;
    }

    /** A row of the pickup panel's list: a favourite becomes the destination (ItemSelectedRef). */
    Unit favouriteSelected(PickupViewModel2 panel, String id) {
      new pickup.ItemSelectedRef(panel).invoke(id);
      return Unit.INSTANCE;
    }

    /** With a favourite as the destination: the offer sheet once the pickup is set too, else the coupon is dropped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    kotlin.jvm.functions.Function1<? super Continuation<? super Unit>, ? extends Object> onFavSelectedFromPickup() {
      return (kotlin.jvm.functions.Function1) new app.module.OnFavSelectedFromPickupRef(bookingCoordinator());
    }

    // ---- Vehicle list: a fleet's offers, from the offer sheet and from the history edit screen ----

    /** The offer sheet's info button: the selected fleet's offers over the sheet. */
    Unit openFleetOffers(String fleetId) {
      activity.runOnUiThread(() -> NavHostFragment.findNavController(((FragmentActivity) activity)
          .getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host))
          .navigate(new app.booking.nav.BookingOffersArgs(fleetId)));
      return Unit.INSTANCE;
    }

    void injectOfferList(app.di.BaseViewModelFragment<?> dialog) {
      if (dialog instanceof com.belronex.booking.presentation.offer.OffersFragment) {
        ((com.belronex.booking.presentation.offer.OffersFragment) dialog).viewModelFactory =
            new ViewModelFactory<>(this::offerListViewModel);
      }
      if (dialog instanceof com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationVehicleListFragment) {
        ((com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationVehicleListFragment) dialog).viewModelFactory =
            new ViewModelFactory<>(this::editPrebookingVehicleListViewModel);
      }
    }

    /** The pre-booking edit screen's vehicle row: the confirmed offer is the draft's, which the edit screen reads back; back to it. */
    app.prebooking.PrebookingVehicleListViewModel editPrebookingVehicleListViewModel() {
      app.prebooking.PrebookingRideDetailsViewModel editScreen = editPrebookingScreen();
      return vehicleListViewModel(key -> {
        editScreen.onOfferSelected(key);
        return Unit.INSTANCE;
      }, () -> {
        navigate(R.id.nav_graph_booking_edit_pre_booking_confirmation, true);
        return Unit.INSTANCE;
      });
    }

    /** The pre-booking edit screen's view model when that screen is in the booking flow, else null. */
    app.prebooking.PrebookingRideDetailsViewModel editPrebookingScreen() {
      app.prebooking.PrebookingRideDetailsViewModel edit = null;
      for (Fragment screen : ((FragmentActivity) activity).getSupportFragmentManager()
          .findFragmentById(R.id.activity_booking_nav_host).getChildFragmentManager().getFragments()) {
        if (screen instanceof com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationFragment) {
          edit = ((com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationFragment) screen).viewModel();
        }
      }
      return edit;
    }

    /**
     * A fleet's offers for the draft booking's route (v4/offersEta) with the chosen one's fare (v2/fare),
     * promo code and planned time; confirming makes it the draft's offer.
     */
    private app.prebooking.PrebookingVehicleListViewModel vehicleListViewModel(
        kotlin.jvm.functions.Function1<? super app.booking.request.SelectionKey, Unit> onOfferSelected,
        kotlin.jvm.functions.Function0<Unit> onDismiss) {
      DaggerAppComponent s = singletonC;
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      return new app.prebooking.PrebookingVehicleListViewModel(s.application(), s.trackAnalyticsEventUseCase.get(),
          new app.vehicles.FleetVehicleRepository(new FetchFleetsUseCase(
              new OfferNetworkDataSource(s.restEngineModule.provideResource(OfferService.class, client)), bookingStore)),
          new app.offers.DraftOfferRepository(bookingStore),
          new FareForOfferUseCaseImpl(bookingStore, new InMemoryFareRepository(),
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)), new DefaultFareValidator()),
          new app.status.PlannedBookingStatusRepository(bookingStore), new SaveSelectedOfferUseCase(bookingStore),
          new app.payments.data.DraftCouponRepository(bookingStore),
          new FareFormatter(s.context().getString(R.string.currency_iso_code)), new IntegerAmountFormatter(),
          new DecimalAmountFormatter(), onOfferSelected, onDismiss);
    }

    /** Over the offer sheet: the confirmed offer becomes the sheet's selected one (OnTripOfferSelectedAction); back to the sheet. */
    app.prebooking.PrebookingVehicleListViewModel offerListViewModel() {
      OfferViewModelImpl offerSheet = new androidx.lifecycle.ViewModelProvider(((FragmentActivity) activity).getViewModelStore(),
          new ViewModelFactory<>(this::offerViewModel)).get(OfferViewModelImpl.class);
      return vehicleListViewModel(new app.booking.actions.OnTripOfferSelectedAction(offerSheet), () -> {
        navigate(R.id.nav_graph_booking_offer, true);
        return Unit.INSTANCE;
      });
    }

    /** The history edit screen's vehicle row: the confirmed offer is the draft's, which the edit screen reads back; back to it. */
    app.history.prebooking.HistoryPrebookingVehicleViewModel historyPrebookingVehicleViewModel() {
      com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment editScreen = null;
      for (Fragment screen : ((FragmentActivity) activity).getSupportFragmentManager()
          .findFragmentById(R.id.activity_history_nav_host).getChildFragmentManager().getFragments()) {
        if (screen instanceof com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment) {
          editScreen = (com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment) screen;
        }
      }
      DaggerAppComponent s = singletonC;
      OkHttpClient.Builder client = s.okHttpClientBuilder.get();
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      return new app.history.prebooking.HistoryPrebookingVehicleViewModel(s.application(), s.trackAnalyticsEventUseCase.get(),
          new app.vehicles.FleetVehicleRepository(new FetchFleetsUseCase(
              new OfferNetworkDataSource(s.restEngineModule.provideResource(OfferService.class, client)), bookingStore)),
          new app.offers.DraftOfferRepository(bookingStore),
          new FareForOfferUseCaseImpl(bookingStore, new InMemoryFareRepository(),
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)), new DefaultFareValidator()),
          new app.status.PlannedBookingStatusRepository(bookingStore), new SaveSelectedOfferUseCase(bookingStore),
          new app.payments.data.DraftCouponRepository(bookingStore),
          new FareFormatter(s.context().getString(R.string.currency_iso_code)), new IntegerAmountFormatter(),
          new DecimalAmountFormatter(), new app.navigation.callbacks.OfferSelectedAction(editScreen.getViewModel()),
          () -> historyPopTo(R.id.nav_graph_history_edit_prebooking));
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final DaggerAppComponent singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private final ActivityCImpl activityC;
    private Fragment fragment;

    FragmentCBuilder(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      if (fragment == null) throw new NullPointerException("fragment");
      this.fragment = fragment;
      return this;
    }

    @Override
    public FragmentComponent build() {
      if (fragment == null) throw new IllegalStateException(Fragment.class.getCanonicalName() + " must be set");
      return new FragmentCImpl(singletonC, activityRetainedC, activityC, fragment);
    }

  }

  /** The fragment component of a Hilt-style fragment. */
  static final class FragmentCImpl implements FragmentComponent,
      OnboardingTermsInjector, OnboardingNameInjector, OnboardingEmailFragmentInjector,
      OnboardingPaymentMethodFragmentInjector, app.email2.EmailFragmentInjector,
      app.profile.language.LanguageFragmentInjector,
      DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
      app.payments.injection.ManageMethodsAddCardInjector,
      UserSettingsInjector, AlreVelFragmentInjector, AlreVelAddressInjector,
      app.ui.favourites.FavouriteActionsSheetInjector, app.payments.injection.AddCardFlowInjector,
      app.tips.DefaultTipMenuInjector, app.tips.CustomTipMenuInjector,
      app.history.prebooking.PrebookingDetailsInjector, app.history.prebooking.PrebookingInjector,
      app.history.prebooking.PrebookingDateInjector, app.payments.injection.ManageMethodsEditCardInjector,
      app.payments.injection.EditCardFlowInjector,
      app.address.search.PickupFragmentInjector, app.address.search.DestinationFragmentInjector,
      app.address.search.ViaFragmentInjector, app.history.prebooking.PrebookingCaltaRixInjector,
      app.history.prebooking.PrebookingVehicleListInjector {
    final DaggerAppComponent singletonC;
    final ActivityRetainedCImpl activityRetainedC;
    final ActivityCImpl activityC;
    final Fragment fragment;

    FragmentCImpl(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedC,
        ActivityCImpl activityC, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
      this.fragment = fragment;
    }

    /** The terms step: Continue saves the acceptance; the terms page itself is not available. */
    @Override
    public void inject(OnboardingTermsAndConditionsFragment fragment) {
      fragment.viewModelFactory = singletonC.onboardingSteps().terms(activityC::nextOnboardingStep,
          session -> ActivityCImpl.unavailable("terms and conditions"), activityC::leaveOnboarding);
    }

    @Override
    public void inject(OnboardingNameFragment fragment) {
      fragment.viewModelFactory = singletonC.onboardingSteps().names(activityC::nextOnboardingStep,
          activityC::leaveOnboarding);
    }

    @Override
    public void inject(OnboardingEmailFragment fragment) {
      fragment.viewModelFactory = singletonC.onboardingSteps().email(activityC::nextOnboardingStep,
          activityC::leaveOnboarding);
    }

    /** The payment-method step: leaving it ends onboarding; adding a card opens the add-card flow. */
    @Override
    public void inject(OnboardingPaymentMethodFragment fragment) {
      ToastPresenterImpl toasts = new ToastPresenterImpl(singletonC.activityProvider.get());
      fragment.viewModelFactory = singletonC.onboardingSteps().paymentMethod(activityC::nextOnboardingStep,
          activityC::openAddCardFlow,
          message -> {
            toasts.showMessage(message);
            return Unit.INSTANCE;
          },
          activityC::finishOnboarding);
    }

    // --- profile and settings

    /**
     * The profile's e-mail screen: a valid new address is saved (PUT v2/me) and then has to be verified;
     * until then the screen shows the not-verified banner and can send the verification e-mail again.
     */
    @Override
    public void inject(com.belronex.passengerapp.presentation.profile.presentation.useremail.EmailFragment fragment) {
      DaggerAppComponent s = singletonC;
      profile.ProfileNavigatorImpl navigator = new profile.ProfileNavigatorImpl(activityC.activity);
      UserNetworkDataSource users = new UserNetworkDataSource(s.userApi.get());
      app.user.UserRepositoryImpl repository = new app.user.UserRepositoryImpl(users);
      app.validation.EmailValidator validator = new app.validation.EmailValidator();
      app.verification.EmailVerificationUseCaseImpl verification =
          new app.verification.EmailVerificationUseCaseImpl(new app.profile.ProfileRepositoryImpl(users));
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new app.email2.EmailViewModel(s.application(), validator,
          new app.repository.UserRepositoryImpl(users),
          new app.profile2.UpdateEmailUseCaseImpl(validator, repository, repository), verification,
          s.trackAnalyticsEventUseCase.get(), verification,
          new app.navigation.callbacks.GoBackToUserProfileAction(navigator),
          new app.navigation.callbacks.GoBackToUserProfileAction(navigator)));
    }

    /**
     * The communication-language screen: the languages the app is packaged for, the user's selected; a
     * new one is saved as the profile's language (PUT v2/me?lang=).
     */
    @Override
    public void inject(
        com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment fragment) {
      DaggerAppComponent s = singletonC;
      profile.ProfileNavigatorImpl navigator = new profile.ProfileNavigatorImpl(activityC.activity);
      UserNetworkDataSource users = new UserNetworkDataSource(s.userApi.get());
      app.user.UserRepositoryImpl repository = new app.user.UserRepositoryImpl(users);
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new app.profile.language.UserCommunicationLanguageViewModel(
          s.application(), s.trackAnalyticsEventUseCase.get(), new languages.UserLanguagesRepositoryImpl(s.context()),
          new locale.FetchUserCommunicationLanguageUseCaseImpl(new user.ProfileUserRepository(
              new app.profile.ProfileRepositoryImpl(users)), new app.card.validation.LocaleSupportChecker()),
          new user.locale.UpdateUserProfileLocaleUseCaseImpl(new data.user.UserRepositoryImpl(repository),
              new app.validation2.UserNameValidatorImpl(new app.validation4.PersonNameValidator(
                  new app.validation3.MinLengthValidator()), repository)),
          new app.navigation.callbacks.GoBackToUserProfileAction(navigator)));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    // Payments: the add-card form of the manage-payment-methods flow.

    /**
     * The add-card form: the card is checked by the app's rules, turned into a Stripe payment method
     * and set up with the backend; once Stripe's confirmation comes back the form closes and the list
     * shows the card. Leaving the form closes it.
     */
    @Override
    public void injectAddCardFragment(com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowAddCardFragment form) {
      kotlin.jvm.functions.Function0<Unit> close = () -> {
        activityC.activity.runOnUiThread(() -> androidx.navigation.fragment.NavHostFragment.findNavController(form).popBackStack());
        return Unit.INSTANCE;
      };
      form.viewModelFactory = addCardForm(close);
    }

    /** The add-card flow's form (onboarding's payment step): saved or left, the flow ends. */
    @Override
    public void injectAddCardFragment(com.belronex.passengerapp.presentation.payments.AddCardFlowAddCardFragment form) {
      flow.AddCardFlowController controller = new flow.AddCardFlowController(singletonC.activityProvider.get());
      form.viewModelFactory = addCardForm(() -> {
        activityC.activity.runOnUiThread(controller::finishFlow);
        return Unit.INSTANCE;
      });
    }

    /** The add-card form's model; [close] leaves the form, once saved or on leaving it. */
    app.di.ViewModelFactory<app.addcard.ManageMethodsAddCardViewModel> addCardForm(kotlin.jvm.functions.Function0<Unit> close) {
      DaggerAppComponent s = singletonC;
      return new app.di.ViewModelFactory<>(() -> {
        payment.PaymentRepositoryImpl payments = s.paymentRepository();
        app.locale.GetLocaleListUseCase countries = new app.locale.GetLocaleListUseCase();
        return new app.addcard.ManageMethodsAddCardViewModel(s.application(),
            new app.payments.savecard.CreditCardSaver(payments), new app.validator.DomainCardValidatorImpl(countries),
            countries, new app.postalcode.GetLocalePostalCodeDescriptorUseCase(), close, payments,
            new app.card.CardBrandLookup(), new app.redirect.CardRedirectHandler(payments),
            s.trackAnalyticsEventUseCase.get(), close);
      });
    }

    // Payments: the edit-card form of the manage-payment-methods flow.

    /**
     * The edit-card form (the card-actions sheet's edit): the saved card read from the backend, its
     * expiry and CVC checked by the app's rules and saved through SaveExistingCreditCardUseCase.
     * Saved or left, the form closes and the list shows again.
     */
    @Override
    public void injectEditCardFragment(com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowEditCardFragment form) {
      DaggerAppComponent s = singletonC;
      kotlin.jvm.functions.Function0<Unit> close = () -> {
        activityC.activity.runOnUiThread(() -> androidx.navigation.fragment.NavHostFragment.findNavController(form).popBackStack());
        return Unit.INSTANCE;
      };
      form.viewModelFactory = new app.di.ViewModelFactory<>(() -> {
        payment.PaymentRepositoryImpl payments = s.paymentRepository();
        app.payments.DeleteCreditCardUseCase cards = new app.payments.DeleteCreditCardUseCase(payments);
        app.locale.GetLocaleListUseCase countries = new app.locale.GetLocaleListUseCase();
        return new viewmodel2.ManageMethodsEditCardViewModel(s.application(),
            new app.payment5.SaveExistingCreditCardUseCase(payments, cards), new app.validator.DomainCardValidatorImpl(countries),
            new app.card.CardBrandLookup(), countries, new app.postalcode.GetLocalePostalCodeDescriptorUseCase(), close, cards,
            s.trackAnalyticsEventUseCase.get(), close);
      });
    }

    // --- Favourites ---

    /**
     * The favourites list (v1/favorites/me): a home, work or add row opens the add step with its
     * type, a saved favourite its edit screen.
     */
    @Override
    public void inject(UserSettingsFragment fragment) {
      DaggerAppComponent s = singletonC;
      ManageFavouritesNavigatorImpl navigator = activityC.manageFavouritesNavigator();
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new UserSettingsViewModel(s.application(),
          new RecentBookingsUseCaseImpl(activityC.favourites()),
          params -> {
            navigator.removeFavourite(params.favouriteType);
            return Unit.INSTANCE;
          },
          params -> {
            activityC.activity.runOnUiThread(new b_2(params.favourite, navigator, 1));
            return Unit.INSTANCE;
          },
          new app.navigation.callbacks.DismissFavouriteAction(navigator),
          s.trackAnalyticsEventUseCase.get()));
    }

    /**
     * The favourite editor: the name (checked), the address (changed on its own screen), save
     * (PUT v1/favorites/{id}) and delete (DELETE, after a confirmation); saved or deleted, the list
     * opens again, read anew.
     */
    @Override
    public void inject(AlreVelFragment fragment) {
      DaggerAppComponent s = singletonC;
      ManageFavouritesNavigatorImpl navigator = activityC.manageFavouritesNavigator();
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new AlreVelViewModel(s.application(),
          activityC::favouritesBack,
          () -> reopenFavourites(navigator),
          () -> reopenFavourites(navigator),
          type -> {
            Bundle args = new Bundle();
            args.putSerializable("favouriteType", type);
            activityC.activity.runOnUiThread(() -> navigator.findNavController()
                .navigate(R.id.nav_graph_manage_favourites_action_edit_favourite_address, args));
            return Unit.INSTANCE;
          },
          new AlreVelUseCaseImpl(activityC.favourites(), new FavouriteNameValidator()),
          new DeleteFavouriteUseCaseImpl(activityC.favourites()),
          new FavouriteNameValidator(), s.trackAnalyticsEventUseCase.get()));
    }

    private Unit reopenFavourites(ManageFavouritesNavigatorImpl navigator) {
      activityC.activity.runOnUiThread(new d_2(navigator, 2));
      return Unit.INSTANCE;
    }

    /** A favourite's new address: searched, then handed to the editor, which it returns to. */
    @Override
    public void inject(AlreVelAddressFragment fragment) {
      DaggerAppComponent s = singletonC;
      fragment.viewModelFactory = new ViewModelFactory<>(() -> new AlreVelAddressViewModel(s.application(),
          activityC.paramsLoader(), activityC.favouriteAddressSearch(), activityC.favouriteAddressDetails(),
          activityC::favouritesBack, s.trackAnalyticsEventUseCase.get(), activityC::favouritesBack));
    }

    // --- Favourites: the favourite-actions sheet ---

    @Override
    public void inject(com.belronex.passengerapp.presentation.favourites.presentation.components.HistoryFavouriteActionsBottomSheetFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::favouriteActionsViewModel);
    }

    // --- tips

    @Override
    public void inject(com.belronex.passengerapp.presentation.tips.presentation.SetDefaultTipMenuFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::defaultTipMenuViewModel);
    }

    @Override
    public void inject(com.belronex.passengerapp.presentation.tips.presentation.SetCustomTipMenuFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::customTipMenuViewModel);
    }

    // --- History: an upcoming pre-booking's details ---

    @Override
    public void injectPrebookingDetails(com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyPrebookingDetailsViewModel);
    }

    // --- Pre-booking edit and cancel ---

    @Override
    public void injectPrebooking(com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyEditPrebookingViewModel);
    }

    @Override
    public void injectPrebookingDate(com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingDateFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyPrebookingDateViewModel);
    }

    // --- Payments: the edit-card flow (EditCardFlowActivity, opened by onboarding's coordinator) ---

    /**
     * The edit-card flow's form: the saved card read from the backend, its expiry and CVC checked by the
     * app's rules and saved through SaveExistingCreditCardUseCase. Saved or left, the flow ends.
     */
    @Override
    public void injectEditCardFragment(com.belronex.passengerapp.presentation.payments.EditCardFlowEditCardFragment form) {
      DaggerAppComponent s = singletonC;
      flow.EditCardFlowController controller = new flow.EditCardFlowController(s.activityProvider.get());
      kotlin.jvm.functions.Function0<Unit> close = () -> {
        activityC.activity.runOnUiThread(controller::finishFlow);
        return Unit.INSTANCE;
      };
      form.viewModelFactory = new app.di.ViewModelFactory<>(() -> {
        payment.PaymentRepositoryImpl payments = s.paymentRepository();
        app.payments.DeleteCreditCardUseCase cards = new app.payments.DeleteCreditCardUseCase(payments);
        app.locale.GetLocaleListUseCase countries = new app.locale.GetLocaleListUseCase();
        return new viewmodel2.ManageMethodsEditCardViewModel(s.application(),
            new app.payment5.SaveExistingCreditCardUseCase(payments, cards), new app.validator.DomainCardValidatorImpl(countries),
            new app.card.CardBrandLookup(), countries, new app.postalcode.GetLocalePostalCodeDescriptorUseCase(), close, cards,
            s.trackAnalyticsEventUseCase.get(), close);
      });
    }

    // --- History (edit pre-booking addresses) ---

    @Override
    public void inject(com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingPickupAddressFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyEditPrebookingPickupViewModel);
    }

    @Override
    public void inject(com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingDestinationAddressFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyEditPrebookingDestinationViewModel);
    }

    // --- History: vias of the edit pre-booking screen ---

    @Override
    public void inject(com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingViaAddressFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyEditPrebookingViaViewModel);
    }

    // --- Flight details: the history edit screen's flight form ---

    @Override
    public void injectCaltaRix(com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingCaltaRixFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyFlightInfoViewModel);
    }

    // --- Vehicle list: the history edit screen's vehicle row ---

    @Override
    public void injectVehicleList(com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingVehicleListFragment fragment) {
      fragment.viewModelFactory = new ViewModelFactory<>(activityC::historyPrebookingVehicleViewModel);
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerAppComponent singletonC;
    private Service service;

    ServiceCBuilder(DaggerAppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      if (service == null) throw new NullPointerException("service");
      this.service = service;
      return this;
    }

    @Override
    public ServiceComponent build() {
      if (service == null) throw new IllegalStateException(Service.class.getCanonicalName() + " must be set");
      return new ServiceCImpl(singletonC, service);
    }
  }

  /** The service component. */
  static final class ServiceCImpl extends FragmentComponentBase implements ServiceComponent {
    final DaggerAppComponent singletonC;
    final Service service;

    ServiceCImpl(DaggerAppComponent singletonC, Service service) {
      this.singletonC = singletonC;
      this.service = service;
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerAppComponent singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      if (handle == null) throw new NullPointerException("handle");
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      if (lifecycle == null) throw new NullPointerException("lifecycle");
      this.viewModelLifecycle = lifecycle;
      return this;
    }

    @Override
    public ViewModelComponent build() {
      if (savedStateHandle == null) throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
      if (viewModelLifecycle == null) throw new IllegalStateException(ViewModelLifecycle.class.getCanonicalName() + " must be set");
      return new ViewModelCImpl(singletonC, activityRetainedC, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * The view-model component. The app has no @HiltViewModel classes: its screens get their view models
   * from ViewModelFactory, so both maps are empty.
   */
  static final class ViewModelCImpl extends ViewComponentBase implements ViewModelComponent {
    final DaggerAppComponent singletonC;
    final ActivityRetainedCImpl activityRetainedC;
    final SavedStateHandle savedStateHandle;
    final ViewModelLifecycle viewModelLifecycle;

    ViewModelCImpl(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedC,
        SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.savedStateHandle = savedStateHandle;
      this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  // Payments: the card repository over the backend's payment methods, Stripe and Google Pay.

  /** The backend's payment-method endpoints (v1 and v2). */
  app.payment.googlepay.PaymentNetworkDataSource paymentMethodsDataSource() {
    OkHttpClient.Builder client = okHttpClientBuilder.get();
    return new app.payment.googlepay.PaymentNetworkDataSource(
        restEngineModule.provideResource(PaymentMethodsApi.class, client),
        restEngineModule.provideResource(PaymentMethodApiV2.class, client));
  }

  /**
   * Stripe's SDK, as configured: cards become payment methods and intents are confirmed through it;
   * its calls to Stripe's servers go to the Stripe stand-in (stubs/backend/StripeStandIn).
   */
  app.payment.googlepay.StripePaymentHelper stripePaymentHelper() {
    app.config.StripeConfig config = new app.config.StripeConfig(
        context().getString(R.string.stripe_publishable_key), activityProvider.get());
    return new app.payment.googlepay.StripePaymentHelper(config,
        backend.StripeStandIn.stripe(context(), config.getPublishableKey()),
        () -> new app.session.AccountSessionProvider(accountRepository.get()).currentSession());
  }

  /** The saved cards from the backend, cash when enabled, and Google Pay when the device is ready to pay. */
  public payment.PaymentRepositoryImpl paymentRepository() {
    app.payment.googlepay.StripePaymentHelper stripe = stripePaymentHelper();
    return new payment.PaymentRepositoryImpl(configurationRepository.get(), paymentMethodsDataSource(),
        new app.payment.googlepay.GooglePaymentRepository(configurationRepository.get(),
            new app.payment.googlepay.GooglePayDataSource(activityProvider.get(), false), stripe),
        stripe);
  }

  /** The methods with the one picked last (its id kept in the preferences); with cash enabled, cash and the cards. */
  paymentmethods.FetchPaymentMethodsUseCase fetchPaymentMethods(payment.PaymentRepository payments) {
    return new paymentmethods.FetchPaymentMethodsUseCaseImpl(payments,
        new paymentmethods.PaymentMethodMapper(new app.payment.selection.SelectedPaymentMethodStore(
            new app.preferences.KeyValuePreferencesStore(keyValueStore.get())), payments),
        new app.delivery3.TipEnabledUseCase(configurationRepository.get()));
  }

  // Background: feature toggles (Unleash), push messages and device registration, ride-tracking analytics.

  /**
   * The Unleash toggles: a client polling the backend's front-end API (api/frontend) every 60 s for
   * this app; until its first poll the source answers "not yet available".
   */
  app.configuration.UnleashConfigurationDataSource unleashConfiguration() {
    String appName = context().getPackageName();
    return new app.configuration.UnleashConfigurationDataSource(
        io.getunleash.UnleashConfig.Companion.newBuilder()
            .proxyUrl(app.config.BackendSettings.INSTANCE.getApiBaseUrl() + "api/frontend")
            .clientKey(appName).appName(appName).build(),
        new io.getunleash.UnleashContext());
  }

  /** The app's configuration (resource flags, backend features, Unleash toggles). */
  public ConfigurationRepository configurationRepository() {
    return configurationRepository.get();
  }

  /** The ride-tracking notifications and the messaging token (PushNotificationManager). */
  public push.PushNotificationApi pushNotifications() {
    return pushNotificationManager.get();
  }

  /**
   * The ride-tracking screens' tracker: each event gets the current booking's id, waiting time and
   * number of vias before it goes to the sink.
   */
  public TrackAnalyticsEventUseCase rideTrackingAnalytics() {
    return new app.analytics.usecase.TrackElnoViaAnalyticsEventUseCaseImpl(tripRepository.get(), analyticsLogger.get());
  }

  /** Registers this device, with its messaging token, for the signed-in user (v2/me/devices). */
  public app.updatedevice.UpdateDeviceUseCase updateDevice(String pushToken) {
    return new UpdateDeviceUseCaseImpl(new UserNetworkDataSource(userApi.get()), networkMonitor.get(), pushToken);
  }

  // --- Payments: confirm payment (E6) ---

  /**
   * A card payment's confirmation (3-D Secure): Stripe confirms the backend's payment intent from the
   * current activity; once its result comes back, the current booking awaits the booking's confirmation.
   */
  public app.confirm.ConfirmPaymentUseCase confirmPaymentUseCase() {
    return new app.confirm.ConfirmPaymentUseCaseImpl(paymentRepository(), tripRepository.get());
  }
}
