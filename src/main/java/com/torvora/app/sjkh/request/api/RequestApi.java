/*
 * Keeps one shared request object, ready, whose upload URL is set once and then reused by each
 * later uploadLog call.
 */
package com.torvora.app.sjkh.request.api;

import com.obrito.lib.core.http.ApiManager;
import com.obrito.lib.core.http.Parameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's requests to the broker's server.
 */
public class RequestApi {
    public static final RequestApi ready = new RequestApi();
    private String uploadUrl;

    /**
     * Where the open page's uploads go.
     */
    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void uploadLog(File logFile, String mobile) {
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("mobileNo", mobile));
        // Posts the log file as the multipart part "file", with the mobile number as mobileNo; if
        // setUploadUrl was never called, uploadUrl is still null here.
        ApiManager.ready().upload(uploadUrl, params, "file", logFile);
    }
}
