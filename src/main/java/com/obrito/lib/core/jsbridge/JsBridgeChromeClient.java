package com.obrito.lib.core.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.annotation.Callback;
import com.obrito.lib.core.jsbridge.annotation.JsApi;
import com.obrito.lib.core.uti.CoreLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Lets the page call any public method of a @JsApi object by name. The page sends
 * prompt('{"method":"saveTo","args":["key","value"]}'); the WebView is passed first, the string
 * arguments follow, converted to int where the method takes an int, and a @Callback parameter gets
 * a JsCallBack bound to the callback name the page passed there. Overloads taking strings are
 * tried before others.
 */
public class JsBridgeChromeClient extends WebChromeClient {
    private final Object api;

    public JsBridgeChromeClient(Object api) {
        if (!api.getClass().isAnnotationPresent(JsApi.class)) {
            throw new IllegalArgumentException(api.getClass().getName() + " is not a @JsApi");
        }
        this.api = api;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        String method;
        JSONArray args;
        try {
            JSONObject call = new JSONObject(message);
            method = call.getString("method");
            args = call.optJSONArray("args");
        } catch (Exception e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        Object value = call(view, method, args == null ? new JSONArray() : args);
        result.confirm(value == null ? "" : String.valueOf(value));
        return true;
    }

    private Object call(WebView view, String name, JSONArray args) {
        for (int pass = 0; pass < 2; pass++) {
            for (Method method : api.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (!method.getName().equals(name) || types.length != args.length() + 1
                        || !types[0].isAssignableFrom(WebView.class) || (pass == 0) != takesOnlyStrings(types)) {
                    continue;
                }
                Object[] values = convert(view, method, args);
                if (values == null) {
                    continue;
                }
                try {
                    return method.invoke(api, values);
                } catch (Exception e) {
                    CoreLogUtil.e(e);
                    return null;
                }
            }
        }
        CoreLogUtil.d("JsBridge", "no method " + name + " taking " + args.length() + " arguments");
        return null;
    }

    private static boolean takesOnlyStrings(Class<?>[] types) {
        for (int i = 1; i < types.length; i++) {
            if (types[i] != String.class && types[i] != JsCallBack.class) {
                return false;
            }
        }
        return true;
    }

    private static Object[] convert(WebView view, Method method, JSONArray args) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] values = new Object[types.length];
        values[0] = view;
        for (int i = 1; i < types.length; i++) {
            String arg = args.isNull(i - 1) ? null : args.optString(i - 1);
            if (types[i] == JsCallBack.class) {
                if (!hasCallback(annotations[i])) {
                    return null;
                }
                values[i] = new JsCallBack(view, arg);
            } else if (types[i] == int.class || types[i] == Integer.class) {
                try {
                    values[i] = Integer.parseInt(arg);
                } catch (Exception e) {
                    return null;
                }
            } else if (types[i].isAssignableFrom(String.class)) {
                values[i] = arg;
            } else {
                return null;
            }
        }
        return values;
    }

    private static boolean hasCallback(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Callback) {
                return true;
            }
        }
        return false;
    }
}
