package unnamed

/**
 * The parental rule EpisodeFilter applies to the continue-watching rows: when a PIN is set
 * ([enabled]), a title (a movie's, or a series' name) is blocked when its entry's category is
 * locked and not unlocked.
 */
class FilterRule(@JvmField val enabled: Boolean, private val blocked: Set<Pair<ContentType, String>>) {
    fun isBlocked(type: ContentType, name: String): Boolean = (type to name) in blocked

    companion object {
        /** The rule of [policy] over the progress [entries]. */
        @JvmStatic
        fun of(entries: Map<String, PlaybackRequest>, policy: LockPolicy): FilterRule = FilterRule(
            policy.pinHash != null,
            entries.values.filter { !policy.allows(it) }
                .map { (if (it.episode != null) ContentType.SERIES else ContentType.MOVIE) to (it.episode?.name ?: it.title) }
                .toSet(),
        )
    }
}
