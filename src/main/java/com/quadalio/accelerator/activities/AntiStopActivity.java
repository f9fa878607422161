/*
 * Offers two shortcuts for keeping the app running in the background. One opens the system battery
 * optimization list; the other delegates to AutoStartHelper for the auto-start settings. The title
 * is a fixed string set in initView.
 */
package com.quadalio.accelerator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import unnamed.AutoStartHelper;
import unnamed.AntiStopBinding;

/**
 * 防中断设置
 */
public class AntiStopActivity extends BaseActivity<AntiStopBinding> {

    public TextView titleText;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = binding.topBar.titleText;

        bindClickListeners();

        titleText.setText("后台防中断设置");
    }

    private void bindClickListeners() {
        binding.topBar.backButton.setOnClickListener(this::back);
        binding.batteryButton.setOnClickListener(this::battery);
        binding.autoStartButton.setOnClickListener(this::autoStart);
    }

    public void back(View view) {
        finish();
    }

    public void battery(View view) {
        Intent intent = new Intent();
        // Opens the system list of battery optimization settings for all apps, not a prompt for
        // this package alone.
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        startActivity(intent);
    }

    public void autoStart(View view) {
        AutoStartHelper.open(this);
    }

    @Override
    public AntiStopBinding inflateBinding() {
        return AntiStopBinding.inflate(getLayoutInflater());
    }
}
