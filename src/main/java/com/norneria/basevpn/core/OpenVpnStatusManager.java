/*
 * Tracks the VPN connection level and state text, and passes each change on to an app-supplied
 * status listener and to a list of extra listeners. Updates arrive by two routes: internal state
 * and traffic listeners registered with the service's status reporter, and a broadcast receiver
 * for the service's action. Both routes write the shared level and state fields and skip a
 * NOTCONNECTED update that arrives while already NOTCONNECTED. initialize must run before
 * register, because the receiver is only registered once a context is stored. release undoes both
 * registrations and drops every listener.
 */
package com.norneria.basevpn.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.ConnectionLevel;
import unnamed.AppLog;
import unnamed.StateListener;
import unnamed.TrafficListener;
import unnamed.VpnService;
import unnamed.VpnServiceLocator;
import unnamed.VpnStatusController;
import unnamed.VpnStatusReporter;

/**
 * OpenVPN status controller. Tracks the current connection level and forwards state and
 * traffic updates from the VPN manager and from status broadcasts to the registered listeners.
 */
public final class OpenVpnStatusManager implements VpnStatusController {


    /**
     * Set by register and cleared by release, so the internal listeners are added to the status
     * reporter at most once between the two calls.
     */
    public boolean callbacksRegistered;
    public boolean receiverRegistered;

    /**
     * Starts at NOTCONNECTED, so an initial disconnect report from either route is dropped by the
     * repeated-NOTCONNECTED guard and no listener hears it.
     */
    public ConnectionLevel level = ConnectionLevel.LEVEL_NOTCONNECTED;
    public String state = "";
    public StateListener statusListener;
    public TrafficListener trafficListener;
    public final List<StateListener> listeners = new ArrayList<>();
    public Context context;

    @Override
    public void initialize(@NonNull Context context) {
        // The application context is stored so that the receiver is registered and later
        // unregistered on the same object.
        this.context = context.getApplicationContext();
        try {
            // A failing service initialization is only printed, so the context stays set and
            // register can still add the receiver.
            VpnServiceLocator.INSTANCE.getService().initialize(context.getApplicationContext());
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void release(@NonNull Context context) {
        // Removal passes the same instances that register added, because each Lazy returns the
        // object it created on first use.
        if (callbacksRegistered) {
            getStatusReporter().removeStateListener(getLazyStateListener());
            getStatusReporter().removeTrafficListener(getLazyTrafficListener());
            callbacksRegistered = false;
        }
        if (receiverRegistered && this.context != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that is ignored and the flag is cleared regardless.
            try {
                this.context.unregisterReceiver(statusReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiverRegistered = false;
            
        }
        statusListener = null;
        trafficListener = null;
        listeners.clear();
    }

    @Override
    public boolean isConnecting() {
        // Counts as connecting from start until connected, including while waiting for user input.
        return level == ConnectionLevel.LEVEL_START ||
                level == ConnectionLevel.LEVEL_CONNECTING_SERVER_REPLIED ||
                level == ConnectionLevel.LEVEL_CONNECTING_NO_SERVER_REPLY_YET ||
                level == ConnectionLevel.LEVEL_WAITING_FOR_USER_INPUT;
    }

    @Override
    public void setStatusListener(@Nullable StateListener statusListener) {
        this.statusListener=statusListener;
    }

    @Override
    public void setStateFromCode(int code) {
        // The level field is left to the internal state listener, whose NOTCONNECTED guard
        // compares the new level with the one before.
        ConnectionLevel newLevel;
        // Codes 44 and 2 both map to NOTCONNECTED with "DISCONNECTED". Any other code, for example
        // 7, gives UNKNOWN and leaves state at its last value, which is then reported again.
        switch (code) {

            case 44:
            case 2:
                newLevel= ConnectionLevel.LEVEL_NOTCONNECTED;
                state= "DISCONNECTED" ;
                break;

            case 3:
                newLevel= ConnectionLevel.LEVEL_START;
                state= "STARTING";
                break;

            case 33:
                newLevel= ConnectionLevel.LEVEL_CONNECTED;
                state= "CONNECTED";
                break;

            default:
                newLevel= ConnectionLevel.UNKNOWN;
                break;

        }

        // The level's enum name is passed as the message, e.g. "LEVEL_START" for code 3.
        getStatusReporter().updateState(state, newLevel.name(), 1, newLevel, null);
    }

    @Override
    public boolean isBusy() {
        return isConnected() || isConnecting();
    }

    @Override
    public void setTrafficListener(@Nullable TrafficListener trafficListener) {
        this.trafficListener=trafficListener;
    }
    @Override
    public void register(@Nullable StateListener stateListener, @Nullable TrafficListener trafficListener) {
        // Register the internal listeners with the VPN manager only once
        if (!callbacksRegistered) {
            getStatusReporter().addStateListener(getLazyStateListener());
            getStatusReporter().addTrafficListener(getLazyTrafficListener());
            callbacksRegistered = true;
        }

        // Skipped while context is null, i.e. before initialize; the flag stays false so a later
        // call can still register the receiver.
        if (!receiverRegistered && context!= null) {
            // Register broadcast receiver for status updates
            String action=getVpnService().getAction(); 
            IntentFilter filter = new IntentFilter(action);
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            context.registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

            receiverRegistered = true;
        }

        // The listeners are replaced on every call, even when both registrations above were
        // skipped.
        this.statusListener = stateListener;
        this.trafficListener = trafficListener;

    }

    @Override
    public boolean isPaused() {
        return level == ConnectionLevel.LEVEL_VPNPAUSED || level == ConnectionLevel.LEVEL_NONETWORK;
    }

    @Override
    public boolean isConnected() {
        return level == ConnectionLevel.LEVEL_CONNECTED;
    }


    @Override
    public boolean isDisconnected() {
        // An authentication failure counts as disconnected, not paused or connecting.
        return level == ConnectionLevel.LEVEL_NOTCONNECTED || level == ConnectionLevel.LEVEL_AUTH_FAILED;
    }

    /**
     * Created lazily so that every add and remove call sees one stable listener instance.
     */
    public final Lazy<StateListener> stateListenerProvider = LazyKt.lazy(this::createStateListener);
    public final Lazy<TrafficListener> trafficListenerProvider = LazyKt.lazy(this::createTrafficListener);

    @NonNull
    public final StateListener getLazyStateListener() {
        return stateListenerProvider.getValue();
    }

    @NonNull
    public final VpnService getVpnService() {
        return VpnServiceLocator.INSTANCE.getService();
    }

    @NonNull
    public final TrafficListener getLazyTrafficListener() {
        return trafficListenerProvider.getValue();
    }

    @NonNull
    private StateListener createStateListener() {
        return (state, newLevel) -> {
            // Internal state listener registered with the VPN manager
            if (level == ConnectionLevel.LEVEL_NOTCONNECTED && newLevel == ConnectionLevel.LEVEL_NOTCONNECTED) {
                return;
            }

            // A null level leaves the stored level unchanged, but state is still stored and
            // listeners still get the null level.
            if (newLevel != null) {
                this.level = newLevel;
                AppLog.log("OpenVpnStatusManager", "Internal State Listener: State=" + state + ", Level=" + newLevel);
            }
            this.state = state;

            // Manual listener if set
            if (statusListener != null) {
                statusListener.onStateChanged(state, newLevel);
            }

            // All added listeners
            for (StateListener listener : listeners) {
                if (listener != null) {
                    listener.onStateChanged(state, newLevel);
                }
            }
        };
    }

    @NonNull
    private TrafficListener createTrafficListener() {
        return (bytesin, bytesout) -> {
            // Traffic is dropped while no traffic listener is set; nothing is buffered.
            if (trafficListener != null) {
                trafficListener.onTraffic(bytesin, bytesout);
            }
        };
    }

    @NonNull
    public final VpnStatusReporter getStatusReporter() {
        return getVpnService().getStatusReporter();
    }


    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {

            String status = intent.getStringExtra("status");
            // A missing extra becomes an empty string, so valueOf below throws and the broadcast
            // is ignored.
            if (status == null)
                status = "";

            String detailStatus = intent.getStringExtra("detailstatus");
            ConnectionLevel newLevel;
            
            try {
                // Only an exact enum constant name is accepted, e.g. "LEVEL_CONNECTED"; any other
                // text throws IllegalArgumentException, which is caught and skips the whole
                // update.
                newLevel = ConnectionLevel.valueOf(status);

                AppLog.log("DKLJ2", "currentStatus:" + state + " level:" + newLevel);

                if (level == ConnectionLevel.LEVEL_NOTCONNECTED && newLevel == ConnectionLevel.LEVEL_NOTCONNECTED) {
                    return;
                }

                level = newLevel;
                // The state takes the detail text as received, which is null when that extra is
                // missing.
                state = detailStatus;
                AppLog.log("OpenVpnStatusManager", "Internal State Listener: Level=" + newLevel);

                if (statusListener != null) {
                    statusListener.onStateChanged(detailStatus, newLevel);
                }

                for (StateListener listener : listeners) {
                    if (listener != null) {
                        listener.onStateChanged(detailStatus, newLevel);
                    }
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    };

}
