package textcounter.actions;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public abstract class ArticleFlowFactory {

    /** Builds the flow of the given event class, observed on the given scheduler. */
    public static <T> Observable<T> create(Class<T> subject,
                                    Scheduler observerScheduler) {

        // Each call builds a new chain; only the cache relay is shared.
        // Every flow built here reads from the same static cache, so values pushed there reach all
        // of them.
        return cache.ofType(subject).observeOn(observerScheduler);
    }



    /**
     * Static and shared by all flows; it lives as long as this class stays loaded.
     */
    public static final BehaviorRelay<Object> cache = BehaviorRelay.create();

}
