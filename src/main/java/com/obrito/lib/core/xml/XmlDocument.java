package com.obrito.lib.core.xml;

/**
 * A parsed XML file; its only child tag is the root element.
 */
public class XmlDocument extends BaseFinder {
}
