/*
 * Three screen modes; SetStateAction resets a mode state to ANALYSIS.
 */
package ai.review.ui;

public enum AiMode {
    ANALYSIS,
    ACTION_ITEMS,
    REWRITE
}
