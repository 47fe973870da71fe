/*
 * Abstract raw Collection that is also a CollectionMarker, adding no members of its own.
 */
package app.images;

import java.util.Collection;

import markers.CollectionMarker;

public abstract class CollectionBaseA implements Collection, CollectionMarker {
}
