/*
 * A base class for tests that run the real game. Each test starts a fresh GameApp, with its
 * preferences under a temporary user.home. Every action and every check is posted to the game's
 * loop thread through run, which waits for it, so the tests never touch game state from another
 * thread. Everything the game prints is copied into a buffer, so played sounds can be checked.
 */
package cn.hz.d9.a.screen;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.hz.d9.game.app.GameApp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the real game headless, its preferences under a temporary user.home, and plays it as a
 * player would: touches and BACK posted to the input processor, results awaited with a bounded poll.
 */
abstract class GameTest {
	/** What the game printed, where the stand-in's sounds show as "sound: PATH". */
	private static final StringBuffer printed = new StringBuffer();
	static {
		// Copies every byte printed to stdout into the buffer while still passing it to the
		// console.
		System.setOut(new PrintStream(new FilterOutputStream(System.out) {
			public void write(int b) throws IOException {
				super.write(b);
				// Each byte becomes a char, which is enough for the ASCII sound paths searched
				// for.
				printed.append((char) b);
			}
		}, true));
	}

	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	GameApp app;
	private Thread loop;

	void start(boolean daren) {
		// Set before the app starts, so its preferences go to this test's temporary folder.
		System.setProperty("user.home", home.getRoot().getPath());
		printed.setLength(0);
		app = new GameApp(daren);
		new LwjglApplication(app, "d9", 854, 480, false);
		// Finds the game's loop thread by name, so the test can later join it.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("LwjglApplication") && t.isAlive())
				loop = t;
		// This empty run finishes only after create(), because runnables run on the loop.
		run(() -> {
		}); // after create()
	}

	@After
	public void end() throws InterruptedException {
		// Stays null after awaitEnd, so a game that already ended is not exited twice.
		if (loop != null) {
			Gdx.app.exit();
			loop.join(10000);
		}
	}

	/** Runs r on the game's loop thread and waits for it. */
	void run(Runnable r) {
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			r.run();
			done.countDown();
		});
		try {
			// Fails the test if the loop does not run the task within 10 s, for example because
			// the game has already ended.
			assertTrue("the loop ran it", done.await(10, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Polls the condition on the loop thread until it holds, at most 20 s. */
	void await(String what, BooleanSupplier condition) {
		boolean[] holds = new boolean[1];
		// Each check is its own run, so the condition is always read on the loop thread between
		// frames.
		for (long end = System.currentTimeMillis() + 20000; !holds[0];) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			run(() -> holds[0] = condition.getAsBoolean());
		}
	}

	/** A tap at window pixel x and y counted up from the bottom, as the stage counts. */
	void tap(int x, int y) {
		run(() -> {
			InputProcessor p = Gdx.input.getInputProcessor();
			// The processor counts y from the top. For example, y 150 from the bottom becomes 330.
			p.touchDown(x, 480 - y, 0, 0);
			p.touchUp(x, 480 - y, 0, 0);
		});
	}

	/** The phone's BACK key. */
	void back() {
		run(() -> {
			// Sends both key events, as a real key press would.
			Gdx.input.getInputProcessor().keyDown(Keys.BACK);
			Gdx.input.getInputProcessor().keyUp(Keys.BACK);
		});
	}

	/** Waits for the program to end. */
	void awaitEnd() throws InterruptedException {
		// The game should end on its own; the join waits at most 10 s.
		loop.join(10000);
		assertTrue("the game ended", !loop.isAlive());
		loop = null;
	}

	/** Whether the file sounded since the last call. */
	boolean sounded(String file) {
		boolean sounded = printed.indexOf("sound: raw/" + file) >= 0;
		// Clearing the buffer makes each check cover only what was printed since the last one.
		printed.setLength(0);
		return sounded;
	}

	/** The saved preferences. */
	Properties saved() throws IOException {
		Properties p = new Properties();
		// The path where the LWJGL backend keeps the "d9" preferences under user.home.
		InputStream in = new FileInputStream(home.getRoot().getPath() + "/.prefs/d9");
		p.load(in);
		in.close();
		return p;
	}
}
