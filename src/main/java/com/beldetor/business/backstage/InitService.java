/*
 * Background service that, when created, queues one task on a Handler tied to the thread running
 * onCreate. That task makes sure the shared ValueConst.commonInfoHelper exists, then calls
 * initData on it. onBind returns null, so the service is meant to be started rather than bound.
 */
package com.beldetor.business.backstage;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.help.CommonInfoHelper;

/**
 * 启动时初始化通用数据的后台服务
 */
public class InitService extends Service {


    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (ValueConst.commonInfoHelper == null) {
                ValueConst.commonInfoHelper = new CommonInfoHelper(InitService.this);
            }
            startToLoadData();
        }
    };

    private LocalBroadcastManager localBroadcastManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Posting defers the load until onCreate has returned, but it still runs on the same
        // looper thread.
        handler.post(runnable);
    }

    private void startToLoadData() {
        if (ValueConst.commonInfoHelper == null) {
            ValueConst.commonInfoHelper = new CommonInfoHelper(InitService.this);
        }
        ValueConst.commonInfoHelper.initData();
    }

}
