/*
 * Draws a column of 28 one-character cells that fills the view's height, and maps the vertical
 * position of a touch to one cell. Touch handling updates the shared choose index, and onDraw
 * reads it to paint that cell red. Moving onto a different cell shows its character in the
 * optional TextView and passes it to the listener. Lifting or cancelling the touch clears the
 * highlight and hides the TextView.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar ("*" for the unrestricted entry, A-Z, "#"). Touching it reports the letter
 * under the finger and shows it in the given TextView while the finger is down.
 */
public class LetterSideBar extends View {

    private static final String LETTERS = "*ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textView;
    /**
     * Index into LETTERS of the highlighted cell; -1 means none, so no cell matches in onDraw.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each character gets an equal slice of the height; e.g. a 560 px view gives 560 / 28 = 20
        // px cells.
        float cell = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            // The baseline is the cell's top plus half of (cell + text size), which sits the glyph
            // roughly centred in its cell; x is the view's centre because the paint aligns text
            // CENTER.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a cell index; e.g. y = 100 in a 560 px view gives 100 / 560 * 28 = 5. A
        // finger dragged well past either end gives an index outside 0..27, which the range check
        // below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null)
                textView.setVisibility(View.GONE);
        } else if (index != choose && index >= 0 && index < LETTERS.length()) {
            // The TextView and listener are updated only when the finger enters a different cell,
            // not on every move inside the same one.
            choose = index;
            String letter = LETTERS.substring(index, index + 1);
            if (textView != null) {
                textView.setText(letter);
                textView.setVisibility(View.VISIBLE);
            }
            if (onTouchingLetterChangedListener != null)
                onTouchingLetterChangedListener.onTouchingLetterChanged(letter);
        }
        // Redraws after every event so the colours follow choose, including its reset to -1.
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }
}
