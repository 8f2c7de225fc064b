/*
 * Writes yarukime records through the DAOs for bottom-up entry, and also loads the parameter list
 * and the question lines from a text file. Registration writes the parent yarukime with an ID one
 * past the current maximum. For a repeating frequency it then writes one repeat record per
 * interval from today up to the deadline, each pointing at that parent ID. Each method builds its
 * own DAOs, so calls share no state. DB failures are printed and shown in an error dialog rather
 * than thrown, except in getQuestion, which throws.
 */
package jalrenor.controller;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.db.ParameterDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Parameter;
import jalrenor.model.RepeatYarukime;
import jalrenor.model.Yarukime;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;

public class BottomUpQuestionController {

    /** 毎日を表す定数 */
    public static final int EVERYDAY = 1;

    /** 毎週を表す定数 */
    public static final int EVERYWEEK = 7;

    /**
     * A relative path, which FileReader resolves against the process working directory rather than
     * the classpath.
     */
    private static final String QUESTION_FILE_PATH = "./data/bottomYarukimeQuestion.txt";

    /**
     *
     * ParameterテーブルからすべてのParameterを取得します。<br>
     *
     * @return List<Parameter> Parameterテーブルから取得したParameterのリストです。
     */
    public List<Parameter> getAllParameter() {
    	// Starts empty, so a DB failure still returns an empty list rather than null.
    	List<Parameter> list = new ArrayList<Parameter>();
    	ParameterDao parameterDao = new ParameterDao();
    	try {
			list = parameterDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
    	return list;
    }

	/**
	 *
	 * やるき目をDBに登録します。
	 *
	 * @param yarukimeName  やるき目名
	 * @param paramValue    やるき目の経験値となる数値の文字列
	 * @param param         Parameterの選択肢(0始まり)
	 * @param year          やるき目のDeadlineの4桁の年部分の文字列
	 * @param month         やるき目のDeadlineの2桁の月部分の文字列(1～12の文字列)
	 * @param day           やるき目のDeadlineの2桁の日部分の文字列(1～31の文字列)
	 * @param frequency     やるき目の繰り返し周期。0は繰り返しなし、1は毎日、2は毎週。
	 * @return やるき目を登録できたときtrue
	 */
	public boolean registerYarukime(String yarukimeName, String paramValue, int param,
			String year, String month, String day, int frequency) {
		// Only AppException is caught: a non-numeric paramValue, year, month or day makes
		// Integer.parseInt throw NumberFormatException out of this method instead of returning
		// false.
		try {
			// やるき目Daoの取得
			YarukimeDao yarukimeDao = new YarukimeDao();
			// 現在登録されている最大IDを取得
			int yarukimeIDMax = yarukimeDao.getMaxID();
			// やるき目オブジェクトの取得
			Yarukime yarukime = new Yarukime();

			// やるき目の登録
			yarukime.setYarukimeID(yarukimeIDMax + 1);
			yarukime.setMilestoneID(0);
			yarukime.setName(yarukimeName);
			// Choices are 0-based but parameter IDs start at 1, so choice 0 becomes parameter ID
			// 1.
			yarukime.setParameterID(param + 1);
			yarukime.setExpValue(Integer.parseInt(paramValue));
			yarukime.setCompleteFlag(0);
			yarukime.setCompleteDay("99999999");
			yarukime.setDeleteFlag(0);
			String deadline = AppUtility.combineDate(year, month, day);
			yarukime.setDeadline(deadline);
			yarukime.setFrequency(frequency);
			// The parent is inserted before its repeat records, which carry its ID; a failure
			// inside registerRepeatYarukime is handled there, so this method still returns true.
			yarukimeDao.addRecord(yarukime);

			// 繰り返しやるき目の登録
			if (frequency != 0) {
				registerRepeatYarukime(yarukimeIDMax + 1, Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), frequency);
			}
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 *
	 * 繰り返しやるき目をDBに登録します。
	 *
	 * @param parentYarukimeID やるき目のID
	 * @param deadlineYear     やるき目の4桁の年部分のint型
	 * @param deadlineMonth    やるき目の2桁の月部分のint型(1～12のint型)
	 * @param deadlineDay      やるき目の2桁の日部分のint型(1～31のint型)
	 * @param frequency   やるき目の繰り返し周期。1は毎日、2は毎週。
	 */
	private void registerRepeatYarukime(int parentYarukimeID, int deadlineYear, int deadlineMonth,
			int deadlineDay, int frequency) {

		// 繰り返しの間隔を設定(日単位)
		int interval = 0;
		// Frequency 1 steps one day and 2 steps seven days; 0 or any other value writes nothing.
		if (frequency == 1) {
			interval = EVERYDAY;
		} else if (frequency == 2) {
			interval = EVERYWEEK;
		} else {
			// ほかの周期は繰り返さない
			return;
		}

		// 今日を設定
		Calendar tempCalendar = Calendar.getInstance();
		Calendar deadlineCalendar = Calendar.getInstance();
		// Calendar months are 0-based, hence the minus one. Only the date fields are set, so
		// deadlineCalendar keeps a time of day at or after tempCalendar's, and the deadline day
		// itself is included. Example: daily from 1 Jan to 3 Jan writes 1, 2 and 3 Jan, and weekly
		// to 10 Jan writes 1 and 8 Jan. A deadline before today writes nothing.
		deadlineCalendar.set(deadlineYear, deadlineMonth - 1, deadlineDay);

		// 繰り返しやるき目Daoの取得
		RepeatYarukimeDao repeatYarukimeDao = new RepeatYarukimeDao();
		// The maximum ID is read again on each pass because every insert raises it; records
		// written before a failure stay in the DB.
		try {
			// 今日が締切の日より前の間繰り返し
			while (tempCalendar.compareTo(deadlineCalendar) <= 0) {
				// 現在登録されている最大IDを取得
				int maxID = repeatYarukimeDao.getMaxID();
				// やるき目のdeadline作成
				String year = String.valueOf(tempCalendar.get(Calendar.YEAR));
				String month = String.valueOf(tempCalendar.get(Calendar.MONTH) + 1);
				String day = String.valueOf(tempCalendar.get(Calendar.DAY_OF_MONTH));

				// やるき目のdeadlineをString型"yyyyMMdd"形式で作成
				String deadline = AppUtility.combineDate(year, month, day);

				// やるき目を登録
				repeatYarukimeDao.addRecord(new RepeatYarukime(maxID + 1, parentYarukimeID, deadline, 0));
				// 繰り返しの間隔分日にちを進める
				tempCalendar.add(Calendar.DAY_OF_MONTH, interval);
			}
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * 外部ファイル(bottomYarukimeQuestion.txt)からボトムアップでのやるき目登録質問を取得
	 * @return ファイルに保存されている順で質問を返す
	 */
	public List<String> getQuestion() throws AppException{
		// Returns every line in file order, blank lines included; any IOException, such as a
		// missing file, is wrapped as USER_INFO_FILE_ERROR.
		String line;
		List<String> elem = new ArrayList<String>();
		// try-with-resources closes the reader on both the normal and the error path; FileReader
		// decodes with the default charset.
		try (BufferedReader reader = new BufferedReader(new FileReader(QUESTION_FILE_PATH))) {
			while ((line = reader.readLine()) != null) {
				elem.add(line);
			}
		} catch (IOException e) {
			throw new AppException(AppCode.USER_INFO_FILE_ERROR, e);
		}
		return elem;
	}

}
