/*
 * Ends AiAnalysisActivity with a result. Kind 0 returns a list of action items and any other kind
 * returns a replacement text, and each logs its own analytics event first.
 */
package ai.review.ui;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nortero.details.main.feature.ai.AiAnalysisActivity;

public final class ResultSender implements Function1<Object, Object> {
    public final int kind;
    public final AiAnalysisActivity activity;

    public ResultSender(AiAnalysisActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        AiAnalysisActivity aiAnalysisActivity = this.activity;
        int kind = this.kind;
        switch (kind) {
            case 0:
                // For kind 0, value must be a List of strings. It is copied into an ArrayList
                // because that is the type the extra accepts.
                List<String> list = (List) value;
                Analytics.logEvent(new PreferenceChangeEvent("ai_action_items_insert"), null);
                Intent intent = new Intent();
                intent.putExtra("ai_action", "ACTION_ITEMS");
                intent.putStringArrayListExtra("action_items", new ArrayList(list));
                // -1 is Activity.RESULT_OK. finish follows, so the caller receives the intent with
                // ai_action set to ACTION_ITEMS.
                aiAnalysisActivity.setResult(-1, intent);
                aiAnalysisActivity.finish();
                break;
            default:
                // For every other kind, value must be a String; it is sent under replacement_text
                // with ai_action set to REPLACE.
                String str = (String) value;
                Analytics.logEvent(new PreferenceChangeEvent("ai_rewrite_apply"), null);
                Intent intent2 = new Intent();
                intent2.putExtra("ai_action", "REPLACE");
                intent2.putExtra("replacement_text", str);
                aiAnalysisActivity.setResult(-1, intent2);
                aiAnalysisActivity.finish();
                break;
        }
        return unit;
    }
}
