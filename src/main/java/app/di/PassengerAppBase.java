/*
 * Sets up dependency injection for the whole application. The componentManager field holds a
 * supplier that builds the application component from a fixed list of module instances.
 * generatedComponent() returns what that manager hands out, and onCreate() uses the same component
 * to inject the application object before the platform's own setup runs. Code that needs the
 * application component goes through componentManager, so callers share one instance.
 */
package app.di;

import android.app.Application;
import app.config.ConfigModule;
import app.config.InterceptorModule;
import app.constants.ConstantsModule;
import app.extractor.ExtractorModule;
import app.general.DispatcherModule;
import app.general.StringModule;
import app.payment.AppNetworkModule;
import app.translation.TranslationModule;
import app.ui.attrs.AttrsExtensionsModule;
import app.ui.attrs.AttrsKtxModule;
import app.ui.attrs.AttrsModule;
import app.ui.attrs.SagasModule;
import app.ui.attrs.ThemeModule;
import com.belronex.passengerapp.PassengerAppApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import db.TimeModule;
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
 * Owns the application-wide component through componentManager. generatedComponent() hands that component to
 * whoever asks.
 */
public abstract class PassengerAppBase extends Application implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  /**
   * The supplier runs only when the manager first needs a component, and
   * ApplicationComponentManager keeps the result, so the modules below are created once rather
   * than on every request.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
				@java.lang.Override()
				public java.lang.Object get() {
        // Wraps this application so the component can provide the application Context.
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule = new dagger.hilt.android.internal.modules.ApplicationContextModule(PassengerAppBase.this);
        SagasModule sagasModule = new SagasModule();
        DispatcherModule dispatcherModule = new DispatcherModule();
        StringModule stringModule = new StringModule();
        AttrsModule attrsModule = new AttrsModule();
        CoroutinesModule coroutinesModule = new CoroutinesModule();
        AttrsExtensionsModule attrsExtensionsModule = new AttrsExtensionsModule();
        ConstantsModule constantsModule = new ConstantsModule();
        ConfigModule configModule = new ConfigModule();
        NetworkModule networkModule = new NetworkModule();
        AppNetworkModule appNetworkModule = new AppNetworkModule();
        InterceptorModule interceptorModule = new InterceptorModule();
        StorageModule storageModule = new StorageModule();
        CryptoModule cryptoModule = new CryptoModule();
        SessionModule sessionModule = new SessionModule();
        TimeModule timeModule = new TimeModule();
        DatabaseModule databaseModule = new DatabaseModule();
        LoggingModule loggingModule = new LoggingModule();
        ExtractorModule extractorModule = new ExtractorModule();
        ThemeModule themeModule = new ThemeModule();
        GooglePricingModule pricingModule = new GooglePricingModule();
        RestEngineModule restEngineModule = new RestEngineModule();
        VaultModule vaultModule = new VaultModule();
        LottieModule lottieModule = new LottieModule();
        BucketModule bucketModule = new BucketModule();
        EncryptionModule encryptionModule = new EncryptionModule();
        // A second, separate SagasModule instance. The constructor takes it in a different slot
        // from sagasModule.
        SagasModule secondSagasModule = new SagasModule();
        TranslationModule translationModule = new TranslationModule();
        NumberExtensionsModule numberExtensionsModule = new NumberExtensionsModule();
        NumberFormatModule numberFormatModule = new NumberFormatModule();
        AttrsKtxModule attrsKtxModule = new AttrsKtxModule();
        StripeModule stripeModule = new StripeModule();
        ResourcesModule resourcesModule = new ResourcesModule();
        // The arguments are positional and must stay in exactly this order. Swapping two of the
        // same type, such as the two SagasModule instances, would still compile but would put each
        // into the other's slot. The trailing null fills the last parameter.
        return new DaggerAppComponent(sagasModule, dispatcherModule, stringModule, attrsModule, coroutinesModule,
            attrsExtensionsModule, applicationContextModule, constantsModule, configModule, networkModule,
            appNetworkModule, interceptorModule, storageModule, cryptoModule, sessionModule, timeModule,
            databaseModule, loggingModule, extractorModule, themeModule, pricingModule, restEngineModule,
            vaultModule, lottieModule, bucketModule, encryptionModule, secondSagasModule, translationModule,
            numberExtensionsModule, numberFormatModule, attrsKtxModule, stripeModule, resourcesModule, null);
      }
		});

  @java.lang.Override()
  public final java.lang.Object generatedComponent() {
		// The casts in onCreate() and elsewhere rely on this returning the manager's component.
		return componentManager.generatedComponent();
	}

  /**
   * inject runs before super.onCreate(), so a subclass onCreate that calls super first finds its
   * injected fields already set. The cast to PassengerAppApplication throws ClassCastException if
   * the running application is some other subclass. The component itself must implement
   * ApplicationInjector.
   */
  @java.lang.Override()
  public void onCreate() {
    ((ApplicationInjector) componentManager.generatedComponent()).inject((PassengerAppApplication) this);
    super.onCreate();
  }
}
