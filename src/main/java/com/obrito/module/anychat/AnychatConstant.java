/*
 * Shared result codes for video sessions: two string verdicts (verified and hung up) and four
 * integer status codes.
 */
package com.obrito.module.anychat;

public class AnychatConstant {

    public static final String UNVERIFIED = "unverified";//挂断
    public static final String VERIFIED = "verified";//通过
    public static final int BE_BACK = 3;//退回
    public static final int BUSSNESS = 5;//业务受理
    public static final int SUCCESS = 1;//成功
    public static final int FAILED = 2;//失败

}
