/*
 * Drives a Swing screen for entering a four-level chain of records top-down: Dream, Aim, Milestone
 * (shown as check point) and Yarukime. A run either creates a chain starting at some level or
 * edits one existing record. The constructor picks one of eight modes from the model passed in and
 * the addOrMod flag, fills the inherited widgets with that record and its ancestors, and locks
 * every section except the one being worked on. On OK, okClicked copies all widget values into
 * fields and runs duplicate-name and range checks for the sections in play. After confirmation it
 * writes new records parent first through TopdownController, each child taking the ID just given
 * to its parent, or it updates the edited record, then returns to MainViewController. Deadlines
 * travel as eight-digit yyyyMMdd strings built from year, month and day combo boxes and are
 * compared as integers.
 */
package jalrenor.view.controller;

import jalrenor.common.AppException;
import jalrenor.controller.TopdownController;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.Model;
import jalrenor.model.Parameter;
import jalrenor.model.Yarukime;
import jalrenor.validater.Validation;
import jalrenor.view.TopdownView;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * The widgets, icons and event hook methods used here are inherited from TopdownView; this
 * subclass fills them with data and supplies the behaviour behind the hooks.
 */
public class TopdownViewController extends TopdownView{
	/**
	 * Captured once in the constructor. Every default deadline and every "not before today" check
	 * uses this moment, not the time OK is pressed.
	 */
	Calendar today = null;

	/** 問いかけ文のファイル */
	private static final String DREAM_QUESTION_FILE_PATH = "./data/dreamQuestion.txt";
	/**
	 * Each path is passed unchanged to TopdownController.getQuestion by the matching
	 * init*QuestionList method.
	 */
	private static final String AIM_QUESTION_FILE_PATH = "./data/aimQuestion.txt";
	private static final String MILESTONE_QUESTION_FILE_PATH = "./data/milestoneQuestion.txt";
	private static final String YARUKIME_QUESTION_FILE_PATH
	= "./data/topdownYarukimeQuestion.txt";

	/**
	 * Prompt lists, one per section, filled at construction. A list stays null if its load failed,
	 * and the matching get*Question would then throw a NullPointerException on size().
	 */
	private List<String> dreamQuestions;
	private List<String> aimQuestions;
	private List<String> milestoneQuestions;
	private List<String> yarukimeQuestions;


	/** 現在アクティブとなっている入力欄 */
	private ACTIVE_STATUS activeStatus;


	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 1L;

	/** フレームのクラス */
	FrameViewController frameViewController;

	/** トップダウン登録のコントローラー */
	TopdownController topdownController = new TopdownController();

	/** Validation */
	Validation validation = new Validation();

	/** 夢 */
	String dreamName;
	/**
	 * Raw text copied from the widgets by getTextFieldsValue at the start of okClicked. The
	 * validate* and existSameName* methods read these fields rather than the widgets, so they are
	 * only current after that call.
	 */
	String dreamValue;
	/** 目標 */
	String aimName;
	String aimValue;
	/**
	 * Deadlines are eight-digit yyyyMMdd strings: the four-digit year, then month 6 as "06" and
	 * day 5 as "05". Comparing them as integers therefore orders them by date.
	 */
	String aimDeadline;
	/** チェックポイント */
	String checkPointName;
	String checkPointValue;
	String checkPointDeadline;
	/** やるきめ */
	String yarukimeName;
	String yarukimeValue;
	String yarukimeDeadline;
	/** 未完了時の完了日 */
	private static final String INIT_COMPLETE_DAY = "99999999";
	/** 夢の種 */
	private static final String YUME_SEED = "夢の種";
	/** 目標の種 */
	private static final String AIM_SEED = "目標の種";
	/** チェックポイントの種 */
	private static final String CHECK_POINT_SEED = "チェックポイントの種";

	/** 追加モードか編集モードか */
	private enum ViewStatus {
		/** 夢追加モード */
		ADD_DREAM,
		 /** 夢編集モード */
		MOD_DREAM,
		 /** 目標追加モード */
		ADD_AIM,
		 /** 目標編集モード */
		MOD_AIM,
		 /** チェックポイント追加モード */
		ADD_CHECKPOINT,
		 /** チェックポイント編集モード */
		MOD_CHECKPOINT,
		 /** やるきめ追加モード */
		ADD_YARUKIME,
		 /** やるきめ編集モード */
		MOD_YARUKIEME;
	}

	/**
	 * Dream編集の際元のレコードを参照できるようにしておく
	 */
	public Dream tmpDream = null;
	/**
	 * Aim編集の際元のレコードを参照できるようにしておく
	 */
	public Aim tmpAim = null;
	/**
	 * Milestone編集の際元のレコードを参照できるようにしておく
	 */
	public Milestone tmpMilestone = null;
	/**
	 * Yarukime編集の際元のレコードを参照できるようにしておく
	 */
	public Yarukime tmpYarukime = null;
	/** ビューのステータス */
	private ViewStatus vs;


	/**
	 * コンストラクタ
	 */
	public TopdownViewController(FrameViewController frameViewController, Model model, int addOrMod) {
		// The frame reference lets the back button and every successful save swap in a new
		// MainViewController.
		this.frameViewController = frameViewController;
		today = Calendar.getInstance();
		// The prompt lists load before any mode is chosen, so a failed load shows its error dialog
		// even in edit modes, where Next does nothing.
		initDreamQuestionList();
		initAimQuestionList();
		initMilestoneQuestionList();
		initYarukimeQuestionList();
		initAvatorLabel();
		// Must run before the mode initialisers: initData_ModYarukime selects a parameter by
		// index, which needs the items already in the box.
		initParameterBox();
		// addOrMod 0 adds below the given model (null meaning a brand-new dream); 1 edits the
		// model itself. For example, an Aim with 0 gives ADD_CHECKPOINT with tmpAim as the parent.
		// Any other pairing, such as a Yarukime with 0 or null with 1, matches no branch and
		// leaves vs and activeStatus null, so okClicked and nextClicked then do nothing.
		if(model == null && addOrMod == 0) {
			vs = ViewStatus.ADD_DREAM;
			activeStatus = ACTIVE_STATUS.DREAM_FIELD;
			initData_AddDream();
		}else if(model instanceof Dream && addOrMod == 1) {
			vs = ViewStatus.MOD_DREAM;
			// In edit modes the tmp* field holds the record being edited; the existSameName*
			// checks compare against its ID so it may keep its own name. activeStatus stays null
			// here, which is harmless because nextClicked only acts in add modes.
			tmpDream = (Dream) model;
			initData_ModDream((Dream)model);
		}else if(model instanceof Dream && addOrMod == 0) {
			vs = ViewStatus.ADD_AIM;
			// In add modes the tmp* field holds the parent, whose ID becomes the new child's
			// foreign key in okClicked. activeStatus points at the first section to fill, so the
			// first Next click already has a prompt list.
			tmpDream = (Dream) model;
			activeStatus = ACTIVE_STATUS.AIM_FIELD;
			initData_AddAim((Dream)model);
		}else if(model instanceof Aim && addOrMod == 1) {
			vs = ViewStatus.MOD_AIM;
			tmpAim = (Aim) model;
			initData_ModAim((Aim)model);
		}else if(model instanceof Aim && addOrMod == 0) {
			vs = ViewStatus.ADD_CHECKPOINT;
			tmpAim = (Aim) model;
			activeStatus = ACTIVE_STATUS.MILESTONE_FIELD;
			initData_AddMilestone((Aim)model);
		}else if(model instanceof Milestone && addOrMod == 1) {
			vs = ViewStatus.MOD_CHECKPOINT;
			tmpMilestone = (Milestone) model;
			initData_ModMilestone((Milestone)model);
		}else if(model instanceof Milestone && addOrMod == 0) {
			vs = ViewStatus.ADD_YARUKIME;
			tmpMilestone = (Milestone) model;
			activeStatus = ACTIVE_STATUS.YARUKIME_FIIELD;
			initData_AddYarukime((Milestone)model);
		}else if(model instanceof Yarukime && addOrMod == 1) {
			vs = ViewStatus.MOD_YARUKIEME;
			tmpYarukime = (Yarukime) model;
			initData_ModYarukime((Yarukime)model);
		}
	}

	//アバターのタイプからアイコンをセット
	protected void initAvatorLabel() {
		// The type string from the controller selects one of four image files, which ImageIcon
		// loads from paths relative to the working directory.
		String avatarType = topdownController.getAvatarType();
		ImageIcon avatorIcon = null;
		// An avatar type other than A to D, or none when the read failed, leaves the icon null,
		// which clears the label.
		if (avatarType == null) {
			// 読めなかったときはgetAvatarTypeがエラーを出した
		} else if (avatarType.equals("A")) {
			avatorIcon = new ImageIcon("image/avatar_boy1.png");
		} else if (avatarType.equals("B")) {
			avatorIcon = new ImageIcon("image/avatar_boy2.png");
		} else if (avatarType.equals("C")) {
			avatorIcon = new ImageIcon("image/avatar_girl1.png");
		} else if (avatarType.equals("D")) {
			avatorIcon = new ImageIcon("image/avatar_girl2.png");
		}
		this.avatorLabel.setIcon(avatorIcon);
	}

	/**
	 * 夢の問いかけ文をファイルから読み込む
	 */
	private void initDreamQuestionList() {
		try {

			// On AppException the list stays null. The error code serves as both the message and
			// the title of a modal dialog that has no parent component.
			dreamQuestions = topdownController
            .getQuestion(DREAM_QUESTION_FILE_PATH);

		} catch (AppException e) {
			e.printStackTrace();

			JOptionPane.showMessageDialog(null,
					                      e.getErrorCode(),
					                      e.getErrorCode(),
					                      JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * 目標の問いかけ文をファイルから読み込む
	 */
	private void initAimQuestionList() {
		try {

			// Same handling as the dream prompts. A failure here only surfaces again when Next is
			// clicked while the aim section is active.
			aimQuestions = topdownController
            .getQuestion(AIM_QUESTION_FILE_PATH);

		} catch (AppException e) {
			e.printStackTrace();

			JOptionPane.showMessageDialog(null,
					                      e.getErrorCode(),
					                      e.getErrorCode(),
					                      JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * チェックポイントの問いかけ文をファイルから読み込む
	 */
	private void initMilestoneQuestionList() {
		try {

			// Checkpoint prompts, loaded and reported the same way as the others.
			milestoneQuestions = topdownController
            .getQuestion(MILESTONE_QUESTION_FILE_PATH);

		} catch (AppException e) {
			e.printStackTrace();

			JOptionPane.showMessageDialog(null,
					                      e.getErrorCode(),
					                      e.getErrorCode(),
					                      JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * やるきめの問いかけ文をファイルから読み込む
	 */
	private void initYarukimeQuestionList() {
		try {

			// Yarukime prompts come from their own top-down file, loaded and reported like the
			// others.
			yarukimeQuestions = topdownController
            .getQuestion(YARUKIME_QUESTION_FILE_PATH);

		} catch (AppException e) {
			e.printStackTrace();

			JOptionPane.showMessageDialog(null,
					                      e.getErrorCode(),
					                      e.getErrorCode(),
					                      JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * パラメータボックスを初期化する。
	 */
	private void initParameterBox() {
		// Items are added in list order. createYarukimeInstance and setYarukimeValues treat combo
		// index i as parameter ID i+1, so the list is expected to be ordered by ID starting at 1.
		List<Parameter> parameterList = topdownController.getParameterList();
		for(Parameter parameter : parameterList) {
			this.yarukimeParameterBox.addItem(parameter.getName());
		}
	}

	/*********************************************************************************
	 * 基本データのイニッシャライザたち。
	 */

	/**
	 * 今日の日付をコンボボックスにセットするメソッド
	 */
	private void initData_AddDream() {
		//これが年
		int year = today.get(Calendar.YEAR);
		//月は0始まりなので＋１
		int month = today.get(Calendar.MONTH) + 1;
		//日
		int day = today.get(Calendar.DATE);
		// Year and month are passed as autoboxed ints but the day as a String. setSelectedItem
		// matches by equals, and the day models built in the *YearOrMonthItemStateChanged handlers
		// hold Strings. All three deadlines start at today, which passes the not-before-today rule
		// and the strict parent-versus-child comparisons while left unchanged. The day is set
		// last, so it is picked from the day list as it stands after year and month.
		this.aimYearComboBox.setSelectedItem(year);
		this.aimMonthComboBox.setSelectedItem(month);
		this.aimDayComboBox.setSelectedItem(String.valueOf(day));
		this.checkPointYearComboBox.setSelectedItem(year);
		this.checkPointMonthComboBox.setSelectedItem(month);
		this.checkPointDayComboBox.setSelectedItem(String.valueOf(day));
		this.yarukimeYearComboBox.setSelectedItem(year);
		this.yarukimeMonthComboBox.setSelectedItem(month);
		this.yarukimeDayComboBox.setSelectedItem(String.valueOf(day));
	}

	/**
	 * 編集対象の値をセットし、それ以外を編集不可にする
	 */
	private void initData_ModDream(Dream dream) {
		// Next is disabled in every edit mode. Only the dream section's text fields are left as
		// they are; every other section is locked.
		this.nextLabel.setEnabled(false);
		// dreamBox is cut down to the one stored name at index 0, and dreamBoxActionPerformed
		// clears the name field for index 0. The values are therefore written after the refill, so
		// the loaded text is what remains.
		this.dreamBox.removeAllItems();
		this.dreamBox.addItem(dream.getName());
		setDreamValues(dream);
		this.dreamBox.setEnabled(false);
		this.aimBox.setEnabled(false);
		setEnabledAimFields(false);
		this.checkPointBox.setEnabled(false);
		setEnabledCheckPointFields(false);
		this.yarukimeBox.setEnabled(false);
		setEnabledYarukimeFields(false);
	}

	/**
	 * 今日の日付をコンボボックスにセットするメソッド
	 */
	private void initData_AddAim(Dream dream) {
		// The parent dream is shown read-only. The dream has no deadline, so only the aim,
		// checkpoint and yarukime date combos get today.
		this.dreamBox.removeAllItems();
		this.dreamBox.addItem(dream.getName());
		setDreamValues(dream);
		this.dreamBox.setEnabled(false);
		setEnabledDreamFields(false);
		int year = today.get(Calendar.YEAR);
		//月は0始まりなので＋１
		int month = today.get(Calendar.MONTH) + 1;
		//日
		int day = today.get(Calendar.DATE);
		this.aimYearComboBox.setSelectedItem(year);
		this.aimMonthComboBox.setSelectedItem(month);
		this.aimDayComboBox.setSelectedItem(String.valueOf(day));
		this.checkPointYearComboBox.setSelectedItem(year);
		this.checkPointMonthComboBox.setSelectedItem(month);
		this.checkPointDayComboBox.setSelectedItem(String.valueOf(day));
		this.yarukimeYearComboBox.setSelectedItem(year);
		this.yarukimeMonthComboBox.setSelectedItem(month);
		this.yarukimeDayComboBox.setSelectedItem(String.valueOf(day));
	}

	/**
	 * 編集対象の値をセットし、それ以外を編集不可にする
	 */
	private void initData_ModAim(Aim aim) {
		// The aim's dream is fetched by foreign key only for display. After the refills the aim
		// fields are re-enabled, while aimBox itself stays disabled.
		this.nextLabel.setEnabled(false);
		int dreamID = aim.getDreamID();
		Dream dream = topdownController.getDreamByPrimaryKey(dreamID);
		this.dreamBox.removeAllItems();
		this.dreamBox.addItem(dream.getName());
		setDreamValues(dream);
		this.aimBox.removeAllItems();
		this.aimBox.addItem(aim.getName());
		setAimValues(aim);
		this.dreamBox.setEnabled(false);
		setEnabledDreamFields(false);
		setEnabledAimFields(true);
		this.aimBox.setEnabled(false);
		this.checkPointBox.setEnabled(false);
		setEnabledCheckPointFields(false);
		this.yarukimeBox.setEnabled(false);
		setEnabledYarukimeFields(false);
	}



	/**
	 * 今日の日付をコンボボックスにセットするメソッド
	 */
	private void initData_AddMilestone(Aim aim) {
		// Walks one level up (aim to dream) to show the whole chain. The aim combos keep the
		// stored aim deadline rather than today, and validateCheckPointField later checks the new
		// checkpoint deadline against it.
		int dreamID = aim.getDreamID();
		Dream dream = topdownController.getDreamByPrimaryKey(dreamID);
		this.dreamBox.removeAllItems();
		this.dreamBox.addItem(dream.getName());
		setDreamValues(dream);
		this.aimBox.removeAllItems();
		this.aimBox.addItem(aim.getName());
		setAimValues(aim);
		this.dreamBox.setEnabled(false);
		setEnabledDreamFields(false);
		this.aimBox.setEnabled(false);
		setEnabledAimFields(false);
		int year = today.get(Calendar.YEAR);
		//月は0始まりなので＋１
		int month = today.get(Calendar.MONTH) + 1;
		//日
		int day = today.get(Calendar.DATE);
		this.checkPointYearComboBox.setSelectedItem(year);
		this.checkPointMonthComboBox.setSelectedItem(month);
		this.checkPointDayComboBox.setSelectedItem(String.valueOf(day));
		this.yarukimeYearComboBox.setSelectedItem(year);
		this.yarukimeMonthComboBox.setSelectedItem(month);
		this.yarukimeDayComboBox.setSelectedItem(String.valueOf(day));
	}



	/**
	 * 編集対象の値をセットし、それ以外を編集不可にする
	 */
	private void initData_ModMilestone(Milestone milestone) {
		// Walks milestone, aim, dream by foreign key and fills each section from its stored
		// record. Only the checkpoint fields are then enabled for editing.
		this.nextLabel.setEnabled(false);
		int aimID = milestone.getAimID();
		Aim aim = topdownController.getAimByPrimaryKey(aimID);
		int dreamID = aim.getDreamID();
		Dream dream = topdownController.getDreamByPrimaryKey(dreamID);
		this.dreamBox.removeAllItems();
		this.dreamBox.addItem(dream.getName());
		setDreamValues(dream);
		this.aimBox.removeAllItems();
		this.aimBox.addItem(aim.getName());
		setAimValues(aim);
		this.checkPointBox.removeAllItems();
		this.checkPointBox.addItem(milestone.getName());
		setMilestoneValues(milestone);
		this.dreamBox.setEnabled(false);
		setEnabledDreamFields(false);
		this.aimBox.setEnabled(false);
		setEnabledAimFields(false);
		setEnabledCheckPointFields(true);
		this.checkPointBox.setEnabled(false);
		this.yarukimeBox.setEnabled(false);
		setEnabledYarukimeFields(false);
	}

	/**
	 * 今日の日付をコンボボックスにセットするメソッド
	 */
	private void initData_AddYarukime(Milestone milestone) {
		// Same upward walk as the checkpoint edit. The checkpoint combos keep the stored
		// checkpoint deadline, which bounds the new yarukime deadline in validateYarukimeField;
		// only the yarukime dates are set to today.
		int aimID = milestone.getAimID();
		Aim aim = topdownController.getAimByPrimaryKey(aimID);
		int dreamID = aim.getDreamID();
		Dream dream = topdownController.getDreamByPrimaryKey(dreamID);
		this.dreamBox.removeAllItems();
		this.dreamBox.addItem(dream.getName());
		setDreamValues(dream);
		this.aimBox.removeAllItems();
		this.aimBox.addItem(aim.getName());
		setAimValues(aim);
		this.checkPointBox.removeAllItems();
		this.checkPointBox.addItem(milestone.getName());
		setMilestoneValues(milestone);
		this.dreamBox.setEnabled(false);
		setEnabledDreamFields(false);
		this.aimBox.setEnabled(false);
		setEnabledAimFields(false);
		this.checkPointBox.setEnabled(false);
		setEnabledCheckPointFields(false);
		//今日の日付をセット
		int year = today.get(Calendar.YEAR);
		//月は0始まりなので＋１
		int month = today.get(Calendar.MONTH) + 1;
		//日
		int day = today.get(Calendar.DATE);
		this.yarukimeYearComboBox.setSelectedItem(year);
		this.yarukimeMonthComboBox.setSelectedItem(month);
		this.yarukimeDayComboBox.setSelectedItem(String.valueOf(day));
	}

	/**
	 * 編集対象の値をセットし、それ以外を編集不可にする
	 */
	private void initData_ModYarukime(Yarukime yarukime) {
		// Walks three levels up from the yarukime, so the screen shows its full chain back to the
		// dream.
		this.nextLabel.setEnabled(false);
		int milestoneID = yarukime.getMilestoneID();
		Milestone milestone = topdownController.getMilestoneByPrimaryKey(milestoneID);
		int aimID = milestone.getAimID();
		Aim aim = topdownController.getAimByPrimaryKey(aimID);
		int dreamID = aim.getDreamID();
		Dream dream = topdownController.getDreamByPrimaryKey(dreamID);
		this.dreamBox.removeAllItems();
		this.dreamBox.addItem(dream.getName());
		setDreamValues(dream);
		this.aimBox.removeAllItems();
		this.aimBox.addItem(aim.getName());
		setAimValues(aim);
		this.checkPointBox.removeAllItems();
		this.checkPointBox.addItem(milestone.getName());
		setMilestoneValues(milestone);
		this.yarukimeBox.removeAllItems();
		this.yarukimeBox.addItem(yarukime.getName());
		setYarukimeValues(yarukime);
		this.dreamBox.setEnabled(false);
		setEnabledDreamFields(false);
		this.aimBox.setEnabled(false);
		setEnabledAimFields(false);
		setEnabledCheckPointFields(false);
		this.checkPointBox.setEnabled(false);
		this.yarukimeBox.setEnabled(false);
		setEnabledYarukimeFields(false);
		// The whole yarukime section is locked first, and then only the name text field is
		// re-enabled. The name is thus the only yarukime value the user can change in this mode;
		// the rest are saved back as loaded.
		this.yarukimeNameTextField.setEnabled(true);
	}

	/**
	 * Copies the stored name and value into the dream text fields; callers invoke it after
	 * refilling dreamBox.
	 */
	private void setDreamValues(Dream dream)
	{
		this.dreamNameTextField.setText(dream.getName());
		this.dreamValueTextField.setText(String.valueOf(dream.getExpValue()));
	}

	/**
	 * Fills the aim section from a stored record, splitting its yyyyMMdd deadline into the three
	 * combos. The day is turned into a String to match the day model's items.
	 */
	private void setAimValues(Aim aim)
	{
		this.aimNameTextField.setText(aim.getName());
		this.aimValueTextField.setText(String.valueOf(aim.getExpValue()));
		this.aimYearComboBox.setSelectedItem(getYearFromDate(aim.getDeadline()));
		this.aimMonthComboBox.setSelectedItem(getMonthFromDate(aim.getDeadline()));
		this.aimDayComboBox.setSelectedItem(
				String.valueOf(getDayFromDate(aim.getDeadline())));
	}

	/**
	 * Same fill for the checkpoint section from a stored milestone.
	 */
	private void setMilestoneValues(Milestone milestone)
	{
		this.checkPointNameTextField.setText(milestone.getName());
		this.checkPointValueTextField.setText(String.valueOf(milestone.getExpValue()));
		this.checkPointYearComboBox.setSelectedItem(getYearFromDate(milestone.getDeadline()));
		this.checkPointMonthComboBox.setSelectedItem(getMonthFromDate(milestone.getDeadline()));
		this.checkPointDayComboBox.setSelectedItem(
				String.valueOf(getDayFromDate(milestone.getDeadline())));
	}

	/**
	 * Fills the whole yarukime section, including the frequency and parameter boxes.
	 */
	private void setYarukimeValues(Yarukime yarukime)
	{
		this.yarukimeNameTextField.setText(yarukime.getName());
		this.yarukimeValueTextField.setText(String.valueOf(yarukime.getExpValue()));
		this.yarukimeYearComboBox.setSelectedItem(getYearFromDate(yarukime.getDeadline()));
		this.yarukimeMonthComboBox.setSelectedItem(getMonthFromDate(yarukime.getDeadline()));
		this.yarukimeDayComboBox.setSelectedItem(String.valueOf(getDayFromDate(yarukime.getDeadline())));
		// The frequency is stored as the combo index itself, so index 0 round-trips to frequency
		// 0.
		this.yarukimeFrequencyBox.setSelectedIndex(yarukime.getFrequency());
		// Parameter ID 1 maps to index 0, the inverse of the +1 in createYarukimeInstance. An ID
		// of 0 gives index -1, which clears the selection; any other out-of-range index makes
		// JComboBox throw IllegalArgumentException.
		this.yarukimeParameterBox.setSelectedIndex(yarukime.getParameterID() - 1);
	}

	/**
	 * Expects the eight-character yyyyMMdd form: characters 0–3 are the year, 4–5 the month, 6–7
	 * the day. A shorter string makes substring throw StringIndexOutOfBoundsException, and
	 * non-digits make parseInt throw NumberFormatException.
	 */
	private int getYearFromDate(String date)
	{
		String yearStr = date.substring(0, 4);
		int year = Integer.parseInt(yearStr);
		return year;
	}

	private int getMonthFromDate(String date)
	{
		// Parsing drops the leading zero: "06" becomes 6, the value the month combo is selected
		// with.
		String monthStr = date.substring(4, 6);
		int month = Integer.parseInt(monthStr);
		return month;
	}

	private int getDayFromDate(String date)
	{
		// Day part, for example "05" parses to 5; callers turn it back into "5" for the day combo.
		String dayStr = date.substring(6, 8);
		int day = Integer.parseInt(dayStr);
		return day;
	}

	/**
	 * yyyyMMdd形式の文字列を作成して返す
	 */
	private String getDateFromYMD(String year, String month, String day)
	{
		// Plain concatenation, so callers must pad month and day first. Otherwise a year with "6"
		// and "5" would give six characters, and the fixed substrings used to split it again would
		// misread it.
		String date = year + month + day;
		return date;
	}

	/**
	 * 夢のテキストフィールドを編集可能状態にするか否かの設定をする
	 * @param enabled 設定する状態
	 */
	private void setEnabledDreamFields(boolean enabled)
	{
		this.dreamNameTextField.setEnabled(enabled);
		this.dreamValueTextField.setEnabled(enabled);
	}

	/**
	 * 目標のテキストフィールドを編集可能状態にするか否かの設定をする
	 * @param enabled 設定する状態
	 */
	private void setEnabledAimFields(boolean enabled)
	{
		this.aimNameTextField.setEnabled(enabled);
		this.aimValueTextField.setEnabled(enabled);
		this.aimYearComboBox.setEnabled(enabled);
		this.aimMonthComboBox.setEnabled(enabled);
		this.aimDayComboBox.setEnabled(enabled);
	}

	/**
	 * チェックポイントのテキストフィールドを編集可能状態にするか否かの設定をする
	 * @param enabled 設定する状態
	 */
	private void setEnabledCheckPointFields(boolean enabled)
	{
		this.checkPointNameTextField.setEnabled(enabled);
		this.checkPointValueTextField.setEnabled(enabled);
		this.checkPointYearComboBox.setEnabled(enabled);
		this.checkPointMonthComboBox.setEnabled(enabled);
		this.checkPointDayComboBox.setEnabled(enabled);
	}

	/**
	 * やるきめのテキストフィールドを編集可能状態にするか否かの設定をする
	 * @param enabled 設定する状態
	 */
	private void setEnabledYarukimeFields(boolean enabled)
	{
		// Covers the frequency and parameter boxes as well as the text fields and date combos.
		this.yarukimeNameTextField.setEnabled(enabled);
		this.yarukimeValueTextField.setEnabled(enabled);
		this.yarukimeYearComboBox.setEnabled(enabled);
		this.yarukimeMonthComboBox.setEnabled(enabled);
		this.yarukimeDayComboBox.setEnabled(enabled);
		this.yarukimeFrequencyBox.setEnabled(enabled);
		this.yarukimeParameterBox.setEnabled(enabled);
	}

	/**
	 * レコードをインスタンス化する
	 */
	private Dream createDreamInstance(int dreamID)
	{
		// The name comes from the text field. parseInt would throw NumberFormatException on
		// non-digit value text, so callers reach this only after validateDreamField has returned
		// an empty message.
		Dream dream = new Dream(dreamID,
				                this.dreamNameTextField.getText(),
				                0,
				                0,
				                Integer.parseInt(this.dreamValueTextField.getText()));
		return dream;
	}

	/**
	 * レコードをインスタンス化する
	 */
	private Dream createDreamInstance(int dreamID, String name)
	{
		// Variant for seed records: the caller supplies the name (the seed plus an index) instead
		// of taking it from the locked text field.
		Dream dream = new Dream(dreamID,
				                name,
				                0,
				                0,
				                Integer.parseInt(this.dreamValueTextField.getText()));
		return dream;
	}

	/**
	 * レコードをインスタンス化する
	 */
	private Aim createAimInstance(int aimID,
			                          int dreamID)
	{
		// getSelectedItem().toString() yields, for example, "6" for the month, which is padded to
		// "06" so the deadline always has eight characters.
		String year = this.aimYearComboBox.getSelectedItem().toString();
		String month = paddingMonthOrDay(this.aimMonthComboBox.getSelectedItem().toString());
		String day = paddingMonthOrDay(this.aimDayComboBox.getSelectedItem().toString());
		Aim aim = new Aim(aimID,
						  dreamID,
				          this.aimNameTextField.getText(),
				          getDateFromYMD(year, month, day),
				          0,
				          0,
				          Integer.parseInt(this.aimValueTextField.getText()));
		return aim;
	}

	/**
	 * レコードをインスタンス化する
	 */
	private Aim createAimInstance(int aimID,
	                              int dreamID,
	                              String name)
	{
		// Seed-name variant: the same date assembly, but the name is passed in.
		String year = this.aimYearComboBox.getSelectedItem().toString();
		String month = paddingMonthOrDay(this.aimMonthComboBox.getSelectedItem().toString());
		String day = paddingMonthOrDay(this.aimDayComboBox.getSelectedItem().toString());
		Aim aim = new Aim(aimID,
						  dreamID,
				          name,
				          getDateFromYMD(year, month, day),
				          0,
				          0,
				          Integer.parseInt(this.aimValueTextField.getText()));
		return aim;
	}

	/**
	 * レコードをインスタンス化する
	 */
	private Milestone createMilestoneInstance(int milestoneID,
			                                      int aimID)
	{
		// Same date assembly as the aim, from the checkpoint combos.
		String year = this.checkPointYearComboBox.getSelectedItem().toString();
		String month = paddingMonthOrDay(this.checkPointMonthComboBox.getSelectedItem().toString());
		String day = paddingMonthOrDay(this.checkPointDayComboBox.getSelectedItem().toString());
		Milestone milestone = new Milestone(milestoneID,
				                          aimID,
				                          this.checkPointNameTextField.getText(),
				                          getDateFromYMD(year, month, day),
				                          0,
				                          0,
				                          Integer.parseInt(this.checkPointValueTextField.getText()));
		return milestone;
	}

	/**
	 * レコードをインスタンス化する
	 */
	private Milestone createMilestoneInstance(int milestoneID,
			                                      int aimID,
			                                      String name)
	{
		// Seed-name variant for checkpoints.
		String year = this.checkPointYearComboBox.getSelectedItem().toString();
		String month = paddingMonthOrDay(this.checkPointMonthComboBox.getSelectedItem().toString());
		String day = paddingMonthOrDay(this.checkPointDayComboBox.getSelectedItem().toString());
		Milestone milestone = new Milestone(milestoneID,
				                          aimID,
				                          name,
				                          getDateFromYMD(year, month, day),
				                          0,
				                          0,
				                          Integer.parseInt(this.checkPointValueTextField.getText()));
		return milestone;
	}

	/**
	 * レコードをインスタンス化する
	 */
	private Yarukime createYarukimeInstance(int yarukimeID, int milestoneID)
	{
		String year = this.yarukimeYearComboBox.getSelectedItem().toString();
		String month = paddingMonthOrDay(this.yarukimeMonthComboBox.getSelectedItem().toString());
		String day = paddingMonthOrDay(this.yarukimeDayComboBox.getSelectedItem().toString());
		// The parameter combo index is 0-based and parameter IDs are stored 1-based, so 1 is
		// added. setYarukimeValues subtracts it again. The completion day starts as
		// INIT_COMPLETE_DAY, the marker for not yet completed.
		Yarukime yarukime
		= new Yarukime(yarukimeID,
				       milestoneID,
				       this.yarukimeNameTextField.getText(),
				       this.yarukimeParameterBox.getSelectedIndex() + 1,
				       Integer.parseInt(this.yarukimeValueTextField.getText()),
				       0,
				       INIT_COMPLETE_DAY,
				       0,
				       getDateFromYMD(year, month, day),
				       this.yarukimeFrequencyBox.getSelectedIndex());
		return yarukime;
	}

	/**
	 * 月と日コンボボックスの内容（例、”6”）->（例、"06"）にするメソッド
	 * @param monthOrDay コンボボックス内の月 or 日
	 * @return 時刻の整形（月と日は２桁）した月or日
	 */
	public String paddingMonthOrDay(String monthOrDay)
	{
		// Only a single character is padded: "6" becomes "06", while "12" stays "12". An empty
		// string would pass through unchanged.
		String padMonthOrDay = monthOrDay;
			if(monthOrDay.length() == 1)
			{
				padMonthOrDay = "0" + monthOrDay;
			}
		return padMonthOrDay;
	}

	/**
	 * 次に登録するDreamIDを取得する。
	 */
	public int getNextDreamID()
	{
		// IDs are assigned here, not by the store: the current maximum plus one, read at call
		// time. If the largest dream ID is 7, the new dream gets 8. okClicked adds each record
		// before the next level asks for its own ID.
		int maxDreamID = topdownController.getMaxDreamID();
		int nextDreamID = maxDreamID + 1;
		return nextDreamID;
	}

	/**
	 * 次に登録するAimIDを取得する。
	 */
	public int getNextAimID()
	{
		int maxAimID = topdownController.getMaxAimID();
		int nextAimID = maxAimID + 1;
		return nextAimID;
	}

	/**
	 * 次に登録するMilestoneIDを取得する。
	 */
	public int getNextMilestoneID()
	{
		int maxMilestoneID = topdownController.getMaxMilestoneID();
		int nextMilestoneID = maxMilestoneID + 1;
		return nextMilestoneID;
	}

	/**
	 * 次に登録するYarukimeIDを取得する。
	 */
	public int getNextYarukimeID()
	{
		int maxYarukimeID = topdownController.getMaxYarukimeID();
		int nextYarukimeID = maxYarukimeID + 1;
		return nextYarukimeID;
	}


	/**
	 * 各テキストフィールドの入力値を取得する。
	 */
	private void getTextFieldsValue()
	{
		// Reads every section whatever the mode, because the checkpoint and yarukime checks
		// compare against the deadlines of the sections above them. In child-add and edit modes
		// those sections hold the stored ancestor values.
		dreamName = this.dreamNameTextField.getText();
		dreamValue = this.dreamValueTextField.getText();
		aimName = this.aimNameTextField.getText();
		aimValue = this.aimValueTextField.getText();
		// Built as year plus padded month plus padded day, the same yyyyMMdd form that
		// getDateFromYMD produces.
		aimDeadline = new StringBuilder(
				this.aimYearComboBox.getSelectedItem().toString())
		      .append(paddingMonthOrDay(this.aimMonthComboBox.getSelectedItem().toString()))
		      .append(paddingMonthOrDay(this.aimDayComboBox.getSelectedItem().toString()))
		      .toString();
		checkPointName = this.checkPointNameTextField.getText();
		checkPointValue = this.checkPointValueTextField.getText();
		checkPointDeadline = new StringBuilder(
				this.checkPointYearComboBox.getSelectedItem().toString())
		      .append(paddingMonthOrDay(this.checkPointMonthComboBox.getSelectedItem().toString()))
		      .append(paddingMonthOrDay(this.checkPointDayComboBox.getSelectedItem().toString()))
		      .toString();
		yarukimeName = this.yarukimeNameTextField.getText();
		yarukimeValue = this.yarukimeValueTextField.getText();
		yarukimeDeadline = new StringBuilder(
				this.yarukimeYearComboBox.getSelectedItem().toString())
		      .append(paddingMonthOrDay(this.yarukimeMonthComboBox.getSelectedItem().toString()))
		      .append(paddingMonthOrDay(this.yarukimeDayComboBox.getSelectedItem().toString()))
		      .toString();
	}

	/**
	 * テキストフィールドが埋まっているかチェックする。
	 * @return 埋まっていたらtrueを返す。それ以外はfalseを返す。
	 */
	public boolean isFilledTextField(String name, String value)
	{
		// True only when validateStrBlank accepts both strings; if either fails, the whole section
		// counts as unfilled.
		if((this.validation.validateStrBlank(name)
		&&  this.validation.validateStrBlank(value)))
		{
			return true;
		}
		return false;
	}

	/**
	 * 同じ名前の夢が存在するかをチェックする。編集時において同じ名前の見直しは認める。
	 */
	public boolean existSameNameDream()
	{
		// Looks up a dream by the copied name. No match (null) means no duplicate. A match with
		// the same ID as tmpDream is the record being edited and is allowed. Any other match is a
		// duplicate.
		DreamDao dreamDao = new DreamDao();
		Dream sameNameDream = new Dream();
		try
		{
			sameNameDream = dreamDao.getRecordByName(this.dreamName);
		}
		catch (AppException e)
		{
			// On AppException the placeholder from new Dream() is kept. It is not null, so the
			// checks below still run on it.
			e.printStackTrace();
		}
		if(sameNameDream == null)
		{
			return false;
		}
		else if(this.tmpDream != null)
		{
			if(tmpDream.getDreamID() == sameNameDream.getDreamID())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * 同じ目標が存在するかを夢ごとにチェックする。編集時において同じ名前の見直しは認める。
	 */
	public boolean existSameNameAim(int dreamID, String targetName)
	{
		// Scoped to one dream, so the same aim name may exist under different dreams. In MOD_AIM,
		// tmpAim lets the edited aim keep its own name.
		AimDao aimDao = new AimDao();
		Aim sameNameAim = new Aim();
		try
		{
			sameNameAim = aimDao.getRecordByName(dreamID, targetName);
		}
		catch (AppException e)
		{
			e.printStackTrace();
		}
		if(sameNameAim == null)
		{
			return false;
		}
		else if(this.tmpAim != null)
		{
			if(tmpAim.getAimID() == sameNameAim.getAimID())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * 同じチェックポイントが存在するかを目標ごとにチェックする。編集時において同じ名前の見直しは認める。
	 */
	public boolean existSameNameCheckPoint(int aimID, String targetName)
	{
		// Scoped to one aim. In ADD_CHECKPOINT tmpMilestone is null, so any match counts as a
		// duplicate.
		MilestoneDao checkPointDao = new MilestoneDao();
		Milestone sameNameCheckPoint = new Milestone();
		try
		{
			sameNameCheckPoint = checkPointDao.getRecordByName(aimID, targetName);
		}
		catch (AppException e)
		{
			e.printStackTrace();
		}
		if(sameNameCheckPoint == null)
		{
			return false;
		}
		else if(this.tmpMilestone != null)
		{
			if(tmpMilestone.getMilestoneID() == sameNameCheckPoint.getMilestoneID())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * 同じやるきめが存在するかをチェックポイントごとにチェックする。編集時において同じ名前の見直しは認める。
	 */
	public boolean existSameNameYarukime(int checkPointID, String targetName)
	{
		// Scoped to one checkpoint. In ADD_YARUKIME tmpYarukime is null, so any match counts; in
		// MOD_YARUKIEME a match with the edited yarukime's ID is allowed.
		YarukimeDao yarukimeDao = new YarukimeDao();
		Yarukime sameNameYarukime = new Yarukime();
		try
		{
			sameNameYarukime = yarukimeDao.getRecordByName(checkPointID, targetName);
		}
		catch (AppException e)
		{
			e.printStackTrace();
		}
		if(sameNameYarukime == null)
		{
			return false;
		}
		else if(this.tmpYarukime != null)
		{
			if(tmpYarukime.getYarukimeID() == sameNameYarukime.getYarukimeID())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * 目標の期限がチェックポイントの期限より前なら不可にするバリデート
	 * @param aim 編集元の目標
	 */
	private String validateAimAfterMilestone(Aim aim)
	{
		// Returns a message that starts with a newline, ready to be appended in okClicked, or an
		// empty string when the rule holds.
		String message = "";
		// Starting at 0 means an aim with no checkpoints other than the reserved one always
		// passes.
		int mostFarMilestoneDeadline = 0;
		int tmpFarMilestoneDeadline = 0;
		List<Milestone> milestoneList
		= this.topdownController.getMilestoneList(aim.getAimID());
		for(Milestone milestone : milestoneList)
		{
			// The reserved 目標達成 checkpoint is skipped. okClicked keeps its deadline equal to the
			// aim's, so counting it would block any move of the aim to an earlier date.
			if(!milestone.getName().equals("目標達成"))
			{
				tmpFarMilestoneDeadline = Integer.parseInt(milestone.getDeadline());
				if(mostFarMilestoneDeadline < tmpFarMilestoneDeadline)
				{
					mostFarMilestoneDeadline = tmpFarMilestoneDeadline;
				}
			}
		}
		// The proposed deadline is read from the aim combos in the same yyyyMMdd form as the
		// snapshot. If the latest checkpoint is due in April and the aim is moved into March of
		// the same year, the message is returned; an equal date passes because the test is
		// strictly less-than.
		int aimDeadline
		= Integer.parseInt(getDateFromYMD(this.aimYearComboBox.getSelectedItem().toString(),
				  paddingMonthOrDay(this.aimMonthComboBox.getSelectedItem().toString()),
				  paddingMonthOrDay(this.aimDayComboBox.getSelectedItem().toString())));
		if(aimDeadline < mostFarMilestoneDeadline)
		{
			message = "\n目標の期限がチェックポイントの期限より前の日付になってるよ";
		}
		return message;
	}

	/**
	 * チェックポイントの期限がやるきめの期限より前なら不可にするバリデート
	 * @param milestone 編集元のチェックポイント
	 */
	private String validateMilestoneAfterYarukime(Milestone milestone)
	{
		// Same pattern one level down, over every yarukime of the checkpoint with no names
		// excluded. An empty list leaves the maximum at 0 and always passes.
		String message = "";
		int mostFarYarukimeDeadline = 0;
		int tmpFarYarukimeDeadline = 0;
		List<Yarukime> yarukimeList
		= this.topdownController.getYarukimeList(milestone.getMilestoneID());
		for(Yarukime yarukime : yarukimeList)
		{
			tmpFarYarukimeDeadline = Integer.parseInt(yarukime.getDeadline());
			if(mostFarYarukimeDeadline < tmpFarYarukimeDeadline)
			{
				mostFarYarukimeDeadline = tmpFarYarukimeDeadline;
			}
		}
		int milestoneDeadline
		= Integer.parseInt(getDateFromYMD(this.checkPointYearComboBox.getSelectedItem().toString(),
				  paddingMonthOrDay(this.checkPointMonthComboBox.getSelectedItem().toString()),
				  paddingMonthOrDay(this.checkPointDayComboBox.getSelectedItem().toString())));
		// Strictly less-than, so a checkpoint moved to the same day as its latest yarukime is
		// accepted.
		if(milestoneDeadline < mostFarYarukimeDeadline)
		{
			message = "\nチェックポイントの期限がやるきめの期限より前の日付になってるよ";
		}
		return message;
	}

	/**
	 * 縛りを入れるバリデート
	 * @return 縛りに違反すると警告文を返す。特に問題なければ空白の文字列を返す。
	 */
	public String validateDreamField()
	{
		// Each broken rule appends its own text, so several problems are reported together. The
		// value checks form one else-if chain that gives at most one value message. Text that
		// isNumber rejects stops there; more than five characters is out of range; "00000" passes
		// the length test but parses to 0 and is rejected too. "99999" is the largest value
		// accepted.
		String message = "";
		//夢の名前に禁止文字列が存在しないかのバリデート
		if(!this.validation.validateCharBanned(this.dreamName))
		{
			message += "夢の名前に禁止文字列が含まれてるよ";
		}
		//夢の名前の文字数20制限のバリデート
		if(!this.validation.validateLength(this.dreamName, 1, 20))
		{
			message += "\n夢の名前が1文字以上20文字以下になってないよ";
		}
		//夢の値が数字になってるかのバリデート
		if(!this.validation.isNumber(this.dreamValue))
		{
			message += "\n夢の経験値が半角数字になってないよ";
		}
		//夢の値が0または99999超えのバリデート
		else if(!this.validation.validateLength(this.dreamValue, 1, 5))
		{
			message += "\n夢の経験値が1～99,999の範囲外だよ";
		}
		else if(Integer.parseInt(this.dreamValue) == 0)
		{
			message += "\n夢の経験値が1～99,999の範囲外だよ";
		}
		return message;
	}

	/**
	 * 縛りを入れるバリデート
	 * @return 縛りに違反すると警告文を返す。特に問題なければ空白の文字列を返す。
	 */
	public String validateAimField()
	{
		// Same name and value rules as the dream, plus a deadline that must not be before today.
		String message = "";
		//目標の名前に禁止文字列が存在しないかのバリデート
		if(!this.validation.validateCharBanned(this.aimName))
		{
			message += "\n目標の名前に禁止文字列が含まれてるよ";
		}
		//目標の名前の文字数20制限のバリデート
		if(!this.validation.validateLength(this.aimName, 1, 20))
		{
			message += "\n目標の名前が1文字以上20文字以下になってないよ";
		}
		//目標の値が数字になってるかのバリデート
		if(!this.validation.isNumber(this.aimValue))
		{
			message += "\n目標の経験値が半角数字になってないよ";
		}
		//目標の値が0または99999超えのバリデート
		else if(!this.validation.validateLength(this.aimValue, 1, 5))
		{
			message += "\n目標の経験値が1～99,999の範囲外だよ";
		}
		else if(Integer.parseInt(this.aimValue) == 0)
		{
			message += "\n目標の経験値が1～99,999の範囲外だよ";
		}
		// Today is rebuilt as a padded yyyyMMdd string from the constructor's Calendar, so it
		// compares with the deadline as an integer. A deadline equal to today passes.
		String year = String.valueOf(today.get(Calendar.YEAR));
		String month = paddingMonthOrDay(String.valueOf(today.get(Calendar.MONTH) + 1));
		String day = paddingMonthOrDay(String.valueOf(today.get(Calendar.DATE)));
		String nowDateStr = year + month + day;
		if(Integer.parseInt(this.aimDeadline) < Integer.parseInt(nowDateStr))
		{
			message += "\n目標の期限が今日より前の日付になってるよ";
		}
		return message;
	}

	/**
	 * 縛りを入れるバリデート
	 * @return 縛りに違反すると警告文を返す。特に問題なければ空白の文字列を返す。
	 */
	public String validateCheckPointField()
	{
		String message = "";
		//チェックポイントの名前に禁止文字列が存在しないかのバリデート
		if(!this.validation.validateCharBanned(this.checkPointName))
		{
			message += "\nチェックポイントの名前に禁止文字列が含まれてるよ";
		}
		//チェックポイントの名前の文字数20制限のバリデート
		if(!this.validation.validateLength(this.checkPointName, 1, 20))
		{
			message += "\nチェックポイントの名前が1文字以上20文字以下になってないよ";
		}
		//チェックポイントの値が数字になってるかのバリデート
		if(!this.validation.isNumber(this.checkPointValue))
		{
			message += "\nチェックポイントの経験値が半角数字になってないよ";
		}
		//チェックポイントの値が0または99999超えのバリデート
		else if(!this.validation.validateLength(this.checkPointValue, 1, 5))
		{
			message += "\nチェックポイントの経験値が1～99,999の範囲外だよ";
		}
		else if(Integer.parseInt(this.checkPointValue) == 0)
		{
			message += "\nチェックポイントの経験値が1～99,999の範囲外だよ";
		}
		String year = String.valueOf(today.get(Calendar.YEAR));
		String month = paddingMonthOrDay(String.valueOf(today.get(Calendar.MONTH) + 1));
		String day = paddingMonthOrDay(String.valueOf(today.get(Calendar.DATE)));
		String nowDateStr = year + month + day;
		// The aim comparison is an else-if, so it runs only when the checkpoint date is not
		// already in the past. It uses the aimDeadline copy, which in ADD_CHECKPOINT and
		// MOD_CHECKPOINT holds the stored aim's deadline.
		if(Integer.parseInt(this.checkPointDeadline) < Integer.parseInt(nowDateStr))
		{
			message += "\nチェックポイントの期限が今日より前の日付になってるよ";
		}
		else if(Integer.parseInt(this.aimDeadline) < Integer.parseInt(this.checkPointDeadline))
		{
			message += "\nチェックポイントの期限が目標の期限より後になってるよ";
		}
		return message;
	}

	/**
	 * 縛りを入れるバリデート
	 * @return 縛りに違反すると警告文を返す。特に問題なければ空白の文字列を返す。
	 */
	public String validateYarukimeField()
	{
		String message = "";
		//やるきめの名前に禁止文字列が存在しないかのバリデート
		if(!this.validation.validateCharBanned(this.yarukimeName))
		{
			message += "\nやるきめの名前に禁止文字列が含まれてるよ";
		}
		//やるきめの名前の文字数20制限のバリデート
		if(!this.validation.validateLength(this.yarukimeName, 1, 20))
		{
			message += "\nやるきめの名前が1文字以上20文字以下になってないよ";
		}
		//やるきめの値が数字になってるかのバリデート
		if(!this.validation.isNumber(this.yarukimeValue))
		{
			message += "\nやるきめの経験値が半角数字になってないよ";
		}
		//やるきめの値が0または99999超えのバリデート
		else if(!this.validation.validateLength(this.yarukimeValue, 1, 5))
		{
			message += "\nやるきめの経験値が1～99,999の範囲外だよ";
		}
		else if(Integer.parseInt(this.yarukimeValue) == 0)
		{
			message += "\nやるきめの経験値が1～99,999の範囲外だよ";
		}
		String year = String.valueOf(today.get(Calendar.YEAR));
		String month = paddingMonthOrDay(String.valueOf(today.get(Calendar.MONTH) + 1));
		String day = paddingMonthOrDay(String.valueOf(today.get(Calendar.DATE)));
		String nowDateStr = year + month + day;
		// As for the checkpoint: a yarukime already in the past is reported only for that, and
		// otherwise its deadline may not exceed the checkpoint deadline copied from the combos.
		if(Integer.parseInt(this.yarukimeDeadline) < Integer.parseInt(nowDateStr))
		{
			message += "\nやるきめの期限が今日より前の日付になってるよ";
		}
		else if(Integer.parseInt(this.checkPointDeadline) < Integer.parseInt(this.yarukimeDeadline))
		{
			message += "\nやるきめの期限がチェックポイントの期限より後になってるよ";
		}
		return message;
	}


	/*********************************************************************************
	 *
	 * イベント系オーバライドメソッドたち。
	 */

	/**
	 * 戻るボタンクリック時
	 */
	@Override
	protected void backClicked(MouseEvent e)
	{
				// Any unsaved input is discarded; a fresh MainViewController replaces this panel.
				frameViewController.setPanel(new MainViewController(frameViewController));
	}

	/**
	 * OKボタンクリック時
	 */
	@Override
	protected void okClicked(MouseEvent e)
	{
		// Must come first, because every check below reads the copied fields rather than the
		// widgets.
		getTextFieldsValue();
		// One branch per mode, each in the same order: reserved-name check, filled check,
		// duplicate check, field validation, confirmation, write, then return to the main panel.
		// Any failure shows a warning and keeps this screen open with its input.
		if(this.vs == ViewStatus.ADD_DREAM)
		{
			// 目標達成 is a reserved checkpoint name. MOD_AIM finds the checkpoint with this name to
			// keep its deadline equal to the aim's, and validateAimAfterMilestone skips it.
			if(!this.checkPointNameTextField.getText().equals("目標達成"))
			{
				//すべてのテキストフィールドに入力がされている場合の処理
				if(isFilledTextField(dreamName, dreamValue)
				&& isFilledTextField(aimName, aimValue)
				&& isFilledTextField(checkPointName, checkPointValue)
				&& isFilledTextField(yarukimeName, yarukimeValue))
				{
					//同じ夢が存在するかのバリデート
					//種箱以外において同じ夢があるかチェック
					if(existSameNameDream()
					&& !dreamName.equals(YUME_SEED))
					{
						JOptionPane.showMessageDialog(null,
					                                  "同じ夢は登録できません",
		                                              "入力エラー",
		                                              JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						// All four sections are validated and their messages joined, so the user
						// sees every problem in one dialog.
						String message = "";
						message += validateDreamField();
						message += validateAimField();
						message += validateCheckPointField();
						message += validateYarukimeField();
						//入力値バリデートにかかっていなければ
						if(message.equals(""))
						{
							int confirm
							= JOptionPane.showConfirmDialog(null, "登録する？",
									                        "登録確認", JOptionPane.YES_NO_OPTION);
							// Any answer other than YES, including closing the dialog, saves
							// nothing and leaves the screen as it is.
							if(confirm == JOptionPane.YES_OPTION)
							{
								// Records are built and added parent first. Each getNew*Instance
								// reads the next ID at that moment, and each child is built with
								// the ID its parent was just given.
								Dream dream = getNewDreamInstance();
								this.topdownController.addDream(dream);
								Aim aim = getNewAimInstance(dream.getDreamID());
								this.topdownController.addAim(aim);
								Milestone milestone = getNewMilestoneInstance(aim.getAimID());
								this.topdownController.addMilestone(milestone);
								Yarukime yarukime = getNewYarukimeInstance(milestone.getMilestoneID());
								this.topdownController.addYarukime(yarukime);
								// Frequency index 0 means no repetition. Otherwise the deadline
								// string is split back into year, month and day for
								// registerRepeatYarukime, using the new yarukime's ID.
								if(yarukime.getFrequency() != 0)
								{
									int year
									= Integer.parseInt(yarukime.getDeadline().substring(0, 4));
									int month
									= Integer.parseInt(yarukime.getDeadline().substring(4, 6));
									int day
									= Integer.parseInt(yarukime.getDeadline().substring(6, 8));
									this.topdownController.registerRepeatYarukime(yarukime.getYarukimeID(),
											                                      year,
											                                      month,
											                                      day,
											                                      yarukime.getFrequency());
								}
								frameViewController.setPanel(new MainViewController(frameViewController));
							}
						}
						//入力値バリデートにかかっている場合
						else
						{
							JOptionPane.showMessageDialog(null,
				                                  message,
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
						}
					}
				}
				//全て入力されていない場合の処理
				else
				{
					JOptionPane.showMessageDialog(null,
					                              "全ての入力欄を埋めてください",
		                                          "入力エラー",
		                                          JOptionPane.WARNING_MESSAGE);
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null,
											  "チェックポイントに「目標達成」を入力することはできません",
											  "入力エラー",
											  JOptionPane.WARNING_MESSAGE);
			}
		}
		else if(this.vs == ViewStatus.MOD_DREAM)
		{
			//すべてのテキストフィールドに入力がされている場合の処理
			if(isFilledTextField(dreamName, dreamValue))
			{
				//同じ夢が存在するかのバリデート
				if(existSameNameDream())
				{
					JOptionPane.showMessageDialog(null,
				                                  "同じ夢は登録できません",
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					String message = "";
					message += validateDreamField();
					//入力値バリデートにかかっていなければ
					if(message.equals(""))
					{
						int confirm
						= JOptionPane.showConfirmDialog(null, "修正する？",
								                        "登録確認", JOptionPane.YES_NO_OPTION);
						if(confirm == JOptionPane.YES_OPTION)
						{
							// Built with the stored dream's ID, so updateDream overwrites that
							// record. The name and value come from the text fields.
							Dream dream = createDreamInstance(this.tmpDream.getDreamID());
							this.topdownController.updateDream(dream);
							frameViewController.setPanel(new MainViewController(frameViewController));
						}
					}
					//入力値バリデートにかかっている場合
					else
					{
						JOptionPane.showMessageDialog(null,
			                                  message,
                                              "入力エラー",
                                              JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			//全て入力されていない場合の処理
			else
			{
				JOptionPane.showMessageDialog(null,
				                              "全ての入力欄を埋めてください",
	                                          "入力エラー",
	                                          JOptionPane.WARNING_MESSAGE);
			}
		}
		else if(this.vs == ViewStatus.ADD_AIM)
		{
			if(!this.checkPointNameTextField.getText().equals("目標達成"))
			{
				//すべてのテキストフィールドに入力がされている場合の処理
				if(isFilledTextField(aimName, aimValue)
				&& isFilledTextField(checkPointName, checkPointValue)
				&& isFilledTextField(yarukimeName, yarukimeValue))
				{
					//同じ目標が存在するかのバリデート
					//種箱以外において同じ目標があるかチェック
					if(existSameNameAim(this.tmpDream.getDreamID(), this.aimName)
					&& !aimName.equals(AIM_SEED))
					{
						JOptionPane.showMessageDialog(null,
					                                  "同じ夢に同じ名前の目標は登録できません",
		                                              "入力エラー",
		                                              JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						// The parent dream is already stored, so only the three new sections are
						// validated. Their deadline checks still compare the checkpoint with the
						// new aim and the yarukime with the new checkpoint.
						String message = "";
						message += validateAimField();
						message += validateCheckPointField();
						message += validateYarukimeField();
						//入力値バリデートにかかっていなければ
						if(message.equals(""))
						{
							int confirm
							= JOptionPane.showConfirmDialog(null, "登録する？",
									                        "登録確認", JOptionPane.YES_NO_OPTION);
							if(confirm == JOptionPane.YES_OPTION)
							{
								// The new aim's foreign key is the parent dream that the
								// constructor put in tmpDream.
								Aim aim = getNewAimInstance(this.tmpDream.getDreamID());
								this.topdownController.addAim(aim);
								Milestone milestone = getNewMilestoneInstance(aim.getAimID());
								this.topdownController.addMilestone(milestone);
								Yarukime yarukime = getNewYarukimeInstance(milestone.getMilestoneID());
								this.topdownController.addYarukime(yarukime);
								if(yarukime.getFrequency() != 0)
								{
									int year
									= Integer.parseInt(yarukime.getDeadline().substring(0, 4));
									int month
									= Integer.parseInt(yarukime.getDeadline().substring(4, 6));
									int day
									= Integer.parseInt(yarukime.getDeadline().substring(6, 8));
									this.topdownController.registerRepeatYarukime(yarukime.getYarukimeID(),
											                                      year,
											                                      month,
											                                      day,
											                                      yarukime.getFrequency());
								}
								frameViewController.setPanel(new MainViewController(frameViewController));
							}
						}
						//入力値バリデートにかかっている場合
						else
						{
							JOptionPane.showMessageDialog(null,
				                                  message,
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
						}
					}
				}
				//全て入力されていない場合の処理
				else
				{
					JOptionPane.showMessageDialog(null,
					                              "全ての入力欄を埋めてください",
		                                          "入力エラー",
		                                          JOptionPane.WARNING_MESSAGE);
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null,
											  "チェックポイントに「目標達成」を入力することはできません",
											  "入力エラー",
											  JOptionPane.WARNING_MESSAGE);
			}
		}
		else if(this.vs == ViewStatus.MOD_AIM)
		{
			//すべてのテキストフィールドに入力がされている場合の処理
			if(isFilledTextField(aimName, aimValue))
			{
				//同じ目標が存在するかのバリデート
				if(existSameNameAim(this.tmpAim.getDreamID(), this.aimName))
				{
					JOptionPane.showMessageDialog(null,
				                                  "同じ夢に同じ名前の目標は登録できません",
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					String message = "";
					message += validateAimField();
					// Besides the usual aim rules, the new aim deadline must not fall before any
					// existing checkpoint under this aim.
					message += validateAimAfterMilestone(this.tmpAim);
					//入力値バリデートにかかっていなければ
					if(message.equals(""))
					{
						int confirm
						= JOptionPane.showConfirmDialog(null, "修正する？",
								                        "登録確認", JOptionPane.YES_NO_OPTION);
						if(confirm == JOptionPane.YES_OPTION)
						{
							// Rebuilt with the stored aim's own ID and dream ID, so updateAim
							// replaces that record.
							Aim aim = createAimInstance(this.tmpAim.getAimID(),
									                    this.tmpAim.getDreamID());
							this.topdownController.updateAim(aim);
							// The reserved 目標達成 checkpoint under this aim is then moved to the
							// aim's new deadline, keeping the two equal.
							Milestone milestone
							= this.topdownController.getMilestoneByName(aim.getAimID(), "目標達成");
							milestone.setDeadline(aim.getDeadline());
							this.topdownController.updateMilestone(milestone);
							frameViewController.setPanel(new MainViewController(frameViewController));
						}
					}
					//入力値バリデートにかかっている場合
					else
					{
						JOptionPane.showMessageDialog(null,
			                                  message,
                                              "入力エラー",
                                              JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			//全て入力されていない場合の処理
			else
			{
				JOptionPane.showMessageDialog(null,
				                              "全ての入力欄を埋めてください",
	                                          "入力エラー",
	                                          JOptionPane.WARNING_MESSAGE);
			}
		}
		else if(this.vs == ViewStatus.ADD_CHECKPOINT)
		{
			if(!this.checkPointNameTextField.getText().equals("目標達成"))
			{
				//すべてのテキストフィールドに入力がされている場合の処理
				if(isFilledTextField(checkPointName, checkPointValue)
				&& isFilledTextField(yarukimeName, yarukimeValue))
				{
					//同じチェックポイントが存在するかのバリデート
					//種箱以外において同じチェックポイントがあるかチェック
					if(existSameNameCheckPoint(this.tmpAim.getAimID(), this.checkPointName)
					&& !checkPointName.equals(CHECK_POINT_SEED))
					{
						JOptionPane.showMessageDialog(null,
					                                  "同じ目標に同じ名前のチェックポイントは登録できません",
		                                              "入力エラー",
		                                              JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						// Only the checkpoint and yarukime sections are validated; the aim section
						// shows the stored parent, whose deadline bounds the new checkpoint.
						String message = "";
						message += validateCheckPointField();
						message += validateYarukimeField();
						//入力値バリデートにかかっていなければ
						if(message.equals(""))
						{
							int confirm
							= JOptionPane.showConfirmDialog(null, "登録する？",
									                        "登録確認", JOptionPane.YES_NO_OPTION);
							if(confirm == JOptionPane.YES_OPTION)
							{
								// tmpAim is the parent aim passed to the constructor.
								Milestone milestone = getNewMilestoneInstance(this.tmpAim.getAimID());
								this.topdownController.addMilestone(milestone);
								Yarukime yarukime = getNewYarukimeInstance(milestone.getMilestoneID());
								this.topdownController.addYarukime(yarukime);
								if(yarukime.getFrequency() != 0)
								{
									int year
									= Integer.parseInt(yarukime.getDeadline().substring(0, 4));
									int month
									= Integer.parseInt(yarukime.getDeadline().substring(4, 6));
									int day
									= Integer.parseInt(yarukime.getDeadline().substring(6, 8));
									this.topdownController.registerRepeatYarukime(yarukime.getYarukimeID(),
											                                      year,
											                                      month,
											                                      day,
											                                      yarukime.getFrequency());
								}
								frameViewController.setPanel(new MainViewController(frameViewController));
							}
						}
						//入力値バリデートにかかっている場合
						else
						{
							JOptionPane.showMessageDialog(null,
				                                  message,
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
						}
					}
				}
				//全て入力されていない場合の処理
				else
				{
					JOptionPane.showMessageDialog(null,
					                              "全ての入力欄を埋めてください",
		                                          "入力エラー",
		                                          JOptionPane.WARNING_MESSAGE);
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null,
											  "チェックポイントに「目標達成」を入力することはできません",
											  "入力エラー",
											  JOptionPane.WARNING_MESSAGE);
			}
		}
		else if(this.vs == ViewStatus.MOD_CHECKPOINT)
		{
			// Renaming an existing checkpoint to the reserved name is refused as well.
			if(!this.checkPointNameTextField.getText().equals("目標達成"))
			{
				//すべてのテキストフィールドに入力がされている場合の処理
				if(isFilledTextField(checkPointName, checkPointValue))
				{
					//同じチェックポイントが存在するかのバリデート
					if(existSameNameCheckPoint(this.tmpMilestone.getAimID(), this.checkPointName))
					{
						JOptionPane.showMessageDialog(null,
					                                  "同じ目標に同じ名前のチェックポイントは登録できません",
		                                              "入力エラー",
		                                              JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						String message = "";
						message += validateCheckPointField();
						// A moved checkpoint deadline must stay on or after every yarukime already
						// under it.
						message += validateMilestoneAfterYarukime(this.tmpMilestone);
						//入力値バリデートにかかっていなければ
						if(message.equals(""))
						{
							int confirm
							= JOptionPane.showConfirmDialog(null, "修正する？",
									                        "登録確認", JOptionPane.YES_NO_OPTION);
							if(confirm == JOptionPane.YES_OPTION)
							{
								// Rebuilt with the stored milestone's ID and aim ID, so
								// updateMilestone replaces that record.
								Milestone milestone = createMilestoneInstance(this.tmpMilestone.getMilestoneID(),
										                                          this.tmpMilestone.getAimID());
								this.topdownController.updateMilestone(milestone);
								frameViewController.setPanel(new MainViewController(frameViewController));
							}
						}
						//入力値バリデートにかかっている場合
						else
						{
							JOptionPane.showMessageDialog(null,
				                                  message,
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
						}
					}
				}
				//全て入力されていない場合の処理
				else
				{
					JOptionPane.showMessageDialog(null,
					                              "全ての入力欄を埋めてください",
		                                          "入力エラー",
		                                          JOptionPane.WARNING_MESSAGE);
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null,
											  "チェックポイントに「目標達成」を入力することはできません",
											  "入力エラー",
											  JOptionPane.WARNING_MESSAGE);
			}
		}
		else if(this.vs == ViewStatus.ADD_YARUKIME)
		{
			//すべてのテキストフィールドに入力がされている場合の処理
			if(isFilledTextField(yarukimeName, yarukimeValue))
			{
				//同じやるきめが存在するかのバリデート
				//種箱以外において同じやるきめがあるかチェック
				if(existSameNameYarukime(this.tmpMilestone.getMilestoneID(), this.yarukimeName)
				&& !yarukimeName.equals(YUME_SEED))
				{
					JOptionPane.showMessageDialog(null,
				                                  "同じチェックポイントに同じ名前のやるきめは登録できません",
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					String message = "";
					// Only the yarukime section is validated; its deadline is bounded by the
					// stored checkpoint shown above it.
					message += validateYarukimeField();
					//入力値バリデートにかかっていなければ
					if(message.equals(""))
					{
						int confirm
						= JOptionPane.showConfirmDialog(null, "登録する？",
								                        "登録確認", JOptionPane.YES_NO_OPTION);
						if(confirm == JOptionPane.YES_OPTION)
						{
							// tmpMilestone here is the parent checkpoint, not a record being
							// edited.
							Yarukime yarukime = getNewYarukimeInstance(this.tmpMilestone.getMilestoneID());
							this.topdownController.addYarukime(yarukime);
							if(yarukime.getFrequency() != 0)
							{
								int year
								= Integer.parseInt(yarukime.getDeadline().substring(0, 4));
								int month
								= Integer.parseInt(yarukime.getDeadline().substring(4, 6));
								int day
								= Integer.parseInt(yarukime.getDeadline().substring(6, 8));
								this.topdownController.registerRepeatYarukime(yarukime.getYarukimeID(),
										                                      year,
										                                      month,
										                                      day,
										                                      yarukime.getFrequency());
							}
							frameViewController.setPanel(new MainViewController(frameViewController));
						}
					}
					//入力値バリデートにかかっている場合
					else
					{
						JOptionPane.showMessageDialog(null,
			                                  message,
                                              "入力エラー",
                                              JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			//全て入力されていない場合の処理
			else
			{
				JOptionPane.showMessageDialog(null,
				                              "全ての入力欄を埋めてください",
	                                          "入力エラー",
	                                          JOptionPane.WARNING_MESSAGE);
			}
		}
		else if(this.vs == ViewStatus.MOD_YARUKIEME)
		{
			//すべてのテキストフィールドに入力がされている場合の処理
			if(isFilledTextField(yarukimeName, yarukimeValue))
			{
				//同じやるきめが存在するかのバリデート
				if(existSameNameYarukime(this.tmpYarukime.getMilestoneID(), this.yarukimeName))
				{
					JOptionPane.showMessageDialog(null,
				                                  "同じチェックポイントに同じ名前のやるきめは登録できません",
	                                              "入力エラー",
	                                              JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					String message = "";
					// validateYarukimeField also checks the loaded deadline against today and
					// against the parent checkpoint, even though only the name can be edited in
					// this mode.
					message += validateYarukimeField();
					//入力値バリデートにかかっていなければ
					if(message.equals(""))
					{
						int confirm
						= JOptionPane.showConfirmDialog(null, "修正する？",
								                        "登録確認", JOptionPane.YES_NO_OPTION);
						if(confirm == JOptionPane.YES_OPTION)
						{
							// Rebuilt from the widgets with the stored yarukime and checkpoint
							// IDs, so updateYarukime targets the existing record.
							Yarukime yarukime = createYarukimeInstance(this.tmpYarukime.getYarukimeID(),
									                                   this.tmpYarukime.getMilestoneID());
							this.topdownController.updateYarukime(yarukime);
							frameViewController.setPanel(new MainViewController(frameViewController));
						}
					}
					//入力値バリデートにかかっている場合
					else
					{
						JOptionPane.showMessageDialog(null,
			                                  message,
                                              "入力エラー",
                                              JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			//全て入力されていない場合の処理
			else
			{
				JOptionPane.showMessageDialog(null,
				                              "全ての入力欄を埋めてください",
	                                          "入力エラー",
	                                          JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * 新しい夢のレコードをインスタンス化する。
	 */
	private Dream getNewDreamInstance()
	{
		// The ID is taken first and the name chosen second. A seed name gets the next seed index
		// appended: if getMaxDreamSeedIndex returns 2, the stored name is YUME_SEED followed by
		// "3". The bare seed name itself is exempt from the duplicate check in okClicked.
		int nextDreamID = getNextDreamID();
		Dream dream = null;
		if(this.dreamNameTextField.getText().equals(YUME_SEED))
		{
			int nextIndex = this.topdownController.getMaxDreamSeedIndex() + 1;
			String nextIndexStr = String.valueOf(nextIndex);
			dream = createDreamInstance(nextDreamID, new StringBuilder(YUME_SEED).append(nextIndexStr).toString());
		}
		else
		{
			dream = createDreamInstance(nextDreamID);
		}
		return dream;
	}

	/**
	 * 新しい目標のレコードをインスタンス化する。
	 */
	private Aim getNewAimInstance(int dreamID)
	{
		int nextAimID = getNextAimID();
		Aim aim = null;
		// Seed indexes for aims are counted per dream, so each dream numbers its own aim seeds.
		if(this.aimNameTextField.getText().equals(AIM_SEED))
		{
			int nextIndex = this.topdownController.getMaxAimSeedIndex(dreamID) + 1;
			String nextIndexStr = String.valueOf(nextIndex);
			aim = createAimInstance(nextAimID, dreamID, new StringBuilder(AIM_SEED).append(nextIndexStr).toString());
		}
		else
		{
			aim = createAimInstance(nextAimID, dreamID);
		}
		return aim;
	}

	/**
	 * 新しいチェックポイントのレコードをインスタンス化する。
	 */
	private Milestone getNewMilestoneInstance(int aimID)
	{
		int nextMilestoneID = getNextMilestoneID();
		Milestone milestone = null;
		// Checkpoint seed indexes are counted per aim.
		if(this.checkPointNameTextField.getText().equals(CHECK_POINT_SEED))
		{
			int nextIndex = this.topdownController.getMaxCheckPointSeedIndex(aimID) + 1;
			String nextIndexStr = String.valueOf(nextIndex);
			milestone = createMilestoneInstance(nextMilestoneID,
					                          aimID,
					                          new StringBuilder(CHECK_POINT_SEED).append(nextIndexStr).toString());
		}
		else
		{
			milestone = createMilestoneInstance(nextMilestoneID, aimID);
		}
		return milestone;
	}

	/**
	 * 新しいやるきめのレコードをインスタンス化する。
	 */
	private Yarukime getNewYarukimeInstance(int milestoneID)
	{
		// Yarukime names get no seed suffix; the name is stored as typed.
		int nextYarukimeID = getNextYarukimeID();
		Yarukime yarukime = createYarukimeInstance(nextYarukimeID, milestoneID);
		return yarukime;
	}

	/**
	 * Index 0 is free entry: the name field is unlocked and cleared. Index 1 is the seed choice:
	 * the name is fixed to YUME_SEED and locked. Any other index changes nothing. In modes that
	 * refill the box with one stored name, that name sits at index 0.
	 */
	@Override
	protected void dreamBoxActionPerformed(ActionEvent itemevent)
	{
		if(this.dreamBox.getSelectedIndex() == 0)
		{
			this.dreamNameTextField.setEnabled(true);
			this.dreamNameTextField.setText("");
		}
		else if(this.dreamBox.getSelectedIndex() == 1)
		{
			this.dreamNameTextField.setText(YUME_SEED);
			this.dreamNameTextField.setEnabled(false);
		}
	}

	/**
	 * Same two-choice handling for the aim name, using AIM_SEED.
	 */
	@Override
	protected void aimBoxActionPerformed(ActionEvent itemevent)
	{
		if(this.aimBox.getSelectedIndex() == 0)
		{
			this.aimNameTextField.setEnabled(true);
			this.aimNameTextField.setText("");
		}
		else if(this.aimBox.getSelectedIndex() == 1)
		{
			this.aimNameTextField.setText(AIM_SEED);
			this.aimNameTextField.setEnabled(false);
		}
	}

	/**
	 * Same two-choice handling for the checkpoint name, using CHECK_POINT_SEED.
	 */
	@Override
	protected void milestoneBoxActionPerformed(ActionEvent itemevent)
	{
		if(this.checkPointBox.getSelectedIndex() == 0)
		{
			this.checkPointNameTextField.setEnabled(true);
			this.checkPointNameTextField.setText("");
		}
		else if(this.checkPointBox.getSelectedIndex() == 1)
		{
			this.checkPointNameTextField.setText(CHECK_POINT_SEED);
			this.checkPointNameTextField.setEnabled(false);
		}
	}

	/* 年と月に合わせて日付コンボボックスの内容を変える */
	@Override
	protected void aimYearOrMonthItemStateChanged(ItemEvent e)
	{
		// The calendar starts from now. The day is set to 1 first, so that today's day of month
		// cannot roll a shorter chosen month over into the next one; then the year and month are
		// replaced before the month length is read.
		Calendar deadline = Calendar.getInstance();
		deadline.set(Calendar.DATE, 1);
		int year = Integer.parseInt(this.aimYearComboBox.getSelectedItem().toString());
		int month = Integer.parseInt(this.aimMonthComboBox.getSelectedItem().toString());
		deadline.set(Calendar.YEAR, year);
		deadline.set(Calendar.MONTH, month - 1);
		// getActualMaximum gives the chosen month's length, for example 29 for February of a leap
		// year, so the list holds "1" to "29".
		String[] dayNames = new String[deadline.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for (int i = 0; i < dayNames.length; i++) {
			dayNames[i] = String.valueOf(1 + i);
		}
		// A DefaultComboBoxModel built from an array selects its first element, so changing the
		// year or month resets the day to "1".
		DefaultComboBoxModel model = new DefaultComboBoxModel<>(dayNames);
		this.aimDayComboBox.setModel(model);
	}

	/* 年と月に合わせて日付コンボボックスの内容を変える */
	@Override
	protected void checkPointYearOrMonthItemStateChanged(ItemEvent e)
	{
		// Same month-length rebuild as for the aim deadline, applied to the checkpoint day list.
		Calendar deadline = Calendar.getInstance();
		deadline.set(Calendar.DATE, 1);
		int year = Integer.parseInt(this.checkPointYearComboBox.getSelectedItem().toString());
		int month = Integer.parseInt(this.checkPointMonthComboBox.getSelectedItem().toString());
		deadline.set(Calendar.YEAR, year);
		deadline.set(Calendar.MONTH, month - 1);
		String[] dayNames = new String[deadline.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for (int i = 0; i < dayNames.length; i++) {
			dayNames[i] = String.valueOf(1 + i);
		}
		DefaultComboBoxModel model = new DefaultComboBoxModel<>(dayNames);
		this.checkPointDayComboBox.setModel(model);
	}

	/* 年と月に合わせて日付コンボボックスの内容を変える */
	@Override
	protected void yarukimeYearOrMonthItemStateChanged(ItemEvent e)
	{
		// Same rebuild for the yarukime day list; day 1 is set before the month for the same
		// reason as in the aim handler.
		Calendar deadline = Calendar.getInstance();
		deadline.set(Calendar.DATE, 1);
		int year = Integer.parseInt(this.yarukimeYearComboBox.getSelectedItem().toString());
		int month = Integer.parseInt(this.yarukimeMonthComboBox.getSelectedItem().toString());
		deadline.set(Calendar.YEAR, year);
		deadline.set(Calendar.MONTH, month - 1);
		String[] dayNames = new String[deadline.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for (int i = 0; i < dayNames.length; i++) {
			dayNames[i] = String.valueOf(1 + i);
		}
		DefaultComboBoxModel model = new DefaultComboBoxModel<>(dayNames);
		this.yarukimeDayComboBox.setModel(model);
	}

	/**
	 * 次クリック時
	 * @param e
	 */
	@Override
	protected void nextClicked(MouseEvent e)
	{
		// Prompts are offered only in add modes, the only modes in which the constructor sets
		// activeStatus.
		if(this.vs == ViewStatus.ADD_AIM
		|| this.vs == ViewStatus.ADD_CHECKPOINT
		|| this.vs == ViewStatus.ADD_DREAM
		|| this.vs == ViewStatus.ADD_YARUKIME)
		{
			setQuestion();
		}
	}

	/**
	 * アクティブな入力欄に応じた問い文をセットする
	 */
	private void setQuestion()
	{
		String question = null;
		// Switches on the section last reported through setActiveField, or on the one the
		// constructor chose if none has been reported yet.
		switch(activeStatus)
		{
		case DREAM_FIELD:

			question = getDreamQuestion();

			break;

		case AIM_FIELD:

			question = getAimQuestion();

			break;

		case MILESTONE_FIELD:

			question = getMilestoneQuestion();

			break;

		case YARUKIME_FIIELD:

			question = getYarukimeQuestion();

			break;
		}

		// The prompt replaces whatever the comment label showed before.
		this.jalrenorCommentLabel.setText(question);
	}

	//問いかけ文をランダムに1つ選んで返す
	private String getDreamQuestion() {
		int lower = 0;
		int upper = dreamQuestions.size()-1;
		// With lower 0 this is floor(size × random()), an index from 0 to size−1. Five prompts
		// scale random() from [0,1) to [0,5), which floors to 0–4. An empty list still gives index
		// 0, and get then throws IndexOutOfBoundsException.
		int num = (int) Math.floor((upper - lower + 1) * Math.random() + lower);

		return dreamQuestions.get(num);
	}

	private String getAimQuestion() {
		int lower = 0;
		int upper = aimQuestions.size()-1;
		// Same uniform pick over the aim prompts.
		int num = (int) Math.floor((upper - lower + 1) * Math.random() + lower);

		return aimQuestions.get(num);
	}

	private String getMilestoneQuestion() {
		int lower = 0;
		int upper = milestoneQuestions.size()-1;
		// Same uniform pick over the checkpoint prompts.
		int num = (int) Math.floor((upper - lower + 1) * Math.random() + lower);

		return milestoneQuestions.get(num);
	}

	private String getYarukimeQuestion() {
		int lower = 0;
		int upper = yarukimeQuestions.size()-1;
		// Same uniform pick over the yarukime prompts.
		int num = (int) Math.floor((upper - lower + 1) * Math.random() + lower);

		return yarukimeQuestions.get(num);
	}

	/**
	 * アクティブになったフィールドを設定する。
	 *
	 * @param e MouseEvent
	 * @param activeStatus アクティブになったステータスをセットする
	 */
	@Override
	protected void setActiveField(MouseEvent e, ACTIVE_STATUS activeStatus)
	{
		// Only records the section; the prompt changes on the next Next click, not here.
		this.activeStatus = activeStatus;
	}

	/********************************************************************
	 * ラベルのイベントたち。
	 */

	@Override
	protected void setTextJalrenorBalloonDreamLabelMouseEntered(MouseEvent e)
	{if(this.vs == ViewStatus.ADD_AIM
			|| this.vs == ViewStatus.ADD_CHECKPOINT
			|| this.vs == ViewStatus.ADD_DREAM
			|| this.vs == ViewStatus.ADD_YARUKIME)
			{
				// In add modes, hovering over Next shows a hand cursor, the focused icon and a
				// hint about the next question.
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				this.jalrenorHelpLabel.setText("次の質問が表示されるよ");
				this.nextLabel.setIcon(nextLabelFocusedIcon);
			}
			else
			{
				// In edit modes every mouse listener is removed from nextLabel on the first hover,
				// so the label no longer receives mouse events through any listener.
				MouseListener[] ms = this.nextLabel.getMouseListeners();
				for(int i = 0; i < ms.length; i++)
				{
					this.nextLabel.removeMouseListener(ms[i]);
				}
			}
		}

	/**
	 * Mirror of the entry handler: add modes restore the plain cursor, normal icon and default
	 * hint, and other modes strip nextLabel's listeners the same way.
	 */
	@Override
	protected void setTextJalrenorBalloonDreamLabelMouseExisted(MouseEvent e)
	{if(this.vs == ViewStatus.ADD_AIM
			|| this.vs == ViewStatus.ADD_CHECKPOINT
			|| this.vs == ViewStatus.ADD_DREAM
			|| this.vs == ViewStatus.ADD_YARUKIME)
			{
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				this.jalrenorHelpLabel.setText("質問に答えてね");
				this.nextLabel.setIcon(nextLabelIcon);
			}
			else
			{
				MouseListener[] ms = this.nextLabel.getMouseListeners();
				for(int i = 0; i < ms.length; i++)
				{
					this.nextLabel.removeMouseListener(ms[i]);
				}
			}
	}

	/**
	 * Back hover shows a hand cursor, the highlighted icon and a hint that it returns to the main
	 * screen.
	 */
	@Override
	protected void setTextBackLabelMouseEntered(MouseEvent e)
	{
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.backLabel.setIcon(backFocusedIcon);
		this.jalrenorHelpLabel.setText("メイン画面に戻るよ");
	}

	/**
	 * Leaving Back restores the cursor and icon and the default hint that every exit handler here
	 * shares.
	 */
	@Override
	protected void setTextBackLabelMouseExisted(MouseEvent e)
	{
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.backLabel.setIcon(backIcon);
		this.jalrenorHelpLabel.setText("質問に答えてね");
	}

	/**
	 * OK hover shows a hand cursor, the highlighted icon and a hint that it will save.
	 */
	@Override
	protected void setTextOkLabelMouseEntered(MouseEvent e)
	{
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.okLabel.setIcon(okFocusedIcon);
		this.jalrenorHelpLabel.setText("登録するよ");
	}

	/**
	 * Leaving OK restores the plain cursor, the normal icon and the shared default hint.
	 */
	@Override
	protected void setTextOkLabelMouseExisted(MouseEvent e)
	{
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.okLabel.setIcon(okIcon);
		this.jalrenorHelpLabel.setText("質問に答えてね");
	}
}
