/*
 * Hosts the main screen as a TabActivity with its own three-button bar. chooseTab recolours the
 * bar and switches the TabHost page. initTabHost registers one tab, whose content is
 * WorkbenchActivity passed through AppCustomerUtils.check. The starting tab comes from the
 * tabIndex extra, and a JPushMessage extra can replace it by its function block code. An update
 * message also opens a web page.
 */
package com.beldetor.business.activity.home;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.AppCustomerUtils;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.UpdateMsgModel;
import com.beldetor.business.util.jpush.FunctionBlockCode;
import com.beldetor.business.util.jpush.JPushMessage;

public class MainActivity extends TabActivity implements View.OnClickListener {

    /**
     * Keys that callers put into the launching intent.
     */
    public static final String JPUSH_MESSAGE_KEY = "jPushMessage";
    public static final String TAB_INDEX_KEY = "tabIndex";

    private LinearLayout layoutTabWorkbench;
    private LinearLayout layoutTabChart;
    private LinearLayout layoutTabSetting;

    private ImageView ivWorkbech;
    private ImageView ivChart;
    private ImageView ivSetting;

    private TextView tvWorkbench;
    private TextView tvChart;
    private TextView tvSetting;

    private TabHost tabHost;
    /**
     * The tab to open at start; it is written by the extra and then possibly by initJPushMessage.
     */
    private int tabIndex = 0;

    /**
     * Holds the tab content intent during initTabHost and is then replaced by the launch intent in
     * onCreate.
     */
    private Intent intent;

    private JPushMessage jPushMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
        initTabHost();

        // Replaces the intent stored by initTabHost, which the tab has already taken as its
        // content.
        intent = getIntent();
        tabIndex = intent.getIntExtra(TAB_INDEX_KEY, 0);
        // The message is used only when the extra exists and deserializes to a non-null
        // JPushMessage.
        if (intent != null && intent.hasExtra(JPUSH_MESSAGE_KEY)) {
            jPushMessage = (JPushMessage) intent.getSerializableExtra(JPUSH_MESSAGE_KEY);
            if (jPushMessage != null) {
                initJPushMessage(jPushMessage);
            }
        }

        // This runs after the push handling so that tabIndex reflects the message. Without a
        // message it is the tabIndex extra, or 0.
        chooseTab(tabIndex);

        // Listeners are attached after the first chooseTab, so the starting selection does not
        // depend on a click.
        layoutTabWorkbench.setOnClickListener(this);
        layoutTabChart.setOnClickListener(this);
        layoutTabSetting.setOnClickListener(this);
    }

    private void init() {
        ivWorkbech = (ImageView) findViewById(R.id.ivWorkbech);
        ivChart = (ImageView) findViewById(R.id.ivChart);
        ivSetting = (ImageView) findViewById(R.id.ivSetting);

        tvWorkbench = (TextView) findViewById(R.id.tvWorkbench);
        tvChart = (TextView) findViewById(R.id.tvChart);
        tvSetting = (TextView) findViewById(R.id.tvSetting);

        layoutTabWorkbench = (LinearLayout) findViewById(R.id.layoutTabWorkbench);
        layoutTabChart = (LinearLayout) findViewById(R.id.layoutTabChart);
        layoutTabSetting = (LinearLayout) findViewById(R.id.layoutTabSetting);
    }

    @Override
    public void onClick(View v) {
        // Maps the three bar layouts to tab indexes 0, 1 and 2.
        if (v.getId() == R.id.layoutTabWorkbench) {
            chooseTab(0);
        } else if (v.getId() == R.id.layoutTabChart) {
            chooseTab(1);
        } else if (v.getId() == R.id.layoutTabSetting) {
            chooseTab(2);
        }
    }

    private void initTabHost() {
        tabHost = getTabHost();
        tabHost.setup();

        intent = new Intent(this, AppCustomerUtils.check(WorkbenchActivity.class));
        tabHost.addTab(tabHost.newTabSpec("WorkbenchActivity").setIndicator(getString(R.string.work_bench)).setContent(intent));

        // Maps tab tags to page indexes, and any tag not listed falls back to 0.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals("WorkbenchActivity")) {
                    tabHost.setCurrentTab(0);
                } else if (tabId.equals("ChartActivity")) {
                    tabHost.setCurrentTab(1);
                } else if (tabId.equals("SettingActivity")) {
                    tabHost.setCurrentTab(2);
                } else {
                    tabHost.setCurrentTab(0);
                }
            }
        });

    }

    public void chooseTab(int tabNo) {
        // Folds larger indexes into 0 to 2, so 3 gives 0 and 4 gives 1.
        int tabNumber = tabNo % 3;
        // Each case marks one tab with its checked icon and dark red text and resets the other two
        // to unchecked icons and white text.
        switch (tabNumber) {
            case 0:
                ivWorkbech.setImageResource(R.mipmap.icon_workbench_checked);
                tvWorkbench.setTextColor(getResources().getColor(R.color.dark_red));
                ivChart.setImageResource(R.mipmap.icon_chart_uncheck);
                tvChart.setTextColor(getResources().getColor(R.color.pure_white));
                ivSetting.setImageResource(R.mipmap.icon_setting_uncheck);
                tvSetting.setTextColor(getResources().getColor(R.color.pure_white));
                break;
            case 1:
                ivChart.setImageResource(R.mipmap.icon_chart_checked);
                tvChart.setTextColor(getResources().getColor(R.color.dark_red));
                ivWorkbech.setImageResource(R.mipmap.icon_workbench_uncheck);
                tvWorkbench.setTextColor(getResources().getColor(R.color.pure_white));
                ivSetting.setImageResource(R.mipmap.icon_setting_uncheck);
                tvSetting.setTextColor(getResources().getColor(R.color.pure_white));
                break;
            case 2:
                ivSetting.setImageResource(R.mipmap.icon_setting_checked);
                tvSetting.setTextColor(getResources().getColor(R.color.dark_red));
                ivWorkbech.setImageResource(R.mipmap.icon_workbench_uncheck);
                tvWorkbench.setTextColor(getResources().getColor(R.color.pure_white));
                ivChart.setImageResource(R.mipmap.icon_chart_uncheck);
                tvChart.setTextColor(getResources().getColor(R.color.pure_white));
                break;
        }

        // Switches the page only after the bar has been recoloured.
        tabHost.setCurrentTab(tabNumber);
    }

    /**
     * Chooses the start tab from the function block code: notification center, workbench and
     * notice give 0, chart gives 1 and user info gives 2.
     */
    private void initJPushMessage(JPushMessage jPushMessage) {
        if (jPushMessage != null) {
            int fb = jPushMessage.getFb();
            if (fb == FunctionBlockCode.NOTIFICATION_CENTER.getCode()) {
                tabIndex = 0;
            } else if (fb == FunctionBlockCode.WORK_BENCH.getCode()) {
                tabIndex = 0;
            } else if (fb == FunctionBlockCode.CHART.getCode()) {
                tabIndex = 1;
            } else if (fb == FunctionBlockCode.USERINFO_CENTER.getCode()) {
                tabIndex = 2;
            } else if (fb == FunctionBlockCode.NOTICE.getCode()) {
                tabIndex = 0;
            } else if (fb == FunctionBlockCode.APP_UPDATE.getCode()) {
                // 3 is reduced to 0 by chooseTab, so an update message opens the workbench tab and
                // also starts CommonWebActivity with the update url.
                tabIndex = 3;
                String url = new UpdateMsgModel(MainActivity.this).getUpdateMsg();
                Intent updateIntent = new Intent(MainActivity.this, CommonWebActivity.class);
                updateIntent.putExtra("url", url);
                startActivity(updateIntent);
            } else if (fb == FunctionBlockCode.CHAT_MESSAGE.getCode()) {
            }
        }
    }
}
