package common

/** The editor's request (EditorViewModel.effects) to show the word frequency of its text (FrequencyText on the bus). */
object OpenFrequencyScreen
