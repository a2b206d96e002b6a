package com.obrito.lib.core.xml;

import org.json.JSONObject;

public class XmlNode extends BaseFinder {
    private final String name;

    public XmlNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The JSON object of the child tags' texts, e.g. {"crh_app_type":"0"}.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        for (XmlNode child : children) {
            try {
                json.put(child.getName(), child.getValue());
            } catch (Exception e) {
                // names are never null
            }
        }
        return json.toString();
    }
}
