/*
 * Builds the app's dependency graph by hand, in the dagger.android style. The constructor creates
 * one cached provider per app-wide binding. A tree of inner Factory and Injector classes then
 * fills fields of activities, fragments and broadcast receivers from those providers. Control
 * enters through inject, which gives the DaggerApplication a DispatchingAndroidInjector keyed by
 * class; dagger.android later looks up a component's class there, obtains a Factory, and the
 * Factory's Injector assigns androidInjector, viewModelFactory and service fields. Injectors
 * nested inside MainActivityInjector and YoutubeSearchActivityInjector read their enclosing
 * injector's providers, so a child fragment and its parent share view-model providers.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdatec.alarmob.alarm.AlarmRegistrationManager;
import com.ixdatec.alarmob.billing.BillingClientLifecycle;
import com.ixdatec.alarmob.broadcast.AlarmPermissionReceiver;
import com.ixdatec.alarmob.broadcast.AlarmReceiver;
import com.ixdatec.alarmob.broadcast.BootReceiver;
import com.ixdatec.alarmob.broadcast.UpdateReceiver;
import com.ixdatec.alarmob.shared.db.AppDatabase;
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity;
import com.ixdatec.alarmob.ui.alarm.video.edit.VideoEditActivity;
import com.ixdatec.alarmob.ui.main.MainActivity;
import com.ixdatec.alarmob.ui.timer.YoutubeTimerActivity;
import com.ixdatec.alarmob.ui.youtube.YoutubeActivity;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel;

import alarm.AlarmRepository;
import alarm.adapter.AlarmListFragment;
import alarm.adapter.AlarmListViewModel;
import alarm.ui.AlarmCreationFragment;
import alarm.ui.AlarmCreationViewModel;
import alarm.video.details.CalleZoDetailsViewModel;
import app.alarm.AlarmRegistrationDelegate;
import app.alarm.edit.AlarmTimeEditFragment;
import app.alarm.edit.AlarmTimeEditViewModel;
import app.callezo.RoomAlarmYoutubeVideoDao;
import app.db.migration.AppDatabaseProvider;
import app.db.migration.DatabaseModule;
import app.db.migration.VideoRepositoryProvider;
import app.factory.FactoryProvider;
import app.factory.ScopedProvider;
import app.feedback.FeedbackBottomSheet;
import app.feedback.FeedbackViewModel;
import main.MainViewModel;
import modules.AppModule;
import app.provider.SingleProvider;
import app.provider.YoutubeSearchViewModelProvider;
import preference.AppPreferences;
import app.settings.SettingsFragment;
import kotlinx.coroutines.CoroutineDispatcher;
import app.timer.creation.TimerCreationFragment;
import app.timer.creation.TimerCreationViewModel;
import app.timer.list.TimerListFragment;
import app.timer.list.TimerListViewModel;
import app.timer.schedule.TimerRepository;
import app.ui.snackbar.MessageChannel;
import videoedit.VideoEditViewModel;
import app.youtube.FullVideoMapperFactory;
import app.youtube.PartialVideoMapperFactory;
import app.youtube.YoutubeParseUseCaseProvider;
import app.youtube.YoutubeVideoRepository;
import app.youtube.parser.SearchDialogFragment;
import app.youtube.parser.SearchDialogViewModel;
import app.youtube.timer.YoutubeTimerViewModel;

import java.util.Map;
import java.util.Objects;

public final class AppComponent implements AndroidInjector {
    /**
     * Kept alongside applicationProvider because YoutubeActivityInjector builds an AppPreferences
     * straight from this field instead of going through a provider.
     */
    public final Application application;
    /**
     * This field and the nine below it are the values of every class-keyed map built in this file,
     * whether at the root, in an activity or in a fragment. Each of the ten is built from this
     * component.
     */
    public Provider<Object> mainActivityInjectorProvider;
    public Provider<Object> calleZoDetailsActivityInjectorProvider;
    public Provider<Object> videoEditActivityInjectorProvider;
    public Provider<Object> youtubeSearchActivityInjectorProvider;
    public Provider<Object> youtubeActivityInjectorProvider;
    public Provider<Object> youtubeTimerActivityInjectorProvider;
    public Provider<Object> alarmReceiverInjectorProvider;
    public Provider<Object> bootReceiverInjectorProvider;
    public Provider<Object> updateReceiverInjectorProvider;
    public Provider<Object> alarmPermissionReceiverInjectorProvider;
    /**
     * Wraps the Application given to the constructor. InstanceFactory hands back that same object
     * on every get(), so it needs no DoubleCheck.
     */
    public Provider<Application> applicationProvider;
    /**
     * Derived from applicationProvider. It feeds the database, analytics and the alarm-creation,
     * alarm-time-edit, timer-creation, feedback, search-dialog, YoutubeTimer and CalleZo
     * view-model providers.
     */
    public Provider<Context> contextProvider;
    /**
     * Input to the AlarmRepository, TimerRepository and DAO bindings, so all three must be built
     * after it.
     */
    public Provider<AppDatabase> appDatabaseProvider;
    public Provider<AlarmRepository> alarmRepositoryProvider;
    public Provider<AlarmRegistrationDelegate> alarmRegistrationDelegateProvider;
    public Provider<AlarmRegistrationManager> alarmRegistrationManagerProvider;
    /**
     * Only the billing binding reads the dispatcher in this file.
     */
    public Provider<CoroutineDispatcher> dispatcherProvider;
    public Provider<BillingClientLifecycle> billingClientLifecycleProvider;
    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public Provider<TimerRepository> timerRepositoryProvider;
    /**
     * Read only by the YoutubeVideoRepository factory, which is why the DAO is built directly
     * before that repository.
     */
    public Provider<RoomAlarmYoutubeVideoDao> videoDaoProvider;
    public Provider<YoutubeVideoRepository> youtubeVideoRepositoryProvider;
    /**
     * Built from appModule with no other binding as input. Only YoutubeSearchActivityInjector's
     * view-model provider reads it.
     */
    public Provider<MessageChannel> messageChannelProvider;

    /**
     * Wires the app-wide bindings in dependency order: each provider is created only after every
     * provider passed to it. DoubleCheck defers each factory's get() until the first request, then
     * caches that result and returns it from then on. Each binding is therefore a single shared
     * object for the life of this component, while the factories themselves are created here.
     */
    public AppComponent(AppModule appModule, DatabaseModule databaseModule, Application application, MainActivityFactoryProvider arg3) {
        this.application = application;
        // These providers take this component as their only input. They are built before
        // applicationProvider and the bindings below, so at this point those fields are still
        // null.
        this.mainActivityInjectorProvider = (new MainActivityFactoryProvider(this));
        this.calleZoDetailsActivityInjectorProvider = (new CalleZoDetailsActivityFactoryProvider(this));
        this.videoEditActivityInjectorProvider = (new VideoEditActivityFactoryProvider(this));
        this.youtubeSearchActivityInjectorProvider = (new YoutubeSearchActivityFactoryProvider(this));
        this.youtubeActivityInjectorProvider = (new YoutubeActivityFactoryProvider(this));
        this.youtubeTimerActivityInjectorProvider = (new YoutubeTimerActivityFactoryProvider(this));
        this.alarmReceiverInjectorProvider = (new AlarmReceiverFactoryProvider(this));
        this.bootReceiverInjectorProvider = (new BootReceiverFactoryProvider(this));
        this.updateReceiverInjectorProvider = (new UpdateReceiverFactoryProvider(this));
        this.alarmPermissionReceiverInjectorProvider = (new AlarmPermissionReceiverFactoryProvider(this));
        // A missing Application fails here with a NullPointerException carrying this message. The
        // application field above has already been assigned by then.
        Objects.requireNonNull(application, "instance cannot be null");
        this.applicationProvider = InstanceFactory.create(application);
        // Every binding below is wrapped in a caching provider unless it already is one.
        Provider contextFactory = new AnalyticsProvider(appModule, this.applicationProvider, 1);
        this.contextProvider = DoubleCheck.provider(contextFactory);
        // The database factory receives the cached context provider, so the database and
        // everything built from it see one Context object.
        Provider databaseFactory = new AppDatabaseProvider(databaseModule, this.contextProvider, 0);
        this.appDatabaseProvider = DoubleCheck.provider(databaseFactory);
        // alarmRepositoryProvider holds the AlarmRepository. It is built from the
        // database binding. The same class with a trailing 1 builds the YoutubeVideoRepository
        // below.
        Provider alarmRepositoryFactory = new VideoRepositoryProvider(databaseModule, this.appDatabaseProvider, PartialVideoMapperFactory.instance, FullVideoMapperFactory.instance, 0);
        // Cached, so the delegate, the AlarmReceiver and the alarm-list, alarm-creation,
        // alarm-time-edit, VideoEdit and CalleZo view models share one AlarmRepository object.
        this.alarmRepositoryProvider = DoubleCheck.provider(alarmRepositoryFactory);
        // The AlarmRegistrationDelegate: the manager, all four
        // receivers and several view models read it, so it must exist before them.
        Provider delegateFactory = new ScopedProvider(this.applicationProvider, this.alarmRepositoryProvider, 1);
        // This DoubleCheck wrapper is what gives the manager and all four receivers one shared
        // delegate instead of a new one per injection.
        this.alarmRegistrationDelegateProvider = DoubleCheck.provider(delegateFactory);
        Provider managerFactory = new SingleProvider(this.alarmRegistrationDelegateProvider, 1);
        // The manager is built from the cached delegate. MainActivityInjector reads this binding
        // on every MainActivity injection.
        this.alarmRegistrationManagerProvider = DoubleCheck.provider(managerFactory);
        // ExecutorProvider is used twice: with databaseModule it fills the dispatcher binding
        // here, and with appModule it fills the message-channel binding at the end of the
        // constructor.
        Provider dispatcherFactory = new ExecutorProvider(databaseModule);
        this.dispatcherProvider = DoubleCheck.provider(dispatcherFactory);
        // Billing reads dispatcherProvider, so the dispatcher is assigned first.
        Provider billingFactory = new BillingProvider(appModule, this.applicationProvider, this.dispatcherProvider);
        // One BillingClientLifecycle, shared by MainActivity, SettingsFragment and
        // YoutubeActivity.
        this.billingClientLifecycleProvider = DoubleCheck.provider(billingFactory);
        // Built from the cached context and created after it. It feeds the AlarmList,
        // AlarmCreation, TimerCreation, YoutubeSearch, YoutubeTimer and CalleZo view-model
        // providers.
        Provider analyticsFactory = new AnalyticsProvider(appModule, this.contextProvider, 0);
        this.firebaseAnalyticsProvider = DoubleCheck.provider(analyticsFactory);
        // BillingProvider is reused here with databaseModule and the database to fill the
        // TimerRepository binding, so this line has to follow appDatabaseProvider.
        Provider timerFactory = new BillingProvider(databaseModule, this.appDatabaseProvider, PartialVideoMapperFactory.instance);
        // The TimerList, TimerCreation and YoutubeTimer view models all read this one cached
        // repository.
        this.timerRepositoryProvider = DoubleCheck.provider(timerFactory);
        // Given appDatabaseProvider instead of contextProvider, the same AppDatabaseProvider class
        // fills the DAO binding.
        Provider daoFactory = new AppDatabaseProvider(databaseModule, this.appDatabaseProvider, 1);
        this.videoDaoProvider = DoubleCheck.provider(daoFactory);
        // youtubeVideoRepositoryProvider holds the YoutubeVideoRepository.
        Provider videoRepositoryFactory = new VideoRepositoryProvider(databaseModule, this.videoDaoProvider, PartialVideoMapperFactory.instance, FullVideoMapperFactory.instance, 1);
        // The AlarmReceiver and VideoEditActivity's view-model provider both read this cached
        // repository.
        this.youtubeVideoRepositoryProvider = DoubleCheck.provider(videoRepositoryFactory);
        Provider channelFactory = new ExecutorProvider(appModule);
        // Last binding. Nothing else in the constructor reads it, so its position in the sequence
        // is free.
        this.messageChannelProvider = DoubleCheck.provider(channelFactory);
    }

    /**
     * The argument must be a DaggerApplication, otherwise the cast throws ClassCastException. Each
     * call replaces its androidInjector with a freshly built map.
     */
    @Override
    public void inject(Object arg1) {
        final DaggerApplication daggerApplication = (DaggerApplication) arg1;
        // A fresh dispatcher is built on each call, but its values are the same ten provider
        // fields, so repeated calls dispatch identically.
        DaggerApplication_MembersInjector.injectAndroidInjector(daggerApplication, buildInjectorMap());
    }

    /**
     * Maps the six activities and four receivers to their injector providers. The string-keyed map
     * is empty, so lookup is by class only. ImmutableMap.Builder.build throws
     * IllegalArgumentException if a class is put twice. The YoutubeActivity, YoutubeTimer,
     * VideoEdit and CalleZo injectors also call this method and get exactly these ten entries.
     */
    public final DispatchingAndroidInjector<Object> buildInjectorMap() {
        // Ten matches the ten puts below. The number only sizes the builder, so an extra entry
        // would still be accepted.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(10);
        builder.put(MainActivity.class, mainActivityInjectorProvider);
        builder.put(CalleZoDetailsActivity.class, calleZoDetailsActivityInjectorProvider);
        builder.put(VideoEditActivity.class, videoEditActivityInjectorProvider);
        builder.put(YoutubeSearchActivity.class, youtubeSearchActivityInjectorProvider);
        builder.put(YoutubeActivity.class, youtubeActivityInjectorProvider);
        builder.put(YoutubeTimerActivity.class, youtubeTimerActivityInjectorProvider);
        builder.put(AlarmReceiver.class, alarmReceiverInjectorProvider);
        builder.put(BootReceiver.class, bootReceiverInjectorProvider);
        builder.put(UpdateReceiver.class, updateReceiverInjectorProvider);
        builder.put(AlarmPermissionReceiver.class, alarmPermissionReceiverInjectorProvider);
        ImmutableMap injectors = builder.build();

        // No fragment is a key here. Fragments are dispatched only through the maps that the
        // MainActivity, YoutubeSearch and fragment injectors build.
        return DispatchingAndroidInjector_Factory.newInstance(injectors, ImmutableMap.of());
    }

    /**
     * Per-activity injector for MainActivity. It owns the injectors for the three top-level
     * fragments and the MainViewModel binding that all of them share.
     */
    public final class MainActivityInjector implements AndroidInjector {
        /**
         * The arguments are not stored. The injector's only state is the five providers set here.
         * They are created once per MainActivityInjector and shared by every fragment injector
         * nested in it.
         */
        public MainActivityInjector(MainActivity arg1, MainActivityFactoryProvider arg2) {
            // Each fragment provider is given this injector rather than the component, which ties
            // the three top-level fragment injectors to this MainActivity's bindings.
            this.alarmListFragmentInjector = new AlarmListFragmentFactoryProvider(this);
            this.timerListFragmentInjector = new TimerListFragmentFactoryProvider(this);
            this.settingsFragmentInjector = new SettingsFragmentFactoryProvider(this);
            // appPreferencesProvider must be assigned before mainViewModelProvider, which reads it. Unlike the
            // component bindings, neither is wrapped in DoubleCheck.
            this.appPreferencesProvider = new SingleProvider(applicationProvider, 2);
            this.mainViewModelProvider = new SingleProvider(appPreferencesProvider, 3);
        }

        /**
         * Every view-model factory built under this injector reads this field, either directly or
         * through outer(), so all of them receive this same provider object.
         */
        public Provider<MainViewModel> mainViewModelProvider;

        /**
         * Within this file, only mainViewModelProvider reads this provider.
         */
        public Provider<AppPreferences> appPreferencesProvider;

        /**
         * The value for the TimerListFragment key. The MainActivity, AlarmList, TimerList and
         * Settings maps all include it.
         */
        public Provider<Object> timerListFragmentInjector;
        /**
         * alarmListFragmentInjector is keyed to AlarmListFragment, timerListFragmentInjector to TimerListFragment and
         * settingsFragmentInjector to SettingsFragment in the maps below.
         */
        public Provider<Object> alarmListFragmentInjector;
        public Provider<Object> settingsFragmentInjector;

        /**
         * Built for one AlarmListFragment. It holds that fragment's view-model provider and the
         * providers for its two child fragments, whose injectors are inner instances of it and
         * read alarmListViewModelProvider from here.
         */
        public final class AlarmListFragmentInjector implements AndroidInjector {
            public AlarmListFragmentInjector(AlarmListFragment arg1, MainActivityFactoryProvider arg2) {
                this.alarmCreationFragmentInjector = new AlarmCreationFragmentFactoryProvider(this);
                this.alarmTimeEditFragmentInjector = new AlarmTimeEditFragmentFactoryProvider(this);

                // Reads three of the component's cached bindings. The result is not wrapped in
                // DoubleCheck and belongs to this injector alone.
                this.alarmListViewModelProvider = new FactoryProvider(alarmRegistrationDelegateProvider, alarmRepositoryProvider, firebaseAnalyticsProvider, 2);
            }

            /**
             * AlarmCreationFragmentInjector and AlarmTimeEditFragmentInjector, nested in this
             * instance, reuse this provider. All three fragments' factories therefore hold the
             * same provider object.
             */
            public Provider<AlarmListViewModel> alarmListViewModelProvider;
            public Provider<Object> alarmCreationFragmentInjector;
            public Provider<Object> alarmTimeEditFragmentInjector;

            /**
             * Creates the injector for AlarmCreationFragment, which is registered under
             * alarmCreationFragmentInjector.
             */
            public final class AlarmCreationFragmentFactory implements AndroidInjector.Factory {

                /**
                 * The argument is ignored. Each create call builds a new injector.
                 */
                public AlarmCreationFragmentFactory(MainActivityFactoryProvider arg1) {}

                @Override
                public AndroidInjector create(Object arg1) {
                    // An argument of another type fails here with ClassCastException. Null passes
                    // the cast and is caught by the explicit check below, which throws a
                    // NullPointerException with no message.
                    final AlarmCreationFragment instance = (AlarmCreationFragment) arg1;

                    if (instance == null) throw new NullPointerException();
                    return new AlarmCreationFragmentInjector(instance, null);
                }
            }

            public final class AlarmCreationFragmentInjector implements AndroidInjector {

                public AlarmCreationFragmentInjector(AlarmCreationFragment arg8, MainActivityFactoryProvider arg9) {
                    // Created once per injector from three of the component's cached providers.
                    this.alarmCreationViewModelProvider =
                            new FactoryProvider(contextProvider, alarmRepositoryProvider, firebaseAnalyticsProvider, 3);
                }

                public Provider<AlarmCreationViewModel> alarmCreationViewModelProvider;

                @Override
                public void inject(Object arg1) {

                    // AndroidInjector is used raw, so the type is checked here again. A wrong type
                    // throws ClassCastException before any field is set.
                    final AlarmCreationFragment instance = (AlarmCreationFragment) arg1;

                    // This injector sets no androidInjector, only the view-model map:
                    // MainViewModel from the activity injector, AlarmListViewModel from the
                    // enclosing fragment injector and its own AlarmCreationViewModel.
                    // ImmutableMap.of throws IllegalArgumentException if a key repeats.
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(MainViewModel.class, outer().mainViewModelProvider,
                            AlarmListViewModel.class,
                            alarmListViewModelProvider,
                            AlarmCreationViewModel.class,
                            alarmCreationViewModelProvider)));

                }
            }

            /**
             * Builds a 15-entry map: the ten component entries, the three top-level fragments and
             * this fragment's two children. AlarmCreationFragment and AlarmTimeEditFragment can be
             * dispatched only from inside this fragment.
             */
            @Override
            public void inject(Object arg1) {

                final AlarmListFragment instance = (AlarmListFragment) arg1;
                // Fifteen matches the ten component entries, the three sibling entries and the two
                // child entries put below.
                ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(15);
                builder.put(MainActivity.class, mainActivityInjectorProvider);
                builder.put(CalleZoDetailsActivity.class, calleZoDetailsActivityInjectorProvider);
                builder.put(VideoEditActivity.class, videoEditActivityInjectorProvider);
                builder.put(YoutubeSearchActivity.class, youtubeSearchActivityInjectorProvider);
                builder.put(YoutubeActivity.class, youtubeActivityInjectorProvider);
                builder.put(YoutubeTimerActivity.class, youtubeTimerActivityInjectorProvider);

                builder.put(AlarmReceiver.class, alarmReceiverInjectorProvider);
                builder.put(BootReceiver.class, bootReceiverInjectorProvider);
                builder.put(UpdateReceiver.class, updateReceiverInjectorProvider);
                builder.put(AlarmPermissionReceiver.class, alarmPermissionReceiverInjectorProvider);

                builder.put(AlarmListFragment.class, alarmListFragmentInjector);
                builder.put(TimerListFragment.class, timerListFragmentInjector);
                builder.put(SettingsFragment.class, settingsFragmentInjector);
                builder.put(AlarmCreationFragment.class, alarmCreationFragmentInjector);
                builder.put(AlarmTimeEditFragment.class, alarmTimeEditFragmentInjector);

                // A new map is built on every injection, but every value is an existing provider
                // field, so repeated injections dispatch to the same providers.
                instance.androidInjector = DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
                // The child fragments repeat these two entries and add one of their own.
                instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(MainViewModel.class,
                        mainViewModelProvider,
                        AlarmListViewModel.class,
                        alarmListViewModelProvider)));

            }

            /**
             * Creates the injector for AlarmTimeEditFragment, which is registered under
             * alarmTimeEditFragmentInjector.
             */
            public final class AlarmTimeEditFragmentFactory implements AndroidInjector.Factory {
                /**
                 * The argument is ignored, like in every factory in this file.
                 */
                public AlarmTimeEditFragmentFactory(MainActivityFactoryProvider arg1) {}

                @Override
                public AndroidInjector create(Object arg1) {
                    // Same order as the other factories: the cast rejects a wrong type, then the
                    // explicit check rejects null, because casting null does not fail.
                    final AlarmTimeEditFragment instance = (AlarmTimeEditFragment) arg1;

                    if (instance == null) throw new NullPointerException();
                    return new AlarmTimeEditFragmentInjector(instance, null);
                }
            }

            public final class AlarmTimeEditFragmentInjector implements AndroidInjector {
                public AlarmTimeEditFragmentInjector(AlarmTimeEditFragment arg1, MainActivityFactoryProvider arg2) {

                    // Built from the context and the alarm repository. In the component, the same
                    // ScopedProvider class builds the delegate from the application and the
                    // repository instead.
                    this.alarmTimeEditViewModelProvider = new ScopedProvider(contextProvider, alarmRepositoryProvider, 2);

                }

                public Provider<AlarmTimeEditViewModel> alarmTimeEditViewModelProvider;

                @Override
                public void inject(Object arg1) {

                    final AlarmTimeEditFragment instance = (AlarmTimeEditFragment) arg1;
                    // MainViewModel comes through outer(). AlarmListViewModel resolves to the
                    // enclosing AlarmListFragmentInjector's field, so the time-edit fragment
                    // shares it with its parent.
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(MainViewModel.class,
                            outer().mainViewModelProvider,
                            AlarmListViewModel.class,
                            alarmListViewModelProvider,
                            AlarmTimeEditViewModel.class,
                            alarmTimeEditViewModelProvider)));

                }
            }

            /**
             * Returns the enclosing MainActivityInjector. outer().mainViewModelProvider and a bare
             * mainViewModelProvider name the same field.
             */
            final MainActivityInjector outer() {
                return MainActivityInjector.this;
            }
        }

        /**
         * Creates the AlarmListFragment injector that alarmListFragmentInjector hands out.
         */
        public final class AlarmListFragmentFactory implements AndroidInjector.Factory {
            /**
             * The argument is ignored.
             */
            public AlarmListFragmentFactory(MainActivityFactoryProvider arg1) {}

            @Override
            public AndroidInjector create(Object arg1) {
                final AlarmListFragment instance = (AlarmListFragment) arg1;

                if (instance == null) throw new NullPointerException();
                // Each call creates a new AlarmListFragmentInjector, so every fragment instance
                // gets its own AlarmListViewModel provider and its own child providers.
                return new AlarmListFragmentInjector(instance, null);
            }
        }

        @Override
        public void inject(Object arg1) {

            // Sets four fields: the dispatcher map, the view-model factory and two shared objects
            // taken from the component.
            final MainActivity instance = (MainActivity) arg1;

            // Thirteen entries: the ten component entries plus AlarmListFragment,
            // TimerListFragment and SettingsFragment. The cast to Map lets the raw builder result
            // pass to newInstance.
            instance.androidInjector = (DispatchingAndroidInjector_Factory.newInstance((Map) ImmutableMap.builderWithExpectedSize(13)
                    .put(MainActivity.class,
                            mainActivityInjectorProvider)
                    .put(CalleZoDetailsActivity.class,
                            calleZoDetailsActivityInjectorProvider)
                    .put(VideoEditActivity.class,
                            videoEditActivityInjectorProvider)
                    .put(YoutubeSearchActivity.class,
                            youtubeSearchActivityInjectorProvider)
                    .put(YoutubeActivity.class,
                            youtubeActivityInjectorProvider)
                    .put(YoutubeTimerActivity.class,
                            youtubeTimerActivityInjectorProvider)
                    .put(AlarmReceiver.class,
                            alarmReceiverInjectorProvider)
                    .put(BootReceiver.class,
                            bootReceiverInjectorProvider)
                    .put(UpdateReceiver.class,
                            updateReceiverInjectorProvider)
                    .put(AlarmPermissionReceiver.class,
                            alarmPermissionReceiverInjectorProvider)
                    .put(AlarmListFragment.class, alarmListFragmentInjector)
                    .put(TimerListFragment.class, timerListFragmentInjector)
                    .put(SettingsFragment.class, settingsFragmentInjector)
                    .build(),
                    ImmutableMap.of()));
            // The activity itself only gets the MainViewModel binding.
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(MainViewModel.class, mainViewModelProvider)));
            // get() on this DoubleCheck provider returns the cached manager, so every MainActivity
            // instance receives the same AlarmRegistrationManager.
            instance.alarmRegistrationManager = (alarmRegistrationManagerProvider.get());
            instance.billingClientLifecycle = (billingClientLifecycleProvider.get());
        }

        /**
         * Per-fragment injector for TimerListFragment. It owns the TimerListViewModel provider and
         * the provider for its one child, TimerCreationFragment.
         */
        public final class TimerListFragmentInjector implements AndroidInjector {
            public TimerListFragmentInjector(TimerListFragment arg1, MainActivityFactoryProvider arg2) {
                this.timerCreationFragmentInjector = new TimerCreationFragmentFactoryProvider(this);

                // Built from the cached TimerRepository alone. It is not wrapped in DoubleCheck,
                // and TimerCreationFragmentInjector reuses it.
                this.timerListViewModelProvider = new SingleProvider(timerRepositoryProvider, 5);

            }

            @Override
            public void inject(Object arg1) {
                final TimerListFragment instance = (TimerListFragment) arg1;
                // Fourteen entries: MainActivity's thirteen plus TimerCreationFragment. The alarm
                // child fragments are absent from this map, so they cannot be dispatched from this
                // fragment.
                instance.androidInjector = (DispatchingAndroidInjector_Factory.newInstance((Map) ImmutableMap.builderWithExpectedSize(14)
                        .put(MainActivity.class, mainActivityInjectorProvider)
                        .put(CalleZoDetailsActivity.class, calleZoDetailsActivityInjectorProvider)
                        .put(VideoEditActivity.class, videoEditActivityInjectorProvider)
                        .put(YoutubeSearchActivity.class, youtubeSearchActivityInjectorProvider)
                        .put(YoutubeActivity.class, youtubeActivityInjectorProvider)
                        .put(YoutubeTimerActivity.class, youtubeTimerActivityInjectorProvider)
                        .put(AlarmReceiver.class, alarmReceiverInjectorProvider)
                        .put(BootReceiver.class, bootReceiverInjectorProvider)
                        .put(UpdateReceiver.class, updateReceiverInjectorProvider)
                        .put(AlarmPermissionReceiver.class, alarmPermissionReceiverInjectorProvider)
                        .put(AlarmListFragment.class, alarmListFragmentInjector)
                        .put(TimerListFragment.class, timerListFragmentInjector)
                        .put(SettingsFragment.class, settingsFragmentInjector)
                        .put(TimerCreationFragment.class, timerCreationFragmentInjector)
                        .build(),
                        ImmutableMap.of()));

                // The TimerCreationFragment injector repeats both of these entries and adds its
                // own.
                instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(MainViewModel.class,
                        mainViewModelProvider,
                        TimerListViewModel.class,
                        timerListViewModelProvider)));
            }

            public Provider<TimerListViewModel> timerListViewModelProvider;
            /**
             * Keyed to TimerCreationFragment, and only in this injector's map.
             */
            public Provider<Object> timerCreationFragmentInjector;

            /**
             * Sets only viewModelFactory. It builds no dispatcher map of its own.
             */
            public final class TimerCreationFragmentInjector implements AndroidInjector {
                public TimerCreationFragmentInjector(TimerCreationFragment arg8, MainActivityFactoryProvider arg9) {
                    // FactoryProvider also builds the alarm-list, alarm-creation, CalleZo and
                    // YoutubeTimer view-model providers, each time from different inputs.
                    this.timerCreationViewModelProvider =
                            new FactoryProvider(contextProvider, timerRepositoryProvider, firebaseAnalyticsProvider, 6);
                }

                public Provider<TimerCreationViewModel> timerCreationViewModelProvider;

                @Override
                public void inject(Object arg1) {
                    final TimerCreationFragment instance = (TimerCreationFragment) arg1;
                    // MainViewModel comes through outer(). TimerListViewModel resolves to the
                    // enclosing TimerListFragmentInjector's field.
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(MainViewModel.class, outer().mainViewModelProvider,
                            TimerListViewModel.class,
                            timerListViewModelProvider,
                            TimerCreationViewModel.class,
                            timerCreationViewModelProvider)));

                }
            }

            public final class TimerCreationFragmentFactory implements AndroidInjector.Factory {
                public TimerCreationFragmentFactory(MainActivityFactoryProvider arg1) {}

                @Override
                public AndroidInjector create(Object arg1) {
                    // Throws ClassCastException for a wrong type and NullPointerException for
                    // null, in that order.
                    final TimerCreationFragment instance = (TimerCreationFragment) arg1;

                    if (instance == null) {
                        throw new NullPointerException();
                    }
                    return new TimerCreationFragmentInjector(instance, null);
                }
            }

            /**
             * Returns the enclosing MainActivityInjector, the same way AlarmListFragmentInjector's
             * outer() does.
             */
            final MainActivityInjector outer() {
                return MainActivityInjector.this;
            }
        }

        public final class TimerListFragmentFactory implements AndroidInjector.Factory {
            public TimerListFragmentFactory(MainActivityFactoryProvider arg1) {}

            @Override
            public AndroidInjector create(Object arg1) {
                final TimerListFragment instance = (TimerListFragment) arg1;

                if (instance == null) throw new NullPointerException();
                // Each call gives a new TimerListFragmentInjector, and with it a new
                // TimerListViewModel provider.
                return new TimerListFragmentInjector(instance, null);
            }
        }

        /**
         * Unlike the other two top-level fragments, SettingsFragment gets no viewModelFactory,
         * only the dispatcher map and the billing object.
         */
        public final class SettingsFragmentInjector implements AndroidInjector {
            public SettingsFragmentInjector(SettingsFragment arg1, MainActivityFactoryProvider arg2) {
                // FeedbackBottomSheet is the only child this fragment can dispatch.
                this.feedbackBottomSheetInjector = new FeedbackBottomSheetFactoryProvider(this);
            }

            public Provider<Object> feedbackBottomSheetInjector;

            @Override
            public void inject(Object arg1) {
                final SettingsFragment instance = (SettingsFragment) arg1;
                // Fourteen entries: MainActivity's thirteen plus FeedbackBottomSheet.
                instance.androidInjector = (DispatchingAndroidInjector_Factory.newInstance((Map) ImmutableMap.builderWithExpectedSize(14)
                        .put(MainActivity.class, mainActivityInjectorProvider)
                        .put(CalleZoDetailsActivity.class, calleZoDetailsActivityInjectorProvider)
                        .put(VideoEditActivity.class, videoEditActivityInjectorProvider)
                        .put(YoutubeSearchActivity.class, youtubeSearchActivityInjectorProvider)
                        .put(YoutubeActivity.class, youtubeActivityInjectorProvider)
                        .put(YoutubeTimerActivity.class, youtubeTimerActivityInjectorProvider)
                        .put(AlarmReceiver.class, alarmReceiverInjectorProvider)
                        .put(BootReceiver.class, bootReceiverInjectorProvider)
                        .put(UpdateReceiver.class, updateReceiverInjectorProvider)
                        .put(AlarmPermissionReceiver.class, alarmPermissionReceiverInjectorProvider)
                        .put(AlarmListFragment.class, alarmListFragmentInjector)
                        .put(TimerListFragment.class, timerListFragmentInjector)
                        .put(SettingsFragment.class, settingsFragmentInjector)
                        .put(FeedbackBottomSheet.class, feedbackBottomSheetInjector)
                        .build(),
                        ImmutableMap.of()));
                // Returns the component's cached BillingClientLifecycle, the same object
                // MainActivity receives.
                instance.billingClientLifecycle = (billingClientLifecycleProvider.get());
            }

            public final class FeedbackBottomSheetFactory implements AndroidInjector.Factory {
                public FeedbackBottomSheetFactory(MainActivityFactoryProvider arg1) {}

                @Override
                public AndroidInjector create(Object arg1) {
                    // Rejects a wrong type through the cast and null through the explicit check.
                    final FeedbackBottomSheet instance = (FeedbackBottomSheet) arg1;

                    if (instance == null) throw new NullPointerException();
                    return new FeedbackBottomSheetInjector(instance, null);
                }
            }

            /**
             * Injects FeedbackBottomSheet with a view-model factory only.
             */
            public final class FeedbackBottomSheetInjector implements AndroidInjector {
                public FeedbackBottomSheetInjector(FeedbackBottomSheet arg8, MainActivityFactoryProvider arg9) {
                    // Built from the context alone, once per FeedbackBottomSheetInjector.
                    this.feedbackViewModelProvider =
                            new SingleProvider(contextProvider, 4);
                }

                @Override
                public void inject(Object arg1) {
                    final FeedbackBottomSheet instance = (FeedbackBottomSheet) arg1;
                    // The bare mainViewModelProvider resolves to MainActivityInjector's field, because
                    // no closer enclosing class declares one.
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(MainViewModel.class,
                            mainViewModelProvider,
                            FeedbackViewModel.class,
                            feedbackViewModelProvider)));

                }

                public Provider<FeedbackViewModel> feedbackViewModelProvider;

            }

        }

        public final class SettingsFragmentFactory implements AndroidInjector.Factory {
            public SettingsFragmentFactory(MainActivityFactoryProvider arg1) {}

            @Override
            public AndroidInjector create(Object arg1) {
                final SettingsFragment instance = (SettingsFragment) arg1;

                if (instance == null) throw new NullPointerException();
                // Each call creates a new SettingsFragmentInjector, so each SettingsFragment
                // instance gets its own FeedbackBottomSheet provider.
                return new SettingsFragmentInjector(instance, null);
            }

        }
    }

    /**
     * Each create call returns a new MainActivityInjector, so each MainActivity instance gets its
     * own MainViewModel and AppPreferences providers.
     */
    public final class MainActivityFactory implements AndroidInjector.Factory {
        public MainActivityFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // A wrong type fails at this cast. Null passes the cast and is rejected by the check
            // below.
            final MainActivity instance = (MainActivity) arg1;

            if (instance == null) throw new NullPointerException();
            return new MainActivityInjector(instance, null);
        }
    }

    /**
     * Per-activity injector for YoutubeSearchActivity. It owns the YoutubeSearchViewModel provider
     * that its SearchDialogFragment child reuses.
     */
    public final class YoutubeSearchActivityInjector implements AndroidInjector {
        public YoutubeSearchActivityInjector(YoutubeSearchActivity arg1, MainActivityFactoryProvider arg2) {
            this.searchDialogFragmentInjector = new SearchDialogFragmentFactoryProvider(this);

            // Reads four inputs: the application, the parse use case's shared instance, the
            // message channel and analytics.
            this.searchViewModelProvider = new YoutubeSearchViewModelProvider(applicationProvider, YoutubeParseUseCaseProvider.instance, messageChannelProvider, firebaseAnalyticsProvider, 3);
        }

        public Provider<Object> searchDialogFragmentInjector;
        public Provider<YoutubeSearchViewModel> searchViewModelProvider;

        @Override
        public void inject(Object arg1) {
            final YoutubeSearchActivity instance = (YoutubeSearchActivity) arg1;
            // Resolves to this injector's own buildInjectorMap, not the component's, so
            // SearchDialogFragment can be dispatched from this activity.
            instance.androidInjector = (buildInjectorMap());
            // This activity's factory has no MainViewModel entry, unlike the MainActivity
            // tree.
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(YoutubeSearchViewModel.class,
                    searchViewModelProvider)));
        }

        /**
         * Hides AppComponent.buildInjectorMap from code inside this injector and from
         * SearchDialogInjector. It returns the ten component entries plus SearchDialogFragment,
         * eleven in all.
         */
        public final DispatchingAndroidInjector<Object> buildInjectorMap() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
            builder.put(MainActivity.class, mainActivityInjectorProvider);
            builder.put(CalleZoDetailsActivity.class, calleZoDetailsActivityInjectorProvider);
            builder.put(VideoEditActivity.class, videoEditActivityInjectorProvider);
            builder.put(YoutubeSearchActivity.class, youtubeSearchActivityInjectorProvider);
            builder.put(YoutubeActivity.class, youtubeActivityInjectorProvider);
            builder.put(YoutubeTimerActivity.class, youtubeTimerActivityInjectorProvider);
            builder.put(AlarmReceiver.class, alarmReceiverInjectorProvider);
            builder.put(BootReceiver.class, bootReceiverInjectorProvider);
            builder.put(UpdateReceiver.class, updateReceiverInjectorProvider);
            builder.put(AlarmPermissionReceiver.class, alarmPermissionReceiverInjectorProvider);
            builder.put(SearchDialogFragment.class, searchDialogFragmentInjector);
            ImmutableMap injectors = builder.build();

            return DispatchingAndroidInjector_Factory.newInstance(injectors, ImmutableMap.of());
        }

        /**
         * An inner class of YoutubeSearchActivityInjector, so it reads that injector's
         * searchViewModelProvider and buildInjectorMap.
         */
        public final class SearchDialogInjector implements AndroidInjector {
            public SearchDialogInjector(SearchDialogFragment arg1, MainActivityFactoryProvider arg2) {
                // Built once per SearchDialogInjector from the context and the use case's shared
                // instance.
                this.searchDialogViewModelProvider = new ScopedProvider(contextProvider, YoutubeParseUseCaseProvider.instance, 4);
            }

            @Override
            public void inject(Object arg1) {
                final SearchDialogFragment instance = (SearchDialogFragment) arg1;
                // The dialog gets the same eleven-entry map as its activity, including the
                // SearchDialogFragment key.
                instance.androidInjector = (buildInjectorMap());
                // YoutubeSearchViewModel comes from the activity injector, so the dialog's factory
                // and the activity's factory share that provider.
                instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(YoutubeSearchViewModel.class,
                        searchViewModelProvider,
                        SearchDialogViewModel.class,
                        searchDialogViewModelProvider)));
            }

            public Provider<SearchDialogViewModel> searchDialogViewModelProvider;
        }

        public final class SearchDialogFactory implements AndroidInjector.Factory {
            public SearchDialogFactory(MainActivityFactoryProvider arg1) {}

            @Override
            public AndroidInjector create(Object arg1) {
                // A wrong type fails at this cast. Null passes it and is rejected just below.
                final SearchDialogFragment instance =
                        (SearchDialogFragment) arg1;

                if (instance == null) {
                    throw new NullPointerException();
                }
                return new SearchDialogInjector(instance, null);
            }
        }
    }

    public final class YoutubeSearchActivityFactory implements AndroidInjector.Factory {
        public YoutubeSearchActivityFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            final YoutubeSearchActivity instance = (YoutubeSearchActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            // Each call creates a new YoutubeSearchActivityInjector, and with it a new view-model
            // provider and a new dialog provider.
            return new YoutubeSearchActivityInjector(instance, null);
        }
    }

    /**
     * Injects YoutubeActivity with no view-model factory: it sets the root ten-entry map, an
     * AppPreferences object and the shared billing object.
     */
    public final class YoutubeActivityInjector implements AndroidInjector {
        public YoutubeActivityInjector(YoutubeActivity arg1) {}

        @Override
        public void inject(Object arg1) {
            final YoutubeActivity instance = (YoutubeActivity) arg1;
            // Resolves to AppComponent.buildInjectorMap, because this inner class declares none.
            instance.androidInjector = (buildInjectorMap());
            // A new AppPreferences is constructed from application on each injection rather than
            // taken from a provider. Note that the field is named preference.
            instance.preference = (new AppPreferences(application));
            instance.billingClientLifecycle = (billingClientLifecycleProvider.get());

        }
    }

    public final class YoutubeActivityFactory implements AndroidInjector.Factory {
        public YoutubeActivityFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // Throws ClassCastException for a wrong type and NullPointerException for null.
            final YoutubeActivity instance = (YoutubeActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            // This injector's constructor takes only the activity, unlike the activity injectors
            // above it.
            return new YoutubeActivityInjector(instance);

        }
    }

    /**
     * Gives YoutubeTimerActivity the root map and a factory that holds only YoutubeTimerViewModel.
     */
    public final class YoutubeTimerActivityInjector implements AndroidInjector {
        public YoutubeTimerActivityInjector(YoutubeTimerActivity arg1, MainActivityFactoryProvider arg2) {
            // The inputs are the timer repository, the context and analytics.
            // TimerCreationViewModel's provider takes the same three in a different order.
            this.viewModelProvider = new FactoryProvider(timerRepositoryProvider, contextProvider, firebaseAnalyticsProvider, 5);

        }

        @Override
        public void inject(Object arg1) {
            final YoutubeTimerActivity instance = (YoutubeTimerActivity) arg1;
            // Resolves to AppComponent.buildInjectorMap, so no fragment can be dispatched from
            // this activity.
            instance.androidInjector = (buildInjectorMap());
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(YoutubeTimerViewModel.class,
                    viewModelProvider)));
        }

        public Provider<YoutubeTimerViewModel> viewModelProvider;
    }

    public final class YoutubeTimerActivityFactory implements AndroidInjector.Factory {
        public YoutubeTimerActivityFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // A wrong type fails at this cast. Null is rejected by the check below.
            final YoutubeTimerActivity instance = (YoutubeTimerActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new YoutubeTimerActivityInjector(instance, null);
        }
    }

    /**
     * Gives VideoEditActivity the root map and a factory that holds only VideoEditViewModel.
     */
    public final class VideoEditActivityInjector implements AndroidInjector {
        public VideoEditActivityInjector(VideoEditActivity arg1, MainActivityFactoryProvider arg2) {
            // The only view-model provider here built from two repositories: the alarm repository
            // and the YouTube video repository, both cached in the component.
            this.viewModelProvider = new ScopedProvider(alarmRepositoryProvider, youtubeVideoRepositoryProvider, 3);
        }

        @Override
        public void inject(Object arg1) {
            final VideoEditActivity instance = (VideoEditActivity) arg1;
            // Resolves to AppComponent.buildInjectorMap, the ten root entries.
            instance.androidInjector = (buildInjectorMap());
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(VideoEditViewModel.class,
                    viewModelProvider)));
        }

        public Provider<VideoEditViewModel> viewModelProvider;
    }

    public final class VideoEditActivityFactory implements AndroidInjector.Factory {
        public VideoEditActivityFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // Throws ClassCastException for a wrong type and NullPointerException for null.
            final VideoEditActivity instance = (VideoEditActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new VideoEditActivityInjector(instance, null);
        }
    }

    /**
     * Injector for CalleZoDetailsActivity. It is built from the context, the AlarmRepository
     * and analytics.
     */
    public final class CalleZoDetailsActivityInjector implements AndroidInjector {
        public CalleZoDetailsActivityInjector(CalleZoDetailsActivity arg1, MainActivityFactoryProvider arg2) {
            // Same three inputs as AlarmCreationViewModel's provider. It is created once per
            // injector.
            this.viewModelProvider = new FactoryProvider(contextProvider, alarmRepositoryProvider, firebaseAnalyticsProvider, 4);
        }

        @Override
        public void inject(Object arg1) {
            final CalleZoDetailsActivity instance = (CalleZoDetailsActivity) arg1;
            // Resolves to AppComponent.buildInjectorMap, the ten root entries.
            instance.androidInjector = (buildInjectorMap());
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(CalleZoDetailsViewModel.class,
                    viewModelProvider)));
        }

        public Provider<CalleZoDetailsViewModel> viewModelProvider;
    }

    public final class CalleZoDetailsActivityFactory implements AndroidInjector.Factory {
        public CalleZoDetailsActivityFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // A wrong type fails at this cast. Null passes it and is rejected below.
            final CalleZoDetailsActivity instance = (CalleZoDetailsActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new CalleZoDetailsActivityInjector(instance, null);
        }
    }

    /**
     * Receiver factories return injectors whose constructors take only the receiver.
     */
    public final class AlarmReceiverFactory implements AndroidInjector.Factory {
        public AlarmReceiverFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // Throws ClassCastException for a wrong type and NullPointerException for null.
            final AlarmReceiver instance = (AlarmReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new AlarmReceiverInjector(instance);
        }
    }

    /**
     * Sets three fields directly from component providers. Receivers get no dispatcher map and no
     * view-model factory.
     */
    public final class AlarmReceiverInjector implements AndroidInjector {
        public AlarmReceiverInjector(AlarmReceiver arg1) {}

        @Override
        public void inject(Object arg1) {
            final AlarmReceiver instance = (AlarmReceiver) arg1;
            // All three are DoubleCheck providers, so every AlarmReceiver gets the same delegate
            // and repositories as the rest of the app.
            instance.delegate = (alarmRegistrationDelegateProvider.get());
            instance.alarmRepo = (alarmRepositoryProvider.get());
            instance.youtubeVideoRepo = (youtubeVideoRepositoryProvider.get());

        }
    }

    public final class BootReceiverFactory implements AndroidInjector.Factory {
        public BootReceiverFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // A wrong type fails at this cast. Null passes it and is rejected just below.
            final BootReceiver instance = (BootReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new BootReceiverInjector(instance);
        }
    }

    /**
     * BootReceiver, UpdateReceiver and AlarmPermissionReceiver each receive only the delegate.
     */
    public final class BootReceiverInjector implements AndroidInjector {
        public BootReceiverInjector(BootReceiver arg1) {}

        @Override
        public void inject(Object arg1) {
            final BootReceiver instance = (BootReceiver) arg1;

            // Returns the cached delegate that the manager and the other receivers also hold.
            instance.delegate = (alarmRegistrationDelegateProvider.get());

        }
    }

    public final class UpdateReceiverFactory implements AndroidInjector.Factory {
        public UpdateReceiverFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // Throws ClassCastException for a wrong type and NullPointerException for null.
            final UpdateReceiver instance = (UpdateReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new UpdateReceiverInjector(instance);
        }
    }

    public final class UpdateReceiverInjector implements AndroidInjector {
        public UpdateReceiverInjector(UpdateReceiver arg1) {

        }

        @Override
        public void inject(Object arg1) {
            final UpdateReceiver instance = (UpdateReceiver) arg1;

            // The one shared delegate, taken from the component's DoubleCheck provider.
            instance.delegate = (alarmRegistrationDelegateProvider.get());
        }
    }

    public final class AlarmPermissionReceiverFactory implements AndroidInjector.Factory {
        public AlarmPermissionReceiverFactory(MainActivityFactoryProvider arg1) {}

        @Override
        public AndroidInjector create(Object arg1) {
            // A wrong type fails at this cast. Null is rejected by the explicit check.
            final AlarmPermissionReceiver instance =
                    (AlarmPermissionReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new AlarmPermissionReceiverInjector(instance);
        }

    }

    public final class AlarmPermissionReceiverInjector implements AndroidInjector {
        public AlarmPermissionReceiverInjector(AlarmPermissionReceiver arg1) {}

        @Override
        public void inject(Object arg1) {
            final AlarmPermissionReceiver instance = (AlarmPermissionReceiver) arg1;

            // Like the other three receivers, it receives the component's single cached delegate.
            instance.delegate = (alarmRegistrationDelegateProvider.get());
        }
    }
}
