/*
 * Abstract raw Collection that is also a CollectionMarker, with no members of its own.
 */
package app.images;

import java.util.Collection;

import markers.CollectionMarker;

public abstract class CollectionBaseC implements Collection, CollectionMarker {
}
