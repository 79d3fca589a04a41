package com.galveza.SDK.client;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * Argument checks shared by every client.
 */
public class BaseClient {

	/**
	 * True when serverInfo is null, its host is blank or its port is null.
	 */
	protected static boolean serverInfoIsEmpty(ServerInfo serverInfo) {
		return serverInfo == null || StringUtils.isBlank(serverInfo.getHost()) || serverInfo.getPort() == null;
	}

	/**
	 * Throws when serverInfoIsEmpty is true, with the same message the clients return.
	 */
	protected static void checkServerInfo(ServerInfo serverInfo) throws Exception {
		if (serverInfoIsEmpty(serverInfo)) {
			throw new Exception("serverInfo参数有误");
		}
	}

	/**
	 * True when the whole of date parses strictly (not lenient) with pattern; null is false.
	 */
	protected static boolean isValidDate(String date, String pattern) {
		if (date == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		return format.parse(date, position) != null && position.getIndex() == date.length();
	}
}
