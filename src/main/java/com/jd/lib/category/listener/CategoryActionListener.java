package com.jd.lib.category.listener;

/**
 * Listener of the title rows' actions, handed to the title holders by CategoryMultiAdapter.
 */
public interface CategoryActionListener {
}
