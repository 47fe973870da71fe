/*
 * Creates five composable lambdas once, during class initialization, and keeps them in final
 * static fields. The first wraps StaticContent(4) and the other four wrap DispatchFunction
 * instances numbered 9 through 12, each under its own fixed integer key.
 */
package ai.review.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.callbacks.DispatchFunction;

public abstract class DialogLambdaHolder {
    public static final ComposableLambdaImpl dialogLambda1;
    public static final ComposableLambdaImpl dialogLambda2;
    public static final ComposableLambdaImpl dialogLambda3;
    public static final ComposableLambdaImpl dialogLambda4;
    public static final ComposableLambdaImpl dialogLambda5;

    static {
        dialogLambda1 = new ComposableLambdaImpl(664205658, new StaticContent(4), false);
        // The numbers 9 to 12 follow the 4 used in CardLambdaHolder and the 5 to 8 used in
        // SectionLambdaHolder, so no DispatchFunction number repeats across these holders.
        DispatchFunction dispatchFunction0 = new DispatchFunction(9);
        dialogLambda2 = new ComposableLambdaImpl(-1530328032, dispatchFunction0, false);
        DispatchFunction dispatchFunction1 = new DispatchFunction(10);
        dialogLambda3 = new ComposableLambdaImpl(-2116525111, dispatchFunction1, false);
        DispatchFunction dispatchFunction2 = new DispatchFunction(11);
        dialogLambda4 = new ComposableLambdaImpl(130564857, dispatchFunction2, false);
        DispatchFunction dispatchFunction3 = new DispatchFunction(12);
        dialogLambda5 = new ComposableLambdaImpl(-284482728, dispatchFunction3, false);
    }
}
