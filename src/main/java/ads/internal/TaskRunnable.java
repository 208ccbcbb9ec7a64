/*
 * Tagged deferred task: each constructor stores its argument in target together with a fixed
 * taskId, and run switches on taskId to do the matching work. Several tasks report a failed load
 * with code 1 to a listener. Others persist flags, fetch and store a program, set up a shield
 * client once, time out a DeadlineFuture, collect signals, forward touches, look up a method by
 * reflection, track app backgrounding, drain a CSI report queue, scroll licence text, notify a
 * callback or refresh an installation id. Any Throwable escapes run unchanged through sneakyThrow.
 */
package ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.google.android.gms.oss.licenses.OssLicensesActivity;

import common.AdLog;
import common.CoroutineScopes;
import installations.InstallationIdManager;
import logging.ProgramFetcher;
import measurement.BackgroundTransition;
import measurement.EngagementTimer;
import measurement.MeasurementFlags;
import measurement.ScheduledTask;
import measurement.ScreenParams;
import measurement.SessionTracker;
import platform.AppContext;
import proto.ProgramResponse;
import shared.SharedHandle;
import signals.SignalCollector;
import storage.EntryStore;
import storage.InstallationEntry;
import storage.StoredEntry;
import support.ScrollRequest;
import tasks.CallbackHolder;
import tasks.CompletionCallback;
import values.ValueHolder;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several deferred tasks; the constructor used selects the task and its target.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Id 23 has no case label, so it reaches the default branch, which casts target to
     * InstallationIdManager. A new id without its own case would fail that cast.
     */
    public final int taskId;

    /**
     * Not final because case 7 clears it after the first run, which turns any later run of the
     * same task into a no-op.
     */
    public Object target;

    public TaskRunnable(BackgroundTransition transition) {
        taskId = 20;
        target = transition;
    }

    public TaskRunnable(ScheduledAction action) {
        taskId = 0;
        target = action;
    }

    public TaskRunnable(FlagPersistence persistence) {
        taskId = 1;
        target = persistence;
    }

    public TaskRunnable(MotionEvent event) {
        taskId = 9;
        target = event;
    }

    public TaskRunnable(com.google.android.gms.internal.ads.p0_2 shield) {
        taskId = 6;
        target = shield;
    }

    public TaskRunnable(ScrollRequest request) {
        taskId = 21;
        target = request;
    }

    public TaskRunnable(Context context) {
        taskId = 8;
        target = context;
    }

    public TaskRunnable(LoadSession session) {
        taskId = 2;
        target = session;
    }

    public TaskRunnable(LoadAttempt attempt) {
        taskId = 3;
        target = attempt;
    }

    public TaskRunnable(LoadOperation operation) {
        taskId = 4;
        target = operation;
    }

    public TaskRunnable(ProgramLoader loader) {
        taskId = 5;
        target = loader;
    }

    public TaskRunnable(DeadlineFuture future) {
        taskId = 7;
        target = future;
    }

    public TaskRunnable(MainThreadNotifier notifier) {
        taskId = 10;
        target = notifier;
    }

    public TaskRunnable(ReflectiveMethodLoader loader) {
        taskId = 11;
        target = loader;
    }

    public TaskRunnable(StatusReporter reporter) {
        taskId = 12;
        target = reporter;
    }

    public TaskRunnable(AppStateMonitor monitor) {
        taskId = 13;
        target = monitor;
    }

    public TaskRunnable(CacheServiceClient cacheServiceClient) {
        taskId = 14;
        target = cacheServiceClient;
    }

    public TaskRunnable(AdLoaderStub stub) {
        taskId = 15;
        target = stub;
    }

    public TaskRunnable(AdManagerStub stub) {
        taskId = 16;
        target = stub;
    }

    public TaskRunnable(InitializationStub stub) {
        taskId = 17;
        target = stub;
    }

    public TaskRunnable(RewardedVideoStub stub) {
        taskId = 18;
        target = stub;
    }

    public TaskRunnable(CsiReporter reporter) {
        taskId = 19;
        target = reporter;
    }

    public TaskRunnable(InstallationIdManager manager) {
        taskId = 23;
        target = manager;
    }

    public TaskRunnable(CallbackHolder holder) {
        taskId = 22;
        target = holder;
    }

    /**
     * Reads the stored installation entry while holding InstallationIdManager.LOCK and the
     * "generatefid.lock" handle. When needsNewId is true, it writes back a copy with a fresh id
     * and UNREGISTERED status. It then publishes the entry and queues an IdRefreshTask with false.
     */
    private void refreshInstallationId() {
        InstallationIdManager manager = (InstallationIdManager) target;
        Objects.requireNonNull(manager);
        InstallationEntry installation;
        synchronized (InstallationIdManager.LOCK) {
            AppContext app = manager.app;
            app.verify();
            SharedHandle lock = SharedHandle.acquire(app.context, "generatefid.lock");
            try {
                installation = manager.store.read();

                if (installation.needsNewId()) {
                    String fid = manager.createId(installation);
                    EntryStore client = manager.store;
                    StoredEntry.Builder builder = (StoredEntry.Builder) installation.toBuilder();
                    builder.id = fid;
                    builder.setStatus(EntryStore.Status.UNREGISTERED);
                    installation = builder.build();
                    client.write(installation);
                }
            } finally {
                // acquire can return null, so release is called only on a handle that was
                // obtained. The finally block runs even if read or write throws.
                if (lock != null) {
                    lock.release();
                }
            }
        }
        // Publishing and queuing happen only after both locks are released.
        manager.publish(installation);
        manager.executor.execute(new IdRefreshTask(manager, false));
    }

    @Override
    public void run() {
        // Every branch runs inside this try, so any Throwable, checked ones included, leaves run
        // through sneakyThrow with its original type.
        try {
            switch (taskId) {
                case 0:
                    ((ScheduledAction) target).perform();
                    return;
                case 1:
                    CoroutineScopes.track(((FlagPersistence) target).writer.persist(), "persistFlags");
                    return;
                // Cases 2 to 4 and 15 to 18 all report a failed load with code 1, each reaching
                // its listener through a different holder.
                case 2:
                    ((AdLoadListener) ((LoadSession) target).request.listener).onAdFailedToLoad(1);
                    return;
                case 3:
                    ((LoadAttempt) target).listener.onAdFailedToLoad(1);
                    return;
                case 4:
                    ((LoadOperation) target).listener.onAdFailedToLoad(1);
                    return;
                case 5: {
                    ProgramLoader loader = (ProgramLoader) target;
                    // The program stored under key 1 supplies the fetcher's two values; with none
                    // stored, both are passed as null.
                    ValueHolder program = loader.programStore.get(1);
                    String secondaryValue;
                    String primaryValue;
                    if (program != null) {
                        primaryValue = ((com.google.android.gms.internal.ads.i8_2) program.value).B();
                        secondaryValue = ((com.google.android.gms.internal.ads.i8_2) program.value).C();
                    } else {
                        secondaryValue = null;
                        primaryValue = null;
                    }
                    try {
                        ProgramFetcher fetcher = new ProgramFetcher(loader.context, primaryValue, secondaryValue, loader.eventLogger);
                        ProgramResponse response;
                        try {
                            // Waits up to 50 000 ms for a response. An interrupt is reported with
                            // code 2009 and treated as no response. Code 3004 is reported in both
                            // cases.
                            response = fetcher.responses.poll(50000L, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            fetcher.report(2009, fetcher.startTime, e);
                            response = null;
                        }
                        fetcher.report(3004, fetcher.startTime, null);
                        // A missing response is replaced by an empty ProgramResponse so that
                        // reading payload can't throw. A null or empty payload skips parsing
                        // entirely.
                        byte[] payload = (response == null ? new ProgramResponse() : response).payload;
                        if (payload != null && payload.length != 0) {
                            com.google.android.gms.internal.ads.h8_2 parsed = com.google.android.gms.internal.ads.h8_2.w(
                                    ByteBlock.copyOf(payload, 0, payload.length), com.google.android.gms.internal.ads.b6_2.b());
                            // Valid only when x().B() and x().C() are non-empty and z().k() has a
                            // nonzero length.
                            boolean valid = !parsed.x().B().isEmpty() && !parsed.x().C().isEmpty()
                                    && parsed.z().k().length != 0;
                            // The checks short-circuit: save runs only for valid data, and apply
                            // runs only after a successful save, on the program re-read from key
                            // 1. updated becomes true only when apply returns null.
                            if (valid && loader.programStore.save(parsed)
                                    && loader.signals.apply(loader.programStore.get(1)) == null) {
                                loader.updated = true;
                            }
                        }
                    } catch (InvalidDataException e) {
                        // A parse failure is logged with code 4002 and 0 as elapsed time, and the
                        // loader is left unchanged.
                        loader.eventLogger.logError(4002, 0L, e);
                    }
                    return;
                }
                case 6: {
                    com.google.android.gms.internal.ads.p0_2 shield = (com.google.android.gms.internal.ads.p0_2) target;
                    // b is checked again inside the lock on p0_2.c, so only the first runner
                    // builds the client and later runs return at once.
                    if (shield.b == null) {
                        synchronized (com.google.android.gms.internal.ads.p0_2.c) {
                            if (shield.b == null) {
                                boolean enabled;
                                try {
                                    // A flag read that throws IllegalStateException counts as
                                    // disabled.
                                    enabled = (Boolean) Flags.AD_SHIELD_ENABLED.value();
                                } catch (IllegalStateException e) {
                                    enabled = false;
                                }
                                boolean available = false;
                                if (enabled) {
                                    try {
                                        // Any Throwable from the ShieldClient constructor is
                                        // swallowed and leaves available false. d is assigned only
                                        // when construction completes.
                                        com.google.android.gms.internal.ads.p0_2.d = new ShieldClient(shield.a.a, "ADSHIELD");
                                        available = enabled;
                                    } catch (Throwable e) {
                                    }
                                }
                                shield.b = available;
                                // open is called right after b is set, on every path through the
                                // inner check.
                                com.google.android.gms.internal.ads.p0_2.c.open();
                            }
                        }
                    }
                    return;
                }
                case 7: {
                    DeadlineFuture future = (DeadlineFuture) target;
                    // future is null when the task has already run, because the first run clears
                    // target.
                    if (future != null) {
                        PendingResult delegate = future.delegate;
                        if (delegate != null) {
                            target = null;
                            // If the delegate has already finished, follow takes over its outcome.
                            // Otherwise the future fails with a timeout and the delegate is
                            // cancelled.
                            if (!delegate.isDone()) {
                                try {
                                    ScheduledFuture timer = future.timer;
                                    future.timer = null;
                                    String message = "Timed out";
                                    try {
                                        if (timer != null) {
                                            // getDelay is negative once the scheduled time has
                                            // passed, so its absolute value is taken. For a delay
                                            // of -25 the message becomes "Timed out (timeout
                                            // delayed by 25 ms after scheduled time): " followed
                                            // by the delegate.
                                            long delay = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                                            if (delay > 10L) {
                                                message = message + " (timeout delayed by " + delay
                                                        + " ms after scheduled time)";
                                            }
                                        }
                                        message = message + ": " + delegate;
                                    } finally {
                                        // The finally block ensures fail runs even if building the
                                        // message throws, for example from the delegate's
                                        // toString.
                                        future.fail(new DeadlineExceededException(message, null));
                                    }
                                } finally {
                                    // The delegate is cancelled with interruption on every path of
                                    // the timeout branch, after fail.
                                    delegate.cancel(true);
                                }
                                return;
                            }
                            future.follow(delegate);
                        }
                    }
                    return;
                }
                case 8: {
                    ProgramLoader loader = com.google.android.gms.internal.ads.l1_2.C;
                    Context context = (Context) target;
                    // initialize is called before isReady is checked; when the loader is not
                    // ready, nothing is collected or logged.
                    loader.initialize();
                    if (loader.isReady()) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SignalCollector signals = loader.signals;
                        String encoded;
                        synchronized (signals) {
                            // The signal map is built and encoded while holding the collector's
                            // lock; "aid" is always passed as null.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("ctx", context);
                            map.put("aid", null);
                            encoded = SignalCollector.encode(signals.collect(map));
                        }
                        // Logs code 5001 with the time in milliseconds that collection and
                        // encoding took.
                        loader.eventLogger.logEvent(5001, System.currentTimeMillis() - currentTimeMillis, encoded, null);
                    }
                    return;
                }
                case 9:
                    com.google.android.gms.internal.ads.l1_2.C.onTouch((MotionEvent) target);
                    return;
                case 10:
                    ((MainThreadNotifier) target).notifyListeners();
                    return;
                case 11: {
                    ReflectiveMethodLoader loader = (ReflectiveMethodLoader) target;
                    Objects.requireNonNull(loader);
                    try {
                        com.google.android.gms.internal.ads.g7_2 source = loader.source;
                        // The class name and method name are both passed through loader.decrypt
                        // with source.e, and the class is loaded through source.c.
                        Class loaded = source.c.loadClass(loader.decrypt(source.e, loader.encryptedClassName));
                        if (loaded != null) {
                            loader.method = loaded.getMethod(loader.decrypt(loader.source.e, loader.encryptedMethodName),
                                    loader.parameterTypes);
                        }
                    } catch (DecryptionException | UnsupportedEncodingException | ClassNotFoundException
                            | NoSuchMethodException | NullPointerException e) {
                    } finally {
                        // Any of the caught failures leaves loader.method as it was. The latch is
                        // counted down in finally, so it is released whether or not the lookup
                        // succeeds.
                        loader.latch.countDown();
                    }
                    return;
                }
                case 12:
                    ((StatusReporter) target).report(3);
                    return;
                case 13:
                    synchronized (((AppStateMonitor) target).lock) {
                        AppStateMonitor monitor = (AppStateMonitor) target;
                        // Only an app marked both foreground and paused is moved to background.
                        // Each listener is told false, and an exception from one listener is
                        // reported without stopping the rest.
                        if (monitor.foreground && monitor.paused) {
                            monitor.foreground = false;
                            AdLog.debug("App went background");
                            for (AppStateListener listener : monitor.listeners) {
                                try {
                                    listener.onForegroundChanged(false);
                                } catch (Exception e) {
                                    AdLog.report("", e);
                                }
                            }
                        } else {
                            AdLog.debug("App is still foreground");
                        }
                    }
                    return;
                case 14:
                    CacheServiceClient.disconnect((CacheServiceClient) target);
                    return;
                case 15: {
                    AdLoaderStub stub = (AdLoaderStub) target;
                    // A null listener is skipped. A RemoteException is logged and not rethrown;
                    // cases 16 to 18 do the same.
                    if (stub.host.listener != null) {
                        try {
                            stub.host.listener.onAdFailedToLoad(1);
                        } catch (RemoteException e) {
                            AdLog.log("Could not notify onAdFailedToLoad event.", e);
                        }
                    }
                    return;
                }
                case 16: {
                    AdManagerStub stub = (AdManagerStub) target;
                    if (stub.listener != null) {
                        try {
                            stub.listener.onAdFailedToLoad(1);
                        } catch (RemoteException e) {
                            AdLog.log("Could not notify onAdFailedToLoad event.", e);
                        }
                    }
                    return;
                }
                case 17: {
                    CompletionListener listener = ((InitializationStub) target).listener;
                    if (listener != null) {
                        try {
                            // Initialization completion is reported with an empty list.
                            listener.onComplete(Collections.emptyList());
                        } catch (RemoteException e) {
                            AdLog.log("Could not notify onComplete event.", e);
                        }
                    }
                    return;
                }
                case 18: {
                    RewardedVideoStub stub = (RewardedVideoStub) target;
                    if (stub.listener != null) {
                        try {
                            stub.listener.onRewardedVideoAdFailedToLoad(1);
                        } catch (RemoteException e) {
                            AdLog.log("Could not notify onRewardedVideoAdFailedToLoad event.", e);
                        }
                    }
                    return;
                }
                case 19: {
                    CsiReporter reporter = (CsiReporter) target;
                    Objects.requireNonNull(reporter);
                    // Blocks on the queue without end, so this task occupies its thread until it
                    // is interrupted, which is the only way out. Entries with a null or empty path
                    // are skipped. The rest are sent with baseParams merged with the entry's own
                    // params.
                    while (true) {
                        CsiEntry entry;
                        String path;
                        try {
                            entry = reporter.queue.take();
                            path = entry.getPath();
                        } catch (InterruptedException e) {
                            AdLog.log("CsiReporter:reporter interrupted", e);
                            return;
                        }
                        if (!TextUtils.isEmpty(path)) {
                            reporter.send(reporter.mergeParams(reporter.baseParams, entry.getParams()), path);
                        }
                    }
                }
                case 20: {
                    BackgroundTransition transition = (BackgroundTransition) target;
                    SharedHandle handle = transition.handle;
                    long eventTime = transition.eventTime;
                    long elapsedTime = transition.elapsedTime;
                    SessionTracker tracker = (SessionTracker) handle.target;
                    // The thread check comes first. The backgrounded preference is stored only
                    // when PERSIST_BACKGROUND is enabled.
                    tracker.checkThread();
                    tracker.logger().verbose.log("Application going to the background");
                    if (tracker.service.config.isEnabled(MeasurementFlags.PERSIST_BACKGROUND)) {
                        tracker.prefs().backgrounded.set(true);
                    }
                    Bundle bundle = new Bundle();
                    // In passive mode no engagement work is done, but the "_ab" event is still
                    // logged with an empty bundle.
                    if (!tracker.service.config.isPassive()) {
                        ((ScheduledTask) tracker.engagement.task).cancel();
                        boolean recorded = true;
                        if (tracker.service.config.isEnabled(MeasurementFlags.RECORD_ENGAGEMENT)) {
                            EngagementTimer timer = tracker.engagement;
                            // With lastTime 1000 and elapsedTime 4500, "_et" becomes 3500 and
                            // lastTime moves to 4500, so the next interval is measured from here.
                            long elapsed = elapsedTime - timer.lastTime;
                            timer.lastTime = elapsedTime;
                            bundle.putLong("_et", elapsed);
                            ScreenParams.write(tracker.screens().current(true), bundle, true);
                        } else {
                            recorded = false;
                        }
                        // recorded tells flush whether engagement time was put into the bundle.
                        tracker.flush(false, recorded, elapsedTime);
                    }
                    // Logged on every path of this case, with origin "auto" and the transition's
                    // eventTime.
                    tracker.events().log("auto", "_ab", eventTime, bundle);
                    return;
                }
                case 21: {
                    OssLicensesActivity activity = (OssLicensesActivity) ((ScrollRequest) target).activity;
                    // Finds the line that holds character offset activity.x in activity.w's
                    // layout, then scrolls activity.v to that line's top pixel with the horizontal
                    // position set to 0.
                    int lineForOffset = activity.w.getLayout().getLineForOffset(activity.x);
                    int lineTop = activity.w.getLayout().getLineTop(lineForOffset);
                    activity.v.scrollTo(0, lineTop);
                    return;
                }
                case 22:
                    // The callback is read and notified under the holder's lock; a null callback
                    // is skipped.
                    synchronized (((CallbackHolder) target).lock) {
                        CallbackHolder holder = (CallbackHolder) target;
                        if (holder.callback != null) {
                            ((CompletionCallback) holder.callback).notifyDone();
                        }
                    }
                    return;
                default:
                    // Reached for id 23 and for any id that has no case of its own.
                    refreshInstallationId();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at run time, so any Throwable, checked or not,
        // is thrown as is; the method never returns.
        throw (T) thrown;
    }
}
