/*
 * Mutable holder pairing a long time with a float value.
 */
package app.particle;

public final class Timestamp {
	public long time;
	public float value;
	
	public Timestamp() { }
}
