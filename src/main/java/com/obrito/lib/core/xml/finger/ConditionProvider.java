/*
 * Picks the first child of a given root that passes every condition in a list. Each condition is
 * itself an IProvider, and it passes when its search, started at that child, returns a non-null
 * node. Because it is also an IProvider, it can be placed as one step in an XmlFinger chain to
 * choose among siblings. The Builder fills a list in call order, and build passes that same list
 * to the constructor, so conditions added to the builder afterwards also apply to the built
 * provider.
 */
package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

import java.util.ArrayList;
import java.util.List;

public class ConditionProvider implements IProvider {

    public static class Builder {
        List<IProvider> mProviders = new ArrayList<>();

        public Builder addCondition(IProvider provider) {
            mProviders.add(provider);
            return this;
        }

        public ConditionProvider build() {
            return new ConditionProvider(mProviders);
        }

        public Builder getNode(String name, int index) {
            mProviders.add(new NodeNameProvider(name, index));
            return this;
        }

        public Builder getNode(String name, String value) {
            mProviders.add(new ValueProvider(name, value));
            return this;
        }

        /**
         * Same as getNode(name, 0), so the condition looks for the first tag with that name.
         */
        public Builder getNodeFirst(String name) {
            return getNode(name, 0);
        }
    }


    public ConditionProvider(List<IProvider> conditionProviders) {
        mProviders = conditionProviders;
    }

    public List<IProvider> mProviders;

    // Returns the first child tag that satisfies every condition
    @Override
    public XmlNode findTag(IFinder root) {
        // A null root gives null without consulting any condition.
        if (root != null) {
            List<XmlNode> nodeList = root.getChildTags();
            for (XmlNode node : nodeList) {
                boolean isSatisfies = true;
                // With an empty condition list no check runs, so the first child is returned.
                for (IProvider p : mProviders) {
                    // Stops at the first condition that finds nothing, so later conditions are not
                    // searched for this child.
                    if (p.findTag(node) == null) {
                        isSatisfies = false;
                        break;
                    }
                }
                if (isSatisfies) {
                    return node;
                }
            }
        }
        return null;
    }
}
