/*
 * Form for registering a yarukime: its name, an experience parameter and value, a deadline from
 * year, month and day combos, and a frequency. initData fills the combos, and changing the year or
 * month rebuilds the day list for that month. Registering trims and validates the input, then
 * passes it to BottomUpQuestionController and returns to the main screen on success. The back and
 * next buttons ask for confirmation before discarding typed text.
 */
package jalrenor.view.controller;

import jalrenor.common.AppUtility;
import jalrenor.controller.BottomUpQuestionController;
import jalrenor.model.Parameter;
import jalrenor.validater.Validation;
import jalrenor.view.BottomUpQuestionView;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.EtchedBorder;

/**
 * やることを登録させる画面
 */

public class BottomUpQuestionViewController extends BottomUpQuestionView {
	
	private static final long serialVersionUID = 1L;
	
	/** 呼び出し元のメインフレーム */
	FrameViewController frameViewController;
	
	/** 基準年 */
	public static final int BEGINNING_YEAR = 2010;
	
	/** コンボボックスに表示する年数 */
	public static final int DISPLAY_YEAR_NUM = 100;
	
	/** 入力値チェンジ用モデル */
	public DefaultComboBoxModel model;
	
	/** バリデーション用オブジェクト */
	private Validation validation = new Validation();
	
	/**
	 * Set from the form when registering, reread by checkInputYarukime, then passed to the
	 * controller.
	 */
	String yarukime;
	String paramValue;
	int param;
	String year;
	String month;
	String day;
	int frequency;
	
	
	/**
	 * コンストラクタ
	 */
	public BottomUpQuestionViewController(FrameViewController frameViewController){
		
		this.frameViewController = frameViewController;
		
		initData();
	}
	
	/**
	 * 画面の初期化
	 * DBから値を取得する部分などを実装
	 */
	private void initData(){
		
		// DBからデータを引っ張り出すためにコントローラ直刺し
		BottomUpQuestionController controller = new BottomUpQuestionController();
		
		Calendar today = Calendar.getInstance();
		
		//パラメータテーブルから経験値名を取得
		List<Parameter> parameterList = controller.getAllParameter();
		// Combo order follows the parameter list order, so the selected index is what registration
		// passes as param.
		String[] parameterNames = new String[parameterList.size()];
		
		for(int i = 0; i < parameterNames.length; i ++){
			parameterNames[i] = parameterList.get(i).getName();
		}
		
		DefaultComboBoxModel parameterModel = new DefaultComboBoxModel(parameterNames);
		paramComboBox.setModel(parameterModel);
		
		String yearNames[] = new String[DISPLAY_YEAR_NUM];
		
		// Lists 100 years starting at 2010, that is, 2010 through 2109.
		for(int i = 0; i < yearNames.length; i ++){
			yearNames[i] = String.valueOf(BEGINNING_YEAR + i);
		}
		
		DefaultComboBoxModel yearModel = new DefaultComboBoxModel(yearNames);
		yearComboBox.setModel(yearModel);

		//月コンボボックスに1～12月をセット
		String[] monthNames = new String[12];
		for(int i = 0; i < monthNames.length; i ++){
			monthNames[i] = String.valueOf(1 + i);
		}
		DefaultComboBoxModel monthModel = new DefaultComboBoxModel(monthNames);
		monthComboBox.setModel(monthModel);
		
		// The year is selected only once the month combo has items, because the item listener
		// reads both combos.
		//とりあえず現在の年を初期値に
		yearComboBox.setSelectedItem(Integer.toString(today.get(Calendar.YEAR)));
		//とりあえず現在の月を初期値に
		monthComboBox.setSelectedItem(Integer.toString(today.get(Calendar.MONTH) + 1));

		//日コンボボックスに1日から今月の最終日までをセット
		String[] dayNames = new String[today.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for(int i = 0; i < dayNames.length; i ++){
			dayNames[i] = String.valueOf(1 + i);
		}
		// The day list is sized to the current month, for example 30 entries in April.
		this.model = new DefaultComboBoxModel(dayNames);
		dayComboBox.setModel(this.model);
		// Today's day is selected only after the model is set, because a new model starts with its
		// first day selected.
		dayComboBox.setSelectedItem(Integer.toString(today.get(Calendar.DAY_OF_MONTH)));

		//頻度ComboBoxセット
		String[] frequencyNames = new String[3];
		// The frequency sent to registration is this combo's index, so 0, 1 or 2 in this order.
		frequencyNames[0] = "1回きり";
		frequencyNames[1] = "毎日";
		frequencyNames[2] = "毎週";
		DefaultComboBoxModel frequencyModel = new DefaultComboBoxModel(frequencyNames);
		frequencyComboBox.setModel(frequencyModel);
	}
	
	/**
	 * 月コンボボックスが変更された際の日コンボボックスの設定
	 */
	public void setDayComboBox(int year, int month){
		Calendar deadline = Calendar.getInstance();
		// 月末日による繰り上がりを防ぐため1日に合わせる
		deadline.set(Calendar.DATE, 1);
		deadline.set(Calendar.YEAR, year);
		deadline.set(Calendar.MONTH, (month-1));

		//入力した年月の最大日付を返す
		String[] dayNames = new String[deadline.getActualMaximum(Calendar.DATE)];
		for(int i = 0; i < dayNames.length; i ++){
			dayNames[i] = String.valueOf(1 + i);
		}

		// The new model selects day 1, so any earlier day choice is reset whenever the year or
		// month changes.
		model = new DefaultComboBoxModel(dayNames);
		dayComboBox.setModel(model);
	}
	
	/*
	 * (非 Javadoc)
	 * @see jalrenor.view.BottomUpQuestionView#backClicked(java.awt.event.MouseEvent)
	 */
	@Override
	protected void backClicked(MouseEvent e){
		String yarukime = yarukimeTextField.getText();
		String paramValue = paramValueTextField.getText();
		
		//なにも入力されていない場合
		if(yarukime.equals("") && paramValue.equals("")){
			frameViewController.setPanel(new MainViewController(frameViewController));
		}
		//ダイアログで確認する場合
		else{
			int option = JOptionPane.showConfirmDialog(null, "消えちゃうけどいいの？", "確認", JOptionPane.YES_NO_OPTION);
			if(option == JOptionPane.YES_OPTION){
				JLabel blackLabel = new JLabel();
				blackLabel.setBackground(Color.BLACK);
				blackLabel.setBounds(30,30,500,500);
				EtchedBorder border = new EtchedBorder(EtchedBorder.RAISED, Color.white, Color.black);
				blackLabel.setBorder(border);
				this.add(blackLabel);
				frameViewController.setPanel(new MainViewController(frameViewController));
			}
		}
	}
	
	@Override
	protected void nextClicked(MouseEvent e){
		String yarukime = yarukimeTextField.getText();
		String paramValue = paramValueTextField.getText();
		
		//なにも入力されていない場合
		if(yarukime.equals("") && paramValue.equals("")){
			// Opening a new instance of this screen starts over with an empty form.
			frameViewController.setPanel(new BottomUpQuestionViewController(frameViewController));
		}
		//ダイアログで確認する場合
		else{
			int option = JOptionPane.showConfirmDialog(null, "消えちゃうけどいいの？", "確認", JOptionPane.YES_NO_OPTION);
			if(option == JOptionPane.YES_OPTION){
				frameViewController.setPanel(new BottomUpQuestionViewController(frameViewController));
			}
		}
	}
	
	@Override
	protected void registerClicked(MouseEvent e){
		// The parsed text is written back to the field because checkInputYarukime rereads the text
		// fields rather than these values.
		yarukime = validation.parseSpace(yarukimeTextField.getText());
		yarukimeTextField.setText(yarukime);
		paramValue = validation.parseSpace(paramValueTextField.getText());
		paramValueTextField.setText(paramValue);
		
		//経験値名に対応する値をセット
		param = paramComboBox.getSelectedIndex();
		
		year = yearComboBox.getSelectedItem().toString();
		month = monthComboBox.getSelectedItem().toString();
		day = dayComboBox.getSelectedItem().toString();
		
		frequency = frequencyComboBox.getSelectedIndex();
		
		// ユーザ入力部分の正しさを保証
		if (checkInputYarukime()) {
			BottomUpQuestionController controller = new BottomUpQuestionController();
			// When registration reports failure, the form stays open with its input and no success
			// message is shown.
			if (!controller.registerYarukime(yarukime, paramValue, param, year, month, day, frequency)) {
				return;
			}
			JOptionPane.showMessageDialog(this, "登録したよーん", "ほうこく", JOptionPane.INFORMATION_MESSAGE);
			frameViewController.setPanel(new MainViewController(frameViewController));
		}		

	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// 日コンボボックスを最新の月数に変更する
		if (e.getSource() == monthComboBox || e.getSource() == yearComboBox) {
			setDayComboBox(Integer.parseInt(yearComboBox.getSelectedItem().toString()),
					Integer.parseInt(monthComboBox.getSelectedItem().toString()));
		}
	}
	
	/**
	 * ユーザ入力部分をバリデーションするメソッド
	 * 
	 * @return true, false
	 */
	private boolean checkInputYarukime() {
		String message = "";
		// Every check runs and its message is appended, so one dialog lists all problems found;
		// any failure makes the result false.
		boolean rs = true;
		
		// ユーザ入力部分取得
		yarukime = yarukimeTextField.getText();
		paramValue = paramValueTextField.getText();
		year = yearComboBox.getSelectedItem().toString();
		month = monthComboBox.getSelectedItem().toString();
		day = dayComboBox.getSelectedItem().toString();
		String deadline = AppUtility.combineDate(year, month, day);

		// 今日の日付を取得（今日以前は期限に設定できない）
		Calendar today = Calendar.getInstance();
		String todayString = AppUtility.combineDate(Integer.toString(today.get(Calendar.YEAR)),
				Integer.toString(today.get(Calendar.MONTH)+1), Integer.toString(today.get(Calendar.DAY_OF_MONTH)));

		// 入力項目に特殊文字が使われていないかチェック
		// エラーの場合（エラーメッセージ、 Rのfalse）
		if (!validation.validateCharBanned(yarukime) || !validation.validateCharBanned(paramValue)) {
			message += "特殊な文字は使っちゃダメだよ";
			rs = false;
		}

		// やるきめを20文字以内でつくらせたいならこれ
		if (!validation.validateLength(yarukime, 1, 20)) {
			message += "\nやるきめは20文字以内でちゃんと入力してね";
			rs = false;
		}

		// 経験値を1～99999の数字に制限させたいならこれ
		// 数字じゃない場合
		if (!validation.isNumber(paramValue)) {
			message += "\n経験値は半角数字で入力してね";
			rs = false;

			// 文字数が5の範囲内じゃない場合
		} else if (!validation.validateLength(paramValue, 1, 5)) {
			message += "\n経験値は1～99,999の間じゃないとダメだよ";
			rs = false;

			// 0じゃ困るんだ…
		} else if (Integer.parseInt(paramValue) == 0) {
			message += "\n経験値は1～99,999の間じゃないとダメだよ";
			rs = false;
		}

		// 期限を今日以降の日付にさせたいならこれ
		System.out.println(deadline + " , " + todayString);
		// Both dates come from combineDate with the same kind of arguments and are compared as
		// integers, so a deadline equal to today passes.
		if (Integer.parseInt(deadline) < Integer.parseInt(todayString)) {
			message += "\n期限が今日より前の日付になってるよ";
			rs = false;
		}

		// エラーメッセージ表示
		if (!rs) {
			JOptionPane.showMessageDialog(null, message, "エラー", JOptionPane.WARNING_MESSAGE);
		}

		return rs;
	}
}
