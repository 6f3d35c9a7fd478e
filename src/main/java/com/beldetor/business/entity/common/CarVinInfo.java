/*
 * Carries the vehicle details looked up for a VIN: maker, body, engine, fuel, transmission,
 * safety, plant, emission standard, guide price, brand, catalog, series and model ids, model year,
 * names and a session string. Every field is a String with a plain getter and setter, and nothing
 * here checks or converts the values.
 */
package com.beldetor.business.entity.common;

public class CarVinInfo{
	private String manufactoryName;//厂商
	private String vehicleLevel;//车辆级别
	private String vehicleType;//车辆类型
	/**
	 * Weight, door count, displacement and cylinder count are text, so callers must parse them
	 * before doing arithmetic or comparisons.
	 */
	private String equipmentWeight;//整车重量
	private String bodyStyle;//车辆形式
	private String doorNumber;//门数
	private String displacement;//排量
	private String engineType;//发动机类型
	private String cylinderForm;//汽缸排列形式
	private String engineCylinderNumber;//汽缸数量
	private String engineJetType;//燃料供给方式
	/**
	 * Power and speed share one string, so splitting them is left to whoever reads the value.
	 */
	private String powerSpeed;//额定功率/转速
	private String fuelType;//燃油类型
	private String transmissionType;//传动形式
	private String gearBox;//变速箱
	private String driveForm;//驱动形式
	private String airBag;//安全气囊
	private String assemblyPlant;//组装工厂
	private String emissionStandard;//排放标准
	/**
	 * The price is text too; nothing here guarantees a numeric format, so parse it with care.
	 */
	private String guidePrice;//指导价格
	/**
	 * All ids are strings, so compare them with equals rather than ==.
	 */
	private String brandID;//品牌ID
	private String catalogID;//厂商ID
	private String seriesID;//车系ID
	/**
	 * modelID and carTypeID carry the same note but are separate fields with separate accessors,
	 * so setting one leaves the other untouched.
	 */
	private String modelID;//车型ID
	private String carTypeID;//车型ID
	private String year; //年代款
	private String brandName;//品牌名称
	private String modelName;//车型名称
    private String carSession;//权限session

	/**
	 * Returns the session value exactly as last set; null until setCarSession runs.
	 */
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

	public String getManufactoryName() {
		return manufactoryName;
	}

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
	 * The brand id is text here, while CarSeriesGroup holds brandId as an int, so moving between
	 * them needs a parse.
	 */
	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}

	/**
	 * catalogID is noted as the maker id and is separate from manufactoryName, which holds the
	 * maker as text.
	 */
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

	/**
	 * Returns the year as text; null when the lookup result never set it.
	 */
	public String getYear() {
		return year;
	}

	/**
	 * Stores the year string as given, with no range or format check.
	 */
	public void setYear(String year) {
		this.year = year;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

}
