/*
 * Finishes the Activity given at construction when a dialog is cancelled, when any dialog button
 * is clicked, or when it is run as a Runnable; all three paths go through run.
 */
package com.obrito.module.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 用于关闭Activity。
 */
public final class FinishListener
      implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {

   private final Activity activityToFinish;

   public FinishListener(Activity activityToFinish) {
      this.activityToFinish = activityToFinish;
   }

   public void onCancel(DialogInterface dialogInterface) {
      run();
   }

   /**
    * 被注册到对话框的点击事件中，点击后关闭Activity
    *
    * @param i 点击的按钮
    */
   public void onClick(DialogInterface dialogInterface, int i) {
      run();
   }

   public void run() {
      activityToFinish.finish();
   }

}
