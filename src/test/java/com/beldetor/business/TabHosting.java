package com.beldetor.business;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Host part (registered in robolectric.properties): Robolectric replaces TabActivity and TabHost by fakes
 * that host no activity, and it cannot run embedded activities. These shadows let the real TabActivity,
 * TabHost and TabSpec code run, and host each tab's activity much as the device would: the tab host is
 * its parent, it is resumed while its tab is shown, and its window's view is
 * placed in the tab content.
 */
public class TabHosting {

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        @RealObject private LocalActivityManager real;
        private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
        private ActivityController<? extends Activity> current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends Activity> controller = started.get(id);
            if (current != null && current != controller) current.pause();
            if (controller == null) {
                controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                Activity parent = ReflectionHelpers.getField(real, "mParent");
                Shadow.<ShadowActivity>extract(controller.get()).setParent(parent);
                controller.create().start().postCreate(null).resume();
                started.put(id, controller);
            } else if (current != controller) {
                controller.resume();
            }
            current = controller;
            return controller.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current == null ? null : current.get();
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> controller = started.get(id);
            return controller == null ? null : controller.get();
        }
    }
}
