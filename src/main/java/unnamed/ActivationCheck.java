package unnamed;

/**
 * Where the activation screen's check of the licence stands (ak1 in the obfuscated files, with
 * CHECKING as wj1, NOT_ACTIVATED as yj1 and FAILED as zj1): the screen shows its button as busy
 * while CHECKING, a line under it after a check that found no licence or that failed, and nothing
 * before the first check (IDLE, which no code names).
 */
public enum ActivationCheck {
    IDLE,
    CHECKING,
    NOT_ACTIVATED,
    FAILED
}
