package com.draremex.yijian.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exam categories: which need a direction picked first, and the child id each one is saved with.
 */
public class SelectConstants {

    /**
     * Categories that choose a direction (SelectDirectionActivity) before their subjects; none of
     * the KouDai categories does.
     */
    public static final List<Integer> HAS_DIRECTION_CATEGORY_IDS =
            Collections.unmodifiableList(Arrays.asList(9, 16, 44));

    public static final Map<Integer, Integer> categoryChildIdMap = new HashMap<>();

    static {
        // KouDai: 初级会计职称, 会计从业资格, 注册会计师
        categoryChildIdMap.put(14, 14);
        categoryChildIdMap.put(3, 3);
        categoryChildIdMap.put(7, 7);
        categoryChildIdMap.put(9, 9);
        categoryChildIdMap.put(16, 16);
        categoryChildIdMap.put(44, 44);
        categoryChildIdMap.put(5, 5);
        categoryChildIdMap.put(100175, 100175);
        categoryChildIdMap.put(100407, 100407);
        categoryChildIdMap.put(100411, 100411);
    }
}
