/*
 * Lazily loads the server XML document from the app's assets and caches it, starting with the name
 * servers.xml. changeXml switches the asset name and drops the cache only when the new name is
 * non-empty and different, so the next getServerXml call reads the new file. Documents handed out
 * before the switch are not updated.
 */
package com.obrito.lib.core.info.xml;

import android.text.TextUtils;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.xml.XmlDocument;
import com.obrito.lib.core.xml.XmlResolve;

public class XmlManager {

    private static XmlManager instance = new XmlManager();
    private XmlDocument serverXml;
    private String mServerXmlName = "servers.xml";


    private XmlManager() {


    }

    public static XmlManager getInstance() {
        return instance;
    }

    public void changeXml(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (TextUtils.equals(mServerXmlName, name)) {
            return;
        }
        this.serverXml = null;
        this.mServerXmlName = name;


    }

    public XmlDocument getServerXml() {

        if (serverXml == null) {
            serverXml = XmlResolve.readXmlAssets(CRHAppCore.get(), mServerXmlName);
        }
        return serverXml;
    }
}
