package unnamed;

/**
 * Clean-up of the image addresses that panels send.
 */
public final class Urls {
    private Urls() {
    }

    /**
     * Trims the address; a missing or blank one gives null, and one that starts with "//" gets
     * "http:" in front.
     */
    public static String normalizeIcon(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        return trimmed.startsWith("//") ? "http:" + trimmed : trimmed;
    }
}
