/*
 * Groups CarModel items under one name and series id. setSeriesId copies the group name and series
 * id into every item already in the list, so setValues and setGroupName must be called first.
 */
package com.beldetor.business.entity.common;

import java.util.List;

/**
    ID、车系名称、上市年
 */
public class CarModelGroup {
    private String groupName;
    private List<CarModel> values;
    private int seriesId;

    /**
     * 组别ID
     */
    public int getSeriesId() {
        return seriesId;
    }

    /**
     * 同时设置子项的组别
     */
    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
        // A null list is skipped; items added after this call keep whatever group name and series
        // id they had.
        if(values != null){
            for (CarModel item : values){
                item.setGroupName(getGroupName());
                item.setSeriesId(getSeriesId());
            }
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<CarModel> getValues() {
        return values;
    }

    public void setValues(List<CarModel> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "CarModelGroup{" +
                "groupName='" + groupName + '\'' +
                ", values=" + values +
                ", seriesId=" + seriesId +
                '}';
    }
}
