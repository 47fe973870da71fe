/*
 * Builds three composable lambdas once, at class initialization, wrapping StaticContent 5, 6 and 7
 * under fixed keys so that every caller shares the same instances.
 */
package ai.review.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ListLambdaHolder {
    public static final ComposableLambdaImpl listLambda1;
    public static final ComposableLambdaImpl listLambda2;
    public static final ComposableLambdaImpl listLambda3;

    static {
        listLambda1 = new ComposableLambdaImpl(1982289721, new StaticContent(5), false);
        listLambda2 = new ComposableLambdaImpl(-1526102572, new StaticContent(6), false);
        listLambda3 = new ComposableLambdaImpl(-344570719, new StaticContent(7), false);
    }
}
