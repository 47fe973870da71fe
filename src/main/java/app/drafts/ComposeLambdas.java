/*
 * Holds one shared ComposableLambdaImpl, created once in the static initializer and wrapping a
 * RowActionButtons instance as its content.
 */
package app.drafts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ai.review.ui.RowActionButtons;

public abstract class ComposeLambdas {
    public static final ComposableLambdaImpl composableLambda;

    static {
        RowActionButtons content = new RowActionButtons(8);
        composableLambda = new ComposableLambdaImpl(-1753468364, false, content);
    }
}
