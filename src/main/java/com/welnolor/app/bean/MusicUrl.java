package com.welnolor.app.bean;

import java.io.Serializable;

/**
 * Answer of play_url: status "y" with the media url of one item.
 */
public class MusicUrl implements Serializable {
    private String status;
    private String file_path;

    public String getStatus() {
        return status;
    }

    /**
     * Check getStatus first; nothing here ties file_path to a "y" status.
     */
    public String getFile_path() {
        return file_path;
    }
}
