package ads.internal;

import java.util.concurrent.Executor;

/**
 * A value together with the executor it belongs to.
 *
 * @param <T> type of the value
 */
public final class TaskResult<T> {
    public T result;
    public Executor executor;

    /**
     * Stores both arguments as given, without null checks.
     */
    public TaskResult(T result, Executor executor) {
        this.result = result;
        this.executor = executor;
    }
}
