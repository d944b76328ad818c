// Stand-in for libGDX's LwjglApplication (old API): a Java2D window (none when headless) and a ~60 fps loop; see README.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class LwjglApplication implements Application {
	private final ApplicationListener listener;
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private volatile boolean running = true;
	/** What the window shows: a copy of the last finished frame (null when headless). */
	private BufferedImage shown;
	private volatile JFrame window;

	/**
	 * useGL20 is ignored and Gdx.gl is always this GL10, unlike libGDX, which sets up GL20 when
	 * the flag is true.
	 */
	public LwjglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = new Graphics(width, height);
		Gdx.audio = new Audio();
		Gdx.files = new Files();
		Gdx.input = new Input();
		Gdx.gl = new GL10();
		if (!GraphicsEnvironment.isHeadless()) {
			shown = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			EventQueue.invokeLater(() -> openWindow(title, width, height));
		}
		new Thread(() -> loop(width, height), "LwjglApplication").start();
	}

	private void loop(int width, int height) {
		try {
			listener.create();
			listener.resize(width, height);
			long last = System.nanoTime();
			while (running) {
				long now = System.nanoTime();
				Gdx.graphics.deltaTime = (now - last) / 1e9f;
				last = now;
				Runnable[] posted;
				synchronized (runnables) {
					posted = runnables.toArray(new Runnable[0]);
					runnables.clear();
				}
				for (Runnable r : posted)
					r.run();
				listener.render();
				if (shown != null) {
					synchronized (shown) {
						Graphics2D g = shown.createGraphics();
						g.drawImage(Gdx.graphics.frame, 0, 0, null);
						g.dispose();
					}
					if (window != null)
						window.repaint();
				}
				long sleep = 16 - (System.nanoTime() - now) / 1000000;
				if (sleep > 0)
					Thread.sleep(sleep);
			}
			listener.pause();
			listener.dispose();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			running = false;
			EventQueue.invokeLater(() -> {
				if (window != null)
					window.dispose();
			});
		}
	}

	/** Mouse, keys, minimising and closing reach the game on the loop thread. */
	private void openWindow(String title, int width, int height) {
		JPanel panel = new JPanel() {
			protected void paintComponent(java.awt.Graphics g) {
				synchronized (shown) {
					g.drawImage(shown, 0, 0, null);
				}
			}
		};
		panel.setPreferredSize(new Dimension(width, height));
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				post(p -> p.touchDown(e.getX(), e.getY(), 0, 0));
			}

			public void mouseDragged(MouseEvent e) {
				post(p -> p.touchDragged(e.getX(), e.getY(), 0));
			}

			public void mouseReleased(MouseEvent e) {
				post(p -> p.touchUp(e.getX(), e.getY(), 0, 0));
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		panel.setFocusable(true);
		panel.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (isBack(e))
					post(p -> p.keyDown(Input.Keys.BACK));
			}

			public void keyReleased(KeyEvent e) {
				if (isBack(e))
					post(p -> p.keyUp(Input.Keys.BACK));
			}
		});
		JFrame w = new JFrame(title);
		w.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		w.addWindowListener(new WindowAdapter() {
			public void windowIconified(WindowEvent e) {
				postRunnable(listener::pause);
			}

			public void windowDeiconified(WindowEvent e) {
				postRunnable(listener::resume);
			}

			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		w.setResizable(false);
		w.add(panel);
		w.pack();
		w.setLocationRelativeTo(null);
		w.setVisible(true);
		panel.requestFocusInWindow();
		window = w;
	}

	private static boolean isBack(KeyEvent e) {
		return e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_BACK_SPACE;
	}

	private void post(Consumer<InputProcessor> event) {
		postRunnable(() -> {
			InputProcessor p = Gdx.input.getInputProcessor();
			if (p != null)
				event.accept(p);
		});
	}

	public void exit() {
		running = false;
	}

	public void postRunnable(Runnable r) {
		synchronized (runnables) {
			runnables.add(r);
		}
	}

	public Preferences getPreferences(String name) {
		// Each call builds a new Preferences that rereads the file, unlike libGDX, which keeps one
		// instance per name, so values put but not flushed are not seen by a later call.
		return new Preferences(new File(System.getProperty("user.home"), ".prefs/" + name));
	}
}
