/*
 * Holds desc, vString and url strings with int optional and v values. Nothing here compares the
 * values or checks the url.
 */
package com.bralarex.lfs.entity.been;

public class VersionBeen {


    String desc;
    String vString;
    String url;
    int optional;
    int v;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    /**
     * Named getvString with a lowercase v to match the field vString, so JavaBean tools map it to
     * the property vString.
     */
    public String getvString() {
        return vString;
    }

    public void setvString(String vString) {
        this.vString = vString;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
