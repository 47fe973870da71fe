/*
 * Computes one text statistic, chosen by the number passed at construction, splitting the text
 * with default-locale BreakIterator instances into words, sentences or user-perceived characters.
 * Values 0 to 6 select word frequencies, line count, sentence count, character count, word count,
 * a word summary and the sentence word range. Any other value counts characters with and without
 * whitespace. A word is a segment whose first char is a letter or digit, so spaces and punctuation
 * are skipped. Each call recomputes from the stored text and keeps no state between calls.
 */
package textcounter.actions;

import java.text.BreakIterator;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import ui.frequency.FrequencyResult;

public final class TextStatsTask implements Callable {
    public final int type;
    public final String text;

    /**
     * The order argument is stored as type and picks the branch in call; e.g. 4 yields a plain
     * word count.
     */
    public TextStatsTask(final String text, final int order) {
        this.type = order;
        this.text = text;
    }

    @Override
    public Object call() {
        switch (type) {
            case 0: {
                // Word frequencies, once by exact word and once ignoring case.
                Integer zero = 0;
                BreakIterator wordIterator = BreakIterator.getWordInstance();
                // wordCounts maps each exact word to its count, and lowerCaseCounts maps the
                // lower-cased word to a Pair of the first spelling seen and the combined count;
                // e.g. "The the THE" gives The, the and THE at 1 each, and the mapped to (The, 3).
                LinkedHashMap wordCounts = new LinkedHashMap<>();
                LinkedHashMap lowerCaseCounts = new LinkedHashMap<>();
                wordIterator.setText(text);
                // end always runs one boundary ahead of start; next returns DONE (-1) once
                // boundaries run out, so empty text yields two empty maps.
                int end = wordIterator.first();
                int following = wordIterator.next();
                while (true) {
                    int start = end;
                    end = following;
                    if (end == -1) {
                        break;
                    }
                    String word = text.substring(start, end);
                    String lowerCase = word.toLowerCase(Locale.ROOT);
                    // Boundaries strictly increase, so every segment is non-empty and charAt(0) is
                    // safe; testing only the first char drops space and punctuation segments.
                    if (Character.isLetterOrDigit(word.charAt(0))) {
                        Object count = wordCounts.get(word);
                        if (count == null) {
                            count = zero;
                        }
                        int wordCount = ((Number) count).intValue();
                        Object entry = lowerCaseCounts.get(lowerCase);
                        if (entry == null) {
                            entry = new Pair(word, zero);
                        }
                        Pair pair = (Pair) entry;
                        wordCount++;
                        wordCounts.put(word, wordCount);
                        // The stored spelling stays that of the first occurrence while only the
                        // count grows.
                        lowerCaseCounts.put(lowerCase, new Pair(pair.getFirst(), ((Number) pair.getSecond()).intValue() + 1));
                    }
                    following = wordIterator.next();
                }
                // Both maps are ordered by count, highest first.
                Map byLowerCase = MapsKt.toMap((Iterable) CollectionsKt.sortedWith((Iterable) MapsKt.toList(lowerCaseCounts), (Comparator<Pair>) (a, b) -> ((Integer) ((Pair) b.getSecond()).getSecond()).compareTo((Integer) ((Pair) a.getSecond()).getSecond())));
                // Comparing b to a sorts counts highest first; the sort is stable and toMap keeps
                // list order, so tied words stay in first-seen order.
                Map byWord = MapsKt.toMap((Iterable) CollectionsKt.sortedWith((Iterable) MapsKt.toList(wordCounts), (Comparator<Pair>) (a, b) -> ((Integer) b.getSecond()).compareTo((Integer) a.getSecond())));
                return new FrequencyResult(byWord, byLowerCase);
            }
            case 1: {
                // Runs of line breaks count as a single break.
                Pattern pattern = Pattern.compile("\n+");
                // E.g. "a\n\n\nb\n" collapses to "a\nb\n", which holds two newlines and gives 3
                // lines; only '\n' counts as a break.
                String collapsed = pattern.matcher(text).replaceAll("\n");
                int length = collapsed.length();
                int lines = 0;
                for (int i = 0; i < length; i++) {
                    if (collapsed.charAt(i) == '\n') {
                        lines++;
                    }
                }
                // The added one counts the last line, which has no trailing break, so empty text
                // gives 1 and a trailing newline adds an empty final line.
                lines++;
                return lines;
            }
            case 2: {
                BreakIterator sentenceIterator = BreakIterator.getSentenceInstance();
                sentenceIterator.setText(text);
                // start begins at 0 without calling first, which is the same boundary, since first
                // returns the start of the text.
                int end = sentenceIterator.next();
                int sentences = 0;
                int start = 0;
                int following;
                for (; end != -1; end = following) {
                    // Blank segments such as trailing whitespace are not counted as sentences, so
                    // blank text gives 0.
                    if (!StringsKt.isBlank(text.substring(start, end))) {
                        sentences++;
                    }
                    following = sentenceIterator.next();
                    start = end;
                }
                return sentences;
            }
            case 3: {
                BreakIterator characterIterator = BreakIterator.getCharacterInstance();
                characterIterator.setText(text);
                int characters = 0;
                // Each boundary after the start closes one user-perceived character, so a letter
                // with a combining mark counts once; empty text gives 0.
                while (characterIterator.next() != -1) {
                    characters++;
                }
                return characters;
            }
            case 4: {
                BreakIterator wordIterator = BreakIterator.getWordInstance();
                wordIterator.setText(text);
                int start = wordIterator.first();
                int end = wordIterator.next();
                int words = 0;
                int following;
                for (; end != -1; end = following) {
                    // E.g. "Hi, you!" splits into Hi, comma, space, you and ! and counts 2.
                    if (Character.isLetterOrDigit(text.substring(start, end).charAt(0))) {
                        words++;
                    }
                    following = wordIterator.next();
                    start = end;
                }
                return words;
            }
            case 5: {
                // Word count, average word length and number of distinct words.
                BreakIterator wordIterator = BreakIterator.getWordInstance();
                // Distinct words are compared in root-locale lower case, so The and the count
                // once.
                Set uniqueWords = new LinkedHashSet<>();
                wordIterator.setText(text);
                int start = wordIterator.first();
                int end = wordIterator.next();
                int words = 0;
                int letters = 0;
                int following;
                for (; end != -1; end = following) {
                    String word = text.substring(start, end);
                    if (Character.isLetterOrDigit(word.charAt(0))) {
                        String lowerCase = word.toLowerCase(Locale.ROOT);
                        uniqueWords.add(lowerCase);
                        words++;
                        // The whole segment length in chars is added, digits included; e.g. 12ab
                        // adds 4.
                        letters += word.length();
                    }
                    following = wordIterator.next();
                    start = end;
                }
                // E.g. "Hi, you!" gives 2 words, average 2.5 and 2 distinct; with no words the
                // double division 0.0/0 yields NaN rather than throwing.
                return new Triple(words, (double) letters / words, uniqueWords.size());
            }
            case 6: {
                // Sentence count with the fewest and most words in a sentence.
                BreakIterator sentenceIterator = BreakIterator.getSentenceInstance();
                sentenceIterator.setText(text);
                int start = sentenceIterator.first();
                int end = sentenceIterator.next();
                // If no sentence has a word, minWords stays Integer.MAX_VALUE and maxWords stays
                // 0.
                int minWords = Integer.MAX_VALUE;
                int sentences = 0;
                int maxWords = 0;
                int following;
                for (; end != -1; end = following) {
                    String sentence = text.substring(start, end);
                    if (!StringsKt.isBlank(sentence)) {
                        sentences++;
                        // Each non-blank sentence is re-split with a fresh word iterator over the
                        // substring, using the same first-char rule as the word count.
                        BreakIterator wordIterator = BreakIterator.getWordInstance();
                        wordIterator.setText(sentence);
                        int wordStart = wordIterator.first();
                        int wordEnd = wordIterator.next();
                        int words = 0;
                        int nextWordEnd;
                        for (; wordEnd != -1; wordEnd = nextWordEnd) {
                            if (Character.isLetterOrDigit(sentence.substring(wordStart, wordEnd).charAt(0))) {
                                words++;
                            }
                            nextWordEnd = wordIterator.next();
                            wordStart = wordEnd;
                        }
                        // A sentence with no words, such as "..." alone, counts towards sentences
                        // but not towards the min or max.
                        if (words != 0) {
                            if (words < minWords) {
                                minWords = words;
                            }
                            if (words > maxWords) {
                                maxWords = words;
                            }
                        }
                    }
                    following = sentenceIterator.next();
                    start = end;
                }
                // E.g. "Hi there. Go." gives 2 sentences, min 1 and max 2.
                return new Triple(sentences, minWords, maxWords);
            }
            default: {
                // Characters with and without whitespace.
                BreakIterator characterIterator = BreakIterator.getCharacterInstance();
                characterIterator.setText(text);
                int end = characterIterator.next();
                int characters = 0;
                int whitespace = 0;
                int start = 0;
                int following;
                for (; end != -1; end = following) {
                    characters++;
                    // Only the first char of each cluster is tested, so a cluster counts as
                    // whitespace when it starts with one; e.g. "a b" gives Pair(3, 2).
                    if (Character.isWhitespace(text.charAt(start))) {
                        whitespace++;
                    }
                    following = characterIterator.next();
                    start = end;
                }
                return new Pair(characters, characters - whitespace);
            }
        }
    }
}
