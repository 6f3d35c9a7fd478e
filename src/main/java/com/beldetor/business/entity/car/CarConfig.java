/*
 * Holds one car's configuration values as a mutable bean of string fields tied to fldCarId, each
 * read and written only through its own getter and setter. The no-argument constructor leaves
 * every field null. The constructor taking an id sets only fldCarId and leaves each configuration
 * field null until its setter runs. Nothing checks, trims or relates the values.
 */
package com.beldetor.business.entity.car;

public class CarConfig {
	/**
	 * The only field the id constructor sets; the others are filled afterwards, so an instance can
	 * carry an id with no configuration values.
	 */
	private String fldCarId;
	private String fldCP_RLLX;
	private String fldCP_YS;
	private String fldCP_ABS;
	private String fldCP_ZL;
	private String fldCP_LQ;
	private String fldCP_AQQN;
	private String fldCP_TC;
	private String fldCP_KT;
	private String fldCP_HSJ;
	private String fldCP_ZYCZ;
	private String fldCP_ZYGN;
	private String fldCP_FXP;
	private String fldCP_DD;
	private String fldCP_CD;
	private String fldCP_YJP;
	private String fldCP_Other;
	private String fldCP_GZ;
	private String fldCP_MC;
	
	/**
	 * Declared explicitly because Java supplies no implicit no-argument constructor once the id
	 * constructor exists; it also leaves fldCarId null.
	 */
	public CarConfig(){
		
	}
	
	/**
	 * Does not check the id for null or empty; the value is stored as given.
	 */
	public CarConfig(String fldCarId){
		this.fldCarId = fldCarId;
	}

	public String getFldCarId() {
		return fldCarId;
	}
	public void setFldCarId(String fldCarId) {
		this.fldCarId = fldCarId;
	}
	/**
	 * Accessor names keep the field's capitals and underscore, so JavaBeans introspection turns
	 * getFldCP_RLLX into the property fldCP_RLLX by lowering only the first letter, matching the
	 * field name.
	 */
	public String getFldCP_RLLX() {
		return fldCP_RLLX;
	}
	public void setFldCP_RLLX(String fldCP_RLLX) {
		this.fldCP_RLLX = fldCP_RLLX;
	}
	public String getFldCP_YS() {
		return fldCP_YS;
	}
	public void setFldCP_YS(String fldCP_YS) {
		this.fldCP_YS = fldCP_YS;
	}
	public String getFldCP_ABS() {
		return fldCP_ABS;
	}
	public void setFldCP_ABS(String fldCP_ABS) {
		this.fldCP_ABS = fldCP_ABS;
	}
	public String getFldCP_ZL() {
		return fldCP_ZL;
	}
	public void setFldCP_ZL(String fldCP_ZL) {
		this.fldCP_ZL = fldCP_ZL;
	}
	public String getFldCP_LQ() {
		return fldCP_LQ;
	}
	public void setFldCP_LQ(String fldCP_LQ) {
		this.fldCP_LQ = fldCP_LQ;
	}
	public String getFldCP_AQQN() {
		return fldCP_AQQN;
	}
	public void setFldCP_AQQN(String fldCP_AQQN) {
		this.fldCP_AQQN = fldCP_AQQN;
	}
	public String getFldCP_TC() {
		return fldCP_TC;
	}
	public void setFldCP_TC(String fldCP_TC) {
		this.fldCP_TC = fldCP_TC;
	}
	public String getFldCP_KT() {
		return fldCP_KT;
	}
	public void setFldCP_KT(String fldCP_KT) {
		this.fldCP_KT = fldCP_KT;
	}
	public String getFldCP_HSJ() {
		return fldCP_HSJ;
	}
	public void setFldCP_HSJ(String fldCP_HSJ) {
		this.fldCP_HSJ = fldCP_HSJ;
	}
	public String getFldCP_ZYCZ() {
		return fldCP_ZYCZ;
	}
	public void setFldCP_ZYCZ(String fldCP_ZYCZ) {
		this.fldCP_ZYCZ = fldCP_ZYCZ;
	}
	public String getFldCP_ZYGN() {
		return fldCP_ZYGN;
	}
	public void setFldCP_ZYGN(String fldCP_ZYGN) {
		this.fldCP_ZYGN = fldCP_ZYGN;
	}
	public String getFldCP_FXP() {
		return fldCP_FXP;
	}
	public void setFldCP_FXP(String fldCP_FXP) {
		this.fldCP_FXP = fldCP_FXP;
	}
	public String getFldCP_DD() {
		return fldCP_DD;
	}
	public void setFldCP_DD(String fldCP_DD) {
		this.fldCP_DD = fldCP_DD;
	}
	public String getFldCP_CD() {
		return fldCP_CD;
	}
	public void setFldCP_CD(String fldCP_CD) {
		this.fldCP_CD = fldCP_CD;
	}
	public String getFldCP_YJP() {
		return fldCP_YJP;
	}
	public void setFldCP_YJP(String fldCP_YJP) {
		this.fldCP_YJP = fldCP_YJP;
	}
	/**
	 * Returns null when no setter has assigned this field, as with every field here.
	 */
	public String getFldCP_Other() {
		return fldCP_Other;
	}
	public void setFldCP_Other(String fldCP_Other) {
		this.fldCP_Other = fldCP_Other;
	}
	public String getFldCP_GZ() {
		return fldCP_GZ;
	}
	public void setFldCP_GZ(String fldCP_GZ) {
		this.fldCP_GZ = fldCP_GZ;
	}
	public String getFldCP_MC() {
		return fldCP_MC;
	}
	/**
	 * Overwrites without any check, so passing null clears the stored value.
	 */
	public void setFldCP_MC(String fldCP_MC) {
		this.fldCP_MC = fldCP_MC;
	}
}
