package com.obrito.lib.core.route;

import android.content.Context;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.route.inter.IRouteEvent;
import com.obrito.lib.core.route.inter.IRouter;
import com.obrito.lib.core.uti.ActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands events to the modules present in the app. init() finds and starts them.
 */
public class RouteBus {
    private static final String[] MODULE_ROUTERS = {
            "com.obrito.module.anychat.AnychatModule",
            "com.obrito.module.ocr.OcrModule"
    };
    private static final RouteBus instance = new RouteBus();
    private final List<IRouter> routers = new ArrayList<>();

    public static RouteBus route() {
        return instance;
    }

    public void init() {
        routers.clear();
        for (String className : MODULE_ROUTERS) {
            try {
                routers.add((IRouter) Class.forName(className).newInstance());
            } catch (Exception e) {
                // that module is not part of this app
            }
        }
        for (IRouter router : routers) {
            router.onInit();
        }
    }

    /**
     * PUBLIC_EVENT goes to every module, any other module's events to that module's router.
     */
    public void post(Module module, RouteType type, Object data) {
        IRouteEvent event = new RouteEvent(module, type, data);
        for (IRouter router : new ArrayList<>(routers)) {
            if (module == Module.PUBLIC_EVENT || router.getModule() == module) {
                router.onEvent(event);
            }
        }
    }

    private static class RouteEvent implements IRouteEvent {
        private final Module module;
        private final RouteType type;
        private final Object data;

        RouteEvent(Module module, RouteType type, Object data) {
            this.module = module;
            this.type = type;
            this.data = data;
        }

        public Module getModule() {
            return module;
        }

        public RouteType getType() {
            return type;
        }

        public Object getData() {
            return data;
        }

        /**
         * The data when it is a Context, else the activity in front.
         */
        public Context getContext() {
            if (data instanceof Context) {
                return (Context) data;
            }
            Context top = ActivityLifecycleCallbacks.getInstance().getTopActivity();
            return top != null ? top : CRHAppCore.get();
        }
    }
}
