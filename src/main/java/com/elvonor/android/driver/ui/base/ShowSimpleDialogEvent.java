package com.elvonor.android.driver.ui.base;

/**
 * Asks the activity to show a plain dialog with a title, a message and an OK button.
 */
public class ShowSimpleDialogEvent {

    private String title;
    private String msg;

    /**
     * Both values are fixed at construction and may be null.
     */
    public ShowSimpleDialogEvent(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
