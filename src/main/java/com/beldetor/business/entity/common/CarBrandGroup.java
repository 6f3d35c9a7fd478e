package com.beldetor.business.entity.common;

import java.util.List;

/**
    ID、品牌名称、图标、首字母拼音
 */
public class CarBrandGroup {
    private String groupName;
    private String imgUrl;
    private List<CarBrand> values;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * This getter changes the items. On each call it rewrites every brand's image URL (when this
     * group has one) and group name from this group, so values set on the items directly are overwritten.
     */
    public List<CarBrand> getValues() {
        if(values != null){
            for (CarBrand item : values){
                if (getImgUrl() != null && getImgUrl().startsWith("http")) {
                    item.setImgUrl(getImgUrl() + "/" + item.getId() + ".jpg");
                } else if (getImgUrl() != null) {
                    item.setImgUrl("http://common.autotrade.example/images/" + getImgUrl() + "/" + item.getId() + ".jpg");
                }
                item.setGroupName(getGroupName());
            }
        }
        return values;
    }

    public void setValues(List<CarBrand> values) {
        this.values = values;
    }
}
