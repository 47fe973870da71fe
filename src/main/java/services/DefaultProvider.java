package services;

/**
 * Provider used when neither a FallbackProvider nor a BaseProvider can be instantiated.
 */
public final class DefaultProvider
    implements ServiceProvider {
}
