package unnamed

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

/**
 * The PIN field (hu3.p in the obfuscated files, ComposeUtils.tooltipBox in SelectableItemContent):
 * a text field for a four-digit PIN drawn as four dots (IconLabelContent, its decoration), so the
 * digits never show. It takes digits only and at most four of them; anything else typed is
 * dropped. [value] is the PIN so far and [onValueChange] receives each accepted edit.
 * [focusRequester], when given, lets the caller move the focus here. [onSubmit], when given, runs
 * with the value on the keyboard's Done action (the PIN form moves the focus to its next field,
 * the confirm dialog checks the PIN); without it Done only closes the keyboard. [dotSize] is each
 * dot's size in dp, dimens.controlHeight when left out. No caller sets [enabled].
 *
 * Java calls it with the composer, the changed flags and the defaults bits (modifier 4,
 * focusRequester 8, onSubmit 16, enabled 32, dotSize 64), as a composable function with default
 * arguments compiles.
 */
@Composable
fun PinField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    onSubmit: ((String) -> Unit)? = null,
    enabled: Boolean = true,
    dotSize: Float = LocalDimens.dimensions.current.controlHeight,
) {
    val dimens = LocalDimens.dimensions.current
    val focused = remember { mutableStateOf(false) }
    val requested = if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier
    BasicTextField(
        value = value,
        onValueChange = { typed -> if (isPinInput(typed)) onValueChange(typed) },
        modifier = requested.onFocusChanged { focused.value = it.isFocused },
        enabled = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = if (onSubmit != null) KeyboardActions(onDone = { onSubmit(value) }) else KeyboardActions.Default,
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        cursorBrush = SolidColor(Color.Transparent),
        decorationBox = { textField ->
            val dots = IconLabelContent(dimens, value, dotSize, focused)
            dots.invoke(textField, currentComposer, 0)
        },
    )
}

/** True for what a PIN field may hold: up to four characters, each an ASCII digit ("", "0", "0123"). */
fun isPinInput(text: String): Boolean = text.length <= 4 && text.all { it in '0'..'9' }

/**
 * A PIN field's [PinField] onSubmit that moves the focus to the field of [next] (the PIN form's
 * Done key, from one field to the next). A requester attached to nothing is left alone.
 */
fun moveFocusTo(next: FocusRequester): (String) -> Unit = {
    try {
        next.requestFocus()
    } catch (notAttached: IllegalStateException) {
        // No field uses this requester (yet).
    }
}
