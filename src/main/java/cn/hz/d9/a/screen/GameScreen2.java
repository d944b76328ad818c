/*
 * Runs one quiz board level as a libGDX screen with three stages: a loading stage, a map stage
 * where the player walks between level points, and a question stage with four answer buttons and a
 * 20-second countdown. show() queues assets in a fresh AssetManager. render() polls it every frame
 * and, once loading completes, builds every actor, then switches to the map stage. screenState
 * picks which stage is acted and drawn, and switchStage also routes input to that stage before
 * this screen. The helper listener and thread classes are all built with this screen and share its
 * package-visible fields, such as pointIndex, questionIndex, timeLeft, the counters and the
 * window-shown flags.
 */
package cn.hz.d9.a.screen;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import cn.hz.d9.game.actor.AnimatedActor;
import cn.hz.d9.game.actor.HintActor;
import cn.hz.d9.game.actor.PlayerActor;
import cn.hz.d9.game.actor.ProgressBar;
import cn.hz.d9.game.loader.AnswerFactory;
import cn.hz.d9.game.loader.LevelLoader;
import cn.hz.d9.game.loader.QuestionLoader;
import cn.hz.d9.game.model.Answer;
import cn.hz.d9.game.model.LevelConfig;
import cn.hz.d9.game.model.Question;
import cn.hz.d9.game.app.GameApp;
import cn.hz.d9.game.config.GameConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameScreen2 implements InputProcessor, Screen {

	PlayerActor player;
	/**
	 * Map coordinates of each board point as {x, y}, loaded from the level config and indexed by
	 * pointIndex; stepPlayer moves the player to points[pointIndex] and updateCamera centres the
	 * view on it.
	 */
	int[][] points;
	/**
	 * Cell id for each board point, using the same index as points; handleCell reads
	 * ids[pointIndex] to decide what the landed cell does.
	 */
	private int[] ids;
	Action currentAction;
	private TextureAtlas questionAtlas;
	/**
	 * Thirty regions from the question atlas: entries 0 to 11 are the a/b/c images of the four
	 * answer buttons, 12 to 19 the a/b images of the four tools, and 20 to 29 the marks, timer
	 * bar, backgrounds and map indicator used below.
	 */
	private TextureRegion[] questionRegions;
	/**
	 * Indexes 0 to 3 are the answer option buttons and 4 to 7 the tool buttons.
	 */
	Button[] buttons;
	/**
	 * Index 0 is the timer ring, 1 and 2 the timer track and bar, 3 and 4 the right and wrong
	 * marks, 5 to 8 the chosen-option highlights of buttons 0 to 3, 9 the random-card box and 10
	 * the triangle shown on the map.
	 */
	Image[] images;
	Window randomWindow;
	private BitmapFont actionFont;
	private Label randomLabel, nextLabel;
	Answer currentAnswer;

	Window popupWindow;
	private TextureAtlas tcAtlas;
	private TextureRegion[] tcRegions;
	private Animation tcAnimation;
	private AnimatedActor tcActor;
	private Label popupLabel;
	private BitmapFont tanchuangFont;

	Window starWindow;
	private TextureAtlas starAtlas;
	private TextureRegion[] starRegions;
	private Animation starAnimation;
	AnimatedActor starActor;

	private QuestionLoader questionRepo;
	AssetManager assetManager;
	/**
	 * Set once the low-time warning has played for the current question; animateButtons and a
	 * timeout clear it.
	 */
	private boolean soundPlayed;

	Window mapWindow;
	private Image mapFrame;
	/**
	 * Tracks whether mapWindow is currently a child of mapStage, so render adds or removes it only
	 * once per change of mapVisible.
	 */
	boolean mapAdded;

	Window backWindow;// 后退
	private Image backImage;
	private Button backSubmitButton, backCancelButton;
	private TextureAtlas backAtlas;
	private TextureRegion[] backRegions;
	/**
	 * While true, each window handleCell or render adds to mapStage is followed by re-adding
	 * backWindow, so the back dialog stays drawn on top.
	 */
	boolean backShown;

	Window confirmWindow;
	/**
	 * While true, updateTimer stops counting down; showConfirm sets it.
	 */
	boolean confirmShown;
	
	private boolean resumed;

	private Image confirmImage;
	private Button confirmSubmitButton, confirmCancelButton;

	public Stage uiStage;// 显示ui组件
	private BitmapFont font18, font24, scoreFont, toolFont;
	/**
	 * render calls updateTimer only while this is true.
	 */
	boolean timerRunning;
	boolean answerPending;

	/**
	 * Index 0 is the question text, 1 to 4 the option texts placed inside buttons 0 to 3, 5 the
	 * star score and 6 the score shown on the map.
	 */
	Label[] infoLabels;
	private Label[] multiplierLabels;
	private Label timerLabel;

	/**
	 * Last stage given to switchStage; keyUp uses it to decide where the back dialog goes.
	 */
	Stage currentStage;
	public Stage mapStage;// 显示地图以及角色

	private HashMap<Integer, String> labelTexts;

	private TextureAtlas mapAtlas; 
	private TextureAtlas actorAtlas;

	private TextureRegion[] mapRegions;
	private TextureRegion[] actorWalkRegions;
	private TextureRegion[] actorStandRegions;

	private Image mapImageA, mapImageB;
	/**
	 * Origin at which layoutMap places the two map halves; initMap sets it to 0, 0.
	 */
	private int cameraBaseX, cameraBaseY;
	/**
	 * Screen coordinates of the most recent touchDown.
	 */
	private int touchX, touchY;
	private LevelConfig levelConfig;
	OrthographicCamera camera;
	/**
	 * 0 draws the loading stage, 1 the map stage and 2 the question stage; any other value draws
	 * nothing.
	 */
	private int screenState;

	Window checkWindow;
	private TextureAtlas checkAtlas;
	private TextureRegion[] checkRegions;
	private Button checkReturnButton;
	Image[] checkImages;
	Label[] checkScoreLabels;

	public HintActor hintActor;

	private Stage loadingStage;
	int correctCount;
	int wrongCount;
	int pendingCount;
	public Question currentItem;
	boolean mapVisible = true;

	/**
	 * Score for this run; handleCell treats 60 or more as a pass when it shows the results.
	 */
	int score = 0;
	int pointIndex = 0;
	/**
	 * Position in the current round of questions; animateButtons slides in new options only while
	 * it is below 4.
	 */
	int questionIndex = 0;
	/**
	 * Seconds left for the current question; switchStage and show reset it to 20 through
	 * switchStage.
	 */
	float timeLeft = 20;
	/**
	 * Id of the last cell handled; switchStage passes it to the question loader, so it chooses the
	 * question set.
	 */
	int currentId = 1;
	boolean answered = false;
	public GameApp gameListener;

	private Music bgMusic;
	private int savedScore;
	/**
	 * Option ids, 1 to 4, whose highlight restoreAnswers draws on the matching answer button.
	 */
	List<Integer> answers;
	private List<Question> questions;// 问题对象
	Sound correctSound, wrongSound, winSound, starSound, selectSound;
	private Sound loseSound, timeoutSound;
	private TextureAtlas loadingAtlas;
	private TextureRegion[] loadingRegions;
	private TextureRegion[] actRegions;
	private Animation loadingAnimation;
	private AnimatedActor loadingActor;
	private Image loadingBackground;
	private ProgressBar progressBar;

	/**
	 * Sounds, music and the loading-screen actors are created here directly, outside the asset
	 * manager, because the loading stage must be drawable before the manager has finished loading
	 * anything.
	 */
	public GameScreen2(GameApp gameApp) {
		this.gameListener = gameApp;

		bgMusic = Gdx.audio.newMusic(Gdx.files
				.internal("raw/game_back_music.ogg"));
		bgMusic.setLooping(true);

		answers = new ArrayList<>();
		correctSound = Gdx.audio.newSound(Gdx.files
				.internal("raw/choice_right.ogg"));
		wrongSound = Gdx.audio.newSound(Gdx.files
				.internal("raw/choice_wrony.ogg"));
		winSound = Gdx.audio.newSound(Gdx.files.internal("raw/win.ogg"));
		loseSound = Gdx.audio.newSound(Gdx.files.internal("raw/lose.ogg"));
		timeoutSound = Gdx.audio.newSound(Gdx.files
				.internal("raw/time_not_enough.ogg"));
		starSound = Gdx.audio.newSound(Gdx.files.internal("raw/showstar.ogg"));
		selectSound = Gdx.audio.newSound(Gdx.files
				.internal("raw/select_item.ogg"));

		// The atlas is opened here and is freed in dispose.
		loadingAtlas = new TextureAtlas("images/loadingScreen.pack");
		actRegions = new TextureRegion[5];
		actRegions[0] = loadingAtlas.findRegion("act1");
		actRegions[1] = loadingAtlas.findRegion("act2");
		actRegions[2] = loadingAtlas.findRegion("act3");
		actRegions[3] = loadingAtlas.findRegion("act4");
		actRegions[4] = loadingAtlas.findRegion("act5");

		loadingRegions = new TextureRegion[3];
		loadingRegions[0] = loadingAtlas.findRegion("loadingbg");
		loadingRegions[1] = loadingAtlas.findRegion("progressbar01");
		loadingRegions[2] = loadingAtlas.findRegion("progressbar02");

		// Five frames at 0.1 s each, so one cycle of the loading figure takes 0.5 s; render moves
		// it along the progress bar from x 29.
		loadingAnimation = new Animation(0.1f, actRegions);
		loadingActor = new AnimatedActor(loadingAnimation, true);
		loadingActor.x = 29;
		loadingActor.y = 116;
		loadingActor.width = actRegions[0].getRegionWidth();
		loadingActor.height = actRegions[0].getRegionHeight();
		loadingBackground = new Image(loadingRegions[0]);
		progressBar = new ProgressBar(loadingRegions[1], loadingRegions[2]);
		progressBar.x = 92;
		progressBar.y = 77;
	}

	/**
	 * Lays the two map halves side by side: with base 0, 0, half A starts at x 0 and half B at x
	 * 1024, so half A is expected to be 1024 pixels wide.
	 */
	private void layoutMap() {

		mapImageA.x = cameraBaseX;
		mapImageA.y = cameraBaseY;

		mapImageB.x = cameraBaseX + 1024;
		mapImageB.y = cameraBaseY;

	}

	/**
	 * Builds every game actor and stacks them on the two stages. The init order matters:
	 * initQuestionUi must run before initMap, which uses questionRegions 25 and 26, and
	 * updateCamera needs the points from initMap plus the windows from all four init methods.
	 * Actors added later are drawn on top, so the map halves go first, then the player, triangle
	 * and score label, and mapWindow last.
	 */
	private void initSingleGameScreen() {

		// 加载角色动画
		initStar();
		// 初始化弹出层
		initPopup();

		// 初始化问题集合
		initQuestionUi();

		initMap();

		System.out.println("initSingleGameScreen_start");
		// 先添加地图
		mapStage.addActor(mapImageA);
		// Half B is added after half A, so where they overlap B is drawn over A.
		mapStage.addActor(mapImageB);
		mapStage.addActor(player);
		// 三角形指示
		mapStage.addActor(images[10]);
		// 得分数字label
		mapStage.addActor(infoLabels[6]);
		// 对话框添加在地图上
		mapStage.addActor(mapWindow);

		updateCamera();

		// 答题进度条
		uiStage.addActor(images[1]);
		// The bar is added after its track so it is drawn over it.
		uiStage.addActor(images[2]);
		// 倒计时圈
		uiStage.addActor(images[0]);
		// 四个圆
		uiStage.addActor(buttons[0]);
		uiStage.addActor(buttons[1]);
		uiStage.addActor(buttons[2]);
		uiStage.addActor(buttons[3]);
		// 四个工具图标
		uiStage.addActor(buttons[4]);
		uiStage.addActor(buttons[5]);
		uiStage.addActor(buttons[6]);
		uiStage.addActor(buttons[7]);
		// 四个工具的数字label
		uiStage.addActor(multiplierLabels[0]);
		uiStage.addActor(multiplierLabels[1]);
		uiStage.addActor(multiplierLabels[2]);
		uiStage.addActor(multiplierLabels[3]);
		// 题目
		uiStage.addActor(infoLabels[0]);
		// 倒计时label
		uiStage.addActor(timerLabel);
		System.out.println("initSingleGameScreen_end");

	}

	/**
	 * Each call builds a new star animation and window; the atlas is fetched from the asset
	 * manager on the first call only. There are 19 frames, star0 to star18, at 0.05 s each, so the
	 * animation lasts 0.95 s, and the modal window takes the size of the first frame.
	 */
	public void initStar() {

		// 加载星级动画
		if (starAtlas == null) {
			starAtlas = assetManager.get("anim/statAmt.pack",
					TextureAtlas.class);
		}

		starRegions = new TextureRegion[19];
		for (int i = 0; i < 19; i++) {
			starRegions[i] = starAtlas.findRegion("star" + i);
		}

		starAnimation = new Animation(0.05f, starRegions);
		starActor = new AnimatedActor(starAnimation, false);

		starActor.width = starRegions[0].getRegionWidth();
		starActor.height = starRegions[0].getRegionHeight();

		// 使用窗口包装弹窗
		starWindow = new Window("", new WindowStyle(
				new BitmapFont(), new Color(), null));
		starWindow.width = starRegions[0].getRegionWidth();
		starWindow.height = starRegions[0].getRegionHeight();
		starWindow.setModal(true);

		System.out.println("init_Star");
	}

	/**
	 * Each call starts a new AnswerThread with this screen and the given step count.
	 */
	public void startThread(int steps) {
		new AnswerThread(this, steps).start();

	}

	/**
	 * screenState is set to 0 first, so any stage other than mapStage or uiStage, such as
	 * loadingStage, leaves the loading stage drawn. Returning to the map resets the countdown and,
	 * when pendingCount is above 0, starts the result thread instead of showing mapWindow.
	 * Entering the question stage restarts the round at question 0 with questions loaded for
	 * currentId; questions.get(0) needs at least one question for that id. The new multiplexer
	 * offers each event to the stage first and to this screen only when the stage leaves it
	 * unhandled.
	 */
	public void switchStage(Stage stage) {

		screenState = 0;
		if (stage == mapStage) {
			timeLeft = 20;
			answerPending = false;
			timerRunning = false;

			if (pendingCount > 0) {
				startResultThread();
			} else {
				mapVisible = true;
			}

			screenState = 1;
		} else if (stage == uiStage) {
			screenState = 2;
			timeLeft = 20;
			timerRunning = false;
			questionIndex = 0;
			removeButtons();
			questionRepo = new QuestionLoader(gameListener.dataSource);
			questions = questionRepo.loadQuestions(currentId);
			currentItem = questions.get(0);
			animateButtons();
			updateQuestionText();

		}

		currentStage = stage;

		InputMultiplexer inputs = new InputMultiplexer();
		inputs.addProcessor(stage);
		inputs.addProcessor(this);
		Gdx.input.setInputProcessor(inputs);
	}

	/**
	 * Facing is 2 only when the new point lies right of the previous one; equal x or index 0 gives
	 * 1. With point x values 100, 180 and 150, a step from 0 to 1 faces 2 (180 > 100) and a step
	 * from 1 to 2 faces 1. The move takes 0.4 s, and a TimerThread is started on every call,
	 * including when the index is clamped.
	 */
	public void stepPlayer(boolean forward) {
		if (forward) {// 走正
			pointIndex++;
		} else if (pointIndex > 0) {// 走负
			pointIndex--;
		}

		// Stepping past the last point clamps the index to the last point without moving, and a
		// step back stops at the start point, which has no previous point and faces left.
		if (points.length - 1 >= pointIndex) {

			if (pointIndex > 0 && points[pointIndex][0] > points[pointIndex - 1][0]) {
				player.facing = 2;// 向右
			} else {
				player.facing = 1;// 向左
			}

			currentAction = MoveTo.$(points[pointIndex][0],
					points[pointIndex][1], 0.4F);

			player.action(currentAction);
		} else {
			pointIndex = points.length - 1;
		}

		new TimerThread(this).start();
	}

	/**
	 * Builds the popup shown when the player lands on an ordinary cell: 18 frames, tc1 to tc18, at
	 * 0.1 s each (1.8 s), and a modal window the size of the first frame. handleCell later puts
	 * the animation and popupLabel inside the window; clicks on it go to a PopupClickListener.
	 */
	public void initPopup() {

		// 加载弹出层动画
		if (tcAtlas == null) {
			tcAtlas = assetManager.get("anim/TCdonghua.pack",
					TextureAtlas.class);
		}

		tcRegions = new TextureRegion[18];
		for (int i = 0; i < 18; i++) {
			tcRegions[i] = tcAtlas.findRegion("tc" + (i + 1));
		}

		// 创建动画对象
		tcAnimation = new Animation(0.1f, tcRegions);
		tcActor = new AnimatedActor(tcAnimation, false);

		tcActor.width = tcRegions[0].getRegionWidth();
		tcActor.height = tcRegions[0].getRegionHeight();

		// 加载动画文字
		if (tanchuangFont == null) {
			// The popup font is fetched once and reused by both the label style and the window
			// style.
			tanchuangFont = assetManager.get("fonts/tanchuang32.fnt",
					BitmapFont.class);
		}
		LabelStyle labelStyle = new LabelStyle(
				tanchuangFont, Color.WHITE);
		popupLabel = new Label("", labelStyle);

		// 使用窗口包装弹窗(使用相同的字体)
		popupWindow = new Window("", new WindowStyle(
				tanchuangFont, new Color(), null));
		popupWindow.width = tcRegions[0].getRegionWidth();
		popupWindow.height = tcRegions[0].getRegionHeight();
		popupWindow.setModal(true);

		// 设置点击监听器
		popupWindow.setClickListener(new PopupClickListener(this));

		System.out.println("init_Tanchuang");
	}

	/**
	 * Builds the question stage actors, the random-card window and the results window. The asset
	 * manager must already hold every atlas and font named here. An exception while fetching the
	 * four fonts is only printed, and the label styles below are then built from whatever the font
	 * fields hold.
	 */
	public void initQuestionUi() {

		try {
			font18 = assetManager.get(
					"fonts/huakang18.fnt", BitmapFont.class);
			font24 = assetManager.get(
					"fonts/huakang24.fnt", BitmapFont.class);

			scoreFont = assetManager.get(
					"fonts/darenScore40.fnt", BitmapFont.class);
			toolFont = assetManager.get("fonts/tools16.fnt",
					BitmapFont.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		LabelStyle style = new LabelStyle(
				font18, Color.WHITE);
		LabelStyle questionStyle = new LabelStyle(font24, Color.WHITE);
		LabelStyle scoreStyle = new LabelStyle(
				scoreFont, Color.WHITE);
		LabelStyle toolStyle = new LabelStyle(
				toolFont, Color.WHITE);

		// Shows the countdown as a whole number; it starts at 20 when timeLeft is 20.
		timerLabel = new Label("" + (int) timeLeft, questionStyle);

		multiplierLabels = new Label[4];
		multiplierLabels[0] = new Label("x" + 0, toolStyle);
		multiplierLabels[1] = new Label("x" + 0, toolStyle);
		multiplierLabels[2] = new Label("x" + 0, toolStyle);
		multiplierLabels[3] = new Label("x" + 0, toolStyle);

		// 计时器
		timerLabel.x = 94;
		timerLabel.y = 140;
		// 四个工具图标x位置
		multiplierLabels[0].x = 124;
		multiplierLabels[0].y = 50;

		multiplierLabels[1].x = 244;
		multiplierLabels[1].y = 50;

		multiplierLabels[2].x = 362;
		multiplierLabels[2].y = 50;

		multiplierLabels[3].x = 480;
		multiplierLabels[3].y = 50;

		infoLabels = new Label[7];
		infoLabels[0] = new Label("", questionStyle);// 问题

		infoLabels[1] = new Label("", style);// A答案
		infoLabels[2] = new Label("", style);// B答案
		infoLabels[3] = new Label("", style);// C答案
		infoLabels[4] = new Label("", style);// D答案
		infoLabels[5] = new Label("0", scoreStyle);// 星星得分
		infoLabels[6] = new Label("0", scoreStyle);// 题目得分

		infoLabels[6].setText("" + score);

		if (questionAtlas == null) {
			questionAtlas = assetManager.get(
					"images/questionStage.pack", TextureAtlas.class);
		}

		questionRegions = new TextureRegion[30];
		questionRegions[0] = questionAtlas.findRegion("button01a");
		questionRegions[1] = questionAtlas.findRegion("button01b");
		questionRegions[2] = questionAtlas.findRegion("button01c");
		questionRegions[3] = questionAtlas.findRegion("button02a");
		questionRegions[4] = questionAtlas.findRegion("button02b");
		questionRegions[5] = questionAtlas.findRegion("button02c");
		questionRegions[6] = questionAtlas.findRegion("button03a");
		questionRegions[7] = questionAtlas.findRegion("button03b");
		questionRegions[8] = questionAtlas.findRegion("button03c");
		questionRegions[9] = questionAtlas.findRegion("button04a");
		questionRegions[10] = questionAtlas.findRegion("button04b");
		questionRegions[11] = questionAtlas.findRegion("button04c");

		questionRegions[12] = questionAtlas.findRegion("tool01a");
		questionRegions[13] = questionAtlas.findRegion("tool01b");
		questionRegions[14] = questionAtlas.findRegion("tool02a");
		questionRegions[15] = questionAtlas.findRegion("tool02b");
		questionRegions[16] = questionAtlas.findRegion("tool03a");
		questionRegions[17] = questionAtlas.findRegion("tool03b");
		questionRegions[18] = questionAtlas.findRegion("tool04a");
		questionRegions[19] = questionAtlas.findRegion("tool04b");
		questionRegions[20] = questionAtlas.findRegion("addright");
		questionRegions[21] = questionAtlas.findRegion("addwnory");
		questionRegions[22] = questionAtlas.findRegion("pro01");
		questionRegions[23] = questionAtlas.findRegion("pro02");
		questionRegions[24] = questionAtlas.findRegion("questionbg");
		questionRegions[25] = questionAtlas.findRegion("menban2");

		questionRegions[26] = questionAtlas.findRegion("touzidiban");
		questionRegions[27] = questionAtlas.findRegion("infoBox");
		questionRegions[28] = questionAtlas.findRegion("mengban");
		questionRegions[29] = questionAtlas.findRegion("defeng");

		// 创建8个按钮
		buttons = new Button[8];// 4个选项+4个工具
		// Each button takes its a region as the up image and its b region as the down image; the c
		// regions become the highlight images 5 to 8.
		buttons[0] = new Button(questionRegions[0],
				questionRegions[1]);
		buttons[1] = new Button(questionRegions[3],
				questionRegions[4]);
		buttons[2] = new Button(questionRegions[6],
				questionRegions[7]);
		buttons[3] = new Button(questionRegions[9],
				questionRegions[10]);
		buttons[4] = new Button(questionRegions[12],
				questionRegions[13]);
		buttons[5] = new Button(questionRegions[14],
				questionRegions[15]);
		buttons[6] = new Button(questionRegions[16],
				questionRegions[17]);
		buttons[7] = new Button(questionRegions[18],
				questionRegions[19]);

		// 创建11张图片
		images = new Image[11];
		// images 1, 2 and 0 go to uiStage, 3 to 8 onto the option buttons, 9 into randomWindow and
		// 10 onto mapStage.
		images[0] = new Image(questionRegions[24]);// 背景
		images[1] = new Image(questionRegions[22]);// 时间进度槽
		images[2] = new Image(questionRegions[23]);// 时间进度条
		images[3] = new Image(questionRegions[20]);// 对号
		images[4] = new Image(questionRegions[21]);// 错号
		images[5] = new Image(questionRegions[2]);
		images[6] = new Image(questionRegions[5]);
		images[7] = new Image(questionRegions[8]);
		images[8] = new Image(questionRegions[11]);
		images[9] = new Image(questionRegions[27]);
		images[10] = new Image(questionRegions[29]);// 地图上三角指示图片

		// 题目label的位置
		infoLabels[0].x = 120;
		// The four option labels share one offset because each one is a child of its own button
		// and is positioned relative to it.
		infoLabels[0].y = 370;
		// 4个选项label的位置
		infoLabels[1].x = 50;
		infoLabels[1].y = 30;
		infoLabels[2].x = 50;
		infoLabels[2].y = 30;
		infoLabels[3].x = 50;
		infoLabels[3].y = 30;
		infoLabels[4].x = 50;
		infoLabels[4].y = 30;

		// Adding each option label to its button makes the text move with the button's slide-in
		// action.
		buttons[0].addActor(infoLabels[1]);
		buttons[1].addActor(infoLabels[2]);
		buttons[2].addActor(infoLabels[3]);
		buttons[3].addActor(infoLabels[4]);
		// 监听事件
		buttons[0].setClickListener(new CheckThread(this));
		// The four answer buttons each get their own CheckThread listener; the tool buttons below
		// each get a ResultThread.
		buttons[1].setClickListener(new CheckThread(this));
		buttons[2].setClickListener(new CheckThread(this));
		buttons[3].setClickListener(new CheckThread(this));

		buttons[4].setClickListener(new ResultThread(this));
		buttons[5].setClickListener(new ResultThread(this));
		buttons[6].setClickListener(new ResultThread(this));
		buttons[7].setClickListener(new ResultThread(this));

		// x -304 for the bar is where updateTimer puts it when zero seconds remain; at 20 s it
		// sits at -24.
		images[1].x = 48;
		images[1].y = 97;
		images[2].x = -304;
		images[2].y = 97;

		// 四个选项位置
		buttons[0].x = 525;
		// The option buttons are stacked in one column; animateButtons later slides them in from x
		// 900 to x 529.
		buttons[0].y = 332;

		buttons[1].x = 525;
		buttons[1].y = 238;

		buttons[2].x = 525;
		buttons[2].y = 153;

		buttons[3].x = 525;
		buttons[3].y = 64;

		// 四个工具的位置
		buttons[4].x = 52;
		buttons[4].y = 26;

		buttons[5].x = 170;
		buttons[5].y = 26;

		buttons[6].x = 288;
		buttons[6].y = 26;

		buttons[7].x = 406;
		buttons[7].y = 26;

		// 下面是初始化随机卡弹出对话框
		if (actionFont == null) {
			// The action font is fetched once and reused by both random-card labels.
			actionFont = assetManager.get("fonts/actionfont36.fnt",
					BitmapFont.class);
		}
		LabelStyle actionStyle = new LabelStyle(
				actionFont, Color.WHITE);
		randomLabel = new Label("随机卡", actionStyle);
		nextLabel = new Label("进一步", actionStyle);

		// The random-card window covers the whole 854x480 view, and setModal makes it modal;
		// handleCell replaces nextLabel's text with the drawn card's text and updateCamera keeps
		// the window aligned to the view.
		randomWindow = new Window("", new WindowStyle(
				new BitmapFont(), new Color(), null));
		randomWindow.setModal(true);
		randomWindow.width = 854;
		randomWindow.height = 480;
		randomLabel.x = 390;
		randomLabel.y = 280;

		nextLabel.x = 390;
		nextLabel.y = 210;

		images[9].x = 310;
		images[9].y = 180;

		randomWindow.addActor(images[9]);
		randomWindow.addActor(randomLabel);
		randomWindow.addActor(nextLabel);

		randomWindow.setClickListener(new FontLoader(this));

		// Fills the four tool count labels from GameConfig straight away.
		updateMultipliers();

		// 下面是对答案的初始化
		if (checkAtlas == null) {
			// The results atlas is fetched once, like the other asset-manager atlases in this
			// screen.
			checkAtlas = assetManager.get("images/checkStage.pack",
					TextureAtlas.class);
		}

		checkRegions = new TextureRegion[9];
		checkRegions[0] = checkAtlas.findRegion("checkBg");
		checkRegions[1] = checkAtlas.findRegion("touxiang01");// 角色1头像
		checkRegions[2] = checkAtlas.findRegion("touxiang02");// 角色2头像
		checkRegions[3] = checkAtlas.findRegion("touxiang03");// 角色3头像
		checkRegions[4] = checkAtlas.findRegion("touxiang04");// 角色4头像

		checkRegions[5] = checkAtlas.findRegion("checksuccess");
		checkRegions[6] = checkAtlas.findRegion("checkfail");

		checkRegions[7] = checkAtlas.findRegion("return01a");
		checkRegions[8] = checkAtlas.findRegion("return01b");
		checkReturnButton = new Button(checkRegions[7], checkRegions[8]);

		checkImages = new Image[7];
		checkImages[0] = new Image(checkRegions[0]);
		checkImages[1] = new Image(checkRegions[1]);// 角色1头像
		checkImages[2] = new Image(checkRegions[2]);// 角色2头像
		checkImages[3] = new Image(checkRegions[3]);// 角色3头像
		checkImages[4] = new Image(checkRegions[4]);// 角色4头像
		checkImages[5] = new Image(checkRegions[5]);// 过关
		checkImages[6] = new Image(checkRegions[6]);// 失败

		// Results window covering the whole view over the questionRegions 28 background. Its
		// children are fixed here except the avatar and the pass/fail image, which handleCell
		// chooses each time.
		checkWindow = new Window("", new WindowStyle(
				new BitmapFont(), new Color(),
				new NinePatch(questionRegions[28])));
		checkWindow.setModal(true);
		checkWindow.width = 854;
		checkWindow.height = 480;

		// 对号表格位置
		checkImages[0].x = 166;
		checkImages[0].y = 55;
		// 头像位置
		checkImages[1].x = 128;
		checkImages[1].y = 325;
		checkImages[2].x = 128;
		checkImages[2].y = 325;
		checkImages[3].x = 128;
		checkImages[3].y = 325;
		checkImages[4].x = 128;
		checkImages[4].y = 325;
		// 继续或抱歉
		checkImages[5].x = 322;
		checkImages[5].y = 24;
		checkImages[6].x = 322;
		checkImages[6].y = 24;
		// 返回按钮
		checkReturnButton.x = 597;
		checkReturnButton.y = 24;

		// Labels 0, 1 and 2 receive correctCount, wrongCount and score in handleCell.
		checkScoreLabels = new Label[3];
		checkScoreLabels[0] = new Label("0", scoreStyle);
		checkScoreLabels[1] = new Label("0", scoreStyle);
		checkScoreLabels[2] = new Label("0", scoreStyle);

		checkScoreLabels[0].x = 379;
		checkScoreLabels[0].y = 256;
		checkScoreLabels[1].x = 383;
		checkScoreLabels[1].y = 162;
		checkScoreLabels[2].x = 465;
		checkScoreLabels[2].y = 76;

		checkWindow.addActor(checkImages[0]);
		checkWindow.addActor(checkReturnButton);
		checkWindow.addActor(checkScoreLabels[0]);
		checkWindow.addActor(checkScoreLabels[1]);
		checkWindow.addActor(checkScoreLabels[2]);

		// The return button on the results window is handled by a FontLoader2 listener.
		checkReturnButton.setClickListener(new FontLoader2(this));

		System.out.println("init_Questuion");

	}

	public void initMap() {

		// Each case fetches "maps/map0" + mapId + ".pack", the same path loadAssets queued; a
		// mapId outside 1 to 9 matches no case and leaves mapAtlas as it was.
		switch (GameConfig.mapId) {
		case 1:
			try {
				mapAtlas = assetManager.get("maps/map01.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 2:
			try {
				mapAtlas = assetManager.get("maps/map02.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 3:
			try {
				mapAtlas = assetManager.get("maps/map03.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 4:
			try {
				mapAtlas = assetManager.get("maps/map04.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 5:
			try {
				mapAtlas = assetManager.get("maps/map05.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 6:
			try {
				mapAtlas = assetManager.get("maps/map06.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 7:
			try {
				mapAtlas = assetManager.get("maps/map07.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 8:
			try {
				mapAtlas = assetManager.get("maps/map08.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 9:
			try {
				mapAtlas = assetManager.get("maps/map09.pack",
						TextureAtlas.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		// Each map atlas holds the two halves mapa and mapb.
		mapRegions = new TextureRegion[2];
		mapRegions[0] = mapAtlas.findRegion("mapa");
		mapRegions[1] = mapAtlas.findRegion("mapb");

		// 地图由左右两张图片拼成
		mapImageA = new Image(mapRegions[0]);
		mapImageB = new Image(mapRegions[1]);

		// The map always starts at the origin; camera clamping in updateCamera assumes this
		// placement.
		cameraBaseX = 0;
		cameraBaseY = 0;
		layoutMap();

		// Each actor type has its own atlas and frame counts: type 1 has 6 walk and 4 stand
		// frames, type 2 has 8 and 4, type 3 has 7 and 5, and type 4 has 5 and 15. The atlas is
		// fetched only while actorAtlas is null.
		switch (GameConfig.actorType) {
		case 1:
			// 加载角色1
			if (actorAtlas == null) {
				actorAtlas = assetManager.get("actor/tairuiActor.pack",
						TextureAtlas.class);
			}

			actorWalkRegions = new TextureRegion[6];
			actorWalkRegions[0] = actorAtlas.findRegion("l1");
			actorWalkRegions[1] = actorAtlas.findRegion("l2");
			actorWalkRegions[2] = actorAtlas.findRegion("l3");
			actorWalkRegions[3] = actorAtlas.findRegion("l4");
			actorWalkRegions[4] = actorAtlas.findRegion("l5");
			actorWalkRegions[5] = actorAtlas.findRegion("l6");

			actorStandRegions = new TextureRegion[4];
			actorStandRegions[0] = actorAtlas.findRegion("s1");
			actorStandRegions[1] = actorAtlas.findRegion("s2");
			actorStandRegions[2] = actorAtlas.findRegion("s3");
			actorStandRegions[3] = actorAtlas.findRegion("s4");

			// The player's size comes from its first walk frame.
			player = new PlayerActor(actorWalkRegions, actorStandRegions,
					0.1f, 0.1f, 0.1f);
			player.width = actorWalkRegions[0].getRegionWidth();
			player.height = actorWalkRegions[0].getRegionHeight();

			break;
		case 2:
			// 加载角色2
			if (actorAtlas == null) {
				actorAtlas = assetManager.get("actor/kaidisiActor.pack",
						TextureAtlas.class);
			}

			actorWalkRegions = new TextureRegion[8];
			actorWalkRegions[0] = actorAtlas.findRegion("l1");
			actorWalkRegions[1] = actorAtlas.findRegion("l2");
			actorWalkRegions[2] = actorAtlas.findRegion("l3");
			actorWalkRegions[3] = actorAtlas.findRegion("l4");
			actorWalkRegions[4] = actorAtlas.findRegion("l5");
			actorWalkRegions[5] = actorAtlas.findRegion("l6");
			actorWalkRegions[6] = actorAtlas.findRegion("l7");
			actorWalkRegions[7] = actorAtlas.findRegion("l8");

			actorStandRegions = new TextureRegion[4];
			actorStandRegions[0] = actorAtlas.findRegion("s1");
			actorStandRegions[1] = actorAtlas.findRegion("s2");
			actorStandRegions[2] = actorAtlas.findRegion("s3");
			actorStandRegions[3] = actorAtlas.findRegion("s4");

			player = new PlayerActor(actorWalkRegions, actorStandRegions,
					0.1f, 0.1f, 0.1f);
			player.width = actorWalkRegions[0].getRegionWidth();
			player.height = actorWalkRegions[0].getRegionHeight();
			break;
		case 3:
			// 加载角色3
			if (actorAtlas == null) {
				actorAtlas = assetManager.get("actor/feigeActor.pack",
						TextureAtlas.class);
			}

			actorWalkRegions = new TextureRegion[7];
			actorWalkRegions[0] = actorAtlas.findRegion("l1");
			actorWalkRegions[1] = actorAtlas.findRegion("l2");
			actorWalkRegions[2] = actorAtlas.findRegion("l3");
			actorWalkRegions[3] = actorAtlas.findRegion("l4");
			actorWalkRegions[4] = actorAtlas.findRegion("l5");
			actorWalkRegions[5] = actorAtlas.findRegion("l6");
			actorWalkRegions[6] = actorAtlas.findRegion("l7");

			actorStandRegions = new TextureRegion[5];
			actorStandRegions[0] = actorAtlas.findRegion("s1");
			actorStandRegions[1] = actorAtlas.findRegion("s2");
			actorStandRegions[2] = actorAtlas.findRegion("s3");
			actorStandRegions[3] = actorAtlas.findRegion("s4");
			actorStandRegions[4] = actorAtlas.findRegion("s5");

			player = new PlayerActor(actorWalkRegions, actorStandRegions,
					0.1f, 0.1f, 0.1f);
			player.width = actorWalkRegions[0].getRegionWidth();
			player.height = actorWalkRegions[0].getRegionHeight();
			break;
		case 4:
			// 加载角色4
			if (actorAtlas == null) {
				actorAtlas = assetManager.get("actor/xiaofoActor.pack",
						TextureAtlas.class);
			}

			actorWalkRegions = new TextureRegion[5];
			actorWalkRegions[0] = actorAtlas.findRegion("l1");
			actorWalkRegions[1] = actorAtlas.findRegion("l2");
			actorWalkRegions[2] = actorAtlas.findRegion("l3");
			actorWalkRegions[3] = actorAtlas.findRegion("l4");
			actorWalkRegions[4] = actorAtlas.findRegion("l5");

			actorStandRegions = new TextureRegion[15];
			actorStandRegions[0] = actorAtlas.findRegion("s1");
			actorStandRegions[1] = actorAtlas.findRegion("s2");
			actorStandRegions[2] = actorAtlas.findRegion("s3");
			actorStandRegions[3] = actorAtlas.findRegion("s4");
			actorStandRegions[4] = actorAtlas.findRegion("s5");
			actorStandRegions[5] = actorAtlas.findRegion("s6");
			actorStandRegions[6] = actorAtlas.findRegion("s7");
			actorStandRegions[7] = actorAtlas.findRegion("s8");
			actorStandRegions[8] = actorAtlas.findRegion("s9");
			actorStandRegions[9] = actorAtlas.findRegion("s10");
			actorStandRegions[10] = actorAtlas.findRegion("s11");
			actorStandRegions[11] = actorAtlas.findRegion("s12");
			actorStandRegions[12] = actorAtlas.findRegion("s13");
			actorStandRegions[13] = actorAtlas.findRegion("s14");
			actorStandRegions[14] = actorAtlas.findRegion("s15");

			player = new PlayerActor(actorWalkRegions, actorStandRegions,
					0.1f, 0.1f, 0.1f);
			player.width = actorWalkRegions[0].getRegionWidth();
			player.height = actorWalkRegions[0].getRegionHeight();
			break;
		}

		// Full-view dialog over questionRegions 25 holding the dice board (mapFrame) and the hint
		// actor. render adds or removes it as mapVisible changes, and updateCamera keeps it on the
		// visible part of the map.
		mapWindow = new Window("", new WindowStyle(
				new BitmapFont(), new Color(),
				new NinePatch(questionRegions[25])));
		mapWindow.width = 854;
		mapWindow.height = 480;
		mapWindow.scaleX = 1;
		mapWindow.scaleY = 1;

		mapFrame = new Image(questionRegions[26]);

		mapFrame.x = 238;
		mapFrame.y = 99;

		hintActor = new HintActor(this);
		hintActor.x = 378;
		hintActor.y = 206;

		mapWindow.addActor(mapFrame);
		mapWindow.addActor(hintActor);

		// Clicks on the dice board go to a ScoreThread.
		mapWindow.setModal(true);

		// 提示进度条地板设置点击监听器
		mapFrame.setClickListener(new ScoreThread(this));

		// This atlas is loaded directly rather than through the asset manager, so this screen
		// frees it in dispose, or here when a later show builds the map again.
		if (backAtlas != null) {
			backAtlas.dispose();
		}
		// These six regions are shared by the back dialog and the confirm dialog below.
		backAtlas = new TextureAtlas(
				Gdx.files.internal("images/backWindows.pack"));

		backRegions = new TextureRegion[6];
		backRegions[0] = backAtlas.findRegion("windowbg02");
		backRegions[1] = backAtlas.findRegion("backSubmit01");
		backRegions[2] = backAtlas.findRegion("backSubmit02");
		backRegions[3] = backAtlas.findRegion("backCancel01");
		backRegions[4] = backAtlas.findRegion("backCancel02");
		backRegions[5] = backAtlas.findRegion("windowbg01");

		// 底层图片
		backImage = new Image(backRegions[0]);

		// 对号
		backSubmitButton = new Button(backRegions[1], backRegions[2]);
		// 关闭
		backCancelButton = new Button(backRegions[3], backRegions[4]);

		// 各个位置
		backImage.x = 158;
		backImage.y = 77;

		// The same offsets are reused for the confirm dialog's image and buttons.
		backSubmitButton.x = 194;
		backSubmitButton.y = 99;

		backCancelButton.x = 461;
		backCancelButton.y = 98;

		// Back dialog: keyUp shows it, submit clicks go to a ToolThread and cancel clicks go to a
		// StepThread.
		backWindow = new Window("", new WindowStyle(
				new BitmapFont(), new Color(),
				new NinePatch(questionRegions[25])));
		backWindow.width = 854;
		backWindow.height = 480;
		backWindow.scaleX = 1;
		backWindow.scaleY = 1;
		backWindow.setModal(true);

		backWindow.addActor(backImage);

		backWindow.addActor(backSubmitButton);
		backWindow.addActor(backCancelButton);

		backSubmitButton.setClickListener(new ToolThread(this));
		backCancelButton.setClickListener(new StepThread(this));

		// 暂停和退出
		confirmImage = new Image(backRegions[5]);

		// 暂停和退出
		confirmSubmitButton = new Button(backRegions[1], backRegions[4]);
		// The confirm buttons reuse the back dialog's images but pair their up and down regions
		// the other way round.
		confirmCancelButton = new Button(backRegions[3], backRegions[2]);
		// 各个位置
		confirmImage.x = 158;
		confirmImage.y = 77;

		confirmSubmitButton.x = 194;
		confirmSubmitButton.y = 99;

		confirmCancelButton.x = 461;
		confirmCancelButton.y = 98;

		// Pause/quit dialog placed on uiStage by showConfirm; submit clicks go to a PauseThread
		// and cancel clicks go to a DelayThread.
		confirmWindow = new Window("", new WindowStyle(
				new BitmapFont(), new Color(),
				new NinePatch(questionRegions[25])));
		confirmWindow.width = 854;
		confirmWindow.height = 480;
		confirmWindow.scaleX = 1;
		confirmWindow.scaleY = 1;
		confirmWindow.setModal(true);

		confirmWindow.addActor(confirmImage);
		confirmWindow.addActor(confirmSubmitButton);
		confirmWindow.addActor(confirmCancelButton);

		confirmSubmitButton.setClickListener(new PauseThread(this));
		confirmCancelButton.setClickListener(new DelayThread(this));

		// Level data for the chosen map supplies the popup texts by cell id, the point coordinates
		// and the cell ids; points and ids are indexed together by pointIndex.
		levelConfig = new LevelLoader(GameConfig.mapId).load();
		labelTexts = levelConfig.getLabels();
		points = levelConfig.getPoints();
		ids = levelConfig.getIds();
		// pointIndex is reset to 0 in show before this runs, so the player starts on the first
		// point.
		player.x = points[pointIndex][0];
		player.y = points[pointIndex][1];

		System.out.println("init_Actor");

	}

	/**
	 * Only records the touch position; returning false leaves the event unhandled.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		System.out.println("touchDown" + x);
		System.out.println("touchDown" + y);
		
		touchX = x;
		touchY = y;
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {

		return false;
	}

	@Override
	public boolean touchMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public void dispose() {
		// Saves progress first, then frees the atlases, fonts, stages, sounds and music this
		// screen holds, and finally the asset manager.
		gameListener.saveProgress();
		mapAtlas.dispose();
		actorAtlas.dispose();
		questionAtlas.dispose();
		checkAtlas.dispose();
		tcAtlas.dispose();
		tanchuangFont.dispose();
		loadingAtlas.dispose();
		backAtlas.dispose();

		if (questions != null) {
			questions.clear();
			questions = null;
		}

		questionRepo = null;
		currentItem = null;

		font18.dispose();
		font24.dispose();
		scoreFont.dispose();
		toolFont.dispose();

		answers.clear();
		answers = null;

		// 集合留给GC进行回收
		labelTexts.clear();
		labelTexts = null;
		// 关闭舞台
		mapStage.dispose();
		// The three stages are freed here, and show also frees the previous ones before making new
		// stages.
		uiStage.dispose();
		loadingStage.dispose();
		// 音乐资源
		correctSound.dispose();
		wrongSound.dispose();
		winSound.dispose();
		loseSound.dispose();
		timeoutSound.dispose();
		starSound.dispose();
		selectSound.dispose();
		bgMusic.dispose();

		// 释放资源
		assetManager.dispose();
		// Clearing the flag makes the next show take the loading path and call loadAssets again.
		GameConfig.loaded = false;
	}

	public void loadAssets() {
		// A new manager is made on every call, and the assets are only queued here; render calls
		// update() each frame to load them bit by bit. The map path comes from mapId, so mapId 3
		// queues "maps/map03.pack".
		assetManager = new AssetManager();
		assetManager.load("anim/statAmt.pack", TextureAtlas.class);
		assetManager.load("anim/TCdonghua.pack", TextureAtlas.class);
		assetManager.load("fonts/tanchuang32.fnt", BitmapFont.class);
		assetManager
				.load("fonts/darenScore40.fnt", BitmapFont.class);
		assetManager
				.load("fonts/tools16.fnt", BitmapFont.class);
		assetManager.load("images/questionStage.pack",
				TextureAtlas.class);
		assetManager.load("images/checkStage.pack", TextureAtlas.class);
		assetManager.load("fonts/actionfont36.fnt", BitmapFont.class);
		switch (GameConfig.actorType) {
		case 1:
			// 加载角色1
			assetManager.load("actor/tairuiActor.pack", TextureAtlas.class);
			break;
		case 2:
			// 加载角色2
			assetManager.load("actor/kaidisiActor.pack", TextureAtlas.class);
			break;
		case 3:
			// 加载角色3
			assetManager.load("actor/feigeActor.pack", TextureAtlas.class);
			break;
		case 4:
			// 加载角色4
			assetManager.load("actor/xiaofoActor.pack", TextureAtlas.class);
			break;
		}

		assetManager.load("fonts/huakang18.fnt", BitmapFont.class);
		assetManager.load("fonts/huakang24.fnt", BitmapFont.class);

		// The string concatenation matches initMap's paths for mapId 1 to 9.
		assetManager.load("maps/map0" + GameConfig.mapId + ".pack",
				TextureAtlas.class);
	}

	/**
	 * Copies the four tool counts from GameConfig into their labels as "x" followed by the count.
	 */
	public void updateMultipliers() {
		multiplierLabels[0].setText("x" + GameConfig.multiplierA);
		multiplierLabels[1].setText("x" + GameConfig.multiplierB);
		multiplierLabels[2].setText("x" + GameConfig.multiplierC);
		multiplierLabels[3].setText("x" + GameConfig.multiplierD);
	}

	/**
	 * Counts down by the frame delta unless an answer is pending or the confirm dialog is open.
	 */
	public void updateTimer() {
		if (!answerPending && !confirmShown) {

			// The bar moves 280 pixels over 20 seconds: x = -304 + timeLeft * 14, so 20 s gives
			// -24, 10 s gives -164 and 0 s gives -304.
			timeLeft -= Gdx.graphics.getDeltaTime();
			// 时间进度条移动
			images[2].x = -304 + timeLeft * 280f / 20f;

			// Adding 0.5 before truncating rounds to the nearest second: 3.6 shows 4 and 3.4 shows
			// 3.
			int time = (int) (timeLeft + 0.5);
			timerLabel.setText("" + time);

			// The warning plays once per question, when under 4 seconds remain. soundPlayed is
			// reset as each question slides in, and on timeout.
			if (timeLeft < 4 && !soundPlayed) {
				timeoutSound.play();
				soundPlayed = true;
			}

			// A timeout counts as moving on: the timer stops, questionIndex advances and the next
			// options slide in.
			if (timeLeft <= 0) {
				timerRunning = false;
				soundPlayed = false;
				questionIndex++;
				// 拖入的操作,执行动画
				animateButtons();
				answerPending = false;
			}
		}
	}

	/**
	 * For questions 0 to 3 each option button first moves to x 900, off the right edge of the
	 * 854-wide stage, then back to x 529, each leg taking 0.25 s. Delays of 0.25, 0.5, 0.75 and
	 * 1.0 s make the buttons arrive top to bottom, the last finishing at 1.5 s. RoundThread gets
	 * the last button's action. CycleThread is started on every call, even when questionIndex is 4
	 * or more and nothing slides in.
	 */
	public void animateButtons() {
		soundPlayed = false;

		if (questionIndex < 4) {
			Action action2 = Sequence.$(MoveTo.$(900, 332, 0.25f),
					MoveTo.$(529, 332, 0.25f));
			Action action3 = Sequence.$(MoveTo.$(900, 238, 0.25f),
					MoveTo.$(529, 238, 0.25f));
			Action action4 = Sequence.$(MoveTo.$(900, 153, 0.25f),
					MoveTo.$(529, 153, 0.25f));
			Delay action5 = Delay.$(
					Sequence.$(MoveTo.$(900, 64, 0.25f),
							MoveTo.$(529, 64, 0.25f)), 1f);

			buttons[0].action(Delay.$(action2, 0.25f));
			buttons[1].action(Delay.$(action3, 0.5f));
			buttons[2].action(Delay.$(action4, 0.75f));
			buttons[3].action(action5);

			new RoundThread(this, action5).start();
		}

		new CycleThread(this).start();
	}

	@Override
	public void hide() {
		// Progress is saved whenever the screen is hidden, as it is in pause and dispose.
		gameListener.saveProgress();
	}

	// 移除选项按钮上的对错标记
	public void removeButtons() {
		// Takes the right and wrong marks off all four buttons, and each button's own highlight
		// (images 5 to 8), before a new round.
		buttons[0].removeActor(images[3]);
		buttons[1].removeActor(images[3]);
		buttons[2].removeActor(images[3]);
		buttons[3].removeActor(images[3]);
		buttons[0].removeActor(images[4]);
		buttons[1].removeActor(images[4]);
		buttons[2].removeActor(images[4]);
		buttons[3].removeActor(images[4]);
		buttons[0].removeActor(images[5]);
		buttons[1].removeActor(images[6]);
		buttons[2].removeActor(images[7]);
		buttons[3].removeActor(images[8]);
	}

	/**
	 * Loads the question at questionIndex and fills the question and option labels.
	 */
	public void updateQuestionText() {
		currentItem = questions.get(questionIndex);
		String text = "题目:";
		String title = currentItem.getTitle();
		// Wraps the title with a first line of 10 characters and then 12 per line, up to 70
		// characters, or 6 lines. The length is measured on the trimmed title, but the substrings
		// are cut from the untrimmed one. For a length of 25 the lines are [0, 10), [10, 22) and
		// [22, 25). A length above 70 matches no branch and leaves only the prefix.
		int length = title.trim().length();
		// 题目换行: 第一行10个字, 之后每行12个字
		if (length <= 10) {
			text = "题目:" + title;
		} else if (length > 10 && length <= 22) {
			text = "题目:" + title.substring(0, 10) + "\n"
					+ title.substring(10, title.length());
		} else if (length > 22 && length <= 34) {
			text = "题目:" + title.substring(0, 10) + "\n"
					+ title.substring(10, 22) + "\n"
					+ title.substring(22, title.length());
		} else if (length > 34 && length <= 46) {
			text = "题目:" + title.substring(0, 10) + "\n"
					+ title.substring(10, 22) + "\n"
					+ title.substring(22, 34) + "\n"
					+ title.substring(34, title.length());
		} else if (length > 46 && length <= 58) {
			text = "题目:" + title.substring(0, 10) + "\n"
					+ title.substring(10, 22) + "\n"
					+ title.substring(22, 34) + "\n"
					+ title.substring(34, 46) + "\n"
					+ title.substring(46, title.length());
		} else if (length > 58 && length <= 70) {
			text = "题目:" + title.substring(0, 10) + "\n"
					+ title.substring(10, 22) + "\n"
					+ title.substring(22, 34) + "\n"
					+ title.substring(34, 46) + "\n"
					+ title.substring(46, 58) + "\n"
					+ title.substring(58, title.length());
		}
		infoLabels[0].setAlignment(10);
		infoLabels[0].setText(text);
		infoLabels[1].setText(currentItem.getOptionA());
		infoLabels[2].setText(currentItem.getOptionB());
		infoLabels[3].setText(currentItem.getOptionC());
		infoLabels[4].setText(currentItem.getOptionD());
	}

	@Override
	public boolean keyDown(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		// The back key does nothing on the loading stage. On the map it recomputes the camera so
		// backWindow lines up with the view, and swaps mapWindow out for backWindow. On the
		// question stage the camera never moves, so the dialog goes at 0, 0. backShown makes
		// windows added later re-add the dialog on top.
		if (Keys.BACK == keycode) {
			if (currentStage != null) {
				if (currentStage == loadingStage) {

				} else {
					if (currentStage == mapStage) {
						// 这里需要检查是否刷新backwindow的位置
						updateCamera();
						// 弹出一个窗口 可以回到主界面
						mapStage.removeActor(mapWindow);
						mapStage.addActor(backWindow);
						backShown = true;
					} else {
						backWindow.x = 0;
						backWindow.y = 0;
						uiStage.addActor(backWindow);
						backShown = true;

						System.out.println("Back");
					}
				}

			}
		}

		return false;
	}

	@Override
	public void pause() {
		// Saves progress and keeps the current score in savedScore before the music is paused.
		gameListener.saveProgress();
		savedScore = score;
		if (bgMusic.isPlaying()) {
			bgMusic.pause();
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		if (mapVisible) {

			// Adds or removes mapWindow only when mapVisible differs from mapAdded. On re-adding,
			// backWindow is added again after it so the back dialog stays drawn above.
			if (mapStage != null && mapWindow != null) {
				if (!mapAdded) {
					mapStage.addActor(mapWindow);
					mapAdded = true;

					// 如果后退按钮已经弹出 放在最高层
					if (backShown) {
						mapStage.addActor(backWindow);
					}
				}
			}

		} else {
			if (mapStage != null && mapWindow != null) {
				if (mapAdded) {
					mapStage.removeActor(mapWindow);
					mapAdded = false;
				}
			}
		}

		// Each frame acts and draws only the stage chosen by screenState.
		if (screenState == 0) {
			loadingStage.act(Gdx.graphics.getDeltaTime());
			loadingStage.draw();
		} else if (screenState == 1) {
			mapStage.act(Gdx.graphics.getDeltaTime());
			mapStage.draw();
		} else if (screenState == 2) {
			uiStage.act(Gdx.graphics.getDeltaTime());
			uiStage.draw();
		}

		if (timerRunning) {
			updateTimer();
		}

		if (!assetManager.update()) {
			// While loading, the bar shows getProgress() as a percentage and the figure moves with
			// it: at 0.5 the progress is 50 and the figure's x is 29 + barLength * 50.
			progressBar.progress = assetManager.getProgress() * 100;
			loadingActor.x = 29 + (progressBar.barLength * progressBar.progress);
		} else {
			if (!GameConfig.loaded) {

				// Loading takes two frames to finish: the first frame after update() returns true
				// forces the bar to 100, and the next builds the game, switches to the map and
				// sets loaded, so that branch runs only once.
				if (progressBar.progress < 100) {
					progressBar.progress = 100;
					loadingActor.x = 29 + (progressBar.barLength * progressBar.progress);
				} else {
					initSingleGameScreen();
					System.out.println("set_singleStage");
					switchStage(mapStage);
					GameConfig.loaded = true;
					System.out.println("set_singleStage_end");
				}
			}
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
		if (!bgMusic.isPlaying()) {
			bgMusic.play();
		}
		System.out.println("current:" + score);
		System.out.println("baocunInt:" + savedScore);
		resumed = true;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void show() {
		Log.i("tag", "show");
		bgMusic.play();
		// Stages are made anew on every show, at the 854x480 size the full-screen windows use; the
		// ones from an earlier show are freed first.
		if (mapStage != null) {
			mapStage.dispose();
			uiStage.dispose();
			loadingStage.dispose();
		}
		// Each show makes three new 854x480 stages. The map stage's camera is kept as an
		// OrthographicCamera so updateCamera can move it, while the other two stages keep their
		// default view.
		mapStage = new Stage(854, 480, true);
		camera = (OrthographicCamera) mapStage.getCamera();

		uiStage = new Stage(854, 480, true);

		loadingStage = new Stage(854, 480, true);

		// Both branches reset the score, position and counters. When the assets are still loaded
		// the game is built at once; otherwise the assets are queued and the loading stage is
		// shown with an empty bar, and render finishes the work.
		if (GameConfig.loaded) {
			score = 0;
			pointIndex = 0;
			correctCount = 0;
			wrongCount = 0;

			initSingleGameScreen();

			switchStage(mapStage);

		} else {
			score = 0;
			pointIndex = 0;
			correctCount = 0;
			wrongCount = 0;

			loadAssets();

			loadingStage.addActor(loadingBackground);
			loadingStage.addActor(loadingActor);
			loadingStage.addActor(progressBar);
			progressBar.progress = 0;

			switchStage(loadingStage);
		}

	}

	/**
	 * The view centre follows the current point offset by (-100, +55) and is clamped to x 427 to
	 * 1390 and y 240 to 783. Since 427 and 240 are half of 854 and 480, (x - 427, y - 240) is the
	 * lower-left corner of the view, where the full-view windows go. A point at (300, 100) gives
	 * (200, 155), clamped to (427, 240), so the windows sit at 0, 0. A point at (1000, 500) gives
	 * (900, 555) and places them at (473, 315).
	 */
	public void updateCamera() {
		// 镜头跟随角色所在格子
		camera.position.x = points[pointIndex][0] - 100;
		camera.position.y = points[pointIndex][1] + 55;

		if (camera.position.x < 427) {
			camera.position.x = 427;
		} else if (camera.position.x > 1390) {
			camera.position.x = 1390;
		}

		if (camera.position.y < 240) {
			camera.position.y = 240;
		} else if (camera.position.y > 783) {
			camera.position.y = 783;
		}

		mapWindow.x = camera.position.x - 427;
		mapWindow.y = camera.position.y - 240;

		backWindow.x = camera.position.x - 427;
		backWindow.y = camera.position.y - 240;

		randomWindow.x = camera.position.x - 427;
		randomWindow.y = camera.position.y - 240;

		// The popup and star windows follow the point itself rather than the view: the popup at
		// (+100, +50) from the point and the star window 80 above it.
		popupWindow.x = points[pointIndex][0] + 100;
		popupWindow.y = points[pointIndex][1] + 50;

		starWindow.x = points[pointIndex][0];
		starWindow.y = points[pointIndex][1] + 80;

		// 显示题目时，三角形位置
		images[10].x = camera.position.x + 218;
		// The triangle and the map score label are placed relative to the view centre, so they
		// stay in the same screen corner as the camera moves.
		images[10].y = camera.position.y + 145;

		// 显示题目时，得分位置
		infoLabels[6].x = camera.position.x + 326;
		infoLabels[6].y = camera.position.y + 165;

		checkWindow.x = camera.position.x - 427;
		checkWindow.y = camera.position.y - 240;

	}

	/**
	 * Adds the highlight image for each stored option id 1 to 4; other ids are ignored and a null
	 * list does nothing.
	 */
	public void restoreAnswers() {
		if (answers != null) {
			for (int idx = 0, size = answers.size(); idx < size; idx++) {
				int optionId = answers.get(idx);
				switch (optionId) {
				case 1:
					buttons[0].addActor(images[5]);
					break;
				case 2:
					buttons[1].addActor(images[6]);
					break;
				case 3:
					buttons[2].addActor(images[7]);
					break;
				case 4:
					buttons[3].addActor(images[8]);
					break;
				}
			}
		}

	}

	public void handleCell() {
		// currentId stays set after this, and switchStage uses it to load the questions for the
		// question stage.
		currentId = ids[pointIndex];

		switch (currentId) {
		case 49:

			// Math.random() * 6 truncated gives 0 to 5, which is passed to AnswerFactory to build
			// the card whose text nextLabel shows.
			int random = (int) (Math.random() * 6);
			currentAnswer = new AnswerFactory().create(random);

			nextLabel.setText(currentAnswer.getText());

			System.out.println(currentId);

			mapStage.addActor(randomWindow);

			if (backShown) {
				mapStage.addActor(backWindow);
			}

			break;
		case 50:

			break;
		case 51:
			// Any pass or fail image from an earlier visit is removed first, so exactly one of
			// them is shown.
			checkWindow.removeActor(checkImages[5]);
			checkWindow.removeActor(checkImages[6]);
			System.out.println(camera.position.x);
			System.out.println(camera.position.y);

			// actorType 1 to 4 selects the matching avatar among checkImages 1 to 4.
			checkWindow.addActor(checkImages[GameConfig.actorType]);

			checkScoreLabels[0].setText("" + correctCount);
			checkScoreLabels[1].setText("" + wrongCount);
			checkScoreLabels[2].setText("" + score);

			// A score of 60 or more plays the win sound and shows the success image; anything
			// lower plays the lose sound and shows the fail image.
			if (score >= 60) {
				winSound.play();
				checkWindow.addActor(checkImages[5]);
			} else {
				loseSound.play();
				checkWindow.addActor(checkImages[6]);
			}
			answered = true;

			if (score >= 60) {
				// Passing unlocks the next level only when the current map is at or beyond the
				// unlocked level, capped at 9. With unlockedLevel 3, passing map 3 raises it to 4
				// and saves, while passing map 2 changes nothing.
				if (GameConfig.mapId >= GameConfig.unlockedLevel) {
					if (GameConfig.unlockedLevel < 9) {
						GameConfig.unlockedLevel++;
						gameListener.saveProgress();
					}

				}
			}

			mapStage.addActor(checkWindow);

			if (backShown) {
				mapStage.addActor(backWindow);
			}

			break;
		default:
			if (popupLabel != null) {
				if (labelTexts != null) {
					if (popupWindow != null) {
						if (tcActor != null) {

							// The popup text is looked up by cell id in the level's labels. The
							// label slides from x -50 to 30 over 0.5 s and the animation restarts
							// at its first frame, so each landing replays both.
							popupLabel.setText(labelTexts.get(currentId));
							popupLabel.x = -50;
							popupLabel.y = 60;
							popupLabel.action(MoveTo.$(30, 60, 0.5f));
							tcActor.setStateTime(0);

							popupWindow.addActor(tcActor);
							popupWindow.addActor(popupLabel);

							mapStage.addActor(popupWindow);

							if (backShown) {
								mapStage.addActor(backWindow);
							}
						}
					}
				}
			}

			break;
		}
	}

	public void showConfirm() {
		// The question stage's camera does not move, so the full-view dialog goes at 0, 0;
		// confirmShown pauses the countdown.
		confirmWindow.x = 0;
		confirmWindow.y = 0;
		uiStage.addActor(confirmWindow);
		confirmShown = true;
	}

	public void startResultThread() {
		// Each call starts a new LevelThread with this screen; switchStage calls it on returning
		// to the map while pendingCount is above 0.
		new LevelThread(this).start();

	}
}
