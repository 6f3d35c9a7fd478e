/*
 * Swaps a class for a customer-specific replacement looked up in a class-to-class map held on
 * SysApplication.
 */
package com.beldetor.business.util;

import com.beldetor.business.backstage.SysApplication;
import com.beldetor.library.constant.PathConst;
import com.beldetor.library.util.storage.CustomerClassStorageHelper;

public class AppCustomerUtils {

    public static CustomerClassStorageHelper customerClassStorageHelper;

    public static Class check(Class clazz) {
        // The map is loaded lazily from the customer class cache file on the first call. If read
        // returns null, the map stays null and the next call reads again. The helper itself is
        // created once and kept.
        if (SysApplication.appCustomerClassesMap == null) {
            if (customerClassStorageHelper == null) {
                customerClassStorageHelper = new CustomerClassStorageHelper(PathConst.customerClassCachePath);
            }
            SysApplication.appCustomerClassesMap = customerClassStorageHelper.read();
        }
        // use the customer-specific replacement class when one is registered
        if (clazz != null
                && SysApplication.appCustomerClassesMap != null
                && SysApplication.appCustomerClassesMap.size() != 0
                && SysApplication.appCustomerClassesMap.containsKey(clazz)) {
            // A registered class returns its mapped replacement; any other class, or null, comes
            // back unchanged.
            clazz = (Class) SysApplication.appCustomerClassesMap.get(clazz);
        }
        return clazz;
    }
}
