/*
 * Sets GrowingIO custom user variables for the current user. The public entry first asks the
 * server whether the user has bought anything in the category, and that answer decides whether the
 * purchase tag is set. The request runs on the io scheduler and the variables are written on the
 * main thread. On a network error the variables are still written, without the purchase tag.
 */
package com.draremex.yijian.utils;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.CustomerPaidBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description：数据统计
 */
public class GrowingIoUtils {

    public static void setCategotyGrowingIOCS(final int userId, final int categotyId,final  int subjectId) {
        checkCustomer(userId, categotyId, subjectId);
    }

    /**
     * A userId of -1 means no user, and nothing is set. A subjectId of -1 skips only the subject
     * variable. For example, category 3 and subject 7 give "CN_3" and "SN_3_7".
     */
    private static void setGrowingIOData(int userId, int categotyId, int subjectId, boolean hadBuy) {
        if (userId != -1) {
            GrowingIO growingIO = GrowingIO.getInstance();
            growingIO.setCS1("userId", String.valueOf(userId));
            growingIO.setCS2("类别", getCategoryCS(categotyId));
            if (subjectId != -1) {
                growingIO.setCS3("方向id", getSubjectCS(categotyId, subjectId));
            }
            if(hadBuy)
                growingIO.setCS4("购买过商品",getHadBuyTag());
            growingIO.setCS5("APP", "KouDai");
        }
    }

    private static void checkCustomer(final int userId, final int categotyId, final int subjectId) {
        ApiService.createNewApiService3()
                .checkCustomer(categotyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CustomerPaidBean>() {
                    @Override
                    public void call(CustomerPaidBean customerPaidBean) {
                        // A null body sets nothing at all, while the error callback below still
                        // sets the other variables with hadBuy false.
                        if (customerPaidBean != null) {
                            setGrowingIOData(userId, categotyId, subjectId, customerPaidBean.data);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setGrowingIOData(userId, categotyId, subjectId, false);
                    }
                });
    }

    private static String getCategoryCS(int categoryId) {
        return "CN_" + categoryId;
    }

    private static String getSubjectCS(int categoryId, int subjectId) {
        return "SN_" + categoryId + "_" + subjectId;
    }

    private static String getHadBuyTag(){
        return "hadBuy";
    }
    private static String getHadBuyCS(long differentId){
        return "hadBuy"+ "_" + differentId;
    }
}
