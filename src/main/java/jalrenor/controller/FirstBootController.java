/*
 * Sets the deadline of the aim and of the milestone stored under key 0 to the date twenty years
 * from today, each by reading, changing and writing back the record. The aim is written first, so
 * a milestone failure leaves the aim updated; errors appear in a dialog.
 */
package jalrenor.controller;

import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.db.AimDao;
import jalrenor.db.MilestoneDao;
import jalrenor.model.Aim;
import jalrenor.model.Milestone;

import java.util.Calendar;

import javax.swing.JOptionPane;

/**
 * 最初のアクセス時に、いくつかの初期処理を行います。<br>
 * はじめに目標とマイルストーンの期日をセットします。
 *
 */
public class FirstBootController {

	/**
	 *
	 * 最初のアクセス時に、いくつかの初期処理を行います。<br>
	 * はじめに目標とマイルストーンの期日をセットします。
	 *
	 */
	public void firstBoot() {

		// Daoの取得
		AimDao aimDao = new AimDao();
		MilestoneDao milestoneDao = new MilestoneDao();

		// 20年後の日付を取得
		Calendar nowPlus20 = Calendar.getInstance();
		// Calendar.add pins the day to the month's end, so 29 Feb becomes 28 Feb twenty years on.
		nowPlus20.add(Calendar.YEAR, 20);
		// 20年後をyyyyMMdd形式にする
		String year = String.valueOf(nowPlus20.get(Calendar.YEAR));
		String month = String.valueOf(nowPlus20.get(Calendar.MONTH) + 1);
		String day = String.valueOf(nowPlus20.get(Calendar.DAY_OF_MONTH));
		String deadline = AppUtility.combineDate(year, month, day);

		try {
			// 目標の取得
			Aim aim = aimDao.getRecordByPrimaryKey(0);
			// 目標の期日をセット
			aim.setDeadline(deadline);
			aimDao.updateRecord(aim);

			// マイルストーンの取得
			Milestone milestone = milestoneDao.getRecordByPrimaryKey(0);
			// マイルストーンの期日をセット
			milestone.setDeadline(deadline);
			milestoneDao.updateRecord(milestone);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}
}
