package ai.review.ui;

/**
 * Two modes, with no behaviour attached in this type.
 */
public enum ChatMode { Chat, Instruct }
