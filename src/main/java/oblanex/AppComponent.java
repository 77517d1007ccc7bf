/*
 * Builds the object graph for the asset pack subsystem once, in the constructor, from an
 * AppModule. Each dependency is a Provider, and nearly every one is wrapped in a ScopedProvider
 * before it is handed to the providers that need it, so dependents receive the wrapper. The order
 * of steps follows the dependencies: context and storage first, then executors, services and
 * session manager, then the pack-level providers, and last the facade. Two DelegateProvider
 * placeholders let providers built early take a reference to the manager binding and the pack
 * service, which are created later, and each placeholder is filled exactly once.
 */
package oblanex;

import androidx.compose.ui.platform.v0_2;
import androidx.lifecycle.h0_2;
import bindings.ContextBinding;
import bindings.SwitchingBinding;
import common.MainExecutorProvider;
import downloads.DownloadProvider;
import facade.FacadeProvider;
import inject.DelegateProvider;
import inject.Provider;
import inject.ScopedProvider;
import notify.NotifierProvider;
import prefs.PreferencesProvider;
import session.SessionManagerProvider;
import storage.StorageProvider;

/**
 * Fields expose the providers that other code can reach directly; every other provider built in
 * the constructor is held only in a local and passed on as a constructor argument.
 */
public final class AppComponent {
   public final Provider contextProvider;
   public final Provider contextBindingProvider;
   public final Provider storageProvider;
   public final Provider executorProvider;
   public final Provider mainExecutorProvider;
   public final Provider serviceProvider;
   public final Provider boundServiceProvider;
   public final Provider lifecycleProvider;
   public final Provider managerDelegate;
   public final Provider clockProvider;
   public final Provider sessionManagerProvider;
   public final Provider packServiceDelegate;
   public final Provider facadeProvider;

   public AppComponent(AppModule module) {
      this.contextProvider = new ContextProvider(module);
      Provider contextBinding = new ContextBinding(this.contextProvider, 1);
      Object unset = ScopedProvider.UNSET;
      // The instanceof test keeps an already scoped provider from being wrapped a second time;
      // shared INSTANCE providers below go through the same test as freshly built ones.
      this.contextBindingProvider = contextBinding instanceof ScopedProvider ? contextBinding : new ScopedProvider(contextBinding);
      Provider storage = new StorageProvider(this.contextProvider, this.contextBindingProvider);
      this.storageProvider = storage instanceof ScopedProvider ? storage : new ScopedProvider(storage);
      Provider executor = ExecutorHolder.INSTANCE;
      this.executorProvider = executor instanceof ScopedProvider ? executor : new ScopedProvider(executor);
      Provider mainExecutor = MainExecutorProvider.INSTANCE;
      this.mainExecutorProvider = mainExecutor instanceof ScopedProvider ? mainExecutor : new ScopedProvider(mainExecutor);
      Provider service = new ServiceFactory(this.storageProvider, this.contextBindingProvider, this.mainExecutorProvider, 1);
      this.serviceProvider = service instanceof ScopedProvider ? service : new ScopedProvider(service);
      // Takes serviceProvider as an argument, so it has to be created after that field is
      // assigned.
      Provider boundService = new ServiceFactory(this.contextProvider, this.executorProvider, this.serviceProvider, 0);
      this.boundServiceProvider = boundService instanceof ScopedProvider ? boundService : new ScopedProvider(boundService);
      Provider lifecycle = new h0_2(this.contextProvider);
      this.lifecycleProvider = lifecycle instanceof ScopedProvider ? lifecycle : new ScopedProvider(lifecycle);
      // Placeholder handed out now and pointed at the manager binding near the end of the
      // constructor; every provider built in between holds this placeholder rather than the
      // binding itself.
      this.managerDelegate = new DelegateProvider();
      Provider clock = ClockHolder.INSTANCE;
      this.clockProvider = clock instanceof ScopedProvider ? clock : new ScopedProvider(clock);
      // The session manager receives the still-empty managerDelegate, which is what lets it depend
      // on a binding that does not exist yet.
      Provider sessionManager = new SessionManagerProvider(this.storageProvider, this.managerDelegate, this.executorProvider, this.clockProvider);
      this.sessionManagerProvider = sessionManager instanceof ScopedProvider ? sessionManager : new ScopedProvider(sessionManager);
      // Second placeholder, for the pack service: the session state built next needs it, but the
      // pack service itself depends on the extractor dispatcher, which depends on that session
      // state.
      this.packServiceDelegate = new DelegateProvider();
      Provider sessionState = new SessionStateProvider(this.storageProvider, this.managerDelegate, this.packServiceDelegate, this.executorProvider, this.serviceProvider);
      Provider scopedSessionState = sessionState instanceof ScopedProvider ? sessionState : new ScopedProvider(sessionState);
      Provider download = new DownloadProvider(this.storageProvider);
      Provider scopedDownload = download instanceof ScopedProvider ? download : new ScopedProvider(download);
      Provider switching = new SwitchingBinding(this.storageProvider, 2);
      Provider scopedSwitching = switching instanceof ScopedProvider ? switching : new ScopedProvider(switching);
      Provider packStatus = new PackStatusProvider(this.storageProvider, this.managerDelegate, this.sessionManagerProvider, this.clockProvider, this.executorProvider, this.mainExecutorProvider, this.serviceProvider);
      Provider scopedPackStatus = packStatus instanceof ScopedProvider ? packStatus : new ScopedProvider(packStatus);
      Provider notifier = new NotifierProvider(this.storageProvider, this.managerDelegate);
      Provider scopedNotifier = notifier instanceof ScopedProvider ? notifier : new ScopedProvider(notifier);
      Provider packMerge = new PackMergeProvider(this.storageProvider, this.managerDelegate, this.sessionManagerProvider, this.clockProvider, this.executorProvider);
      Provider scopedPackMerge = packMerge instanceof ScopedProvider ? packMerge : new ScopedProvider(packMerge);
      Provider chunk = new ChunkProvider(this.managerDelegate);
      Provider scopedChunk = chunk instanceof ScopedProvider ? chunk : new ScopedProvider(chunk);
      Provider verifier = new VerifierProvider(this.sessionManagerProvider, this.storageProvider, scopedChunk, this.mainExecutorProvider);
      Provider scopedVerifier = verifier instanceof ScopedProvider ? verifier : new ScopedProvider(verifier);
      // Receives the session manager, the manager placeholder and the seven scoped locals built
      // just above.
      Provider extractorDispatcher = new ExtractorDispatcherProvider(
         this.sessionManagerProvider,
         this.managerDelegate,
         scopedSessionState,
         scopedDownload,
         scopedSwitching,
         scopedPackStatus,
         scopedNotifier,
         scopedPackMerge,
         scopedVerifier
      );
      if (!(extractorDispatcher instanceof ScopedProvider)) {
         extractorDispatcher = new ScopedProvider(extractorDispatcher);
      }
      Provider extractor = ExtractorHolder.INSTANCE;
      Provider scopedExtractor = extractor instanceof ScopedProvider ? extractor : new ScopedProvider(extractor);
      Provider storageHolder = StorageHolder.INSTANCE;
      Provider scopedStorageHolder = storageHolder instanceof ScopedProvider ? storageHolder : new ScopedProvider(storageHolder);
      Provider packService = new PackServiceProvider(
         this.contextProvider,
         this.sessionManagerProvider,
         extractorDispatcher,
         this.managerDelegate,
         this.executorProvider,
         scopedExtractor,
         this.clockProvider,
         scopedStorageHolder,
         this.serviceProvider
      );
      if (!(packService instanceof ScopedProvider)) {
         packService = new ScopedProvider(packService);
      }
      // Filling the placeholder closes the cycle pack service, extractor dispatcher, session
      // state, placeholder; a delegate that is already non-null throws IllegalStateException
      // instead of being overwritten, so it is set exactly once.
      if (((DelegateProvider) this.packServiceDelegate).delegate != null) {
         throw new IllegalStateException();
      }
      ((DelegateProvider) this.packServiceDelegate).delegate = packService;
      // packServiceDelegate now points at the pack service, yet the pack manager still takes the
      // placeholder rather than packService itself.
      Provider packManager = new PackManagerProvider(this.lifecycleProvider, this.packServiceDelegate, this.executorProvider, this.contextProvider, this.contextBindingProvider, this.clockProvider, this.serviceProvider);
      Provider scopedPackManager = packManager instanceof ScopedProvider ? packManager : new ScopedProvider(packManager);
      // Combines the bound service with the pack manager; this is the target of managerDelegate,
      // which the session manager and most pack-level providers already hold.
      Provider managerBinding = new ManagerBindingProvider(this.contextProvider, this.boundServiceProvider, scopedPackManager);
      if (!(managerBinding instanceof ScopedProvider)) {
         managerBinding = new ScopedProvider(managerBinding);
      }
      // Same single-assignment check as for the pack service; after it, both placeholders are set
      // and every holder of managerDelegate reaches managerBinding through it.
      if (((DelegateProvider) this.managerDelegate).delegate != null) {
         throw new IllegalStateException();
      }
      ((DelegateProvider) this.managerDelegate).delegate = managerBinding;
      Provider view = new v0_2(this.contextProvider);
      Provider scopedView = view instanceof ScopedProvider ? view : new ScopedProvider(view);
      Provider assetPackManager = new AssetPackManagerProvider(
         this.storageProvider,
         this.managerDelegate,
         this.packServiceDelegate,
         scopedView,
         this.sessionManagerProvider,
         this.executorProvider,
         scopedExtractor,
         this.clockProvider,
         this.mainExecutorProvider,
         this.serviceProvider
      );
      if (!(assetPackManager instanceof ScopedProvider)) {
         assetPackManager = new ScopedProvider(assetPackManager);
      }
      new ListenerRegistryProvider(assetPackManager, this.contextProvider);
      Provider preferences = new PreferencesProvider(this.contextProvider);
      Provider scopedPreferences = preferences instanceof ScopedProvider ? preferences : new ScopedProvider(preferences);
      // Built last because it needs context, storage, the asset pack manager and preferences; it
      // is the only one of these final steps kept in a field.
      Provider facade = new FacadeProvider(this.contextProvider, this.storageProvider, assetPackManager, scopedPreferences);
      this.facadeProvider = facade instanceof ScopedProvider ? facade : new ScopedProvider(facade);
   }
}
