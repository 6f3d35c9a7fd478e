/*
 * Bottom dialog for entering a cascading address: province, then city, then area, plus a detail
 * line. Each level's TextWatcher points the next level's chooser at the chosen item's id and
 * clears every level below it. Save reads the levels in order and stops at the first result that
 * isn't NORMAL, then hands the ids and the trimmed detail to onAddressSubmitListener. A string
 * with four parts, separated by "$" or a tab, can prefill the fields.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.form.AddressItemInput;
import com.beldetor.business.util.form.InputResult;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class AddressChoicesDialog extends Dialog {
    private String tag;
    private EditText etDetail;

    private LinearLayout layoutProvince, layoutCity, layoutArea, layoutStreet;
    private AddressItemInput provinceItem, cityItem, areaItem, streetItem;
    private onAddressSubmitListener onSubmitListener;
    private String initAddress;
    /**
     * Stays false while the views are built and prefilled, so the watchers don't cascade and clear
     * the prefilled lower levels.
     */
    private boolean hasInited = false; // 是否初始化完毕

    public AddressChoicesDialog(Context context, String tag, String initAddress, onAddressSubmitListener onSubmitListener) {
        super(context, R.style.bottom_dialog_style);
        this.tag = tag;
        this.initAddress = initAddress;
        this.onSubmitListener = onSubmitListener;
        // The whole view, including prefill, is built inside the constructor, so the fields are
        // ready before show.
        setContentView(initContainerView());
    }

    public View initContainerView() {
        View view = LayoutInflater.from(super.getContext()).inflate(R.layout.dialog_address_choices, null);
        etDetail = (EditText) view.findViewById(R.id.etDetail);
        layoutProvince = (LinearLayout) view.findViewById(R.id.layoutProvince);
        layoutCity = (LinearLayout) view.findViewById(R.id.layoutCity);
        layoutArea = (LinearLayout) view.findViewById(R.id.layoutArea);
        layoutStreet = (LinearLayout) view.findViewById(R.id.layoutStreet);

        ImageView ivTitleBack = (ImageView) view.findViewById(R.id.ivTitleBack);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvTitleRight = (TextView) view.findViewById(R.id.tvTitleRight);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(tag);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs province, then city, then area. If any result type is other than
                // NORMAL, the chain stops without saving or dismissing here, and the street value
                // is never read.
                InputResult provinceResult = provinceItem.getValue(getContext());
                if(provinceResult.getType() == EnumConst.ResultType.NORMAL){
                    InputResult cityResult = cityItem.getValue(getContext());
                    if(cityResult.getType() == EnumConst.ResultType.NORMAL){
                        InputResult areaResult = areaItem.getValue(getContext());
                        if(areaResult.getType() == EnumConst.ResultType.NORMAL){
                            // The detail is trimmed, so text made only of spaces counts as empty
                            // and triggers the alert instead of saving.
                            String detail = etDetail.getText().toString().trim();
                            if(!Utils.stringIsValid(detail)){
                                Utils.alert(getContext(), "亲，详细地址不能为空哦~");
                            }else {
                                // Each result is turned into text and parsed as an int, so a
                                // non-numeric result throws NumberFormatException. The street id
                                // is always sent as 0. The dialog dismisses even when no listener
                                // is set.
                                if(onSubmitListener != null)
                                    onSubmitListener.onSave(Integer.parseInt(String.valueOf(provinceResult.getResult())), Integer.parseInt(String.valueOf(cityResult.getResult())), Integer.parseInt(String.valueOf(areaResult.getResult())), 0, detail);
                                dismiss();
                            }
                        }
                    }
                }
            }
        });

        // Only the province control starts with a data source (PROVINCE, parent -1). City, area
        // and street start with no type and id -1 until a parent level changes.
        provinceItem = new AddressItemInput("省份", true, EnumConst.AddressType.PROVINCE, -1);
        provinceItem.setLayoutView(layoutProvince);
        provinceItem.initCtrlView(getContext());
        provinceItem.getCtrlView().addTextChangedListener(provinceTextWatcher);

        cityItem = new AddressItemInput("城市", true, null, -1);
        cityItem.setLayoutView(layoutCity);
        cityItem.initCtrlView(getContext());
        cityItem.getCtrlView().addTextChangedListener(cityTextWatcher);

        areaItem = new AddressItemInput("区域", true, null, -1);
        areaItem.setLayoutView(layoutArea);
        areaItem.initCtrlView(getContext());
        areaItem.getCtrlView().addTextChangedListener(areaTextWatcher);

        streetItem = new AddressItemInput("街道", true, null, -1);
        streetItem.setLayoutView(layoutStreet);
        streetItem.initCtrlView(getContext());

        // A prefilled address doesn't configure the city or area choosers, because the watchers
        // are still disabled at this point.
        if(Utils.stringIsValid(initAddress)){
            String[] names = initAddress.split("\\$");
            // The "$" split is tried first, and the tab split only when that doesn't give exactly
            // four parts. For example, "A$B$C$D" fills province A, city B, area C and detail D.
            // The fourth part goes into the detail field, not the street.
            if(names.length != 4)
                names = initAddress.split("\t");
            if(names.length == 4){
                provinceItem.getCtrlView().setText(names[0].trim());
                cityItem.getCtrlView().setText(names[1].trim());
                areaItem.getCtrlView().setText(names[2].trim());
                etDetail.setText(names[3].trim());
            }
        }
        // Set only after prefill, so only changes made from now on cascade.
        hasInited = true;
        return view;
    }

    private TextWatcher provinceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(hasInited) {
                if (s != null && Utils.stringIsValid(s.toString())) {
                    // The cast unboxes the control's tag, so a non-empty province must come with
                    // an Integer id in its tag. Empty text instead resets the city chooser to no
                    // source.
                    int provinceId = (int) provinceItem.getCtrlView().getTag();
                    SelectorHelper.addressItemChioceDialog(getContext(), cityItem.getCtrlView(), EnumConst.AddressType.CITY, provinceId);
                } else {
                    SelectorHelper.addressItemChioceDialog(getContext(), cityItem.getCtrlView(), null, -1);
                }

                // Clearing the city text triggers cityTextWatcher, which resets the area and
                // street again. The explicit calls here still leave area and street with no
                // source.
                cityItem.getCtrlView().setText("");
                areaItem.getCtrlView().setText("");
                streetItem.getCtrlView().setText("");
                SelectorHelper.addressItemChioceDialog(getContext(), areaItem.getCtrlView(), null, -1);
                SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(), null, -1);
            }
        }
    };
    private TextWatcher cityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(hasInited) {
                if (s != null && Utils.stringIsValid(s.toString())) {
                    // Same pattern one level down: the city id in the tag sets the area chooser's
                    // parent.
                    int cityId = (int) cityItem.getCtrlView().getTag();
                    SelectorHelper.addressItemChioceDialog(getContext(), areaItem.getCtrlView(), EnumConst.AddressType.AREA, cityId);
                } else {
                    SelectorHelper.addressItemChioceDialog(getContext(), areaItem.getCtrlView(), null, -1);
                }

                // Clearing the area re-enters areaTextWatcher, which resets the street chooser as
                // well.
                areaItem.getCtrlView().setText("");
                streetItem.getCtrlView().setText("");
                SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(), null, -1);
            }
        }
    };
    private TextWatcher areaTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(hasInited) {
                if (s != null && Utils.stringIsValid(s.toString())) {
                    // The area id in the tag sets the street chooser's parent. Street has no
                    // watcher of its own, so the cascade ends here.
                    int areaId = (int) areaItem.getCtrlView().getTag();
                    SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(), EnumConst.AddressType.STREET, areaId);
                } else {
                    SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(), null, -1);
                }

                streetItem.getCtrlView().setText("");
            }
        }
    };

    /**
     * The save button calls this with streeId always 0. The other ids are parsed from the level
     * results.
     */
    public interface onAddressSubmitListener {
        void onSave(int proviceId, int cityId, int areaId, int streeId, String detail);
    }
}
