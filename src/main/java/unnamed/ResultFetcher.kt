/*
 * Three ways to call the view model's fetch. One clears grantTimestamp unless the result is
 * granted. One maps the result to a GrantState published on grantState. One ignores the result.
 */
package unnamed

internal suspend fun resultFetcher(accountViewModel: AccountViewModel, request: FetchRequest) {
    if (accountViewModel.fetch(request) !is GrantedResult) {
        accountViewModel.grantTimestamp = 0L
    }
}

internal suspend fun resultFetcherStates(accountViewModel: AccountViewModel, request: FetchRequest) {
    // The cast throws ClassCastException if fetch returns something other than a GrantResult.
    val resetState = accountViewModel.fetch(request) as GrantResult
    val mutableStateFlow = accountViewModel.grantState

    val state: GrantState = when (resetState) {
        is GrantedResult -> {
            val success = resetState.grant
            val value = success.value
            val expiresAt = success.expiresAt
            // A grant only counts while it has a value and has not expired.
            if (value != null && (expiresAt == null || expiresAt > System.currentTimeMillis())) {
                ValidGrant(value, expiresAt)
            } else {
                NoGrant
            }
        }

        // A denial and a granted result with no value or a past expiry both give NoGrant; a null
        // expiresAt counts as never expiring.
        DeniedResult -> NoGrant
        UnavailableResult -> GrantUnavailable
    }

    mutableStateFlow.value = state
}

internal suspend fun resultFetcherOnly(accountViewModel: AccountViewModel, request: FetchRequest) {
    accountViewModel.fetch(request)
}
