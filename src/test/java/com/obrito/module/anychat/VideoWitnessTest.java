/*
 * Robolectric tests of the video witness flow. The page calls callFunctionWithP; given camera and
 * microphone permission, MainActivity starts VideoActivity with the call's values as extras.
 * VideoActivity then drives VideoClient until the agent's verdict or Back closes it, and it
 * reports finishVideo with 1 or 2 to the page. tearDown resets the static switches on
 * CRHAnyChatService and VideoManager that some tests turn on.
 */
package com.obrito.module.anychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrito.module.anychat.activity.VideoActivity;
import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.Pages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import videosdk.VideoClient;

@RunWith(RobolectricTestRunner.class)
public class VideoWitnessTest {
    private MainActivity page;

    @After
    public void tearDown() {
        CRHAnyChatService.IS_SHOW_REASON = false;
        CRHAnyChatService.IS_NEED_SWITCH_CAMERA = false;
        VideoManager.UI_VERSION = 1;
    }

    /**
     * The page asks for the video witness: callFunctionWithP(type, appGuid, user, agent, server, port, room).
     */
    private void pageAsksForVideo(String type, String roomId) throws Exception {
        // Each request opens a fresh MainActivity and overwrites page, so later checks read the
        // newest page.
        page = Pages.open(new Bundle()).get();
        // All values are passed as strings; the started intent later carries user, agent, port and
        // room as ints.
        Pages.call(page.getWebView(), "callFunctionWithP", type, "g1", "1001", "2002", "video.broker.example", "8906", roomId);
    }

    private ActivityController<VideoActivity> startSession() throws Exception {
        // Permissions are granted up front, so type 3 with room 0 starts the video screen with no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        pageAsksForVideo("3", "0");
        Intent video = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(VideoActivity.class, video).setup();
    }

    @Test
    public void thePagesVideoCallOpensTheVideoScreenOnlyWithCameraAndMicrophone() throws Exception {
        pageAsksForVideo("6", "0");
        assertNull("the certificate call opens nothing", shadowOf(page).getNextStartedActivity());

        pageAsksForVideo("3", "0");
        // Denying shows the toast and starts nothing.
        Pages.answerPermission(page, false);
        assertEquals("未获取到相关权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        pageAsksForVideo("3", "3003");
        Pages.answerPermission(page, true);
        // With the grant, the string arguments arrive as int extras: 1001, 2002, 8906 and 3003.
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1001, video.getIntExtra("userId", 0));
        assertEquals(2002, video.getIntExtra("empId", 0));
        assertEquals("video.broker.example", video.getStringExtra("videoServer"));
        assertEquals(8906, video.getIntExtra("videoPort", 0));
        assertEquals(3003, video.getIntExtra("roomId", 0));
        assertEquals("g1", video.getStringExtra("appGuid"));
    }

    @Test
    public void aSessionShowsBothVideosAndTheVerdictReachesThePage() throws Exception {
        ActivityController<VideoActivity> screen = startSession();
        VideoActivity activity = screen.get();
        VideoClient client = VideoClient.current();
        assertEquals("video.broker.example", client.getServer());
        assertEquals(8906, client.getPort());
        assertEquals("1001", client.getUserId());
        assertEquals("room 0 means the user's own room", 1001, client.getRoomId());
        // The user's own preview goes to surface_my_video; the switch-camera button stays hidden
        // while IS_NEED_SWITCH_CAMERA is false.
        assertEquals(activity.findViewById(R.id.surface_my_video), client.getLocalView());
        assertTrue(client.isMicrophoneOpen());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_change_camera).getVisibility());

        client.agentEnters(2002);
        // The remote view is attached once the agent, user 2002, enters.
        assertEquals(activity.findViewById(R.id.surface_his_video), client.getRemoteView());

        // Pausing the screen pauses the client, and resuming resumes it.
        screen.pause();
        assertTrue(client.isPaused());
        screen.resume();
        assertFalse(client.isPaused());

        // VERIFIED from the agent closes the screen, and the page receives finishVideo(1).
        client.agentSays(2002, AnychatConstant.VERIFIED);
        assertTrue(activity.isFinishing());
        assertEquals("APP_video.finishVideo(1)", Pages.lastJs(page.getWebView()));
        screen.pause().stop().destroy();
        // Destroying the screen leaves the room (id -1) and releases the client.
        assertEquals(-1, client.getRoomId());
        assertTrue(client.isReleased());
    }

    @Test
    public void unverifiedFailsAfterShowingTheReasonWhenAsked() throws Exception {
        VideoActivity plain = startSession().get();
        // Without IS_SHOW_REASON, the reason after the colon is ignored and the screen closes with
        // code 2.
        VideoClient.current().agentSays(2002, AnychatConstant.UNVERIFIED + ":证件不清晰");
        assertTrue(plain.isFinishing());
        assertEquals("APP_video.finishVideo(2)", Pages.lastJs(page.getWebView()));

        CRHAnyChatService.IS_SHOW_REASON = true;
        VideoActivity withReason = startSession().get();
        VideoClient.current().agentSays(2002, AnychatConstant.UNVERIFIED + ":证件不清晰");
        // With the switch on, a dialog shows the text after the colon, and the screen stays open
        // until the positive button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("证件不清晰", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(withReason.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the finish and the page call take place.
        Pages.idle();
        assertTrue(withReason.isFinishing());
        assertEquals("APP_video.finishVideo(2)", Pages.lastJs(page.getWebView()));
    }

    @Test
    public void backEndsTheSessionWithCode2() throws Exception {
        VideoActivity activity = startSession().get();
        // A verdict from user 3 rather than agent 2002 is ignored.
        VideoClient.current().agentSays(3, AnychatConstant.VERIFIED);
        assertFalse("only the agent's verdict counts", activity.isFinishing());
        // Back ends the session with code 2, the same code as an unverified verdict.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals("APP_video.finishVideo(2)", Pages.lastJs(page.getWebView()));
    }

    @Test
    public void switchCameraShowsWhenAskedAndUiVersion2HasItsOwnLayout() {
        CRHAnyChatService.IS_NEED_SWITCH_CAMERA = true;
        VideoManager.UI_VERSION = 2;
        // Started directly with a minimal intent and no page, since only the layout and the camera
        // switch are checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("userId", 1).putExtra("videoServer", "video.broker.example").putExtra("videoPort", 8906);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        View switchCamera = activity.findViewById(R.id.iv_change_camera);
        assertEquals(View.VISIBLE, switchCamera.getVisibility());
        boolean front = VideoClient.current().isFrontCamera();
        // Each click flips between the front and back cameras.
        switchCamera.performClick();
        assertNotEquals(front, VideoClient.current().isFrontCamera());
        RelativeLayout.LayoutParams own = (RelativeLayout.LayoutParams) activity.findViewById(R.id.surface_my_video).getLayoutParams();
        assertTrue("layout_anychat_view_2 keeps the user's video at the bottom", own.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
    }
}
