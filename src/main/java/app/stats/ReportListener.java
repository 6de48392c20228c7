/*
 * Declares one callback that takes an access key and a JSON configuration.
 */
package app.stats;

import org.json.JSONObject;

/**
 * 监听回调
 */
public interface ReportListener {

    void report(String accessKey, JSONObject config);
}
