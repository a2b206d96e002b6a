/*
 * Defines one search step that takes a starting finder and returns the matching node, or null when
 * nothing is found.
 */
package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

public interface IProvider {
    /**
     * 进行该节点的寻找逻辑
     */
    XmlNode findTag(IFinder root);
}
