/*
 * Holds a version number as an int, plus its release note text; because the number is an int, two
 * versions can be compared with plain numeric comparisons.
 */
package com.mellelia.windthunder.model;

//版本信息
public class Version {
    private int version;
    private String release_note;

    public String getRelease_note() {
        return release_note;
    }

    public int getVersion() {
        return version;
    }

    public void setRelease_note(String release_note) {
        this.release_note = release_note;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
