// Stands in for OpenVPN for Android's OpenVPNService (the library is not served). Started by
// de.blinkt.openvpn.LaunchVPN with a profile's UUID, it reports CONNECTING, reaches the profile's
// server (a TCP connection for a tcp remote, a name lookup for udp), then reports CONNECTED and,
// every second, the app's byte counts; stopVPN ends it and reports DISCONNECTED. It carries no
// tunnel: no VPN interface is established. Bound with START_SERVICE it returns the control
// interface IOpenVPNServiceInternal. States are reported through VpnStatus on the main thread.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final long RETRY_DELAY_MS = 2000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VpnProfile profile;
    private Thread connectThread;
    private Socket socket;
    private Timer trafficTimer;
    private boolean running;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            // This stand-in ends the connection the same way whether or not another replaces it.
            return OpenVPNService.this.stopVPN();
        }

        @Override
        public void reconnect() {
            VpnProfile current = profile;
            if (current != null) {
                startConnection(current);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return START_NOT_STICKY;
        }
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile requested = ProfileManager.getInstance(this).getProfileByUuid(uuid);
        if (requested == null) {
            report("DISCONNECTED", "No profile " + uuid, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
        } else {
            startConnection(requested);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        endConnection();
        super.onDestroy();
    }

    private synchronized void startConnection(VpnProfile next) {
        endConnection();
        profile = next;
        running = true;
        ProfileManager.setConnectedVpnProfile(this, next);
        // Unlike the library's service, this stub shows no foreground notification while
        // connecting or connected.
        report("CONNECTING", next.getName(), ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        connectThread = new Thread(() -> connect(next), "OpenVPNConnect");
        connectThread.start();
    }

    // Tries every remote in turn; a round that reaches none is retried connectRetryMax times
    // ("-1": until stopped).
    private void connect(VpnProfile target) {
        int retries = parseRetries(target.mConnectRetryMax);
        for (int attempt = 0; ; attempt++) {
            for (VpnProfile.Remote remote : target.remotes) {
                try {
                    Socket opened = open(remote);
                    synchronized (this) {
                        if (connectThread != Thread.currentThread()) {
                            closeQuietly(opened);
                            return;
                        }
                        socket = opened;
                        startTrafficReports();
                        report("CONNECTED", remote.host, ConnectionStatus.LEVEL_CONNECTED);
                    }
                    return;
                } catch (IOException e) {
                    VpnStatus.logException(e);
                }
            }
            if (retries >= 0 && attempt >= retries) {
                break;
            }
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (this) {
            if (connectThread != Thread.currentThread()) {
                return;
            }
            connectThread = null;
            running = false;
            report("DISCONNECTED", "No server could be reached", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    private static Socket open(VpnProfile.Remote remote) throws IOException {
        if (remote.proto.startsWith("tcp")) {
            Socket opened = new Socket();
            try {
                opened.connect(new InetSocketAddress(remote.host, remote.port), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                closeQuietly(opened);
                throw e;
            }
            return opened;
        }
        InetAddress.getByName(remote.host);
        return null;
    }

    private static int parseRetries(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void startTrafficReports() {
        final int uid = Process.myUid();
        final long startIn = Math.max(0, TrafficStats.getUidRxBytes(uid));
        final long startOut = Math.max(0, TrafficStats.getUidTxBytes(uid));
        trafficTimer = new Timer("OpenVPNTraffic", true);
        trafficTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // These counts cover all of the app's traffic since the connection began. The
                // library counts the tunnel's bytes as reported by the OpenVPN process.
                long in = Math.max(0, TrafficStats.getUidRxBytes(uid) - startIn);
                long out = Math.max(0, TrafficStats.getUidTxBytes(uid) - startOut);
                VpnStatus.updateByteCount(in, out);
            }
        }, 1000, 1000);
    }

    private boolean stopVPN() {
        boolean wasRunning;
        synchronized (this) {
            wasRunning = running;
            endConnection();
            if (wasRunning) {
                report("DISCONNECTED", "", ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        }
        ProfileManager.setConnectedVpnProfileDisconnected(this);
        return wasRunning;
    }

    private synchronized void endConnection() {
        running = false;
        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }
        if (trafficTimer != null) {
            trafficTimer.cancel();
            trafficTimer = null;
        }
        closeQuietly(socket);
        socket = null;
    }

    private void report(String state, String message, ConnectionStatus level) {
        mainHandler.post(() -> VpnStatus.updateStateString(state, message, 0, level, null));
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
