package common;

/** Base of the app's constant objects: each carries the kind it was made with. */
public abstract class KindBase {
    public final int kind;

    public KindBase(int kind) {
        this.kind = kind;
    }
}
