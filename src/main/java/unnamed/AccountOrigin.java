package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Where a playlist account was made; stored by name as the {@code origin} of its account line. The
 * line reader falls back to DEVICE for a missing or unknown name. DEVICE: made on this device;
 * PORTAL: received from the device portal (PlaylistSyncContinuation case 2).
 */
public enum AccountOrigin {
    DEVICE,
    PORTAL;

    /** The origins in declaration order, which the line reader searches by name. */
    public static final List<AccountOrigin> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
