/*
 * Finds a node in an XmlDocument by running an ordered chain of IProvider steps. The Builder
 * appends the steps in call order. In findNode and findValue the walk starts at the document, and
 * each step searches inside the previous step's result. findNodeToBean runs findNode and hands the
 * node's string form to JsonUtil to build an object of the requested class.
 */
package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.uti.JsonUtil;
import com.obrito.lib.core.xml.BaseFinder;
import com.obrito.lib.core.xml.XmlDocument;
import com.obrito.lib.core.xml.XmlNode;

import java.util.ArrayList;
import java.util.List;

public class XmlFinger {

    public static class Builder {
        List<IProvider> mProviders = new ArrayList<>();


        /**
         * 对结果进行更多筛选
         */
        public Builder addCondition(IProvider provider) {
            mProviders.add(provider);
            return this;
        }

        public XmlFinger build() {
            return new XmlFinger(mProviders);
        }

        /**
         * 从最上层的node开始依次找到其子节点，最终找到想要寻找的值
         */
        public Builder getNode(String name, int nodeIndex) {
            mProviders.add(new NodeNameProvider(name, nodeIndex));
            return this;
        }

        public Builder getNode(String name, String value) {
            mProviders.add(new ValueProvider(name, value));
            return this;
        }

        /**
         * NodeNameProvider(name) uses position 0, so this matches getNode(name, 0).
         */
        public Builder getNodeFirst(String name) {
            mProviders.add(new NodeNameProvider(name));
            return this;
        }
    }


    /**
     * @param providers 对xml进行相关的寻找；
     */

    public XmlFinger(List<IProvider> providers) {
        // The list is kept as given. build passes the builder's own list, so steps added to the
        // builder later still change this finder's chain.
        mProviders = providers;
    }

    private List<IProvider> mProviders;

    /**
     * Providers run in order, each searching inside the previous result. Once a step finds
     * nothing, the later steps are skipped and the result is null.
     */
    public XmlNode findNode(XmlDocument document) {
        BaseFinder taget = document;
        for (IProvider p : mProviders) {
            taget = taget == null ? null : p.findTag(taget);
        }
        // If the provider list is empty, taget is still the document here, and it is returned only
        // if it is also an XmlNode.
        if (taget != null && (taget instanceof XmlNode)) {
            return (XmlNode) taget;
        } else
            return null;
    }


    public <T> T findNodeToBean(XmlDocument document, Class<T> clazz) {
        // Returns null for a null class or when no node is found. Otherwise the result depends on
        // JsonUtil parsing node.toString().
        if (clazz != null) {
            XmlNode node = findNode(document);
            if (node != null) {
                return JsonUtil.jsonToObject(node.toString(), clazz);
            }
        }
        return null;
    }


    public String findValue(XmlDocument document) {
        BaseFinder taget = document;
        for (IProvider p : mProviders) {
            taget = taget == null ? null : p.findTag(taget);
        }
        // Unlike findNode there is no XmlNode check, so an empty provider list returns the
        // document's own value.
        return (taget != null) ? taget.getValue() : null;
    }
}
