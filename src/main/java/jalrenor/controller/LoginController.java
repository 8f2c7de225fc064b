/*
 * Reads the user record for the password check and the display name. On first boot it sets the
 * first yarukime's deadline one year ahead and writes weekly repeat records for parent ID 0. Both
 * lookups use only the first record that getAllRecords returns.
 */
package jalrenor.controller;

import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.RepeatYarukime;
import jalrenor.model.UserInfo;
import jalrenor.model.Yarukime;

import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * ログイン画面のController
 *
 */
public class LoginController {

	/**
     * パスワードが正しいかチェック
     * @param password　入力されたパスワード
     * @return true パスワードが正しいとき　false パスワードが誤っているとき
     */
	public boolean checkPassword(String password) {
		UserInfoDao userInfoDao = new UserInfoDao();
		List<UserInfo> userInfoList = null;
		try {
			userInfoList = userInfoDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// An empty user table makes get(0) throw IndexOutOfBoundsException. The comparison is
		// exact and case-sensitive, and a null password argument throws NullPointerException.
		UserInfo userInfo = userInfoList.get(0);
		if (password.equals(userInfo.getPassword())) {
			return true;
		} else {
			return false;
		}
	}

	/**
     * 登録された名前を取得する
     * @return 登録された名前
     */
	public String getName() {
		UserInfoDao userInfoDao = new UserInfoDao();
		List<UserInfo> userInfoList = null;
		try {
			userInfoList = userInfoDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			// On failure the caller gets an empty name rather than null.
			return "";
		}
		UserInfo userInfo = userInfoList.get(0);
		return userInfo.getName();
	}

	/**
	 * 最初のアクセス時に1つ目のやるき目の期限を1年後にセットし、
	 * 今日から1年後までの毎週の繰り返しやるき目を登録します。
	 */
	public void firstBoot() {
		try {
			//やるき目関連
			YarukimeDao yarukimeDao = new YarukimeDao();
			Yarukime yarukime = yarukimeDao.getAllRecords().get(0);
			Calendar nowPlus1  = Calendar.getInstance();
			nowPlus1.add(Calendar.YEAR, 1);
			int year = nowPlus1.get(Calendar.YEAR);
			int month = nowPlus1.get(Calendar.MONTH) + 1;
			int date = nowPlus1.get(Calendar.DAY_OF_MONTH);

			yarukime.setDeadline
			(AppUtility.combineDate(String.valueOf(year), String.valueOf(month), String.valueOf(date)));
			yarukimeDao.updateRecord(yarukime);

			//繰り返しやるき目関連
			RepeatYarukimeDao repeatYarukimeDao = new RepeatYarukimeDao();
			Calendar interval7 = Calendar.getInstance();
			int counter = 0;
			// Starting seven days back makes the first pass, which adds seven before use, land on
			// today.
			interval7.add(Calendar.DAY_OF_MONTH, -7);
			// 回は比べたあとに7日進めて作るので、1年後の1週間前と比べて1年後を越える回を作らない
			nowPlus1.add(Calendar.DAY_OF_MONTH, -7);
			//今日から1年後まで7日ごとの繰り返しやるき目を作成
			while(nowPlus1.compareTo(interval7) >= 0) {
				// Traced from today D, records fall on D, D+7, D+14 and so on while they stay
				// within one year, so a 365-day year gives 53 records with IDs 0 to 52.
				interval7.add(Calendar.DAY_OF_MONTH, 7);
				year = interval7.get(Calendar.YEAR);
				month = interval7.get(Calendar.MONTH) + 1;
				date = interval7.get(Calendar.DAY_OF_MONTH);
				// IDs come from counter starting at 0, not from getMaxID, and every record has
				// parent ID 0.
				RepeatYarukime repeatYarukime = new RepeatYarukime(counter, 0,
						AppUtility.combineDate(String.valueOf(year), String.valueOf(month), String.valueOf(date)), 0);
				repeatYarukimeDao.addRecord(repeatYarukime);
				counter++;
			}
		} catch (AppException e) {
			// The error is only printed, with no dialog, and records written before the failure
			// remain.
			e.printStackTrace();
		}
	}

}
