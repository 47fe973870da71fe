package events

/** An analytics event: its name. */
class PreferenceChangeEvent(val name: String)
