/*
 * A started service that cannot be bound; its only work of its own is disposing the Rx
 * subscription held in disposable when it is destroyed.
 */
package com.quadalio.accelerator.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.Disposable;

public class SubmitVpnStatusService extends Service {
    public Disposable disposable;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // disposable may never be assigned, so it is checked before disposing.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
