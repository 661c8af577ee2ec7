/*
 * Wraps the club photo section's network calls and its tab filter options. Each request method
 * gets its call from getApiService(), applies the shared RxSchedulers.io() transformer and
 * subscribes the caller's HttpResultObserver, so it returns at once and results arrive through the
 * observer. The filter helpers build plain in-memory lists from the FilterType enum, and
 * transformFilterToString turns them into display labels.
 */
package com.samsung.android.voc.club.ui.photo;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoActivityModel extends BaseModel {

    /**
     * 首页 轮播图
     * @param recommendCode
     * @param httpResultObserver
     */
    public void getAdvertisements(String recommendCode, final HttpResultObserver<ResponseData<List<HeaderBean>>> httpResultObserver) {

        // The recommendCode picks which banner set is requested; the presenter passes "photo_KV".
        getApiService().getHomeBanners(recommendCode)
                .compose(RxSchedulers.<ResponseData<List<HeaderBean>>>io())
                .subscribe(httpResultObserver);
    }


    /**
     * 拍摄 版块接口
     * @param domain
     * @param forumTopic
     * @param orderType
     * @param postType
     * @param page
     * @param rows
     * @param postTagDataType
     * @param httpResultObserver
     */
    public void getPhotoList(
String domain,String forumTopic,
String orderType,String postType,String page,
String rows,String postTagDataType,
HttpResultObserver<ResponseData<PhotoForumResultBean>> httpResultObserver

    ){
        // Arguments are forwarded unchanged and by position, all as strings including page and
        // rows, so callers must keep this exact order.
        getApiService().getPhotoList(domain,forumTopic,orderType,postType,page,rows,postTagDataType)
                .compose(RxSchedulers.<ResponseData<PhotoForumResultBean>>io())
                .subscribe(httpResultObserver);
    }

    /**
     * 新的点赞 即不区分取消点赞
     * @param pid
     * @param httpResultObserver
     */
    public void praisePhotoPost(String pid,HttpResultObserver<ResponseData<PhotoPriseResultBean>> httpResultObserver){

        getApiService().praisePhotoPost(pid).compose(RxSchedulers.<ResponseData<PhotoPriseResultBean>>io())
                .subscribe(httpResultObserver);

    }

    /**
     * 添加收藏
     * @param map
     * @param httpResultObserver
     */

    public void setCollection(Map map,HttpResultObserver<ResponseData<Object>> httpResultObserver)
    {
        // The map is passed through untyped; its keys and values are whatever the caller built for
        // the collection request.
        getApiService().collection(map).compose(RxSchedulers.<ResponseData<Object>>io()).subscribe(httpResultObserver);
    }

    /**
     * 取消收藏
     * @param map
     * @param httpResultObserver
     */
    public void cancleCollection(Map map,HttpResultObserver<ResponseData<Object>> httpResultObserver)
    {
        getApiService().cancleCollection(map).compose(RxSchedulers.<ResponseData<Object>>io()).subscribe(httpResultObserver);
    }

    /**
     *
     *取消点赞
     * @param pid
     * @param httpResultObserver
     */
    public void onCancelPraisePost(Integer pid,HttpResultObserver<ResponseData<Object>> httpResultObserver){

        // Takes the post id as an Integer, whereas praisePhotoPost takes it as a String.
        getApiService().cancelPraise(pid)
                .compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(httpResultObserver);

    }

    /**
     * 拍摄 获取 筛选类型
     * @return
     */
    public List<FilterType> getFilterTypeForUser(boolean isManager) {
        // A new list is built on every call, so callers may change it freely.
        List<FilterType> filterTypes = new ArrayList<>();
        //如果有其他的FilterType,直接添加即可！
        filterTypes.add(FilterType.ALL);
        filterTypes.add(FilterType.NEWEST);
        filterTypes.add(FilterType.BEST);
        filterTypes.add(FilterType.SEE);
        // Managers get six entries ending in HIDE and EXAMINE; others get four, e.g. false yields
        // ALL, NEWEST, BEST, SEE in that order.
        if(isManager){
            filterTypes.add(FilterType.HIDE);
            filterTypes.add(FilterType.EXAMINE);
        }

        return filterTypes;
    }


    public enum FilterType {
       /**
        * Each constant carries the label shown for it, returned by getValue.
        */
       ALL("全部"), NEWEST("最新"), BEST("精华"), SEE("热门"), HIDE("隐藏"),EXAMINE("待审核");
         String value;
        private FilterType(String value){this.value = value;}
        public String getValue(){return value;}

    }

    //transform FilterType To StringList
    public List<String> transformFilterToString(List<FilterType> typeList){
        // Labels keep the input order, so index i of the result matches index i of typeList; an
        // empty input gives an empty list.
        List<String> stringList = new ArrayList<>();
        for (FilterType filterType : typeList) {
            stringList.add(filterType.getValue());
        }
        return stringList;

    }






}
