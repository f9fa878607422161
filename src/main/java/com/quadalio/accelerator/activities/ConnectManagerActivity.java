/*
 * Shows the account's connection state: the user's devices and the devices currently connected,
 * each with its elapsed connection time. initView, run by the base class, caches the views from
 * the binding and builds the device list and the confirmation dialog. onCreate then wires the
 * connected list, fetches it from the server and starts a one-second repaint loop. initData fills
 * in the mobile number and fetches the device list. While the activity is resumed it stays bound
 * to the OpenVPN service, and a DisconnectEvent from the event bus makes it fetch the connected
 * list again.
 */
package com.quadalio.accelerator.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.model.ConnectionDTO;
import com.quadalio.accelerator.model.UserDevice;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RetrofitManager;
import unnamed.CustomServiceHelper;
import unnamed.AppLog;
import unnamed.JsonUtils;
import unnamed.ActivityConnectManagerBinding;
import unnamed.ConfirmDialog;
import unnamed.ResultCallback;
import unnamed.RxSchedulers;
import unnamed.DisconnectEvent;
import unnamed.ItemViewHolder;
import unnamed.RecyclerListAdapter;
import unnamed.Prefs;

public class ConnectManagerActivity extends BaseActivity<ActivityConnectManagerBinding> {

    public LinearLayout noDeviceLayout;
    public LinearLayout linkEmptyLayout;
    public TextView backTitleText;
    public TextView mobileText;
    public RecyclerView deviceRecyclerView;
    public TextView maxNumText;
    public TextView linkCountText;
    public RecyclerView linkRecyclerView;
    /**
     * Collects every device returned by loadDevices. This same list instance is handed to
     * deviceAdapter, and it is added to, not replaced.
     */
    public List devices = new ArrayList();
    public DeviceAdapter deviceAdapter;
    public ConnectedDeviceAdapter linkAdapter;
    public ConfirmDialog disconnectDialog;
    /**
     * Binder interface to the VPN service. It is null until the bind made in onResume connects,
     * and it is set back to null when the service disconnects.
     */
    public de.blinkt.openvpn.core.IOpenVPNServiceInternal vpnService;
    /**
     * Main-thread handler and the repeating task it runs. onDestroy removes the task so the loop
     * ends with the activity.
     */
    public Handler handler;
    public Runnable refreshTask;

    @Override
    public ActivityConnectManagerBinding inflateBinding() {
        // The base class exposes this as binding, which initView and initData read.
        return ActivityConnectManagerBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        // The views are copied from the binding into fields so the network callbacks and adapters
        // can reach them later.
        this.noDeviceLayout = this.binding.noDeviceLayout;
        this.linkEmptyLayout = this.binding.linkEmptyLayout;
        this.backTitleText = this.binding.titleBar.titleText;
        this.deviceRecyclerView = this.binding.deviceRecyclerView;
        this.mobileText = this.binding.mobileText;
        this.maxNumText = this.binding.maxNumText;
        this.linkCountText = this.binding.linkCountText;
        this.linkRecyclerView = this.binding.linkRecyclerView;
        this.backTitleText.setText("连接管理");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.deviceRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not take part in an enclosing scrolling
        // parent's nested scroll.
        this.deviceRecyclerView.setNestedScrollingEnabled(false);
        this.deviceAdapter = new DeviceAdapter();
        this.deviceRecyclerView.setAdapter(this.deviceAdapter);
        // Built once and reused: the connected list's disconnect button shows it, and onDestroy
        // dismisses it.
        this.disconnectDialog = new ConfirmDialog(this, "断开后该设备的连接会中断", "断开", "取消", true, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
        this.setupBackButton();
    }

    /**
     * The title bar's back button closes the activity through back.
     */
    private void setupBackButton() {
        this.binding.titleBar.backButton.setOnClickListener(this::back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupLists();
    }

    /**
     * Uses linkRecyclerView, which initView assigns, so it relies on super.onCreate having already
     * run initView. Wires the connected-device list, requests its data, then posts the first
     * refresh at once.
     */
    public final void setupLists() {
        this.linkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.linkRecyclerView.setNestedScrollingEnabled(false);
        this.linkAdapter = new ConnectedDeviceAdapter();
        // The clicked device is not passed on, so every row opens the same shared dialog.
        this.linkAdapter.setOnConnectedDeviceDisconnectClickListener(new DisconnectListener() {
            @Override
            public void onDisconnectClick(UserDevice device) {
                ConnectManagerActivity.this.disconnectDialog.show();
            }
        });
        this.linkRecyclerView.setAdapter(this.linkAdapter);
        this.loadLinkInfo();
        // Created in onCreate, so it is bound to the main thread's looper and the refresh task
        // runs on that thread.
        this.handler = new Handler();
        // Refreshes the connected-device list every second so the elapsed connection time stays current
        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                // Rebinding every row makes bindLinkItem compute the duration text again. The task
                // then schedules itself one second later and keeps going until onDestroy removes
                // it.
                ConnectManagerActivity.this.linkAdapter.notifyDataSetChanged();
                ConnectManagerActivity.this.handler.postDelayed(this, 1000L);
            }
        };
        this.handler.post(this.refreshTask);
    }

    /**
     * Fetches the connection summary and ties the subscription to the activity through
     * bindUntilDestroy. There are three outcomes. A null result shows "-" for both numbers and
     * clears the list. A missing or empty link list shows the maximum and a count of 0. Otherwise
     * the list is submitted and its size becomes the count: three links with a maximum of 5 show 5
     * and 3.
     */
    public final void loadLinkInfo() {
        ApiStore apiStore = RetrofitManager.getInstance().create(ApiStore.class);
        apiStore.getUserLinkList().compose(RxSchedulers.ioMain()).as(this.bindUntilDestroy()).subscribe(new ResultCallback() {
            @Override
            public void onSuccess(Object result, String status) {
                ConnectionDTO data = (ConnectionDTO) result;
                if (data != null) {
                    // Concatenating with an empty string turns the number into text. Passing an
                    // int straight to setText would be taken as a string resource id.
                    ConnectManagerActivity.this.maxNumText.setText("" + data.getMaxNum());
                    if (data.getLinkList() == null || data.getLinkList().size() <= 0) {
                        ConnectManagerActivity.this.linkAdapter.submitList(null);
                        ConnectManagerActivity.this.linkCountText.setText("0");
                        return;
                    }

                    ConnectManagerActivity.this.linkAdapter.submitList(data.getLinkList());
                    ConnectManagerActivity.this.linkCountText.setText("" + data.getLinkList().size());
                } else {
                    ConnectManagerActivity.this.maxNumText.setText("-");
                    ConnectManagerActivity.this.linkAdapter.submitList(null);
                    ConnectManagerActivity.this.linkCountText.setText("-");
                }
            }
        });
    }

    /**
     * Click handler for the title bar's back button. It ignores the view and finishes the
     * activity.
     */
    public void back(View view) {
        this.finish();
    }

    /**
     * Runs on the main thread, as its thread mode requires, whenever a DisconnectEvent is posted.
     * It fetches the connected list again so the count and rows reflect the disconnect.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void disConnect(DisconnectEvent event) {
        AppLog.debug("断开连接了==");
        this.loadLinkInfo();
    }

    @Override
    public void initData() {
        super.initData();
        this.mobileText.setText(Prefs.getString("mobile"));
        this.loadDevices();
    }

    /**
     * Fetches the user's devices, adds them to devices and submits that list. The empty-state
     * layout is shown only when the combined list is empty and no VPN is active. In this class it
     * is only ever made visible, never hidden.
     */
    public final void loadDevices() {
        ApiStore apiStore = RetrofitManager.getInstance().create(ApiStore.class);
        apiStore.getUserDeviceList().compose(RxSchedulers.ioMain()).as(this.bindUntilDestroy()).subscribe(new ResultCallback() {
            @Override
            public void onSuccess(Object result, String status) {
                List list = (List) result;
                AppLog.debug("设备记录=" + JsonUtils.toJson(list));
                ConnectManagerActivity.this.devices.addAll(list);
                if (ConnectManagerActivity.this.devices.size() == 0 && !VpnStatus.isVPNActive()) {
                    ConnectManagerActivity.this.noDeviceLayout.setVisibility(View.VISIBLE);
                }
                ConnectManagerActivity.this.deviceAdapter.submitList(ConnectManagerActivity.this.devices);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second loop. Without this, the handler would keep posting the task and
        // keep a reference to the destroyed activity.
        this.handler.removeCallbacks(this.refreshTask);

        // Any exception from dismissing the dialog is swallowed so teardown still completes.
        try {
            this.disconnectDialog.dismiss();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the bind in onResume, so the activity holds the service binding only between
        // resume and pause.
        this.unbindService(this.serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bind intent carries the START_SERVICE action. BIND_AUTO_CREATE creates the service
        // if it is not already running.
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        this.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Turns the raw binder into the service's internal interface and stores it in vpnService for
     * the activity.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ConnectManagerActivity.this.vpnService = de.blinkt.openvpn.core.IOpenVPNServiceInternal.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ConnectManagerActivity.this.vpnService = null;
        }
    };

    /**
     * Binds each UserDevice into a listitem_device row showing brand and model, link start time,
     * and area with IP.
     */
    public class DeviceAdapter extends RecyclerListAdapter {
        public DeviceAdapter() {
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            this.bindDevice((ItemViewHolder) holder, position, (UserDevice) item);
        }

        public void bindDevice(ItemViewHolder holder, int position, UserDevice device) {
            holder.setText(R.id.name, device.getBrand() + " " + device.getModel()).setText(R.id.time, device.getLinkStart());
            // Area and IP are shown only when both are present. If either is null, a placeholder
            // line is shown instead.
            if (device.getArea() != null && device.getIp() != null) {
                holder.setText(R.id.area, device.getArea() + "\tIP地址:" + device.getIp());
            } else {
                holder.setText(R.id.area, "----(IP地址：----)");
            }

        }

        @Override
        public ItemViewHolder onCreateItemHolder(Context context, ViewGroup parent, int viewType) {
            return new ItemViewHolder(R.layout.listitem_device, parent);
        }
    }

    /**
     * Callback for a connected row's disconnect button, receiving the device that row shows.
     */
    public interface DisconnectListener {
        void onDisconnectClick(UserDevice device);
    }

    /**
     * The listener is read at click time. Setting it after rows are bound still takes effect, and
     * a null listener makes the button do nothing.
     */
    public class ConnectedDeviceAdapter extends RecyclerListAdapter {
        public DisconnectListener disconnectListener;

        public ConnectedDeviceAdapter() {
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            this.bindLinkItem((ItemViewHolder) holder, position, (UserDevice) item);
        }

        public void setOnConnectedDeviceDisconnectClickListener(DisconnectListener listener) {
            this.disconnectListener = listener;
        }

        /**
         * A new click listener capturing this bind's device is set on every bind, so a recycled
         * row always refers to the device it currently shows.
         */
        public void bindLinkItem(ItemViewHolder holder, final int position, final UserDevice device) {
            ((TextView) holder.getView(R.id.tv_device_name)).setText(device.getBrand() + " " + device.getModel());
            holder.getView(R.id.btn_disconnect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ConnectedDeviceAdapter.this.disconnectListener != null) {
                        ConnectedDeviceAdapter.this.disconnectListener.onDisconnectClick(device);
                    }

                }
            });
            ((TextView) holder.getView(R.id.tv_device_location)).setText(device.getArea());
            String linkStart = device.getLinkStart();
            // TextUtils.isEmpty covers both null and an empty string, and in that case both time
            // fields show "-". Otherwise formatDuration works out the elapsed time from the start
            // string, and the refresh loop recomputes it every second.
            if (TextUtils.isEmpty(linkStart)) {
                ((TextView) holder.getView(R.id.tv_start_time)).setText("-");
                ((TextView) holder.getView(R.id.tv_connection_time)).setText("-");
            } else {
                String duration = CustomServiceHelper.formatDuration(linkStart);
                ((TextView) holder.getView(R.id.tv_start_time)).setText(linkStart);
                ((TextView) holder.getView(R.id.tv_connection_time)).setText("已连接：" + duration);
            }

        }

        @Override
        public ItemViewHolder onCreateItemHolder(Context context, ViewGroup parent, int viewType) {
            return new ItemViewHolder(R.layout.activity_connect_manager_item, parent);
        }
    }
}
