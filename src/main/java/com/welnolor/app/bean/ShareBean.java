package com.welnolor.app.bean;

import java.io.Serializable;

/**
 * Answer of play_add: a status and the share of the item played.
 */
public class ShareBean implements Serializable {
    private String status;
    /**
     * No setter: share is null unless parsing filled it.
     */
    private Share share;

    public String getStatus() {
        return status;
    }

    public Share getShare() {
        return share;
    }
}
