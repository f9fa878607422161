/*
 * Three connection modes, each bundling an int value, title and description string resources, two
 * image resources and a string code. The ENTRIES list is built once from values(). The Companion's
 * fromValue scans it to turn a stored int back into a mode, and the static fromValue forwards to
 * it. The getters only return the fixed constructor arguments, so a mode's data never changes at
 * run time.
 */
package com.quadalio.accelerator.model;

import com.selnerel.qianfanjs.R;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum VpnMode {
    /**
     * The value 0 is also what unknown inputs resolve to, so fromValue(0) and fromValue(5) both
     * give DEFAULT.
     */
    DEFAULT(0, R.string.mode_default, R.string.mode_default_desc, R.mipmap.icon_mode_app, R.mipmap.icon_text_default, "30"),
    GAME(1, R.string.mode_game, R.string.mode_game_desc, R.mipmap.icon_mode_game, R.mipmap.icon_text_game, "10"),
    VIDEO(2, R.string.mode_video, R.string.mode_video_desc, R.mipmap.icon_mode_video, R.mipmap.icon_text_music, "20");

    private final int value;
    private final int titleResId;
    private final int descResId;
    private final int iconRes;
    private final int lineIconRes;
    private final String modeCode;
    /**
     * Initialised after the three constants, in declaration order DEFAULT, GAME, VIDEO; fromValue
     * scans it in that order, so the first mode with a matching value is the one returned.
     */
    private static final EnumEntries<VpnMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The null argument only selects the public marker constructor, which chains to the private
     * one.
     */
    public static final Companion Companion = new Companion(null);

    VpnMode(int value, int titleResId, int descResId, int iconRes, int lineIconRes, String modeCode) {
        this.value = value;
        this.titleResId = titleResId;
        this.descResId = descResId;
        this.iconRes = iconRes;
        this.lineIconRes = lineIconRes;
        this.modeCode = modeCode;
    }

    public static EnumEntries<VpnMode> getEntries() {
        return ENTRIES;
    }

    /**
     * The companion's fromValue as a static member (what @JvmStatic gives), so Kotlin callers reach
     * it as VpnMode.fromValue.
     */
    public static VpnMode fromValue(int value) {
        return Companion.fromValue(value);
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public final int getDescResId() {
        return this.descResId;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getLineIconRes() {
        return this.lineIconRes;
    }

    public final String getModeCode() {
        return this.modeCode;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        // Falls back to DEFAULT when no mode has the given value.
        public final VpnMode fromValue(int value) {
            // Walks the entries in order. For example, value 2 passes DEFAULT and GAME and stops
            // at VIDEO, while value 7 exhausts the iterator and leaves element null.
            Iterator iterator = VpnMode.getEntries().iterator();
            Object element;
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (((VpnMode) element).getValue() != value);

            // A null element means no mode matched and becomes DEFAULT, so this method never
            // returns null.
            VpnMode mode = (VpnMode) element;
            return mode == null ? VpnMode.DEFAULT : mode;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
