package services;

/**
 * Provider tried first by ServiceLocator.
 */
public abstract class FallbackProvider
    implements ServiceProvider {
}
