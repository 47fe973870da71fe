/*
 * Factory that builds a CommandFlow for a given sharing scope.
 */
package flow.sharing;

import slots.SharingScope;

public interface SharingStartedStrategy {
    CommandFlow create(SharingScope scope);
}
