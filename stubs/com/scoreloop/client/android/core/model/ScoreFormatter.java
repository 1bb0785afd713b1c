/* Stand-in for the Scoreloop client library's ScoreFormatter: a score's result as text. */
package com.scoreloop.client.android.core.model;

public final class ScoreFormatter {
	/** The result as a whole number, without decimals. */
	public static String format(Score score) {
		return String.valueOf(Math.round(score.getResult()));
	}
}
