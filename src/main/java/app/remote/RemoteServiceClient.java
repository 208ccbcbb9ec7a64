/*
 * Implements RemoteService on top of one RemoteConnection. Send and cancel calls wrap their
 * arguments in a task and post it to the connection's executor without reading any result. Fetch
 * calls post a task that is handed a ResultHolder, then return the string read from that holder
 * with a limit of 500, or 50 for the short status. The count, timestamp, query and sendAsync calls
 * go directly to the connection on the caller's thread.
 */
package app.remote;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import connection.CancelCommandTask;
import connection.FetchDetailsTask;
import connection.FetchShortStatusTask;
import connection.FetchStatusTask;
import connection.FetchSummaryTask;
import connection.RemoteConnection;
import connection.ResultHolder;
import connection.SendBundleTask;
import connection.SendCommandTask;
import connection.SendWithExtrasTask;

import api.RemoteService;

public final class RemoteServiceClient implements RemoteService {
	/**
	 * Set once in the constructor, which does not check it for null; the task-based methods check
	 * it before use.
	 */
	public final RemoteConnection service;

	@Override
	public final void sendCommand(String command) {
		RemoteConnection connection = this.service;
		// Throws a NullPointerException on the caller's thread, before any task is built, when
		// there is no connection.
		Objects.requireNonNull(connection);
		SendCommandTask task = new SendCommandTask(connection, command);
		connection.executor.execute(task);
	}

	@Override
	public final void sendBundle(Bundle bundle) {
		RemoteConnection connection = this.service;
		Objects.requireNonNull(connection);
		SendBundleTask task = new SendBundleTask(connection, bundle);
		connection.executor.execute(task);
	}

	@Override
	public final String fetchStatus() {
		RemoteConnection connection = this.service;
		Objects.requireNonNull(connection);
		// Each call gets a new holder, so concurrent fetches do not share a result slot.
		ResultHolder result = new ResultHolder();
		FetchStatusTask task = new FetchStatusTask(connection, result);
		connection.executor.execute(task);
		return result.getString(500L);
	}

	@Override
	public final String fetchSummary() {
		RemoteConnection connection = this.service;
		Objects.requireNonNull(connection);
		ResultHolder result = new ResultHolder();
		FetchSummaryTask task = new FetchSummaryTask(connection, result);
		connection.executor.execute(task);
		return result.getString(500L);
	}

	@Override
	public final String fetchShortStatus() {
		RemoteConnection connection = this.service;
		Objects.requireNonNull(connection);
		ResultHolder result = new ResultHolder();
		FetchShortStatusTask task = new FetchShortStatusTask(connection, result);
		connection.executor.execute(task);
		return result.getString(50L);
	}

	@Override
	public final String fetchDetails() {
		RemoteConnection connection = this.service;
		Objects.requireNonNull(connection);
		ResultHolder result = new ResultHolder();
		FetchDetailsTask task = new FetchDetailsTask(connection, result);
		connection.executor.execute(task);
		return result.getString(500L);
	}

	@Override
	public final void cancelCommand(String command) {
		RemoteConnection connection = this.service;
		Objects.requireNonNull(connection);
		CancelCommandTask task = new CancelCommandTask(connection, command);
		connection.executor.execute(task);
	}

	@Override
	public final void sendWithExtras(String eventType, String command, Bundle extras) {
		RemoteConnection connection = this.service;
		Objects.requireNonNull(connection);
		SendWithExtrasTask task = new SendWithExtrasTask(connection, eventType, command, extras);
		connection.executor.execute(task);
	}

	@Override
	public final void sendAsync(String eventType, String bundle, Bundle what) {
		// There is no explicit null check here; a missing connection throws on the dispatch call
		// itself.
		this.service.dispatch(eventType, bundle, what, true, true, null);
	}

	@Override
	public final int getCount(String command) {
		return this.service.count(command);
	}

	@Override
	public final long getTimestamp() {
		return this.service.timestamp();
	}

	@Override
	public final List<Bundle> queryList(String eventType, String bundle) {
		return this.service.query(eventType, bundle);
	}

	@Override
	public final Map<String, Object> queryMap(String eventType, String command, boolean filter) {
		// filter is passed through unchanged, and the connection decides what it does.
		return this.service.queryMap(eventType, command, filter);
	}

	public RemoteServiceClient(RemoteConnection service) {
		this.service = service;
	}
}
