package com.beldetor.business.activity.home;

import android.app.Activity;

/**
 * 工作台工具的标记类：点击这类工具时打开 CommonWebActivity 显示其网页
 */
public class ToolServiceActivity extends Activity {
}
