/*
 * Plain data holder for a video session's settings: application guid, user, room, empNo, server
 * address and port, read and written only through getters and setters with no checks.
 */
package com.obrito.module.anychat.bean;

public class AnyChatModel {
    private String appGuid;
    /**
     * The int fields stay 0 until set, and the setters accept any value, including 0 or negative
     * numbers.
     */
    private int userId, roomId, empNo, videoPort;
    private String videoServer;

    public String getAppGuid() {
        return appGuid;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public String getVideoServer() {
        return videoServer;
    }

    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoServer(String videoServer) {
        this.videoServer = videoServer;
    }
}
