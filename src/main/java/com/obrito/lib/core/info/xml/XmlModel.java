/*
 * Plain data holder for one server entry, filled from an XML node through findNodeToBean and read
 * by XmlContent.
 */
package com.obrito.lib.core.info.xml;

public class XmlModel {

    /**
     * String fields start as "", so their getters return empty rather than null when binding
     * leaves them unset.
     */
    private String crh_app_name = "";
    /**
     * Starts at 0 until set.
     */
    private int crh_app_type = 0;
    /**
     * When empty, XmlContent falls back to the host of crh_server_url.
     */
    private String crh_server_domain = "";
    /**
     * Base server URL, from which XmlContent derives the domain and the upload URL when their own
     * fields are empty.
     */
    private String crh_server_url = "";
    /**
     * When empty, XmlContent uses UrlUtil.getUrl of the base URL plus "/upload".
     */
    private String crh_upload_url = "";
    private String crh_cookie_path = "";
    /**
     * Returned as-is by XmlContent.getMessage.
     */
    private String crh_exit_tip_msg = "";
    private String crh_app_value = "";
    private String crh_login_url = "";
    private String crh_check_login_url = "";
    private String crh_status_bar_color = "";
    /**
     * Unlike the other strings it has no default and stays null until set; XmlContent.getFrom
     * checks it for emptiness before switching on it.
     */
    private String identifier;
    private String crh_video_server_ip = "";
    /**
     * No initializer, so it reads 0 until set.
     */
    private int crh_video_server_port;


    public String getCrh_app_name() {
        return crh_app_name;
    }

    public int getCrh_app_type() {
        return crh_app_type;
    }

    public String getCrh_app_value() {
        return crh_app_value;
    }

    public String getCrh_check_login_url() {
        return crh_check_login_url;
    }

    public String getCrh_cookie_path() {
        return crh_cookie_path;
    }

    public String getCrh_exit_tip_msg() {
        return crh_exit_tip_msg;
    }

    public String getCrh_login_url() {
        return crh_login_url;
    }

    public String getCrh_server_domain() {
        return crh_server_domain;
    }

    public String getCrh_server_url() {
        return crh_server_url;
    }

    public String getCrh_status_bar_color() {
        return crh_status_bar_color;
    }

    public String getCrh_upload_url() {
        return crh_upload_url;
    }

    /**
     * Setters store values as given, so passing null replaces the empty-string default and the
     * getter then returns null.
     */
    public void setCrh_app_name(String crh_app_name) {
        this.crh_app_name = crh_app_name;
    }

    public void setCrh_app_type(int crh_app_type) {
        this.crh_app_type = crh_app_type;
    }

    public void setCrh_app_value(String crh_app_value) {
        this.crh_app_value = crh_app_value;
    }

    public void setCrh_check_login_url(String crh_check_login_url) {
        this.crh_check_login_url = crh_check_login_url;
    }

    public void setCrh_cookie_path(String crh_cookie_path) {
        this.crh_cookie_path = crh_cookie_path;
    }

    public void setCrh_exit_tip_msg(String crh_exit_tip_msg) {
        this.crh_exit_tip_msg = crh_exit_tip_msg;
    }

    public void setCrh_login_url(String crh_login_url) {
        this.crh_login_url = crh_login_url;
    }

    public void setCrh_server_domain(String crh_server_domain) {
        this.crh_server_domain = crh_server_domain;
    }

    public void setCrh_server_url(String crh_server_url) {
        this.crh_server_url = crh_server_url;
    }

    public void setCrh_status_bar_color(String crh_status_bar_color) {
        this.crh_status_bar_color = crh_status_bar_color;
    }

    public void setCrh_upload_url(String crh_upload_url) {
        this.crh_upload_url = crh_upload_url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public String getCrh_video_server_ip() {
        return crh_video_server_ip;
    }

    public void setCrh_video_server_ip(String crh_video_server_ip) {
        this.crh_video_server_ip = crh_video_server_ip;
    }

    public int getCrh_video_server_port() {
        return crh_video_server_port;
    }

    public void setCrh_video_server_port(int crh_video_server_port) {
        this.crh_video_server_port = crh_video_server_port;
    }
}
