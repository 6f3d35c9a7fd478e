/*
 * Holds a single Float bid amount, null until set, behind a plain getter and setter.
 */
package com.beldetor.business.entity.price;

public class CarPriceDetail {
    private Float bidAmont;

    public Float getBidAmont() {
        return bidAmont;
    }

    public void setBidAmont(Float bidAmont) {
        this.bidAmont = bidAmont;
    }
}
