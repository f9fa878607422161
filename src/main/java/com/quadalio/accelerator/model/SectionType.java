package com.quadalio.accelerator.model;

import unnamed.Entries;
import unnamed.EntriesFactory;

public enum SectionType {
    RECENT_USED, FAVOURITE, PROVINCE, CITY, MODE, REGION;
    /**
     * Built once from values(), so the entries keep declaration order. Reordering the constants
     * changes iteration order.
     */
    private static final Entries ENTRIES = EntriesFactory.entriesOf(values());

    public static Entries getEntries() {
        return ENTRIES;
    }
}
