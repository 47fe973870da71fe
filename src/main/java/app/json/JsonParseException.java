/*
 * A parse error that passes a location and a message to d0.e.
 */
package app.json;

public final class JsonParseException extends d0.e {
	public JsonParseException(e0.b_2 location, String message) {
		super(location, message);
	}
}
