package unnamed

import java.io.IOException

/**
 * Outcome of checking an Xtream account: signed in, refused by the server, or not checked because of
 * an error (an exception, or a marker such as a missing field).
 */
sealed class LoginResult

class LoginSuccess(@JvmField val account: AccountInfo) : LoginResult()

class LoginRejected(@JvmField val reason: LoginRejection, @JvmField val account: AccountInfo?) : LoginResult()

class LoginError(@JvmField val error: Any) : LoginResult()

/** Why the server refused the account. */
sealed interface LoginRejection

class AccountExpired(@JvmField val expiresAt: Long?) : LoginRejection

object AccountBlocked : LoginRejection

object InvalidCredentials : LoginRejection

/** The server's answer is not an account. */
class InvalidResponseException : IOException("Invalid server response")

/**
 * An Xtream account's state as the server reports it; each field is null when the server leaves it
 * out. The dates are the server's Unix times in seconds.
 */
data class AccountInfo(
    @JvmField val expiresAt: Long?,
    @JvmField val createdAt: Long?,
    @JvmField val trial: Boolean?,
    @JvmField val activeConnections: Int?,
    @JvmField val maxConnections: Int?,
    @JvmField val status: String?,
)
