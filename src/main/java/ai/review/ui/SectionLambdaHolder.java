/*
 * Creates six shared composable lambdas when the class initializes. The first and last wrap
 * StaticContent 2 and 3, and the four between them wrap DispatchFunction instances 5 through 8,
 * each under its own fixed key.
 */
package ai.review.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.callbacks.DispatchFunction;

public abstract class SectionLambdaHolder {
    public static final ComposableLambdaImpl sectionLambda1;
    public static final ComposableLambdaImpl sectionLambda2;
    public static final ComposableLambdaImpl sectionLambda3;
    public static final ComposableLambdaImpl sectionLambda4;
    public static final ComposableLambdaImpl sectionLambda5;
    public static final ComposableLambdaImpl sectionLambda6;

    static {
        // Across the four holders, StaticContent numbers 0 to 7 are each used once: Card has 0 and
        // 1, Section 2 and 3, Dialog 4, and List 5 to 7.
        sectionLambda1 = new ComposableLambdaImpl(1731151430, new StaticContent(2), false);
        DispatchFunction dispatchFunction0 = new DispatchFunction(5);
        sectionLambda2 = new ComposableLambdaImpl(1165086111, dispatchFunction0, false);
        DispatchFunction dispatchFunction1 = new DispatchFunction(6);
        sectionLambda3 = new ComposableLambdaImpl(413536958, dispatchFunction1, false);
        DispatchFunction dispatchFunction2 = new DispatchFunction(7);
        sectionLambda4 = new ComposableLambdaImpl(848220909, dispatchFunction2, false);
        DispatchFunction dispatchFunction3 = new DispatchFunction(8);
        sectionLambda5 = new ComposableLambdaImpl(-1434619157, dispatchFunction3, false);
        sectionLambda6 = new ComposableLambdaImpl(-973580241, new StaticContent(3), false);
    }
}
