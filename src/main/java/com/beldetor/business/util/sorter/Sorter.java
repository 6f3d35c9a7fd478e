/*
 * Holds one sort option: a display name, a code, a default direction and the current direction.
 * SorterType supplies preset names and defaults, which SortHelper.add copies into new Sorter
 * objects.
 */
package com.beldetor.business.util.sorter;

public class Sorter {
    private String name;
    private String code;
    /**
     * Current direction. It is false until SortHelper sets it on a click.
     */
    private boolean isAsc;
    /**
     * A null value marks the option as not sortable. SortAdapter hides its icon, and clicks don't
     * change isAsc.
     */
    private SortStatus defaultSort;

    public Sorter(String name, String code, SortStatus defaultSort) {
        this.name = name;
        this.code = code;
        this.defaultSort = defaultSort;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setIsAsc(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public SortStatus getDefaultSort() {
        return defaultSort;
    }

    public void setDefaultSort(SortStatus defaultSort) {
        this.defaultSort = defaultSort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public enum SortStatus {ASC, DESC}

    /**
     * Presets used by SortHelper.add. Every constant has an empty code, so the stored code comes
     * from the caller when one passes Utils.stringIsValid.
     */
    public enum SorterType {
        /**
         * DEFAULT and SELECT have no default direction, so they behave as plain, non-toggling
         * entries.
         */
        DEFAULT("默认", "", null),
        SELECT("筛选", "", null),
        TIME("时间", "", SortStatus.DESC),
        CAR_YEAR("车龄", "", SortStatus.DESC),
        LI_CHENG("里程", "", SortStatus.DESC),
        YUSUAN("预算", "", SortStatus.DESC),
        FOLLOW_DATE("跟进时间", "", SortStatus.DESC),
        PRICE("价格", "", SortStatus.ASC);

        private String name;
        private String code;
        private SortStatus defaultSort;

        SorterType(String name, String code, SortStatus defaultSort) {
            this.name = name;
            this.code = code;
            this.defaultSort = defaultSort;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public SortStatus getDefaultSort() {
            return defaultSort;
        }
    }
}
