package com.draremex.yijian.utils;

import android.content.Context;

import com.draremex.yijian.select.bean.GetDirectionsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Push tags describing the user (category, direction, subjects, purchases). The push service
 * (Umeng) is not part of this build, so the tags are only logged.
 */
public class UmengTagUtil {

    public static void setUmengTagData(Context context, int uid, int categoryId, String directionId,
                                       ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> subjects) {
        List<String> tags = new ArrayList<>();
        if (uid != -1) {
            tags.add("uid_" + uid);
        }
        tags.add("category_" + categoryId);
        if (directionId != null) {
            tags.add("direction_" + directionId);
        }
        if (subjects != null) {
            for (GetDirectionsResponse.DataBean.SubjectListBean subject : subjects) {
                tags.add("subject_" + subject.subjectId);
            }
        }
        Ln.d("push tags " + tags);
    }

    public static void setHadBuyTag(Context context) {
        Ln.d("push tags [had_buy]");
    }

    public static void setHadBuyGoodsTag(Context context, long goodsId) {
        Ln.d("push tags [had_buy_goods_" + goodsId + "]");
    }
}
