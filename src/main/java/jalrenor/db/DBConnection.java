package jalrenor.db;

import jalrenor.common.AppException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds a single shared Connection that all DAOs use through getInstance. The lazy init has no
 * synchronization, so it is meant for one thread.
 */
public class DBConnection {

	private static DBConnection instance;
	private Connection connection;

	// シングルトンパターンのため、コンストラクタをprivateに
	private DBConnection() {
	}

	public static DBConnection getInstance() {
		if (instance == null) {
			instance = new DBConnection();
		}
		return instance;
	}

	/**
	 * Must run before any DAO call, because createStatement and createPreparedStatement use the
	 * connection field without a null check. Auto-commit makes each DAO write permanent at once.
	 */
	public void open() throws AppException {
		try {
			Class.forName("org.sqlite.JDBC");
			// The path is relative to the working directory.
			connection = DriverManager
					.getConnection("jdbc:sqlite:data/test3.db");
			connection.setAutoCommit(true);
		} catch (ClassNotFoundException e) {
			throw new AppException("F-001", e);
		} catch (SQLException e) {
			throw new AppException("F-002", e);
		}
		createTable();
	}

	/**
	 * Each CREATE uses IF NOT EXISTS, so running it against an existing database leaves its tables
	 * and data as they are. A CREATE that fails is thrown to open's caller as F-005.
	 */
	private void createTable() throws AppException {
		try (Statement stmt = connection.createStatement()) {
			stmt.execute("CREATE TABLE IF NOT EXISTS AIM (\tAIM_ID INTEGER PRIMARY KEY, DREAM_ID INTEGER NOT NULL, NAME TEXT NOT NULL, DEADLINE TEXT NOT NULL, DELETE_FLAG INTEGER NOT NULL, COMPLETE_FLAG INTEGER NOT NULL, EXP_VALUE INTEGER NOT NULL, FOREIGN KEY(DREAM_ID) REFERENCES DREAM(DREAM_ID) )");
			stmt.execute("CREATE TABLE IF NOT EXISTS DREAM (\tDREAM_ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL, DELETE_FLAG INTEGER NOT NULL, COMPLETE_FLAG INTEGER NOT NULL, EXP_VALUE INTEGER NOT NULL )");
			stmt.execute("CREATE TABLE IF NOT EXISTS MILESTONE (\tMILESTONE_ID INTEGER PRIMARY KEY, AIM_ID INTEGER NOT NULL, NAME TEXT NOT NULL, DEADLINE TEXT NOT NULL, DELETE_FLAG INTEGER NOT NULL, COMPLETE_FLAG INTEGER NOT NULL, EXP_VALUE INTEGER NOT NULL, FOREIGN KEY(AIM_ID) REFERENCES AIM(AIM_ID) )");
			stmt.execute("CREATE TABLE IF NOT EXISTS PARAMETER (\tPARAMETER_ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL, DEFINITION TEXT NOT NULL )");
			stmt.execute("CREATE TABLE IF NOT EXISTS REPEAT_YARUKIME (\tREPEAT_YARUKIME_ID INTEGER PRIMARY KEY, YARUKIME_ID INTEGER NOT NULL, DEADLINE TEXT NOT NULL, COMPLETE_FLAG INTEGER NOT NULL, FOREIGN KEY(YARUKIME_ID) REFERENCES YARUKIME(YARUKIME_ID) )");
			stmt.execute("CREATE TABLE IF NOT EXISTS YARUKIME (\tYARUKIME_ID INTEGER PRIMARY KEY, MILESTONE_ID INTEGER NOT NULL, NAME TEXT NOT NULL, PARAMETER_ID INTEGER NOT NULL, EXP_VALUE INTEGER NOT NULL, COMPLETE_FLAG INTEGER NOT NULL, COMPLETE_DAY TEXT NOT NULL, DELETE_FLAG INTEGER NOT NULL, DEADLINE TEXT NOT NULL, FREQUENCY INTEGER NOT NULL, FOREIGN KEY(MILESTONE_ID) REFERENCES MILESTONE(MILESTONE_ID), FOREIGN KEY(PARAMETER_ID) REFERENCES PARAMETER(PARAMETER_ID) )");
			stmt.execute("CREATE TABLE IF NOT EXISTS USER_INFO(USER_ID INTEGER PRIMARY KEY,NAME TEXT NOT NULL,PASSWORD TEXT NOT NULL,TWITTER_ID TEXT ,TWITTER_PASSWORD TEXT,AVATAR_TYPE TEXT NOT NULL,EXP_VALUE INTEGER NOT NULL,PARAMETER1 INTEGER NOT NULL,PARAMETER2 INTEGER NOT NULL,PARAMETER3 INTEGER NOT NULL,PARAMETER4 INTEGER NOT NULL,PARAMETER5 INTEGER NOT NULL,PARAMETER6 INTEGER NOT NULL)");
			// The connection stays open for the DAOs; only the statement is closed here.
		} catch (SQLException e) {
			throw new AppException("F-005", e);
		}

	}

	Statement createStatement() throws AppException {
		try {
			return connection.createStatement();
		} catch (SQLException e) {
			throw new AppException("F-003", e);
		}
	}

	PreparedStatement createPreparedStatement(String sql) throws AppException {
		try {
			return connection.prepareStatement(sql);
		} catch (SQLException e) {
			throw new AppException("F-004", e);
		}
	}
}
