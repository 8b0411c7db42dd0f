/*
 * A lazily created, synchronized singleton that owns one cached thread pool: tasks run on idle or
 * new threads with no upper bound, and nothing here shuts the pool down.
 */
package com.braveren.android.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求任务线程池
 */
public class TaskManager {
	private static TaskManager instance;
	private ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
