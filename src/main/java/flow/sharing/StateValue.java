/*
 * A CommandFlow that also exposes a current value through getValue.
 */
package flow.sharing;

public interface StateValue extends CommandFlow {
    Object getValue();
}
