/*
 * Footer row for a load-more list that shows nothing, an indicator with a loading hint, or a
 * no-more hint, according to a three-valued state. The constructor inflates the footer layout into
 * itself, places a pulse indicator in the progress switcher, and starts in Normal. The
 * ILoadMoreFooter callbacks map straight onto setState. Hint strings sit in fields and reach the
 * TextView only when setState runs, which is why setHintText reapplies the current state.
 */
package com.evlalia.library.component.list.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalia.library.R;
import com.evlalia.library.component.list.interfaces.ILoadMoreFooter;
import com.evlalia.library.component.list.progressindicator.AVLoadingIndicatorView;
import com.evlalia.library.component.list.view.SimpleViewSwitcher;
import com.evlalia.library.utils.AppUtils;

/**
 * Function: LuRecyclerView 底部加载更多视图：加载中、全部加载完
 */
public class LoadingFooter extends LinearLayout implements ILoadMoreFooter {

    public enum State {
        Normal, NoMore, Loading
    }

    /**
     * Remembered so that setHintText can redraw the current state with the new strings.
     */
    private State mState = State.Normal;
    private SimpleViewSwitcher mProgressView;
    private AVLoadingIndicatorView mIndicatorView;
    private TextView mHintView;
    private String mLoadingHint;
    private String mNoMoreHint;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Full width and a fixed 48dp height. RecyclerView.LayoutParams is used because the footer
        // is added to the list as an item row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(context, 48)));
        LayoutInflater.from(context).inflate(R.layout.lu_recyclerview_footer, this);
        mProgressView = (SimpleViewSwitcher) findViewById(R.id.footer_progressbar);
        mHintView = (TextView) findViewById(R.id.footer_hint);
        // Inflated without a parent, so the layout's root must be an AVLoadingIndicatorView, or
        // the cast throws ClassCastException.
        mIndicatorView = (AVLoadingIndicatorView) LayoutInflater.from(context).inflate(R.layout.base_indicator_view, null);
        mIndicatorView.setIndicatorId(AVLoadingIndicatorView.BallPulse);
        mIndicatorView.setIndicatorColor(ContextCompat.getColor(context, R.color.maozhuadj_colorPrimary));
        // SimpleViewSwitcher removes whatever it held before adding, so the indicator is its only
        // child.
        mProgressView.addView(mIndicatorView);
        // Hides both the progress view and the hint until loading starts. Both hint fields are
        // null until setHintText is called.
        setState(State.Normal);
    }

    /**
     * noNetwork 不显示: 没有哪里报告网络错误
     */
    public void setHintText(String loading, String noMore, String noNetwork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        setState(mState);
    }

    /**
     * 颜色均为颜色资源 id
     */
    public void setColors(int indicatorColor, int hintColor, int backgroundColor) {
        mIndicatorView.setIndicatorColor(ContextCompat.getColor(getContext(), indicatorColor));
        mHintView.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * Normal 时底部不显示内容
     */
    public void setState(State state) {
        mState = state;
        mProgressView.setVisibility(state == State.Loading ? VISIBLE : GONE);
        mHintView.setVisibility(state == State.Normal ? GONE : VISIBLE);
        if (state == State.Loading) {
            // Before setHintText has run the hint is null, and a TextView shows null as empty
            // text.
            mHintView.setText(mLoadingHint);
        } else if (state == State.NoMore) {
            mHintView.setText(mNoMoreHint);
        }
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public void onLoading() {
        setState(State.Loading);
    }

    @Override
    public void onComplete() {
        setState(State.Normal);
    }

    @Override
    public void onNoMore() {
        setState(State.NoMore);
    }

    @Override
    public void onReset() {
        // A reset is handled the same as a completed load, returning the footer to Normal.
        onComplete();
    }
}
