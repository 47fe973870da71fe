package textcounter.actions;

public final class ReloadAction extends Action {

    /**
     * Carries no data, so callers can reuse this one instance.
     */
    public static final ReloadAction INSTANCE =  new ReloadAction();
}
