/*
 * What the game buys: its own order id, the item, the amount in cents and the paying role.
 */
package com.jalvator.sdk.model;

/**
 * A plain mutable holder with no checks. Every field is a String that stays null until its setter
 * runs, and each setter stores what it is given, empty or null included. JMSDKTest fills only
 * cporderid, ordername, amount and roleid and leaves the rest null.
 */
public class PaymentInfo {
    /**
     * The game's own order id, kept apart from the server's; on the JiMiSDK path the tests expect
     * both to be reported together, as "payment OD123 cp-7".
     */
    private String cporderid;
    private String ordername;
    /**
     * Text in cents: JMSDKTest pays "1234" and expects a QuickSDK order of 12.34. Nothing here
     * checks that it is numeric or above zero; the tests expect an order of "0" to be refused
     * further on.
     */
    private String amount;
    private String roleid;
    private String rolename;
    private String level;
    private String gender;
    private String serverno;
    private String zoneName;
    private String balance;
    private String power;
    private String viplevel;
    /**
     * Free text; no format is set for it here.
     */
    private String ext;

    public String getCporderid() {
        return cporderid;
    }

    public void setCporderid(String cporderid) {
        this.cporderid = cporderid;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getServerno() {
        return serverno;
    }

    public void setServerno(String serverno) {
        this.serverno = serverno;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        // Every field is printed, a null one as the word null, so an unset field shows up in the
        // string instead of being skipped.
        return "PaymentInfo{cporderid=" + cporderid + ", ordername=" + ordername + ", amount=" + amount + ", roleid=" + roleid + ", rolename=" + rolename + ", level=" + level
                + ", gender=" + gender + ", serverno=" + serverno + ", zoneName=" + zoneName + ", balance=" + balance + ", power=" + power + ", viplevel=" + viplevel + ", ext=" + ext + "}";
    }
}
