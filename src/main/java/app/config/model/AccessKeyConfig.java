/*
 * Holds a list of access keys, read from the JSON field gecko_accesskey.
 */
package app.config.model;

import app.json.JsonField;

import java.util.List;

public class AccessKeyConfig {
    public AccessKeyConfig(List<String> list) {
        this.accessKeys = list;
    }

    @JsonField(name = "gecko_accesskey")
    public List<String> accessKeys;
}
