/*
 * Collects a line of text for the callback. It uses the system speech recogniser when one is
 * installed, or else a dialog with an EditText. ResultFragment starts the recogniser; it is a
 * view-less fragment added to the activity so that it can receive onActivityResult. It reports the
 * first recognised result and then removes itself.
 */
package com.beldetor.library.util.speech;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Speech input through the system recogniser; without one, a text input dialog. The callback
 * gets the text, or null on cancel.
 */
public class SpeechHelper {

    public interface SimpleCallback<T> {
        void report(T result);
    }

    private Activity activity;
    private SimpleCallback<String> callback;

    public SpeechHelper(Activity activity, SimpleCallback<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // resolveActivity is null when no app handles speech recognition, which selects the typed
        // fallback.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            ResultFragment fragment = new ResultFragment();
            fragment.intent = intent;
            fragment.callback = callback;
            // Added with no view and no tag; the fragment starts the recogniser from its onCreate.
            activity.getFragmentManager().beginTransaction().add(fragment, null).commit();
            return;
        }
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("请输入").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text is reported as it is, possibly empty.
                        callback.report(input.getText().toString());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses cancel rather than dismiss, so the cancel listener reports null
                        // just as the back key does.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.report(null);
                    }
                })
                .show();
    }

    /**
     * Starts the recogniser and receives its result for the helper.
     */
    public static class ResultFragment extends Fragment {

        /**
         * A fragment rebuilt by the system is made with the no-argument constructor, so it gets
         * neither of these fields back.
         */
        private Intent intent;
        private SimpleCallback<String> callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                // Starts the recogniser only on first creation; a recreated fragment does not open
                // a second one.
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A missing intent or a missing extra gives null results.
            ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (callback != null) {
                // Anything other than RESULT_OK with at least one result reports null; e.g. a
                // cancelled recogniser gives null.
                callback.report(resultCode == Activity.RESULT_OK && results != null && !results.isEmpty() ? results.get(0) : null);
            }
            // Removes itself, so each show adds a fresh fragment and none is left behind.
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
