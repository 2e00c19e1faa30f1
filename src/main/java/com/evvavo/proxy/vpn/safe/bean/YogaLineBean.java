/*
 * Mutable holder of two strings, linehost and linename, each starting as an empty string rather
 * than null.
 */
package com.evvavo.proxy.vpn.safe.bean;

public final class YogaLineBean {
    private String linehost = "";
    private String linename = "";

    public final String getLinehost() {
        return this.linehost;
    }

    public final String getLinename() {
        return this.linename;
    }

    public final void setLinehost(String linehost) {
        this.linehost = linehost;
    }

    public final void setLinename(String linename) {
        this.linename = linename;
    }
}
