/*
 * Abstract raw Collection that is also a CollectionMarker, declaring no members itself.
 */
package app.images;

import java.util.Collection;

import markers.CollectionMarker;

public abstract class CollectionBaseB implements Collection, CollectionMarker {
}
