/*
 * Builds four composable lambdas once, when the class initializes, and holds them in final static
 * fields so callers share the same instances. Each wraps a content object under its own fixed
 * integer key.
 */
package ai.review.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.callbacks.DispatchFunction;

public abstract class CardLambdaHolder {
    public static final ComposableLambdaImpl cardLambda1;
    public static final ComposableLambdaImpl cardLambda2;
    public static final ComposableLambdaImpl cardLambda3;
    public static final ComposableLambdaImpl cardLambda4;

    static {
        DispatchFunction dispatchFunction = new DispatchFunction(4);
        cardLambda1 = new ComposableLambdaImpl(-1055740115, dispatchFunction, false);
        DividerItem dividerItem = new DividerItem();
        cardLambda2 = new ComposableLambdaImpl(-575369731, dividerItem, false);
        // The two StaticContent instances differ only by their number, 0 and 1.
        cardLambda3 = new ComposableLambdaImpl(1317850503, new StaticContent(0), false);
        cardLambda4 = new ComposableLambdaImpl(997754437, new StaticContent(1), false);
    }
}
