/*
 * Blocks until a Task completes and turns its outcome into a return or an exception. A latch is
 * counted down by a continuation running on this class's own single-thread executor. Task
 * continuations by default run on the main thread, so registering on the private executor keeps a
 * main-thread wait from blocking its own callback.
 */
package app.crashlytics;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import app.ui.callbacks.CountDownContinuation;

public abstract class TaskAwaitUtils {
    /**
     * Single worker thread with an unbounded queue, shared by every wait.
     */
    public static final ExecutorService continuationExecutor;

    public static void awaitEvenIfOnMainThread(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch waitLatch = new CountDownLatch(1);
        CountDownContinuation latchCallback = new CountDownContinuation(waitLatch);
        task.continueWith(continuationExecutor, latchCallback);
        // The wait is capped at 3000 ms on the main thread and 4000 ms elsewhere; a latch timeout
        // returns quietly and the task state is checked below.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            waitLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            waitLatch.await(4000L, TimeUnit.MILLISECONDS);
        }

        if (task.isSuccessful()) {
            task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (!task.isComplete()) {
            throw new TimeoutException();
        } else {
            // A completed, failed task passes its exception to a_2.n.
            com.applovin.shadow.okio.a_2.n(task.getException());
        }
    }

    static {
        AtomicLong count = new AtomicLong(1L);
        TextLabelContent threadFactory = new TextLabelContent(count);
        // With an unbounded queue, tasks are discarded only after the executor has been shut down.
        ThreadPoolExecutor.DiscardPolicy rejectedExecutionHandler = new ThreadPoolExecutor.DiscardPolicy();
        LinkedBlockingQueue queue = new LinkedBlockingQueue();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        ExecutorService service = Executors.unconfigurableExecutorService(
                new ThreadPoolExecutor(1, 1, 0L, timeUnit, queue, threadFactory, rejectedExecutionHandler));
        // Registers a JVM shutdown hook that runs a ServiceRunnable built with this executor.
        Runtime.getRuntime().addShutdownHook(
                new Thread(
                        new ServiceRunnable(service, 1), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        continuationExecutor = service;
    }
}
