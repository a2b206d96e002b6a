/*
 * Default ICRHService that links host-app calls to the SDK's login state and screens. Login and
 * token calls write credentials into UserInfo, then ask LoginManager to run login in the top
 * WebView. Logout clears UserInfo and cookies. Screen launches turn an integer id into an activity
 * class name through WindowMatcher and start it by reflection.
 */
package com.torvora.app.sjkh.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvora.app.sjkh.MainActivity.CRHParam;
import com.torvora.app.sjkh.core.ActivityCollector;
import com.torvora.app.sjkh.core.LoginManager;

public class CRHService implements ICRHService {
    @Override
    public void callCRHLogOut(Context context) {
        // Credentials are reset before cookies are cleared.
        UserInfo.reset();
        LoginManager.getInstance().callLoginOut(context);
    }

    @Override
    public void callCRHLogin(String username, String password) {
        // Credentials must be stored before callLogin(), which reads them from UserInfo.
        UserInfo.setUsername(username);
        UserInfo.setPassword(password);
        LoginManager.getInstance().callLogin();
    }

    @Override
    public void callCRHTokenLogin(String token) {
        // Delegates with an empty branch code.
        callCRHTokenLogin(token, "");
    }

    @Override
    public void callCRHTokenLogin(String token, String branchCode) {
        UserInfo.setToken(token);
        UserInfo.setCode(branchCode);
        LoginManager.getInstance().callLogin();
    }

    @Override
    public void changeLogin(Context context, String username, String password) {
        // Unsupported here: always throws.
        throw new RuntimeException("changeLogin 没有实现!!!");
    }

    @Override
    public void finishSDK() {
        // Finishes and untracks every activity in ActivityCollector.
        ActivityCollector.finishAll();
    }

    @Override
    public void openInnerModule(Context context, int indexType, String ext) {
        // Passes the index type and extra string as extras under the CRHParam key names, then
        // opens the index activity.
        Bundle bundle = new Bundle();
        bundle.putInt(CRHParam.TYPE.getName(), indexType);
        bundle.putString(CRHParam.EXT.getName(), ext);
        startActivity(context, WindowMatcher.ActivityId.ACTIVITY_INDEX_ID, bundle);
    }

    @Override
    public void startActivity(Context context, int requestCode, Bundle bundle) {
        try {
            // A class name that cannot be resolved, or any launch failure, is caught and only
            // printed, so the caller gets no error.
            Class cls = Class.forName(WindowMatcher.getClassName(requestCode));

            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Context context, int requestCode, Bundle bundle, int flag) {
        try {
            Class cls = Class.forName(WindowMatcher.getClassName(requestCode));

            Intent intent = new Intent(context, cls);
            // Adds the caller's flags to the intent's existing flags rather than replacing them.
            intent.addFlags(flag);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode, Bundle bundle, int resultCode) {
        try {
            Class cls = Class.forName(WindowMatcher.getClassName(requestCode));
            Intent intent = new Intent(activity, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // The parameter named resultCode is what Android receives as the request code in
            // onActivityResult.
            activity.startActivityForResult(intent, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
