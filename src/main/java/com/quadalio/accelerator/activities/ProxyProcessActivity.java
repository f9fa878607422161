/*
 * Shows the activity_vip layout under a transparent status bar. On each resume it sends a
 * broadcast whose action is this class's simple name, then finishes itself.
 */
package com.quadalio.accelerator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.selnerel.qianfanjs.R;

public class ProxyProcessActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(com.just.agentweb.R.color.white).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receivers must register for the plain action string ProxyProcessActivity to receive this
        // broadcast.
        Intent closeIntent = new Intent(ProxyProcessActivity.class.getSimpleName());
        sendBroadcast(closeIntent);
        finish();
    }
}
