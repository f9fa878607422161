// Stands in for Umeng link's com.umeng.umlink.UMLinkListener (Umeng link is not served by any
// registry): the answer to a deep-link or install-parameters query.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> query);

    void onInstall(HashMap<String, String> query, Uri uri);

    void onError(String error);
}
