/*
 * Binds Android TextViews to picker dialogs: a tap opens a date picker, a single wheel, a two- or
 * three-column cascading wheel, or a multi-select list, and the choice is written back. The chosen
 * label goes into the text and the chosen id or ids into the view's tag. Lookup lists arrive
 * asynchronously through CommonInfoHelper callbacks, and most list-based binders hand parallel
 * label and id arrays to singleChoiceDialog, which does the actual binding. The cascading pickers
 * keep loaded lists in each NumberPicker's tag or in shared lists, and their Done handlers read a
 * null picker tag as "not loaded yet". At bind time the text and the tag are reconciled, so
 * whichever one is present fills in the other.
 */
package com.beldetor.business.util.help;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.constant.EnumConst.AddressType;
import com.beldetor.business.dto.common.AreaIdRequest;
import com.beldetor.business.dto.common.CityIdRequest;
import com.beldetor.business.dto.common.ProvinceIdRequest;
import com.beldetor.business.dto.common.UserIdRequest;
import com.beldetor.business.entity.common.Address;
import com.beldetor.business.entity.common.BrandUnit;
import com.beldetor.business.entity.common.CarColor;
import com.beldetor.business.entity.common.CarRegion;
import com.beldetor.business.entity.common.CarRegionSub;
import com.beldetor.business.entity.common.CarType;
import com.beldetor.business.entity.common.Department;
import com.beldetor.business.entity.common.PurposeClass;
import com.beldetor.business.util.help.CommonInfoHelper.CommonCallback;
import com.beldetor.business.view.AddressChoicesDialog;
import com.beldetor.business.view.AddressChoicesDialog.onAddressSubmitListener;
import com.beldetor.business.view.MultiChoicesDialog;
import com.beldetor.business.view.MultiChoicesDialog.onSubmitListener;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectorHelper {
	/**
	 * Holds the dialog most recently shown by alertDialog. The cancel label dismisses whatever
	 * this field references at click time, so a second alertDialog call before the first is closed
	 * repoints it to the newer dialog.
	 */
	public static AlertDialog dialog;
	
	/**
	 * Builds index values 0..n-1 to pair with a label array; for example, three labels give
	 * {0,1,2}. Null or empty input returns null rather than an empty array.
	 */
	public static Integer[] singleValues(String[] items){
		Integer[] Values = null;
		if (items!=null && items.length>0) {
			Values = new Integer[items.length];
			for (int i = 0; i < Values.length; i++) {
				Values[i] = i;
			}
		}
		return Values;
	}
	
	/**
	 * Same as singleValues but as strings; for example, three labels give {"0","1","2"}. Null or
	 * empty input returns null.
	 */
	public static String[] defaultStringValues(String[] items){
		String[] Values = null;
		if (items!=null && items.length>0) {
			Values = new String[items.length];
			for (int i = 0; i < Values.length; i++) {
				Values[i] = "" + i;
			}
		}
		return Values;
	}
	
	/**
	 * Shows a confirm/cancel dialog built from a custom layout. The confirm label runs the
	 * caller's listener and does not close the dialog itself; only the cancel label dismisses,
	 * through the static field.
	 */
	public static void alertDialog(final Context ctx, String confrim, String cancel,  final OnClickListener onClickListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		View decorView = View.inflate(ctx, R.layout.dialog_confrim_cancel, null);
		TextView tvConfirm = (TextView) decorView.findViewById(R.id.tvConfirm);
		TextView tvCancel = (TextView) decorView.findViewById(R.id.tvCancel);
		
		builder.setView(decorView);
		tvConfirm.setText(confrim);
		tvCancel.setText(cancel);
		tvConfirm.setOnClickListener(onClickListener);
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// show() both creates and displays the dialog. Storing the result in the static field is
		// what lets the cancel handler above dismiss it.
		dialog = builder.show();
	}
	
	/**
	 * Turns the TextView into a date button. Making it non-focusable keeps the keyboard away, and
	 * each click opens a DatePickerDialog seeded from the text currently shown.
	 */
	public static void dateChoiceDialog(final Context ctx, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//默认当前日期
				Calendar calendar = Calendar.getInstance();
				
				//初始化当前文本中显示的日期
				String date = view.getText().toString();
				// Seeds the picker from text in year-month-day form. The text's month is 1-based
				// while Calendar's is 0-based, hence the -1. A non-numeric part throws and is
				// ignored, leaving the picker on today's date.
				if(Utils.stringIsValid(date)){
					String[] dateItems = date.split("-"); //创建日期字符串应该是yyyy-mm-dd的格式
					// The slash separator is tried only when splitting on dashes does not give
					// exactly three parts.
					if(dateItems.length!=3){
						dateItems = date.split("/");
					}
					if(dateItems.length==3){
						try {
							calendar.set(Integer.parseInt(dateItems[0]), Integer.parseInt(dateItems[1])-1, Integer.parseInt(dateItems[2]));
						} catch (Exception e) {
							//出错就算了
						}
					}
				}
				DatePickerDialog datePickerDialog = new DatePickerDialog(ctx, 
					new OnDateSetListener() {
						 // The picker reports a 0-based month, so +1 writes the calendar month. No
						 // zero padding is added, and the parser above reads this same format
						 // back.
						 @Override
						 public void onDateSet(DatePicker dateView, int year, int monthOfYear,int dayOfMonth) {
							//标准日期格式：yyyy-mm-dd
							view.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
						 }
					}, 
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();
			}
		});
	}
	
	/**
	 * Binds a one-wheel chooser. items are the labels and values are their parallel ids; values
	 * may be null, in which case only the text is ever written. When given, values must be at
	 * least as long as items, and items must be non-empty because the wheel's max becomes
	 * items.length - 1.
	 */
	public static void singleChoiceDialog(final Context ctx, final String[] items, final Object[] values, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		String text = view.getText().toString();
		
		// Text takes priority over the tag. With text present and no tag, the tag is taken from
		// the first label that matches; with empty text, the label is taken from the tag. A tag
		// that matches no value leaves the text empty.
		if (Utils.stringIsValid(text)) {
			//文本框有内容用内容，查询选中的标签
			if (view.getTag()==null && values != null) {
				for (int i = 0; i < items.length; i++) {
					if (text.equals(items[i])) {
						view.setTag(values[i]);
						break;
					}
				}
			}
		}else{
			//文本框没有内容用标签，查询显示的内容
			Object tag = view.getTag();
			if (tag != null && values != null) {
				for (int i = 0; i < values.length; i++) {
					// Compares both by equals and by string form, so a String tag "5" still
					// matches an Integer value 5: equals fails but both print as "5".
					if (tag.equals(values[i]) || String.valueOf(tag).equals(String.valueOf(values[i]))) {
						view.setText(items[i]);
						break;
					}
				}
			}
		}
		
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				
				// Recomputed on every click because the text or tag may have changed since
				// binding. When nothing matches, the wheel opens on the first row.
				int whichSelect = 0;
				String text = view.getText().toString();
				if (Utils.stringIsValid(text)) {
					for (int i = 0; i < items.length; i++) {
						if (text.equals(items[i])) {
							whichSelect = i;
							if (view.getTag() == null && values != null) {
								view.setTag(values[i]);
							}
							break;
						}
					}
				}else{
					Object tag = view.getTag();
					if (tag != null && values != null) {
						for (int i = 0; i < values.length; i++) {
							if (tag.equals(values[i]) || String.valueOf(tag).equals(String.valueOf(values[i]))) {
								whichSelect = i;
								if (!Utils.stringIsValid(text)) {
									view.setText(items[i]);
								}
								break;
							}
						}
					}
				}
				
				//定义数字View
				@SuppressLint("InflateParams") View decorView = LayoutInflater.from(ctx).inflate(R.layout.layout_single_numpicker, null);
				final NumberPicker numberPicker = (NumberPicker) decorView.findViewById(R.id.numberPicker);
				// The wheel is freshly inflated each click, so it starts from a clean range.
				numberPicker.setDisplayedValues(items);
				numberPicker.setMinValue(0);
				numberPicker.setMaxValue(items.length - 1);
				numberPicker.setValue(whichSelect);
				builder.setView(decorView);
				
				//点击完成后
				builder.setPositiveButton("完成", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The tag is written before the text. With values null, only the label
						// changes.
						if (values != null) {
							view.setTag(values[numberPicker.getValue()]);
						}
						view.setText(items[numberPicker.getValue()]);
					}
				});
				builder.setNegativeButton("取消", null);
				
				builder.create().show();
			}
		});
	}
	
	/**
	 * Configures an existing picker in place instead of opening a dialog. Null items hide it with
	 * GONE, so it takes no space, while an empty array uses INVISIBLE and keeps its space. The
	 * values array is stored in the picker's tag so the caller can map the selected index back to
	 * an id. An initItem that matches no label selects row 0.
	 */
	public static void initSingleNumberPicker(Context ctx, String initItem, String[] items, Object[] values, NumberPicker numberPicker){
		if (items == null) {
			numberPicker.setVisibility(View.GONE);
			return;
		}else if (items.length == 0) {
			numberPicker.setVisibility(View.INVISIBLE);
			return;
		}
		
		int initIndex = -1;
		if (Utils.stringIsValid(initItem)) {
			for (int i = 0; i < items.length; i++) {
				if (initItem.equals(items[i])) {
					initIndex = i;
					break;
				}
			}
		}
		
		numberPicker.setTag(values);
		numberPicker.setMinValue(0);
		// The order keeps the picker's range from ever exceeding the displayed array. When
		// growing, the longer array goes in first; when shrinking, the max is lowered first.
		if ((items.length - 1) > numberPicker.getMaxValue()) {
			numberPicker.setDisplayedValues(items);
			numberPicker.setMaxValue(items.length - 1);
		}else{
			numberPicker.setMaxValue(items.length - 1);
			numberPicker.setDisplayedValues(items);
		}
		
		if (initIndex>=0) {
			numberPicker.setValue(initIndex);
		}else{
			numberPicker.setValue(0);
		}
	}
	
	/**
	 * Binds a two-wheel region/sub-region chooser. Each click fetches regions for the current
	 * user's merchant id, then fetches the sub list of the selected region. Done writes
	 * "region\tsub" as the text and the chosen CarRegionSub object as the tag.
	 */
	public static void regionChoiceDialog(final Context ctx, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				
				@SuppressLint("InflateParams") View decorView = LayoutInflater.from(ctx).inflate(R.layout.layout_two_number_picker, null);
				final NumberPicker numberPicker = (NumberPicker) decorView.findViewById(R.id.numberPicker);
				final NumberPicker numberPickerFollow = (NumberPicker) decorView.findViewById(R.id.numberPickerFollow);
				
				CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
				commonInfoHelper.getRegions(new UserIdRequest(String.valueOf(UserNameService.getCurrentUser(ctx).getPersonMerchantId())), new CommonCallback<List<CarRegion>>() {
					
					@Override
					public void report(ResponseInfo<List<CarRegion>> callBack) {
						if (callBack!=null) {
							List<CarRegion> carRegions = callBack.result;
							if (!Utils.listIsValid(carRegions)) {
								return;
							}
							
							String regionName = null;
							String subName = null;
							String text = view.getText().toString().trim();
							if (Utils.stringIsValid(text)) {
								// Text written by Done uses a tab, and a space split is only a
								// fallback. Preselection happens only with exactly two parts, so a
								// name that itself contains a space yields more parts and no
								// preselection.
								String[] texts = text.split("\t");
								if(texts.length != 2){
									texts = text.split(" ");
								}
								if(texts.length == 2){
									regionName = texts[0].trim();
									subName = texts[1].trim();
								}
							}
							
							int selectRegionIndex = 0;
							int i=0;
							String[] items = new String[carRegions.size()];
							for (CarRegion carRegion : carRegions) {
								items[i] = carRegion.getRegionName();
								// There is no break, so if region names repeat, the last match is
								// preselected.
								if (regionName!=null && regionName.equals(items[i])) {
									selectRegionIndex = i;
								}
								i++;
							}
							
							numberPicker.setDisplayedValues(items);
							numberPicker.setMinValue(0);
							numberPicker.setMaxValue(items.length - 1);
							numberPicker.setValue(selectRegionIndex);
							// The tag is set after the wheel is filled. The change listener and
							// the Done handler read a non-null tag as "regions loaded".
							numberPicker.setTag(carRegions);
							
							//根据列表显示
							subRegionChoiceDialog(ctx, view, subName, carRegions.get(numberPicker.getValue()), numberPickerFollow);
						}
					}
				});

				// Changing the region clears the sub wheel's tag, so Done refuses until the new
				// sub list arrives. A null sub name starts the sub wheel on its first row.
				numberPicker.setOnValueChangedListener(new OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						// Ignores scrolling that happens before the region list has arrived.
						if(numberPicker.getTag() == null){
							return;
						}
						numberPickerFollow.setTag(null);
						//根据列表显示
						subRegionChoiceDialog(ctx, view, null, ((List<CarRegion>)picker.getTag()).get(newVal), numberPickerFollow);
					}
				});
				
				builder.setView(decorView);
				builder.setPositiveButton("完成", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both wheels must have their lists before anything is written; otherwise
						// a toast is shown and the view is left unchanged.
						if(numberPicker.getTag() == null){
							Utils.toast(ctx, "没有获取到大区信息");
							return;
						}
						if(numberPickerFollow.getTag() == null){
							Utils.toast(ctx, "没有获取到门店信息");
							return;
						}
						
						List<CarRegion> carRegions = (List<CarRegion>) numberPicker.getTag(); 
						List<CarRegionSub> carRegionSubs = (List<CarRegionSub>) numberPickerFollow.getTag();
						// The label is built from the displayed arrays and joined by a tab, which
						// is the separator the preselection split looks for first.
						view.setText(numberPicker.getDisplayedValues()[numberPicker.getValue()] + "\t" + numberPickerFollow.getDisplayedValues()[numberPickerFollow.getValue()]);
						view.setTag(carRegionSubs.get(numberPickerFollow.getValue()));
					}
				});
				builder.setNegativeButton("取消", null);
				
				builder.create().show();
			}
		});
	}
	
	/**
	 * Fetches the sub-regions of one region and fills the follow picker; it opens no dialog of its
	 * own. A null or empty result leaves the picker untouched.
	 */
	private static void subRegionChoiceDialog(final Context ctx, final TextView view, final String subName, CarRegion carRegion, final NumberPicker numberPickerFollow){
		CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
		commonInfoHelper.getRegionSubs(carRegion.getRegionId(), new CommonCallback<List<CarRegionSub>>() {

			@Override
			public void report(ResponseInfo<List<CarRegionSub>> callBack) {
				if (callBack!=null) {
					List<CarRegionSub> carRegionSubs = callBack.result;
					if (!Utils.listIsValid(carRegionSubs)) {
						return;
					}
					
					int selectSubIndex = 0;
					int i=0;
					String[] items1 = new String[carRegionSubs.size()];
					for (CarRegionSub carRegionSub : carRegionSubs) {
						items1[i] = carRegionSub.getSubName();
						if (subName!=null && subName.equals(items1[i])) {
							selectSubIndex = i;
							// During the first load this matches the sub name parsed from the
							// text. The view's tag is filled only when it is still null, so a tag
							// written by an earlier Done is kept.
							if (view.getTag() == null) {
								view.setTag(carRegionSubs.get(i));
							}
						}
						i++;
					}
					
					numberPickerFollow.setMinValue(0);
					// Same ordering as in initSingleNumberPicker, so the range never exceeds the
					// displayed array while switching between lists of different lengths.
					if (items1.length - 1 > numberPickerFollow.getMaxValue()) {
						numberPickerFollow.setDisplayedValues(items1);
						numberPickerFollow.setMaxValue(items1.length - 1);
					} else {
						numberPickerFollow.setMaxValue(items1.length - 1);
						numberPickerFollow.setDisplayedValues(items1);
					}
					numberPickerFollow.setValue(selectSubIndex);
					
					// The tag is set last, signalling to Done that the sub list for the current
					// region is ready.
					numberPickerFollow.setTag(carRegionSubs);
				}
			}
		});
	}
	
	/**
	 * Fetches brand units and then binds the view through singleChoiceDialog with string ids. The
	 * click listener is attached only inside that callback, so taps before the fetch completes, or
	 * after an empty result, do nothing.
	 */
	public static void brandUnitChioceDialog(final Context ctx, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
		commonInfoHelper.getBrandUnits(new CommonCallback<List<BrandUnit>>() {
			
			@Override
			public void report(ResponseInfo<List<BrandUnit>> callBack) {
				if(callBack!=null){
					List<BrandUnit> brandUnits = callBack.result;
					if (Utils.listIsValid(brandUnits)) {
						String[] items = new String[brandUnits.size()];
	    				String[] values = new String[brandUnits.size()];
						int i = 0;
						for (BrandUnit brandUnit : brandUnits) {
							items[i] = brandUnit.getFldSubBrandName();
							values[i] = brandUnit.getFldSubBrandID();
							i++;
						}
						singleChoiceDialog(ctx, items, values, view);
					}
				}
			}
		});
	}
	
	/**
	 * Same fetch-then-bind flow for departments, with Integer ids as the tag values.
	 */
	public static void departmentChioceDialog(final Context ctx, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
		commonInfoHelper.getDepartments(new CommonCallback<List<Department>>() {
			
			@Override
			public void report(ResponseInfo<List<Department>> callBack) {
				if(callBack!=null){
					List<Department> departments = callBack.result;
					if (Utils.listIsValid(departments)) {
						String[] items = new String[departments.size()];
						Integer[] values = new Integer[departments.size()];
						int i = 0;
						for (Department department : departments) {
							items[i] = department.getFldName();
							values[i] = department.getFldId();
							i++;
						}
						singleChoiceDialog(ctx, items, values, view);
					}
				}
			}
		});
	}
	
	/**
	 * Same fetch-then-bind flow for car colours, with Integer ids.
	 */
	public static void carColorChioceDialog(final Context ctx, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		
		CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
		commonInfoHelper.getCarColors(new CommonCallback<List<CarColor>>() {
			@Override
			public void report(ResponseInfo<List<CarColor>> callBack) {
				List<CarColor> carColors = callBack.result;
				if (Utils.listIsValid(carColors)) {
					String[] items = new String[carColors.size()];
					Integer[] values = new Integer[carColors.size()];
					int i = 0;
					for(CarColor carColor : carColors){
						items[i] = carColor.getName();
						values[i] = carColor.getId();
						i++;
					}
					singleChoiceDialog(ctx, items, values, view);
				}
			}
		});
	}
	
	/**
	 * Same fetch-then-bind flow for purpose classes, with Integer ids.
	 */
	public static void purposeClassChioceDialog(final Context ctx, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		
		CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
		commonInfoHelper.getPurposeClasses(new CommonCallback<List<PurposeClass>>() {
			@Override
			public void report(ResponseInfo<List<PurposeClass>> callBack) {
				List<PurposeClass> purposeClasses = callBack.result;
				if (Utils.listIsValid(purposeClasses)) {
					String[] items = new String[purposeClasses.size()];
					Integer[] values = new Integer[purposeClasses.size()];
					int i = 0;
					for(PurposeClass purposeClass : purposeClasses){
						items[i] = purposeClass.getpClassName();
						values[i] = purposeClass.getId();
						i++;
					}
					singleChoiceDialog(ctx, items, values, view);
				}
			}
		});
	}
	
	/**
	 * Same fetch-then-bind flow for car types, with string keys as the tag values.
	 */
	public static void carTypeChioceDialog(final Context ctx, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		
		CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
		commonInfoHelper.getCarTypes(new CommonCallback<List<CarType>>() {
			@Override
			public void report(ResponseInfo<List<CarType>> callBack) {
				List<CarType> carTypes = callBack.result;
				if (Utils.listIsValid(carTypes)) {
					String[] items = new String[carTypes.size()];
					String[] values = new String[carTypes.size()];
					int i = 0;
					for(CarType carType : carTypes){
						items[i] = carType.getName();
						values[i] = carType.getKey();
						i++;
					}
					singleChoiceDialog(ctx, items, values, view);
				}
			}
		});
	}
	
	/**
	 * Binds a province/city/area chooser. minType decides how many columns are shown and how deep
	 * the fetch chain goes, and a null minType removes any click listener. Done writes tab-joined
	 * names as the text and comma-joined ids as the tag.
	 */
	public static void addressPickerChioceDialog(final Context ctx, final AddressType minType, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		if (minType == null) {
			view.setOnClickListener(null);
			return;
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = view.getText().toString().trim();
				// Text written by an earlier Done is tab-separated. Empty text splits into one
				// empty string, which matches no name, so every column starts on its first row.
				final String[] initAddresses = text.split("\t");
				
				final CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				
				View decorView = LayoutInflater.from(ctx).inflate(R.layout.layout_three_number_picker, null);
				final NumberPicker numberPickerHeader = (NumberPicker) decorView.findViewById(R.id.numberPickerHeader);
				final NumberPicker numberPickerSecond = (NumberPicker) decorView.findViewById(R.id.numberPickerSecond);
				final NumberPicker numberPickerFooter = (NumberPicker) decorView.findViewById(R.id.numberPickerFooter);
				
				// AREA and any other type keep all three columns.
				switch (minType) {
					case PROVINCE:
						numberPickerSecond.setVisibility(View.GONE);
						numberPickerFooter.setVisibility(View.GONE);
						break;
					case CITY:
						numberPickerFooter.setVisibility(View.GONE);
						break;
					default:
						break;
				}
				
				// These lists are shared by the fetch callbacks, the change listeners and Done.
				// They are cleared and refilled in place, so every captured reference sees the
				// latest contents.
				final List<Address> provinces = new ArrayList<Address>();
				final List<Address> citys    = new ArrayList<Address>();
				final List<Address> areas    = new ArrayList<Address>();
				
				commonInfoHelper.getProvinces(new CommonCallback<List<Address>>() {
					@Override
					public void report(ResponseInfo<List<Address>> callBack) {
						if (callBack!=null && Utils.listIsValid(callBack.result)) {
							provinces.clear();
							provinces.addAll(callBack.result);
							String provinceText = initAddresses.length>0 ? initAddresses[0] : null;
							addressSinglePickerDialog(provinceText, numberPickerHeader, provinces);
							
							if (minType!=AddressType.PROVINCE) {
								// The city fetch uses the province index as it stands after
								// preselection, so a restored province also restores its city
								// list.
								commonInfoHelper.getCitys(new ProvinceIdRequest(provinces.get(numberPickerHeader.getValue()).getId()), new CommonCallback<List<Address>>() {
									@Override
									public void report(ResponseInfo<List<Address>> callBack) {
										if (callBack!=null && Utils.listIsValid(callBack.result)) {
											citys.clear();
											citys.addAll(callBack.result);
											
											String cityText = initAddresses.length>1 ? initAddresses[1] : null;
											addressSinglePickerDialog(cityText, numberPickerSecond, citys);
											
											if (minType!=AddressType.PROVINCE && minType!=AddressType.CITY) {
												commonInfoHelper.getAreas(new CityIdRequest(citys.get(numberPickerSecond.getValue()).getId()), new CommonCallback<List<Address>>() {
													@Override
													public void report(ResponseInfo<List<Address>> callBack) {
														if (callBack!=null && Utils.listIsValid(callBack.result)) {
															areas.clear();
															areas.addAll(callBack.result);
															
															String areaText = initAddresses.length>2 ? initAddresses[2] : null;
															addressSinglePickerDialog(areaText, numberPickerFooter, areas);
														}
													}
												});
											}
										}
									}
								});
							}
						}
					}
				});
				
				numberPickerHeader.setOnValueChangedListener(new OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						// Done only tests this tag for null; the chosen Address itself is read
						// from the shared list by index.
						picker.setTag(provinces.get(newVal));
						
						if (minType!=AddressType.PROVINCE) {
							// Clearing the lower tags makes Done treat those columns as unselected
							// until their refetch finishes.
							numberPickerSecond.setTag(null);
							numberPickerFooter.setTag(null);
							commonInfoHelper.getCitys(new ProvinceIdRequest(provinces.get(newVal).getId()), new CommonCallback<List<Address>>() {
								@Override
								public void report(ResponseInfo<List<Address>> callBack) {
									if (callBack!=null && Utils.listIsValid(callBack.result)) {
										citys.clear();
										citys.addAll(callBack.result);
										addressSinglePickerDialog(null, numberPickerSecond, citys);
										
										if (minType!=AddressType.PROVINCE && minType!=AddressType.CITY) {
											commonInfoHelper.getAreas(new CityIdRequest(citys.get(numberPickerSecond.getValue()).getId()), new CommonCallback<List<Address>>() {
												@Override
												public void report(ResponseInfo<List<Address>> callBack) {
													if (callBack!=null && Utils.listIsValid(callBack.result)) {
														areas.clear();
														areas.addAll(callBack.result);
														addressSinglePickerDialog(null, numberPickerFooter, areas);
													}
												}
											});
										}
									}
								}
							});
						}
					}
				});
				
				numberPickerSecond.setOnValueChangedListener(new OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						// A city change refetches only the area column; the province column is
						// left as is.
						picker.setTag(citys.get(newVal));
						
						if (minType!=AddressType.PROVINCE && minType!=AddressType.CITY) {
							numberPickerFooter.setTag(null);
							commonInfoHelper.getAreas(new CityIdRequest(citys.get(newVal).getId()), new CommonCallback<List<Address>>() {
								@Override
								public void report(ResponseInfo<List<Address>> callBack) {
									if (callBack!=null && Utils.listIsValid(callBack.result)) {
										areas.clear();
										areas.addAll(callBack.result);
										addressSinglePickerDialog(null, numberPickerFooter, areas);
									}
								}
							});
						}
					}
				});
				
				numberPickerFooter.setOnValueChangedListener(new OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						picker.setTag(areas.get(newVal));
					}
				});
				
				builder.setView(decorView);
				builder.setPositiveButton("完成", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A null picker tag means that column has not loaded its current list, and
						// that level counts as unselected.
						Address province = numberPickerHeader.getTag() == null ? null : provinces.get(numberPickerHeader.getValue()); 
						Address city     = numberPickerSecond.getTag() == null ? null   : citys.get(numberPickerSecond.getValue());
						Address area     = numberPickerFooter.getTag() == null ? null   : areas.get(numberPickerFooter.getValue());
						
						// Each level requires every level above it to be loaded. Otherwise the
						// view is left unchanged and the dialog closes without writing anything.
						// For AREA the tag looks like "provinceId,cityId,areaId".
						switch (minType) {
							case PROVINCE:
								if (province!=null) {
									// For PROVINCE the tag is just the id as a string, with no
									// separator.
									view.setTag("" + province.getId());
									view.setText(province.getName());
								}
								break;
							case CITY:
								if (city!=null && province!=null) {
									view.setTag(province.getId() + "," + city.getId());
									view.setText(province.getName() + "\t" + city.getName());
								}
								break;
							case AREA:
								if (area!=null && city!=null && province!=null) {
									view.setTag(province.getId() + "," + city.getId() + "," + area.getId());
									view.setText(province.getName() + "\t" + city.getName() + "\t" + area.getName());
								}
								break;
							default:
								break;
						}
					}
				});
				builder.setNegativeButton("取消", null);
				
				AlertDialog dialog = builder.create();
				WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
				attributes.horizontalMargin = 0;
				dialog.show();
			}
		});
	}
	
	/**
	 * Fills one address column in place; it opens no dialog. A null or empty list leaves the
	 * picker as it was. Names are matched without a break, so the last duplicate wins, and the
	 * list itself becomes the tag that marks the column as loaded.
	 */
	private static void addressSinglePickerDialog(String initAddress, NumberPicker numberPicker, List<Address> addresses){
		if (Utils.listIsValid(addresses)) {
			String[] items = new String[addresses.size()];
			int selectIndex = 0;
			int i=0;
			for (Address address : addresses) {
				items[i] = address.getName();
				if (initAddress!=null && items[i].equals(initAddress)) {
					selectIndex = i;
				}
				i++;
			}
			
			numberPicker.setMinValue(0);
			// Same grow-versus-shrink ordering, so the range never exceeds the displayed array.
			if (items.length - 1 > numberPicker.getMaxValue()) {
				numberPicker.setDisplayedValues(items);
				numberPicker.setMaxValue(items.length - 1);
			} else {
				numberPicker.setMaxValue(items.length - 1);
				numberPicker.setDisplayedValues(items);
			}
			numberPicker.setValue(selectIndex);
			numberPicker.setTag(addresses);
		}
	}
	
	/**
	 * Fetches one address level and binds it as a single choice with Integer ids. parentId is the
	 * parent province, city or area id for CITY, AREA and STREET, and PROVINCE ignores it. A null
	 * type removes the click listener.
	 */
	public static void addressItemChioceDialog(final Context ctx, final TextView view, final AddressType type, final int parentId){
		view.setClickable(true);
		view.setFocusable(false);
		if (type == null) {
			view.setOnClickListener(null);
			return;
		}
		
		final CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
		if (type == AddressType.PROVINCE) {
			commonInfoHelper.getProvinces(new CommonCallback<List<Address>>() {
				@Override
				public void report(ResponseInfo<List<Address>> callBack) {
					if (callBack!=null) {
						List<Address> addresses = callBack.result;
						if (Utils.listIsValid(addresses)) {
							addressItemChoiceDialog(ctx, view, addresses);
						}
					}
				}
			});
		}else if (type == AddressType.CITY) {
			commonInfoHelper.getCitys(new ProvinceIdRequest(parentId), new CommonCallback<List<Address>>() {
				@Override
				public void report(ResponseInfo<List<Address>> callBack) {
					if (callBack!=null) {
						List<Address> addresses = callBack.result;
						if (Utils.listIsValid(addresses)) {
							addressItemChoiceDialog(ctx, view, addresses);
						}
					}
				}
			});
		}else if (type == AddressType.AREA) {
			commonInfoHelper.getAreas(new CityIdRequest(parentId), new CommonCallback<List<Address>>() {
				@Override
				public void report(ResponseInfo<List<Address>> callBack) {
					if (callBack!=null) {
						List<Address> addresses = callBack.result;
						if (Utils.listIsValid(addresses)) {
							addressItemChoiceDialog(ctx, view, addresses);
						}
					}
				}
			});
		}else if (type == AddressType.STREET) {
			commonInfoHelper.getStreets(new AreaIdRequest(parentId), new CommonCallback<List<Address>>() {
				@Override
				public void report(ResponseInfo<List<Address>> callBack) {
					if (callBack!=null) {
						List<Address> addresses = callBack.result;
						if (Utils.listIsValid(addresses)) {
							addressItemChoiceDialog(ctx, view, addresses);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Converts addresses into parallel label and id arrays; the caller has already made sure the
	 * list is non-empty.
	 */
	private static void addressItemChoiceDialog(final Context ctx, final TextView view, List<Address> addresses){
		String[] items = new String[addresses.size()];
		Integer[] values = new Integer[addresses.size()];
		int i = 0;
		for (Address address : addresses) {
			items[i] = address.getName();
			values[i] = address.getId();
			i++;
		}
		singleChoiceDialog(ctx, items, values, view);
	}
	
	/**
	 * Binds a full address editor. The dialog is seeded with the tag when one is set (cast to
	 * String) and otherwise with the trimmed text. On save, province, city and area are looked up
	 * by id in the local database and written back with the detail appended.
	 */
	public static void addressChoiceDialog(final Context ctx, final String tag, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		
		final DbUtils dbUtils = Databases.create(ctx);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag must be a String here, and the tags written by onSave below are Strings.
				AddressChoicesDialog dialog = new AddressChoicesDialog(ctx, tag, 
						view.getTag() == null ? view.getText().toString().trim() : (String)view.getTag(), 
						new onAddressSubmitListener() {
					@Override
					public void onSave(int provinceId, int cityId, int areaId, int streetId, String detail) {
						try {
							Address province    = dbUtils.findById(Address.class, provinceId);
							Address city        = dbUtils.findById(Address.class, cityId);
							Address area 		 = dbUtils.findById(Address.class, areaId);
							Address address = dbUtils.findById(Address.class, streetId);
							// Produces text "province\tcity\tarea\tdetail" and a tag like
							// "12,34,56,detail". If a database lookup fails, the error is printed
							// and the view is left unchanged.
							view.setText(province.getName() + "" + "\t" + city.getName() + "\t" + area.getName() + "\t" + detail);
							view.setTag(province.getId() + "," + city.getId() + "," + area.getId() + "," + detail);
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				});
				dialog.show();
			}
		});
	}
	
	/**
	 * Binds a multi-select chooser. At bind time a saved tag of item indices is turned back into
	 * comma-joined labels. On save, the checked labels become the text and their indices become
	 * the tag.
	 */
	public static void multiChoiceDialog(final Context ctx, final String tag, final String[] items, final Object[] values, final TextView view){
		view.setClickable(true);
		view.setFocusable(false);
		
		Log.i("multiChoiceDialog", "初始化 tag = " + view.getTag());
		final SparseArray<String> sparseArray = new SparseArray<String>();
		StringBuilder textBuilder = new StringBuilder();
		if(view.getTag() != null){
			try {
				String strings = String.valueOf(view.getTag());
				if(Utils.stringIsValid(strings)){
					// A saved tag of more than just index 0 carries a leading "1,", which is
					// stripped here for reading only; the tag keeps it, so binding again reads
					// the same indices. Example: checking indices 1 and 3 saves "1,1,3", read as
					// "1,3".
					if(strings.startsWith("1,")){
						strings = strings.substring("1,".length());
					}
					
					// Each part must be an integer index into items. A bad number or an
					// out-of-range index throws and is caught before setText runs, so the text
					// stays as it was.
					String[] selectIndex = strings.split(",");
					for (String str : selectIndex) {
						int num = Integer.parseInt(str);
						textBuilder.append(items[num] + ",");
						sparseArray.append(Integer.parseInt(str), items[num]);
					}
					// Drops the trailing comma left by the loop; for example, "A,B," becomes
					// "A,B".
					textBuilder.deleteCharAt(textBuilder.length() - 1);
					view.setText(textBuilder.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MultiChoicesDialog dialog = new MultiChoicesDialog(ctx, view, tag, items, values, new onSubmitListener() {
					@Override
					public void onSave(MultiChoicesDialog dialog) {
						StringBuilder text = new StringBuilder();
						StringBuilder builder = new StringBuilder();
						
						int counts = dialog.getChecks().size();
						// With nothing checked, Done leaves the view unchanged and the dialog
						// stays open.
						if(counts != 0){
							for (int i = 0; i < counts; i++) {
								// The label and the index at the same position are appended in the
								// same order, so the text and the tag line up item for item.
								String value = (String) dialog.getChecks().valueAt(i);
								int key = dialog.getChecks().keyAt(i);
								
								text.append(value + ",");
								builder.append(key + ",");
							}
							text.deleteCharAt(text.length() - 1);
							builder.deleteCharAt(builder.length() - 1);
							view.setText(text.toString());
							//除只选中第0项外，标签前加上 "1," 前缀
							view.setTag("0".equals(builder.toString()) ? builder : "1," + builder);
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			}
		});
	}
}
