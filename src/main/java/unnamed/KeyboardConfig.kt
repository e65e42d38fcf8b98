package unnamed

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * foundation's KeyboardOptions for the text fields (new KeyboardConfig(type, action, autoCorrect, mask)
 * in MediaCardComposables); Java can't call its constructor, since KeyboardType and ImeAction are
 * value classes. [keyboardType] and [imeAction] are their int values (KeyboardType: 1 Text, 7
 * Password, ...; ImeAction: 3 Search, 6 Next, 7 Done, ...); capitalization and the rest keep their
 * defaults.
 */
object KeyboardConfig {
    @JvmStatic
    fun of(keyboardType: Int, imeAction: Int, autoCorrect: Boolean): KeyboardOptions = KeyboardOptions(
        keyboardType = keyboardTypeOf(keyboardType),
        imeAction = imeActionOf(imeAction),
        autoCorrectEnabled = autoCorrect,
    )

    private fun keyboardTypeOf(value: Int): KeyboardType = when (value) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    }

    private fun imeActionOf(value: Int): ImeAction = when (value) {
        0 -> ImeAction.None
        1 -> ImeAction.Default
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Unspecified
    }
}
