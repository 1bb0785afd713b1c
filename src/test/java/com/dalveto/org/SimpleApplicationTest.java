/*
 * Checks SimpleApplication's startup. With LazyApplication ON, the application is created only on
 * the first getApplication call, so System.out is captured around that call to catch
 * "initsuccess". The test then seeds the shared server and loads rank 1 through a
 * ScoresController. A load before Client.init fails with IllegalStateException in the stub, so
 * receiving ann shows that startup joined the client to the server.
 */
package com.dalveto.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SimpleApplicationTest {

	@Test
	public void startPrintsInitsuccessAndJoinsTheClientToTheServer() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on so everything printed during startup is in the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			assertTrue(RuntimeEnvironment.getApplication() instanceof SimpleApplication);
		} finally {
			// Restored in finally so that output from later tests is not swallowed when the
			// assertion throws.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("initsuccess"));

		// The singleton may still hold scores, or be down, from other tests in the same process.
		ScoreServer.local().clear();
		ScoreServer.local().setUp(true);
		ScoreServer.local().submit("ann", 42);
		// The anonymous observer can't assign a local variable, so it appends the display name, or
		// the failure, to this builder.
		final StringBuilder answer = new StringBuilder();
		ScoresController controller = new ScoresController(new RequestControllerObserver() {
			@Override
			public void requestControllerDidReceiveResponse(RequestController requestController) {
				answer.append(((ScoresController) requestController).getScores().get(0).getUser()
						.getDisplayName());
			}

			@Override
			public void requestControllerDidFail(RequestController requestController, Exception exception) {
				answer.append("failed: ").append(exception);
			}
		});
		// The default range length of 25 covers rank 1, and ann is the only score, so get(0) is
		// ann.
		controller.loadRangeAtRank(1);
		// The answer is posted to the main looper, so answer stays empty until this idle runs it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ann", answer.toString());
	}
}
