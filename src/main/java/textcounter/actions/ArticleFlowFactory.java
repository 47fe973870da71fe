package textcounter.actions;

import app.plan.ActionDispatcher;
import drafts.DraftsQueryCallable;
import pipelines.Pipeline;
import relays.BehaviorRelay;
import schedulers.Schedulers2;
import scheduling.Scheduler;
import subscribers.Subscriber;

public abstract class ArticleFlowFactory {

    /** Builds the flow for the given class, run on the given scheduler. */
    public static Subscriber create(Class subject,
                                    Scheduler observerScheduler) {

        // Each call builds a new chain; only the cache relay is shared.
        final DraftsQueryCallable draftsQueryCallable = new DraftsQueryCallable(subject, 12);

        final ActionDispatcher actionDispatcher = new ActionDispatcher(draftsQueryCallable, 11);

        // Every flow built here reads from the same static cache, so values pushed there reach all
        // of them.
        final Pipeline dataPipeline = new Pipeline(cache, actionDispatcher, 2);


        final androidx.work.impl.model.d_2 switchFunction = new androidx.work.impl.model.d_2(19);

        final org.apache.http.message.a_2 mapper = new org.apache.http.message.a_2(switchFunction, 19);

        final Pipeline flowMapper = new Pipeline(dataPipeline, mapper, 4);


        return (Subscriber) flowMapper.subscribeOn(observerScheduler, Schedulers2.IO);
    }



    /**
     * Static and shared by all flows; it lives as long as this class stays loaded.
     */
    public static final BehaviorRelay cache = new BehaviorRelay();

}
