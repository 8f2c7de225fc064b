/*
 * Builds and runs the main roadmap screen. It has three parts: a path panel showing the chosen
 * dream with up to three milestone balloons, a dream combo box, and a bottom table of near-term
 * yarukime. The constructor loads the dreams through MainController and restores the frame's
 * remembered dream, or falls back to the first one. setDreamPath then picks the first pending
 * milestone for setBalloon, and setYarukimeTable filters and sorts rows. dreamList, milestoneList,
 * milestoneIndex and perfectYarukimeList are shared with the mouse handlers, which find items by
 * index. Every complete or delete action ends by swapping in a fresh MainViewController rather
 * than patching these lists.
 */
package jalrenor.view.controller;

import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.controller.MainController;
import jalrenor.db.DreamDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.PerfectYarukime;
import jalrenor.model.RepeatYarukime;
import jalrenor.model.Yarukime;
import jalrenor.view.ClickableImage;
import jalrenor.view.MainView;
import jalrenor.view.ModelBalloonImage;
import jalrenor.view.ObjectType;
import jalrenor.view.YarukimeTable;
import jalrenor.view.common.AppLookAndFeelUtility;
import jalrenor.view.common.ViewContext;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The components used here (titleLabel, dreamComboBox, dreamPathPanel, bottomPanel, yarukimeTable)
 * and the overridden event hooks are not declared in this class, so they come from MainView.
 */
public class MainViewController extends MainView {

	/**
	 * Switches the visible panel and keeps the selected dream across screens. init reads that
	 * selection to restore the combo box, and setDreamPath writes it back.
	 */
	FrameViewController frameViewController;

	/**
	 * Help texts shown in the path panel's help area. mouseMoved picks one by the type of the
	 * hovered image, and the combo box hooks at the end use HELP_DREAMBOX and HELP_DEFAULT.
	 */
	private static final String HELP_DEFAULT = "夢に向けてがんばろう";
	private static final String HELP_DREAM = "クリックすると詳細が確認できるよ";
	private static final String HELP_MILESTONE = "クリックすると詳細が確認できるよ";
	private static final String HELP_AVATAR = "クリックするとやるきめが登録できるよ";
	private static final String HELP_RADAR = "クリックすると今の自分の状態が確認できるよ";
	private static final String HELP_SETTING = "クリックすると設定画面へいくよ";
	private static final String HELP_LOOKBACK = "クリックするとこれまで達成してきたことが見れるよ";
	private static final String HELP_FORWORD = "クリックするともっと先の目標が見れるよ";
	private static final String HELP_BACK = "クリックするともっと前の目標が見れるよ";
	private static final String HELP_DREAMBOX = "夢を選んでね";

	// 夢リスト
	private List<Dream> dreamList;
	// マイルストーンリスト
	private List<Milestone> milestoneList;
	// 直近のやるきめリスト
	List<PerfectYarukime> perfectYarukimeList;

	/**
	 * Created once per view in the constructor. Most lookups and every complete or delete go
	 * through it; only setYarukimeTable and the milestone left click open DAOs directly.
	 */
	private MainController mainController;

	/**
	 * Holds the scroll pane that wraps the current table, so setYarukimeTable can remove the old
	 * one before adding a new one when the dream changes.
	 */
	private JScrollPane sp;

	/**
	 * Index into milestoneList of the first balloon shown. setDreamPath sets it to the first
	 * pending milestone, BACK and FORWORD move it by one, and setBalloon shows it plus up to two
	 * that follow.
	 */
	private int milestoneIndex;

	/**
	 * Building the view runs init at once, which reads the database. Other code refreshes this
	 * screen by building a new instance and passing it to setPanel.
	 */
	public MainViewController(FrameViewController frameViewController) {
		this.frameViewController = frameViewController;
		mainController = new MainController();
		init();
	}

	/**
	 * 初期化処理
	 */
	private void init() {
		// タイトル変更
		titleLabel.setText(mainController.getName() + "さんのロードマップ");
		// The font is requested by family name. If that family is not installed, java.awt.Font
		// falls back to a default family, so the title still renders.
		titleLabel.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 24));

		// 夢のコンボボックスのリストを取得
		dreamList = mainController.getAllDream();

		// コンボボックスのモデルを設定
		String[] dreamNames = new String[dreamList.size()];
		// Names are copied in list order, so combo index i always matches dreamList index i.
		// comboBoxMouseClicked relies on this when it maps the selected index back to a Dream.
		for (int i = 0; i < dreamNames.length; i++) {
			dreamNames[i] = dreamList.get(i).getName();
		}

		DefaultComboBoxModel model = new DefaultComboBoxModel<String>(dreamNames);
		dreamComboBox.setModel(model);

		// 選択されている夢が何かによって挙動を変える
		Dream setDream = dreamList.get(0);
		// The default is the first dream, so dreamList must not be empty or get(0) throws. When
		// the frame remembers a dream, the loop matches it by ID and selects that combo entry.
		// With no match, the first dream is drawn, and the combo keeps the first item that
		// DefaultComboBoxModel selects by itself, so the two still agree.
		if(this.frameViewController.getSelectedDream() != null){
			for (int i = 0; i < dreamList.size(); i++) {
				if (dreamList.get(i).getDreamID() == this.frameViewController.getSelectedDream().getDreamID()) {
					setDream = dreamList.get(i);
					dreamComboBox.setSelectedIndex(i);
				}
			}
		}
		// 上部の画像を設定する
		setDreamPath(setDream);

		// 下部のやるきめ一覧を設定する
		setYarukimeTable();
		// ヘルプを設定する
		dreamPathPanel.setHelpMessage(HELP_DEFAULT);
	}

	/**
	 * やるきめテーブルの設定処理
	 */
	private void setYarukimeTable() {
		// 今日から2週間以内のやるきめをデータベースより取得
		try {
			// Builds the table rows in order: drop deleted yarukime, filter one-off ones by
			// deadline, drop those under a completed milestone, aim or dream, expand repeating
			// ones into their due RepeatYarukime instances, then sort.
			YarukimeDao yarukimeDao = new YarukimeDao();
			List<Yarukime> yarukimeList = yarukimeDao.getAllRecords();
			List<Yarukime> yarukimeListTemp = new ArrayList<Yarukime>();


			// 削除されたやるきめを除くのはこれで。
			for (Yarukime yarukime : yarukimeList) {
				// A delete flag of 1 removes the record from view; any other value keeps it.
				if(yarukime.getDeleteFlag()!=1){
					yarukimeListTemp.add(yarukime);
				}
			}
			yarukimeList = yarukimeListTemp;

			// One timestamp is taken for every deadline comparison below, so all rows are measured
			// against the same moment.
			Calendar now = Calendar.getInstance();

			// 単発ヤルキメはこの作業
			yarukimeListTemp = new ArrayList<>();
			Calendar deadline;
			int diff;
			// Pass 2, for one-off yarukime: keeps a row when diff is 1 to 14 and it is not
			// complete, or when diff is 0 or less whatever its completion. For example, diff 5 and
			// incomplete is kept, diff 5 and complete is dropped, diff 15 is dropped, and diff -3
			// is always kept. Repeating yarukime pass on unfiltered, because their own instances
			// are checked below.
			for (Yarukime yarukime : yarukimeList) {
				if (yarukime.getFrequency() != 0) {
					yarukimeListTemp.add(yarukime);
					continue;
				}
				deadline = AppUtility.convertToCalendar(yarukime.getDeadline());

				diff = AppUtility.differenceDays(now.getTime(), deadline.getTime());
				if (diff > 0 && diff < 15 && yarukime.getCompleteFlag() == 0) {
					yarukimeListTemp.add(yarukime);
				}else if(diff<=0){
					yarukimeListTemp.add(yarukime);
				}
			}
			yarukimeList = yarukimeListTemp;

			// 完了されたりするやるきめを除き
			yarukimeListTemp = new ArrayList<>();
			Milestone milestone;
			Aim aim;
			Dream dream;

			// Each surviving yarukime costs three lookups, walking from milestone to aim to dream.
			// A completed ancestor at any level hides it. The results are dereferenced directly,
			// so every stored ID must resolve to a record.
			for (Yarukime yarukime : yarukimeList) {
				milestone = mainController.getMilestoneByPrimaryKey(yarukime
						.getMilestoneID());
				if (milestone.getCompleteFlag() == 1) {
					continue;
				}
				aim = mainController.getAimByPrimaryKey(milestone.getAimID());
				if (aim.getCompleteFlag() == 1) {
					continue;
				}
				dream = mainController.getDreamByPrimaryKey(aim.getDreamID());
				if (dream.getCompleteFlag() == 1) {
					continue;
				}
				yarukimeListTemp.add(yarukime);
			}

			yarukimeList = yarukimeListTemp;

			// Loads the dated instances of repeating yarukime. One repeating yarukime can produce
			// several rows, one for each instance that passes the deadline test.
			RepeatYarukimeDao repeatYarukimeDao = new RepeatYarukimeDao();

			// 1.パーフェクトやるきめに変換
			perfectYarukimeList = new ArrayList<PerfectYarukime>();
			PerfectYarukime perfectYarukime;
			for (Yarukime yarukime : yarukimeList) {
				// One-off rows carry a null RepeatYarukime. The click handler below uses frequency
				// 0 to know it must read the Yarukime's own complete flag instead.
				if (yarukime.getFrequency() == 0) { // 長期プロジェクトのやつ

					// 同じ様にやるきめだけをPYに入れる
					perfectYarukime = new PerfectYarukime();
					perfectYarukime.setYarukime(yarukime);
					perfectYarukime.setRepeatYarukime(null);

					perfectYarukimeList.add(perfectYarukime);
					continue;
				}

				// All instances of the yarukime are fetched and each is tested on its own
				// deadline. The test and the next branch decide which of them become rows.
				List<RepeatYarukime> repeatYarukimeList = repeatYarukimeDao
						.getAllRecords(yarukime.getYarukimeID());

				for (RepeatYarukime repeatYarukime : repeatYarukimeList) {
					deadline = AppUtility.convertToCalendar(repeatYarukime
							.getDeadline());
					diff = AppUtility.differenceDays(now.getTime(),
							deadline.getTime());

					// 日にち単位で差が15日以内なら
					if (diff > 0 && diff < 15
							&& repeatYarukime.getCompleteFlag() == 0) {
						perfectYarukime = new PerfectYarukime();
						perfectYarukime.setYarukime(yarukime);
						perfectYarukime.setRepeatYarukime(repeatYarukime);
						perfectYarukimeList.add(perfectYarukime);

						// 今日のやるきめが残ってる時
					}else if(diff == 0 && yarukime.getFrequency() == 1 || (diff<=0 && diff>-7 && yarukime.getFrequency() == 2)){
						perfectYarukime = new PerfectYarukime();
						perfectYarukime.setYarukime(yarukime);
						perfectYarukime.setRepeatYarukime(repeatYarukime);
						perfectYarukimeList.add(perfectYarukime);
					}
				}
			}

			// 2.ソート
			Collections.sort(perfectYarukimeList);

			// A new table is built on every call. It receives the frame's selected dream, which
			// setDreamPath has already updated because init and comboBoxMouseClicked both call it
			// before this method.
			yarukimeTable = new YarukimeTable(perfectYarukimeList,frameViewController.getSelectedDream());

			// One handler serves click, drag and release alike. Left button: one click toggles
			// completion and two clicks open the aim screen. Right button: opens the row popup.
			yarukimeTable.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent e) {
					mouseAction(e);
				}

				@Override
				public void mouseDragged(MouseEvent e) {
					mouseAction(e);
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					mouseAction(e);
				}

				private void mouseAction(MouseEvent e) {
					if (SwingUtilities.isLeftMouseButton(e)) { // 左クリック

						// Finds the row whose checkbox in column 0 no longer matches the stored
						// completion. A row that is already complete is forced back to checked and
						// the handler stops, so completion cannot be undone from the table. An
						// unchecked row that was ticked asks for confirmation, and answering No
						// sets the cell back to false.
						if (e.getClickCount() == 1) {

							for (int i = 0; i < perfectYarukimeList.size(); i++) {
								PerfectYarukime perfectYarukime = perfectYarukimeList
										.get(i);

								boolean isComplete = false;
								// Repeating rows always have an instance set in the expansion
								// above, so getRepeatYarukime() is non-null here.
								if (perfectYarukime.getYarukime().getFrequency() == 0) { // 単発
									isComplete = perfectYarukime.getYarukime()
											.getCompleteFlag() == 1;
								} else { // 繰り返し
									isComplete = perfectYarukime
											.getRepeatYarukime()
											.getCompleteFlag() == 1;
								}

								// The cast assumes the table model keeps a Boolean in column 0 for
								// every row.
								if (isComplete != (boolean) yarukimeTable.getModel().getValueAt(i, 0)) {
									if (isComplete) {
										yarukimeTable.getModel().setValueAt(true, i, 0);
										return;
									}
									// 完了でいいのか
									int option = JOptionPane
											.showConfirmDialog(null, "このやるきめを完了する？",
													"完了確認",
													JOptionPane.YES_NO_OPTION);
									if (option == JOptionPane.YES_OPTION) {
										// 完了処理
										// After completing, the whole screen is rebuilt rather
										// than edited in place, so the lists and the table stay
										// consistent with the database.
										mainController
												.completeYarukime(perfectYarukime);
										// フレーム更新
										frameViewController
												.setPanel(new MainViewController(
														frameViewController));
									} else {
										yarukimeTable.getModel().setValueAt(
												false, i, 0);
									}
								}
							}
						} else if (e.getClickCount() == 2) {
							// やるきめの上の目標に遷移
							// Uses the selected row as the list index. Nothing guards against
							// getSelectedRow() returning -1.
							PerfectYarukime perfectYarukime = perfectYarukimeList
									.get(yarukimeTable.getSelectedRow());
							// Walks up from the row's milestone to its aim and dream, so that
							// AimViewController opens on that milestone under the right dream.
							Milestone milestone = mainController.getMilestoneByPrimaryKey(perfectYarukime.getYarukime().getMilestoneID());
							Aim aim = mainController.getAimByPrimaryKey(milestone.getAimID());
							Dream dream  = mainController.getDreamByPrimaryKey(aim.getDreamID());
							// 画面切替
							frameViewController.setPanel(new AimViewController(frameViewController, milestone, dream));
						}
					} else if (SwingUtilities.isRightMouseButton(e)) { // 右クリック
						// Right-click is handled by rightClickYarukimeTable, which selects the row
						// under the pointer before showing its menu.
						rightClickYarukimeTable(e);
					}
				}
			});

			// On the first call sp is null. Later calls, after the combo box changes, remove the
			// old pane so that only one table is shown.
			if (sp != null) {
				bottomPanel.remove(sp);
			}

			// With a null layout, the scroll pane is placed at absolute bounds sized from
			// ViewContext to fill the bottom panel.
			bottomPanel.setLayout(null);
			sp = new JScrollPane(yarukimeTable);
			sp.setBounds(0, 0, ViewContext.WINDOW_WIDTH, ViewContext.MAIN_BOTTOM_HEIGHT);
			bottomPanel.add(sp);

		} catch (AppException e) {
			// On failure the error is only printed. Because yarukimeTable and sp are replaced only
			// after all queries succeed, the bottom panel keeps whatever it showed before, or
			// stays empty on the first call.
			e.printStackTrace();
		}
	}

	/**
	 * 夢パスのならびを設定する
	 */
	public void setDreamPath(Dream dream) {
		// 選択されているドリームを設定
		frameViewController.setSelectedDream(dream);
		// マイルストーンリストを取得
		milestoneList = mainController.getAllMilestone(dream);
		// 並べ替える
		Collections.sort(milestoneList);

		// 期限が過ぎていない最初のマイルストーンを探す
		String now = AppUtility.getCurrentTime();
		// Deadlines and the current time are compared as ints, so both strings must parse with
		// Integer.parseInt; otherwise a NumberFormatException escapes. The loop stops at the first
		// milestone, in sorted order, whose deadline is not before now. For example, deadlines 10,
		// 20, 30 with now 25 give index 2, and if every deadline has passed the index becomes the
		// list size.
		milestoneIndex = 0;
		for (Milestone milestone : milestoneList) {
			if (Integer.parseInt(milestone.getDeadline()) >= Integer
					.parseInt(now)) {
				break;
			}
			milestoneIndex++;
		}
		// 未完了のマイルストーンでなければ、未完了になるまで加算
		while (milestoneIndex < milestoneList.size()
				&& milestoneList.get(milestoneIndex).getCompleteFlag() != 0) {
			// Then skips completed milestones. If all the remaining ones are complete, the index
			// ends at milestoneList.size() and setBalloon shows no balloons.
			milestoneIndex++;
		}

		// 夢の設定
		dreamPathPanel.setDreamModel(dream);
		// ふきだしの設定
		setBalloon();
	}

	/**
	 * ふきだしの設定を行う
	 */
	private void setBalloon() {
		// マイルストーンの配列
		List<Milestone> displayMilestones = new ArrayList<>();
		// 表示したいマイルストーン数が3よりすくなければそれ以上表示しない
		int balloonNum = milestoneList.size() - milestoneIndex;
		// balloonNum is the number of remaining milestones, capped at 3. For example, with 5
		// milestones and index 1, 4 remain and 3 are shown; with index 4, one is shown; with index
		// 5, none.
		if (milestoneList.size() - milestoneIndex > 2) {
			balloonNum = 3;
		}

		// マイルストーンの詰め込み
		for (int i = 0; i < balloonNum; i++) {
			// The indices run from milestoneIndex to milestoneIndex + balloonNum - 1, which stay
			// inside the list because balloonNum never exceeds the remaining count.
			displayMilestones.add(milestoneList.get(milestoneIndex + i));
		}

		// セット
		dreamPathPanel.setMilestoneBalloon(displayMilestones);
		dreamPathPanel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		// Repaints so the new balloons appear at once, since this runs both from setDreamPath and
		// from the BACK and FORWORD clicks.
		repaint();
	}

	@Override
	protected void comboBoxMouseClicked(ActionEvent e) {
		// The index maps directly into dreamList because the combo model was built from that list
		// in the same order.
		int comboIndex = dreamComboBox.getSelectedIndex();

		// 選択された夢を元に、パスを設定する
		setDreamPath(dreamList.get(comboIndex));

		// やるきめ一覧の更新
		setYarukimeTable();

		repaint();
	}

	/**
	 * Hit-tests the click against the path panel's clickable images and dispatches on ObjectType.
	 * The loop does not stop at a hit, so every image under the point runs its action. Avatar,
	 * lookback, radar and setting open their screens on any button, while dream and milestone tell
	 * left from right.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// X,Y座標を取得していく
		int x = e.getX();
		int y = e.getY();

		List<ClickableImage> clickableList = dreamPathPanel.getClickableImageList();
		// クリックしたかどうかを調べる
		for (int i = 0; i < clickableList.size(); i++) {
			int posX = clickableList.get(i).getPosX();
			int width = clickableList.get(i).getWidth();
			// Clickable images store positions relative to the path panel. MAIN_TOP_HEIGHT, the
			// band above it, shifts them into this view's coordinates and must match the same offset
			// in mouseMoved. Edges are exclusive on all sides.
			int posY = clickableList.get(i).getPosY() + ViewContext.MAIN_TOP_HEIGHT;
			int height = clickableList.get(i).getHeight();

			if (x > posX && x < posX + width && y > posY && y < posY + height) {
				// オブジェクト別にクリックされたらの処理を変える
				if (clickableList.get(i).getType() == ObjectType.DREAM) { // 夢項目
					// 左クリックの時だけに切り替える
					if (SwingUtilities.isLeftMouseButton(e)) {
						// 切り替える
						frameViewController.setPanel(new AimViewController(
								frameViewController, null, (Dream) ((ModelBalloonImage) clickableList.get(i)).getObject()));
					} else if (SwingUtilities.isRightMouseButton(e)){ // 右クリック
						// Right-clicking a dream shows the dream menu. Its actions, apart from
						// adding a dream, find their dream again from the combo box's selected
						// name.
						rightClickDreamAction(e, (Dream) ((ModelBalloonImage) clickableList.get(i)).getObject());
					}


				} else if (clickableList.get(i).getType() == ObjectType.MILESTONE) { // マイルストーン項目
					if (SwingUtilities.isLeftMouseButton(e)) {
						// The dream is looked up by the combo box's selected name, not taken from
						// the milestone. If the DAO throws, dream stays null and is still passed
						// to AimViewController.
						DreamDao dreamDao = new DreamDao();
						Dream dream = null;
						try {
							dream = dreamDao.getRecordByName((String) dreamComboBox.getSelectedItem());
						} catch (AppException e1) {
							e1.printStackTrace();
						}
						// 切り替える
						frameViewController.setPanel(new AimViewController(
								frameViewController,
								(Milestone) ((ModelBalloonImage) clickableList.get(i)).getObject(), dream));
					} else if (SwingUtilities.isRightMouseButton(e)){ // 右クリック
						rightClickMilestoneAction(e, (Milestone)((ModelBalloonImage)clickableList.get(i)).getObject());
					}
				} else if (clickableList.get(i).getType() == ObjectType.AVATOR) { // アバター項目
					// 切り替える
					frameViewController.setPanel(new BottomUpQuestionViewController(
							frameViewController));
				} else if (clickableList.get(i).getType() == ObjectType.LOOKBACK) { // ルックバック項目
					// 切り替える
					frameViewController.setPanel(new LookBackViewController(
							frameViewController));
				} else if (clickableList.get(i).getType() == ObjectType.BACK) { // もどる項目
					// BACK moves the window one milestone earlier and stops at 0.
					if (milestoneIndex >= 1) {
						milestoneIndex--;
						// ふきだしの設定
						setBalloon();
					}

				} else if (clickableList.get(i).getType() == ObjectType.FORWORD) { // すすむ項目
					// FORWORD moves the window later but stops at size - 1, so at least one
					// balloon stays visible. For example, with 4 milestones these clicks keep the
					// index in 0 to 3, though setDreamPath alone can leave it at 4.
					if (milestoneIndex < milestoneList.size() - 1) {
						milestoneIndex++;
						// ふきだしの設定
						setBalloon();
					}
				} else if (clickableList.get(i).getType() == ObjectType.RADAR) { // レーダー項目
					// 切り替える
					frameViewController.setPanel(new StatusViewController(
							frameViewController));
				} else if (clickableList.get(i).getType() == ObjectType.JALRENOR) { // ハヴィオ項目
					// とくに何もしない
				} else if (clickableList.get(i).getType() == ObjectType.SETTING) { // 設定項目
					// 切り替える
					frameViewController.setPanel(new SettingViewController(
							frameViewController,false));
				}
			}
		}
	}

	/**
	 * Selects the row under the pointer first, because every menu action below reads
	 * getSelectedRow() when it is chosen rather than capturing the row now.
	 */
	@Override
	protected void rightClickYarukimeTable(MouseEvent e) {
		yarukimeTable.setRowSelectionInterval(yarukimeTable.rowAtPoint(e
				.getPoint()), yarukimeTable.rowAtPoint(e.getPoint()));
		// ポップアップメニューを生成
		JPopupMenu popup = new JPopupMenu();
		// アクションつきのボタンを生成（やるきめの修正）
		JMenuItem modifyMenuItem = new JMenuItem("やるきめの名前の修正", null);
		modifyMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Checks the parent Yarukime's complete flag. For a repeating row this is the
				// series, not the instance shown. The last TopdownViewController argument is 1 in
				// every modify action in this class and 0 in every add action.
				Yarukime yarukime = perfectYarukimeList.get(
						yarukimeTable.getSelectedRow()).getYarukime();
				if (yarukime.getCompleteFlag() == 0) {
					frameViewController.setPanel(new TopdownViewController(
							frameViewController, perfectYarukimeList.get(
									yarukimeTable.getSelectedRow())
									.getYarukime(),
							1));
				} else {
					JOptionPane.showMessageDialog(null, "完了済みのやるきめは修正できないよ", "エラー",
							JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		modifyMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（やるきめの削除）
		JMenuItem deleteMenuItem = new JMenuItem("やるきめの削除", null);
		deleteMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// 削除していいかの確認で
				int option = JOptionPane.showConfirmDialog(null,
						"このやるきめを削除するよ？", "削除確認",
						JOptionPane.YES_NO_OPTION);

				if (option == JOptionPane.YES_OPTION) {
					// Deletion is given the parent Yarukime, so for a repeating row the whole
					// series is passed, not just the listed instance.
					mainController
							.deleteYarukime(perfectYarukimeList.get(
									yarukimeTable.getSelectedRow())
									.getYarukime());

					// 画面遷移
					frameViewController
							.setPanel(new MainViewController(frameViewController));
				}
			}
		});
		deleteMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		JMenuItem registerMenuItem = new JMenuItem("とりあえずやるきめ登録", null);
		registerMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the bottom-up registration flow with no selection passed, the same screen
				// the avatar image opens.
				frameViewController
						.setPanel(new BottomUpQuestionViewController(
								frameViewController));
			}
		});
		registerMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		// ポップアップに追加
		popup.add(modifyMenuItem);
		popup.add(deleteMenuItem);
		popup.add(registerMenuItem);
		// ポップアップを表示
		popup.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Builds the dream popup. Modify, complete, delete and add-aim each resolve the dream from the
	 * combo box's selected name through getDreamByName and refuse a dream whose ID is 0 with a
	 * message.
	 */
	private void rightClickDreamAction(MouseEvent e, final Dream dream){
		// ポップアップメニューを生成
		JPopupMenu popup = new JPopupMenu();
		// アクションつきのボタンを生成（夢の追加）
	    JMenuItem addMenuItem = new JMenuItem("夢の追加", null);
	    addMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Adding a dream passes no model (null) with mode 0.
				frameViewController.setPanel(new TopdownViewController(frameViewController,null,0));
			}
		});
	    addMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（夢の修正）
	    JMenuItem modifyMenuItem = new JMenuItem("夢の修正", null);
	    modifyMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedDreamName = dreamComboBox.getSelectedItem().toString();
				Dream dream = mainController.getDreamByName(selectedDreamName);

				if(dream.getDreamID()!=0){
					frameViewController.setPanel(new TopdownViewController(frameViewController,dream,1));
				}else{
					JOptionPane.showMessageDialog(null,"夢の種は修正できないよ","エラー",JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    modifyMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（夢の完了）
	    JMenuItem compMenuItem = new JMenuItem("夢の完了", null);
	    compMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedDreamName = dreamComboBox.getSelectedItem().toString();
				Dream dream = mainController.getDreamByName(selectedDreamName);

				if(dream.getDreamID()!=0){
					// 完了していいかの確認で
					int option = JOptionPane.showConfirmDialog(null,"この夢を完了する？", "完了確認", JOptionPane.YES_NO_OPTION);

					if(option == JOptionPane.YES_OPTION){
						// 完了処理
						mainController.completeDream(dream);
						// フレーム更新
						frameViewController.setPanel(new MainViewController(frameViewController));
					}
				}else{
					JOptionPane.showMessageDialog(null,"夢の種は完了処理できないよ","エラー",JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    compMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（夢の削除）
	    JMenuItem deleteMenuItem = new JMenuItem("夢の削除", null);
	    deleteMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedDreamName = dreamComboBox.getSelectedItem().toString();
				Dream dream = mainController.getDreamByName(selectedDreamName);

				if(dream.getDreamID()!=0){
					// 削除していいかの確認で
					int option = JOptionPane.showConfirmDialog(null,"この夢を削除する？", "質問です", JOptionPane.YES_NO_OPTION);

					if(option == JOptionPane.YES_OPTION){
						// 削除処理
						mainController.deleteDream(dream);
						// フレーム更新
						frameViewController.setPanel(new MainViewController(frameViewController));
					}
				}else{
					JOptionPane.showMessageDialog(null,"夢の種は削除できないよ","エラー",JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    deleteMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（目標の追加）
	    JMenuItem addAimMenuItem = new JMenuItem("目標の追加", null);
	    addAimMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedDreamName = dreamComboBox.getSelectedItem().toString();
				Dream dream = mainController.getDreamByName(selectedDreamName);

				if(dream.getDreamID() != 0){
					frameViewController.setPanel(new TopdownViewController(frameViewController,dream,0));
				}else{
					JOptionPane.showMessageDialog(null,"「目標の種」には追加できないよ","エラー",JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    addAimMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

	    // ポップアップに追加
	    popup.add(addMenuItem);
	    popup.add(modifyMenuItem);
	    popup.add(compMenuItem);
	    popup.add(deleteMenuItem);
	    popup.add(addAimMenuItem);

	    // ポップアップを表示
	    popup.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Builds the milestone popup. The aim items find the aim through getAimFromMileStone and
	 * refuse aim ID 0. The checkpoint items use milestone.getAimID() with getAimByPrimaryKey and
	 * refuse milestone ID 0. Add-yarukime instead sends ID 0 to bottom-up registration.
	 */
	private void rightClickMilestoneAction(MouseEvent e, final Milestone milestone){
		// ポップアップメニューを生成
		JPopupMenu popup = new JPopupMenu();

	    // アクションつきのボタンを生成（目標の追加）
	    JMenuItem addAimMenuItem = new JMenuItem("目標の追加", null);
	    addAimMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Aim aim = mainController.getAimFromMileStone(milestone);

				if (aim.getAimID() != 0) {
					String selectedDreamName = dreamComboBox.getSelectedItem().toString();
					Dream dream = mainController.getDreamByName(selectedDreamName);

					// The new aim is added under the dream selected in the combo box, with mode 0.
					frameViewController.setPanel(new TopdownViewController(frameViewController, dream, 0));
				} else {
					JOptionPane.showMessageDialog(null,"「目標の種」には追加できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    addAimMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（目標の修正）
	    JMenuItem modifyAimMenuItem = new JMenuItem("目標の修正", null);
	    modifyAimMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Aim aim = mainController.getAimFromMileStone(milestone);

				if (aim.getAimID() != 0) {
					// Only an incomplete aim can be modified; a completed one gets a message
					// instead.
					if (aim.getCompleteFlag() == 0) {
						frameViewController.setPanel(new TopdownViewController(frameViewController, aim, 1));
					} else {
						JOptionPane.showMessageDialog(null,"完了した目標は修正できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null,"「目標の種」は修正できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    modifyAimMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（目標の完了）
	    JMenuItem compAimMenuItem = new JMenuItem("目標の完了", null);
	    compAimMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Aim aim = mainController.getAimFromMileStone(milestone);

				// 目標を完了させたい
				if (aim.getAimID() != 0) { // 目標の種じゃない
					if (aim.getCompleteFlag() == 0) { // 未完了
						int option = JOptionPane.showConfirmDialog(null,"この目標を完了していい？", "完了確認", JOptionPane.YES_NO_OPTION);
						if (option == JOptionPane.YES_OPTION) {
							// completeAim and deleteAim are given the milestone, not the aim
							// looked up above.
							mainController.completeAim(milestone);
							frameViewController.setPanel(new MainViewController(frameViewController));
						}
					} else { // すでに完了済み
						JOptionPane.showMessageDialog(null,"この目標はもう完了済みだよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
					}
				} else { // 目標の種(だめ)
					JOptionPane.showMessageDialog(null,"「目標の種」は完了できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    compAimMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（目標の削除）
	    JMenuItem deleteAimMenuItem = new JMenuItem("目標の削除", null);
	    deleteAimMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Aim aim = mainController.getAimFromMileStone(milestone);

				// 目標を削除したい
				if (aim.getAimID() != 0) { // 目標の種じゃない
					int option = JOptionPane.showConfirmDialog(null,"この目標を削除していい？", "削除確認", JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						mainController.deleteAim(milestone);
						frameViewController.setPanel(new MainViewController(frameViewController));
					}
				} else { // 目標の種(だめ)
					JOptionPane.showMessageDialog(null,"「目標の種」は削除できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    deleteAimMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（チェックポイントの追加）
	    JMenuItem addMilestoneMenuItem = new JMenuItem("チェックポイントの追加", null);
	    addMilestoneMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int aimID = milestone.getAimID();
				// The aim is loaded before the ID check, so the lookup runs even for milestone ID
				// 0. Its result is only read once the milestone ID is non-zero.
				Aim aim = mainController.getAimByPrimaryKey(aimID);
				// もう完了してたらだめだよね
				if (milestone.getMilestoneID() != 0) { // マイルストーンの種ではない
					if (aim.getCompleteFlag() == 0) { // まだ完了していないものであること
						frameViewController.setPanel(new TopdownViewController(frameViewController, aim, 0));
					} else {
						JOptionPane.showMessageDialog(null,"完了した目標にチェックポイントの追加はできないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null, "「チェックポイントの種」は追加できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    addMilestoneMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（チェックポイントの修正）
	    JMenuItem modifyMilestoneMenuItem = new JMenuItem("チェックポイントの修正", null);
	    modifyMilestoneMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (milestone.getMilestoneID() != 0) { // マイルストーンの種ではない
					int aimID = milestone.getAimID();
					Aim aim = mainController.getAimByPrimaryKey(aimID);

					if (aim.getCompleteFlag() == 0) { // まだ完了していない
						if (milestone.getCompleteFlag() == 0) { // 完了していない
							// The milestone named 目標達成 is treated specially. Modify refuses it,
							// and delete warns that removing it also removes the aim.
							if (milestone.getName().equals("目標達成")) { // 例外処理
								JOptionPane.showMessageDialog(null,"「目標達成」は修正できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
							} else { // 正常処理
								frameViewController.setPanel(new TopdownViewController(frameViewController, milestone, 1));
							}
						} else {
							JOptionPane.showMessageDialog(null,"完了済みチェックポイントは修正できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						JOptionPane.showMessageDialog(null,"完了した目標にチェックポイントの追加はできないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null,"「チェックポイントの種」は修正できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    modifyMilestoneMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（チェックポイントの完了）
	    JMenuItem compMilestoneMenuItem = new JMenuItem("チェックポイントの完了", null);
	    compMilestoneMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (milestone.getMilestoneID() != 0) { // マイルストーンの種ではない
					if (milestone.getCompleteFlag() == 0) { // まだ完了していない
						int option = JOptionPane.showConfirmDialog(null,"このチェックポイントを完了する？", "完了確認", JOptionPane.YES_NO_OPTION);

						// 完了に関する処理
						if (option == JOptionPane.YES_OPTION) {
							mainController.completeMilestone(milestone);
							// フレームの更新
							frameViewController.setPanel(new MainViewController(frameViewController));
						}

					} else {
						JOptionPane.showMessageDialog(null,
								"このチェックポイントはもう完了済みだよ", "エラー",
								JOptionPane.INFORMATION_MESSAGE);
					}

				} else {
					JOptionPane.showMessageDialog(null, "「チェックポイントの種」は完了できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    compMilestoneMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（チェックポイントの削除）
	    JMenuItem deleteMilestoneMenuItem = new JMenuItem("チェックポイントの削除", null);
	    deleteMilestoneMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (milestone.getMilestoneID() != 0) { // マイルストーンの種ではない
					// 質問文を変える
					if (milestone.getName().equals("目標達成")) {
						int option = JOptionPane.showConfirmDialog(null,"目標達成を削除すると目標も削除されるよ。削除する？", "削除確認", JOptionPane.YES_NO_OPTION);
						// Any answer other than Yes cancels, including closing the dialog.
						if (option != JOptionPane.YES_OPTION) {
							return;
						}
					} else {
						int option = JOptionPane.showConfirmDialog(null,
								"このチェックポイントを削除する？", "削除確認",
								JOptionPane.YES_NO_OPTION);
						if (option != JOptionPane.YES_OPTION) {
							return;
						}
					}
					// 削除処理
					System.out.println("salkdf");
					// After the delete the view is rebuilt, so milestoneList and the balloons are
					// reloaded from the controller.
					mainController.deleteMilestone(milestone);
					// フレームの更新
					frameViewController.setPanel(new MainViewController(
							frameViewController));
				} else {
					JOptionPane.showMessageDialog(null,"「チェックポイントの種」は削除できないよ", "エラー", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	    deleteMilestoneMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// アクションつきのボタンを生成（やるきめの追加）
	    JMenuItem addYarukimeMenuItem = new JMenuItem("やるきめの追加", null);
	    addYarukimeMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (milestone.getMilestoneID() != 0) { // マイルストーンの種ではない

					Aim aim = mainController.getAimByPrimaryKey(milestone.getAimID());
					// The milestone's own completion is checked before its aim's, so a completed
					// milestone under a completed aim shows the checkpoint message.
					if (milestone.getCompleteFlag()!=0) {
						JOptionPane.showMessageDialog(null,
								"完了済みのチェックポイントにはやるきめを追加できないよ","エラー",JOptionPane.INFORMATION_MESSAGE);
					} else if (aim.getCompleteFlag() != 0) {
						JOptionPane.showMessageDialog(null,
								"完了済みの目標にはやるきめを追加できないよ","エラー",JOptionPane.INFORMATION_MESSAGE);
					} else {
						// やるきめの追加画面へ行く
						frameViewController.setPanel(new TopdownViewController(
								frameViewController, milestone,
								0));
					}
				}else{
					// Milestone ID 0 goes to the bottom-up registration screen instead of showing
					// an error.
					frameViewController.setPanel(new BottomUpQuestionViewController(frameViewController));
				}
			}
		});
	    addYarukimeMenuItem.setFont(AppLookAndFeelUtility.NORMAL_FONT);

	    // ポップアップに追加
	    popup.add(addAimMenuItem);
	    popup.add(modifyAimMenuItem);
	    popup.add(compAimMenuItem);
	    popup.add(deleteAimMenuItem);
	    popup.add(addMilestoneMenuItem);
	    popup.add(modifyMilestoneMenuItem);
	    popup.add(compMilestoneMenuItem);
	    popup.add(deleteMilestoneMenuItem);
	    popup.add(addYarukimeMenuItem);

	    // ポップアップを表示
	    popup.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Updates each image's hover flag, the help text and the cursor, then repaints. overFlag is
	 * set when any image is hit and is never cleared inside the loop. As a result, images checked
	 * before the hovered one reset the cursor and help to default, and images after it leave the
	 * hand cursor and its help text in place.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		// X,Y座標を取得していく
		int x = e.getX();
		int y = e.getY();

		boolean overFlag = false;

		List<ClickableImage> clickableList = dreamPathPanel.getClickableImageList();
		// マウスが上にあるかどうかを調べる
		for (int i = 0; i < clickableList.size(); i++) {
			int posX = clickableList.get(i).getPosX();
			int width = clickableList.get(i).getWidth();
			// Uses the same MAIN_TOP_HEIGHT offset and exclusive edges as mouseClicked, so hover
			// and click regions match.
			int posY = clickableList.get(i).getPosY() + ViewContext.MAIN_TOP_HEIGHT;
			int height = clickableList.get(i).getHeight();

			if (x > posX && x < posX + width && y > posY && y < posY + height) {
				clickableList.get(i).setOver(true);
				overFlag = true;

				// JALRENOR has no help text and falls to default, so it keeps whatever message was
				// set before.
				switch (clickableList.get(i).getType()) {
				case DREAM:
					dreamPathPanel.setHelpMessage(HELP_DREAM);
					break;
				case MILESTONE:
					dreamPathPanel.setHelpMessage(HELP_MILESTONE);
					break;
				case AVATOR:
					dreamPathPanel.setHelpMessage(HELP_AVATAR);
					break;
				case LOOKBACK:
					dreamPathPanel.setHelpMessage(HELP_LOOKBACK);
					break;
				case BACK:
					dreamPathPanel.setHelpMessage(HELP_BACK);
					break;
				case FORWORD:
					dreamPathPanel.setHelpMessage(HELP_FORWORD);
					break;
				case RADAR:
					dreamPathPanel.setHelpMessage(HELP_RADAR);
					break;
				case SETTING:
					dreamPathPanel.setHelpMessage(HELP_SETTING);
					break;
				default:
					break;
				}

			} else {
				clickableList.get(i).setOver(false);
			}

			if (overFlag) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// 初期化
				dreamPathPanel.setHelpMessage(HELP_DEFAULT);
			}
		}
		// 再描画
		repaint();
	}

	/**
	 * Left empty, along with the next three handlers; only clicks and moves over this view change
	 * anything.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	protected void dreamComboBoxFocused(MouseEvent e) {
		// Runs on a mouse event from the combo box and shows its help text. The unfocused hook
		// below restores the default message.
		dreamPathPanel.setHelpMessage(HELP_DREAMBOX);
		repaint();
	}

	@Override
	protected void dreamComboBoxUnFocused(MouseEvent e) {
		dreamPathPanel.setHelpMessage(HELP_DEFAULT);
		repaint();
	}


}
