package unnamed;

/**
 * The state of an Xtream account as the status card colours it (gp0 in the obfuscated files, with
 * cp0, dp0 and ep0 for three of its cases): disabled or expired in the error colour, expiring
 * within a week in the warning colour, active in the success colour.
 */
public enum AccountStatus {
    ACTIVE,
    EXPIRING,
    EXPIRED,
    DISABLED;

    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

    /**
     * The status of [info] at [now] (ms): DISABLED when the server reports a status other than
     * "Active", EXPIRED once its end (server seconds) is reached, EXPIRING in the week before;
     * null without info.
     */
    public static AccountStatus of(AccountInfo info, long now) {
        if (info == null) {
            return null;
        }
        if (info.status != null && !info.status.equalsIgnoreCase("Active")) {
            return DISABLED;
        }
        if (info.expiresAt != null) {
            long left = info.expiresAt * 1000L - now;
            if (left <= 0) {
                return EXPIRED;
            }
            if (left <= WEEK_MS) {
                return EXPIRING;
            }
        }
        return ACTIVE;
    }
}
