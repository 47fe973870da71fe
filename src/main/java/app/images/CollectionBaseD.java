/*
 * Abstract raw Collection that is also a CollectionMarker, adding nothing beyond both interfaces.
 */
package app.images;

import java.util.Collection;

import markers.CollectionMarker;

public abstract class CollectionBaseD implements Collection, CollectionMarker {
}
