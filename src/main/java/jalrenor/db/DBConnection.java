package jalrenor.db;

import jalrenor.common.AppCode;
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
			throw new AppException(AppCode.CLASS_NOT_FOUND, e);
		} catch (SQLException e) {
			throw new AppException(AppCode.DB_CONNECTION_ERROR, e);
		}
		createTable();
	}

	/**
	 * Each CREATE uses IF NOT EXISTS, so running it against an existing database leaves its tables
	 * and data as they are. A CREATE that fails is thrown to open's caller as F-005.
	 */
	private void createTable() throws AppException {
		try (Statement stmt = connection.createStatement()) {
			stmt.execute(TableDefinition.AIM_TABLE);
			stmt.execute(TableDefinition.DREAM_TABLE);
			stmt.execute(TableDefinition.MILESTONE_TABLE);
			stmt.execute(TableDefinition.PARAMETER_TABLE);
			stmt.execute(TableDefinition.REPEAT_YARUKIME_TABLE);
			stmt.execute(TableDefinition.YARUKIME_TABLE);
			stmt.execute(TableDefinition.USER_INFO_TABLE);
			// The connection stays open for the DAOs; only the statement is closed here.
		} catch (SQLException e) {
			throw new AppException(AppCode.EXECUTE_QUERY_SQL_ERROR, e);
		}

	}

	Statement createStatement() throws AppException {
		try {
			return connection.createStatement();
		} catch (SQLException e) {
			throw new AppException(AppCode.DB_STATEMENT_ERROR, e);
		}
	}

	PreparedStatement createPreparedStatement(String sql) throws AppException {
		try {
			return connection.prepareStatement(sql);
		} catch (SQLException e) {
			throw new AppException(AppCode.DB_PREPARED_STATEMENT_ERROR, e);
		}
	}
}
