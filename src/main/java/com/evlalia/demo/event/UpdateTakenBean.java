package com.evlalia.demo.event;

/**
 * EventBus message (posted sticky by the login page): the stored token has changed.
 */
public class UpdateTakenBean {
    private boolean falg;

    public boolean isFalg() {
        return falg;
    }

    public void setFalg(boolean falg) {
        this.falg = falg;
    }
}
