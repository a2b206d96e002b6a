/*
 * Collects IURLParam sources in an ordered list, then merges their maps onto a URL or joins their
 * user-agent fragments. A shared singleton holds the global sources. Each createManager call
 * builds a fresh manager that first copies those global entries, then adds a business factory
 * chosen by ContentType, then the caller's own pairs in a lazily created BaseUrlParam. withParam
 * visits sources in registration order, so how duplicate keys resolve depends on that order and on
 * UrlBuilder.put.
 */
package com.obrito.lib.core.info.url;

import android.content.Context;
import android.text.TextUtils;

import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.uti.UrlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class URLParamManager {


    /**
     * Created on the first put and appended to the list at that moment, so ad hoc pairs sit after
     * every source registered before them.
     */
    private BaseUrlParam mBaseUrlParam;

    private List<IURLParam> mIURLParams = new ArrayList<>();

    /**
     * Its list is copied into each manager built by createManager(IParamFactory), so sources
     * registered on it afterwards do not reach managers that already exist, though the source
     * objects themselves are shared.
     */
    private static URLParamManager instance = new URLParamManager();


    private URLParamManager() {

    }

    public static URLParamManager createManager() {
        return new URLParamManager();
    }


    /**
     * Falls back to CommonFactory when from is null or has no matching case. params must not be
     * null, since both the factory and the later getUrlParams call read it.
     */
    public static URLParamManager createManager(Context context, ContentType from, CRHParams params) {

        IParamFactory factory = null;

        if (from == null) {
            factory = new CommonFactory(context, params);
        } else {
            switch (from) {
                case REGISTER_ACCOUNT:
                    factory = new RegisterAccountFactory(context, params);
                    break;

                case MALL:
                    factory = new MallFactory(context, params);
                    break;

                case ONLINE_BUSINESS:
                    factory = new OnlineBusinessFactory(context, params);
                    break;

                default:
                    factory = new CommonFactory(context, params);
                    break;
            }
        }

        URLParamManager manager = createManager(factory);

        // Runs after the factory is registered, so these pairs land in a BaseUrlParam placed last
        // in the list.
        manager.put(params.getUrlParams());

        return manager;

    }

    /**
     * registerURLParam throws if factory.withParam() returns null.
     */
    public static URLParamManager createManager(IParamFactory factory) {

        URLParamManager manager = createManager();
        //  全局配置 URL
        manager.registerURLParam(getInstance().mIURLParams);
        // 加上个人的 业务 URL
        manager.registerURLParam(factory.withParam());
        return manager;

    }


    public static URLParamManager getInstance() {
        return instance;
    }

    /**
     * Example: put("a","1") then put("b","2") fills one BaseUrlParam with both keys; put("a","3")
     * then replaces the earlier value in its HashMap.
     */
    public void put(String key, String value) {
        if (mBaseUrlParam == null) {
            mBaseUrlParam = new BaseUrlParam();
            mIURLParams.add(mBaseUrlParam);
        }
        mBaseUrlParam.put(key, value);

    }


    /**
     * Null or empty maps are ignored; otherwise each entry goes through put(String, String).
     */
    public void put(Map<String, String> mUrlParam) {
        if (mUrlParam == null || mUrlParam.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> stringStringEntry : mUrlParam.entrySet()) {
            put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
    }

    public void registerURLParam(IURLParam iurlParam) {
        if (iurlParam == null) {
            // Null is rejected here instead of being stored in the list.
            throw new RuntimeException("URL Param Null");
        }
        mIURLParams.add(iurlParam);
    }

    public void registerURLParam(List<IURLParam> listiURLParam) {
        mIURLParams.addAll(listiURLParam);
    }

    /**
     * Affects only keys added through put; keys supplied by other sources remain.
     */
    public void remove(String key) {
        if (mBaseUrlParam != null) {
            mBaseUrlParam.remove(key);
        }
    }

    /**
     * Removes only the first equal occurrence, so a source registered twice stays in the list
     * once.
     */
    public void unRegisterURLParam(IURLParam iurlParam) {
        mIURLParams.remove(iurlParam);
    }


    /**
     * Starts from url and adds each non-null source map in list order, then renders the result
     * with toUrl.
     */
    public String withParam(String url) {
        UrlBuilder builder = UrlBuilder.start(url);
        for (IURLParam iurlParam : mIURLParams) {
            Map<String, String> map = iurlParam.withUrlParamMap();
            if (map != null) {
                builder.put(map);
            }
        }
        return builder.toUrl();
    }

    public String withUseAgent() {
        StringBuilder builder = new StringBuilder();
        for (IURLParam iurlParam : mIURLParams) {
            // Each non-empty fragment is followed by a space, so fragments "A" and "B" give "A B "
            // with a trailing space, and no fragments give "".
            if (!TextUtils.isEmpty(iurlParam.withUseAgent())) {
                builder.append(iurlParam.withUseAgent()).append(" ");
            }
        }
        return builder.toString();
    }

}
