/*
 * Base fragment that wires pull-to-refresh scroll or list views to page-based loading. Pulling
 * down resets a shared page counter to 1 and calls pullDownToRefresh. Pulling up advances the
 * counter and calls pullUpToRefresh, and subclasses implement those two methods to fetch the data.
 * The allCount flag fixed at setup decides whether pull-up loads further pages or only shows an
 * end-of-list footer. The refresh indicator is closed on a timer rather than when data arrives.
 */
package com.evlalia.demo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.evlalia.library.base.ui.BaseViewFragment;

public abstract class PullToRefreshBaseFragment extends BaseViewFragment {
    /**
     * The next page to request; it starts at 1, is reset to 1 by every pull-down and is
     * incremented before each load, so pull-ups go 1 → 2 → 3. Both init methods write this same
     * counter.
     */
    protected int currentPage = 1;
    /**
     * The default page size, for subclasses to use when building requests; the methods here do not
     * read it.
     */
    protected int pageSize = 10;
    protected boolean isViewShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null view returns at once, with no mode or listener set. With allCount false the footer
     * shows the end-of-list label, and pull-up never requests another page.
     */
    protected void initScrollView(final PullToRefreshScrollView scorllview, final boolean allCount) {
        if (scorllview == null)
            return;
        if(!allCount){
            // The label change is posted to the calling thread's queue, so it runs after setup
            // returns. The no-argument Handler binds to the caller's Looper, so this must be
            // called on a thread that has one, normally the main thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The arguments (false, true) pick only the footer's loading layout, leaving
                    // the header untouched.
                    ILoadingLayout endLabels = scorllview.getLoadingLayoutProxy(false, true);
                    endLabels.setLoadingDrawable(null);
                    endLabels.setRefreshingLabel("已经到底");
                    endLabels.setPullLabel("已经到底");
                    endLabels.setReleaseLabel("已经到底");
                }
            });

        }
        scorllview.setMode(PullToRefreshBase.Mode.BOTH);
        scorllview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Sets the footer back to its loading labels before reloading from page 1.
                currentPage = 1;
                ILoadingLayout endLabels = scorllview.getLoadingLayoutProxy(false, true);
                endLabels.setRefreshingLabel("正在载入");
                endLabels.setPullLabel("上拉加载");
                endLabels.setReleaseLabel("释放加载");
                //当前页为1
                pullDownToRefresh(currentPage);
                // The spinner is dismissed 1000 ms after the request is made, whether or not the
                // subclass's load has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scorllview.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only when allCount is true does a pull-up advance the page and load it; for
                // example, currentPage 1 becomes 2 and pullUpToRefresh(2) is called after the
                // timer is set.
                if(allCount){
                    currentPage++;
                    final ILoadingLayout endLabels = scorllview.getLoadingLayoutProxy(false, true);
                    if(!allCount){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scorllview.onRefreshComplete();
                                endLabels.setLoadingDrawable(null);
                                endLabels.setRefreshingLabel("已经到底");
                                endLabels.setPullLabel("已经到底");
                                endLabels.setReleaseLabel("已经到底");
                            }
                        }, 100);
                    }else{
                        endLabels.setRefreshingLabel("正在加载");
                        endLabels.setPullLabel("上拉加载");
                        endLabels.setReleaseLabel("释放加载");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scorllview.onRefreshComplete();
                            }
                        }, 1000);
                    }
                    pullUpToRefresh(currentPage);
                } else if(!allCount){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scorllview.onRefreshComplete();
                        }
                    }, 100);
                }
            }
        });

    }

    //上拉加载，下拉刷新
    protected void initListView(final PullToRefreshListView listView, final boolean allCount) {
        // Works like initScrollView but for a list view, and its listener shares the same
        // currentPage and abstract callbacks.
        if (listView == null)
            return;
        if(!allCount){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
                    endLabels.setLoadingDrawable(null);
                    endLabels.setRefreshingLabel("已经到底");
                    endLabels.setPullLabel("已经到底");
                    endLabels.setReleaseLabel("已经到底");
                }
            });

        }
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                // Only the footer labels are reset; the header is left as the library shows it.
                ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
                endLabels.setRefreshingLabel("正在载入");
                endLabels.setPullLabel("上拉加载");
                endLabels.setReleaseLabel("释放加载");
                pullDownToRefresh(currentPage);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(allCount){
                    // The counter rises before the call, so the subclass receives the page to
                    // fetch, not the last one loaded.
                    currentPage++;
                    final ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
                    if(!allCount){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                endLabels.setLoadingDrawable(null);
                                endLabels.setRefreshingLabel("已经到底");
                                endLabels.setPullLabel("已经到底");
                                endLabels.setReleaseLabel("已经到底");
                            }
                        }, 100);
                    }else{
                        endLabels.setRefreshingLabel("正在加载");
                        endLabels.setPullLabel("上拉加载");
                        endLabels.setReleaseLabel("释放加载");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                    pullUpToRefresh(currentPage);
                }else if(!allCount){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Called on pull-up with the page number already incremented.
     */
    protected abstract void pullUpToRefresh(int nextPage);

    /**
     * Called on pull-down, always with page 1.
     */
    protected abstract void pullDownToRefresh(int nextPage);
}
