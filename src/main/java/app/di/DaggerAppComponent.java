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
import android.net.Uri;
import android.provider.Settings;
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
import app.payment.googlepay.GooglePayNotReady;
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
    // Build-time resource flags, the backend's features, and in the Unleash source's place (its client is
    // not available) the resource source again, which answers its one flag "not supported" as Unleash
    // does before its first poll.
    this.configurationRepository = singleton(() -> new ConfigurationRepositoryImpl(
        new ResourceConfigurationDataSource(context()),
        new FeaturesConfigurationDataSource(new FeaturesNetworkDataSource(
            appNetworkModule.provideFeaturesApi(restEngineModule, okHttpClientBuilder.get()))),
        new ResourceConfigurationDataSource(context())));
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

  /**
   * The onboarding steps' view models (terms, names, e-mail, payment method, notification permission)
   * over the user's profile and saved payment methods; the seen flag is kept in the key-value store, the terms link opens with
   * the signed-in account.
   */
  public OnboardingSteps onboardingSteps() {
    OkHttpClient.Builder client = okHttpClientBuilder.get();
    return new OnboardingSteps(application(), new UserNetworkDataSource(userApi.get()),
        new KeyValueSeenChecker(keyValueStore.get(), "ONBOARDING_SEEN"), new AccountSessionProvider(accountRepository.get()),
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
      BookingActivityInjector, OnboardingActivityInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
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
          new PaymentMethodStepCheck(payments, context.getString(R.string.payment_provider_name))));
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
      bookingActivity.setScreenInjector(screen -> {
        if (screen instanceof PickupAddressFragment) {
          ((PickupAddressFragment) screen).viewModelFactory = new ViewModelFactory<>(this::pickupAddressViewModel);
        }
        if (screen instanceof OfferFragment) {
          ((OfferFragment) screen).viewModelFactory = new ViewModelFactory<>(this::offerViewModel);
        }
        return Unit.INSTANCE;
      });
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
          new DelegatingLoader(new NavigationParamsSourceImpl(new IntentDataSourceImpl(s.activityProvider.get()),
              new ExtrasSourceImpl(s.activityProvider.get()))), onboardingCoordinator()));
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
                new PaymentMethodStepCheck(payments, s.context().getString(R.string.payment_provider_name))),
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
     * booking (a placed one read again from the backend), its fare, the device location (its
     * permission asked through this activity), reverse geocoding, the drivers around the pickup
     * and the nearest one's ETA. Going back finishes this activity; the denied-permission and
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
      return new BookingViewModel(s.application(),
          new DelegatingLoader(new NavigationParamsSourceImpl(new IntentDataSourceImpl(s.activityProvider.get()),
              new ExtrasSourceImpl(s.activityProvider.get()))),
          // No AppEvent is defined yet and the view model hands none on, so there is nothing to route.
          (event, continuation) -> Unit.INSTANCE,
          new DriverMapViewModelImpl(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity),
              (coordinates, continuation) -> drivers.fetchDriversAroundMe(coordinates.getLatitude(),
                  coordinates.getLongitude(), null, null, continuation)),
          new FetchBookingsInProgressUseCaseImpl(bookings),
          new CurrentBookingLoader(bookingStore, bookings),
          new FarePricingUseCase(fares, bookingStore),
          new ResourceFallbackLocationUseCase(context, geocode, bookingStore),
          new CurrentLocationUseCaseImpl(location, permissions, new LocationPermission(permissions)),
          geocode, location, new BookingAnalyticsTracker(analytics),
          () -> {
            activity.finish();
            return Unit.INSTANCE;
          },
          () -> {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
            return Unit.INSTANCE;
          },
          continuation -> {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return Unit.INSTANCE;
          },
          new NearestDriverEtaSource(drivers),
          new SaveCurrentBookingEtaUseCase(bookingStore, bookingStore),
          analytics, s.getLocationChecker());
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
      FeaturesConfigurationDataSource features = new FeaturesConfigurationDataSource(
          new FeaturesNetworkDataSource(s.restEngineModule.provideResource(FeaturesApi.class, client)));
      DeviceLocationProvider location = new DeviceLocationProvider(application);
      ActivityPermissionRequester permissions = new ActivityPermissionRequester(activity);
      DefaultAddressAutoCompleteHelper autoComplete = new DefaultAddressAutoCompleteHelper(application,
          new AddressSuggestionsUseCaseImpl(addresses,
              new CurrentLocationUseCaseImpl(location, permissions, new LocationPermission(permissions)), location),
          new RecentBookingsUseCaseImpl(new FavouritesNetworkDataSource(
              s.restEngineModule.provideResource(FavouritesApi.class, client))),
          new RecentsNetworkDataSource(s.restEngineModule.provideResource(RecentsApi.class, client)));
      InMemoryBookingRepository bookingStore = s.tripRepository.get();
      PickupViewModel2 pickup = new PickupViewModel2(application,
          new CurrentDaldeVanUpdater(bookingStore, bookingStore),
          new DeliveryRatingLoader(),
          new PairAndPayFlagLoader(features),
          new RequestUnratedBookingUseCase(s.keyValueStore.get(), new HistoryUnavailableUseCase()),
          autoComplete,
          new DateFormatter("d MMM yyyy, HH:mm"),
          c -> unavailable("address fields"),
          params -> unavailable("create favourite"),
          favourite -> unavailable("favourite actions"),
          // The panel opens its own address fields (PickupAddressViewModel.showFullAddress).
          (field, c) -> Unit.INSTANCE,
          c -> unavailable("trip rating"),
          () -> unavailable("drivers"),
          c -> unavailable("pickup detail"),
          c -> unavailable("payment options"),
          id -> unavailable("favourite as pickup"),
          c -> unavailable("destination"),
          id -> unavailable("booking detail"),
          analytics);
      AddressViewModel address = new AddressViewModel(application, autoComplete,
          new SuggestionLocationSource(addresses), bookingStore, bookingStore, analytics,
          new AddressViasEnabledUseCase(features),
          c -> openOffers(),
          // Back from the fields: the panel returns to its summary itself (PickupAddressViewModel.requestDismiss).
          c -> Unit.INSTANCE,
          params -> unavailable("create favourite"),
          favourite -> unavailable("favourite actions"));
      return new PickupAddressViewModel(application, pickup, address, analytics);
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

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          Collections.<Class<?>, Boolean>emptyMap(), new ViewModelCBuilder(singletonC, activityRetainedC));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedC, this);
    }

    // ---- Offer sheet and booking a ride now (issue 8) ----

    /** The booking flow's navigation (the nav host in the booking screen's bottom sheet). */
    private void navigate(int actionOrDestination, boolean back) {
      activity.runOnUiThread(() -> {
        androidx.navigation.NavController nav = NavHostFragment.findNavController(((FragmentActivity) activity)
            .getSupportFragmentManager().findFragmentById(R.id.activity_booking_nav_host));
        if (back) nav.popBackStack(actionOrDestination, false); else nav.navigate(actionOrDestination);
      });
    }

    /** Pickup and destination are set: the offer sheet opens. */
    Unit openOffers() {
      navigate(R.id.nav_graph_booking_action_offer, false);
      return Unit.INSTANCE;
    }

    /**
     * The offer sheet over the backend and the app's booking store: the fleets' offers with ETAs
     * (v4/offersEta), each offer's fare (v2/fare), the user's default payment method
     * (v2/payment/methods/me); book now requests the draft (v2/bookings/request) and confirms it
     * (v1/bookings/{id}/confirm). The booking request is mapped as is (GetBookingRequestUseCaseImpl,
     * which adds the payment provider's setup, waits for the payment repository). Screens not in the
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
          bookingStore);
      ImmediateBookingUseCase confirm = new ImmediateBookingUseCase(bookingStore, bookings, bookingStore);
      InMemoryFareRepository fareStore = new InMemoryFareRepository();
      GooglePayNotReady googlePay = new GooglePayNotReady();
      CreateBookingUseCase createBooking = new CreateBookingUseCase(bookingStore, new RequiredFieldsBookingValidator(),
          (booking, c) -> BookingMapperKtKt.toCreateBookingRequest(booking, null), bookingStore,
          new StoredBookingFetcher(bookingStore),
          c -> {
            @SuppressWarnings("unchecked")
            Object result = confirm.execute((Continuation<? super app.result2.Result<app.booking.request.DomainBooking>>) (Continuation<?>) c);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
          },
          bookings, googlePay, fareStore);
      BookNowConfirmation bookNow = new BookNowConfirmation(confirm, () -> unavailable("ride tracking"));
      PaymentCardRepositoryImpl cards = new PaymentCardRepositoryImpl(payments, provider);
      ConfigurationRepository configuration = s.configurationRepository.get();
      PromoCodeEnabledUseCase promoCodes = new PromoCodeEnabledUseCase(configuration);
      DriverNotesEnabledUseCase driverNotes = new DriverNotesEnabledUseCase(configuration);
      ResourceConfigurationDataSource buildFlags = new ResourceConfigurationDataSource(context);
      android.content.SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
      return new OfferViewModelImpl(s.application(),
          new GetSelectedOfferUseCase(bookingStore), new SaveSelectedOfferUseCase(bookingStore),
          new FetchFleetsUseCase(new OfferNetworkDataSource(s.restEngineModule.provideResource(OfferService.class, client)),
              bookingStore),
          new GetSelectedPaymentMethodUseCase(bookingStore, new FetchSavedPaymentMethodsUseCase(payments, provider)),
          new ValidatePaymentMethodUseCase(), new PaymentSetupUseCase(googlePay, cards), new SaveEtaUseCase(bookingStore),
          new HasCurrentAlraVelUseCase(new StoredBookingRemoteSource(bookingStore)), new GetPickupTimeUseCase(bookingStore),
          new GetFareUseCase(new FareForOfferUseCaseImpl(bookingStore, fareStore,
              new FareNetworkDataSource(s.restEngineModule.provideResource(FareApi.class, client)),
              new DefaultFareValidator())),
          new RequestBookingUseCase(createBooking, bookNow), s.trackAnalyticsEventUseCase.get(),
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
          (field, force, c) -> unavailable("address fields"),
          () -> unavailable("pre-booking"),
          () -> unavailable("booking rejected"),
          () -> unavailable("notes"),
          (message, title) -> unavailable("booking alert"),
          c -> unavailable("payment methods"),
          () -> unavailable("account suspended"),
          () -> unavailable("account verification"),
          fleetId -> unavailable("fleet info"),
          verification -> unavailable("card verification"),
          () -> unavailable("promo codes"),
          c -> {
            navigate(R.id.nav_graph_booking_pickup_address, true);
            return Unit.INSTANCE;
          });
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
      OnboardingPaymentMethodFragmentInjector,
      DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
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

    /** The payment-method step: leaving it ends onboarding; adding a card is not available yet. */
    @Override
    public void inject(OnboardingPaymentMethodFragment fragment) {
      ToastPresenterImpl toasts = new ToastPresenterImpl(singletonC.activityProvider.get());
      fragment.viewModelFactory = singletonC.onboardingSteps().paymentMethod(activityC::nextOnboardingStep,
          () -> ActivityCImpl.unavailable("add card"),
          message -> {
            toasts.showMessage(message);
            return Unit.INSTANCE;
          },
          activityC::finishOnboarding);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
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
}
