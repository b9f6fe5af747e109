package org.welsalor.tlw.task;

/**
 * Runs after TaskDao.deleteFinished has removed the finished top-level tasks: removes the subtasks
 * left without their parent, level by level.
 */
public class DeleteFinishedTask implements Runnable {
	private final TaskDao dao;

	public DeleteFinishedTask(TaskDao dao) {
		this.dao = dao;
	}

	@Override
	public void run() {
		String table = dao.getTableName();
		while (dao.delete("parent_id>0 and parent_id not in (select _id from " + table + ")", null) > 0) {
			// a removed subtask's own subtasks are orphans now
		}
	}
}
