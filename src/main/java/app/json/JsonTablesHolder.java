package app.json;

/**
 * Holds a charTypes reference; loading this class first loads JsonConstants.
 */
public final class JsonTablesHolder {
	public i0.c_2 charTypes;

	static {
        JsonConstants.HEX_CHARS.clone();
        JsonConstants.HEX_BYTES.clone();
	}
}
