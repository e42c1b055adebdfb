/*
 * Extends VorgangEntity with collectCount and deliverCount, two plain ints that start at 0 and are
 * only stored here. Parcelling goes through VorgangEntity's methods, which carry neither count.
 */
package com.elvonor.android.driver.data.entity;

public class VorgangWithBuchungsCount extends VorgangEntity {

    private int collectCount;
    private int deliverCount;

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getDeliverCount() {
        return deliverCount;
    }

    public void setDeliverCount(int deliverCount) {
        this.deliverCount = deliverCount;
    }
}
