/*
 * Counts the non-overlapping matches of a pattern in a text when called, optionally ignoring case
 * or treating the pattern as literal text. It logs the count at debug level and returns it boxed
 * as an Integer.
 */
package textcounter.actions;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import debug.DebugLogger;
import logs.LoggerHolder;

/**
 * Action consisting of regex pattern matching.
 */
public final class RegexCounter implements Callable {
    public final boolean caseSensitive;
    public final boolean literal;
    public final String pattern;
    public final String text;

    public RegexCounter(String pattern, String text, boolean caseSensitive, boolean literal) {
        this.caseSensitive = caseSensitive;
        this.literal = literal;
        this.pattern = pattern;
        this.text = text;
    }

    @Override
    public Object call() {
        int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE;
        // Quoting makes characters like dot match themselves: pattern a.b counts 1 in "a.b axb"
        // when literal and 2 as a regex; a malformed non-literal pattern throws
        // PatternSyntaxException.
        Pattern regex = literal ? Pattern.compile(Pattern.quote(pattern), flags) : Pattern.compile(pattern, flags);
        Matcher matcher = regex.matcher(text);
        // Each find resumes after the previous match, so matches never overlap; e.g. "aa" in
        // "aaaa" counts 2.
        int count = 0;
        while (matcher.find()) count++;
        DebugLogger logger = LoggerHolder.INSTANCE;
        logger.debug(Integer.toString(count));
        return count;
    }

}
