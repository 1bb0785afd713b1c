/* Stand-in for the Scoreloop client library's Score: a user and the result reached. */
package com.scoreloop.client.android.core.model;

public class Score {
	private final User user;
	private final Double result;

	public Score(User user, Double result) {
		this.user = user;
		this.result = result;
	}

	public User getUser() {
		return user;
	}

	public Double getResult() {
		return result;
	}
}
