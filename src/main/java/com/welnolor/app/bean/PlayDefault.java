/*
 * Holds a default play target as three read-only ints, id, type and info_type, tagged with
 * FieldMeta keys equal to their names and exposed through getters only.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import java.io.Serializable;

public class PlayDefault implements Serializable {
    @FieldMeta("id")
    private int id;
    @FieldMeta("type")
    private int type;//1对应课程 2对应二级课程 3对应专辑 4对应故事
    @FieldMeta("info_type")
    private int info_type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getInfo_type() {
        return info_type;
    }
}
