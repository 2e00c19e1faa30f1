/*
 * Holds fourteen YogaAdDetail slots, each created with defaults and then named and valued by the
 * constructor, so a fresh YogaAdBean is a ready-made default configuration. Each getter returns
 * the live slot object, so edits made through it change the bean, while each setter swaps the
 * whole slot. The constructor gives thirteen slots a name equal to their field name and sets drop
 * and flash on all thirteen. It adds one id string to ten of them and sets show to "on" on four
 * native slots. yogaOptimizeNative keeps every YogaAdDetail default.
 */
package com.evvavo.proxy.vpn.safe.bean;

public final class YogaAdBean {
    /**
     * Each field starts as a new YogaAdDetail with name "", an empty ids list, show "refer", flash
     * 100 and drop 100, and the constructor then overwrites some of these values.
     */
    private YogaAdDetail yogaTotal = new YogaAdDetail();
    private YogaAdDetail yogaLoading = new YogaAdDetail();
    private YogaAdDetail yogaConnect = new YogaAdDetail();
    private YogaAdDetail yogaDisconnect = new YogaAdDetail();
    private YogaAdDetail yogaScan = new YogaAdDetail();
    private YogaAdDetail yogaOptim = new YogaAdDetail();
    private YogaAdDetail yogaReturn = new YogaAdDetail();
    private YogaAdDetail yogaInto = new YogaAdDetail();
    private YogaAdDetail yogaReserve = new YogaAdDetail();
    private YogaAdDetail yogaMainNative = new YogaAdDetail();
    private YogaAdDetail yogaOutcomeNative = new YogaAdDetail();
    private YogaAdDetail yogaLineNative = new YogaAdDetail();
    private YogaAdDetail yogaScanNative = new YogaAdDetail();
    private YogaAdDetail yogaOptimizeNative = new YogaAdDetail();

    /**
     * Getters return the stored reference rather than a copy, and YogaAdDetail is mutable, so a
     * caller that adds ids or changes values through the result changes this bean.
     */
    public final YogaAdDetail getYogaConnect() {
        return this.yogaConnect;
    }

    public final YogaAdDetail getYogaDisconnect() {
        return this.yogaDisconnect;
    }

    public final YogaAdDetail getYogaInto() {
        return this.yogaInto;
    }

    public final YogaAdDetail getYogaLineNative() {
        return this.yogaLineNative;
    }

    public final YogaAdDetail getYogaLoading() {
        return this.yogaLoading;
    }

    public final YogaAdDetail getYogaMainNative() {
        return this.yogaMainNative;
    }

    public final YogaAdDetail getYogaOptim() {
        return this.yogaOptim;
    }

    public final YogaAdDetail getYogaOptimizeNative() {
        return this.yogaOptimizeNative;
    }

    public final YogaAdDetail getYogaOutcomeNative() {
        return this.yogaOutcomeNative;
    }

    public final YogaAdDetail getYogaReserve() {
        return this.yogaReserve;
    }

    public final YogaAdDetail getYogaReturn() {
        return this.yogaReturn;
    }

    public final YogaAdDetail getYogaScan() {
        return this.yogaScan;
    }

    public final YogaAdDetail getYogaScanNative() {
        return this.yogaScanNative;
    }

    public final YogaAdDetail getYogaTotal() {
        return this.yogaTotal;
    }

    /**
     * Setters replace the slot outright, discarding the name, ids and values the constructor gave
     * it; a null argument is stored as is and later handed to getter callers.
     */
    public final void setYogaConnect(YogaAdDetail yogaAdDetail) {
        this.yogaConnect = yogaAdDetail;
    }

    public final void setYogaDisconnect(YogaAdDetail yogaAdDetail) {
        this.yogaDisconnect = yogaAdDetail;
    }

    public final void setYogaInto(YogaAdDetail yogaAdDetail) {
        this.yogaInto = yogaAdDetail;
    }

    public final void setYogaLineNative(YogaAdDetail yogaAdDetail) {
        this.yogaLineNative = yogaAdDetail;
    }

    public final void setYogaLoading(YogaAdDetail yogaAdDetail) {
        this.yogaLoading = yogaAdDetail;
    }

    public final void setYogaMainNative(YogaAdDetail yogaAdDetail) {
        this.yogaMainNative = yogaAdDetail;
    }

    public final void setYogaOptim(YogaAdDetail yogaAdDetail) {
        this.yogaOptim = yogaAdDetail;
    }

    public final void setYogaOptimizeNative(YogaAdDetail yogaAdDetail) {
        this.yogaOptimizeNative = yogaAdDetail;
    }

    public final void setYogaOutcomeNative(YogaAdDetail yogaAdDetail) {
        this.yogaOutcomeNative = yogaAdDetail;
    }

    public final void setYogaReserve(YogaAdDetail yogaAdDetail) {
        this.yogaReserve = yogaAdDetail;
    }

    public final void setYogaReturn(YogaAdDetail yogaAdDetail) {
        this.yogaReturn = yogaAdDetail;
    }

    public final void setYogaScan(YogaAdDetail yogaAdDetail) {
        this.yogaScan = yogaAdDetail;
    }

    public final void setYogaScanNative(YogaAdDetail yogaAdDetail) {
        this.yogaScanNative = yogaAdDetail;
    }

    public final void setYogaTotal(YogaAdDetail yogaAdDetail) {
        this.yogaTotal = yogaAdDetail;
    }

    /**
     * Field initialisers run before this body, so every slot object already exists when it is
     * configured here.
     */
    public YogaAdBean() {
        this.yogaTotal.setName("yogaTotal");
        // yogaTotal gets drop 135 and flash 35, unlike the 15 and 5 given to the other configured
        // slots; it gets no id, and its show value stays "refer".
        this.yogaTotal.setDrop(135);
        this.yogaTotal.setFlash(35);
        this.yogaLoading.setName("yogaLoading");
        // Each slot is aliased to a local and set in the same order: id, then drop, then flash,
        // then show for native slots. The local and the field are one object, so the changes land
        // in the bean.
        YogaAdDetail loadingSlot = this.yogaLoading;
        loadingSlot.getIds().add("YOUR_LOADING_AD_UNIT_ID");
        loadingSlot.setDrop(15);
        loadingSlot.setFlash(5);
        this.yogaConnect.setName("yogaConnect");
        YogaAdDetail connectSlot = this.yogaConnect;
        connectSlot.getIds().add("YOUR_CONNECT_AD_UNIT_ID");
        connectSlot.setDrop(15);
        connectSlot.setFlash(5);
        this.yogaDisconnect.setName("yogaDisconnect");
        YogaAdDetail disconnectSlot = this.yogaDisconnect;
        disconnectSlot.getIds().add("YOUR_DISCONNECT_AD_UNIT_ID");
        disconnectSlot.setDrop(15);
        disconnectSlot.setFlash(5);
        this.yogaScan.setName("yogaScan");
        YogaAdDetail scanSlot = this.yogaScan;
        scanSlot.getIds().add("YOUR_SCAN_AD_UNIT_ID");
        scanSlot.setDrop(15);
        scanSlot.setFlash(5);
        this.yogaOptim.setName("yogaOptim");
        YogaAdDetail optimSlot = this.yogaOptim;
        optimSlot.getIds().add("YOUR_OPTIM_AD_UNIT_ID");
        optimSlot.setDrop(15);
        optimSlot.setFlash(5);
        this.yogaReturn.setName("yogaReturn");
        // yogaReturn and yogaInto get no id, so their ids lists stay empty; only their name, drop
        // and flash are set.
        YogaAdDetail returnSlot = this.yogaReturn;
        returnSlot.setDrop(15);
        returnSlot.setFlash(5);
        this.yogaInto.setName("yogaInto");
        YogaAdDetail intoSlot = this.yogaInto;
        intoSlot.setDrop(15);
        intoSlot.setFlash(5);
        this.yogaReserve.setName("yogaReserve");
        YogaAdDetail reserveSlot = this.yogaReserve;
        reserveSlot.getIds().add("YOUR_RESERVE_AD_UNIT_ID");
        reserveSlot.setDrop(15);
        reserveSlot.setFlash(5);
        this.yogaMainNative.setName("yogaMainNative");
        YogaAdDetail mainNativeSlot = this.yogaMainNative;
        mainNativeSlot.getIds().add("YOUR_MAIN_NATIVE_AD_UNIT_ID");
        mainNativeSlot.setDrop(15);
        mainNativeSlot.setFlash(5);
        // Main, outcome, line and scan native slots set show to "on", while every non-native slot
        // keeps "refer".
        mainNativeSlot.setShow("on");
        this.yogaOutcomeNative.setName("yogaOutcomeNative");
        YogaAdDetail outcomeNativeSlot = this.yogaOutcomeNative;
        outcomeNativeSlot.getIds().add("YOUR_OUTCOME_NATIVE_AD_UNIT_ID");
        outcomeNativeSlot.setDrop(15);
        outcomeNativeSlot.setFlash(5);
        outcomeNativeSlot.setShow("on");
        this.yogaLineNative.setName("yogaLineNative");
        YogaAdDetail lineNativeSlot = this.yogaLineNative;
        lineNativeSlot.getIds().add("YOUR_LINE_NATIVE_AD_UNIT_ID");
        lineNativeSlot.setDrop(15);
        lineNativeSlot.setFlash(5);
        lineNativeSlot.setShow("on");
        // yogaScanNative is the last slot configured. yogaOptimizeNative has no block here, so its
        // name stays "", its ids stay empty, its show stays "refer" and its drop and flash remain
        // 100.
        this.yogaScanNative.setName("yogaScanNative");
        YogaAdDetail scanNativeSlot = this.yogaScanNative;
        scanNativeSlot.getIds().add("YOUR_SCAN_NATIVE_AD_UNIT_ID");
        scanNativeSlot.setDrop(15);
        scanNativeSlot.setFlash(5);
        scanNativeSlot.setShow("on");
    }
}
