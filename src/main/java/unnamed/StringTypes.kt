package unnamed

/*
 * The types the string table's signatures take that stand nowhere else in the tree. Each is written
 * from its uses; where no code names the constants, the ones given here are assumed and say so.
 */

/**
 * A unit of time for a count such as "3 days" (LocalizedStrings.B1 and C2). No code names the
 * constants; these four are assumed.
 */
enum class TimeUnitKind { SECONDS, MINUTES, HOURS, DAYS }

/**
 * Sort order of the movie and series lists (SearchResultsSorter, the sort button that steps to the
 * next value). There are three; ordinal 1 is by title (French collation). RECENT is the only name in
 * the code, and its place at 0 and the third one's meaning (here by rating) are assumed.
 */
enum class ValueItem { RECENT, TITLE, RATING }

/**
 * Why the activation screen is shown (ComposeUtils2.DetailScreen, ComposeTextBlock's badge,
 * headline and description; `po1` there): the trial or the licence is over. No code names the
 * constants; these two are assumed.
 */
enum class ActivationReason { TRIAL_ENDED, LICENCE_ENDED }

/** A list filter (LocalizedStrings.U and e); nothing calls them, and the constants are assumed. */
enum class ListFilter { ALL, FAVORITES, RECENT }

/**
 * A stream quality (LocalizedStrings.Y0, with a height in lines); nothing calls it, and the
 * constants are assumed.
 */
enum class QualityLevel { SD, HD, FULL_HD, UHD }

/**
 * The status a row shows (ListItemContent.status, ChartTooltipContent.shape, LocalizedStrings.y1).
 * The rows test it against a pending, an error and a timed status; none of them is in the tree.
 */
interface PlayerRef

/** A stored locale: the `language` and `country` preferences, kept only when both are set. */
data class LocalePair(val language: String, val country: String)
