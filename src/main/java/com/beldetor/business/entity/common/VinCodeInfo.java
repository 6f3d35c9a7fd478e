/*
 * Holds twenty-nine String fields as a mutable, Serializable JavaBean with a getter and setter per
 * field and no other logic. Every field starts as null, and each setter stores the reference it is
 * given, so null, empty or malformed values pass through unchanged; any checking or parsing is
 * left to callers. Because every field is a String, an instance can be written with default Java
 * serialization and needs no custom code.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing, renaming or retyping a field changes that value, and data
 * serialized under the earlier shape then fails to deserialize with InvalidClassException.
 */
public class VinCodeInfo implements Serializable {
    /**
     * Fields are declared in a different order from their accessors. Nothing here depends on
     * either order, since default serialization matches fields by name and type.
     */
    private String brandName;
    private String catalogID;
    private String seriesID;
    private String modelID;
    private String carTypeID;
    private String carSession;
    /**
     * Year is kept as text rather than a number. Sorting or comparing it as a String is lexical,
     * so it only matches numeric order while every value has the same number of digits.
     */
    private String year;
    private String modelName;
    private String brandID;
    private String vehicleLevel;
    private String vehicleType;
    private String equipmentWeight;
    private String manufactoryName;
    private String bodyStyle;
    private String doorNumber;
    /**
     * Displacement, like the other measure fields here, is free text. A value such as "1.6" is
     * stored exactly as given, and comparing "10" with "9" as Strings puts "10" first.
     */
    private String displacement;
    private String engineType;
    private String cylinderForm;
    private String engineCylinderNumber;
    private String engineJetType;
    private String powerSpeed;
    private String fuelType;
    private String transmissionType;
    private String gearBox;
    private String driveForm;
    private String airBag;
    private String assemblyPlant;
    private String emissionStandard;
    /**
     * Price is also a String, so it carries no currency or rounding rules. Callers converting it
     * must handle null, empty and non-numeric text themselves, since parsing any of these throws.
     */
    private String guidePrice;


    public String getManufactoryName() {
        return manufactoryName;
    }

    /**
     * Like every setter in this class, it overwrites the field with no validation or trimming.
     * Passing null returns the field to its initial state.
     */
    public void setManufactoryName(String manufactoryName) {
        this.manufactoryName = manufactoryName;
    }

    public String getVehicleLevel() {
        return vehicleLevel;
    }

    public void setVehicleLevel(String vehicleLevel) {
        this.vehicleLevel = vehicleLevel;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getEquipmentWeight() {
        return equipmentWeight;
    }

    public void setEquipmentWeight(String equipmentWeight) {
        this.equipmentWeight = equipmentWeight;
    }

    public String getBodyStyle() {
        return bodyStyle;
    }

    public void setBodyStyle(String bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getCylinderForm() {
        return cylinderForm;
    }

    public void setCylinderForm(String cylinderForm) {
        this.cylinderForm = cylinderForm;
    }

    public String getEngineCylinderNumber() {
        return engineCylinderNumber;
    }

    public void setEngineCylinderNumber(String engineCylinderNumber) {
        this.engineCylinderNumber = engineCylinderNumber;
    }

    public String getEngineJetType() {
        return engineJetType;
    }

    public void setEngineJetType(String engineJetType) {
        this.engineJetType = engineJetType;
    }

    public String getPowerSpeed() {
        return powerSpeed;
    }

    public void setPowerSpeed(String powerSpeed) {
        this.powerSpeed = powerSpeed;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getDriveForm() {
        return driveForm;
    }

    public void setDriveForm(String driveForm) {
        this.driveForm = driveForm;
    }

    public String getAirBag() {
        return airBag;
    }

    public void setAirBag(String airBag) {
        this.airBag = airBag;
    }

    public String getAssemblyPlant() {
        return assemblyPlant;
    }

    public void setAssemblyPlant(String assemblyPlant) {
        this.assemblyPlant = assemblyPlant;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    /**
     * The ID fields are independent Strings. The class does not check that brandID, seriesID or
     * modelID agree with one another or with the name fields.
     */
    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public void setCatalogID(String catalogID) {
        this.catalogID = catalogID;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getCarTypeID() {
        return carTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        this.carTypeID = carTypeID;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarSession() {
        return carSession;
    }

    public void setCarSession(String carSession) {
        this.carSession = carSession;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
