/*
 * Counts connection time once per second while the service lives and reports it over EventBus.
 * onCreate seeds the "reconnect_time" preference from the saved connection start. A
 * java.util.Timer then calls tickReconnectTime every second, which increments that preference and
 * posts a TimeUpdateEvent. The same tick checks a free-period end time and posts either the
 * remaining time as a String or "freeHoursTimeUp". A screen receiver tracks unlock and screen-off
 * and posts a ReconnectEvent on unlock when reconnectPending is set; onDestroy stops the timer and
 * clears the counter.
 */
package com.quadalio.accelerator.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLog;
import unnamed.CustomServiceHelper;
import unnamed.DateUtils;
import unnamed.Prefs;
import unnamed.ReconnectEvent;
import unnamed.TimeUpdateEvent;

public class ChangeConnTimeService extends Service {
    public static final String TAG = "ChangeConnTimeService";
    public Timer timer = null;
    /**
     * End of the free period in epoch milliseconds. The value 0 turns the check off; it is set to
     * 0 for VIP users and after the time-up event has been posted once.
     */
    public long freeEndTime = 0;
    public boolean screenOn = true; // 默认屏幕是亮的
    public boolean reconnectPending = false; // 是否有待处理的重连请求
    /**
     * Lowered once per tick on the Timer's thread, and set back to 600 on screen-off on the main
     * thread; see tickReconnectTime for how it wraps.
     */
    public int countdown = 600; // 倒计时，息屏时重置
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                //用户解锁
                screenOn = true;
                if (reconnectPending) {
                    // 执行重连
                    reconnectPending = false;
                    EventBus.getDefault().post(new ReconnectEvent());
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 屏幕变暗（息屏）
                screenOn = false;
                countdown = 600;//重置定时延迟的时间
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // Seeding from the saved start lets the counter resume after a service restart. A start
        // 90,500 ms ago stores 90, and the first tick, which runs with no delay, makes it 91.
        long connected_start_time = Prefs.getLong("connected_start_time");
        // A missing value (Prefs gives 0) means no saved connection start, so the counter restarts
        // from 0.
        if (connected_start_time > 0) {
            // 计算当前连接的持续时间
            int durationInSeconds = (int) ((System.currentTimeMillis() - connected_start_time) / 1000);
            //保存重连计时
            Prefs.putInt("reconnect_time", durationInSeconds);
        } else {
            //保存重连计时
            Prefs.putInt("reconnect_time", 0);
        }
        AppLog.debug("计时清0---1");
        //开始计时
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickReconnectTime();
            }
        }, 0, 1000);
        //注册监听解锁屏广播
        // 创建并注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen-off is only delivered to receivers registered at runtime, so this receiver is
        // registered here; RECEIVER_NOT_EXPORTED still lets system broadcasts through.
        registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        freeEndTime = Prefs.getLong("FREE_END_TIME");
        // A VIP user gets freeEndTime 0, so the tick skips the free-period check entirely.
        if (CustomServiceHelper.isVip()) {
            freeEndTime = 0;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // 取消注册广播接收器
        unregisterReceiver(screenReceiver);
        AppLog.debug("计时服务结束了");
        //结束计时
        AppLog.debug("计时清0---4");
        if (timer != null) {
            // Cancelling first stops the scheduled ticks before the counter is cleared.
            timer.cancel();
        }
        Prefs.putInt("reconnect_time", 0);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the Timer's background thread, so every EventBus post here comes from that thread.
     * The counter round-trips through Prefs each second rather than living in a field.
     */
    public final void tickReconnectTime() {
        int reconnectTime = Prefs.getInt("reconnect_time");
        reconnectTime += 1;
        //保存重连计时
        Prefs.putInt("reconnect_time", reconnectTime);
        // 发送事件通知更新时间
        TimeUpdateEvent timeUpdateEvent = new TimeUpdateEvent();
        timeUpdateEvent.setTime(DateUtils.format(reconnectTime));
        EventBus.getDefault().post(timeUpdateEvent);
        // 每秒减一，小于0时重置
        countdown -= 1;
        // The counter wraps to 600: at 0 one more tick gives -1, which resets it.
        if (countdown < 0) {
            countdown = 600;// 重置为10分钟
        }
        // 如果freeEndTime有效,并且不是VIP
        if (freeEndTime > 0 && !CustomServiceHelper.isVip()) {
            // 检查免费时间是否结束
            long currentTime = System.currentTimeMillis();
            long remainingTime = freeEndTime - currentTime;
            if (remainingTime > 0) {
                // Remaining time is passed in whole seconds, so 125,900 ms left becomes 125.
                String remainingTimeText = DateUtils.format((int) (remainingTime / 1000));
                EventBus.getDefault().post(remainingTimeText);
            } else {
                // 免费时间到
                if (!CustomServiceHelper.isVip()) {
                    EventBus.getDefault().post("freeHoursTimeUp");
                }
                // Zeroing keeps later ticks from posting the time-up event again.
                freeEndTime = 0;
            }
        }
    }

}
