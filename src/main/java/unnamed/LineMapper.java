/*
 * Copies a LineData's fields into a new ServiceProfile, converting its flags to the numeric or
 * string forms the profile takes.
 */
package unnamed;

import com.quadalio.accelerator.model.LineData;
import com.quadalio.accelerator.model.ServiceProfile;

/**
 * Turns a stored line into the profile the connect screen selects and stores.
 */
public final class LineMapper {
    private LineMapper() {
    }

    /**
     * The profile id is the server's line id; a line without one keeps its row id. The type is the
     * line type (0 = free line). Null gives null.
     */
    public static ServiceProfile toServiceProfile(LineData line) {
        if (line == null) {
            return null;
        }
        ServiceProfile profile = new ServiceProfile();
        int id;
        try {
            // A null or non-numeric lineId makes parseInt throw NumberFormatException. So lineId
            // 1024 gives id 1024, and lineId A7 gives the row id.
            id = Integer.parseInt(line.getLineId());
        } catch (NumberFormatException e) {
            // The long row id is narrowed to int.
            id = (int) line.getId();
        }
        profile.setId(id);
        profile.setLineName(line.getLineName());
        profile.setShortName(line.getShortName());
        profile.setServerName(line.getServerName());
        profile.setProvider(line.getProviderName());
        profile.setFile(line.getConfigFile());
        profile.setIp(line.getIpAddress());
        profile.setToken(line.getToken());
        profile.setType(line.getLineType());
        // The booleans become 1 or 0 here and "1" or "0" for ifNew; ifCollect is copied unchanged.
        profile.setLineStatus(line.getLineStatus() ? 1 : 0);
        profile.setIfCollect(line.getIfCollect());
        profile.setIfNew(line.getIfNew() ? "1" : "0");
        return profile;
    }
}
