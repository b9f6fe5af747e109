package org.welsalor.tlw.task;

import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.mmbase.dao.IdDecoder;

/** categoryId: the local id of the category the syncId names. */
public class CategoryIdDecoder implements IdDecoder {
	public CategoryIdDecoder(TaskDao dao) {
	}

	@Override
	public long decode(String syncId) {
		return BaseCategoryDao.me().getIdBySyncId(syncId);
	}
}
