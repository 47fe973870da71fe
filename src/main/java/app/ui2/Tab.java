package app.ui2;

import companions.EnumCompanion;

import nortero.details.main.R;

public enum Tab {
    /**
     * Each constant stores its R.id value in labelRes.
     */
    Input(R.id.tab_input),
    Notes(R.id.tab_notes),
    Drafts(R.id.tab_drafts),
    Settings(R.id.tab_settings);
    public static final EnumCompanion pool=(new EnumCompanion(6));
 public final int labelRes;

 Tab(int labelRes) { this.labelRes = labelRes; }
}
