/*
 * Holds a list of SignDayItemBeen items plus the text and enabled flag for one button, all set and
 * read directly.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.SignDayItemBeen;

import java.util.List;

public class SignDayBody {
    List<SignDayItemBeen>items;
    String buttonText;
    /**
     * Defaults to false when never set, so an absent flag reads as an invalid button.
     */
    boolean buttonValid;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isButtonValid() {
        return buttonValid;
    }

    public void setButtonValid(boolean buttonValid) {
        this.buttonValid = buttonValid;
    }

    public List<SignDayItemBeen> getItems() {
        return items;
    }

    public void setItems(List<SignDayItemBeen> items) {
        this.items = items;
    }
}
