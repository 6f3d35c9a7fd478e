/*
 * Wires a search-style header in the given Activity: a back button, a search field with a hint and
 * voice input, and an optional right-side button. All three views are looked up by id in the
 * activity, so initHeader needs the activity's layout to be set and to contain those ids. Voice
 * input fills the field, then fires the same search callback as a typed search after a short
 * delay.
 */
package com.beldetor.business.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.speech.SpeechHelper;

public class ActivitySearchHeaderHelper {
    private Activity activity;

    public ActivitySearchHeaderHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * Passes a null hint, so the field shows the built-in default hint.
     */
    public void initHeader(boolean isShowingLeft, boolean isShowRight, SearchEditText.OnSearchClickListener listener, View.OnClickListener rightImageListener) {
        initHeader(isShowingLeft, isShowRight, null, listener, rightImageListener);
    }

    /**
     * clickListener is called after voice input without a null check, so it has to be non-null
     * whenever the voice button can be tapped.
     */
    public void initHeader(boolean isShowingLeft, boolean isShowRight, String searchHint, final SearchEditText.OnSearchClickListener clickListener, View.OnClickListener rightClickListener) {
        ImageView ivTitleBack = (ImageView) activity.findViewById(R.id.ivTitleBack);
        final SearchEditText etSeach = (SearchEditText) activity.findViewById(R.id.etSeach);
        ImageView ivAdd = (ImageView) activity.findViewById(R.id.ivAdd);

        // The back button always gets a click handler, even when hidden, and pressing it behaves
        // like the system back key.
        if (!isShowingLeft)
            ivTitleBack.setVisibility(View.GONE);
        else
            ivTitleBack.setVisibility(View.VISIBLE);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // An invalid or empty hint falls back to the fixed default text.
        if(Utils.stringIsValid(searchHint))
            etSeach.setHint(searchHint);
        else
            etSeach.setHint("姓名/品牌");

        etSeach.setOnSearchClickListener(clickListener);
        etSeach.setOnRightImgClickListener(new SearchEditText.OnRightImgClickListener() {
            @Override
            public void onRightImgClick(View view) {
                // A new SpeechHelper is created for each tap on the field's right image. Its
                // String result replaces the field's text.
                SpeechHelper speechHelper = new SpeechHelper(activity, new SpeechHelper.SimpleCallback<String>() {
                    @Override
                    public void report(String callbackString) {
                        etSeach.setText(callbackString);
                        // Waits 1000 ms after the recognised text is set before running the search
                        // with the field. The Handler is created inside the speech callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickListener.onSearchClick(etSeach);
                            }
                        }, 1000);
                    }
                });
                speechHelper.show();
            }
        });

        if (!isShowRight)
            ivAdd.setVisibility(View.GONE);
        else {
            ivAdd.setVisibility(View.VISIBLE);
            // Without a listener, the button is shown but keeps whatever click handler it already
            // had.
            if (rightClickListener != null)
                ivAdd.setOnClickListener(rightClickListener);
        }
    }
}
