// Stand-in for Realm (needs native code): a running asynchronous transaction of the in-memory store.
package io.realm;

import java.util.concurrent.Future;

public class RealmAsyncTask {
    private volatile boolean cancelled;
    private volatile Future<?> future;

    RealmAsyncTask() {
    }

    void started(Future<?> future) {
        this.future = future;
        if (cancelled) {
            future.cancel(false);
        }
    }

    /**
     * Stops the transaction if it has not been committed yet (its writes are then undone), and
     * keeps its callbacks from being called.
     */
    public void cancel() {
        cancelled = true;
        Future<?> running = future;
        if (running != null) {
            running.cancel(false);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
