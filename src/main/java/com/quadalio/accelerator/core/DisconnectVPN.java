/*
 * An Activity whose only job is to host a disconnect dialog: it lays its window out edge to edge
 * with a transparent status bar, then shows the dialog once it resumes. Every dialog outcome
 * (reconnect, disconnect, close or cancel) finishes the activity, and reconnect and disconnect
 * also call VpnManager.
 */
package com.quadalio.accelerator.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import unnamed.DisconnectDialog;
import unnamed.VpnManager;

public class DisconnectVPN extends Activity implements DialogInterface.OnCancelListener {

	public static final int NO_FLAGS = 0;
	public Dialog disconnectDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		// Layout stable together with layout fullscreen lets the content draw behind the now
		// transparent status bar.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The dialog is built on the first resume; a return to the foreground finds it still open.
		if (disconnectDialog == null) showDisconnectDialog();
	}

	public final void showDisconnectDialog() {
		disconnectDialog = new DisconnectDialog(this, new DisconnectDialog.DisconnectListener() {
			@Override
			public void reconnect() {
				finish();
				VpnManager.reconnect(DisconnectVPN.this);
			}

			@Override
			public void onDisconnect() {
				VpnManager.disconnect(DisconnectVPN.this);
				finish();
			}

			@Override
			public void onClose() {
				finish();
			}
		});
		// Back press or an outside touch cancels the dialog, and onCancel then finishes the
		// activity, so no empty screen is left behind.
		disconnectDialog.setOnCancelListener(this);
		disconnectDialog.show();

	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		finish();
	}
}
