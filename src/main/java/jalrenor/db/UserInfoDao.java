/*
 * Keeps one user's profile in a comma-separated text file rather than in a table. getAllRecords
 * reads the file's last line into a single UserInfo. updateRecord moves the current file to a
 * backup name, then writes a header line and one data line in its place. Both sides use the same
 * thirteen-field order, from user ID through parameter 6, so a line written by updateRecord is
 * read back by index in that order. parseModels maps a JDBC result set with the matching columns
 * onto the same model.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Model;
import jalrenor.model.UserInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDao extends AbstractDao<UserInfo>{

	/**
	 * Both paths are relative, so they resolve against the working directory the program is
	 * started from.
	 */
	private static final String USER_INFO_FILE_PATH = "./data/UserInfo.txt";
	/**
	 * updateRecord moves the previous contents here by renaming, before it writes the new file.
	 */
	private static final String USER_INFO_BACKUP_FILE_PATH = "./data/UserInfoBackup.txt";
	/* (非 Javadoc)
	 * @see jalrenor.db.AbstractDao#parseModels(java.sql.ResultSet)
	 */
	@Override
	protected List<UserInfo> parseModels(ResultSet rs) throws AppException {
		// Columns are read by label, so a result set missing any of these labels raises
		// SQLException, which is reported as RESULT_SET_ERROR.
		List<UserInfo> userInfoList = new ArrayList<UserInfo>();
		try{
			while(rs.next()){
				UserInfo userInfo = new UserInfo();
				userInfo.setUserID(rs.getInt("user_id"));
				userInfo.setName(rs.getString("name"));
				userInfo.setPassword(rs.getString("password"));
				userInfo.setTwitterID(rs.getString("twitter_id"));
				userInfo.setTwitterPass(rs.getString("twitter_password"));
				userInfo.setAvatarType(rs.getString("avatar_type"));
				userInfo.setExpValue(rs.getInt("exp_value"));
				userInfo.setParameter1(rs.getInt("parameter1"));
				userInfo.setParameter2(rs.getInt("parameter2"));
				userInfo.setParameter3(rs.getInt("parameter3"));
				userInfo.setParameter4(rs.getInt("parameter4"));
				userInfo.setParameter5(rs.getInt("parameter5"));
				userInfo.setParameter6(rs.getInt("parameter6"));
				userInfoList.add(userInfo);
			}
		} catch(SQLException e){
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return userInfoList;
	}

	/* (非 Javadoc)
	 * @see jalrenor.db.AbstractDao#getAllRecords()
	 */
	@Override
	public List<UserInfo> getAllRecords() throws AppException {
		// An empty or unreadable file throws AppException here, so on a normal return the list
		// holds exactly one user.
		String[] elem = findTargetUserInfoLine();
		List<UserInfo> userInfoList = new ArrayList<UserInfo>();
		UserInfo userInfo = new UserInfo();
		// Fields are taken by position: index 0 is the user ID, 1 to 5 are strings, and 6 to 12
		// are integers. A non-numeric value becomes USER_INFO_FILE_ERROR, for example when the
		// header is the only line and elem[0] holds the header text.
		try{
			userInfo.setUserID(Integer.parseInt(elem[0]));
			userInfo.setName(elem[1]);
			userInfo.setPassword(elem[2]);
			userInfo.setTwitterID(elem[3]);
			userInfo.setTwitterPass(elem[4]);
			userInfo.setAvatarType(elem[5]);
			userInfo.setExpValue(Integer.parseInt(elem[6]));
			userInfo.setParameter1(Integer.parseInt(elem[7]));
			userInfo.setParameter2(Integer.parseInt(elem[8]));
			userInfo.setParameter3(Integer.parseInt(elem[9]));
			userInfo.setParameter4(Integer.parseInt(elem[10]));
			userInfo.setParameter5(Integer.parseInt(elem[11]));
			userInfo.setParameter6(Integer.parseInt(elem[12]));
			userInfoList.add(userInfo);
		} catch(NumberFormatException e){
			throw new AppException(AppCode.USER_INFO_FILE_ERROR, e);
		}
		return userInfoList;
	}

	/**
	 * 登録されているユーザー情報の取得
	 * @return ファイル最終行をカンマで区切った配列を返却する
	 * @throws AppException
	 */
	private String[] findTargetUserInfoLine() throws AppException{
		String line = null; //読み込み行用
		String[] elem = null;	//カンマで区切った一つ一つを入れる配列

		try {
			BufferedReader reader = new BufferedReader(new FileReader(USER_INFO_FILE_PATH));
			//全行を読み込み、最後の行を残す
			while ((line = reader.readLine()) != null) {
				// Each line replaces elem, so after the loop only the last line is kept. With the
				// header first and the data line second, as updateRecord writes them, that is the
				// user row. Any value that contains a comma would shift every later column.
				elem = line.split(",");	//読み込んだファイルの一行をカンマ毎に分けて配列に入れる
			}
			reader.close();
			// 空のファイルにはユーザー情報がない
			if (elem == null) {
				throw new AppException(AppCode.USER_INFO_FILE_ERROR);
			}
			return elem;
		} catch (IOException e) {
			throw new AppException(AppCode.USER_INFO_FILE_ERROR, e);
		}
	}

	/* (非 Javadoc)
	 * @see jalrenor.db.AbstractDao#addRecord(jalrenor.model.Model)
	 */
	@Override
	public void addRecord(UserInfo target) throws AppException {
		//No Setting
	}

	/* (非 Javadoc)
	 * @see jalrenor.db.AbstractDao#updateRecord(jalrenor.model.Model)
	 */
	@Override
	public void updateRecord(UserInfo userInfo) throws AppException {
		try {
			//元のファイルをバックアップ用ファイル名に変更する
			File targetFile = new File(USER_INFO_FILE_PATH);
			// The rename comes before the new file is opened, so the old contents remain under the
			// backup name while the main path is created again, empty.
			targetFile.renameTo(new File(USER_INFO_BACKUP_FILE_PATH));

			//指定したファイルを開く（上書き）
			PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(USER_INFO_FILE_PATH)));

			// The header goes first so that the data line is the file's last line, which is the
			// line findTargetUserInfoLine keeps.
			String columnHeader = "ユーザID,名前,パスワード,ツイッターID,ツイッターパスワード,アバター種類,経験値,パラメータ１,パラメータ２,パラメータ３,パラメータ４,パラメータ５,パラメータ６";
			writer.println(columnHeader);
			//ユーザー情報の行を書き込む
			String userInfodata = userInfo.getUserID()+","
					+ userInfo.getName()+","
					+ userInfo.getPassword()+","
					+ userInfo.getTwitterID()+","
					+ userInfo.getTwitterPass()+","
					+ userInfo.getAvatarType()+","
					+ userInfo.getExpValue()+","
					+ userInfo.getParameter1()+","
					+ userInfo.getParameter2()+","
					+ userInfo.getParameter3()+","
					+ userInfo.getParameter4()+","
					+ userInfo.getParameter5()+","
					+ userInfo.getParameter6();
			// The fields follow the header order and indexes 0 to 12 used by getAllRecords. String
			// concatenation writes a null string as the text null, which reads back as that
			// literal text.
			writer.println(userInfodata); // ファイル書き込み

			// Closing flushes the buffer, so write errors only show up now, and checkError must
			// come after close.
			writer.close();
			// PrintWriterは書き込みの失敗を例外にしないので、ここで確かめる
			if (writer.checkError()) {
				throw new AppException(AppCode.USER_INFO_FILE_ERROR);
			}
		} catch (IOException e) {
			throw new AppException(AppCode.USER_INFO_FILE_ERROR, e);
		}
	}

	/* (非 Javadoc)
	 * @see jalrenor.db.AbstractDao#getMaxID()
	 */
	@Override
	public int getMaxID() throws AppException{
		return -1;
	}

	@Override
	protected int parseMaxID(ResultSet rs) throws AppException {
		return -1;
	}

	@Override
	public UserInfo getRecordByName(String targetName)
			throws AppException {
		return null;
	}

	@Override
	protected Model getRecordByPrimaryKey(int primaryKey) {
		return null;
	}
}
