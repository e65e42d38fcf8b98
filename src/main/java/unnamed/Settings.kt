package unnamed

/**
 * App language, stored by name under the `language` key; French when unset or unknown. The language
 * picker (AppUtils.LanguagePicker, `te` there) lists these entries, one row each; its row content is
 * not in the tree, and [displayName] is the language's name in that language for it. [strings] is
 * the table the screens read for the language.
 */
enum class AppLanguage(@JvmField val displayName: String) {
    FR("Français"),
    EN("English");

    val strings: LocalizedStrings
        get() = when (this) {
            FR -> FrenchStrings
            EN -> EnglishStrings
        }
}

/** Player engine, stored by name under `player_engine`; ExoPlayer when unset or unknown. */
enum class PlayerEngine { EXOPLAYER, VLC }

/**
 * Video scaling, stored by name under `video_format`; FIT when unset or unknown. The other values of
 * the settings screen are not known yet.
 */
enum class VideoScaleMode { FIT }
