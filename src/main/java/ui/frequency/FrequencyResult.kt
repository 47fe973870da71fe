package ui.frequency

/**
 * Word frequencies of a text (TextStatsTask type 0), highest count first: by exact word, and by
 * lower-cased word with the first spelling seen.
 */
class FrequencyResult(val wordCounts: Map<String, Int>, val lowerCaseCounts: Map<String, Pair<String, Int>>)
