package com.evvavo.proxy.vpn.safe.bean;

/**
 * Holds one YogaAdDetail per ad slot. The field initializers run before the constructor body, so
 * every slot already exists when the constructor configures it.
 */
public final class YogaAdBean {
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
    /**
     * yogaOptimizeNative is not configured in the constructor. It keeps every YogaAdDetail
     * default: empty name, no ids, flash and drop 100, show "refer".
     */
    private YogaAdDetail yogaOptimizeNative = new YogaAdDetail();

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
     * Setters replace the whole detail object rather than copying into it. Later changes to the
     * passed object are therefore seen through this bean.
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
     * Each slot gets its name, ids, drop and flash here. Fields set here override the YogaAdDetail
     * defaults of 100 and "refer"; anything not set keeps them.
     */
    public YogaAdBean() {
        // yogaTotal has no ids and uses its own limits, 135 and 35, against 15 and 5 for every
        // other configured slot.
        this.yogaTotal.setName("yogaTotal");
        this.yogaTotal.setDrop(135);
        this.yogaTotal.setFlash(35);
        this.yogaLoading.setName("yogaLoading");
        YogaAdDetail yogaAdDetail = this.yogaLoading;
        yogaAdDetail.getIds().add("YOUR_LOADING_AD_UNIT_ID");
        yogaAdDetail.setDrop(15);
        yogaAdDetail.setFlash(5);
        this.yogaConnect.setName("yogaConnect");
        YogaAdDetail yogaAdDetail2 = this.yogaConnect;
        yogaAdDetail2.getIds().add("YOUR_CONNECT_AD_UNIT_ID");
        yogaAdDetail2.setDrop(15);
        yogaAdDetail2.setFlash(5);
        this.yogaDisconnect.setName("yogaDisconnect");
        YogaAdDetail yogaAdDetail3 = this.yogaDisconnect;
        yogaAdDetail3.getIds().add("YOUR_DISCONNECT_AD_UNIT_ID");
        yogaAdDetail3.setDrop(15);
        yogaAdDetail3.setFlash(5);
        this.yogaScan.setName("yogaScan");
        YogaAdDetail yogaAdDetail4 = this.yogaScan;
        yogaAdDetail4.getIds().add("YOUR_SCAN_AD_UNIT_ID");
        yogaAdDetail4.setDrop(15);
        yogaAdDetail4.setFlash(5);
        this.yogaOptim.setName("yogaOptim");
        YogaAdDetail yogaAdDetail5 = this.yogaOptim;
        yogaAdDetail5.getIds().add("YOUR_OPTIM_AD_UNIT_ID");
        yogaAdDetail5.setDrop(15);
        yogaAdDetail5.setFlash(5);
        // yogaReturn and yogaInto get no ids, so their id lists stay empty. Callers reading
        // getIds() must expect an empty list for these two.
        this.yogaReturn.setName("yogaReturn");
        YogaAdDetail yogaAdDetail6 = this.yogaReturn;
        yogaAdDetail6.setDrop(15);
        yogaAdDetail6.setFlash(5);
        this.yogaInto.setName("yogaInto");
        YogaAdDetail yogaAdDetail7 = this.yogaInto;
        yogaAdDetail7.setDrop(15);
        yogaAdDetail7.setFlash(5);
        this.yogaReserve.setName("yogaReserve");
        YogaAdDetail yogaAdDetail8 = this.yogaReserve;
        yogaAdDetail8.getIds().add("YOUR_RESERVE_AD_UNIT_ID");
        yogaAdDetail8.setDrop(15);
        yogaAdDetail8.setFlash(5);
        // Only the native slots set show to "on". The other slots keep "refer".
        this.yogaMainNative.setName("yogaMainNative");
        YogaAdDetail yogaAdDetail9 = this.yogaMainNative;
        yogaAdDetail9.getIds().add("YOUR_MAIN_NATIVE_AD_UNIT_ID");
        yogaAdDetail9.setDrop(15);
        yogaAdDetail9.setFlash(5);
        yogaAdDetail9.setShow("on");
        this.yogaOutcomeNative.setName("yogaOutcomeNative");
        YogaAdDetail yogaAdDetail10 = this.yogaOutcomeNative;
        yogaAdDetail10.getIds().add("YOUR_OUTCOME_NATIVE_AD_UNIT_ID");
        yogaAdDetail10.setDrop(15);
        yogaAdDetail10.setFlash(5);
        yogaAdDetail10.setShow("on");
        this.yogaLineNative.setName("yogaLineNative");
        YogaAdDetail yogaAdDetail11 = this.yogaLineNative;
        yogaAdDetail11.getIds().add("YOUR_LINE_NATIVE_AD_UNIT_ID");
        yogaAdDetail11.setDrop(15);
        yogaAdDetail11.setFlash(5);
        yogaAdDetail11.setShow("on");
        this.yogaScanNative.setName("yogaScanNative");
        YogaAdDetail yogaAdDetail12 = this.yogaScanNative;
        yogaAdDetail12.getIds().add("YOUR_SCAN_NATIVE_AD_UNIT_ID");
        yogaAdDetail12.setDrop(15);
        yogaAdDetail12.setFlash(5);
        yogaAdDetail12.setShow("on");
    }
}
