/*
 * Stand-in for the Scoreloop server, a game's server that can't be had here. It lives in this
 * process, holds the scores submitted to it (none of its own), ranks them best first, answers a
 * range of ranks, and can be taken down so that a load fails.
 */
package scoreserver;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ScoreServer {
	private static final ScoreServer LOCAL = new ScoreServer();

	private final List<Score> scores = new ArrayList<Score>();
	private boolean up = true;

	/** The server that this process's client talks to. */
	public static ScoreServer local() {
		return LOCAL;
	}

	public synchronized void submit(String name, double result) {
		scores.add(new Score(new User(name), result));
	}

	public synchronized void clear() {
		scores.clear();
	}

	/** Takes the server down (false) so that loads fail, or brings it back up (true). */
	public synchronized void setUp(boolean up) {
		this.up = up;
	}

	/** The scores ranked first to first + length - 1, best (highest result) first. */
	public synchronized List<Score> range(int first, int length) throws IOException {
		if (!up) {
			throw new IOException("the score server can't be reached");
		}
		List<Score> ranked = new ArrayList<Score>(scores);
		ranked.sort(Comparator.comparing(Score::getResult).reversed());
		int from = Math.min(first - 1, ranked.size());
		int to = Math.min(from + length, ranked.size());
		return new ArrayList<Score>(ranked.subList(from, to));
	}
}
