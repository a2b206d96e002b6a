/*
 * Matches one level deep: only root's direct children are checked, and the first one in document
 * order that fits wins.
 */
package com.obrito.lib.core.xml.finger;

import android.text.TextUtils;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

/**
 * The child tag called name whose text equals value, else null.
 */
public class ValueProvider implements IProvider {
    private final String name;
    private final String value;

    public ValueProvider(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public XmlNode findTag(IFinder root) {
        for (XmlNode node : root.getChildTags()) {
            // TextUtils.equals is null-safe, so a null value matches only a node whose value is
            // null.
            if (node.getName().equals(name) && TextUtils.equals(node.getValue(), value)) {
                return node;
            }
        }
        return null;
    }
}
