/*
 * Drives one session through VideoClient callbacks in order: start connects, logs in and enters
 * the room; onEnterRoom opens camera and microphone; onUserEnterRoom shows the agent's stream;
 * onMessage maps the verdict to a result. resultFinish reports once to AnyChatManager's callback
 * and closes the activity. client is created in start, so the click handler and lifecycle hooks
 * need start to have run.
 */
package com.obrito.module.anychat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrito.module.anychat.activity.VideoActivity;
import com.obrito.module.anychat.model.Size;

import videosdk.VideoClient;

/**
 * Runs a video-witness session from VideoActivity: the user's own camera, the agent's video once
 * the agent (empId) is in the room, and the agent's verdict ("verified", or "unverified" with an
 * optional ":reason"), which ends the session.
 */
public class VideoManager implements VideoClient.Listener {
    /**
     * 2 selects layout_anychat_view_2 and any other value the default layout; it is read only in
     * the constructor, so it must be set before a manager is built.
     */
    public static int UI_VERSION = 1;
    private final Context context;
    private final VideoActivity activity;
    private final SurfaceView myVideo;
    private final SurfaceView hisVideo;
    private final TextView videoText;
    private VideoClient client;
    private int empId;
    private int roomId;
    /**
     * Set by the first resultFinish, so the callback and finish run once even if a failed entry, a
     * verdict and a dialog tap all arrive.
     */
    private boolean finished;

    public VideoManager(Context context, VideoActivity activity) {
        this.context = context;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(UI_VERSION == 2 ? R.layout.layout_anychat_view_2 : R.layout.layout_anychat_view,
                activity.relativeLayout, true);
        myVideo = (SurfaceView) view.findViewById(R.id.surface_my_video);
        hisVideo = (SurfaceView) view.findViewById(R.id.surface_his_video);
        videoText = (TextView) view.findViewById(R.id.tv_video_text);
        View changeCamera = view.findViewById(R.id.iv_change_camera);
        changeCamera.setVisibility(CRHAnyChatService.IS_NEED_SWITCH_CAMERA ? View.VISIBLE : View.GONE);
        changeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                client.switchCamera();
            }
        });
    }

    /**
     * empId and roomId are stored before the client exists because callbacks compare senders with
     * empId and resultFinish reports both.
     */
    public void start(String appGuid, int userId, int empId, String videoServer, int videoPort, int roomId) {
        this.empId = empId;
        this.roomId = roomId;
        client = new VideoClient(this);
        client.connect(videoServer, videoPort);
        client.login(String.valueOf(userId), appGuid);
        client.enterRoom(roomId);
    }

    @Override
    public void onEnterRoom(int roomId, boolean success) {
        // A failed entry ends the session as FAILED with a toast, and the camera is never opened.
        if (!success) {
            resultFinish("视频服务连接失败", AnychatConstant.FAILED);
            return;
        }
        Size size = VideoConstant.getBestSupportSize(context);
        client.openCamera(myVideo, size.getWidth(), size.getHeight());
        client.openMicrophone();
        videoText.setText("正在等待坐席...");
    }

    @Override
    public void onUserEnterRoom(int userId) {
        if (userId == empId) {
            client.showUserVideo(userId, hisVideo);
            videoText.setText("视频见证中");
        }
    }

    @Override
    public void onMessage(int fromUserId, String message) {
        if (fromUserId != empId || message == null) {
            return;
        }
        // Splits at the first colon only: "x:a:b" gives state "x" and reason "a:b"; without a
        // colon the whole message is the state and the reason is "". Other states are ignored.
        int colon = message.indexOf(':');
        String state = colon == -1 ? message : message.substring(0, colon);
        final String reason = colon == -1 ? "" : message.substring(colon + 1);
        if (AnychatConstant.VERIFIED.equals(state)) {
            resultFinish("", AnychatConstant.SUCCESS);
        } else if (AnychatConstant.UNVERIFIED.equals(state)) {
            // With the dialog shown, finishing waits for the tap on its button, since the dialog
            // can't be cancelled.
            if (CRHAnyChatService.IS_SHOW_REASON && !TextUtils.isEmpty(reason)) {
                new AlertDialog.Builder(activity).setMessage(reason).setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                resultFinish(reason, AnychatConstant.FAILED);
                            }
                        }).show();
            } else {
                resultFinish(reason, AnychatConstant.FAILED);
            }
        }
    }

    /**
     * Hands code to AnyChatManager's callback and closes the screen; msg, when given, is shown.
     */
    public void resultFinish(String msg, int code) {
        if (finished) {
            return;
        }
        finished = true;
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        AnyChatManager.AnyChatCallBack callBack = AnyChatManager.getInstance().getAnyChatCallBack();
        if (callBack != null) {
            // Ids go out as strings, e.g. roomId 12 and empId 7 become "12" and "7".
            callBack.onCallBack(code, String.valueOf(roomId), String.valueOf(empId));
        }
        activity.finish();
    }

    /**
     * Pausing stops and resuming restarts the video through the client; onRestart does the same as
     * onResume.
     */
    public void onPause() {
        client.pauseVideo(true);
    }

    public void onResume() {
        client.pauseVideo(false);
    }

    public void onRestart() {
        client.pauseVideo(false);
    }

    public void onDestroy() {
        client.leaveRoom();
        client.release();
    }
}
