/*
 * Mutable settings for one ad slot: a name, a list of id strings, a show string, and two int
 * values named flash and drop.
 */
package com.evvavo.proxy.vpn.safe.bean;

import java.util.ArrayList;

public final class YogaAdDetail {
    private String name = "";
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Defaults to "refer"; YogaAdBean sets some slots to "on".
     */
    private String isShow = "refer";
    private int flash = 100;
    private int drop = 100;

    public final int getDrop() {
        return this.drop;
    }

    public final int getFlash() {
        return this.flash;
    }

    /**
     * Returns the live list, so callers such as YogaAdBean's constructor add ids to it in place.
     */
    public final ArrayList<String> getIds() {
        return this.ids;
    }

    public final String getName() {
        return this.name;
    }

    public final String isShow() {
        return this.isShow;
    }

    public final void setDrop(int drop) {
        this.drop = drop;
    }

    public final void setFlash(int flash) {
        this.flash = flash;
    }

    public final void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShow(String isShow) {
        this.isShow = isShow;
    }
}
