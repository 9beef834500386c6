/*
 * Holds one string field, ad, with a getter and setter and no other logic.
 */
package com.bralarex.lfs.entity.been;

public class ADDataUri {

   String ad;

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }


}
