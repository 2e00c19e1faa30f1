/*
 * Two-value enum naming a start kind: HotStart or ColdStart.
 */
package com.evvavo.proxy.vpn.safe.bean;

public enum StartType {
    HotStart, ColdStart
}
