/*
 * Lets the user pick a VPN profile and returns a launcher-shortcut result that starts LaunchVPN
 * for that profile. The profile names are reloaded into the list on every onStart. Tapping a row
 * looks up the profile by its displayed name, sets the result intent and finishes.
 */
package com.quadalio.accelerator.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ProfileManager;

import java.util.Collection;
import java.util.Vector;

import de.blinkt.openvpn.VpnProfile;

public class CreateShortcuts extends ListActivity implements AdapterView.OnItemClickListener {
    public ProfileManager profileManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.profileManager = ProfileManager.getInstance(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart picks up profiles added or renamed while the activity was stopped.
        loadProfiles();
    }

    public final void loadProfiles() {
        ListView listView = getListView();
        Collection<VpnProfile> allvpn = this.profileManager.getProfiles();
        Vector<String> profilenames = new Vector<>();
        for (VpnProfile vpn : allvpn) {
            profilenames.add(vpn.mName);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, profilenames));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int id, long rowid) {
        // The row's text is the profile name, so the lookup is by name. With duplicate names, the
        // profile used is whichever one getProfileByName returns.
        returnShortcut(this.profileManager.getProfileByName(((TextView) view).getText().toString()));
        finish();
    }

    public final void returnShortcut(VpnProfile profile) {
        // The inner intent carries the profile UUID as a string extra for LaunchVPN. The outer
        // intent wraps it together with the name and the app icon in the shortcut extras.
        Intent shortcutIntent = new Intent("android.intent.action.MAIN");
        shortcutIntent.setClass(this, LaunchVPN.class);
        shortcutIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.getUUID().toString());
        Intent intent = new Intent();
        intent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
        intent.putExtra("android.intent.extra.shortcut.NAME", profile.getName());
        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_launcher));
        setResult(RESULT_OK, intent);
    }
}
