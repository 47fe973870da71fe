package app.version;

//import actions.ActionEvent;
//import actions.ActionRequest;
//import actions.ActionSource;
import textcounter.actions.ArticleFlowFactory;

import android.text.format.DateUtils;

import kotlin.Pair;
import kotlin.Triple;

import java.util.ArrayList;
import java.util.HashSet;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.functions.BiFunction;

import stats.StatGroup;
import stats.StatItem;
import stats.StatsProvider;

import nortero.details.main.R;

/**
 * One class carries many unrelated behaviours. The kind field picks the behaviour, and target
 * holds the object that behaviour casts to. A kind paired with the wrong target type fails with
 * ClassCastException.
 *
 * Only the app's behaviours are kept: the library and ad SDK ones (Firebase measurement, RxJava
 * zip adapters, insets, encoders, tasks, the interstitial listener) are left out.
 */
public final class DelegatingHandler implements BiFunction<Object, Object, Object> {
    public static volatile DelegatingHandler instance;
    // Selects which of the merged behaviours this handler performs
    public final int kind;
    public Object target;

    /**
     * Kind 0 starts with an empty HashSet as its target.
     */
    public DelegatingHandler() {
        this.kind = 0;
        this.target = new HashSet<>();
    }

    /**
     * Kind 24 reads label and text from an ActionSource. Every other kind reads them from an
     * ActionRequest. Both push to the shared ArticleFlowFactory.cache.
     */
    public final void reportResult() {
        switch (this.kind) {
            case 24:
                BehaviorRelay behaviorRelay = ArticleFlowFactory.cache;
                // (another version's AI results, as AiResultCallback 3: no file holds ActionEvent, ActionSource)
                //ArticleFlowFactory.cache.accept(new ActionEvent(((ActionSource) this.target).label, ((ActionSource) this.target).text));
                return;
            default:
                BehaviorRelay behaviorRelay2 = ArticleFlowFactory.cache;
                // (another version's AI results, as AiResultCallback 4: no file holds ActionEvent, ActionRequest)
                //ArticleFlowFactory.cache.accept(new ActionEvent(((ActionRequest) this.target).label, ((ActionRequest) this.target).text));
                return;
        }
    }

    public DelegatingHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * target stays null here, so any behaviour that casts it needs it assigned first.
     */
    public DelegatingHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Pair characterCounts = (Pair) obj2;
        Triple wordStats = (Triple) obj;
        ArrayList arrayList = new ArrayList();
        StatsProvider provider = (StatsProvider) this.target;
        // Rates are stored as strings and default to 275, 180 and 68. A non-numeric value throws
        // NumberFormatException, and a stored 0 makes the division throw ArithmeticException.
        long parseLong = Long.parseLong(provider.preferences.getString("reading_wpm", "275"));
        long parseLong2 = Long.parseLong(provider.preferences.getString("speaking_wpm", "180"));
        long parseLong3 = Long.parseLong(provider.preferences.getString("writing_lpm", "68"));
        // Seconds = count * 60 / rate, with integer division. For example, 550 words at 275 wpm
        // give 120 s, shown as "02:00", while 100 words give 21 s.
        arrayList.add(new StatItem(R.string.reading_time, DateUtils.formatElapsedTime((((Number) wordStats.getFirst()).intValue() * 60) / parseLong)));
        arrayList.add(new StatItem(R.string.speaking_time, DateUtils.formatElapsedTime((((Number) wordStats.getFirst()).intValue() * 60) / parseLong2)));
        // Writing time takes its count from characterCounts, not from wordStats.
        arrayList.add(new StatItem(R.string.writing_time, DateUtils.formatElapsedTime((((Number) characterCounts.getFirst()).intValue() * 60) / parseLong3)));
        return new StatGroup(R.string.time_stats, arrayList);
    }
}
