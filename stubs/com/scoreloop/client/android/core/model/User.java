/* Stand-in for the Scoreloop client library's User: the player who holds a score. */
package com.scoreloop.client.android.core.model;

public class User {
	private final String displayName;

	public User(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
