/*
 * Holds two string fields, recordname and https_playpath_mp4, each with a plain getter and setter
 * and no checks; Serializable lets instances be written out as Java serialized objects.
 */
package com.weltafen.yyxt.user.bean;

import java.io.Serializable;

public class PlayBack implements Serializable {

    private String recordname;
    private String https_playpath_mp4;

    public String getRecordname() {
        return recordname;
    }

    public void setRecordname(String recordname) {
        this.recordname = recordname;
    }

    public String getHttps_playpath_mp4() {
        return https_playpath_mp4;
    }

    public void setHttps_playpath_mp4(String https_playpath_mp4) {
        this.https_playpath_mp4 = https_playpath_mp4;
    }
}
