/*
 * Router for the OCR module that passes a package name to both the ID-card and bank-card managers.
 */
package com.obrito.module.ocr;

import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteType;
import com.obrito.lib.core.route.inter.IRouteEvent;
import com.obrito.lib.core.route.inter.IRouter;

import dalravex.bankcard.BankManager;
import dalravex.idcard.IDCardManager;

/**
 * The OCR module's router: SET_PACKAGE_NAME reaches both card managers.
 */
public class OcrModule implements IRouter {

    @Override
    public Module getModule() {
        return Module.OCR;
    }

    @Override
    public boolean onEvent(IRouteEvent event) {
        // Events of other modules or types return false untouched; for the handled type, data must
        // be a String or the casts throw.
        if (event.getModule() == Module.OCR && event.getType() == RouteType.SET_PACKAGE_NAME) {
            IDCardManager.setPackageName((String) event.getData());
            BankManager.setPackageName((String) event.getData());
            return true;
        }
        return false;
    }

    @Override
    public void onInit() {
    }
}
