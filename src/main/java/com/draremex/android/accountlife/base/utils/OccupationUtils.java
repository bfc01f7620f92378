/*
 * Turns three string-array resources into lists of ProfessionOption, each entry's text becoming
 * one option's content. Each public method passes one array id and a cap to load:
 * Integer.MAX_VALUE for the full list, or RECOMMENDED for its leading entries. Every call reads
 * the resources through ContextHolder, so that holder must already have a context.
 */
package com.draremex.android.accountlife.base.utils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.ProfessionOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The occupations offered to learners of each exam (会计从业, 初级, 注册会计师); the
 * recommended ones are the first three.
 */
public class OccupationUtils {

    /**
     * Cap used by the getRecommendFor methods; raising it lengthens every recommended list at
     * once.
     */
    private static final int RECOMMENDED = 3;

    public static List<ProfessionOption> getDefaultData() {
        return load(R.array.occupation_default, Integer.MAX_VALUE);
    }

    public static List<ProfessionOption> getPrimaryData() {
        return load(R.array.occupation_primary, Integer.MAX_VALUE);
    }

    public static List<ProfessionOption> getCpaData() {
        return load(R.array.occupation_cpa, Integer.MAX_VALUE);
    }

    public static List<ProfessionOption> getRecommendForDefault() {
        return load(R.array.occupation_default, RECOMMENDED);
    }

    public static List<ProfessionOption> getRecommendForPrimary() {
        return load(R.array.occupation_primary, RECOMMENDED);
    }

    public static List<ProfessionOption> getRecommendForCpa() {
        return load(R.array.occupation_cpa, RECOMMENDED);
    }

    private static List<ProfessionOption> load(int arrayId, int max) {
        List<ProfessionOption> list = new ArrayList<ProfessionOption>();
        String[] names = ContextHolder.getContext().getResources().getStringArray(arrayId);
        // Stops at whichever limit comes first; a two-name array with max 3 gives two options, and
        // an empty array gives an empty list, never null.
        for (int i = 0; i < names.length && i < max; i++) {
            ProfessionOption option = new ProfessionOption();
            option.setContent(names[i]);
            list.add(option);
        }
        return list;
    }
}
