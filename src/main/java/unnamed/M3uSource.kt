package unnamed

/** A playlist read from an M3U address. */
data class M3uSource(@JvmField val url: String) : PlaylistSource {
    /** One cache entry per address, hashed like the Xtream key. */
    override fun getCacheKey(): String = VodUtils.sha256Hex("m3u|$url")
}
