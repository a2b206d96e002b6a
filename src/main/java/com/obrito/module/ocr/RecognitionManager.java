/*
 * Singleton bridge between the card engine and the recognizing screen: scanIDCard starts the
 * ID-card scanner with this object as its DataCallBack, and the engine's callbacks read the
 * engine's latest result, copy it into a RecognizeResult and pass it to onRecognizeCallBack. Back
 * presses and denied camera access both become onCancel. The callback is shared state, replaced by
 * whoever sets it last.
 */
package com.obrito.module.ocr;

import android.content.Context;

import com.obrito.module.ocr.model.RecognizeResult;

import dalravex.bankcard.BankManager;
import dalravex.bankcard.EXBankCardInfo;
import dalravex.engine.DataCallBack;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.IDCardManager;

/**
 * Runs the engine's scanners for IDCardRecognizeActivity and turns what they find into
 * RecognizeResults for its OnRecognizeCallBack.
 */
public class RecognitionManager implements DataCallBack {
    private static RecognitionManager instance;
    private Context context;
    private OnRecognizeCallBack onRecognizeCallBack;

    public interface OnRecognizeCallBack {
        void onBankCardDetected(RecognizeResult result);

        void onCancel();

        void onCardDetected(RecognizeResult result);

        void onComplete();

        void onSave(boolean save);

        void onScannerAgain(boolean again);

        void onTakePhoto(boolean scanner, String imgType);
    }

    private RecognitionManager() {
    }

    /**
     * The one manager, bound to the screen that asks last.
     */
    public static RecognitionManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecognitionManager();
        }
        // The context is replaced on every call, so the scanner started by scanIDCard uses
        // whichever screen asked last.
        instance.context = context;
        return instance;
    }

    public void setOnRecognizeCallBack(OnRecognizeCallBack callBack) {
        this.onRecognizeCallBack = callBack;
    }

    /**
     * isFront is set on the engine before recognize starts, so it applies to this scan.
     */
    public void scanIDCard(String type, boolean isFront) {
        IDCardManager.getInstance().setFront(isFront);
        IDCardManager.getInstance().recognize(this, context);
    }

    public void onResume() {
        // the scanner reports straight to the callback; nothing is held back for the screen
    }

    @Override
    public void onCardDetected(boolean success) {
        EXIDCardResult card = IDCardManager.getInstance().getResult();
        // Nothing is reported on failure, on a missing result or when no callback is set; e.g.
        // success true with a null result is silent.
        if (success && card != null && onRecognizeCallBack != null) {
            RecognizeResult result = new RecognizeResult();
            // Any type other than TYPE_BACK is reported as "front".
            result.side = card.type == EXIDCardResult.TYPE_BACK ? "back" : "front";
            result.name = card.name;
            result.sex = card.sex;
            result.nation = card.nation;
            result.birth = card.birth;
            result.address = card.address;
            result.cardNum = card.cardnum;
            result.office = card.office;
            result.validDate = card.validdate;
            onRecognizeCallBack.onCardDetected(result);
        }
    }

    @Override
    public void onBankCardDetected(boolean success) {
        EXBankCardInfo card = BankManager.getInstance().getCardInfo();
        // Only number and bank name are filled; every ID-card field stays null.
        if (success && card != null && onRecognizeCallBack != null) {
            RecognizeResult result = new RecognizeResult();
            result.cardNum = card.strNumbers;
            result.bankName = card.strBankName;
            onRecognizeCallBack.onBankCardDetected(result);
        }
    }

    @Override
    public void onBack() {
        if (onRecognizeCallBack != null) {
            onRecognizeCallBack.onCancel();
        }
    }

    @Override
    public void onCameraDenied() {
        if (onRecognizeCallBack != null) {
            onRecognizeCallBack.onCancel();
        }
    }
}
