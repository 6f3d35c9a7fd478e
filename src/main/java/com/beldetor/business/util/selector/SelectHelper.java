/*
 * Builds a list of filter selectors for a drop-down popup, then turns the user's picks back into
 * request values. Each add(SelectorType) call creates a Selector with the type's title, its
 * editable flag and a parameter key, and fills its options from the local database (brands,
 * provinces, stores) or from string-array resources. init hands the collected list to a
 * SelectorPopupWindow anchored on dropDownView, and showOrDismiss does nothing until init has run.
 * After a pick, computeNoEditedSelector maps a fixed-choice selector to a code, and
 * computeEditedSelector converts an editable selector's two range strings into floats.
 */
package com.beldetor.business.util.selector;

import android.app.Activity;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarHexColor;
import com.beldetor.business.entity.common.CarSelectorModel;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.library.db.Databases;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectHelper {
	public Activity activity;

	private DbUtils dbUtils;

	/**
	 * Anchor view passed to the popup window in init.
	 */
	public View dropDownView;

	/**
	 * Passed unchanged to the popup window in init.
	 */
	private View.OnClickListener onClickListener;

	/**
	 * Created lazily by the first add(SelectorType, String); add(Selector) relies on it already
	 * existing, so on a fresh helper call a type-based add or setSelectors first.
	 */
	private List<Selector> selectors;

	public SelectorPopupWindow window;

	public List<Selector> getSelectors() {
		return selectors;
	}

	public void setSelectors(List<Selector> selectors) {
		this.selectors = selectors;
	}

	/**
	 * Each constant carries the display title, whether the selector takes a free range (canEdited)
	 * and the default parameter key. Range keys hold two names joined by '|', such as
	 * "carAge_From|carAge_To".
	 */
	public enum SelectorType {
		CAR_BRAND("品牌", false, "fldBrandID"),
		CAR_MODEL("车型", false, "fldModelID"),
		CAR_STATUS("车辆状态", false, "carStatus"),
		CAR_COLOR("车身颜色", false, "fldColorID"),
		PAIFANG("排放标准", false, "fldEmissionStdID"),
		CAR_YEAR("车龄", true, "carAge_From|carAge_To"),
		LI_CHENG("里程", true, "fldKM_From|fldKM_To"),
		SALE_PRICE("销售价格", true, "priceAreaStart|priceAreaOver"),
		CAR_PAILIANG("排量", true, "carPaiLiangFrom|carPaiLiangTo"),
		JIANCE_STATUS("检测状态", false, "detectStatus"),
		FABU_STATUS("发布状态", false, "fldPublish2WEB"),
		DINGJIA_STATUS("定价状态", false, "pricingStatus"),
		YUSUAN_STATUS("预算", true, "guestBurgetMin|guestBurgetMax"),
		FOLLOW_STATUS("跟进状态", false, "accessNewStatus"),
		CUSTOMER_FOLLOW_STATUS("跟进状态", false, "customerStatus"),
		PAY_STATUS("付款状态", false, "payStatus"),
		ORDER_STATUS("订单状态", false, "dataStatus"),
		VALUATION_STATUS("估价状态", false, "valuationStatus"),
		VALUATION_PRICE_STATUS("估价状态", false, "valuationPriceStatus"),
		PRICE_FOLLOW_UP("跟进状态", false, "pricefollowup"),
		/**
		 * These keys are empty, so unless add is given a code the selector's key is the empty
		 * string.
		 */
		REGION_STORE("店铺", false, ""),
		PRO_CITY("城市", false, ""),
		TECHNICIAN_LEVEL("车况等级", false, ""),
		OPENING_BID("起拍价", true, ""),
		CAR_BIANSUXIANG("变速箱", false, "carBianSuXiang"),
		GROUP_ALL("商铺", false, "shangpu");//商铺

		private String name;
		private String code;
		private boolean canEdited;

		SelectorType(String name, boolean canEdited, String code) {
			this.name = name;
			this.code = code;
			this.canEdited = canEdited;
		}

		public String getName() {
			return name;
		}

		public String getCode() {
			return code;
		}

		public boolean isCanEdited() {
			return canEdited;
		}
	}

	public SelectHelper(Activity activity, View dropDownView, View.OnClickListener onclickListener) {
		this.activity = activity;
		this.dropDownView = dropDownView;
		this.onClickListener = onclickListener;
		// Opened once per helper and used only by the database-backed types in add.
		this.dbUtils = Databases.create(activity);
	}

	public SelectHelper add(SelectorType selectorType) {
		return add(selectorType, null);
	}

	/**
	 * A valid code argument overrides the enum's default key; for example, add(CAR_STATUS,
	 * "status") keys the selector "status" instead of "carStatus". A null type adds nothing, but
	 * the list is still created.
	 */
	public SelectHelper add(SelectorType selectorType, String code) {
		if (selectors == null) {
			selectors = new ArrayList<Selector>();
		}
		if (selectorType != null) {
			Selector selector = new Selector(selectorType.getName(), selectorType.isCanEdited(), Utils.stringIsValid(code) ? code
					: selectorType.getCode());
			selector.setType(selectorType);

			List<String> contents = null;
			int[] carModelImg;
			switch (selectorType) {
			case CAR_BRAND:
				try {
					// Brands come sorted by groupName, and a "不限" entry with id 0 and group "*" is
					// put first only when at least one brand exists, so an empty table gets no
					// such entry.
					List<CarBrand> brands = dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(CarBrand.class).orderBy("groupName"));
					if (brands != null && brands.size() > 0) {
						CarBrand carBrand = new CarBrand(0, "不限");
						carBrand.setGroupName("*");
						brands.add(0, carBrand);
					}
					selector.setContents(brands);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case CAR_MODEL:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.car_model));
				// The image array has 13 entries, with 0 instead of an image resource at position
				// 0. Options are added only when the car_model array has exactly 13 entries as
				// well; otherwise the selector has no options.
				carModelImg = new int[] { 0, R.mipmap.jc, R.mipmap.lxc, R.mipmap.mpv, R.mipmap.suv, R.mipmap.pc, R.mipmap.cpjc,
						R.mipmap.cppc, R.mipmap.kc2, R.mipmap.pc, R.mipmap.hc, R.mipmap.kc1, R.mipmap.qt };
				if (contents.size() == carModelImg.length) {
					for (int i = 0; i < carModelImg.length; i++) {
						selector.add(new CarSelectorModel(carModelImg[i], contents.get(i)));
					}
				}
				break;
			case PRO_CITY:
				try {
					List<ProvinceGroup> provinceGroupList = dbUtils.findAll(ProvinceGroup.class);
					if (provinceGroupList != null && provinceGroupList.size() > 0) {
						// Same pattern as brands: the "不限" entry is prepended only when the
						// province table is non-empty.
						provinceGroupList.add(0, new ProvinceGroup("", "不限", null));
					}
					selector.setContents(provinceGroupList);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case REGION_STORE:
				try {
					List<SubIdList> subIdLists = dbUtils.findAll(SubIdList.class);
					if (subIdLists != null && subIdLists.size() > 0) {
						// The prepended "不限" store has an empty id; computeNoEditedSelector
						// returns "" for that pick before it ever reads the id.
						subIdLists.add(0, new SubIdList("", "不限"));
					}
					selector.setContents(subIdLists);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case CAR_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.car_status));
				selector.setContents(contents);
				break;
			case CAR_COLOR:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.car_color));
				String[] colorHexs = activity.getResources().getStringArray(R.array.car_color_hex);
				// Names and hex strings are paired by index, and only when both arrays have the
				// same length; otherwise no colors are added.
				if (contents.size() == colorHexs.length) {
					for (int i = 0, colorNum = contents.size(); i < colorNum; i++) {
						selector.add(new CarHexColor(contents.get(i), colorHexs[i]));
					}
				}
				break;
			case PAIFANG:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.paifang));
				selector.setContents(contents);
				break;
			case CAR_YEAR:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.car_year));
				selector.setContents(contents);
				// Range types also set a display unit beside their preset range options; the
				// others here set contents only.
				selector.setUnit("年");
				break;
			case LI_CHENG:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.li_cheng));
				selector.setContents(contents);
				selector.setUnit("万公里");
				break;
			case OPENING_BID:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.opening_bid));
				selector.setContents(contents);
				selector.setUnit("万");
				break;
			case SALE_PRICE:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.sale_price));
				selector.setContents(contents);
				selector.setUnit("万");
				break;
			case CAR_PAILIANG:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.car_pailiang));
				selector.setContents(contents);
				selector.setUnit("L");
				break;
			case JIANCE_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.jiance_status));
				selector.setContents(contents);
				break;
			case FABU_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.fabu_status));
				selector.setContents(contents);
				break;
			case DINGJIA_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.dingjia_status));
				selector.setContents(contents);
				break;
			case YUSUAN_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.yusuan_status));
				selector.setUnit("万");
				selector.setContents(contents);
				break;
			case FOLLOW_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.follow_status));
				selector.setContents(contents);
				break;
			case CUSTOMER_FOLLOW_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.customer_follow_status));
				selector.setContents(contents);
				break;
			case PAY_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.pay_status));
				selector.setContents(contents);
				break;
			case ORDER_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.order_status));
				selector.setContents(contents);
				break;
			case VALUATION_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.valuation_status));
				selector.setContents(contents);
				break;
			case VALUATION_PRICE_STATUS:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.price_center_status));
				selector.setContents(contents);
				break;
			case PRICE_FOLLOW_UP:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.price_follow_up));
				selector.setContents(contents);
				break;
			case TECHNICIAN_LEVEL:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.technician_level));
				selector.setContents(contents);
				break;
			case CAR_BIANSUXIANG:
				contents = Arrays.asList(activity.getResources().getStringArray(R.array.biansuxiang));
				selector.setContents(contents);
				break;
			// Only GROUP_ALL lacks a case, so it gets a selector with no options.
			default:
				break;
			}

			// Database errors are only printed, so the selector is still added, possibly with null
			// or no contents.
			return add(selector);
		}
		return this;
	}

	/**
	 * 添加筛选条件
	 * 
	 * @param selector
	 */
	public SelectHelper add(Selector selector) {
		if (selector != null) {
			selectors.add(selector);
		}
		return this;
	}

	/**
	 * 初始化筛选组件
	 */
	public SelectHelper init() {
		// Each call builds a new popup from the current list and replaces any earlier window
		// reference.
		window = new SelectorPopupWindow(activity, dropDownView, selectors, onClickListener);
		return this;
	}

	/**
	 * 显示或隐藏自定义窗体
	 * 
	 * @param toShow
	 *            表示显示还是隐藏窗口
	 */
	public void showOrDismiss(boolean toShow) {
		if (window != null)
			window.showOrDismiss(toShow);
	}

	/**
	 * Value到Code转换 不能编辑的selector取它的code
	 * 
	 * @param selector
	 */
	public String computeNoEditedSelector(Selector selector) {
		return computeNoEditedSelector(selector, null);
	}

	/**
	 * 
	 * @param selector
	 * @param values
	 *            与选项一一对应的code，为空时取资源中的值
	 */
	public String computeNoEditedSelector(Selector selector, String[] values) {
		// Editable selectors, an invalid value and the "不限" pick all yield an empty code, so an
		// unrestricted filter becomes "".
		if (selector.isCanEdited() || !Utils.stringIsValid(selector.getValue()) || "不限".equals(selector.getValue())) {
			return "";
		}
		// getType must be set, as add(SelectorType) does; a selector added without a type makes
		// this switch throw NullPointerException.
		switch (selector.getType()) {
		case CAR_BRAND:// "车品牌";
			// Brand, province, color, pay status, gearbox and level use the chosen value itself as the
			// code.
			return selector.getValue();
		case PRO_CITY:// "省份";
			return selector.getValue();
		case REGION_STORE://店铺
			List<SubIdList> subIdLists = selector.getContents();
			// Both a non-empty store list and a checked position other than -1 are needed before
			// the store's subId is returned.
			if (Utils.listIsValid(subIdLists) && selector.getCheckedPosition() != -1) {
				return subIdLists.get(selector.getCheckedPosition()).getSubId();
			}
			// 无可选店铺时继续按车型取值
		case CAR_MODEL:// "车型";
			// For index-mapped types, the caller's values array is used only when it has exactly
			// one entry per option; for example, 5 options and 5 values return values[checked].
			// Otherwise the matching value resource array is indexed by the checked position, so
			// it must line up one-to-one with the display array.
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.car_model_value)[selector.getCheckedPosition()];
			}
		case CAR_STATUS:// "车辆状态";
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.car_status_value)[selector.getCheckedPosition()];
			}
		case CAR_COLOR:// "车身颜色";
			return selector.getValue();
		case PAIFANG:// "排放标准";
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.paifang_value)[selector.getCheckedPosition()];
			}
		case JIANCE_STATUS:
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.jiance_status_value)[selector.getCheckedPosition()];
			}
		case FABU_STATUS:
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.fabu_status_value)[selector.getCheckedPosition()];
			}
		case DINGJIA_STATUS:// 定价状态值
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.dingjia_status_value)[selector.getCheckedPosition()];
			}
		case FOLLOW_STATUS:// "跟进状态";
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.follow_status_value)[selector.getCheckedPosition()];
			}
		case CUSTOMER_FOLLOW_STATUS:
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				// Same rule as above: the caller's values take priority, and the resource array is
				// used otherwise.
				return activity.getResources().getStringArray(R.array.customer_follow_status_value)[selector
						.getCheckedPosition()];
			}
		case PAY_STATUS:// 客户付款状态
			return selector.getValue();
		case ORDER_STATUS:// 订单状态
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				// The value resource here is order_status_values, so it must keep the same order
				// as order_status.
				return activity.getResources().getStringArray(R.array.order_status_values)[selector.getCheckedPosition()];
			}
		case VALUATION_STATUS:// 评估状态
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.valuation_status_value)[selector.getCheckedPosition()];
			}
		case VALUATION_PRICE_STATUS:// 估价状态
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.price_center_status_value)[selector.getCheckedPosition()];
			}
		case PRICE_FOLLOW_UP:// 价格跟进
			if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
				return values[selector.getCheckedPosition()];
			} else {
				return activity.getResources().getStringArray(R.array.price_follow_up_value)[selector.getCheckedPosition()];
			}
		case TECHNICIAN_LEVEL:
		case CAR_BIANSUXIANG://变速箱
			return selector.getValue();
		default:
			// Editable range types have already returned earlier, so among the rest only GROUP_ALL
			// ends here with "".
			return "";
		}
	}

	/**
	 * Value到Code转换 编辑的selector Code = value
	 * 
	 * @param selector
	 */
	public Float[] computeEditedSelector(Selector selector) {
		// Needs an editable selector, a valid value and exactly two range strings, each converted
		// by Utils.toFloat; for example, ranges {"3","5"} become start and end from "3" and "5".
		// Any other case returns {null, null}, so callers always get an array of length 2.
		if (selector.isCanEdited() && Utils.stringIsValid(selector.getValue()) && selector.getRanges() != null && selector.getRanges().length == 2) {
			Float start = Utils.toFloat(selector.getRanges()[0]);
			Float end = Utils.toFloat(selector.getRanges()[1]);
			return new Float[] { start, end };
		} else {
			return new Float[] { null, null };
		}

	}
}
