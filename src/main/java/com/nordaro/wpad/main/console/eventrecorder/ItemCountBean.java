package com.nordaro.wpad.main.console.eventrecorder;

/**
 * One counter of the event statistics: {itemCount}.
 */
public class ItemCountBean {

    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }
}
