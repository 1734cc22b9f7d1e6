/*
 * Forwards getH5Url's argument map to a GetH5UrlModel that is built with this presenter as its
 * callback. The model's results come back through showPersonCenterSuccess or showError, which pass
 * them unchanged to the view.
 */
package com.evlalia.demo.presenter;

import android.content.Context;

import com.evlalia.demo.bean.PersonalCenterBean;
import com.evlalia.demo.contract.GetH5UrlContract;
import com.evlalia.demo.model.GetH5UrlModel;
import com.evlalia.library.base.presenter.BasePresenter;

import java.util.List;
import java.util.TreeMap;

public class GetH5UrlPresenter extends BasePresenter<GetH5UrlContract.IGetH5UrlView> implements GetH5UrlContract.IGetH5UrlPresenter{

    private GetH5UrlContract.IGetH5UrlModel h5UrlModel;

    public GetH5UrlPresenter(Context context, GetH5UrlContract.IGetH5UrlView view){
        super(context,view);
        // Passing this lets the model report results and errors back through the presenter's
        // callback methods.
        this.h5UrlModel = new GetH5UrlModel(context,this);
    }

    @Override
    public void setTotal(int page ,int num, float total) {

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void getH5Url(final TreeMap<String, Object> argsMap) {
        h5UrlModel.getH5Url(argsMap);
    }

    @Override
    public void showError(String error) {
        getView().showError(error);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The presenter's own teardown runs first, then the model is released.
        h5UrlModel.destroy();
    }

    @Override
    public void showPersonCenterSuccess(List<PersonalCenterBean> personCenter) {
        getView().showPersonCenterSuccess(personCenter);
    }
}
