package services;

/**
 * Provider tried when a FallbackProvider cannot be instantiated.
 */
public abstract class BaseProvider
    implements ServiceProvider {
}
