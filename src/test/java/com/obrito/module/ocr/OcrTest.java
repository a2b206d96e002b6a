/*
 * Robolectric tests of ID card and bank card scanning. IDCardRecognizeActivity starts the engine's
 * CaptureActivity, and frames advance by idling the main looper for FRAME_MS. A card put on
 * DALRAVEXEngine is recognized on the next frame. ID results reach the CardResultManager callback
 * set in setUp and are recorded in events as side:name:number, followed by upload. tearDown clears
 * the static shown cards so none carries into the next test.
 */
package com.obrito.module.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.obrito.module.ocr.activity.IDCardRecognizeActivity;
import com.obrito.module.ocr.core.CardResultManager;
import com.obrito.module.ocr.model.RecognizeResult;
import com.torvora.app.sjkh.sdk.CRHModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dalravex.bankcard.BankManager;
import dalravex.bankcard.CardRecoActivity;
import dalravex.bankcard.EXBankCardInfo;
import dalravex.engine.DataCallBack;
import dalravex.engine.EngineManager;
import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.CaptureActivity;
import dalravex.idcard.IDCardManager;

@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // onResult records side, name and number, and upload records only the word, so both the
        // order and the content are checked.
        CardResultManager.getInstance().setIDCardCallback(new CardResultManager.IDCardCallback() {
            @Override
            public void onResult(RecognizeResult result) {
                events.add(result.side + ":" + result.name + ":" + result.cardNum);
            }

            @Override
            public void upload() {
                events.add("upload");
            }
        });
    }

    @After
    public void tearDown() {
        DALRAVEXEngine.showIDCard(null);
        DALRAVEXEngine.showBankCard(null);
    }

    /**
     * type holds the side, and name and number are fixed sample values.
     */
    private static EXIDCardResult card(int side) {
        EXIDCardResult card = new EXIDCardResult();
        card.type = side;
        card.name = "张三";
        card.cardnum = "110101199001011234";
        return card;
    }

    /**
     * Advances the main looper by one engine frame; a card put on the engine is read on the frame
     * after it appears.
     */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DALRAVEXEngine.FRAME_MS));
    }

    /**
     * type "front" or "back" says which side the scanner wants.
     */
    private Activity openScanner(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDCardRecognizeActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(IDCardRecognizeActivity.class, intent).setup().get();
    }

    private CaptureActivity capture(Activity scanner) {
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    @Test
    public void anIdCardHeldUpToTheScannerReachesTheCallerThenIsUploaded() {
        Activity scanner = openScanner("front");
        assertTrue(EngineManager.getInstance().isInitialized());
        CaptureActivity capture = capture(scanner);
        // Frames that pass before any card is shown give no result.
        nextFrame();
        nextFrame();
        DALRAVEXEngine.showIDCard(card(EXIDCardResult.TYPE_FRONT));
        nextFrame();
        // One result, then upload, and after that the capture screen closes.
        assertEquals(List.of("front:张三:110101199001011234", "upload"), events);
        assertTrue(capture.isFinishing());
    }

    @Test
    public void theWrongSideGivesNoResultUntilTheCardIsTurned() {
        // The front card is on show before the scanner starts, so the first frame sees the wrong
        // side.
        DALRAVEXEngine.showIDCard(card(EXIDCardResult.TYPE_FRONT));
        CaptureActivity wrongSide = capture(openScanner("back"));
        nextFrame();
        // A back scanner ignores the front card and keeps running.
        assertEquals(List.of(), events);
        assertFalse(wrongSide.isFinishing());
        DALRAVEXEngine.showIDCard(card(EXIDCardResult.TYPE_BACK));
        nextFrame();
        assertEquals(List.of("back:张三:110101199001011234", "upload"), events);
        assertTrue(wrongSide.isFinishing());
    }

    @Test
    public void backInTheScannerATapOutsideOrNoCameraCloseTheScreen() {
        Activity scanner = openScanner("front");
        // Back in the capture screen also closes the scanner that started it.
        capture(scanner).onBackPressed();
        assertTrue(scanner.isFinishing());

        Activity tapped = openScanner("front");
        tapped.findViewById(R.id.root).performClick();
        // A tap on the root view ends the scanner with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tapped).getResultCode());
        assertTrue(tapped.isFinishing());

        Activity noCamera = openScanner("front");
        // Camera denial closes the screen; none of these three exits reaches the ID callback.
        RecognitionManager.getInstance(noCamera).onCameraDenied();
        assertTrue(noCamera.isFinishing());
        assertEquals(List.of(), events);
    }

    @Test
    public void aBankCardHeldUpToTheScannerCanBeReadInTheCallbackAndTheScannerStops() {
        List<String> read = new ArrayList<>();
        DataCallBack callBack = new DataCallBack() {
            public void onBack() {
            }

            public void onCameraDenied() {
            }

            public void onCardDetected(boolean success) {
            }

            public void onBankCardDetected(boolean success) {
                read.add(success + ":" + BankManager.getInstance().getCardInfo().strNumbers);
            }
        };
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // recognize keeps the callback and starts CardRecoActivity from caller.
        BankManager.getInstance().recognize(callBack, caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CardRecoActivity scanner = Robolectric.buildActivity(CardRecoActivity.class, intent).setup().get();
        BankManager.getInstance().setFlash(true);
        // The looper is idled so the flash request takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFlashlightOn());

        nextFrame();
        EXBankCardInfo card = new EXBankCardInfo();
        card.strNumbers = "6222020200112233445";
        DALRAVEXEngine.showBankCard(card);
        nextFrame();
        // The callback reads the number from BankManager during onBankCardDetected; the info is
        // cleared after the scanner stops.
        assertEquals(List.of("true:6222020200112233445"), read);
        assertTrue(scanner.isFinishing());
        assertNull(BankManager.getInstance().getCardInfo());
    }

    @Test
    public void versionsAndPhotosComeFromTheEngine() {
        // BankManager's version is the engine's version and is compared after trimming.
        assertEquals(EngineManager.getInstance().getSDKVersion(), BankManager.getInstance().getSDKVersion().trim());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // With nothing shown, a photo yields null; once cards are shown, recPhoto returns those
        // same objects.
        assertNull(IDCardManager.getInstance().recPhoto(photo));
        EXIDCardResult idCard = card(EXIDCardResult.TYPE_BACK);
        EXBankCardInfo bankCard = new EXBankCardInfo();
        DALRAVEXEngine.showIDCard(idCard);
        DALRAVEXEngine.showBankCard(bankCard);
        assertSame(idCard, IDCardManager.getInstance().recPhoto(photo));
        assertSame(bankCard, BankManager.getInstance().recPhoto(photo));
    }

    @Test
    public void ocrPackageReachesBothCardManagers() {
        // One CRHModule setter passes the package name to both card managers.
        CRHModule.getInstance().setOcrPackage("com.broker.ocr");
        assertEquals("com.broker.ocr", IDCardManager.getPackageName());
        assertEquals("com.broker.ocr", BankManager.getPackageName());
    }
}
