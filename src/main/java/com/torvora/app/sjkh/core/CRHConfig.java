/*
 * Holds process-wide static switches and values read by other SDK code; the non-final fields can
 * be changed at runtime before the code that reads them runs.
 */
package com.torvora.app.sjkh.core;

/**
 * 配置类
 */

public class CRHConfig {
    /**
     * 是否开户方正双中心, 默认为false
     */
    public static boolean IS_NEED_OPEN_FZ_DOUBLE_VIDEO = false;
    /**
     * 方正视频开户,是否需要双录原因，默认false
     */
    public static boolean IS_NEED_DOUBLE_VIDEO_REASON = false;

    /**
     * 密码是否需要rsa加密，默认false
     */
    public static boolean IS_NEED_PASSWORD_RSA = false;

    /**
     * 通讯密码加密公钥
     */
    public static String RSA_PUBLIC_KEY = "";
    /**
     * 插入证件照接口的images是不是专业版
     */
    public static boolean IS_NEED_PRIVATE_MOBILE = false;

    /**
     * 人脸谁拍识别返回照片格式 1为jpg，2为bmp
     */
    public static final int FACE_STYLE = 1;
    /**
     * Style value 3 is offered beside the jpg and bmp styles described above.
     */
    public static final int FACE_STYLE_3 = 3;
    /**
     * Starts as FACE_STYLE (1) and is mutable, so a caller can switch it, for example to
     * FACE_STYLE_3.
     */
    public static int FACE_PHOTO_STYLE = FACE_STYLE;

    /**
     * AnyChat根据option里面的.cfg文件标记是否使用打点记录客户选择信息
     */
    public static boolean IS_NEED_ANYCHAT_DOT = false;

    /**
     * AnyChat是否使用新版本
     */
    public static boolean IS_NEED_ANYCHAT_NEW_VERSION = false;

    /**
     * AnyChat是否需要获取用户回调
     */
    public static boolean IS_NEED_GET_USER_CALL_BACK = false;

    /**
     * AnyChat设置是否是电子开户
     */
    public static boolean IS_CRH_APP = false;

    /**
     * 视频通话比特率,AnyChat开户设置的视频通话比特率
     */
    public static int Anychat_Video_Bitrate = 0;
}
