/*
 * Final NullPointerException subtype adding no members beyond the default constructor.
 */
package app.images;

public final class NullValueException extends NullPointerException {}
