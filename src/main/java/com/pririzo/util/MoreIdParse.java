package com.pririzo.util;

/**
 * Several ad ids written in one config value, comma-separated. getId() hands them out in turn and
 * wraps round, so a single id is always returned.
 */
public class MoreIdParse {
    private final String[] mIds;
    private int mIndex = 0;

    public MoreIdParse(String ids) {
        mIds = ids.split(",");
    }

    public String getId() {
        String id = mIds[mIndex].trim();
        mIndex = (mIndex + 1) % mIds.length;
        return id;
    }
}
