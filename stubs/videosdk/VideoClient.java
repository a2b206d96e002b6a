// STAND-IN (stubs/) for the video-witness service's client SDK; see README.md.
package videosdk;

import android.view.SurfaceView;

/**
 * STAND-IN for the video-witness service's client SDK, which is a device and a server that can't
 * be had here. It keeps the session's state for the calls VideoManager makes and does no media and
 * no networking. The agent's side is what a run or test hands it: agentEnters and agentSays.
 */
public class VideoClient {

    public interface Listener {
        void onEnterRoom(int roomId, boolean success);

        void onUserEnterRoom(int userId);

        void onMessage(int fromUserId, String message);
    }

    private static VideoClient current;
    private final Listener listener;
    private String server;
    private int port;
    private String userId;
    private int roomId = -1;
    private SurfaceView localView;
    private SurfaceView remoteView;
    private int remoteUserId = -1;
    private boolean microphoneOpen;
    private boolean paused;
    private boolean frontCamera = true;
    private boolean released;

    public VideoClient(Listener listener) {
        this.listener = listener;
        current = this;
    }

    /**
     * The session a run or test plays the agent's part in.
     */
    public static VideoClient current() {
        return current;
    }

    public void connect(String server, int port) {
        this.server = server;
        this.port = port;
    }

    public void login(String userId, String appGuid) {
        this.userId = userId;
    }

    /**
     * Entering needs a connection and a login first.
     */
    public void enterRoom(int roomId) {
        boolean success = server != null && port > 0 && userId != null && !released;
        if (success) {
            this.roomId = roomId;
        }
        listener.onEnterRoom(roomId, success);
    }

    public void openCamera(SurfaceView view, int width, int height) {
        localView = view;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void openMicrophone() {
        microphoneOpen = true;
    }

    public void showUserVideo(int userId, SurfaceView view) {
        remoteUserId = userId;
        remoteView = view;
    }

    public void pauseVideo(boolean pause) {
        paused = pause;
    }

    public void leaveRoom() {
        roomId = -1;
        localView = null;
        remoteView = null;
        microphoneOpen = false;
    }

    public void release() {
        released = true;
    }

    // the agent's side, played by a run or test

    public void agentEnters(int agentId) {
        if (roomId != -1) {
            listener.onUserEnterRoom(agentId);
        }
    }

    public void agentSays(int agentId, String message) {
        if (roomId != -1) {
            listener.onMessage(agentId, message);
        }
    }

    // what a run or test can look at

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }

    public String getUserId() {
        return userId;
    }

    public int getRoomId() {
        return roomId;
    }

    public SurfaceView getLocalView() {
        return localView;
    }

    public SurfaceView getRemoteView() {
        return remoteView;
    }

    public int getRemoteUserId() {
        return remoteUserId;
    }

    public boolean isMicrophoneOpen() {
        return microphoneOpen;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isReleased() {
        return released;
    }
}
