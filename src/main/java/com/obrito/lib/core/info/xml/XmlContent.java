/*
 * Finds one server entry in the servers XML document by its crh_app_type and exposes it as
 * IServerContent. The constructor takes the first node under "servers" that meets the condition,
 * binds it to an XmlModel, and throws if nothing matches, so every getter can use the model
 * without a null check. Domain and upload URL prefer configured values and fall back to values
 * derived from the base URL. The identifier is mapped to a ContentType, the type that
 * URLParamManager.createManager accepts.
 */
package com.obrito.lib.core.info.xml;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.info.IServerContent;
import com.obrito.lib.core.uti.CoreLogUtil;
import com.obrito.lib.core.uti.UrlUtil;
import com.obrito.lib.core.xml.XmlDocument;
import com.obrito.lib.core.xml.finger.ConditionProvider;
import com.obrito.lib.core.xml.finger.XmlFinger;

public class XmlContent implements IServerContent {

    private XmlModel mXmlModel;


    public XmlContent(String appType) {

        ConditionProvider conditionProvider = new ConditionProvider.Builder()
                .getNode("crh_app_type", appType)
                .build();

        // The parsed document is cached by XmlManager, so only the first lookup reads the asset
        // file.
        XmlDocument document = XmlManager.getInstance().getServerXml();

        mXmlModel = new XmlFinger.Builder()
                .getNodeFirst("servers")
                .addCondition(conditionProvider)
                .build()
                .findNodeToBean(document, XmlModel.class);

        if (mXmlModel == null) {
            throw new RuntimeException(" can't find server in servers.xml which type =" + appType);
        }
        CoreLogUtil.d("XmlContent", "XmlContent init type" + appType);
    }


    @Override
    public String getBaseUrl() {
        return mXmlModel.getCrh_server_url();
    }

    @Override
    public String getCookie() {
        return CookieManager.getInstance().getCookie(getDomain());
    }


    @Override
    public String getDomain() {
        // Example: an empty crh_server_domain with a base URL on host h gives h through
        // UrlUtil.getHost.
        return !TextUtils.isEmpty(mXmlModel.getCrh_server_domain()) ? mXmlModel.getCrh_server_domain() : UrlUtil.getHost(getBaseUrl());
    }


    /**
     * Null, empty and unknown identifiers give DEFAULT. The emptiness check keeps a null string
     * away from the switch, which would throw on null.
     */
    public ContentType getFrom() {
        if (!TextUtils.isEmpty(mXmlModel.getIdentifier())) {
            switch (mXmlModel.getIdentifier()) {
                //注册开户
                case "kh":
                    return ContentType.REGISTER_ACCOUNT;
                //在线业务
                case "zt":
                    return ContentType.ONLINE_BUSINESS;
                //商城
                case "malls":
                    return ContentType.MALL;
            }
        }
        return ContentType.DEFAULT;
    }


    @Override
    public String getMessage() {
        return mXmlModel.getCrh_exit_tip_msg();
    }

    @Override
    public String getUploadUrl() {
        // An empty crh_upload_url falls back to the same /upload path that UrlContent builds.
        return !TextUtils.isEmpty(mXmlModel.getCrh_upload_url()) ? mXmlModel.getCrh_upload_url() : UrlUtil.getUrl(getBaseUrl()) + "/upload";
    }


    public XmlModel getXmlModel() {
        return mXmlModel;
    }


    public boolean isFrom(String identify) {
        // TextUtils.equals treats two nulls as equal, so isFrom(null) is true when the identifier
        // was never set.
        return TextUtils.equals(mXmlModel.getIdentifier(), identify);
    }
}
