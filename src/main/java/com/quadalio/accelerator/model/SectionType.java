/*
 * Six section kinds; getEntries returns a Kotlin EnumEntries list built once from values(), in
 * declaration order.
 */
package com.quadalio.accelerator.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SectionType {
    RECENT_USED, FAVOURITE, PROVINCE, CITY, MODE, REGION;
    private static final EnumEntries<SectionType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SectionType> getEntries() {
        return ENTRIES;
    }
}
