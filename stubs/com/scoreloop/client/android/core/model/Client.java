/*
 * Stand-in for the Scoreloop client library's Client: init joins this process to the server
 * stand-in, scoreserver.ScoreServer, through which the controllers load.
 */
package com.scoreloop.client.android.core.model;

import android.content.Context;

import com.scoreloop.client.android.core.controller.RequestControllerObserver;

import scoreserver.ScoreServer;

public final class Client {
	private static ScoreServer server;

	/** The observer stands for the library's session observer; this stand-in has nothing to tell it. */
	public static void init(Context context, String gameSecret, RequestControllerObserver observer) {
		server = ScoreServer.local();
	}

	/** The server that init joined, or null before init. */
	public static ScoreServer getServer() {
		return server;
	}
}
