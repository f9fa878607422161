/*
 * Wraps a page of purchase records: a count and a list, each set independently, so recordCount
 * need not match the list's size.
 */
package com.quadalio.accelerator.model;

import java.util.Collections;
import java.util.List;

public class RecordResponse {
    private int recordCount;
    /**
     * Starts as the shared immutable empty list, so getRecordList is non-null until a setter
     * stores null, and adding to this default throws UnsupportedOperationException.
     */
    private List<BuyRecord> recordList = Collections.emptyList();

    public int getRecordCount() {
        return recordCount;
    }

    public List<BuyRecord> getRecordList() {
        return recordList;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setRecordList(List<BuyRecord> recordList) {
        this.recordList = recordList;
    }
}
