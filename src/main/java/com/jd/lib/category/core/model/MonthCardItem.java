/*
 * Plain holder; keyWordList starts empty rather than null, so it can be iterated before it is
 * filled.
 */
package com.jd.lib.category.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A month card of the promotions response (cmsMonthCardList): its name and keywords.
 */
public class MonthCardItem {
    public String cardName;
    public List<String> keyWordList = new ArrayList<>();
}
