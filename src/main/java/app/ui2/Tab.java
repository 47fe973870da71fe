/*
 * Tab choices, each storing an Android view id resource in labelRes.
 */
package app.ui2;

import nortero.details.main.R;

public enum Tab {
    Input(R.id.tab_input),
    Notes(R.id.tab_notes),
    Drafts(R.id.tab_drafts),
    Settings(R.id.tab_settings);
 public final int labelRes;

 Tab(int labelRes) { this.labelRes = labelRes; }
}
