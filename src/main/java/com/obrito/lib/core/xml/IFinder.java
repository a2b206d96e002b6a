package com.obrito.lib.core.xml;

import java.util.List;

public interface IFinder {
    /**
     * The index-th direct child tag called name, or null.
     */
    XmlNode findXmlTagByNode(String name, int index);

    List<XmlNode> getChildTags();
}
