/*
 * Supplies the app's texts in French by overriding StringTable's members with fixed strings or
 * small templates. Members keyed by an enum use when expressions with no else branch, so every
 * value of that enum needs a French text here for the file to compile. Counted texts go through
 * count with a singular and a plural word, and isSingular decides which form French takes. Times,
 * amounts and elapsed spans use formatTime, formatInteger, number and elapsed from the base table.
 * Names in braces stay in the strings for the calling screens to replace.
 */
package unnamed

import java.util.Locale

/**
 * The French string table, the app's default language. Each entry says where it is shown; the
 * templates of DetailScreen and DateCard keep their {site}, {refresh}, {plan} and {date} names,
 * which the callers fill with styled text.
 */
object FrenchStrings : StringTable() {
    /**
     * Held once, so that locale() and M2's String.format work with the same Locale instance.
     */
    private val french: Locale = Locale.FRENCH

    override fun locale(): Locale = french

    /** French takes the singular for 0 and 1: "0 chaîne", "1 chaîne", "2 chaînes". */
    override fun isSingular(count: Long): Boolean = count == 0L || count == 1L || count == -1L

    // Settings sections (AppUtils.sectionTitle by ordinal, in SettingsSection's order).
    override fun w(): String = "Playlists"
    override fun T(): String = "Abonnement"
    override fun S3(): String = "Contrôle parental"
    override fun D3(): String = "Lecteur"
    override fun m3(): String = "Langue"
    override fun q0(): String = "Licences"

    /**
     * Each section's title comes from the matching getter above, so a section's title can be
     * changed in one place; adding a SettingsSection value breaks compilation here until it gets a
     * branch.
     */
    override fun K3(section: SettingsSection): String = when (section) {
        SettingsSection.PLAYLISTS -> w()
        SettingsSection.SUBSCRIPTION -> T()
        SettingsSection.PARENTAL -> S3()
        SettingsSection.PLAYER -> D3()
        SettingsSection.LANGUAGE -> m3()
        SettingsSection.LICENSES -> q0()
    }

    // Subscription section: the account and status cards and the note below them.
    override fun h2(): String = "Compte"
    override fun a0(): String = "Statut"
    /**
     * The subscription note is a single fixed sentence with no placeholder.
     */
    override fun I1(): String = "Une licence s'achète sur notre site, avec l'adresse MAC de l'appareil."

    // Licences screen: text with **bold** runs, plan cards, notice, two add buttons, hint, footer.
    override fun h0(): String =
        "L'application s'utilise **gratuitement pendant la période d'essai**. Ensuite, une **licence** " +
            "est nécessaire pour continuer à regarder vos playlists. L'application ne fournit aucun contenu : " +
            "vous ajoutez vos propres playlists M3U ou serveurs Xtream."
    /**
     * The two plan cards pair up: Q2 and A1 with F1 describe the yearly plan, L1 and t with t1 the
     * lifetime one.
     */
    override fun Q2(): String = "1 an"
    override fun L1(): String = "À vie"
    override fun A1(): String = "Un an d'accès à toutes les fonctions"
    override fun t(): String = "Paiement unique, sans date de fin"
    override fun F1(): String = "Valable un an"
    override fun t1(): String = "Payée une seule fois"
    /**
     * The price is formatInteger's text for the amount, then a space and the euro sign after it,
     * as French writes prices.
     */
    override fun R0(value: Int): String = formatInteger(value) + " €"
    override fun O2(): String = "Le paiement se fait une seule fois, sur notre site : aucune donnée bancaire n'est saisie dans l'application."
    override fun z3(): String = "Ajouter une playlist M3U"
    override fun d3(): String = "Ajouter un serveur Xtream"
    /**
     * The hint under the two add buttons names what each source kind asks for: an address alone
     * for M3U, address plus credentials for Xtream.
     */
    override fun a(): String = "Une playlist M3U se charge depuis son adresse ; un serveur Xtream demande son adresse, un nom d'utilisateur et un mot de passe."
    override fun P0(): String = "Besoin d'aide ?"
    override fun a1(): String = "Écrivez-nous depuis notre site."

    // Parental control: description, PIN form, locked categories, PIN results.
    override fun V(): String = "Un code PIN protège les catégories et les contenus verrouillés."
    override fun O3(): String = "Modifier le code PIN"
    override fun i2(): String = "Créer un code PIN"
    override fun J(): String = "Catégories verrouillées"
    override fun T1(): String = "Confirmer la modification"
    /**
     * Only the message text; the four-digit rule itself is checked by whoever shows it.
     */
    override fun g3(): String = "Le code PIN doit comporter 4 chiffres."
    override fun n2(): String = "Les deux codes PIN ne correspondent pas."
    override fun I0(): String = "Code PIN incorrect."
    override fun currentPinLabel(): String = "Code PIN actuel"
    override fun newPinLabel(): String = "Nouveau code PIN"
    override fun confirmPinLabel(): String = "Confirmer le code PIN"
    override fun changePinAction(): String = "Modifier"
    override fun removePinAction(): String = "Supprimer le code PIN"
    override fun savePinAction(): String = "Enregistrer"
    override fun pinChanged(): String = "Code PIN modifié."
    override fun pinRemoved(): String = "Code PIN supprimé."
    override fun pinSaved(): String = "Code PIN enregistré."

    // Player settings: engine, picture format and buffer choices with their hints.
    override fun Q0(): String = "Moteur de lecture"
    /**
     * One branch per engine; the names are product names and stay untranslated.
     */
    override fun N1(engine: PlayerEngine): String = when (engine) {
        PlayerEngine.EXOPLAYER -> "ExoPlayer"
        PlayerEngine.VLC -> "VLC"
    }
    override fun l1(): String = "Format de l'image"
    override fun x(mode: VideoScaleMode): String = when (mode) {
        // FIT is the only branch, so VideoScaleMode has that single value as the code stands; a
        // new mode needs a label here.
        VideoScaleMode.FIT -> "Ajuster à l'écran"
    }
    override fun l(): String = "S'applique à la prochaine vidéo lue."
    override fun B(): String = "Mémoire tampon"
    /**
     * Labels for the three buffer sizes, from smallest to largest; b gives the trade-off they
     * share.
     */
    override fun j(ref: ContentRef): String = when (ref) {
        ContentRef.NORMAL -> "Normale"
        ContentRef.LARGE -> "Grande"
        ContentRef.EXTRA_LARGE -> "Très grande"
    }
    override fun b(): String = "Une mémoire tampon plus grande évite les coupures sur une connexion lente, mais la lecture démarre plus tard."

    // Activation screen (DetailScreen): badge, headline, description, device identity, check button.
    override fun N0(reason: ActivationReason): String = when (reason) {
        ActivationReason.TRIAL_ENDED -> "Essai terminé"
        ActivationReason.LICENCE_ENDED -> "Licence expirée"
    }
    /**
     * The headline, like the badge before it, follows the reason: a finished trial or an expired
     * licence.
     */
    override fun X2(reason: ActivationReason): String = when (reason) {
        ActivationReason.TRIAL_ENDED -> "Votre essai gratuit est terminé"
        ActivationReason.LICENCE_ENDED -> "Votre licence a expiré"
    }
    /**
     * Both reasons keep the {site} placeholder, placed differently in each sentence, for the
     * caller to fill.
     */
    override fun a2(reason: ActivationReason): String = when (reason) {
        ActivationReason.TRIAL_ENDED -> "Pour continuer à regarder vos playlists, activez cet appareil sur {site}."
        ActivationReason.LICENCE_ENDED -> "Renouvelez votre licence sur {site} pour continuer à regarder vos playlists."
    }
    override fun X1(): String = "Adresse MAC"
    override fun t0(): String = "Clé de l'appareil"
    override fun k0(): String = "Vérification…"
    override fun o0(): String = "Vérifier l'activation"
    override fun F2(): String = "Cet appareil n'est pas encore activé."
    override fun o2(): String = "Vérification impossible. Vérifiez la connexion et réessayez."
    /**
     * Holds two placeholders, {site} and {refresh}; the caller must replace both.
     */
    override fun R1(): String = "Achetez une licence sur {site} avec l'adresse MAC ci-dessus, puis choisissez {refresh}."

    // Plan confirmation (DateCard): title, message with the plan and its end date, caption.
    override fun o1(): String = "Merci !"
    /**
     * Plan name that DateCard's caller puts in place of {plan}.
     */
    override fun H1(plan: SessionMode): String = when (plan) {
        SessionMode.TRIAL -> "Essai gratuit"
        SessionMode.LICENSED -> "Licence"
    }
    /**
     * K is for a plan with no end date and has only {plan}; d2 adds {date}, so the caller picks by
     * whether an end date exists.
     */
    override fun K(): String = "Votre formule {plan} est active, sans date de fin."
    override fun d2(): String = "Votre formule {plan} est active jusqu'au {date}."
    override fun T0(): String = "Retour à l'application…"

    // Playlist loading, the content kinds (also the locked categories' tabs) and the locked categories' texts.
    override fun c0(): String = "Chargement de la playlist…"
    /**
     * Joins the three counts with a middle dot; count receives each kind's singular and plural
     * word and picks one.
     */
    override fun v0(stats: ServerCounts): String =
        count(stats.live, "chaîne", "chaînes") + " · " + count(stats.movies, "film", "films") + " · " +
            count(stats.series, "série", "séries")
    override fun q1(): String = "Chaînes"
    override fun z(): String = "Films"
    override fun P(): String = "Séries"
    override fun U2(): String = "Créez d'abord un code PIN : il est demandé pour verrouiller ou déverrouiller une catégorie."
    override fun A3(): String = "Rien à afficher."
    override fun P1(): String = "Une catégorie verrouillée demande le code PIN pour s'ouvrir."

    // Browsing and details.
    override fun getAll(): String = "Tout"
    override fun refreshLabel(): String = "Actualiser"
    override fun searchHint(): String = "Rechercher…"
    override fun j1(): String = "Retour"
    override fun n(): String = "Favori"
    override fun i1(): String = "Réalisateur"
    override fun W0(): String = "Acteurs"
    override fun S0(): String = "Programme TV"
    override fun b0(value: Int): String = count(value, "programme", "programmes")
    /**
     * A null or empty text drops the prefix, else it is followed by " · "; flag picks series words
     * over title words, so ("Action", n, true) gives "Action · " then the series count.
     */
    override fun r3(value: Int, text: String?, flag: Boolean): String =
        (if (text.isNullOrEmpty()) "" else "$text · ") +
            (if (flag) count(value, "série", "séries") else count(value, "titre", "titres"))
    override fun L0(item: ValueItem): String = when (item) {
        ValueItem.RECENT -> "Récents"
        ValueItem.TITLE -> "Titre (A-Z)"
        ValueItem.RATING -> "Note"
    }
    /**
     * %02d pads to two digits: season 3, episode 7 gives "S03 E07"; values of 100 or more keep all
     * their digits.
     */
    override fun M2(first: Int, second: Int): String = String.format(french, "S%02d E%02d", first, second)
    override fun getFormat(): String = "Format de sortie"

    // Dialog buttons.
    override fun s3(): String = "Valider"
    override fun t3(): String = "Annuler"

    // Times, spans and counts.
    override fun E3(first: Long, second: Long): String = formatTime(first) + " – " + formatTime(second)
    /**
     * A null side shows as a dash, so (5, null) gives number(5) followed by " / –".
     */
    override fun W3(first: Int?, second: Int?): String = (first?.let { number(it.toLong()) } ?: "–") + " / " +
        (second?.let { number(it.toLong()) } ?: "–")
    /**
     * Plural unit names for a standalone label, unlike C2, which counts a value.
     */
    override fun B1(kind: TimeUnitKind): String = when (kind) {
        TimeUnitKind.SECONDS -> "secondes"
        TimeUnitKind.MINUTES -> "minutes"
        TimeUnitKind.HOURS -> "heures"
        TimeUnitKind.DAYS -> "jours"
    }
    /**
     * Counted units with the value; v uses these for its elapsed phrase.
     */
    override fun C2(kind: TimeUnitKind, value: Long): String = when (kind) {
        TimeUnitKind.SECONDS -> count(value, "seconde", "secondes")
        TimeUnitKind.MINUTES -> count(value, "minute", "minutes")
        TimeUnitKind.HOURS -> count(value, "heure", "heures")
        TimeUnitKind.DAYS -> count(value, "jour", "jours")
    }

    // Status card (ChartTooltipContent): the selected account's rows.
    override fun labelNoData(): String = "Aucune playlist sélectionnée."
    override fun labelName(): String = "Nom"
    override fun labelSource(): String = "Source"
    override fun xtreamSource(): String = "Serveur Xtream"
    override fun otherSource(): String = "Playlist M3U"
    override fun statusActive(): String = "Actif"
    override fun statusInactive(): String = "Inactif"
    override fun labelStart(): String = "Créé le"
    override fun labelEnd(): String = "Expire le"
    override fun labelCounts(): String = "Connexions"
    override fun labelTotal(): String = "Mise à jour"
    /**
     * When elapsed returns no kind and value, the text is "à l'instant"; otherwise "il y a "
     * followed by C2's count of that unit.
     */
    override fun v(first: Long, second: Long): String =
        elapsed(first, second)?.let { (kind, value) -> "il y a " + C2(kind, value) } ?: "à l'instant"

    // Playlist form: ObjectsUtil.renderSettingsScreen, its delete confirmation and errors.
    override fun addPlaylist(): String = "Ajouter une playlist"
    override fun editPlaylist(): String = "Modifier la playlist"
    override fun generalSection(): String = "Général"
    override fun namePlaceholder(): String = "Ma playlist"
    override fun m3uTab(): String = "M3U"
    override fun serverTab(): String = "Serveur Xtream"
    override fun playlistUrl(): String = "Adresse de la playlist"
    override fun serverUrl(): String = "Adresse du serveur"
    override fun username(): String = "Nom d'utilisateur"
    override fun password(): String = "Mot de passe"
    override fun showPassword(): String = "Afficher"
    override fun hidePassword(): String = "Masquer"
    override fun outputFormatHint(): String = "HLS convient à la plupart des appareils ; MPEG-TS démarre plus vite sur certains serveurs."
    override fun save(): String = "Enregistrer"
    override fun saving(): String = "Enregistrement…"
    override fun delete(): String = "Supprimer"
    override fun deleteTitle(): String = "Supprimer la playlist ?"
    /**
     * The name sits inside French guillemets with the spaces French puts inside them.
     */
    override fun deleteMessage(name: String): String = "« $name » et ses favoris seront supprimés de cet appareil."
    /**
     * The message follows a colon; the error texts below start in lower case and end with a full
     * stop, so they read as the rest of this sentence when passed as its message.
     */
    override fun importError(message: String): String = "Impossible d'enregistrer la playlist : $message"
    override fun invalidUrl(): String = "adresse invalide."
    override fun missingFields(): String = "renseignez l'adresse du serveur, le nom d'utilisateur et le mot de passe."
    override fun accountExpired(): String = "ce compte a expiré."
    override fun accountBlocked(): String = "ce compte est bloqué."
    override fun invalidCredentials(): String = "nom d'utilisateur ou mot de passe incorrect."
    // Movie and series details (DetailsContent): play, resume, trailer, season chips.
    override fun C0(): String = "Lire"
    override fun C1(): String = "Reprendre"
    override fun D0(): String = "Bande-annonce"
    /**
     * Plain concatenation with no padding, unlike M2: 2 gives "Saison 2".
     */
    override fun E2(value: Int): String = "Saison " + value
}
