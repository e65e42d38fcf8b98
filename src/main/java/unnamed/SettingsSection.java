package unnamed;

/**
 * The sections of the settings screen (sy2 in the obfuscated files): the playlists, the
 * subscription, the parental controls, the player, the language and the licences. AppUtils.Tabs
 * shows one of them at a time; sectionTitle gives each its title by ordinal, so the order here is
 * the order of the titles.
 */
public enum SettingsSection {
    PLAYLISTS,
    SUBSCRIPTION,
    PARENTAL,
    PLAYER,
    LANGUAGE,
    LICENSES
}
