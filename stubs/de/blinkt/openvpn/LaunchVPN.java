// Stands in for OpenVPN for Android's LaunchVPN activity (the library is not served): started with
// a profile's UUID (or a shortcut's), it asks for the VPN permission when the system has not
// granted it yet, then starts de.blinkt.openvpn.core.OpenVPNService with that profile and closes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.VpnProfile;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    public static final String EXTRA_NAME = "de.blinkt.openvpn.shortcutProfileName";
    private static final int REQUEST_VPN_PERMISSION = 70;

    private VpnProfile profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileManager profiles = ProfileManager.getInstance(this);
        profile = profiles.getProfileByUuid(getIntent().getStringExtra(EXTRA_KEY));
        if (profile == null) {
            profile = profiles.getProfileByName(getIntent().getStringExtra(EXTRA_NAME));
        }
        if (profile == null) {
            VpnStatus.updateStateString("DISCONNECTED", "Profile not found", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
            finish();
            return;
        }
        // This stub never prompts for a username or password before starting, unlike the library's
        // LaunchVPN, which asks for them when the profile needs them.
        Intent consent = VpnService.prepare(this);
        if (consent == null) {
            startVpn();
            return;
        }
        VpnStatus.updateStateString("USER_VPN_PERMISSION", "", 0, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT, null);
        startActivityForResult(consent, REQUEST_VPN_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VPN_PERMISSION) {
            return;
        }
        if (resultCode == RESULT_OK) {
            startVpn();
        } else {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
            finish();
        }
    }

    private void startVpn() {
        Intent start = new Intent(this, OpenVPNService.class);
        start.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.getUUIDString());
        startService(start);
        finish();
    }
}
