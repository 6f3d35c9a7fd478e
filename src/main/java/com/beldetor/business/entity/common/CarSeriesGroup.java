/*
 * Groups CarSeries items under a brand id, a group id and a name. setBrandId copies the group
 * name, brand id and group id into every item already in the list, so setValues, setGroupName and
 * setGroupId must come first.
 */
package com.beldetor.business.entity.common;

import java.util.List;

/**
    ID、车系名称、LOGO
 */
public class CarSeriesGroup {
    private int brandId;
    /**
     * Kept as a String, while brandId is an int.
     */
    private String groupId;
    private String groupName;
    private List<CarSeries> values;


    public int getBrandId() {
        return brandId;
    }
    public void setBrandId(int brandId) {
        this.brandId = brandId;
        // Skipped when the list is null; a later setGroupName or setGroupId changes only this
        // group, not the items.
        if(values != null){
            for (CarSeries item : values){
                item.setGroupName(getGroupName());
                item.setBrandId(getBrandId());
                item.setGroupId(getGroupId());
            }
        }
    }

    /**
     * 品牌名称
     */
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * series
     */
    public List<CarSeries> getValues() {
        return values;
    }

    public void setValues(List<CarSeries> values) {
        this.values = values;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "CarSeriesGroup{" +
                "brandId=" + brandId +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", values=" + values +
                '}';
    }
}
