/*
 * Value type with a shared INSTANCE whose toString prints kotlin.Unit.
 */
package app.images;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
