/*
 * A search step that hands the tag name and position to the finder's own lookup. When only a name
 * is given, the position defaults to 0.
 */
package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

public class NodeNameProvider implements IProvider {

    public NodeNameProvider(String name) {
        this(name, 0);//默认是每个层次最顶层的那一个
    }

    public NodeNameProvider(String name, int index) {
        nodeName = name;
        this.index = index;
    }

    private String nodeName;

    private int index;

    @Override
    public XmlNode findTag(IFinder root) {
        return root.findXmlTagByNode(nodeName, index);
    }
}
