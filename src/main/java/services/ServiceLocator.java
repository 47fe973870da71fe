/*
 * Chooses one ServiceProvider once, at class initialization, and exposes it as a static field.
 */
package services;

public abstract class ServiceLocator {

    public static final ServiceProvider provider;

    // Prefer FallbackProvider, then BaseProvider, else DefaultProvider.
    static {
        ServiceProvider defaultProvider = new DefaultProvider();
        ServiceProvider theProvider = null;

        //noinspection CatchMayIgnoreException
        try {
            // Class.newInstance throws for an abstract class. Every exception here is swallowed,
            // leaving theProvider null for the next attempt.
            theProvider = FallbackProvider.class.newInstance();
        } catch (Exception e) {
        }

        if (theProvider == null) {
            try {
                theProvider = BaseProvider.class.newInstance();
            } catch (Exception e) {
            }
        }

        provider = theProvider != null ? theProvider : defaultProvider;
    }
}
