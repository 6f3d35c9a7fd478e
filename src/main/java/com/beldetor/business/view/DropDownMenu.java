/*
 * Builds a filter bar of four tabs above full-screen popup lists, one list per tab, and reports
 * each choice through its own callback interface. The constructor adds the tab row and underline
 * from styled attributes. setDropDownMenuByPopupWindows must then run with an Activity context to
 * create the popups, fill the row and link them. In the row, tabs sit at even child indices and
 * dividers at odd ones, so child index i maps to popup i / 2. Tapping a tab shows its popup below
 * the underline and closes the others. Picking an item, tapping empty space or dismissing a popup
 * runs closeMenuByPopupWindows, which resets the selected tab.
 */
package com.beldetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.auction.FilterDataAdapter;
import com.beldetor.business.adapter.common.auction.ProvinceAdapter;
import com.beldetor.business.adapter.common.auction.TypeFilterDataAdapter;
import com.beldetor.business.adapter.common.screening.InstitutionsAdapter;
import com.beldetor.business.dto.common.GetProvinceByAuctionItemV1Request;
import com.beldetor.business.entity.ModelPublicProvince;
import com.beldetor.business.entity.common.AuctionData;
import com.beldetor.business.entity.common.Filter;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下拉筛选菜单：机构、地点、类型、时间
 */
public class DropDownMenu extends LinearLayout {

    //顶部菜单布局
    private LinearLayout tabMenuView;
    //底部容器
    private FrameLayout containerView;
    //弹出菜单父布局
    private FrameLayout popupMenuViews;
    //遮罩View
    private View maskView;
    //tabMenuView里面选中的tab位置，-1表示未选中
    private int current_tab_position = -1;

    /**
     * This line is the anchor for every popup: show() drops each one just below it, under the tab
     * row.
     */
    private View underLine;

    /**
     * The adapters are kept in fields because item clicks mark the checked row and the two network
     * callbacks refresh their list after data arrives.
     */
    private InstitutionsAdapter institutionsAdapter;
    private ProvinceAdapter provinceAdapter;
    private FilterDataAdapter filterDataAdapter;
    private TypeFilterDataAdapter typeFilterDataAdapter;
    private Context mContext;
    /**
     * After setup this is the same list object as popupWindows. Before setup it is null, which the
     * touch and close paths check for.
     */
    private List<PopupWindow> popupViews;
    //分割线颜色
    private int dividerColor = 0xffcccccc;
    //tab选中颜色
    private int textSelectedColor = 0xff890c85;
    //tab未选中颜色
    private int textUnselectedColor = 0xff111111;
    //遮罩颜色
    private int maskColor = 0x88888888;
    //tab字体大小
    private int menuTextSize = 14;
    //tab选中图标
    private int menuSelectedIcon;
    //tab未选中图标
    private int menuUnselectedIcon;
    // tab标题
    private String[] headers;
    // 隶属tab的 position
    private int ascriptionTabIndex = -1;
    /**
     * Filled in tab order: institution, place, type, time. The index here equals the tab ordinal,
     * not the child index.
     */
    private List<PopupWindow> popupWindows = new ArrayList<>();

    /**
     * Like the attribute constructors, this one adds the tab row and underline.
     */
    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the tab row first, then the underline, from the top.
        setOrientation(LinearLayout.VERTICAL);

        //自定义属性的获取
        int underlineColor = 0xffcccccc;
        int menuBackgroundColor = 0xffffffff;
        // Each attribute falls back to the field or local default when the layout does not set it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, textSelectedColor);
        textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textUnselectedColor);
        menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, menuBackgroundColor);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        // If the attribute is absent, the default 14 is applied as pixels, because tabs set their
        // size with COMPLEX_UNIT_PX.
        menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
        // Both icon ids are resolved as drawables whenever tabs are built or switched, so the
        // layout has to supply them.
        menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, menuSelectedIcon);
        menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, menuUnselectedIcon);

        // Releases the TypedArray once all values have been copied out.
        a.recycle();
        //初始化tabMenuView并添加到tabMenuView
        tabMenuView = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabMenuView.setOrientation(LinearLayout.HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(params);
        // Indices 0 and 1 put the tab row first and the underline second.
        addView(tabMenuView, 0);
        //添加底部线
        underLine = new View(getContext());
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLine.setBackgroundColor(underlineColor);
        addView(underLine, 1);
    }

    /**
     * This is the XML inflation path; it passes 0 as the default style attribute.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 注册：底部弹出的父布局进行初始化
     */
    public void setDropDownMenuByPopupWindows(Context aContext) {

        // tab标题
        headers = new String[]{"机构", "地点", "类型", "时间"};

        // mContext is cast to Activity by every popup builder below.
        mContext = aContext;
        // Must be set before the builders run, because the institution and place builders send
        // requests through it.
        priceService = ServiceUtils.getService(mContext, PriceService.class);
        //获取传的tab项目头
        List<String> tabTexts = new ArrayList<>();
        tabTexts.addAll(Arrays.asList(headers));
        // Cleared so the list holds exactly the popups built by this call.
        popupWindows.clear();
        //添加PopupWindows到容器
        popupWindows.add(getInstitutionsData());
        popupWindows.add(getProvinceData());
        popupWindows.add(getTypeFilter());
        popupWindows.add(getTimesFilter());
        //判断tab文本数量与弹出窗体的数量是否相同
        if (tabTexts.size() != popupWindows.size()) {
            // Guards that every header has a popup at the same index.
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        //遍历tabTexts添加到tab
        for (int i = 0; i < tabTexts.size(); i++) {
            // Each call appends a tab and, except for the last, a divider. The children end up as
            // tab, divider, tab, divider, tab, divider, tab.
            addTabByPopupWindows(tabTexts, i);
        }
        ascriptionTabIndex = 0;
        // Tab clicks and close calls see the popups only after this assignment.
        this.popupViews = popupWindows;
    }

    /**
     * 添加tab布局
     *
     * @param tabTexts     tab名
     * @param i             索引
     */
    private void addTabByPopupWindows(@NonNull List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        // Zero width with weight 1 splits the leftover space evenly among the tabs once the
        // dividers take their fixed width.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        tab.setTextColor(textUnselectedColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
        tab.setText(tabTexts.get(i));
        tab.setPadding(dpTpPx(5), dpTpPx(12), dpTpPx(5), dpTpPx(12));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenuByPopupWindows(tab);
            }
        });
        tabMenuView.addView(tab);
        //中间添加分隔线
        if (i < tabTexts.size() - 1) {
            View view = new View(getContext());
            // 0.5 dp is rounded through dpTpPx: at density 2 that is 1.0 + 0.5, truncated to 1 px.
            view.setLayoutParams(new LayoutParams(dpTpPx(0.5f), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabMenuView.addView(view);
        }
    }

    /**
     * 给当前选中的tab设置文字
     *
     * @param text
     */
    public void setTabText(String text) {
        // current_tab_position is a child index, so it addresses the tab directly. After the menu
        // closes it is -1 and nothing changes.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    /**
     * 设置tab是否可点击
     */
    public void setTabClickable(boolean clickable) {
        // Steps by two so that only tabs are touched and the dividers between them are skipped.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            tabMenuView.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * 判断是否有tab处于选中（菜单展开）状态
     */
    public boolean isShowing() {
        // Reports the tab selection state that closeMenuByPopupWindows resets; it does not ask the
        // popups whether they are visible.
        return current_tab_position != -1;
    }

    /**
     * 切换tab并显示对应的弹出菜单
     */
    private void switchMenuByPopupWindows(View target) {
        System.out.println(current_tab_position);

        // Walks the tab children only. i / 2 turns a child index into a popup index; for example,
        // child 4 selects popup 2, the type list.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            if (target == tabMenuView.getChildAt(i)) {
                // Tapping the tab that is already open closes the whole menu instead of reopening
                // it.
                if (current_tab_position == i) {
                    closeMenuByPopupWindows();
                } else {
                    // A popup that is already visible is not shown a second time.
                    if (popupViews.get(i / 2) != null) {
                        if (!popupViews.get(i / 2).isShowing()) {
                            show(popupViews.get(i / 2));
                        }
                    }

                    // Stores the child index, not the tab ordinal.
                    current_tab_position = i;
                    ((TextView) tabMenuView.getChildAt(i)).setTextColor(textSelectedColor);
                    ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuSelectedIcon), null);

                }
            } else {
                ((TextView) tabMenuView.getChildAt(i)).setTextColor(textUnselectedColor);
                ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
                // Every other tab is reset and its popup dismissed, which also fires that popup's
                // dismiss listener.
                if (popupViews.get(i / 2) != null) {
                    if (popupViews.get(i / 2).isShowing()) {
                        popupViews.get(i / 2).dismiss();
                    }
                }
            }
        }
    }

    /**
     * dp转px
     */
    public int dpTpPx(float dpValue) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm) + 0.5);
    }

    //  机构
    private PopupWindow getInstitutionsData() {
        // Casts mContext, so setup must receive an Activity.
        View constellationView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.popup_window_institutions, null);
        ListView listView = (ListView) constellationView.findViewById(R.id.listView);
        final List<Filter> list = new ArrayList<Filter>();
        // The first row is the no-limit choice with key -1; rows from the server are appended
        // after it.
        list.add(new Filter("asc", "不限机构", -1));
        // The request is sent before the adapter exists. onSuccess dereferences
        // institutionsAdapter, so it relies on running after the assignment below.
        priceService.getAuctionData(new BussinessCallBack<List<AuctionData>>() {

            @Override
            public void onBussinessException(int errCode, String errMsg) {
                Utils.toast(mContext, errMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<List<AuctionData>> responseInfo) {
                // A null result leaves only the no-limit row.
                if (responseInfo.result != null) {
                    for (int i = 0; i < responseInfo.result.size(); i++) {
                        // Each row uses the name as its label and the group id as its key.
                        list.add(new Filter("asc", responseInfo.result.get(i).getErP_Name(), responseInfo.result.get(i).getGroupID()));
                    }
                    institutionsAdapter.notifyDataSetChanged();
                }
            }
        });

        institutionsAdapter = new InstitutionsAdapter(mContext, R.layout.item_institutions, list);
        listView.setAdapter(institutionsAdapter);

        //点击选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Marks the row, closes the menu, reports the choice, then relabels the tab, in
                // that order.
                institutionsAdapter.setCheckItem(position);
                closeMenuByPopupWindows();
                // institutionsCallBack is called without a null check, so setonClickInstitutions
                // must be called before any pick.
                institutionsCallBack.onClickInstitutions(position, Utils.toString(list.get(position).getOrderKey()));
                // Child 0 is the first tab. setTabText would do nothing here, because
                // closeMenuByPopupWindows has just reset the selection to -1.
                setAscriptionSelectedItem(0, list.get(position).getOrderName());
            }
        });
        PopupWindow popupWindow = createPopupWindow(constellationView);
        return popupWindow;
    }

    // 机构list 回调事件
    private InstitutionsCallBack institutionsCallBack = null;

    /**
     * Receives the clicked row position and the row key converted to a string. Position 0 is the
     * no-limit row, whose key is -1.
     */
    public interface InstitutionsCallBack {
        void onClickInstitutions(int position, String groupId);
    }

    // 机构回调方法
    public void setonClickInstitutions(InstitutionsCallBack iBack) {
        this.institutionsCallBack = iBack;
    }

    // 地区
    private ProvinceCallBack provinceCallBack = null;
    private PriceService priceService;

    /**
     * Receives the selected place key converted to a string.
     */
    public interface ProvinceCallBack {
        void onClickProvince(String province);
    }

    private PopupWindow getProvinceData() {
        View constellationView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.popup_window_institutions, null);
        ListView listView = (ListView) constellationView.findViewById(R.id.listView);
        final List<Filter> list = new ArrayList<Filter>();
        // The no-limit row in the place list uses key 0, unlike the -1 in the institution list.
        list.add(new Filter("asc", "不限地点", 0));
        GetProvinceByAuctionItemV1Request request = new GetProvinceByAuctionItemV1Request();
        request.setType("0");
        priceService.getProvinceByAuctionItemV1(request, new BussinessCallBack<List<ModelPublicProvince>>() {

            @Override
            public void onBussinessException(int errCode, String errMsg) {
                Utils.toast(mContext, errMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<List<ModelPublicProvince>> responseInfo) {
                if (responseInfo.result != null) {
                    for (int i = 0; i < responseInfo.result.size(); i++) {
                        // Ids go through Utils.toNumeric before being stored as the row key.
                        list.add(new Filter("asc", responseInfo.result.get(i).getName(), Utils.toNumeric(responseInfo.result.get(i).getId())));
                    }
                    provinceAdapter.notifyDataSetChanged();
                }
            }
        });

        provinceAdapter = new ProvinceAdapter(mContext, R.layout.item_institutions, list);
        listView.setAdapter(provinceAdapter);

        //点击选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                provinceAdapter.setCheckItem(position);
                closeMenuByPopupWindows();
                // setOnClickProvince must have been called before any pick, since the callback is
                // not null-checked.
                provinceCallBack.onClickProvince(Utils.toString(list.get(position).getOrderKey()));
                // Child 2 is the second tab, because a divider sits at child 1.
                setAscriptionSelectedItem(2, list.get(position).getOrderName());
            }
        });
        PopupWindow popupWindow = createPopupWindow(constellationView);
        return popupWindow;
    }

    // 给具体已经选择的具体项目赋值
    private void setAscriptionSelectedItem(int item, String name) {
        ((TextView) tabMenuView.getChildAt(item)).setText(name);
    }

    public void setOnClickProvince(ProvinceCallBack callBack) {
        this.provinceCallBack = callBack;
    }


    // 拍卖时间筛选
    private TimesCallBack timesCallBack = null;
    /**
     * Unlike the other builders, the time list is held in a field; the time click handler reads
     * it.
     */
    private List<Filter> filters = new ArrayList<Filter>();

    // 类型筛选
    private TypesFilterCallBack typesCallBack = null;

    private PopupWindow getTimesFilter() {
        View constellationView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.popup_window_place, null);
        ListView listView = (ListView) constellationView.findViewById(R.id.listView);
        // Keys 0 to 4 follow list order, so the reported time value equals the clicked position.
        filters.add(new Filter("asc", "不限时间", 0));
        filters.add(new Filter("asc", "今日竞价", 1));
        filters.add(new Filter("asc", "明天竞价", 2));
        filters.add(new Filter("asc", "后天竞价", 3));
        filters.add(new Filter("asc", "后天以后", 4));
        filterDataAdapter = new FilterDataAdapter(mContext, R.layout.item_times, filters);
        listView.setDividerHeight(0);
        listView.setAdapter(filterDataAdapter);

        //点击选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                filterDataAdapter.setCheckItem(position);
                closeMenuByPopupWindows();
                // Reports the int key directly; setonClickTimes must be registered first.
                timesCallBack.onClickTimes(filters.get(position).getOrderKey());
                // Child 6 is the fourth and last tab.
                setAscriptionSelectedItem(6, filters.get(position).getOrderName());
            }
        });
        PopupWindow popupWindow = createPopupWindow(constellationView);
        return popupWindow;
    }

    /**
     * time is the key from the time list, 0 to 4.
     */
    public interface TimesCallBack {
        void onClickTimes(int time);
    }

    public void setonClickTimes(TimesCallBack callBack) {
        this.timesCallBack = callBack;
    }

    private PopupWindow getTypeFilter() {
        View constellationView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.popup_window_place, null);
        ListView listView = (ListView) constellationView.findViewById(R.id.listView);
        final List<Filter> list = new ArrayList<Filter>();
        // As with the time list, each key equals its position, from 0 to 3.
        list.add(new Filter("asc", "不限类型", 0));
        list.add(new Filter("asc", "明拍", 1));
        list.add(new Filter("asc", "暗拍", 2));
        list.add(new Filter("asc", "超级拍", 3));
        typeFilterDataAdapter = new TypeFilterDataAdapter(mContext, R.layout.item_times, list);
        listView.setDividerHeight(0);
        listView.setAdapter(typeFilterDataAdapter);

        //点击选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                typeFilterDataAdapter.setCheckItem(position);
                closeMenuByPopupWindows();
                // setOnClickType must have been registered before a pick.
                typesCallBack.onClickType(list.get(position).getOrderKey());
                // Child 4 is the third tab.
                setAscriptionSelectedItem(4, list.get(position).getOrderName());
            }
        });
        PopupWindow popupWindow = createPopupWindow(constellationView);
        return popupWindow;
    }

    /**
     * type is the key from the type list, 0 to 3.
     */
    public interface TypesFilterCallBack {
        void onClickType(int type);
    }

    public void setOnClickType(TypesFilterCallBack clickType) {
        this.typesCallBack = clickType;
    }

    // 点击空白处 进行关闭
    private PopupWindow createPopupWindow(View constellationView) {
        // Full width and height with focus, so the popup covers the screen below its anchor and
        // takes key input.
        PopupWindow popupWindow = new PopupWindow(constellationView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // The translucent dark fill shows around the list while the popup is open.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Initial focus depends on Utils.isSupportPopup, but show() sets focus to true before each
        // display.
        popupWindow.setFocusable(!Utils.isSupportPopup());
        popupWindow.setTouchable(true);
        // Touches that the list does not consume, such as on the dimmed area, close every open
        // popup. Returning true consumes them.
        popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupViews != null && popupViews.size() > 0) {
                    for (int i = 0; i < popupViews.size(); i++) {
                        if (popupViews.get(i) != null) {
                            if (popupViews.get(i).isShowing()) {
                                popupViews.get(i).dismiss();
                            }
                        }
                    }
                }
                return true;
            }
        });
        // Any dismissal, including touches outside or the back key, goes through
        // closeMenuByPopupWindows so the tab row returns to its unselected look.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closeMenuByPopupWindows();
            }
        });
        return popupWindow;
    }

    private void show(PopupWindow popupWindow) {
        popupWindow.showAsDropDown(underLine);
        // update() applies the focus change to the window that is already showing.
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    /**
     * 关闭已经选择的tab
     */
    public void closeMenuByPopupWindows() {
        // The guard makes the call do nothing when no tab is open.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textUnselectedColor);
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);

            // Dismisses every popup that is showing, not only the current one.
            if (popupViews != null && popupViews.size() > 0) {
                for (int i = 0; i < popupViews.size(); i++) {
                    if (popupViews.get(i) != null) {
                        if (popupViews.get(i).isShowing()) {
                            popupViews.get(i).dismiss();
                        }
                    }
                }
            }
            // Reset comes last. The dismiss calls above can re-enter this method through the
            // dismiss listener while the position is still set.
            current_tab_position = -1;
        }
    }
}
