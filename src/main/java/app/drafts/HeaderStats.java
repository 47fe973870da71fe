/*
 * An immutable value object that holds five aggregate counts. It has field-by-field equality and a
 * 31-based polynomial hash.
 */
package app.drafts;

public final class HeaderStats {
   public final int totalNotes;
   public final int totalWords;
   public final int totalChars;
   public final int totalSentences;
   public final int totalParagraphs;

   public HeaderStats(int totalNotes, int totalWords, int totalChars, int totalSentences, int totalParagraphs) {
      this.totalNotes = totalNotes;
      this.totalWords = totalWords;
      this.totalChars = totalChars;
      this.totalSentences = totalSentences;
      this.totalParagraphs = totalParagraphs;
   }

   @Override
   public final boolean equals(Object other) {
      // Fields are compared in declaration order, and the first difference returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof HeaderStats)) {
         return false;
      } else {
         HeaderStats stats = (HeaderStats)other;
         if (this.totalNotes != stats.totalNotes) {
            return false;
         } else if (this.totalWords != stats.totalWords) {
            return false;
         } else if (this.totalChars != stats.totalChars) {
            return false;
         } else if (this.totalSentences != stats.totalSentences) {
            return false;
         } else {
            return this.totalParagraphs == stats.totalParagraphs;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The result is ((((notes*31+words)*31+chars)*31+sentences)*31+paragraphs), wrapping
      // silently on int overflow. With all five counts set to 1 it gives 31, 992, 30783, 954304
      // and then 954305.
      int hash = Integer.hashCode(this.totalNotes) * 31;
      int withWords = (hash + Integer.hashCode(this.totalWords)) * 31;
      int withChars = (withWords + Integer.hashCode(this.totalChars)) * 31;
      int withSentences = (withChars + Integer.hashCode(this.totalSentences)) * 31;
      return Integer.hashCode(this.totalParagraphs) + withSentences;
   }

   @Override
   public final String toString() {
      return new StringBuilder("HeaderStats(totalNotes=").append(this.totalNotes).append(", totalWords=").append(this.totalWords)
              .append(", totalChars=").append(this.totalChars).append(", totalSentences=").append(this.totalSentences).append(", totalParagraphs=")
              .append(this.totalParagraphs).append(')').toString();
   }
}
