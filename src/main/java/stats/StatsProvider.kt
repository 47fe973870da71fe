package stats

import android.content.SharedPreferences
import app.version.DelegatingHandler
import nortero.details.main.R
import textcounter.actions.TextStatsTask
import java.nio.charset.Charset
import java.util.Locale

/**
 * Builds the statistics groups of a text: basic, extra, length and time, in that order (the order
 * the PDF pages and [ExtraStatsDialog] read them in). The time group reads the speeds from
 * [preferences] (DelegatingHandler's time stats), the size the `encoding_set` encoding.
 */
class StatsProvider(@JvmField val preferences: SharedPreferences) {

    /** All four groups of [text]; runs every TextStatsTask it needs, so call it off the main thread. */
    fun allStats(text: String): List<StatGroup> {
        val words = TextStatsTask(text, 5).call() as Triple<*, *, *>
        val characters = TextStatsTask(text, 7).call() as Pair<*, *>
        val paragraphs = TextStatsTask(text, 1).call() as Int
        val sentences = TextStatsTask(text, 6).call() as Triple<*, *, *>
        // Falls back to "UTF-8" when no encoding is stored, as ReportViewModel does.
        val charset = Charset.forName(preferences.getString("encoding_set", "UTF-8"))
        val size = text.toByteArray(charset).size
        return listOf(
            basicStats(words, characters, paragraphs, sentences),
            extraStats(words, size),
            lengthStats(sentences),
            timeStats(words, characters),
        )
    }

    /** TextStatsTask types 5, 7, 1 and 6: words, characters (with and without spaces), sentences, paragraphs. */
    fun basicStats(words: Triple<*, *, *>, characters: Pair<*, *>, paragraphs: Int, sentences: Triple<*, *, *>): StatGroup =
        StatGroup(
            R.string.stats_basic,
            listOf(
                StatItem(R.string.stats_words, (words.first as Number).toInt().toString()),
                StatItem(R.string.stats_characters, (characters.first as Number).toInt().toString()),
                StatItem(R.string.stats_characters_no_spaces, (characters.second as Number).toInt().toString()),
                StatItem(R.string.stats_sentences, (sentences.first as Number).toInt().toString()),
                StatItem(R.string.stats_paragraphs, paragraphs.toString()),
            )
        )

    /** TextStatsTask type 5 and the byte size: average word length, distinct words, size in the chosen encoding. */
    fun extraStats(words: Triple<*, *, *>, size: Int): StatGroup =
        StatGroup(
            R.string.stats_extra,
            listOf(
                StatItem(R.string.stats_average_word_length, String.format(Locale.getDefault(), "%.2f", (words.second as Number).toDouble())),
                StatItem(R.string.stats_distinct_words, (words.third as Number).toInt().toString()),
                StatItem(R.string.stats_size, size.toString()),
            )
        )

    /**
     * TextStatsTask type 6 gives (sentences, fewest words, most words): the shortest and longest
     * sentence in words (the length group of SwitchFunction case 11).
     */
    fun lengthStats(sentences: Triple<*, *, *>): StatGroup =
        StatGroup(
            R.string.length_stats,
            listOf(
                StatItem(R.string.shortest_sentence, (sentences.second as Number).toInt().toString()),
                StatItem(R.string.longest_sentence, (sentences.third as Number).toInt().toString()),
            )
        )

    /** Reading, speaking and writing time of TextStatsTask types 5 and 7 (DelegatingHandler's time stats). */
    fun timeStats(words: Triple<*, *, *>, characters: Pair<*, *>): StatGroup =
        DelegatingHandler(this, 1).apply(words, characters) as StatGroup
}
