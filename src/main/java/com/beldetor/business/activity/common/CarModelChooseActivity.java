/*
 * Lets the user pick a car brand, then a series of that brand, then a model of that series from
 * three stacked lists, and returns the three picks to the caller. Each level is filled first from
 * the local database through dbUtils, and is fetched through CommonInfoHelper only when the local
 * query gives nothing usable. Picking a row on one level fills and shows the next level. Per-level
 * request counters make late network replies for an earlier pick be ignored. A right swipe on the
 * series or model list hides layers, and each list's footer opens a dialog for typing a car that
 * is not in the lists.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.CarBrandAdapter;
import com.beldetor.business.adapter.common.CarModelsAdapter;
import com.beldetor.business.adapter.common.CarSeriesAdapter;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarBrandGroup;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.library.db.Databases;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型
 */
public class CarModelChooseActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnTouchListener {
	private ListView listViewBrand;
	private ListView listViewSeries;
	private ListView listViewModel;
	private LinearLayout layoutSeries;
	private LinearLayout layoutModels;
	private TextView tvSeriesSubTitle;
	private TextView tvModelsSubTitle;
	private TextView tvOtherBrand;
	private TextView tvOtherSeries;
	private TextView tvOtherModels;
	private LinearLayout layoutOtherBrand;
	private LinearLayout layoutOtherSeries;
	private LinearLayout layoutOtherModels;

	/**
	 * Each adapter is created on the first use of its level and reused afterwards; a null adapter
	 * or a checked position of -1 means that level has no pick yet.
	 */
	private CarBrandAdapter carBrandAdapter;
	private CarSeriesAdapter carSeriesAdapter;
	private CarModelsAdapter carModelsAdapter;

	private DbUtils dbUtils;
	private CommonInfoHelper commonInfoHelper;
	private String carInfo;
	/**
	 * Incremented each time a new brand (or series) is loaded; an async callback compares the
	 * value it captured with the current one to drop replies for superseded picks.
	 */
	private int seriesRequestId;
	private int modelsRequestId;
	
	/**
	 * Raw screen coordinates of the last ACTION_DOWN and the latest ACTION_MOVE, used by onTouch
	 * to detect a rightward swipe.
	 */
	private int lastX;
	private int currX;
	private int lastY;
	private int currY;
	/**
	 * Threshold in pixels, used both as the minimum rightward distance and as the maximum vertical
	 * drift of a swipe.
	 */
	private final int minActionRangeX = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_model_choose);

		// init must run first because the listeners and footers below use the views it looks up.
		init();
		commonInfoHelper = new CommonInfoHelper(this);
		dbUtils = Databases.create(this);
		// 设置header
		new ActivityHeaderHelper(this).initHeader("选择车型", true, "保存",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						commitChoose();
					}
				});
		
		// Only the series and model lists get the swipe handler; swiping on the brand list does
		// nothing.
		listViewModel.setOnTouchListener(this);
		listViewSeries.setOnTouchListener(this);

		layoutOtherBrand = (LinearLayout) getLayoutInflater().inflate(
				R.layout.layout_sub_title, null);
		tvOtherBrand = (TextView) layoutOtherBrand
				.findViewById(R.id.tvInfoName);
		tvOtherBrand.setText("其他品牌");
		tvOtherBrand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialogToAddCarModel(null);
			}
		});

		layoutOtherSeries = (LinearLayout) getLayoutInflater().inflate(
				R.layout.layout_sub_title, null);
		tvOtherSeries = (TextView) layoutOtherSeries
				.findViewById(R.id.tvInfoName);
		tvOtherSeries.setText("其他车系");
		tvOtherSeries.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The subtitle's tag holds the brand last loaded by initSeriesLayout, so the
				// dialog opens with that brand filled in and locked.
				showDialogToAddCarModel(tvSeriesSubTitle.getTag());
			}
		});

		layoutOtherModels = (LinearLayout) getLayoutInflater().inflate(
				R.layout.layout_sub_title, null);
		tvOtherModels = (TextView) layoutOtherModels
				.findViewById(R.id.tvInfoName);
		tvOtherModels.setText("其他车型");
		tvOtherModels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tag holds the series last loaded by initModelsLayout, so the dialog opens
				// with its brand and series filled in and locked.
				showDialogToAddCarModel(tvModelsSubTitle.getTag());
			}
		});

		// Each footer becomes an extra row after the adapter rows, which is why onItemClick
		// ignores positions at or past getCount.
		listViewBrand.addFooterView(layoutOtherBrand);
		listViewSeries.addFooterView(layoutOtherSeries);
		listViewModel.addFooterView(layoutOtherModels);

		initBrandsLayout();// 初始化创建品牌列表界面
	}

	/**
	 * 初试化控件
	 */
	private void init() {
		listViewBrand = (ListView) findViewById(R.id.listViewBrand);
		listViewSeries = (ListView) findViewById(R.id.listViewSeries);
		listViewModel = (ListView) findViewById(R.id.listViewModel);

		layoutSeries = (LinearLayout) findViewById(R.id.layoutSeries);
		layoutModels = (LinearLayout) findViewById(R.id.layoutModels);

		tvSeriesSubTitle = (TextView) findViewById(R.id.tvSeriesSubTitle);
		tvModelsSubTitle = (TextView) findViewById(R.id.tvModelsSubTitle);
	}

	/**
	 * 提交车型选择结果
	 */
	private void commitChoose() {
		// The levels are checked in order and the first missing one is reported; no result is set
		// until all three have a checked row.
		if (carBrandAdapter == null || carBrandAdapter.getCheckedPos() == -1) {
			Utils.toast( this, "你没有选择品牌");
			return;
		}

		if (carSeriesAdapter == null || carSeriesAdapter.getCheckedPos() == -1) {
			Utils.toast( this, "你没有选择车系");
			return;
		}
		if (carModelsAdapter == null || carModelsAdapter.getCheckedPos() == -1) {
			Utils.toast( this, "你没有选择册车型");
			return;
		}
		CarBrand carBrand = carBrandAdapter.getItem(carBrandAdapter
				.getCheckedPos());
		CarSeries carSeries = carSeriesAdapter.getItem(carSeriesAdapter
				.getCheckedPos());
		CarModel carModel = carModelsAdapter.getItem(carModelsAdapter
				.getCheckedPos());
		Intent intent = new Intent();
		intent.putExtra("carBrand", carBrand);
		intent.putExtra("carSeries", carSeries);
		intent.putExtra("carModel", carModel);

		// Result code 100 is also used by the free-text dialog, so the caller tells the two apart
		// by which extras are present.
		setResult(100, intent);
		finish();
	}

	/**
	 * 初试化品牌列表界面
	 */
	private void initBrandsLayout() {
		if (carBrandAdapter == null) {
			carBrandAdapter = new CarBrandAdapter(this,
					R.layout.item_car_brand,
					new ArrayList<CarBrand>());
			listViewBrand.setAdapter(carBrandAdapter);
			listViewBrand.setOnItemClickListener(this);
		}

		List<CarBrand> carBrands = null;
		try {
			// Sorted by the groupName column; any exception from the query is printed and treated
			// like an empty result.
			carBrands = dbUtils.findAll(Selector.from(
					CarBrand.class).orderBy(
							"groupName", false));
			if (carBrands != null) {
				carBrandAdapter.addRows(carBrands);
				carBrandAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If the local table yielded a list that Utils.listIsValid accepts, the network call is
		// skipped; otherwise brands are fetched remotely.
		if (Utils.listIsValid(carBrands)) {
			return;
		}
		commonInfoHelper
				.getCarBrands(new CommonInfoHelper.CommonCallback<List<CarBrandGroup>>() {
					@Override
					public void report(
							ResponseInfo<List<CarBrandGroup>> callBack) {
						if (callBack == null
								|| !Utils.listIsValid(callBack.result)) {
							return;
						}
						// The reply is grouped, so every group's values are appended in order to
						// the one flat adapter list.
						for (CarBrandGroup carBrandGroup : callBack.result) {
							carBrandAdapter.addRows(carBrandGroup.getValues());
						}
						carBrandAdapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * 初试化车系列表界面
	 */
	private void initSeriesLayout(CarBrand carBrand) {
		layoutSeries.setVisibility(View.VISIBLE);
		// Picking a brand hides the model layer because any model list shown belongs to a series
		// of the previous brand.
		layoutModels.setVisibility(View.GONE);
		tvSeriesSubTitle.setText(carBrand.getName());
		tvSeriesSubTitle.setTag(carBrand);
		// Incremented before any loading so that a pending reply for a previously tapped brand no
		// longer matches; e.g. tapping brand A (id 1) and then brand B (id 2) before A's reply
		// arrives makes A's callback see 1 != 2 and return.
		final int requestId = ++seriesRequestId;

		if (carSeriesAdapter == null) {
			carSeriesAdapter = new CarSeriesAdapter(this,
					R.layout.item_car_series,
					new ArrayList<CarSeries>());
			listViewSeries.setAdapter(carSeriesAdapter);
			listViewSeries.setOnItemClickListener(this);
		} else {
			// The reused adapter is emptied first so rows of the previous brand do not stay
			// visible while the new ones load.
			carSeriesAdapter.clear();
			carSeriesAdapter.notifyDataSetChanged();
		}

		List<CarSeries> carSeriess = null;
		try {
			// Only series whose brandId column equals the picked brand's id.
			carSeriess = dbUtils.findAll(Selector.from(
					CarSeries.class).where("brandId", " = ",
							carBrand.getId()));
			if (carSeriess != null) {
				carSeriesAdapter.addRows(carSeriess);
				carSeriesAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Utils.listIsValid(carSeriess)) {
			return;
		}
		commonInfoHelper.getCarSeries(carBrand.getId(),
				new CommonInfoHelper.CommonCallback<List<CarSeriesGroup>>() {
					@Override
					public void report(
							ResponseInfo<List<CarSeriesGroup>> callBack) {
						// The reply is dropped when it is missing or empty, or when it belongs to
						// an older pick.
						if (callBack == null || requestId != seriesRequestId
								|| !Utils.listIsValid(callBack.result)) {
							return;
						}
						for (CarSeriesGroup carSeriesGroup : callBack.result) {
							carSeriesAdapter.addRows(carSeriesGroup
									.getValues());
						}
						carSeriesAdapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * 初试化车型列表界面
	 */
	private void initModelsLayout(CarSeries carSeries) {
		// The series layer stays visible underneath; the model layer is shown on top of it.
		layoutModels.setVisibility(View.VISIBLE);
		tvModelsSubTitle.setText(carSeries.getName());
		tvModelsSubTitle.setTag(carSeries);
		// Same stale-reply guard as for series, using the model counter.
		final int requestId = ++modelsRequestId;

		if (carModelsAdapter == null) {
			carModelsAdapter = new CarModelsAdapter(this,
					R.layout.item_car_series,
					new ArrayList<CarModel>());
			listViewModel.setAdapter(carModelsAdapter);
			listViewModel.setOnItemClickListener(this);
		} else {
			carModelsAdapter.clear();
			carModelsAdapter.notifyDataSetChanged();
		}

		List<CarModel> carModels = null;
		try {
			// Only models whose seriesId column equals the picked series' id.
			carModels = dbUtils.findAll(Selector.from(
					CarModel.class).where("seriesId", " = ",
							carSeries.getId()));
			if (carModels != null) {
				carModelsAdapter.addRows(carModels);
				carModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Utils.listIsValid(carModels)) {
			return;
		}
		commonInfoHelper.getCarModels(carSeries.getId(),
				new CommonInfoHelper.CommonCallback<List<CarModelGroup>>() {
					@Override
					public void report(
							ResponseInfo<List<CarModelGroup>> callBack) {
						if (callBack == null || requestId != modelsRequestId
								|| !Utils.listIsValid(callBack.result)) {
							return;
						}
						for (CarModelGroup carModelGroup : callBack.result) {
							carModelsAdapter.addRows(carModelGroup.getValues());
						}
						carModelsAdapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * 车品牌、车系、车型选择监听事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId() == R.id.listViewBrand) {
			// Positions at or past getCount are the footer row, which has its own click listener,
			// so only real rows are checked and loaded.
			if (position < carBrandAdapter.getCount()) {
				carBrandAdapter.setCheckedPos(position);
				initSeriesLayout(carBrandAdapter.getItem(position));
			}
		} else if (parent.getId() == R.id.listViewSeries) {
			if (position < carSeriesAdapter.getCount()) {
				// The model list is loaded for the tapped series, and then that series is marked
				// as checked.
				initModelsLayout(carSeriesAdapter.getItem(position));
				carSeriesAdapter.setCheckedPos(position);
			}
		} else if (parent.getId() == R.id.listViewModel) {
			if (position < carModelsAdapter.getCount()) {
				carModelsAdapter.setCheckedPos(position);
			}
			// Tapping a model row also tries to submit at once; commitChoose shows a toast and
			// keeps the screen open if any level lacks a checked row.
			commitChoose();
		}
	}

	/**
	 * 返回上一层车品牌、车系版面
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down position is the swipe origin and is not moved during ACTION_MOVE, so
			// distances are measured from the finger's first contact.
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			currX = (int) event.getRawX();
			currY = (int) event.getRawY();
			// Example: down at (100, 300) and a move to (130, 310) give dx 30 > 20 and dy 10 < 20,
			// so the top layer is hidden.
			if (currX - lastX > minActionRangeX
					&& Math.abs(currY - lastY) < minActionRangeX) {
				// On the model list only the model layer is hidden; on the series list the model
				// layer, if shown, and the series layer are both hidden, leaving the brands.
				if (v.getId() == R.id.listViewModel) {
					layoutModels.startAnimation(AnimationUtils
							.moveToViewRight());
					layoutModels.setVisibility(View.GONE);
				} else {
					if (layoutModels.getVisibility() == View.VISIBLE) {
						layoutModels.startAnimation(AnimationUtils
								.moveToViewRight());
						layoutModels.setVisibility(View.GONE);
					}
					layoutSeries.startAnimation(AnimationUtils.moveToViewRight());
					layoutSeries.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the ListView, so scrolling and item clicks still
		// work.
		return false;
	}
	
	/**
	 * 显示“车型”选择的弹出框
	 */
	private void showDialogToAddCarModel(Object obj) {
		// obj is null for the brand footer, the current CarBrand for the series footer, and the
		// current CarSeries for the model footer; fields already known are filled and disabled.
		View dialogView = getLayoutInflater().inflate(
				R.layout.dialog_add_car_model, null);		
		final TextView tvDialogTitle = (TextView) dialogView
				.findViewById(R.id.tvDialogTitle);
		final EditText etOtherBrand = (EditText) dialogView
				.findViewById(R.id.etOtherBrand);
		final EditText etOtherSeries = (EditText) dialogView
				.findViewById(R.id.etOtherSeries);
		final EditText etOtherYear = (EditText) dialogView
				.findViewById(R.id.etOtherYear);
		final EditText etOtherModel = (EditText) dialogView
				.findViewById(R.id.etOtherModel);
		TextView tvDialogTrue = (TextView) dialogView
				.findViewById(R.id.tvDialogTrue);
		TextView tvDialogFalse = (TextView) dialogView
				.findViewById(R.id.tvDialogFalse);

		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(dialogView).create();
		if(obj != null){
			if(obj instanceof CarBrand){
				CarBrand carBrand = (CarBrand) obj;
				tvDialogTitle.setText("请选择其他车系");
				
				etOtherBrand.setText(carBrand.getName());				
				etOtherBrand.setEnabled(false);
			}else if(obj instanceof CarSeries){
				CarSeries carSeries = (CarSeries) obj;
				tvDialogTitle.setText("请选择其他车型");
				
				// The brand field takes the series' groupName rather than a name from a CarBrand.
				etOtherBrand.setText(carSeries.getGroupName());
				etOtherSeries.setText(carSeries.getName());
				
				etOtherBrand.setEnabled(false);
				etOtherSeries.setEnabled(false);
			}
		}

		tvDialogFalse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tvDialogTrue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Brand, series and model must be non-blank after trimming, checked in that order;
				// the year is optional.
				String otherBrand = etOtherBrand.getText().toString().trim();
				if("".equals(otherBrand)){
					Utils.toast(CarModelChooseActivity.this, "品牌不能为空");
					return;
				}
				String otherSeries = etOtherSeries.getText().toString().trim();
				if("".equals(otherSeries)){
					Utils.toast(CarModelChooseActivity.this, "车系不能为空");
					return;
				}
				String otherYear = etOtherYear.getText().toString().trim();
				String otherModel = etOtherModel.getText().toString().trim();
				if("".equals(otherModel)){
					Utils.toast(CarModelChooseActivity.this, "车型不能为空");
					return;
				}
				Intent intent = new Intent();
				// Fields are joined with tabs and the year segment is left out when blank, e.g.
				// brand "B", series "S", year "" and model "M" give "B\tS\tM", while year "Y"
				// gives "B\tS\tY\tM".
				intent.putExtra("otherModel", otherBrand + "\t" + otherSeries + ("".equals(otherYear)? "" : ("\t" + otherYear)) +"\t" + otherModel);
				setResult(100, intent);
				finish();
			}
		});
		dialog.show();
	}
}
