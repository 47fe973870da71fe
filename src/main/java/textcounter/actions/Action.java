package textcounter.actions;

/** Base of the events carried by {@link ArticleFlowFactory#cache}. */
public abstract class Action {
}
