/*
 * Keeps one registry per app id, each holding one PackageStats per channel. Both levels are
 * created on first request, and later lookups with the same key return the same instance. Each map
 * is locked on itself while it is read and filled, so concurrent first lookups share one object.
 */
package app.stats;

import app.stats.model.PackageStats;

import java.util.HashMap;
import java.util.Map;

/**
 * app 单纯上报维度
 */
public class StatsRegistry {

    public final static Map<Long, StatsRegistry> instances = new HashMap<>();

    /**
     * key: channel
     */
    public final Map<String, PackageStats> statsByChannel = new HashMap<>();

    /**
     * The long app id is boxed to a Long key. A channel of null is a valid HashMap key and gets
     * one shared record.
     */
    public static StatsRegistry getInstance(long app_id) {
        synchronized (instances) {
            StatsRegistry r = instances.get(app_id);
            if (r == null) {
                r = new StatsRegistry();
                instances.put(app_id, r);
            }
            return r;
        }
    }

    public PackageStats getStats(String channel) {
        synchronized (statsByChannel) {
            PackageStats r = statsByChannel.get(channel);
            if (r == null) {
                r = new PackageStats();
                statsByChannel.put(channel, r);
            }
            return r;
        }
    }
}
