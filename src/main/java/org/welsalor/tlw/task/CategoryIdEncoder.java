/*
 * Turns a task's categoryId into the syncId that BaseCategoryDao holds for that category; the
 * TaskDao argument is not stored.
 */
package org.welsalor.tlw.task;

import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.mmbase.dao.IdEncoder;

/** categoryId: the category's syncId. */
public class CategoryIdEncoder implements IdEncoder {
	public CategoryIdEncoder(TaskDao dao) {
	}

	@Override
	public String encode(long id) {
		return BaseCategoryDao.me().getSyncId(id);
	}
}
