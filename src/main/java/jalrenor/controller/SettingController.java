package jalrenor.controller;

import jalrenor.common.AppException;
import jalrenor.db.ParameterDao;
import jalrenor.db.UserInfoDao;
import jalrenor.model.Parameter;
import jalrenor.model.UserInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * SettingController
 * 全体設定用のcontroller
 *
 */
public class SettingController {
	/**
	 * getUserInfo
	 * ユーザ情報を取得する
	 * @return ユーザ情報
	 */
	public UserInfo getUserInfo(){
		UserInfoDao userInfoDao = new UserInfoDao();
		List<UserInfo> userInfoList = null;
		try {
			userInfoList = userInfoDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// The first user record is returned, so at least one record must exist; null when the read
		// fails.
		return userInfoList.get(0);
	}

	/**
	 * getParameterList
	 * パラメータリストを取得する
	 *
	 * @return List<Parameter>パラメータリスト
	 */
	public List<Parameter> getParameterList() {
		ParameterDao parameterDao = new ParameterDao();
		List<Parameter> list = null;
		try {
			// Any exception is caught here, and null is returned on failure.
			list = parameterDao.getAllRecords();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * setParameterList
	 * パラメータリストを更新する
	 *
	 * @param list パラメータリスト
	 * @return なし
	 */
	public void setParameterList(List<Parameter> list) {
		ParameterDao parameterDao = new ParameterDao();

		// Listの内容でDBを更新
		try {
			// Updates run in list order. The first failure stops the loop, and the earlier updates
			// are kept.
			for(Parameter parameter: list) {
				parameterDao.updateRecord(parameter);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * setUserInfo
	 * ユーザー情報を更新する
	 *
	 * @param userInfo ユーザー情報
	 * @return なし
	 */
	public void setUserInfo(UserInfo userInfo) {
		UserInfoDao userInfoDao = new UserInfoDao();

		// userInfoレコードを更新
		try {
			userInfoDao.updateRecord(userInfo);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}
}
