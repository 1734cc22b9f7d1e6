/*
 * Groups the model, presenter and view interfaces for fetching personal-center data. The presenter
 * hands a parameter map to the model's getH5Url. The parsed PersonalCenterBean list then comes
 * back through the presenter's showPersonCenterSuccess and on to the view's method of the same
 * name.
 */
package com.evlalia.demo.contract;

import com.evlalia.demo.bean.PersonalCenterBean;
import com.evlalia.library.base.contract.IBaseListPresenter;
import com.evlalia.library.base.contract.IBaseModel;
import com.evlalia.library.base.contract.IBaseView;

import java.util.List;
import java.util.TreeMap;

//总管类
public class GetH5UrlContract {

    public interface IGetH5UrlModel extends IBaseModel {
        //        getH5Url方法用来请求网络接口
//        注意这个参数没用String类型的是用来TreeMap类型哦
        void getH5Url(TreeMap<String, Object> loginMap);
    }

    public interface IGetH5UrlPresenter extends IBaseListPresenter {

        //        用来请求网络
        void getH5Url(TreeMap<String, Object> loginMap);

        /**
         * GetH5UrlModel calls this with the list parsed from the response; the list can be null
         * when the response lacks the field.
         */
        void showPersonCenterSuccess(List<PersonalCenterBean> personCenter);
    }

    public interface IGetH5UrlView extends IBaseView {

        //        用来刷新View
        void showPersonCenterSuccess(List<PersonalCenterBean> personCenter);
    }
}
