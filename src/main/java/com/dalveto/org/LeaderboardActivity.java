/*
 * Shows the ten best Scoreloop scores as a list. On every resume it shows a progress dialog and
 * asks a ScoresController for ranks 1 to 10. An observer then either fills the list with "rank.
 * name - score" lines and closes the dialog, or closes it and shows an error dialog.
 * onCreateDialog builds both dialogs from the two id constants.
 */
package com.dalveto.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreFormatter;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends Activity {
	/** Constants to identify dialogs. */
	private static final int DIALOG_ERROR = 0;
	private static final int DIALOG_PROGRESS = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** Set up the corresponding view. */
		setContentView(R.layout.leaderboard);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than the two constants falls through to default and returns null.
		AlertDialog dialog = null;
		switch (id) {

		/** Creates an error dialog. */
		case DIALOG_ERROR:
			dialog = new AlertDialog.Builder(this)
					.setMessage(R.string.leaderboard_error)
					.setPositiveButton(R.string.too_bad, null).create();
			break;

		/** Shows a progress dialog. */
		case DIALOG_PROGRESS:
			dialog = ProgressDialog.show(this, "", getString(R.string.loading));
			break;

		default:
		}
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();

		RequestControllerObserver observer = new RequestControllerObserver() {

			/** We have the best scores. Let's display them. */
			@Override
			public void requestControllerDidReceiveResponse(
					RequestController requestController) {
				// The observer is handed the controller that made the request, so casting back to
				// ScoresController gives the loaded scores.
				List<Score> scores = ((ScoresController) requestController)
						.getScores();
				List<String> leaderboard = new ArrayList<String>();
				// Rank starts at 0 and is pre-incremented, so the first score is labelled "1.",
				// the second "2.", following the order of the returned list.
				int rank = 0;
				for (Score score : scores) {
					leaderboard.add(++rank + ". "
							+ score.getUser().getDisplayName() + " - "
							+ ScoreFormatter.format(score));
				}
				ListView list = (ListView) findViewById(R.id.leaderboard_list);
				ListAdapter adapter = new ArrayAdapter<String>(
						LeaderboardActivity.this,
						android.R.layout.simple_list_item_1, leaderboard);
				list.setAdapter(adapter);
				dismissDialog(DIALOG_PROGRESS);
			}

			/** Something went wrong. */
			@Override
			public void requestControllerDidFail(
					RequestController aRequestController, Exception anException) {
				dismissDialog(DIALOG_PROGRESS);
				showDialog(DIALOG_ERROR);
			}
		};

		/** Fetch the first 10 best scores. */
		ScoresController scoresController = new ScoresController(observer);
		// The progress dialog is shown before the load starts, so both observer callbacks can
		// dismiss it.
		showDialog(DIALOG_PROGRESS);
		// A length of 10 loaded from rank 1 requests ranks 1 through 10.
		scoresController.setRangeLength(10);
		scoresController.loadRangeAtRank(1);
	}
}
