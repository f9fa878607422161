/*
 * Fills a list preference with the VPN profiles known to ProfileManager, showing each name and
 * storing its UUID string. The list is built once, in the constructor.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import de.blinkt.openvpn.core.ProfileManager;

import java.util.Collection;

import de.blinkt.openvpn.VpnProfile;

public class DefaultVPNListPreference extends ListPreference {

    public DefaultVPNListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        populateVpnList(context);
    }

    public final void populateVpnList(Context context) {
        ProfileManager profileManager = ProfileManager.getInstance(context);
        Collection<VpnProfile> vpnList = profileManager.getProfiles();
        CharSequence[] entries = new CharSequence[vpnList.size()];
        CharSequence[] entryValues = new CharSequence[vpnList.size()];
        // One counter indexes both arrays, so each label stays paired with its UUID at the same
        // position.
        int i = 0;
        for (VpnProfile vpn : vpnList) {
            entries[i] = vpn.getName();
            entryValues[i] = vpn.getUUIDString();
            i++;
        }
        setEntries(entries);
        setEntryValues(entryValues);
    }
}
