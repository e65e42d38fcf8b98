/*
 * English text for every entry of StringTable, with most overrides returning a fixed string. The
 * rest build one from their arguments: enum parameters pick a phrase through an exhaustive when,
 * and counted phrases go through count with a singular and a plural word. Templates that hold
 * {site}, {refresh}, {plan} or {date} are returned with those names unfilled. The one English
 * locale is returned by locale() and also drives M2's number formatting.
 */
package unnamed

import java.util.Locale

/**
 * The English string table, entry for entry the French one (FrenchStrings says where each entry
 * is shown); the templates keep the same {site}, {refresh}, {plan} and {date} names.
 */
object EnglishStrings : StringTable() {
    /**
     * Held once so that locale() and M2 share the same Locale.ENGLISH; M2's digits and padding
     * therefore follow English rules whatever the device locale is.
     */
    private val english: Locale = Locale.ENGLISH

    override fun locale(): Locale = english

    /** English takes the singular for 1 only: "0 channels", "1 channel", "2 channels". */
    override fun isSingular(count: Long): Boolean = count == 1L || count == -1L

    /**
     * w through q0 are the six section titles that K3 below selects from.
     */
    override fun w(): String = "Playlists"
    override fun T(): String = "Subscription"
    override fun S3(): String = "Parental control"
    override fun D3(): String = "Player"
    override fun m3(): String = "Language"
    override fun q0(): String = "Licences"

    /**
     * Each section maps to its title getter, so a title is defined only once. The when has no else
     * branch, so a new SettingsSection entry will not compile here until it gets its own branch.
     */
    override fun K3(section: SettingsSection): String = when (section) {
        SettingsSection.PLAYLISTS -> w()
        SettingsSection.SUBSCRIPTION -> T()
        SettingsSection.PARENTAL -> S3()
        SettingsSection.PLAYER -> D3()
        SettingsSection.LANGUAGE -> m3()
        SettingsSection.LICENSES -> q0()
    }

    override fun h2(): String = "Account"
    override fun a0(): String = "Status"
    override fun I1(): String = "Licences are bought on our website, with the device's MAC address."

    /**
     * The ** pairs are part of the returned text, marking the two emphasised phrases.
     */
    override fun h0(): String =
        "The app is **free to use during the trial period**. After it, a **licence** is needed to keep " +
            "watching your playlists. The app provides no content: you add your own M3U playlists or Xtream servers."
    override fun Q2(): String = "1 year"
    override fun L1(): String = "Lifetime"
    override fun A1(): String = "One year of access to every feature"
    override fun t(): String = "One payment, no end date"
    override fun F1(): String = "Valid for one year"
    override fun t1(): String = "Paid once"
    /**
     * The euro sign goes before the number rather than after it. The number itself comes from
     * formatInteger.
     */
    override fun R0(value: Int): String = "€" + formatInteger(value)
    override fun O2(): String = "You pay once, on our website: no payment details are entered in the app."
    override fun z3(): String = "Add an M3U playlist"
    override fun d3(): String = "Add an Xtream server"
    override fun a(): String = "An M3U playlist loads from its address; an Xtream server needs its address, a user name and a password."
    override fun P0(): String = "Need help?"
    override fun a1(): String = "Write to us from our website."

    override fun V(): String = "A PIN protects the locked categories and items."
    override fun O3(): String = "Change the PIN"
    override fun i2(): String = "Set a PIN"
    override fun J(): String = "Locked categories"
    override fun T1(): String = "Confirm the change"
    override fun g3(): String = "The PIN must have 4 digits."
    override fun n2(): String = "The two PINs do not match."
    override fun I0(): String = "Wrong PIN."
    override fun currentPinLabel(): String = "Current PIN"
    override fun newPinLabel(): String = "New PIN"
    override fun confirmPinLabel(): String = "Confirm the PIN"
    override fun changePinAction(): String = "Change"
    override fun removePinAction(): String = "Remove the PIN"
    override fun savePinAction(): String = "Save"
    override fun pinChanged(): String = "PIN changed."
    override fun pinRemoved(): String = "PIN removed."
    override fun pinSaved(): String = "PIN saved."

    override fun Q0(): String = "Playback engine"
    /**
     * The engines are named by their product names, which are the same in every language.
     */
    override fun N1(engine: PlayerEngine): String = when (engine) {
        PlayerEngine.EXOPLAYER -> "ExoPlayer"
        PlayerEngine.VLC -> "VLC"
    }
    override fun l1(): String = "Picture format"
    /**
     * The when must be exhaustive, so its single FIT branch means FIT is the only VideoScaleMode
     * this compiles against.
     */
    override fun x(mode: VideoScaleMode): String = when (mode) {
        VideoScaleMode.FIT -> "Fit to screen"
    }
    override fun l(): String = "Applies from the next video played."
    override fun B(): String = "Buffer"
    /**
     * Three buffer sizes. A new ContentRef entry needs a branch here before this compiles.
     */
    override fun j(ref: ContentRef): String = when (ref) {
        ContentRef.NORMAL -> "Normal"
        ContentRef.LARGE -> "Large"
        ContentRef.EXTRA_LARGE -> "Extra large"
    }
    override fun b(): String = "A larger buffer avoids stalls on a slow connection, but playback starts later."

    /**
     * N0 gives the short title, X2 the headline and a2 the body for the same reason. Only a2
     * carries the {site} placeholder.
     */
    override fun N0(reason: ActivationReason): String = when (reason) {
        ActivationReason.TRIAL_ENDED -> "Trial over"
        ActivationReason.LICENCE_ENDED -> "Licence expired"
    }
    override fun X2(reason: ActivationReason): String = when (reason) {
        ActivationReason.TRIAL_ENDED -> "Your free trial has ended"
        ActivationReason.LICENCE_ENDED -> "Your licence has expired"
    }
    override fun a2(reason: ActivationReason): String = when (reason) {
        ActivationReason.TRIAL_ENDED -> "To keep watching your playlists, activate this device on {site}."
        ActivationReason.LICENCE_ENDED -> "Renew your licence on {site} to keep watching your playlists."
    }
    override fun X1(): String = "MAC address"
    override fun t0(): String = "Device key"
    override fun k0(): String = "Checking…"
    override fun o0(): String = "Check activation"
    override fun F2(): String = "This device is not activated yet."
    override fun o2(): String = "The check failed. Check the connection and try again."
    /**
     * Carries both {site} and {refresh} placeholders, unlike a2, which has only {site}.
     */
    override fun R1(): String = "Buy a licence on {site} with the MAC address above, then choose {refresh}."

    override fun o1(): String = "Thank you!"
    override fun H1(plan: SessionMode): String = when (plan) {
        SessionMode.TRIAL -> "Free trial"
        SessionMode.LICENSED -> "Licence"
    }
    /**
     * K and d2 share the {plan} placeholder. Only d2 adds {date}, since K describes a plan with no
     * end date.
     */
    override fun K(): String = "Your {plan} plan is active, with no end date."
    override fun d2(): String = "Your {plan} plan is active until {date}."
    override fun T0(): String = "Returning to the app…"

    override fun c0(): String = "Loading the playlist…"
    /**
     * Joins three counts with " · ". "series" is passed as both the singular and the plural, so
     * that word never changes with the number.
     */
    override fun v0(stats: ServerCounts): String =
        count(stats.live, "channel", "channels") + " · " + count(stats.movies, "movie", "movies") + " · " +
            count(stats.series, "series", "series")
    override fun q1(): String = "Channels"
    override fun z(): String = "Movies"
    override fun P(): String = "Series"
    override fun U2(): String = "Set a PIN first: it is asked for to lock or unlock a category."
    override fun A3(): String = "Nothing to show."
    override fun P1(): String = "A locked category asks for the PIN before it opens."

    override fun getAll(): String = "All"
    override fun refreshLabel(): String = "Refresh"
    override fun searchHint(): String = "Search…"
    override fun j1(): String = "Back"
    override fun n(): String = "Favourite"
    override fun i1(): String = "Director"
    override fun W0(): String = "Cast"
    override fun S0(): String = "TV guide"
    override fun b0(value: Int): String = count(value, "programme", "programmes")
    /**
     * A null or empty text drops both the prefix and its separator. For example, text "Drama" with
     * flag false gives "Drama · " followed by count(value, "title", "titles").
     */
    override fun r3(value: Int, text: String?, flag: Boolean): String =
        (if (text.isNullOrEmpty()) "" else "$text · ") +
            (if (flag) count(value, "series", "series") else count(value, "title", "titles"))
    override fun L0(item: ValueItem): String = when (item) {
        ValueItem.RECENT -> "Recent"
        ValueItem.TITLE -> "Title (A-Z)"
        ValueItem.RATING -> "Rating"
    }
    /**
     * %02d sets a minimum width of two but never truncates. So 3 and 7 give "S03 E07", while 12
     * and 105 give "S12 E105".
     */
    override fun M2(first: Int, second: Int): String = String.format(english, "S%02d E%02d", first, second)
    override fun getFormat(): String = "Output format"

    override fun s3(): String = "OK"
    override fun t3(): String = "Cancel"

    /**
     * Both bounds pass through formatTime and are joined by an en dash with spaces around it.
     */
    override fun E3(first: Long, second: Long): String = formatTime(first) + " – " + formatTime(second)
    /**
     * Each null side becomes an en dash on its own. For example, 5 and null give number(5)
     * followed by " / –".
     */
    override fun W3(first: Int?, second: Int?): String = (first?.let { number(it.toLong()) } ?: "–") + " / " +
        (second?.let { number(it.toLong()) } ?: "–")
    /**
     * B1 gives the bare plural unit name, while C2 below pairs the unit with a value through
     * count.
     */
    override fun B1(kind: TimeUnitKind): String = when (kind) {
        TimeUnitKind.SECONDS -> "seconds"
        TimeUnitKind.MINUTES -> "minutes"
        TimeUnitKind.HOURS -> "hours"
        TimeUnitKind.DAYS -> "days"
    }
    override fun C2(kind: TimeUnitKind, value: Long): String = when (kind) {
        TimeUnitKind.SECONDS -> count(value, "second", "seconds")
        TimeUnitKind.MINUTES -> count(value, "minute", "minutes")
        TimeUnitKind.HOURS -> count(value, "hour", "hours")
        TimeUnitKind.DAYS -> count(value, "day", "days")
    }

    // Status card (ChartTooltipContent): the selected account's rows.
    override fun labelNoData(): String = "No playlist selected."
    override fun labelName(): String = "Name"
    override fun labelSource(): String = "Source"
    override fun xtreamSource(): String = "Xtream server"
    override fun otherSource(): String = "M3U playlist"
    override fun statusActive(): String = "Active"
    override fun statusInactive(): String = "Inactive"
    override fun labelStart(): String = "Created"
    override fun labelEnd(): String = "Expires"
    override fun labelCounts(): String = "Connections"
    override fun labelTotal(): String = "Updated"
    /**
     * elapsed returns a unit kind and a value, or null. A pair becomes C2's counted phrase
     * followed by " ago", and null gives "just now".
     */
    override fun v(first: Long, second: Long): String =
        elapsed(first, second)?.let { (kind, value) -> C2(kind, value) + " ago" } ?: "just now"

    // Playlist form: ObjectsUtil.renderSettingsScreen, its delete confirmation and errors.
    override fun addPlaylist(): String = "Add a playlist"
    override fun editPlaylist(): String = "Edit playlist"
    override fun generalSection(): String = "General"
    override fun namePlaceholder(): String = "My playlist"
    override fun m3uTab(): String = "M3U"
    override fun serverTab(): String = "Xtream server"
    override fun playlistUrl(): String = "Playlist address"
    override fun serverUrl(): String = "Server address"
    override fun username(): String = "User name"
    override fun password(): String = "Password"
    override fun showPassword(): String = "Show"
    override fun hidePassword(): String = "Hide"
    override fun outputFormatHint(): String = "HLS suits most devices; MPEG-TS starts faster on some servers."
    override fun save(): String = "Save"
    override fun saving(): String = "Saving…"
    override fun delete(): String = "Delete"
    override fun deleteTitle(): String = "Delete the playlist?"
    /**
     * The name is wrapped in straight double quotes, escaped inside the template.
     */
    override fun deleteMessage(name: String): String = "\"$name\" and its favourites will be removed from this device."
    /**
     * The message is appended after the colon unchanged.
     */
    override fun importError(message: String): String = "The playlist could not be saved: $message"
    /**
     * These reasons start in lowercase and end with a full stop, the form that fits after
     * importError's colon.
     */
    override fun invalidUrl(): String = "invalid address."
    override fun missingFields(): String = "enter the server address, user name and password."
    override fun accountExpired(): String = "this account has expired."
    override fun accountBlocked(): String = "this account is blocked."
    override fun invalidCredentials(): String = "wrong user name or password."
    // Movie and series details (DetailsContent): play, resume, trailer, season chips.
    override fun C0(): String = "Play"
    override fun C1(): String = "Resume"
    override fun D0(): String = "Trailer"
    /**
     * Kotlin string concatenation turns the Int into its decimal text, so 2 gives "Season 2".
     */
    override fun E2(value: Int): String = "Season " + value
}
