package com.beldetor.library.entity;

/**
 * The envelope's totalCount, handed to a callback as its user tag.
 */
public class TotalCountData {

    private int totalCount;

    public TotalCountData(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
