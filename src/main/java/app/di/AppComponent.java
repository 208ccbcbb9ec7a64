package app.di;

import android.app.Application;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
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
import app.main.ViewModelFactoryKey;
import app.module.AppModule;
import app.provider.SingleProvider;
import app.provider.YoutubeSearchViewModelProvider;
import app.service.YoutubeService;
import app.settings.SettingsFragment;
import app.store.SettingsStore;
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

import java.util.Objects;

/**
 * Root injector for the app. It builds the app-wide bindings once, in the constructor. It gives
 * each activity and receiver class an injector provider, looked up by class in the maps built
 * below.
 */
public final class AppComponent implements ba.a_2 {
    public final Application application;
    public ma.a_2<Object> mainActivityInjectorProvider;
    public ma.a_2<Object> calleZoDetailsActivityInjectorProvider;
    public ma.a_2<Object> videoEditActivityInjectorProvider;
    public ma.a_2<Object> youtubeSearchActivityInjectorProvider;
    public ma.a_2<Object> youtubeActivityInjectorProvider;
    public ma.a_2<Object> youtubeTimerActivityInjectorProvider;
    public ma.a_2<Object> alarmReceiverInjectorProvider;
    public ma.a_2<Object> bootReceiverInjectorProvider;
    public ma.a_2<Object> updateReceiverInjectorProvider;
    public ma.a_2<Object> alarmPermissionReceiverInjectorProvider;
    public ma.a_2<Application> applicationProvider;
    public ma.a_2<Context> contextProvider;
    public ma.a_2<AppDatabase> appDatabaseProvider;
    public ma.a_2<AlarmRepository> alarmDaoProvider;
    public ma.a_2<AlarmRegistrationDelegate> alarmSchedulerProvider;
    public ma.a_2<AlarmRegistrationManager> alarmRegistrationManagerProvider;
    public ma.a_2<SettingsStore> settingsStoreProvider;
    public ma.a_2<BillingClientLifecycle> billingClientLifecycleProvider;
    public ma.a_2<FirebaseAnalytics> firebaseAnalyticsProvider;
    public ma.a_2<TimerRepository> timerRepositoryProvider;
    public ma.a_2<RoomAlarmYoutubeVideoDao> videoDaoProvider;
    public ma.a_2<YoutubeVideoRepository> alarmSettingsProvider;
    public ma.a_2<MessageChannel> messageChannelProvider;

    /**
     * Order matters here. Each provider is given the current value of the fields it depends on, so
     * a binding must be assigned before any line that reads it. Moving a line up would pass null
     * instead.
     */
    public AppComponent(AppModule appModule, DatabaseModule databaseModule, Application application, RepositoryProvider arg3) {
        this.application = application;
        // The ten injector providers receive this component. The same ten objects are the values
        // in every class-keyed map built later.
        this.mainActivityInjectorProvider = (new RepositoryProvider(this));
        this.calleZoDetailsActivityInjectorProvider = (new DatabaseProvider(this));
        this.videoEditActivityInjectorProvider = (new PlayerProvider(this));
        this.youtubeSearchActivityInjectorProvider = (new AlarmProvider(this));
        this.youtubeActivityInjectorProvider = (new ReceiverProvider(this));
        this.youtubeTimerActivityInjectorProvider = (new WorkerProvider(this));
        this.alarmReceiverInjectorProvider = (new MapperProvider(this));
        this.bootReceiverInjectorProvider = (new HelperProvider(this));
        this.updateReceiverInjectorProvider = (new ManagerProvider(this));
        this.alarmPermissionReceiverInjectorProvider = (new ViewModelFactoryProvider(this));
        // A null application throws NullPointerException with this message. The injector providers
        // above already exist, but the component is never returned.
        Objects.requireNonNull(application, "instance cannot be null");
        // Every other binding depends on this one, either directly or through contextProvider.
        this.applicationProvider = new da.b_2<>(application);
        // Every binding below is wrapped in a caching provider unless it already is one.
        ma.a_2 contextFactory = new AnalyticsProvider(appModule, this.applicationProvider, 1);
        Object uninitialized = da.a_2.c;
        this.contextProvider = !(contextFactory instanceof da.a_2) ? new da.a_2<>(contextFactory) : contextFactory;
        // This reads contextProvider, so it must follow the line above.
        ma.a_2 databaseFactory = new AppDatabaseProvider(databaseModule, this.contextProvider, 0);
        this.appDatabaseProvider = !(databaseFactory instanceof da.a_2) ? new da.a_2<>(databaseFactory) : databaseFactory;
        // Despite its name, alarmDaoProvider holds the AlarmRepository. It is built from the
        // database binding. The same class with a trailing 1 builds the YoutubeVideoRepository
        // below.
        ma.a_2 alarmRepositoryFactory = new VideoRepositoryProvider(databaseModule, this.appDatabaseProvider, PartialVideoMapperFactory.instance, FullVideoMapperFactory.instance, 0);
        this.alarmDaoProvider = !(alarmRepositoryFactory instanceof da.a_2) ? new da.a_2<>(alarmRepositoryFactory) : alarmRepositoryFactory;
        // alarmSchedulerProvider holds the AlarmRegistrationDelegate. The manager, all four
        // receivers and several view models read it, so it must exist before them.
        ma.a_2 delegateFactory = new ScopedProvider(this.applicationProvider, this.alarmDaoProvider, 1);
        this.alarmSchedulerProvider = !(delegateFactory instanceof da.a_2) ? new da.a_2<>(delegateFactory) : delegateFactory;
        ma.a_2 managerFactory = new SingleProvider(this.alarmSchedulerProvider, 1);
        this.alarmRegistrationManagerProvider = !(managerFactory instanceof da.a_2) ? new da.a_2<>(managerFactory) : managerFactory;
        // ExecutorProvider takes databaseModule here and appModule for the message channel below.
        // The module decides which binding is built.
        ma.a_2 settingsFactory = new ExecutorProvider(databaseModule);
        this.settingsStoreProvider = !(settingsFactory instanceof da.a_2) ? new da.a_2<>(settingsFactory) : settingsFactory;
        // Billing reads settingsStoreProvider, so the settings store is assigned first.
        ma.a_2 billingFactory = new BillingProvider(appModule, this.applicationProvider, this.settingsStoreProvider);
        this.billingClientLifecycleProvider = !(billingFactory instanceof da.a_2) ? new da.a_2<>(billingFactory) : billingFactory;
        ma.a_2 analyticsFactory = new AnalyticsProvider(appModule, this.contextProvider, 0);
        this.firebaseAnalyticsProvider = !(analyticsFactory instanceof da.a_2) ? new da.a_2<>(analyticsFactory) : analyticsFactory;
        // BillingProvider is reused with databaseModule to build the TimerRepository, not billing.
        ma.a_2 timerFactory = new BillingProvider(databaseModule, this.appDatabaseProvider, PartialVideoMapperFactory.instance);
        this.timerRepositoryProvider = !(timerFactory instanceof da.a_2) ? new da.a_2<>(timerFactory) : timerFactory;
        // videoDaoProvider is read by the next binding, so it has to be assigned before it.
        ma.a_2 daoFactory = new AppDatabaseProvider(databaseModule, this.appDatabaseProvider, 1);
        this.videoDaoProvider = !(daoFactory instanceof da.a_2) ? new da.a_2<>(daoFactory) : daoFactory;
        // Despite its name, alarmSettingsProvider holds the YoutubeVideoRepository.
        ma.a_2 videoRepositoryFactory = new VideoRepositoryProvider(databaseModule, this.videoDaoProvider, PartialVideoMapperFactory.instance, FullVideoMapperFactory.instance, 1);
        this.alarmSettingsProvider = !(videoRepositoryFactory instanceof da.a_2) ? new da.a_2<>(videoRepositoryFactory) : videoRepositoryFactory;
        ma.a_2 channelFactory = new ExecutorProvider(appModule);
        this.messageChannelProvider = !(channelFactory instanceof da.a_2) ? new da.a_2<>(channelFactory) : channelFactory;
    }

    /**
     * The argument must be a ba.b_2, otherwise the cast throws ClassCastException. Each call
     * replaces f with a freshly built map.
     */
    @Override
    public void a(Object arg1) {
        final ba.b_2 injectingActivity = (ba.b_2) arg1;
        injectingActivity.f = buildInjectorMap();
    }

    /**
     * Builds the ten app-level entries. Every nested injector map repeats these same ten and
     * appends its own. Adding an activity or receiver means adding it to each copy. The expected
     * size is only a capacity hint.
     */
    public final ba.c_2<Object> buildInjectorMap() {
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
        ImmutableMap map1 = builder.a();

        ba.c_2 injector = new ba.c_2(map1, c7.n_2.l);
        return injector;
    }

    /**
     * Per-activity injector for MainActivity. It owns the injectors for the three top-level
     * fragments and the ViewModelFactoryKey binding that all of them share.
     */
    public final class MainActivityInjector implements ba.a_2 {
        public MainActivityInjector(MainActivity arg1, RepositoryProvider arg2) {
            this.hostInjector = new ServiceProvider(this);
            this.dialogInjector = new ClientProvider(this);
            this.sheetInjector = new ControllerProvider(this);
            // youtubeService must be assigned before viewModelFactory, which reads it. Unlike the
            // component bindings, neither is wrapped in da.a_2.
            this.youtubeService = new SingleProvider(applicationProvider, 2);
            this.viewModelFactory = new SingleProvider(youtubeService, 3);
        }

        public ma.a_2<ViewModelFactoryKey> viewModelFactory;

        public ma.a_2<YoutubeService> youtubeService;

        public ma.a_2<Object> dialogInjector;
        /**
         * hostInjector is keyed to AlarmListFragment, dialogInjector to TimerListFragment and
         * sheetInjector to SettingsFragment in the maps below.
         */
        public ma.a_2<Object> hostInjector;
        public ma.a_2<Object> sheetInjector;

        /**
         * Injector for AlarmListFragment. It also owns the injectors for its child fragments,
         * AlarmCreationFragment and AlarmTimeEditFragment.
         */
        public final class MainFragmentInjector implements ba.a_2 {
            public MainFragmentInjector(AlarmListFragment arg1, RepositoryProvider arg2) {
                this.listFragmentInjector = new ListenerProvider(this);
                this.playerFragmentInjector = new ScannerProvider(this);

                // The children list this provider under AlarmListViewModel too, so they get the
                // same provider object as the parent fragment.
                this.mainViewModelProvider = new FactoryProvider(alarmSchedulerProvider, alarmDaoProvider, firebaseAnalyticsProvider, 2);
            }

            public ma.a_2<AlarmListViewModel> mainViewModelProvider;
            public ma.a_2<Object> listFragmentInjector;
            public ma.a_2<Object> playerFragmentInjector;

            /**
             * Creates the injector for AlarmCreationFragment, which is registered under
             * listFragmentInjector.
             */
            public final class ListFactory implements ba.a_2.a_3 {

                public ListFactory(RepositoryProvider arg1) {}

                @Override
                public ba.a_2 a(Object arg1) {
                    final AlarmCreationFragment instance = (AlarmCreationFragment) arg1;

                    // A cast of null succeeds, so this check is what rejects a null fragment. A
                    // fragment of another type fails earlier, with ClassCastException at the cast.
                    // Every factory below follows the same pattern.
                    if (instance == null) throw new NullPointerException();
                    return new ListInjector(instance, null);
                }
            }

            public final class ListInjector implements ba.a_2 {

                public ListInjector(AlarmCreationFragment arg8, RepositoryProvider arg9) {
                    this.listViewModelProvider =
                            new FactoryProvider(contextProvider, alarmDaoProvider, firebaseAnalyticsProvider, 3);
                }

                public ma.a_2<AlarmCreationViewModel> listViewModelProvider;

                @Override
                public void a(Object arg1) {

                    final AlarmCreationFragment instance = (AlarmCreationFragment) arg1;

                    // ImmutableMap.of throws IllegalArgumentException on duplicate keys, so each
                    // view model class may appear only once.
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(ViewModelFactoryKey.class, outer().viewModelFactory,
                            AlarmListViewModel.class,
                            mainViewModelProvider,
                            AlarmCreationViewModel.class,
                            listViewModelProvider)));

                }
            }

            @Override
            public void a(Object arg1) {

                final AlarmListFragment instance = (AlarmListFragment) arg1;
                // 15 = 10 app-level entries + 3 MainActivity fragments + 2 children of this
                // fragment.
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

                builder.put(AlarmListFragment.class, hostInjector);
                builder.put(TimerListFragment.class, dialogInjector);
                builder.put(SettingsFragment.class, sheetInjector);
                builder.put(AlarmCreationFragment.class, listFragmentInjector);
                builder.put(AlarmTimeEditFragment.class, playerFragmentInjector);

                // A new map is built on every injection; nothing is reused between fragment
                // instances.
                instance.androidInjector = (new ba.c_2(builder.a(), c7.n_2.l));
                instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(ViewModelFactoryKey.class,
                        viewModelFactory,
                        AlarmListViewModel.class,
                        mainViewModelProvider)));

            }

            /**
             * Creates the injector for AlarmTimeEditFragment, which is registered under
             * playerFragmentInjector.
             */
            public final class PlayerFactory implements ba.a_2.a_3 {
                public PlayerFactory(RepositoryProvider arg1) {}

                @Override
                public ba.a_2 a(Object arg1) {
                    final AlarmTimeEditFragment instance = (AlarmTimeEditFragment) arg1;

                    if (instance == null) throw new NullPointerException();
                    return new PlayerInjector(instance, null);
                }
            }

            public final class PlayerInjector implements ba.a_2 {
                public PlayerInjector(AlarmTimeEditFragment arg1, RepositoryProvider arg2) {

                    this.playerViewModelProvider = new ScopedProvider(contextProvider, alarmDaoProvider, 2);

                }

                public ma.a_2<AlarmTimeEditViewModel> playerViewModelProvider;

                @Override
                public void a(Object arg1) {

                    final AlarmTimeEditFragment instance = (AlarmTimeEditFragment) arg1;
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(ViewModelFactoryKey.class,
                            outer().viewModelFactory,
                            AlarmListViewModel.class,
                            mainViewModelProvider,
                            AlarmTimeEditViewModel.class,
                            playerViewModelProvider)));

                }
            }

            /**
             * Returns the enclosing MainActivityInjector. outer().viewModelFactory and a bare
             * viewModelFactory name the same field.
             */
            final MainActivityInjector outer() {
                return MainActivityInjector.this;
            }
        }

        /**
         * Creates the AlarmListFragment injector that hostInjector hands out.
         */
        public final class MainFragmentFactory implements ba.a_2.a_3 {
            public MainFragmentFactory(RepositoryProvider arg1) {}

            @Override
            public ba.a_2 a(Object arg1) {
                final AlarmListFragment instance = (AlarmListFragment) arg1;

                if (instance == null) throw new NullPointerException();
                return new MainFragmentInjector(instance, null);
            }
        }

        @Override
        public void a(Object arg1) {

            final MainActivity instance = (MainActivity) arg1;

            // 13 = 10 app-level entries + AlarmListFragment, TimerListFragment and
            // SettingsFragment. Children of those fragments appear only in their parent fragment's
            // own map.
            instance.androidInjector = (new ba.c_2(ImmutableMap.builderWithExpectedSize(13)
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
                    .put(AlarmListFragment.class, hostInjector)
                    .put(TimerListFragment.class, dialogInjector)
                    .put(SettingsFragment.class, sheetInjector)
                    .a(),
                    c7.n_2.l));
            // The activity itself only gets the ViewModelFactoryKey binding.
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(ViewModelFactoryKey.class, viewModelFactory)));
            // Both values come from component-level providers at injection time, not from anything
            // owned by this activity.
            instance.alarmRegistrationManager = (alarmRegistrationManagerProvider.get());
            instance.billingClientLifecycle = (billingClientLifecycleProvider.get());
        }

        /**
         * Injector for TimerListFragment and its child TimerCreationFragment.
         */
        public final class DialogHostInjector implements ba.a_2 {
            public DialogHostInjector(TimerListFragment arg1, RepositoryProvider arg2) {
                this.dialogViewModelInjector = new FormatterProvider(this);

                // TimerListViewModel is built from the TimerRepository. The child fragment's map
                // also lists this provider.
                this.dialogViewModelProvider = new SingleProvider(timerRepositoryProvider, 5);

            }

            @Override
            public void a(Object arg1) {
                final TimerListFragment instance = (TimerListFragment) arg1;
                // 14 = the 13 MainActivity entries + TimerCreationFragment.
                instance.androidInjector = (new ba.c_2(ImmutableMap.builderWithExpectedSize(14)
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
                        .put(AlarmListFragment.class, hostInjector)
                        .put(TimerListFragment.class, dialogInjector)
                        .put(SettingsFragment.class, sheetInjector)
                        .put(TimerCreationFragment.class, dialogViewModelInjector)
                        .a(),
                        c7.n_2.l));

                instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(ViewModelFactoryKey.class,
                        viewModelFactory,
                        TimerListViewModel.class,
                        dialogViewModelProvider)));
            }

            public ma.a_2<TimerListViewModel> dialogViewModelProvider;
            public ma.a_2<Object> dialogViewModelInjector;

            /**
             * Injector for TimerCreationFragment.
             */
            public final class TrackInjector implements ba.a_2 {
                public TrackInjector(TimerCreationFragment arg8, RepositoryProvider arg9) {
                    this.trackViewModelProvider =
                            new FactoryProvider(contextProvider, timerRepositoryProvider, firebaseAnalyticsProvider, 6);
                }

                public ma.a_2<TimerCreationViewModel> trackViewModelProvider;

                @Override
                public void a(Object arg1) {
                    final TimerCreationFragment instance = (TimerCreationFragment) arg1;
                    // Lists the parent's TimerListViewModel provider next to its own, with
                    // distinct keys as ImmutableMap.of requires.
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(ViewModelFactoryKey.class, outer().viewModelFactory,
                            TimerListViewModel.class,
                            dialogViewModelProvider,
                            TimerCreationViewModel.class,
                            trackViewModelProvider)));

                }
            }

            public final class TrackFactory implements ba.a_2.a_3 {
                public TrackFactory(RepositoryProvider arg1) {}

                @Override
                public ba.a_2 a(Object arg1) {
                    final TimerCreationFragment instance = (TimerCreationFragment) arg1;

                    if (instance == null) {
                        throw new NullPointerException();
                    }
                    return new TrackInjector(instance, null);
                }
            }

            final MainActivityInjector outer() {
                return MainActivityInjector.this;
            }
        }

        public final class DialogHostFactory implements ba.a_2.a_3 {
            public DialogHostFactory(RepositoryProvider arg1) {}

            @Override
            public ba.a_2 a(Object arg1) {
                final TimerListFragment instance = (TimerListFragment) arg1;

                if (instance == null) throw new NullPointerException();
                return new DialogHostInjector(instance, null);
            }
        }

        /**
         * Injector for SettingsFragment. Its map has 14 entries: the 13 MainActivity entries +
         * FeedbackBottomSheet.
         */
        public final class SheetFragmentInjector implements ba.a_2 {
            public SheetFragmentInjector(SettingsFragment arg1, RepositoryProvider arg2) {
                this.nestedSheetInjector = new ParserProvider(this);
            }

            public ma.a_2<Object> nestedSheetInjector;

            @Override
            public void a(Object arg1) {
                final SettingsFragment instance = (SettingsFragment) arg1;
                instance.androidInjector = (new ba.c_2(ImmutableMap.builderWithExpectedSize(14)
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
                        .put(AlarmListFragment.class, hostInjector)
                        .put(TimerListFragment.class, dialogInjector)
                        .put(SettingsFragment.class, sheetInjector)
                        .put(FeedbackBottomSheet.class, nestedSheetInjector)
                        .a(),
                        c7.n_2.l));
                // SettingsFragment gets billing but no view model factory.
                instance.billingClientLifecycle = (billingClientLifecycleProvider.get());
            }

            public final class NestedSheetFactory implements ba.a_2.a_3 {
                public NestedSheetFactory(RepositoryProvider arg1) {}

                @Override
                public ba.a_2 a(Object arg1) {
                    final FeedbackBottomSheet instance = (FeedbackBottomSheet) arg1;

                    if (instance == null) throw new NullPointerException();
                    return new NestedSheetInjector(instance, null);
                }
            }

            /**
             * Injector for FeedbackBottomSheet.
             */
            public final class NestedSheetInjector implements ba.a_2 {
                public NestedSheetInjector(FeedbackBottomSheet arg8, RepositoryProvider arg9) {
                    this.nestedSheetViewModelProvider =
                            new SingleProvider(contextProvider, 4);
                }

                @Override
                public void a(Object arg1) {
                    final FeedbackBottomSheet instance = (FeedbackBottomSheet) arg1;
                    // The bare viewModelFactory resolves to MainActivityInjector's field, because
                    // no closer enclosing class declares one.
                    instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(ViewModelFactoryKey.class,
                            viewModelFactory,
                            FeedbackViewModel.class,
                            nestedSheetViewModelProvider)));

                }

                public ma.a_2<FeedbackViewModel> nestedSheetViewModelProvider;

            }

        }

        public final class SheetFragmentFactory implements ba.a_2.a_3 {
            public SheetFragmentFactory(RepositoryProvider arg1) {}

            @Override
            public ba.a_2 a(Object arg1) {
                final SettingsFragment instance = (SettingsFragment) arg1;

                if (instance == null) throw new NullPointerException();
                return new SheetFragmentInjector(instance, null);
            }

        }
    }

    /**
     * Creates a MainActivityInjector per activity instance.
     */
    public final class MainActivityFactory implements ba.a_2.a_3 {
        public MainActivityFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final MainActivity instance = (MainActivity) arg1;

            if (instance == null) throw new NullPointerException();
            return new MainActivityInjector(instance, null);
        }
    }

    /**
     * Injector for YoutubeSearchActivity and its SearchDialogFragment.
     */
    public final class YoutubeSearchActivityInjector implements ba.a_2 {
        public YoutubeSearchActivityInjector(YoutubeSearchActivity arg1, RepositoryProvider arg2) {
            this.dialogInjector = new ResolverProvider(this);

            this.searchViewModelProvider = new YoutubeSearchViewModelProvider(applicationProvider, YoutubeParseUseCaseProvider.instance, messageChannelProvider, firebaseAnalyticsProvider, 3);
        }

        public ma.a_2<Object> dialogInjector;
        public ma.a_2<YoutubeSearchViewModel> searchViewModelProvider;

        @Override
        public void a(Object arg1) {
            final YoutubeSearchActivity instance = (YoutubeSearchActivity) arg1;
            instance.androidInjector = (buildInjectorMap());
            // This activity's factory has no ViewModelFactoryKey entry, unlike the MainActivity
            // tree.
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(YoutubeSearchViewModel.class,
                    searchViewModelProvider)));
        }

        /**
         * This hides the component's buildInjectorMap. Calls from this class and from
         * SearchDialogInjector resolve to this 11-entry version: 10 app-level entries +
         * SearchDialogFragment.
         */
        public final ba.c_2<Object> buildInjectorMap() {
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
            builder.put(SearchDialogFragment.class, dialogInjector);
            ImmutableMap map1 = builder.a();

            ba.c_2 injector = new ba.c_2(map1, c7.n_2.l);
            return injector;
        }

        public final class SearchDialogInjector implements ba.a_2 {
            public SearchDialogInjector(SearchDialogFragment arg1, RepositoryProvider arg2) {
                this.searchDialogViewModelProvider = new ScopedProvider(contextProvider, YoutubeParseUseCaseProvider.instance, 4);
            }

            @Override
            public void a(Object arg1) {
                final SearchDialogFragment instance = (SearchDialogFragment) arg1;
                // The dialog gets the same map as its activity, including its own
                // SearchDialogFragment entry.
                instance.androidInjector = (buildInjectorMap());
                // Lists the activity's YoutubeSearchViewModel provider, so the dialog and the
                // activity use the same provider object.
                instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(YoutubeSearchViewModel.class,
                        searchViewModelProvider,
                        SearchDialogViewModel.class,
                        searchDialogViewModelProvider)));
            }

            public ma.a_2<SearchDialogViewModel> searchDialogViewModelProvider;
        }

        public final class SearchDialogFactory implements ba.a_2.a_3 {
            public SearchDialogFactory(RepositoryProvider arg1) {}

            @Override
            public ba.a_2 a(Object arg1) {
                final SearchDialogFragment instance =
                        (SearchDialogFragment) arg1;

                if (instance == null) {
                    throw new NullPointerException();
                }
                return new SearchDialogInjector(instance, null);
            }
        }
    }

    public final class YoutubeSearchActivityFactory implements ba.a_2.a_3 {
        public YoutubeSearchActivityFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final YoutubeSearchActivity instance = (YoutubeSearchActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new YoutubeSearchActivityInjector(instance, null);
        }
    }

    /**
     * The constructor takes only the instance and keeps no state.
     */
    public final class YoutubeActivityInjector implements ba.a_2 {
        public YoutubeActivityInjector(YoutubeActivity arg1) {}

        @Override
        public void a(Object arg1) {
            final YoutubeActivity instance = (YoutubeActivity) arg1;
            // This resolves to the component's ten-entry buildInjectorMap.
            instance.androidInjector = (buildInjectorMap());
            // A new YoutubeService is constructed from application on each injection rather than
            // taken from a provider. Note that the field is named preferences.
            instance.preferences = (new YoutubeService(application));
            instance.billingLifecycle = (billingClientLifecycleProvider.get());

        }
    }

    public final class YoutubeActivityFactory implements ba.a_2.a_3 {
        public YoutubeActivityFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final YoutubeActivity instance = (YoutubeActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new YoutubeActivityInjector(instance);

        }
    }

    /**
     * Injector for YoutubeTimerActivity. Only its own view model is bound.
     */
    public final class YoutubeTimerActivityInjector implements ba.a_2 {
        public YoutubeTimerActivityInjector(YoutubeTimerActivity arg1, RepositoryProvider arg2) {
            this.viewModelProvider = new FactoryProvider(timerRepositoryProvider, contextProvider, firebaseAnalyticsProvider, 5);

        }

        @Override
        public void a(Object arg1) {
            final YoutubeTimerActivity instance = (YoutubeTimerActivity) arg1;
            instance.androidInjector = (buildInjectorMap());
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(YoutubeTimerViewModel.class,
                    viewModelProvider)));
        }

        public ma.a_2<YoutubeTimerViewModel> viewModelProvider;
    }

    public final class YoutubeTimerActivityFactory implements ba.a_2.a_3 {
        public YoutubeTimerActivityFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final YoutubeTimerActivity instance = (YoutubeTimerActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new YoutubeTimerActivityInjector(instance, null);
        }
    }

    /**
     * Injector for VideoEditActivity. The view model reads the AlarmRepository and the
     * YoutubeVideoRepository.
     */
    public final class VideoEditActivityInjector implements ba.a_2 {
        public VideoEditActivityInjector(VideoEditActivity arg1, RepositoryProvider arg2) {
            this.viewModelProvider = new ScopedProvider(alarmDaoProvider, alarmSettingsProvider, 3);
        }

        @Override
        public void a(Object arg1) {
            final VideoEditActivity instance = (VideoEditActivity) arg1;
            instance.androidInjector = (buildInjectorMap());
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(VideoEditViewModel.class,
                    viewModelProvider)));
        }

        public ma.a_2<VideoEditViewModel> viewModelProvider;
    }

    public final class VideoEditActivityFactory implements ba.a_2.a_3 {
        public VideoEditActivityFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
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
    public final class CalleZoDetailsActivityInjector implements ba.a_2 {
        public CalleZoDetailsActivityInjector(CalleZoDetailsActivity arg1, RepositoryProvider arg2) {
            this.viewModelProvider = new FactoryProvider(contextProvider, alarmDaoProvider, firebaseAnalyticsProvider, 4);
        }

        @Override
        public void a(Object arg1) {
            final CalleZoDetailsActivity instance = (CalleZoDetailsActivity) arg1;
            instance.androidInjector = (buildInjectorMap());
            instance.viewModelFactory = (new ViewModelFactory(ImmutableMap.of(CalleZoDetailsViewModel.class,
                    viewModelProvider)));
        }

        public ma.a_2<CalleZoDetailsViewModel> viewModelProvider;
    }

    public final class CalleZoDetailsActivityFactory implements ba.a_2.a_3 {
        public CalleZoDetailsActivityFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final CalleZoDetailsActivity instance = (CalleZoDetailsActivity) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new CalleZoDetailsActivityInjector(instance, null);
        }
    }

    public final class AlarmReceiverFactory implements ba.a_2.a_3 {
        public AlarmReceiverFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final AlarmReceiver instance = (AlarmReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new AlarmReceiverInjector(instance);
        }
    }

    /**
     * Gives AlarmReceiver the registration delegate and both repositories, read at injection time.
     */
    public final class AlarmReceiverInjector implements ba.a_2 {
        public AlarmReceiverInjector(AlarmReceiver arg1) {}

        @Override
        public void a(Object arg1) {
            final AlarmReceiver instance = (AlarmReceiver) arg1;
            instance.alarmScheduler = (alarmSchedulerProvider.get());
            instance.alarmRepo = (alarmDaoProvider.get());
            instance.youtubeVideoRepo = (alarmSettingsProvider.get());

        }
    }

    public final class BootReceiverFactory implements ba.a_2.a_3 {
        public BootReceiverFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final BootReceiver instance = (BootReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new BootReceiverInjector(instance);
        }
    }

    /**
     * BootReceiver gets only the registration delegate.
     */
    public final class BootReceiverInjector implements ba.a_2 {
        public BootReceiverInjector(BootReceiver arg1) {}

        @Override
        public void a(Object arg1) {
            final BootReceiver instance = (BootReceiver) arg1;

            instance.alarmScheduler = (alarmSchedulerProvider.get());

        }
    }

    public final class UpdateReceiverFactory implements ba.a_2.a_3 {
        public UpdateReceiverFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final UpdateReceiver instance = (UpdateReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new UpdateReceiverInjector(instance);
        }
    }

    /**
     * UpdateReceiver gets the registration delegate in a field named delegate.
     */
    public final class UpdateReceiverInjector implements ba.a_2 {
        public UpdateReceiverInjector(UpdateReceiver arg1) {

        }

        @Override
        public void a(Object arg1) {
            final UpdateReceiver instance = (UpdateReceiver) arg1;

            instance.delegate = (alarmSchedulerProvider.get());
        }
    }

    public final class AlarmPermissionReceiverFactory implements ba.a_2.a_3 {
        public AlarmPermissionReceiverFactory(RepositoryProvider arg1) {}

        @Override
        public ba.a_2 a(Object arg1) {
            final AlarmPermissionReceiver instance =
                    (AlarmPermissionReceiver) arg1;

            if (instance == null) {
                throw new NullPointerException();
            }
            return new AlarmPermissionReceiverInjector(instance);
        }

    }

    /**
     * AlarmPermissionReceiver gets only the registration delegate.
     */
    public final class AlarmPermissionReceiverInjector implements ba.a_2 {
        public AlarmPermissionReceiverInjector(AlarmPermissionReceiver arg1) {}

        @Override
        public void a(Object arg1) {
            final AlarmPermissionReceiver instance = (AlarmPermissionReceiver) arg1;

            instance.alarmScheduler = (alarmSchedulerProvider.get());
        }
    }
}
