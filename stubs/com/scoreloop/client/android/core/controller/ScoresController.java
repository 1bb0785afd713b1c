/*
 * Stand-in for the Scoreloop client library's ScoresController: loads a range of ranks from the
 * server that Client.init joined.
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Score;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import scoreserver.ScoreServer;

public class ScoresController extends RequestController {
	private int rangeLength = 25;
	private List<Score> scores = Collections.emptyList();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setRangeLength(int rangeLength) {
		this.rangeLength = rangeLength;
	}

	/** Loads the scores ranked rank to rank + range length - 1, best first. */
	public void loadRangeAtRank(int rank) {
		ScoreServer server = Client.getServer();
		if (server == null) {
			answer(new IllegalStateException("Client.init was never called"));
			return;
		}
		try {
			scores = server.range(rank, rangeLength);
			answer(null);
		} catch (IOException e) {
			answer(e);
		}
	}

	/** The scores that the last load got. */
	public List<Score> getScores() {
		return scores;
	}
}
