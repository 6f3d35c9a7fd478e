/*
 * Carries one recommended car listing as a mutable bean of strings and two int flags, read and
 * written only through plain getters and setters, with no validation or conversion.
 */
package com.beldetor.business.entity.buycar;

public class CarRecommend {

    /**
     * Kept as String here, while the auction model above holds its car identifier as Integer, so
     * moving a value between them needs a conversion.
     */
    private String carID;//车源编号

    private String level;//等级

    private String carName;//车型名称

    private String plateFirstDate;//首次上牌时间

    private String plate;//去掉汉字之后的车牌

    private String km;//已开公里


    private String pic1;//图片一

    /**
     * Text price, so it has to be parsed before arithmetic, and it is null if never set.
     */
    private String salesPrice;//零售价


    private String carAddress;//车辆所在地址


    /**
     * Primitive int, so it reads 0 when never set, the same as an explicit 0, and the same goes
     * for isEnterSales.
     */
    private int manufacturerCertification;//是否是厂商认证


    private int isEnterSales;//车源是否属于本人发布的车源

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getCarAddress() {
        return carAddress;
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }

    public int getManufacturerCertification() {
        return manufacturerCertification;
    }

    public void setManufacturerCertification(int manufacturerCertification) {
        this.manufacturerCertification = manufacturerCertification;
    }

    public int getIsEnterSales() {
        return isEnterSales;
    }

    public void setIsEnterSales(int isEnterSales) {
        this.isEnterSales = isEnterSales;
    }


}
