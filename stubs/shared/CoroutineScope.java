package shared;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for a coroutine scope: runs tasks off the main thread until cancelled. */
public final class CoroutineScope {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void launch(Runnable task) {
        executor.execute(task);
    }

    public void cancel() {
        executor.shutdownNow();
    }
}
