package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The licence plan stored by name under `license_plan`. */
enum class SessionMode { TRIAL, LICENSED }

/**
 * The licence and trial state: trial start (`trial_started_at`), plan (`license_plan`) and end of
 * the licence (`license_ends_at`), all times in ms.
 */
data class SessionInfo(@JvmField val createdAt: Long?, @JvmField val mode: SessionMode?, @JvmField val timestamp: Long?)

/** The session as the activity reads it: [info] is null until a trial or licence is stored. */
class SessionStore(@JvmField val info: StateFlow<SessionInfo?>)

/**
 * A device identity given by the caller: the MAC address (`device_mac`) and the 6-digit key
 * (`device_key`) the device portal knows the device by.
 */
class DeviceInfo(@JvmField val address: String, @JvmField val pin: String)
