/*
 * Places the single scrollable child from XML between a header bar and a footer bar, and moves all
 * three by changing only the header's top margin. A vertical drag is intercepted once it passes
 * the touch slop while the child cannot scroll any further that way. onTouchEvent then follows the
 * finger at half speed. On release past one bar height, with a listener set, it enters REFRESH or
 * LOAD_MORE and calls that listener. While state is not NONE the layout neither intercepts nor
 * consumes touches, until revert(NONE) is called.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout around one scrollable child (ListView, GridView or ScrollView). Pulling the
 * child down at its top shows the header and fires onHeaderRefresh; pulling up at its end shows
 * the footer and fires onFooterRefresh. revert(NONE) hides both again.
 */
public class PullToRefreshView extends LinearLayout {

    public enum FreshActionType {
        NONE, REFRESH, LOAD_MORE
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private TextView header, footer;
    private View content;
    /**
     * barHeight is 50 dp in pixels; touchSlop is the platform's minimum drag distance before a
     * move counts as a pull.
     */
    private int barHeight, touchSlop;
    private float downY;
    /** Direction of the pull in progress; NONE while idle. */
    private FreshActionType pulling = FreshActionType.NONE;
    /**
     * Committed mode: REFRESH or LOAD_MORE after a release that triggered a listener, NONE
     * otherwise; setState keeps the bar texts and the offset in step with it.
     */
    private FreshActionType state = FreshActionType.NONE;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // E.g. at density 3 this gives 150 px.
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = newBar();
        footer = newBar();
    }

    private TextView newBar() {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run after inflation so the XML child exists; it moves to index 1 once the header is
        // inserted at 0.
        content = getChildAt(0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // The negative margin hides the header above the layout's top; every later offset change
        // moves this one margin, and everything below the header shifts with it.
        lp.topMargin = -barHeight;
        addView(header, 0, lp);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        setState(FreshActionType.NONE);
    }

    /** Offset of the header's top margin: -barHeight hides both bars, 0 shows the header, -2 * barHeight the footer. */
    private void setOffset(int margin) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = margin;
        header.setLayoutParams(lp);
    }

    private void setState(FreshActionType state) {
        this.state = state;
        header.setText(state == FreshActionType.REFRESH ? "正在刷新…" : "下拉刷新");
        footer.setText(state == FreshActionType.LOAD_MORE ? "正在加载…" : "上拉加载更多");
        // E.g. with barHeight 150, REFRESH sets 0, NONE sets -150 and LOAD_MORE sets -300, lifting
        // the content one bar further up.
        setOffset(state == FreshActionType.REFRESH ? 0 : state == FreshActionType.LOAD_MORE ? -2 * barHeight : -barHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a committed refresh or load, or before inflation has set content, touches go
        // straight to the child.
        if (state != FreshActionType.NONE || content == null)
            return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts, since every later dy is measured from here;
                // clearing pulling makes each new gesture start undecided.
                downY = ev.getY();
                pulling = FreshActionType.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                detectPull(ev);
                break;
        }
        // Once a direction is found, the layout takes the rest of the gesture from the child.
        return pulling != FreshActionType.NONE;
    }

    private void detectPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // canScrollVertically(-1) false means the child is at its top; (1) false means it is at
        // its end. A drag still within the slop leaves pulling unchanged.
        if (dy > touchSlop && !content.canScrollVertically(-1))
            pulling = FreshActionType.REFRESH;
        else if (dy < -touchSlop && !content.canScrollVertically(1))
            pulling = FreshActionType.LOAD_MORE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != FreshActionType.NONE || content == null)
            return false;
        // Halving the drag gives resistance: a 400 px drag moves the bars 200 px. It is computed
        // before the switch because the release branch uses it too.
        int dy = (int) (ev.getY() - downY) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The direction can still be undecided when a move reaches here; it is tested
                // again from the same start point.
                if (pulling == FreshActionType.NONE)
                    detectPull(ev);
                if (pulling == FreshActionType.REFRESH) {
                    // The margin grows from -barHeight as the pull grows; e.g. dy 200 with
                    // barHeight 150 gives 50, so the header is fully shown with a 50 px gap above
                    // it.
                    setOffset(Math.max(dy, 0) - barHeight);
                    header.setText(dy >= barHeight ? "释放刷新" : "下拉刷新");
                } else if (pulling == FreshActionType.LOAD_MORE) {
                    // dy is clamped to -barHeight..0, so the margin stays between -barHeight and
                    // -2 * barHeight and shows at most the whole footer.
                    setOffset(Math.max(Math.min(dy, 0), -barHeight) - barHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release short of one bar height, or with no listener set, takes the else
                // branch and hides the bars, leaving state at NONE.
                if (pulling == FreshActionType.REFRESH && dy >= barHeight && onHeaderRefreshListener != null) {
                    setState(FreshActionType.REFRESH);
                    onHeaderRefreshListener.onHeaderRefresh(this);
                } else if (pulling == FreshActionType.LOAD_MORE && dy <= -barHeight && onFooterRefreshListener != null) {
                    setState(FreshActionType.LOAD_MORE);
                    onFooterRefreshListener.onFooterRefresh(this);
                } else {
                    setOffset(-barHeight);
                }
                // Clears the direction so the next gesture starts undecided.
                pulling = FreshActionType.NONE;
                break;
        }
        return true;
    }

    /** Shows the given state: NONE ends a refresh or load in progress (no-op when idle). */
    public void revert(FreshActionType state) {
        // Passing REFRESH or LOAD_MORE also shows that bar but calls no listener.
        setState(state);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener onHeaderRefreshListener) {
        this.onHeaderRefreshListener = onHeaderRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener onFooterRefreshListener) {
        this.onFooterRefreshListener = onFooterRefreshListener;
    }
}
