package app.stats;

import app.stats.model.PackageStats;

import java.util.HashMap;
import java.util.Map;

/**
 * app 单纯上报维度
 */
public class StatsRegistry {

    /**
     * Holds one registry per app id. Entries are created on demand and never removed.
     */
    public final static Map<Long, StatsRegistry> instances = new HashMap<>();

    /**
     * key: channel
     */
    public final Map<String, PackageStats> statsByChannel = new HashMap<>();

    public static StatsRegistry getInstance(long app_id) {
        Map<Long, StatsRegistry> m = instances;
        synchronized (m) {
            StatsRegistry r = m.get(app_id);
            if (r == null) {
                r = new StatsRegistry();
                m.put(app_id, r);
            }
            return r;
        }
    }

    /**
     * Creates an empty PackageStats the first time a channel is looked up. The lock covers only
     * lookup and creation, not later writes to the returned stats.
     */
    public PackageStats getStats(String channel) {
        final Map<String, PackageStats> m = this.statsByChannel;
        synchronized (m) {
            PackageStats r = m.get(channel);
            if (r == null) {
                r = new PackageStats();
                m.put(channel, r);
            }
            return r;
        }
    }
}
