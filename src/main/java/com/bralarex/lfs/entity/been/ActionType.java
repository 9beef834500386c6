/*
 * Holds five independent int values, su, sd, sl, sr and tap, each defaulting to 0 and reached
 * through plain getter and setter pairs.
 */
package com.bralarex.lfs.entity.been;

public class ActionType {


    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    int su;
    int sd;
    int sl;
    int sr;
    int tap;

    public int getSu() {
        return su;
    }

    public void setSu(int su) {
        this.su = su;
    }

    public int getSd() {
        return sd;
    }

    public void setSd(int sd) {
        this.sd = sd;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public int getSr() {
        return sr;
    }

    public void setSr(int sr) {
        this.sr = sr;
    }

    public int getTap() {
        return tap;
    }

    public void setTap(int tap) {
        this.tap = tap;
    }
}
