package com.obrito.module.anychat;

/**
 * Automatically generated file. DO NOT MODIFY
 *
 */
public final class R {
    public static final class color {
        public static final int gray=0x7f0d0038;
        public static final int green=0x7f0d0039;
        public static final int white=0x7f0d0075;
    }
    public static final class drawable {
        public static final int anychat_crh_back=0x7f020053;
        public static final int anychat_crh_blue_stroke=0x7f020054;
        public static final int stroke_shape=0x7f0200cc;
        public static final int switchvideo=0x7f0200cd;
    }
    public static final class id {
        public static final int iv_change_camera=0x7f0f00e4;
        public static final int iv_scanline=0x7f0f00da;
        public static final int ll_video=0x7f0f00e0;
        public static final int surface_his_video=0x7f0f00e2;
        public static final int surface_my_video=0x7f0f00e3;
        public static final int tv_back=0x7f0f0098;
        public static final int tv_head_tip=0x7f0f00e5;
        public static final int tv_video_text=0x7f0f00e1;
    }
    public static final class layout {
        public static final int layout_anychat_view=0x7f040041;
        public static final int layout_anychat_view_2=0x7f040042;
    }
    public static final class string {
        public static final int app_name=0x7f080021;
    }
    public static final class style {
        public static final int NoDisplay=0x7f0a0087;
    }
}
