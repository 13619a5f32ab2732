package com.talrirel.mobilepay.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.talrirel.mobilepay.main.AppManager;
import com.talrirel.mobilepay.main.PayFail;

/**
 * On an uncaught exception, tries to open a crash screen by intent action. If nothing handles it,
 * opens PayFail instead. When the main thread died, the process is ended too, so Android starts
 * that screen in a new one rather than leave the app frozen.
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;

    public UncaughtExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        
        Intent intent = new Intent(
                "android.fbreader.action.CRASH",
                new Uri.Builder().scheme(t.getClass().getSimpleName()).build());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(context, PayFail.class);
            Bundle bundle = new Bundle();
            // PayFail receives a null error count and message, plus the current order's notify
            // class.
            bundle.putString("pay_err_count", null);
            bundle.putString("err_msg", null);
            bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
            intent.putExtras(bundle);
            context.startActivity(intent);
            
            // The context must be an Activity here, or the cast throws ClassCastException.
            Activity act = (Activity) context;
            act.finish();
            AppManager.getInstance().finishAllAndStart(null, null);
        }
        if (thread == Looper.getMainLooper().getThread()) {
            Process.killProcess(Process.myPid());
        }
    }
}
