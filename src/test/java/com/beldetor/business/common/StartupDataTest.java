/*
 * Runs the start-up service the tab host starts and reads what it stored. runInitService takes
 * that service from the tab host's started queue, runs it, and waits until three tables hold rows.
 * names reads every row of one table through Databases and joins one column with commas, in stored
 * order. The tests check the loaded brands, provinces, cities and institutions, and that a second
 * start replaces rows rather than adding them.
 */
package com.beldetor.business.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.backstage.InitService;
import com.beldetor.business.entity.common.AuctionData;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.Citys;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.library.db.Databases;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StartupDataTest extends AppTestBase {

    /**
     * A null row list gives "". Any exception is rethrown as an AssertionError, so callers and the
     * lambdas passed to waitFor need no throws clause.
     */
    static <T> String names(Class<T> table, Function<T, String> name) {
        try {
            List<T> rows = Databases.create(RuntimeEnvironment.getApplication()).findAll(table);
            return rows == null ? "" : rows.stream().map(name).collect(Collectors.joining(","));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the start-up service the tab host started, as the system would. */
    static void runInitService(Activity tabs) {
        // Taking the next started service consumes it, so each tab host's request can be run only
        // once.
        Intent started = shadowOf(tabs).getNextStartedService();
        assertEquals(InitService.class.getName(), started.getComponent().getClassName());
        // The service is created and then given one start command, with flags 0 and start id 1.
        Robolectric.buildService(InitService.class, started).create().startCommand(0, 1);
        // Provinces are not part of this wait.
        waitFor(() -> !names(AuctionData.class, AuctionData::getGroupShortName).isEmpty()
                && !names(Citys.class, Citys::getName).isEmpty() && !names(CarBrand.class, CarBrand::getName).isEmpty());
    }

    @Test
    public void tabHostStartLoadsBrandsPlacesAndInstitutionsIntoDatabase() {
        TabHostActivity tabs = logIn("zhangsan", "123456");
        runInitService(tabs);
        assertEquals("安途,北辰,碧海,长风,东岳,飞驰,华山", names(CarBrand.class, CarBrand::getName));
        assertEquals("北京市,上海市,江苏省,广东省", names(ProvinceGroup.class, ProvinceGroup::getName));
        assertEquals("北京市,上海市,南京市,苏州市,广州市,深圳市", names(Citys.class, Citys::getName));
        assertEquals("东城车拍,西港车拍", names(AuctionData.class, AuctionData::getGroupShortName));
    }

    @Test
    public void nextStartReplacesStoredDataInsteadOfAddingToIt() {
        runInitService(logIn("zhangsan", "123456"));
        // A second tab host runs the service again over the data already stored.
        runInitService(Robolectric.setupActivity(TabHostActivity.class));
        settle();
        // The counts of 7, 6 and 2 match a single load, so the second run replaced the rows rather
        // than adding to them.
        assertEquals(7, names(CarBrand.class, CarBrand::getName).split(",").length);
        assertEquals(6, names(Citys.class, Citys::getName).split(",").length);
        assertEquals(2, names(AuctionData.class, AuctionData::getGroupShortName).split(",").length);
    }
}
