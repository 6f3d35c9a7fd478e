/*
 * Holds one vehicle's record as a flat set of mutable String fields, each read and written through
 * a matching getter and setter pair, with no constructor logic, validation or cross-field checks.
 * Values reach the object only through the setters, so every field stays null until its setter is
 * called. Three date fields are the exception to plain pass-through: fldExpiredNJ, fldExpiredBX
 * and fldProdDate run through Utils.toFormatDate both when stored and when read. Code and
 * display-name fields sit side by side but are not linked, so callers must set each one
 * themselves.
 */
package com.beldetor.business.entity.car;

import com.beldetor.library.util.Utils;

/**
 * 车辆信息
 */
public class CarInfo {
    /**
     * No constructor is declared, so the implicit no-argument one leaves this and every other
     * field null; equals and hashCode come from Object, so two instances holding the same values
     * still compare unequal.
     */
    private String fldCarID;
    private String fldCarName;

    /**
     * The combined address is stored on its own and is never built from the province, city, area
     * and detail parts below; setting the parts leaves this field unchanged, so both forms must be
     * written when either changes.
     */
    private String fldCarAddress;
    private String fldCarAddress_Pro;
    private String fldCarAddress_City;
    private String fldCarAddress_Area;
    private String fldCarAddress_Detail;
    private String fldVin;

    /**
     * Each ID field here has a matching _Name field with its own setter; changing the ID does not
     * clear or refresh the name, so a stale name survives unless the caller sets both, e.g.
     * setFldBrandID_Name("A") followed by setFldBrandID("2") still leaves getFldBrandID_Name
     * returning "A".
     */
    private String fldBrandID;
    private String fldBrandID_Name;
    private String fldSeriesID;
    private String fldSeriesID_Name;
    private String fld_ND;
    private String fldModelID;
    private String fldModelID_Name;
    /**
     * These three names are separate from fldBrandID_Name, fldSeriesID_Name and fldModelID_Name;
     * nothing copies one set into the other, so the two sets can disagree.
     */
    private String fldBrandName2;  //品牌
    private String fldSeriesName2;//车系
    private String fldModelName2;//车款

    /**
     * Unlike the three date fields further down, this date is stored and returned exactly as
     * given, with no call to Utils.toFormatDate, so its format is whatever the caller supplied.
     */
    private String fldPlateFirstDate;
    /**
     * Kept as text, so no numeric check happens here; an empty string, null or non-numeric value
     * is accepted and any parsing falls to the reader.
     */
    private String fldKM;
    private String fldColorID;
    private String fldColorID_Name;
    private String fldBSX;
    private String fldBSX_Name;
    private String fldPlate;
    private String fldAreaIDPro;
    private String fldAreaIDPro_Name;
    private String fldAreaID;
    private String fldAreaID_Name;

    private String fldUseType;
    private String fldUseType_Name;
    private String fldCarTypeID;
    private String fldCarTypeID_Name;
    /**
     * Paired with fldOwnersType_Name in the same unlinked way as the ID and name fields above.
     */
    private String fldOwnersType; //所有人
    private String fldOwnersType_Name;
    private String fld_PL;
    private String fldEmissionStdID;
    private String fldEmissionStdID_Name;

    private String fldCP_YS;
    private String fldYCYS;
    /**
     * These three dates are the only fields whose accessors call Utils.toFormatDate; the field
     * holds the already-converted value, not the raw input.
     */
    private String fldExpiredNJ; //年检到期日
    private String fldExpiredBX; //交强险到期日
    private String fldProdDate; //生产日期
    private String fldCSZDJ;
    private String fldColor_Change;
    private String fldColor_ChangeName;

    /**
     * Here the name fields drop the underscore, e.g. fldSCGJName rather than fldSCGJ_Name, and the
     * accessors follow that spelling, so callers must match it exactly.
     */
    private String fldSCGJ;
    private String fldSCGJName;
    private String fldCLSMS;
    private String fldCLSMSName;
    private String fldCLSC;
    private String fldCLSCName;
    /**
     * Named without the fld prefix used by the other fields, so its JavaBean property name is
     * carDescription, derived from getCarDescription and setCarDescription.
     */
    private String carDescription;

    /**
     * The fields from here to fld_ZZC are plain pass-through strings with no conversion or
     * checking in their accessors.
     */
    private String fld_ZBZL;
    private String fld_CSXS;
    private String fld_CMS;
    private String fld_FDJXH;
    private String fld_QGXS;
    private String fld_FDJGS;
    private String fld_FDJPSLX;
    private String fld_GLZS;
    private String fld_RYLX;
    private String fld_BSQLX;
    private String fld_DWS;
    private String fld_QDXS;
    private String fld_AQQN;
    private String fld_ZZC;

    private String fldSubID;

    /**
     * Getters return the stored reference; since String is immutable, a caller cannot change this
     * object's state through the returned value, only through a setter.
     */
    public String getFldCarID() {
        return fldCarID;
    }

    /**
     * Setters overwrite without checks, so passing null clears a field and a later call replaces
     * an earlier one; with no synchronization, an instance shared between threads needs outside
     * coordination.
     */
    public void setFldCarID(String fldCarID) {
        this.fldCarID = fldCarID;
    }

    public String getFldCarName() {
        return fldCarName;
    }

    public void setFldCarName(String fldCarName) {
        this.fldCarName = fldCarName;
    }

    public String getFldCarAddress() {
        return fldCarAddress;
    }

    public void setFldCarAddress(String fldCarAddress) {
        this.fldCarAddress = fldCarAddress;
    }

    public String getFldCarAddress_Pro() {
        return fldCarAddress_Pro;
    }

    public void setFldCarAddress_Pro(String fldCarAddress_Pro) {
        this.fldCarAddress_Pro = fldCarAddress_Pro;
    }

    public String getFldCarAddress_City() {
        return fldCarAddress_City;
    }

    public void setFldCarAddress_City(String fldCarAddress_City) {
        this.fldCarAddress_City = fldCarAddress_City;
    }

    public String getFldCarAddress_Area() {
        return fldCarAddress_Area;
    }

    public void setFldCarAddress_Area(String fldCarAddress_Area) {
        this.fldCarAddress_Area = fldCarAddress_Area;
    }

    public String getFldCarAddress_Detail() {
        return fldCarAddress_Detail;
    }

    public void setFldCarAddress_Detail(String fldCarAddress_Detail) {
        this.fldCarAddress_Detail = fldCarAddress_Detail;
    }

    public String getFldVin() {
        return fldVin;
    }

    public void setFldVin(String fldVin) {
        this.fldVin = fldVin;
    }

    public String getFldBrandID() {
        return fldBrandID;
    }

    public void setFldBrandID(String fldBrandID) {
        this.fldBrandID = fldBrandID;
    }

    public String getFldBrandID_Name() {
        return fldBrandID_Name;
    }

    public void setFldBrandID_Name(String fldBrandID_Name) {
        this.fldBrandID_Name = fldBrandID_Name;
    }

    public String getFldSeriesID() {
        return fldSeriesID;
    }

    public void setFldSeriesID(String fldSeriesID) {
        this.fldSeriesID = fldSeriesID;
    }

    public String getFldSeriesID_Name() {
        return fldSeriesID_Name;
    }

    public void setFldSeriesID_Name(String fldSeriesID_Name) {
        this.fldSeriesID_Name = fldSeriesID_Name;
    }

    /**
     * Accessors for underscore-named fields keep the underscore, so JavaBean introspection reports
     * this property as fld_ND; renaming the getter changes that name.
     */
    public String getFld_ND() {
        return fld_ND;
    }

    public void setFld_ND(String fld_ND) {
        this.fld_ND = fld_ND;
    }

    public String getFldModelID() {
        return fldModelID;
    }

    public void setFldModelID(String fldModelID) {
        this.fldModelID = fldModelID;
    }

    public String getFldModelID_Name() {
        return fldModelID_Name;
    }

    public void setFldModelID_Name(String fldModelID_Name) {
        this.fldModelID_Name = fldModelID_Name;
    }

    public String getFldBrandName2() {
        return fldBrandName2;
    }

    public void setFldBrandName2(String fldBrandName2) {
        this.fldBrandName2 = fldBrandName2;
    }

    public String getFldSeriesName2() {
        return fldSeriesName2;
    }

    public void setFldSeriesName2(String fldSeriesName2) {
        this.fldSeriesName2 = fldSeriesName2;
    }

    public String getFldModelName2() {
        return fldModelName2;
    }

    public void setFldModelName2(String fldModelName2) {
        this.fldModelName2 = fldModelName2;
    }

    public String getFldPlateFirstDate() {
        return fldPlateFirstDate;
    }

    public void setFldPlateFirstDate(String fldPlateFirstDate) {
        this.fldPlateFirstDate = fldPlateFirstDate;
    }

    public String getFldKM() {
        return fldKM;
    }

    public void setFldKM(String fldKM) {
        this.fldKM = fldKM;
    }

    public String getFldColorID() {
        return fldColorID;
    }

    public void setFldColorID(String fldColorID) {
        this.fldColorID = fldColorID;
    }

    public String getFldColorID_Name() {
        return fldColorID_Name;
    }

    public void setFldColorID_Name(String fldColorID_Name) {
        this.fldColorID_Name = fldColorID_Name;
    }

    public String getFldBSX() {
        return fldBSX;
    }

    public void setFldBSX(String fldBSX) {
        this.fldBSX = fldBSX;
    }

    public String getFldBSX_Name() {
        return fldBSX_Name;
    }

    public void setFldBSX_Name(String fldBSX_Name) {
        this.fldBSX_Name = fldBSX_Name;
    }

    public String getFldPlate() {
        return fldPlate;
    }

    public void setFldPlate(String fldPlate) {
        this.fldPlate = fldPlate;
    }

    public String getFldAreaIDPro() {
        return fldAreaIDPro;
    }

    public void setFldAreaIDPro(String fldAreaIDPro) {
        this.fldAreaIDPro = fldAreaIDPro;
    }

    public String getFldAreaIDPro_Name() {
        return fldAreaIDPro_Name;
    }

    public void setFldAreaIDPro_Name(String fldAreaIDPro_Name) {
        this.fldAreaIDPro_Name = fldAreaIDPro_Name;
    }

    public String getFldAreaID() {
        return fldAreaID;
    }

    public void setFldAreaID(String fldAreaID) {
        this.fldAreaID = fldAreaID;
    }

    public String getFldAreaID_Name() {
        return fldAreaID_Name;
    }

    public void setFldAreaID_Name(String fldAreaID_Name) {
        this.fldAreaID_Name = fldAreaID_Name;
    }

    public String getFldUseType() {
        return fldUseType;
    }

    public void setFldUseType(String fldUseType) {
        this.fldUseType = fldUseType;
    }

    public String getFldUseType_Name() {
        return fldUseType_Name;
    }

    public void setFldUseType_Name(String fldUseType_Name) {
        this.fldUseType_Name = fldUseType_Name;
    }

    public String getFldCarTypeID() {
        return fldCarTypeID;
    }

    public void setFldCarTypeID(String fldCarTypeID) {
        this.fldCarTypeID = fldCarTypeID;
    }

    public String getFldCarTypeID_Name() {
        return fldCarTypeID_Name;
    }

    public void setFldCarTypeID_Name(String fldCarTypeID_Name) {
        this.fldCarTypeID_Name = fldCarTypeID_Name;
    }

    public String getFldOwnersType() {
        return fldOwnersType;
    }

    public void setFldOwnersType(String fldOwnersType) {
        this.fldOwnersType = fldOwnersType;
    }

    public String getFldOwnersType_Name() {
        return fldOwnersType_Name;
    }

    public void setFldOwnersType_Name(String fldOwnersType_Name) {
        this.fldOwnersType_Name = fldOwnersType_Name;
    }

    public String getFld_PL() {
        return fld_PL;
    }

    public void setFld_PL(String fld_PL) {
        this.fld_PL = fld_PL;
    }

    public String getFldEmissionStdID() {
        return fldEmissionStdID;
    }

    public void setFldEmissionStdID(String fldEmissionStdID) {
        this.fldEmissionStdID = fldEmissionStdID;
    }

    public String getFldEmissionStdID_Name() {
        return fldEmissionStdID_Name;
    }

    public void setFldEmissionStdID_Name(String fldEmissionStdID_Name) {
        this.fldEmissionStdID_Name = fldEmissionStdID_Name;
    }

    public String getFldCP_YS() {
        return fldCP_YS;
    }

    public void setFldCP_YS(String fldCP_YS) {
        this.fldCP_YS = fldCP_YS;
    }

    public String getFldYCYS() {
        return fldYCYS;
    }

    public void setFldYCYS(String fldYCYS) {
        this.fldYCYS = fldYCYS;
    }

    /**
     * Converts again on read even though the setter already converted on write, so a value set as
     * x comes back as Utils.toFormatDate(Utils.toFormatDate(x)); if the field was never set, the
     * call receives null.
     */
    public String getFldExpiredNJ() {
        return Utils.toFormatDate(fldExpiredNJ);
    }

    /**
     * Converts before storing, so the field never keeps the raw argument; reading the value and
     * passing it back here runs it through the conversion once more.
     */
    public void setFldExpiredNJ(String fldExpiredNJ) {
        this.fldExpiredNJ = Utils.toFormatDate(fldExpiredNJ);
    }

    /**
     * Same read path as getFldExpiredNJ: the stored, already-converted value is converted again
     * before being returned.
     */
    public String getFldExpiredBX() {
        return Utils.toFormatDate(fldExpiredBX);
    }

    /**
     * Same write path as setFldExpiredNJ; keep the three date setters aligned, since changing one
     * alone would let these fields be stored in different forms.
     */
    public void setFldExpiredBX(String fldExpiredBX) {
        this.fldExpiredBX = Utils.toFormatDate(fldExpiredBX);
    }

    /**
     * Also converts on read, so an unset production date passes null into Utils.toFormatDate
     * rather than returning null directly.
     */
    public String getFldProdDate() {
        return Utils.toFormatDate(fldProdDate);
    }

    /**
     * The extra parentheses around the argument change nothing; the value is converted once here
     * before being stored.
     */
    public void setFldProdDate(String fldProdDate) {
        this.fldProdDate = Utils.toFormatDate((fldProdDate));
    }

    public String getFldCSZDJ() {
        return fldCSZDJ;
    }

    public void setFldCSZDJ(String fldCSZDJ) {
        this.fldCSZDJ = fldCSZDJ;
    }

    public String getFldColor_Change() {
        return fldColor_Change;
    }

    public void setFldColor_Change(String fldColor_Change) {
        this.fldColor_Change = fldColor_Change;
    }

    public String getFldColor_ChangeName() {
        return fldColor_ChangeName;
    }

    public void setFldColor_ChangeName(String fldColor_ChangeName) {
        this.fldColor_ChangeName = fldColor_ChangeName;
    }

    public String getFldSCGJ() {
        return fldSCGJ;
    }

    public void setFldSCGJ(String fldSCGJ) {
        this.fldSCGJ = fldSCGJ;
    }

    public String getFldSCGJName() {
        return fldSCGJName;
    }

    public void setFldSCGJName(String fldSCGJName) {
        this.fldSCGJName = fldSCGJName;
    }

    public String getFldCLSMS() {
        return fldCLSMS;
    }

    public void setFldCLSMS(String fldCLSMS) {
        this.fldCLSMS = fldCLSMS;
    }

    public String getFldCLSMSName() {
        return fldCLSMSName;
    }

    public void setFldCLSMSName(String fldCLSMSName) {
        this.fldCLSMSName = fldCLSMSName;
    }

    public String getFldCLSC() {
        return fldCLSC;
    }

    public void setFldCLSC(String fldCLSC) {
        this.fldCLSC = fldCLSC;
    }

    public String getFldCLSCName() {
        return fldCLSCName;
    }

    public void setFldCLSCName(String fldCLSCName) {
        this.fldCLSCName = fldCLSCName;
    }

    /**
     * Returns the description unchanged; as the only property without the fld prefix, renaming
     * this pair would change the property name seen by any code that binds by JavaBean name.
     */
    public String getCarDescription() {
        return carDescription;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    public String getFld_ZBZL() {
        return fld_ZBZL;
    }

    public void setFld_ZBZL(String fld_ZBZL) {
        this.fld_ZBZL = fld_ZBZL;
    }

    public String getFld_CSXS() {
        return fld_CSXS;
    }

    public void setFld_CSXS(String fld_CSXS) {
        this.fld_CSXS = fld_CSXS;
    }

    public String getFld_CMS() {
        return fld_CMS;
    }

    public void setFld_CMS(String fld_CMS) {
        this.fld_CMS = fld_CMS;
    }

    public String getFld_FDJXH() {
        return fld_FDJXH;
    }

    public void setFld_FDJXH(String fld_FDJXH) {
        this.fld_FDJXH = fld_FDJXH;
    }

    public String getFld_QGXS() {
        return fld_QGXS;
    }

    public void setFld_QGXS(String fld_QGXS) {
        this.fld_QGXS = fld_QGXS;
    }

    public String getFld_FDJGS() {
        return fld_FDJGS;
    }

    public void setFld_FDJGS(String fld_FDJGS) {
        this.fld_FDJGS = fld_FDJGS;
    }

    public String getFld_FDJPSLX() {
        return fld_FDJPSLX;
    }

    public void setFld_FDJPSLX(String fld_FDJPSLX) {
        this.fld_FDJPSLX = fld_FDJPSLX;
    }

    public String getFld_GLZS() {
        return fld_GLZS;
    }

    public void setFld_GLZS(String fld_GLZS) {
        this.fld_GLZS = fld_GLZS;
    }

    public String getFld_RYLX() {
        return fld_RYLX;
    }

    public void setFld_RYLX(String fld_RYLX) {
        this.fld_RYLX = fld_RYLX;
    }

    public String getFld_BSQLX() {
        return fld_BSQLX;
    }

    public void setFld_BSQLX(String fld_BSQLX) {
        this.fld_BSQLX = fld_BSQLX;
    }

    public String getFld_DWS() {
        return fld_DWS;
    }

    public void setFld_DWS(String fld_DWS) {
        this.fld_DWS = fld_DWS;
    }

    public String getFld_QDXS() {
        return fld_QDXS;
    }

    public void setFld_QDXS(String fld_QDXS) {
        this.fld_QDXS = fld_QDXS;
    }

    public String getFld_AQQN() {
        return fld_AQQN;
    }

    public void setFld_AQQN(String fld_AQQN) {
        this.fld_AQQN = fld_AQQN;
    }

    public String getFld_ZZC() {
        return fld_ZZC;
    }

    public void setFld_ZZC(String fld_ZZC) {
        this.fld_ZZC = fld_ZZC;
    }

    /**
     * The last pair follows the same pass-through pattern: the value set is the exact reference
     * returned, with null accepted.
     */
    public String getFldSubID() {
        return fldSubID;
    }

    public void setFldSubID(String fldSubID) {
        this.fldSubID = fldSubID;
    }
}
