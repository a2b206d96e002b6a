/*
 * Plain data holder for device and app fields such as mobile number, device id, app type, network
 * type, OS version, brand and MAC address, with one getter and setter per field. It does no
 * validation or conversion, so values come back exactly as they were set.
 */
package com.torvora.app.sjkh.model;

public class DeviceInfo {
    /**
     * mobileNo : null
     * deviceId : null
     * apptype : null
     * appnettype : null
     * osVersion : null
     * brand : null
     * mac : 手机Mac地址
     */
    private String mobileNo;
    /**
     * Each field starts null until its setter is called; setters accept null and empty strings as
     * they are.
     */
    private String deviceId;
    private String apptype;
    private String appnettype;
    private String osVersion;
    private String brand;
    private String mac;

    public String getAppnettype() {
        return appnettype;
    }

    public String getApptype() {
        return apptype;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMac() {
        return mac;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setAppnettype(String appnettype) {
        this.appnettype = appnettype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
