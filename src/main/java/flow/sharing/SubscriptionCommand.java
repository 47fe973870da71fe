/*
 * Three subscription commands, with ordinals 0 to 2 in declared order.
 */
package flow.sharing;

public enum SubscriptionCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
