package tracing;

import java.util.logging.Logger;

import app.context.ContextNode;
import throttling.RateLimiter;

public abstract class TracingDefaults {
    public static final RateLimiter limiter;


    static {
        // Makes sure the context class is initialised first.
        Logger logger = ContextNode.logger;

        // Created only after the read above has initialised ContextNode.
        limiter = new RateLimiter(2);

    }


}
