/*
 * Process-wide holder for one IDCardCallback; setting a new callback replaces the previous one,
 * and getIDCardCallback gives null until one is set.
 */
package com.obrito.module.ocr.core;

import com.obrito.module.ocr.model.RecognizeResult;

/**
 * Holds the IDCardCallback the OCR module's caller hands in before it opens
 * IDCardRecognizeActivity.
 */
public class CardResultManager {
    private static final CardResultManager instance = new CardResultManager();
    /**
     * The reference lives as long as the process unless replaced, e.g. with null.
     */
    private IDCardCallback idCardCallback;

    public interface IDCardCallback {
        void onResult(RecognizeResult result);

        void upload();
    }

    public static CardResultManager getInstance() {
        return instance;
    }

    public IDCardCallback getIDCardCallback() {
        return idCardCallback;
    }

    public void setIDCardCallback(IDCardCallback callback) {
        this.idCardCallback = callback;
    }
}
