/*
 * The libGDX game. create() loads the saved progress from the "d9" preferences into GameConfig and
 * the achievement list, then starts the screen for the chosen mode. The save methods each write
 * part of that state back and flush it. Points are saved only by updatePlayerState and not by
 * saveProgress, so each kind of progress has its own method.
 */
package cn.hz.d9.game.app;

import cn.hz.d9.a.screen.GameScreen;
import cn.hz.d9.a.screen.GameScreen2;
import cn.hz.d9.app.data.AchievementList;
import cn.hz.d9.game.config.GameConfig;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

/**
 * Starts one of the two modes and keeps the progress in the preferences "d9".
 */
public class GameApp extends Game {
	/** The question bank. */
	public FileHandle dataSource;
	private boolean daren;
	private Preferences prefs;

	/** @param daren true for the challenge mode, false for the map mode */
	public GameApp(boolean daren) {
		this.daren = daren;
	}

	@Override
	public void create() {
		// Read as an internal asset; QuestionLoader reads it again each time it loads questions.
		dataSource = Gdx.files.internal("data/questions.txt");
		prefs = Gdx.app.getPreferences("d9");
		// Missing keys give the defaults: 0 points, level 1 unlocked and no tools.
		GameConfig.points = prefs.getInteger("points", 0);
		GameConfig.unlockedLevel = prefs.getInteger("unlockedLevel", 1);
		GameConfig.multiplierA = prefs.getInteger("multiplierA", 0);
		GameConfig.multiplierB = prefs.getInteger("multiplierB", 0);
		GameConfig.multiplierC = prefs.getInteger("multiplierC", 0);
		GameConfig.multiplierD = prefs.getInteger("multiplierD", 0);
		// The key "achievement" + i ties each saved flag to the list's order.
		for (int i = 0; i < AchievementList.achievements.size(); i++)
			AchievementList.achievements.get(i).setUnlocked(prefs
					.getBoolean("achievement" + i, false));
		// The screen is created after the preferences are loaded, so it starts with the saved
		// values.
		setScreen(daren ? new GameScreen(this) : new GameScreen2(this));
	}

	public void saveProgress() {
		prefs.putInteger("unlockedLevel", GameConfig.unlockedLevel);
		prefs.putInteger("multiplierA", GameConfig.multiplierA);
		prefs.putInteger("multiplierB", GameConfig.multiplierB);
		prefs.putInteger("multiplierC", GameConfig.multiplierC);
		prefs.putInteger("multiplierD", GameConfig.multiplierD);
		// Without flush, the preferences may not reach the file; the tests read that file.
		prefs.flush();
	}

	public void updateAchievementState() {
		for (int i = 0; i < AchievementList.achievements.size(); i++)
			prefs.putBoolean("achievement" + i, AchievementList.achievements
					.get(i).isUnlocked());
		prefs.flush();
	}

	public void updatePlayerState() {
		prefs.putInteger("points", GameConfig.points);
		prefs.flush();
	}

	public void updateTime() {
		// The test checks only that this key exists after a win.
		prefs.putLong("time", System.currentTimeMillis());
		prefs.flush();
	}

	@Override
	public void dispose() {
		// Disposes only the current screen, the only one this class ever sets.
		getScreen().dispose();
	}
}
