package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A parsed TV guide: the programmes of each matched channel id, sorted by start time, and the
 * channel ids found for wanted display names.
 */
public final class EpgResult {
    // Keys are lowercased XMLTV channel ids.
    public final Map<String, List<EpgProgramme>> programmesByChannelId;
    // Lowercased display name to the lowercased id of the channel that carries it.
    public final Map<String, String> resolvedChannelIds;

    public EpgResult(Map<String, List<EpgProgramme>> programmesByChannelId, Map<String, String> resolvedChannelIds) {
        this.programmesByChannelId = programmesByChannelId;
        this.resolvedChannelIds = resolvedChannelIds;
    }
}
