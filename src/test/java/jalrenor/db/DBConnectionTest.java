/*
 * Tests opening the database from the restored data, from a missing file and from a file that is
 * not a database, plus the failure raised when the data folder is gone.
 */
package jalrenor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import jalrenor.TestData;
import jalrenor.common.AppException;
import jalrenor.model.UserInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class DBConnectionTest {

	/** 起動時の流れ：DBを開いたあとDAOが使え、初回起動のユーザー情報が読める */
	@Test
	public void startOpensDatabaseAndReadsFirstBootUser() throws Exception {
		TestData.reset();
		// The restored data holds six parameters, seed dream 0 with one seed task, an empty
		// password and avatar "A".
		assertEquals(6, new ParameterDao().getAllRecords().size());
		assertEquals("夢の種", new DreamDao().getRecordByPrimaryKey(0).getName());
		assertEquals(1, new YarukimeDao().getAllRecords(0).size());
		UserInfo userInfo = new UserInfoDao().getAllRecords().get(0);
		assertEquals("", userInfo.getPassword());
		assertEquals("A", userInfo.getAvatarType());
	}

	/** DBファイルがなくても全テーブルが作られ、接続は開いたまま使える */
	@Test
	public void openCreatesEveryTableOnNewDatabase() throws Exception {
		TestData.reset();
		Files.delete(Paths.get("data/test3.db"));
		DBConnection.getInstance().open();
		// On freshly created, empty tables getMaxID returns -1, so an ID taken as maximum plus
		// one, as the top-down tests do, starts at 0.
		assertEquals(-1, new YarukimeDao().getMaxID());
		assertEquals(-1, new RepeatYarukimeDao().getMaxID());
		assertEquals(-1, new DreamDao().getMaxID());
	}

	/** データベースでないファイルではテーブルが作れず、openは失敗を投げる */
	@Test(expected = AppException.class)
	public void openFailsWhenTablesCannotBeCreated() throws Exception {
		TestData.reset();
		// Overwriting the file with text makes table creation fail inside open.
		Files.write(Paths.get("data/test3.db"), "not a database, just some text".getBytes());
		DBConnection.getInstance().open();
	}

	/** dataフォルダがないとユーザー情報は書けず、更新は失敗を投げる */
	@Test
	public void userInfoUpdateFailsWithoutDataFolder() throws Exception {
		TestData.reset();
		UserInfo userInfo = new UserInfoDao().getAllRecords().get(0);
		Path moved = Files.move(Paths.get("data"), Paths.get("data-moved"));
		try {
			// The folder is renamed away only after the user row was read, so only the write meets
			// the missing folder.
			new UserInfoDao().updateRecord(userInfo);
			fail("the update was expected to fail");
		} catch (AppException e) {
			assertEquals("F-011", e.getErrorCode());
		} finally {
			// Moves the folder back even when an assertion fails, so later tests find the files
			// where they expect them.
			Files.move(moved, Paths.get("data"));
		}
	}
}
