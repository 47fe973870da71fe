package app.drafts

/** One entry of a text's statistics: a group ([stats.StatGroup]) or a row ([stats.StatItem]). */
abstract class Stat
