/*
 * Turns a RequestInput into a FutureValue for a preload. apply first dispatches an InputEvent to
 * the PreloadDispatcher. It then either submits a LoadTask to the loader's work executor or, when
 * flags select a bypass for the input's identifier, skips that submission. Both paths are passed
 * on together with a FallbackLoader and a ResultMapper, an optional flag-controlled stage using
 * the timeout seconds and TimeoutFallback, and a CompletionCallback. The class only works as a
 * DefaultPreloadTransformer, because apply casts itself to that type.
 */
package ads.internal;

import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.z0_2;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class PreloadTransformer implements AsyncTransform {
    public final PreloadDispatcher dependencies;

    public PreloadTransformer(PreloadDispatcher dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final FutureValue apply(Object input) {
        final RequestInput preloadInput = (RequestInput) input;
        DispatchTarget target = this.dependencies;
        boolean bypass = false;
        target.dispatch(new InputEvent(preloadInput, 0));
        // Any subclass other than DefaultPreloadTransformer fails here with ClassCastException,
        // after the InputEvent has already been dispatched.
        final DefaultPreloadTransformer preloadTransformer = (DefaultPreloadTransformer) this;
        SignalLoader loader = preloadTransformer.loader;
        Objects.requireNonNull(loader);
        String identifier = preloadInput.identifier;
        AdUtilities utilities = runtime.AdRuntime.instance.utilities;
        // The load is bypassed unless the identifier is on the excluded list or,
        // when an included list is set, missing from it.
        check:
        {
            // Worked example, with the platform supported and the bypass flag on. With excluded
            // ids "a;b" and no included list, "c" bypasses but "b" does not. With included ids
            // "x;y" and no excluded ids, "x" bypasses but "z" does not. A null identifier matches
            // no entry, so it bypasses only when the included list is empty.
            if (PlatformCheck.isSupported()) {
                if (AdSettings.instance.flags.get(Flags.LOAD_BYPASS_ENABLED).booleanValue()) {
                    String excludedIds = AdSettings.instance.flags.get(Flags.LOAD_BYPASS_EXCLUDED_IDS);
                    if (!excludedIds.isEmpty()) {
                        for (String excludedId : excludedIds.split(";")) {
                            if (excludedId.equals(identifier)) {
                                break check;
                            }
                        }
                    }
                    String includedIds = AdSettings.instance.flags.get(Flags.LOAD_BYPASS_INCLUDED_IDS);
                    if (!includedIds.isEmpty()) {
                        boolean included = false;
                        for (String includedId : includedIds.split(";")) {
                            if (includedId.equals(identifier)) {
                                included = true;
                                break;
                            }
                        }
                        if (!included) {
                            break check;
                        }
                    }
                    bypass = true;
                }
            }
        }
        FutureValue loaded;
        if (bypass) {
            // The bypass path builds a future around a BypassException instead of submitting a
            // LoadTask, so nothing runs on workExecutor. The same BypassException class is then
            // passed with the FallbackLoader in the next step.
            BypassException bypassed = new BypassException();
            loaded = new h1_2.a_2<>(bypassed);
        } else {
            loaded = g1_2.g(((TaskExecutor) loader.workExecutor).submit(new tasks.LoadTask(loader, preloadInput)),
                    ExecutionException.class, ExecutionFailureHandler.INSTANCE, (TaskExecutor) loader.resultExecutor);
        }
        FutureValue result = g1_2.f(g1_2.g(loaded, BypassException.class,
                new FallbackLoader(loader, preloadInput), (TaskExecutor) loader.resultExecutor),
                new ResultMapper(preloadTransformer), preloadTransformer.callbackExecutor);
        // The timeout length is read in seconds from a flag on every call; when the enabling flag
        // is off, this extra stage is skipped.
        if (AdSettings.instance.flags.get(Flags.PRELOAD_TIMEOUT_ENABLED).booleanValue()) {
            result = g1_2.g(
                    g1_2.b(result, AdSettings.instance.flags.get(Flags.PRELOAD_TIMEOUT_SECONDS).intValue(),
                            TimeUnit.SECONDS, preloadTransformer.timeoutExecutor),
                    TimeoutException.class, TimeoutFallback.INSTANCE, ExecutorPool.shared);
        }

        // One completion callback is attached to the result on the shared executor (this is the
        // transformer, so a second one would report each load twice).
        CompletionCallback transformerCallback = new CompletionCallback(preloadTransformer);
        TaskExecutor executor = ExecutorPool.shared;
        CallbackRunner transformerRunner = new CallbackRunner(result, transformerCallback);
        ((z0_2) result).g(transformerRunner, executor);
        return result;
    }
}
