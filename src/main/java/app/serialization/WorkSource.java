/*
 * Declares a single method that supplies a Descriptor.
 */
package app.serialization;

import descriptor.Descriptor;

public interface WorkSource {
    Descriptor descriptor();
}
