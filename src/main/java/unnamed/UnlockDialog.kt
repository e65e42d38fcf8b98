package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The PIN dialog of the view model's pending unlock (a locked category opened, a locked item
 * played): AppUtils' PIN dialog with the request's title. The right PIN unlocks the request's keys
 * for this session and runs what was asked; a wrong one keeps the dialog with its message.
 * Cancel drops the request (ValidateCodeCoroutine stage 3).
 */
@Composable
fun UnlockDialog(viewModel: AccountViewModel) {
    val request = viewModel.unlockRequest.collectAsState().value ?: return
    val strings = LocalStrings.key.current
    // DispatchLambda case 6 unlocks the request with the PIN entered.
    @Suppress("UNCHECKED_CAST")
    val onConfirm = remember(viewModel) {
        DispatchLambda(1, viewModel, AccountViewModel::class.java, "unlock", "unlock(Ljava/lang/String;)Z", 0, 6) as (String) -> Boolean
    }
    val onDismiss = remember(viewModel) { { viewModel.viewModelScope.launch(block = ValidateCodeCoroutine(viewModel, null, 3)); Unit } }
    // A new request starts with an empty PIN.
    key(request) {
        AppUtils.ConfirmPinDialog(request.title, strings.V(), onConfirm, onDismiss, currentComposer)
    }
}
