/*
 * Checks that CategoryRowBuilder.buildRightRows, given one JSON category section and an empty
 * list, appends rows whose items carry running numbers in display order. It runs under Robolectric
 * so the builder gets a real application context.
 */
package com.jd.lib.category.rows;

import static org.junit.Assert.assertEquals;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryRowBuilderTest {

    /**
     * A styled section puts every item in text rows: they are numbered from 1, then the single-column ones.
     */
    @Test
    public void styledTextSectionNumbersItsItemsInTheOrderShown() {
        // Three items in style "3": a has an image, b has nothing extra, and c sets columNum to 1.
        JDJSONObject section = new JDJSONObject(JDJSON.parseObject("{\"cid\": \"7\", \"name\": \"T\", \"styleType\": \"3\", \"catelogyList\": ["
                + "{\"name\": \"a\", \"imgUrl\": \"http://localhost/a.png\"}, {\"name\": \"b\"}, {\"name\": \"c\", \"columNum\": 1}]}"));
        List<RightRowBase> rows = new ArrayList<>();
        CategoryRowBuilder.buildRightRows(RuntimeEnvironment.getApplication(), section, rows);

        StringBuilder numbers = new StringBuilder();
        // Row 0 is skipped and every later row is cast to RightListRow, so the list rows must
        // follow one leading row or the cast fails.
        for (RightRowBase row : rows.subList(1, rows.size())) {
            for (Catelogy catelogy : ((RightListRow) row).catalogs) {
                numbers.append(catelogy.name).append(catelogy.num).append(' ');
            }
        }
        // Each item appends its name, its number and a space, so items numbered 1 to 3 give "a1 b2
        // c3 " with a trailing space.
        assertEquals("a1 b2 c3 ", numbers.toString());
    }
}
