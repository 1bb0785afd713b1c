/*
 * Robolectric tests that start the app's launcher activity against the in-process ScoreServer and
 * check what the leaderboard list and the dialogs show. Each test seeds the shared server or takes
 * it down, then starts the activity through launch(). It reads the rows back from the list adapter
 * with shown() and checks the progress dialog with assertProgressGone(). The server is one object
 * for the whole process, so resetServer runs before every test.
 */
package com.dalveto.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {
	/**
	 * This is the same object ScoreServer.local() returns to the stub Client, so scores submitted
	 * here are what the activity loads.
	 */
	private final ScoreServer server = ScoreServer.local();

	@Before
	public void resetServer() {
		// Scores and the up flag persist on the singleton between tests, and
		// showsTheErrorDialogWhenTheLoadFails leaves it down, so both must be reset here.
		server.clear();
		server.setUp(true);
	}

	/** Starts the launcher activity as the manifest names it and lets the load answer. */
	private ActivityController<LeaderboardActivity> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalveto.org");
		// Fails if the manifest's launcher entry stops pointing at LeaderboardActivity, since the
		// test launches through the manifest rather than the class.
		assertEquals(LeaderboardActivity.class.getName(), launcher.getComponent().getClassName());
		ActivityController<LeaderboardActivity> controller = Robolectric
				.buildActivity(LeaderboardActivity.class, launcher).setup();
		// RequestController.answer posts the result to the main looper, so without this idle the
		// list would still be empty when the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static String[] shown(LeaderboardActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.leaderboard_list)).getAdapter();
		String[] rows = new String[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			// The adapter's items are cast to String, so a change to another item type makes this
			// throw ClassCastException.
			rows[i] = (String) adapter.getItem(i);
		}
		return rows;
	}

	@Test
	public void listsTheBestTenRanksAndDismissesTheProgressDialog() {
		String[] names = { "eve", "bob", "kim", "dan", "ivy", "amy", "gus", "lea", "joe", "fay", "hal", "cal" };
		// Of these twelve results only ten appear below, so the two lowest, kim 7 and hal 5, drop
		// off, and 88.4 is shown as 88 because ScoreFormatter rounds.
		double[] results = { 50, 120, 7, 300, 88.4, 15, 999, 42, 230, 61, 5, 77 };
		for (int i = 0; i < names.length; i++) {
			server.submit(names[i], results[i]);
		}

		LeaderboardActivity activity = launch().get();

		String[] expected = { "1. gus - 999", "2. dan - 300", "3. joe - 230", "4. bob - 120",
				"5. ivy - 88", "6. cal - 77", "7. fay - 61", "8. eve - 50", "9. lea - 42", "10. amy - 15" };
		assertEquals(String.join("\n", expected), String.join("\n", shown(activity)));
		assertProgressGone();
	}

	@Test
	public void reloadsOnEveryResume() {
		server.submit("amy", 10);
		ActivityController<LeaderboardActivity> controller = launch();
		// Pausing and then resuming must start a fresh load. bob is submitted in between, so he
		// appears only if resume reloads, ranking above amy since 20 beats 10.
		controller.pause();
		server.submit("bob", 20);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("1. bob - 20\n2. amy - 10", String.join("\n", shown(controller.get())));
		assertProgressGone();
	}

	@Test
	public void showsTheErrorDialogWhenTheLoadFails() {
		// With the server down, range throws IOException, so the ScoresController reports a
		// failure instead of a response.
		server.setUp(false);

		LeaderboardActivity activity = launch().get();

		assertProgressGone();
		// ProgressDialog is itself an AlertDialog, so the next line checks that the latest dialog
		// is the error dialog and not the progress dialog.
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(error instanceof ProgressDialog);
		assertTrue(error.isShowing());
		assertEquals(activity.getString(R.string.leaderboard_error), shadowOf(error).getMessage().toString());
		assertEquals(activity.getString(R.string.too_bad),
				error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	/** The progress dialog showed the loading text while the load ran, and none is left showing. */
	private static void assertProgressGone() {
		// Every ProgressDialog shown during the test is checked, including ones from earlier
		// resumes, and at least one must have appeared.
		boolean shown = false;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				shown = true;
				// The loading text is read from the message view inside the dialog's custom panel.
				TextView message = dialog.findViewById(android.R.id.custom).findViewById(android.R.id.message);
				assertEquals(dialog.getContext().getString(R.string.loading), message.getText().toString());
				assertFalse(dialog.isShowing());
			}
		}
		assertTrue(shown);
	}
}
