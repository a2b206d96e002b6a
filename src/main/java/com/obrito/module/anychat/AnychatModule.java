/*
 * Connects the AnyChat module to the app's router. onInit registers CRHAnyChatService with the
 * core service registry. onEvent handles the open-plugin route by building an AnyChatModel from
 * the event's map and starting a session through AnyChatManager with UI version 1. When the
 * session's callback fires, it calls a JavaScript function with the return code.
 */
package com.obrito.module.anychat;

import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteType;
import com.obrito.lib.core.route.inter.IRouteEvent;
import com.obrito.lib.core.route.inter.IRouter;
import com.obrito.lib.core.sdk.CRHServiceCore;
import com.obrito.lib.core.uti.ConvertUtil;
import com.obrito.module.anychat.bean.AnyChatModel;

import java.util.Locale;
import java.util.Map;

public class AnychatModule implements IRouter {
    @Override
    public Module getModule() {
        return Module.AnyChat;
    }

    @Override
    public boolean onEvent(IRouteEvent event) {
        if (event.getModule() == Module.AnyChat) {
            RouteType type = event.getType();
            if (type == RouteType.OPEN_ANYCHAT_PLUNGIN) {
                // The event data is treated as a Map with String values. The numeric fields are
                // converted with ConvertUtil.toInt, and videoServer and appGuid are passed through
                // unchanged.
                Map map = (Map) event.getData();
                AnyChatModel anyChatModel = new AnyChatModel();
                anyChatModel.setVideoPort(ConvertUtil.toInt((String) map.get("videoPort")));
                anyChatModel.setVideoServer((String) map.get("videoServer"));
                anyChatModel.setEmpNo(ConvertUtil.toInt((String) map.get("empNo")));
                anyChatModel.setRoomId(ConvertUtil.toInt((String) map.get("roomId")));
                anyChatModel.setUserId(ConvertUtil.toInt((String) map.get("userId")));
                anyChatModel.setAppGuid((String) map.get("appGuid"));
                // The trailing 1 is the UI version, which sets the global VideoManager.UI_VERSION
                // before the permission request.
                AnyChatManager.getInstance().start(event.getContext(), anyChatModel, new AnyChatManager.AnyChatCallBack() {
                    @Override
                    public void onCallBack(int retCode, String roomName, String serviceNo) {
                        // Formats the code into a JavaScript call. For example, retCode 1 gives
                        // APP_video.finishVideo(1).
                        JSUtil.callJSFunc(String.format(Locale.CHINESE, "APP_video.finishVideo(%d)", retCode));
                    }
                }, 1);
            }
        }
        // Returns false in every case, even after handling the open-plugin event.
        return false;
    }

    @Override
    public void onInit() {
        CRHServiceCore.getInstance().registerCRHDVideoService(new CRHAnyChatService());
    }
}
