/*
 * Exposes the current context node wrapped in a handle, falling back to ContextNode.ROOT when
 * ContextStorage.localContext holds none. It also picks a ContextManager once, at class load. The
 * static initializer first tries to load the OpenTelemetry shim manager by name through the
 * ContextManager class loader. If that class is absent, it logs at FINE and uses a plain
 * ContextManager.
 */
package tracing;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.context.ContextNode;
import app.context.ContextStorage;
import handles.ContextHandle;
import reflection.Reflections;

public abstract class ContextBridge {
    public static final Logger logger = Logger.getLogger(ContextBridge.class.getName());

    public static final ContextManager contextManager;

    /**
     * This method returns the current context
     */
    public static ContextHandle currentContext(){
        ContextNode current = (ContextNode) ContextStorage.localContext.get();
        if (current == null) {
            current = ContextNode.ROOT;
        }
        return new ContextHandle(current == null ? ContextNode.ROOT : current, 9);
    }

    static {
        ClassLoader classLoader = ContextManager.class.getClassLoader();
        ContextManager manager;
        try {
            // Passing true to forName runs the shim class's static initialization when it loads;
            // only ClassNotFoundException is caught, so any other failure escapes class
            // initialization.
            manager = (ContextManager) Reflections.castTo(Class.forName(
            "io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, classLoader),
                    ContextManager.class);
        } catch (ClassNotFoundException e) {
            logger.log(
                    Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    e);
            manager = new ContextManager();
        }

        contextManager = manager;

    }

}
