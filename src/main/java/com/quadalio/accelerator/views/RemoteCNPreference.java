/*
 * A preference that opens a dialog whose content comes from the tlsremote layout. Showing the
 * dialog and the rest of its behavior come from DialogPreference.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.selnerel.qianfanjs.R;

public class RemoteCNPreference extends DialogPreference {

    public RemoteCNPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RemoteCNPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDialogLayoutResource() {
        return R.layout.tlsremote;
    }
}
