/*
 * Enumeration with a single constant, ArticlesSync, and no fields or behaviour.
 */
package textcounter.actions;

public enum ArticleSyncType {
    ArticlesSync,
}
