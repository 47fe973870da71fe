/*
 * Holds one string constant, which StringPool fetches when the class loads.
 */
package ai.review.ui;

import strings.StringPool;

public abstract class ModelConfig {
    public static final String LOOKUP_KEY = StringPool.get(-3539894446022L);
}
