/*
 * Drives the workbench home screen: it binds the layout's views, asks PriceService for the unread
 * message count and the carousel images, fills a grid of utility tools that open web pages or
 * native screens, and routes the three shortcut tiles to tabs of TabHostActivity. The service and
 * the current user are fetched once in onCreate and then shared by every request and by the tool
 * URLs, so they must be set before either is used. Network results come back through
 * BussinessCallBack and only update views. The banner slideshow is restarted in onResume and
 * stopped in onPause, onStop and onDestroy.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWOrderLogisticsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoQueryActivity;
import com.beldetor.business.adapter.common.BlockAdapter;
import com.beldetor.business.adapter.common.UtilityToolsAdapter;
import com.beldetor.business.dto.common.IndexPicRequest;
import com.beldetor.business.dto.common.UtilityToolDTO;
import com.beldetor.business.dto.common.price.MessageCountRequest;
import com.beldetor.business.entity.common.ActionImage;
import com.beldetor.business.entity.common.IndexPicList;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.OtherHtmlModel;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.view.RightActionPopWindow;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.NoScrollGridView;
import com.beldetor.library.view.SlideShowView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the message, sale and buy-car tiles; the title icon and the
 * tool grid use their own anonymous listeners.
 */
public class WorkbenchActivity extends Activity  implements View.OnClickListener{

    private SlideShowView slideViewBanners;
    private TextView tvNumberCount, tv_beldetor_cars;
    private LinearLayout llMyMessage, llSale, llBuyCar;

    private NoScrollGridView gridViewTools;
    private ImageView ivTitleRight;
    /**
     * Flipped on each tap of the title icon and passed to showOrDismiss, so the icon toggles the
     * popup between shown and hidden.
     */
    private boolean isShowRightActions = false;
    private RightActionPopWindow rightActionPopWindow;

    private UtilityToolsAdapter toolsAdapter;
    private BlockAdapter blockAdapter;
    private UserNameInfo userNameInfo;
    private PriceService service;
    private int followNum;
    /**
     * One-shot guard for the layout listener in autoToolsViewParams, because onGlobalLayout fires
     * on every layout pass.
     */
    private boolean hasGetParams = false;

    private IndexPicRequest request;
    /**
     * Filled index by index with bannerUrls from the same response, so position i in both arrays
     * describes the same banner.
     */
    private String[] bannerImageUrls;
    private String[] bannerUrls;


    /**
     * Reused by each tool click; it holds the last intent that was started.
     */
    private Intent intent;
    private boolean isShowing = false;
    private int priceNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench);
        // Must run first, because every later step in onCreate reads the view fields it assigns.
        init();
        // The service and the user are needed by getReadMessageCount and initUtilityTools, so they
        // are set before either is called.
        service = ServiceUtils.getService(this, PriceService.class);
        userNameInfo = UserNameService.getCurrUser(this);
        getReadMessageCount();
        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowRightActions = !isShowRightActions;
                showOrDismiss(ivTitleRight, isShowRightActions);
            }
        });
        initUtilityTools();
        llMyMessage.setOnClickListener(this);
        llSale.setOnClickListener(this);
        llBuyCar.setOnClickListener(this);
        getPicList();
    }

    private void init() {
        slideViewBanners = (SlideShowView) findViewById(R.id.slideViewBanners);
        tvNumberCount = (TextView) findViewById(R.id.tvNumberCount);
        tv_beldetor_cars = (TextView) findViewById(R.id.tv_beldetor_cars);
        llMyMessage = (LinearLayout) findViewById(R.id.llMyMessage);
        llSale = (LinearLayout) findViewById(R.id.llSale);
        llBuyCar = (LinearLayout) findViewById(R.id.llBuyCar);
        ivTitleRight = (ImageView) findViewById(R.id.ivTitleRight);
        gridViewTools = (NoScrollGridView) findViewById(R.id.gridViewTools);
    }

    /**
     * Builds nine entries, seven fixed and two chosen by package name, which fill a grid that
     * autoToolsViewParams sizes as three rows. The class stored in each entry decides what a click
     * opens.
     */
    private void initUtilityTools() {
        List<UtilityToolDTO> tools = new ArrayList<UtilityToolDTO>();
        tools.add(new UtilityToolDTO("金融服务", R.mipmap.icon_financial_service, ToolServiceActivity.class, this.getResources().getString(R.string.work_webview_url_jinrong)));

        // The merchant id goes through Utils.toString before it is put into the logistics page
        // URL.
        String url = new WorkHtmlModel(this).getWorkTaskLogisticsHtmlURL(Utils.toString(userNameInfo.getPersonMerchantId()));
        tools.add(new UtilityToolDTO("汽车物流", R.mipmap.icon_cars_logistics, CWOrderLogisticsActivity.class, url));
        tools.add(new UtilityToolDTO("车价查询", R.mipmap.icon_cars_price, ToolServiceActivity.class, new OtherHtmlModel().getCarPriceUrl()));
        tools.add(new UtilityToolDTO("违章查询", R.mipmap.icon_cars_traffic, ToolServiceActivity.class, "http://chelun.com/url/fUctiy"));
        url = new WorkHtmlModel(this).getXianQian();
        tools.add(new UtilityToolDTO("限迁查询", R.mipmap.icon_migrate, ToolServiceActivity.class, url));
        url = new WorkHtmlModel(this).getCheWuTong(userNameInfo.getPersonMerchantId(), userNameInfo.getBusinessCategory(), userNameInfo.getUserName(), userNameInfo.getPersonMerchantId());
        tools.add(new UtilityToolDTO("车务通", R.mipmap.icon_chewutong, ToolServiceActivity.class, url));
        tools.add(new UtilityToolDTO("延保服务", R.mipmap.icon_yanbao, ToolServiceActivity.class, this.getResources().getString(R.string.work_webview_url_yanbao)));
        // In builds whose package name contains "jiaochen", the insurance and maintenance tools
        // are replaced by two blank entries, so the grid keeps nine cells. Their null class makes
        // a click on them do nothing.
        if (!Utils.getPackageName(this).contains("jiaochen")) {
            url = new WorkHtmlModel(this).getBaoXian(userNameInfo.getUserName(), userNameInfo.getBusinessCategory(), 0, "", "");//获取保险链接
            tools.add(new UtilityToolDTO("保险查询", R.mipmap.icon_baoxian, ToolServiceActivity.class, url));
            tools.add(new UtilityToolDTO("维保查询", R.mipmap.icon_aftersale, CWWeibaoQueryActivity.class, null));
        } else {
            tools.add(new UtilityToolDTO("", 0, null, ""));
            tools.add(new UtilityToolDTO("", 0, null, ""));
        }

        toolsAdapter = new UtilityToolsAdapter(this, R.layout.layout_utility_tools, tools);
        gridViewTools.setAdapter(toolsAdapter);
        // Called after setAdapter so the listener can size the items that this adapter renders.
        autoToolsViewParams();

        gridViewTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UtilityToolDTO tool = (UtilityToolDTO) toolsAdapter.getItem(position);
                // Class objects are compared with ==, which works because each loaded class has a
                // single Class instance. Entries with ToolServiceActivity open CommonWebActivity
                // with the entry's url and tag rather than that class.
                if (tool.getClazz() != null && tool.getClazz() == ToolServiceActivity.class) {
                    intent = new Intent(WorkbenchActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", tool.getUrl());
                    intent.putExtra("tag", tool.getTag());
                    startActivity(intent);
                } else if (tool.getClazz() != null && tool.getClazz() == CWOrderLogisticsActivity.class) {
                    intent = new Intent(WorkbenchActivity.this, CWOrderLogisticsActivity.class);
                    intent.putExtra("url", Utils.toString(tool.getUrl()));
                    // Only the logistics path adds this flag, and it passes the url through
                    // Utils.toString.
                    intent.putExtra("isAnJiForm", true);
                    startActivity(intent);
                } else if (tool.getClazz() != null && tool.getClazz() == CWWeibaoQueryActivity.class) {
                    intent = new Intent(WorkbenchActivity.this, CWWeibaoQueryActivity.class);
                    intent.putExtra("url", tool.getUrl());
                    intent.putExtra("tag", tool.getTag());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Waits for a layout pass so the grid has a real height, then splits it into three row heights
     * after subtracting 2dp. For example, a height of 600px at density 3 gives round((600 - 6) /
     * 3) = 198px per item.
     */
    private void autoToolsViewParams() {
        ViewTreeObserver viewTreeObserver = gridViewTools.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasGetParams) {
                    // Set before the adapter is changed, so the relayout that the adapter may
                    // trigger does not compute the height again.
                    hasGetParams = true;
                    float density = getResources().getDisplayMetrics().density;
                    int height = gridViewTools.getHeight();
                    toolsAdapter.setItemHeight(Math.round((height - (2 * density)) / 3));
                }
            }
        });
    }


    public void onClickBoard(View view) {
        switch (view.getId()) {
            case R.id.llMyMessage:
                break;
        }
    }


    /**
     * Builds the popup lazily on the first call. If the action list is empty, it returns before
     * building it and leaves the field null, so the next call reaches this check again.
     */
    protected void showOrDismiss(View view, boolean isShowing) {
        if (rightActionPopWindow == null) {
            final List<ActionImage> images = new ArrayList<ActionImage>();
            if (images.size() == 0) return;
            rightActionPopWindow = new RightActionPopWindow(WorkbenchActivity.this, images, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only Intent action objects start anything; any other type is ignored.
                    ActionImage actionImage = images.get(position);
                    Object obj = actionImage.getActionObj();
                    if (obj instanceof Intent) {

                            startActivity((Intent) obj);

                    }
                }
            });
        }
        // This parameter shadows the isShowing field; the field is not read here.
        if (isShowing) {
            rightActionPopWindow.showAsDropDown(view);
        } else {
            rightActionPopWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {


        // Each of the three tiles is told apart by view id.
        if (v.getId() == R.id.llMyMessage) {
            Utils.startIntent(this, new Intent(this, CWMessageActivity.class));
        }else if (v.getId() == R.id.llSale){
            // If this activity is hosted inside TabHostActivity, either branch switches the host
            // to tab index 2 in place. Outside a host, a new TabHostActivity is launched with
            // currentId 2.
            if(userNameInfo.getIsUnionAuction() == 1 && getParent() instanceof TabHostActivity) {
                ((TabHostActivity) this.getParent()).chooseTab(2);
            }else if(getParent() instanceof TabHostActivity){
                ((TabHostActivity) getParent()).chooseTab(2);
            }else {
                Utils.startIntent(this, new Intent(this, TabHostActivity.class).putExtra("currentId", 2));
            }
        }else if (v.getId() == R.id.llBuyCar){
            // Same routing as the sale tile, but for tab index 1.
            if(getParent() instanceof TabHostActivity) {
                ((TabHostActivity) getParent()).chooseTab(1);
            }else {
                Utils.startIntent(this, new Intent(this, TabHostActivity.class).putExtra("currentId", 1));
            }
        }
    }


    /**
     * Runs from onCreate and from every onResume, so on first launch the request is sent twice.
     * Errors are ignored and leave the badge as it was.
     */
    private void getReadMessageCount(){
        MessageCountRequest request = new MessageCountRequest();
        request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
        service.getMessageCount(request, new BussinessCallBack<MessageCount>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(ResponseInfo<MessageCount> responseInfo) {
                // A null result or a null count leaves the badge untouched.
                if(responseInfo.result != null
                        && responseInfo.result.getMessageCount() != null) {
                    // Counts above 99 are capped. For example, 150 shows "99+", 5 shows "5", and 0
                    // hides the badge.
                    if(responseInfo.result.getMessageCount() > 99){
                        tvNumberCount.setText("99+");
                        tvNumberCount.setVisibility(View.VISIBLE);
                    }else if(responseInfo.result.getMessageCount() == 0){
                        tvNumberCount.setVisibility(View.GONE);
                    }else{
                        tvNumberCount.setText(responseInfo.result.getMessageCount() + "");
                        tvNumberCount.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * 获取图片列表
     */
    private void getPicList(){
        request = new IndexPicRequest();
        // The return value of this call is not kept; the request below uses no user fields.
        UserNameService.getCurrentUser(this);

        // Integer.parseInt throws NumberFormatException if the group_id string resource is not a
        // plain integer.
        request.setGroupID(Integer.parseInt(this.getResources().getString(R.string.group_id)));
        request.setBusinessCategory("group");
        request.setCarouselFigureType("app");
        service.getIndexPicList(request, new BussinessCallBack<List<IndexPicList>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(ResponseInfo<List<IndexPicList>> responseInfo) {
                // A null result leaves both arrays as they were, which on the first call means
                // null.
                if(responseInfo.result != null){
                    bannerImageUrls = new String[responseInfo.result.size()];
                    bannerUrls = new String[responseInfo.result.size()];
                    for(int i=0; i< responseInfo.result.size();i++){
                        IndexPicList pic = responseInfo.result.get(i);
                        bannerImageUrls[i] = pic.getImageUrl();
                        bannerUrls[i] = pic.getHrefUrl();
                    }
                }
            }

            // Chooses what the slideshow shows from what onSuccess left in the fields. When
            // bannerImageUrls does not pass Utils.arrayIsValid, including when it was never
            // filled, the three bundled banner images are shown instead.
            @Override
            public void onFinish() {
                super.onFinish();
                if(Utils.arrayIsValid(bannerImageUrls)) {
                    slideViewBanners.setView(bannerImageUrls);
                    // The target URLs are handed over with the images, but the page click listener
                    // set here has an empty body.
                    slideViewBanners.setUrl(bannerUrls);
                    slideViewBanners.setOnPageItemClickListener(new SlideShowView.OnPageItemClickListener() {
                        @Override
                        public void onPageItemClick(View v, int position) {
                        }
                    });
                }else {
                    Integer[] imageIds = new Integer[]{
                            R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3
                    };
                    slideViewBanners.setView(imageIds);
                    slideViewBanners.setOnPageItemClickListener(new SlideShowView.OnPageItemClickListener() {
                        @Override
                        public void onPageItemClick(View v, int position) {
                        }
                    });
                }
            }
        });
    }


    /**
     * Log tag shared by the lifecycle logging below.
     */
    private String TAG = "activity life:";

    @Override
    protected void onResume() {
        super.onResume();
        getReadMessageCount();
        // Pairs with the stopPlay calls in onPause and onStop, so the carousel only cycles while
        // the screen is in the foreground.
        slideViewBanners.restartPlay();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart called.");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart called.");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This null check only matters if the lifecycle runs before init has assigned the view.
        if(slideViewBanners != null) {
            slideViewBanners.stopPlay();
        }
        Log.i(TAG, "onPause called.");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calling stopPlay again after onPause covers the case where onStop is reached without
        // this activity's onPause having stopped it.
        if(slideViewBanners != null) {
            slideViewBanners.stopPlay();
        }
        Log.i(TAG, "onStop called.");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last chance to stop the carousel before the activity is destroyed.
        if(slideViewBanners != null) {
            slideViewBanners.stopPlay();
        }
        Log.i(TAG, "onDestory called.");
    }
}
