/*
 * Base activity that wires pull-to-refresh scroll or list views to page-based loading, in the same
 * way as the fragment base. Pulling down resets the shared currentPage to 1 and calls
 * pullDownToRefresh. Pulling up increments it and calls pullUpToRefresh, but only when allCount
 * was true at setup. Otherwise the footer only shows an end-of-list label. Each refresh indicator
 * closes after a fixed delay, whether or not the subclass's load has completed.
 */
package com.evlalia.demo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.evlalia.library.base.ui.BaseViewActivity;

public abstract class PullToRefreshBaseActivity extends BaseViewActivity {
    /**
     * The next page to request, shared by every view set up on this activity; pull-down sets it to
     * 1 and each allowed pull-up adds 1 before the load.
     */
    protected int currentPage = 1;
    /**
     * The default page size for subclasses' requests; it is not read in this class.
     */
    protected int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null view is ignored. Otherwise the view allows pulls at both ends, and allCount decides
     * whether pull-up loads more pages.
     */
    protected void initScrollView(final PullToRefreshScrollView scorllview, final boolean allCount) {
        if (scorllview == null)
            return;
        if(!allCount){
            // The end-of-list labels are applied through a posted Runnable, after the setup call
            // returns. The Handler uses the calling thread's Looper, so setup must run on a thread
            // with one.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The arguments (false, true) select only the footer's loading layout.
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
                // Pull-down restores the footer's loading labels and asks the subclass for page 1.
                currentPage = 1;
                ILoadingLayout endLabels = scorllview.getLoadingLayoutProxy(false, true);
                endLabels.setRefreshingLabel("正在载入");
                endLabels.setPullLabel("上拉加载");
                endLabels.setReleaseLabel("释放加载");
                //当前页为1
                pullDownToRefresh(currentPage);
                // The indicator is closed 1000 ms after the request, independently of when data
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scorllview.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // For a paged view, for example currentPage 3 becomes 4, the footer shows its
                // loading labels, and pullUpToRefresh(4) is called.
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
                    // A view without paging only closes the pull after 100 ms, so the footer snaps
                    // back and currentPage is left unchanged.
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

    /*
    * 分页配置listview
    * listView:需要分页的view
    * allCount:需要分页返回true
    * */
    protected void initListView(final PullToRefreshListView listview, final boolean allCount) {
        // The list counterpart of initScrollView, with the same flow; allCount true means the list
        // is paged.
        if (listview == null)
            return;
        if(!allCount){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
                    endLabels.setLoadingDrawable(null);
                    endLabels.setRefreshingLabel("已经到底");
                    endLabels.setPullLabel("已经到底");
                    endLabels.setReleaseLabel("已经到底");
                }
            });

        }
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Both listeners use the same currentPage, so a list and a scroll view on one activity
        // advance a single counter.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
                endLabels.setRefreshingLabel("正在载入");
                endLabels.setPullLabel("上拉加载");
                endLabels.setReleaseLabel("释放加载");
                pullDownToRefresh(currentPage);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(allCount){
                    // Incrementing first means the subclass receives the page it should fetch
                    // next.
                    currentPage++;
                    final ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
                    if(!allCount){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listview.onRefreshComplete();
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
                                listview.onRefreshComplete();
                            }
                        }, 1000);
                    }
                    // The load is requested only after the 1000 ms completion timer has been
                    // scheduled.
                    pullUpToRefresh(currentPage);
                }else if(!allCount){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listview.onRefreshComplete();
                        }
                    }, 100);
                }
            }
        });
    }

    //上拉加载
    protected abstract void pullUpToRefresh(int nextPage);

    //下拉刷新
    protected abstract void pullDownToRefresh(int nextPage);
}
