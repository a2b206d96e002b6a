/*
 * Shared storage for parsed XML: XmlResolve fills children and value while parsing, and lookups
 * scan direct children only.
 */
package com.obrito.lib.core.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag's children and its own text.
 */
public class BaseFinder implements IFinder {
    protected final List<XmlNode> children = new ArrayList<>();
    protected String value = "";

    @Override
    public XmlNode findXmlTagByNode(String name, int index) {
        int found = 0;
        for (XmlNode child : children) {
            // found counts only name matches, so index 0 is the first child with that name; a
            // negative or too-large index yields null.
            if (child.getName().equals(name) && found++ == index) {
                return child;
            }
        }
        return null;
    }

    @Override
    public List<XmlNode> getChildTags() {
        return children;
    }

    public String getValue() {
        return value;
    }
}
