/*
 * Shows the current merchant's profile, lets the user edit the contact fields, and saves them back
 * through PersonalService. onCreate loads the cached user record, binds the views and requests the
 * profile. setTextViewValue copies the result into the fields and into fldAreaID. Region and
 * gender are filled through selector dialogs attached to their text views. onClick validates the
 * fields in a fixed order and builds an update request; when the server returns a positive count
 * it stores the new sex in the local user record and closes the screen.
 */
package com.beldetor.business.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.treasure.PersonRequest;
import com.beldetor.business.dto.common.treasure.UpdatePersonDataRequest;
import com.beldetor.business.entity.treasure.PersonData;
import com.beldetor.business.util.form.CommonInputItem;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.business.webapi.common.PersonalService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 个人资料
 */
public class CWPersonalDataActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvType;
    private TextView tvUserName;
    private TextView tvCard;
    private TextView tvRegion;
    private EditText etAddress;
    private EditText etName;
    private TextView tvGender;
    private EditText etTel;
    private EditText etMobilePhone;
    private EditText etEmail;
    /**
     * Area id from the loaded profile; the update uses it only when the region view carries no
     * tag.
     */
    private String fldAreaID;
    private CommonInputItem commonInputItem;

    private UserNameInfo userNameInfo;
    private PersonalService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);

        // Loaded first because getPersonMsg and onClick both read the merchant id and the update
        // user id from this record.
        userNameInfo = UserNameService.getCurrentUser(this);
        bindLayout();
        service = ServiceUtils.getService(this, PersonalService.class);
        // Needs bindLayout and the service above to have run already, because the callback writes
        // the service result into the views.
        getPersonMsg();
        SelectorHelper.addressPickerChioceDialog(this, EnumConst.AddressType.CITY, tvRegion);
        SelectorHelper.singleChoiceDialog(this, this.getResources().getStringArray(R.array.person_message_gender), this.getResources().getStringArray(R.array.person_message_gender_value), tvGender);
        // onClick never checks the view id, so every click routed to this activity starts
        // validation and save.
        new ActivityHeaderHelper(this).initHeader("个人资料", true, "保存", this);
    }

    private void getPersonMsg() {
        // Created once, on first use; the save path in onClick shows this same dialog and relies
        // on it having been created by this call during onCreate.
        if (progressDialog == null) progressDialog = Utils.createProgressDialog(this, "加载中...");

        PersonRequest request = new PersonRequest();
        request.setPersonMerchantId(userNameInfo.getPersonMerchantId());
        progressDialog.show();
        service.getPersonData(request, new BussinessCallBack<PersonData>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWPersonalDataActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<PersonData> response) {
                // A null result leaves the fields and fldAreaID unset, so a later save sends area
                // id 0 unless a region tag has been set.
                if (response.result != null)
                    setTextViewValue(response.result);
                else
                    Utils.toast(CWPersonalDataActivity.this, "没有个人数据");
            }

            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    private void setTextViewValue(PersonData result) {
        tvType.setText(Utils.isNull(result.getBusinessCategoryType()));
        tvUserName.setText(Utils.isNull(result.getUserName()));
        tvCard.setText(Utils.isNull(result.getFldIDNum()));
        tvRegion.setText(Utils.isNull(result.getAreaName()));
        etAddress.setText(Utils.isNull(result.getFldAddress()));
        etName.setText(Utils.isNull(result.getFldContact()));
        // getFldSex is used directly as an index into the gender labels, so it must lie within
        // that array's bounds. The save path sends 0 for 男 and 1 otherwise, so the label order
        // must match that coding.
        tvGender.setText(this.getResources().getStringArray(R.array.person_message_gender)[result.getFldSex()]);
        etTel.setText(Utils.isNull(result.getFldPhone()));
        etMobilePhone.setText(Utils.isNull(result.getUserPhone()));
        etEmail.setText(Utils.isNull(result.getUserEmailAddr()));
        // Kept so that a save without a newly picked region resends the area that was loaded.
        fldAreaID = Utils.isNull(result.getFldAreaID());
    }

    private void bindLayout() {
        tvType = (TextView) findViewById(R.id.tvType);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvCard = (TextView) findViewById(R.id.tvCard);
        tvRegion = (TextView) findViewById(R.id.tvRegion);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etName = (EditText) findViewById(R.id.etName);
        tvGender = (TextView) findViewById(R.id.tvGender);
        etTel = (EditText) findViewById(R.id.etTel);
        etMobilePhone = (EditText) findViewById(R.id.etMobilePhone);
        etEmail = (EditText) findViewById(R.id.etEmail);
    }

    @Override
    public void onClick(View arg0) {

        // Checks run top to bottom and stop at the first failure, showing one toast; email is
        // never checked, so it may be empty.
        if (TextUtils.isEmpty(tvRegion.getText().toString())) {
            Utils.toast(this, "所在地区不能为空");
        } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
            Utils.toast(this, "联系地址不能为空");
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            Utils.toast(this, "联系人姓名不能为空");
        } else if (TextUtils.isEmpty(tvGender.getText().toString())) {
            Utils.toast(this, "性别不能为空");
        } else if (TextUtils.isEmpty(etTel.getText().toString())) {
            Utils.toast(this, "联系电话不能为空");
        } else if (isMobileNO(etTel.getText().toString())) {
            Utils.toast(this, "联系电话格式不对");
        } else if (TextUtils.isEmpty(etMobilePhone.getText().toString())) {
            Utils.toast(this, "手机号码不能为空");
        } else if (isMobileNO(etMobilePhone.getText().toString())) {
            Utils.toast(this, "手机号码格式不对");
        } else {
            final String gender = tvGender.getText().toString();

            final UpdatePersonDataRequest request = new UpdatePersonDataRequest();
            request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
            // A tag is read as comma-separated text: with exactly two parts, e.g. "x,42", the
            // second part goes through Utils.toNumeric as the area id. Any other part count leaves
            // the area id unset on the request.
            if (tvRegion.getTag() != null) {
                String[] addr = tvRegion.getTag().toString().split(",");
                if (addr.length == 2) {
                    request.setAreaID(Utils.toNumeric(addr[1]));
                }
            } else {
                // Without a tag, the loaded fldAreaID is reused: an empty value gives 0, otherwise
                // it must parse as an integer or parseInt throws NumberFormatException.
                if (TextUtils.isEmpty(fldAreaID)) {
                    request.setAreaID(0);
                } else {
                    request.setAreaID(Integer.parseInt(fldAreaID));
                }
            }

            request.setAddress(etAddress.getText().toString());
            request.setContact(etName.getText().toString());
            // Only the exact label 男 maps to 0; any other text sends 1.
            if ("男".equals(gender)) {
                request.setSex(0);
            } else {
                request.setSex(1);
            }
            request.setPhone(etTel.getText().toString());
            request.setUserPhone(etMobilePhone.getText().toString());
            request.setUserEmailAddr(etEmail.getText().toString());
            request.setUpdateUserID(userNameInfo.getUpdateUserId());

            progressDialog.show();
            service.updatePersonData(request, new BussinessCallBack<Integer>() {

                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    Utils.toast(CWPersonalDataActivity.this, errorMessage);
                }

                @Override
                public void onSuccess(ResponseInfo<Integer> response) {
                    // Only a positive count counts as success; null or zero leaves the screen open
                    // with no message.
                    if (response.result != null && response.result > 0) {
                        Utils.toast(CWPersonalDataActivity.this, "修改成功");
                        // Only sex is copied into the cached user record; the other edited fields
                        // are not written back locally.
                        userNameInfo.setFldSex(request.getSex());
                        UserNameService.updateCurrUser(CWPersonalDataActivity.this, userNameInfo);
                        CWPersonalDataActivity.this.finish();
                    }
                }

                public void onFinish() {
                    super.onFinish();
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * 号码既不符合手机格式也不符合电话格式时返回 true
     */
    private boolean isMobileNO(String number) {
        // The input is upper-cased before matching, so the patterns only ever see upper-case
        // letters.
        if (!ValueConst.mobilePattern.matcher(number.toUpperCase()).matches() && !ValueConst.phonePattern.matcher(number.toUpperCase()).matches()) {
            return true;
        } else {
            return false;
        }
    }
}
