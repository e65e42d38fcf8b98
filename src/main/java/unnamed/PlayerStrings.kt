/*
 * Supplies every player-screen text through one abstract table with a French and an English
 * implementation. Composables read the table through the LOCAL composition local, which falls back
 * to French when nothing is provided. The of function maps the language setting to one of the two
 * tables. Most entries are fixed labels; errorDetails, nextCountdown, episodeCode and
 * retryingLabel build their text from arguments.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The player screen's texts (CoroutineLauncher reads them through [LOCAL]), in the app's two
 * languages; the player host provides the table of the language setting.
 */
abstract class PlayerStrings {
    abstract fun loadingDescription(): String
    abstract fun retryableErrorMessage(): String
    abstract fun fatalErrorMessage(): String
    abstract fun reloadLabel(): String
    abstract fun errorTitle(): String
    /** The error card's detail line: what failed, and the HTTP status when there is one. */
    abstract fun errorDetails(code: Int?, kind: ErrorKind): String
    abstract fun retryLabel(): String
    abstract fun switchPlayerLabel(): String
    abstract fun openExternallyLabel(): String
    abstract fun playbackEndedLabel(): String
    abstract fun backLabel(): String
    abstract fun nextCountdown(seconds: Int): String
    abstract fun episodeCode(season: Int, episode: Int): String
    abstract fun playNowLabel(): String
    abstract fun cancelLabel(): String
    abstract fun playPauseKey(): String
    abstract fun playPauseHint(): String
    abstract fun seekKey(): String
    abstract fun seekHint(): String
    abstract fun menuKey(): String
    abstract fun menuHint(): String
    abstract fun seekBarDescription(): String
    abstract fun playLabel(): String
    abstract fun pauseLabel(): String
    abstract fun previousLabel(): String
    abstract fun nextLabel(): String
    abstract fun listLabel(): String
    abstract fun liveLabel(): String
    abstract fun retryingLabel(attempt: Int): String

    /**
     * Both the LOCAL fallback and the table choice sit here, so a third language needs a change to
     * of as well as a new table.
     */
    companion object {
        /**
         * Reading LOCAL with no provider above gives French. Being a static local, a change of the
         * provided table recomposes the whole subtree below the provider, not just the readers.
         */
        @JvmField
        val LOCAL: ProvidableCompositionLocal<PlayerStrings> = staticCompositionLocalOf { French }

        /**
         * Only AppLanguage.EN selects English; every other value, including any added later, gets
         * French.
         */
        @JvmStatic
        fun of(language: AppLanguage): PlayerStrings = if (language == AppLanguage.EN) English else French
    }

    /**
     * Every method returns a constant or a string built only from its arguments, so the object
     * keeps no state.
     */
    object French : PlayerStrings() {
        override fun loadingDescription() = "Chargement"
        override fun retryableErrorMessage() = "La lecture s'est interrompue. Vous pouvez relancer."
        override fun fatalErrorMessage() = "Cette vidéo ne peut pas être lue."
        override fun reloadLabel() = "Recharger"
        override fun errorTitle() = "Lecture impossible"
        /**
         * The HTTP or error code is appended only for SERVER_REFUSED, NOT_FOUND and OTHER. For
         * example, SERVER_REFUSED with 403 gives "Le serveur a refusé le flux (HTTP 403).", and
         * with a null code the parenthesis is left out. As an expression, the when must cover
         * every ErrorKind, so a new kind needs a branch in both tables before they compile.
         */
        override fun errorDetails(code: Int?, kind: ErrorKind) = when (kind) {
            ErrorKind.NETWORK -> "Pas de connexion au serveur."
            ErrorKind.SERVER_REFUSED -> "Le serveur a refusé le flux" + (code?.let { " (HTTP $it)" } ?: "") + "."
            ErrorKind.NOT_FOUND -> "Flux introuvable" + (code?.let { " (HTTP $it)" } ?: "") + "."
            ErrorKind.DECODER -> "Le décodeur n'a pas pu lire ce flux."
            ErrorKind.FORMAT -> "Format de flux non reconnu."
            ErrorKind.NO_RESPONSE -> "Le serveur ne répond pas."
            ErrorKind.ENGINE_UNAVAILABLE -> "Ce lecteur n'est pas disponible sur cet appareil."
            ErrorKind.OTHER -> "Erreur de lecture" + (code?.let { " (code $it)" } ?: "") + "."
        }
        override fun retryLabel() = "Réessayer"
        override fun switchPlayerLabel() = "Changer de lecteur"
        override fun openExternallyLabel() = "Ouvrir dans une autre application"
        override fun playbackEndedLabel() = "Lecture terminée"
        override fun backLabel() = "Retour"
        /**
         * For example, 10 gives "Épisode suivant dans 10 s".
         */
        override fun nextCountdown(seconds: Int) = "Épisode suivant dans $seconds s"
        /**
         * Each number is zero-padded to two digits, with no upper limit: (2, 5) gives "S02E05",
         * and (12, 3) gives "S12E03".
         */
        override fun episodeCode(season: Int, episode: Int) = "S%02dE%02d".format(season, episode)
        override fun playNowLabel() = "Lire maintenant"
        override fun cancelLabel() = "Annuler"
        override fun playPauseKey() = "OK"
        override fun playPauseHint() = "lecture/pause"
        override fun seekKey() = "◀ ▶"
        override fun seekHint() = "avancer/reculer"
        override fun menuKey() = "Menu"
        override fun menuHint() = "liste"
        override fun seekBarDescription() = "Position de lecture"
        override fun playLabel() = "Lire"
        override fun pauseLabel() = "Pause"
        override fun previousLabel() = "Précédent"
        override fun nextLabel() = "Suivant"
        override fun listLabel() = "Liste"
        override fun liveLabel() = "EN DIRECT"
        /**
         * The total shown is the fixed 4 written in the text; attempt 2 gives "Nouvelle tentative
         * (2/4)…".
         */
        override fun retryingLabel(attempt: Int) = "Nouvelle tentative ($attempt/4)…"
    }

    /**
     * Mirrors French entry for entry, so the two tables must change together.
     */
    object English : PlayerStrings() {
        override fun loadingDescription() = "Loading"
        override fun retryableErrorMessage() = "Playback stopped. You can try again."
        override fun fatalErrorMessage() = "This video can't be played."
        override fun reloadLabel() = "Reload"
        override fun errorTitle() = "Can't play this stream"
        /**
         * Uses the same code rule as French: NOT_FOUND with 404 gives "Stream not found (HTTP
         * 404).", and OTHER with null gives "Playback error.".
         */
        override fun errorDetails(code: Int?, kind: ErrorKind) = when (kind) {
            ErrorKind.NETWORK -> "No connection to the server."
            ErrorKind.SERVER_REFUSED -> "The server refused the stream" + (code?.let { " (HTTP $it)" } ?: "") + "."
            ErrorKind.NOT_FOUND -> "Stream not found" + (code?.let { " (HTTP $it)" } ?: "") + "."
            ErrorKind.DECODER -> "The decoder couldn't read this stream."
            ErrorKind.FORMAT -> "Unknown stream format."
            ErrorKind.NO_RESPONSE -> "The server doesn't answer."
            ErrorKind.ENGINE_UNAVAILABLE -> "This player isn't available on this device."
            ErrorKind.OTHER -> "Playback error" + (code?.let { " (code $it)" } ?: "") + "."
        }
        override fun retryLabel() = "Retry"
        override fun switchPlayerLabel() = "Switch player"
        override fun openExternallyLabel() = "Open in another app"
        override fun playbackEndedLabel() = "Playback ended"
        override fun backLabel() = "Back"
        override fun nextCountdown(seconds: Int) = "Next episode in $seconds s"
        /**
         * Uses the same pattern as French, so episode codes read the same in both languages.
         */
        override fun episodeCode(season: Int, episode: Int) = "S%02dE%02d".format(season, episode)
        override fun playNowLabel() = "Play now"
        override fun cancelLabel() = "Cancel"
        override fun playPauseKey() = "OK"
        override fun playPauseHint() = "play/pause"
        override fun seekKey() = "◀ ▶"
        override fun seekHint() = "seek"
        override fun menuKey() = "Menu"
        override fun menuHint() = "list"
        override fun seekBarDescription() = "Playback position"
        override fun playLabel() = "Play"
        override fun pauseLabel() = "Pause"
        override fun previousLabel() = "Previous"
        override fun nextLabel() = "Next"
        override fun listLabel() = "List"
        override fun liveLabel() = "LIVE"
        /**
         * Also writes a fixed 4 as the total; attempt 1 gives "Retrying (1/4)…".
         */
        override fun retryingLabel(attempt: Int) = "Retrying ($attempt/4)…"
    }
}
