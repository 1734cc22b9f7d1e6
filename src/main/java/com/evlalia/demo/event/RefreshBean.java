package com.evlalia.demo.event;

/**
 * EventBus message: a page asks the pages that show the site's data to load them again.
 */
public class RefreshBean {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
