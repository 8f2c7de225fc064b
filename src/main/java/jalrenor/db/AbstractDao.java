/*
 * Runs SQL against the SQLite connection held by the DBConnection singleton and turns the results
 * into model lists, leaving the table-specific SQL and row mapping to subclasses. Each execute
 * helper gets a new Statement or PreparedStatement from DBConnection and binds parameters through
 * setPreparedStatement where it has any. It then runs the statement, hands the ResultSet to the
 * subclass's parseModels or parseMaxID, and closes the statement in finally. DBConnection.open
 * must have run first, because the statements come from the connection that open sets. Driver
 * SQLExceptions are wrapped in AppException codes, while AppExceptions pass through unchanged.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Model;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;

public abstract class AbstractDao<E extends Model> {
	protected abstract int getMaxID() throws AppException;

	/**
	 * Declared with return type Model so that overrides can narrow it to their own model type, as
	 * the subclasses do.
	 */
	protected abstract Model getRecordByName(String targetName)
			throws AppException;

	protected abstract Model getRecordByPrimaryKey(int primaryKey)
			throws AppException;

	protected abstract List<E> getAllRecords() throws AppException;

	protected abstract void addRecord(E model) throws AppException;

	protected abstract void updateRecord(E model) throws AppException;

	/**
	 * Runs sql exactly as given, with nothing bound, so it suits fixed statements only; queries
	 * that carry values use the params overload below.
	 */
	protected List<E> executeSelect(String sql) throws AppException {
		Statement stmt = null;
		try {
			stmt = DBConnection.getInstance().createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			// Parsing happens here, before finally closes the statement; under JDBC, closing a
			// statement also closes its result set, so parseModels must read every row it needs
			// before it returns.
			return parseModels(rs);
		} catch (AppException appException) {
			// Rethrown as is so that an error code raised by DBConnection or by parseModels is not
			// replaced by the generic query code.
			throw appException;
		} catch (SQLException e) {
			throw new AppException(AppCode.EXECUTE_QUERY_SQL_ERROR, e);
		} finally {
			close(stmt);
		}
	}

	protected List<E> executeSelect(String sql, Object[] params)
			throws AppException {
		PreparedStatement stmt = null;
		try {
			stmt = DBConnection.getInstance().createPreparedStatement(sql);
			// Every placeholder is bound before execution; a parameter of an unsupported type
			// stops here with INVALID_FORM_TYPE_ERROR, and finally still closes the statement.
			setPreparedStatement(stmt, params);
			ResultSet rs = stmt.executeQuery();
			return parseModels(rs);
		} catch (AppException appException) {
			throw appException;
		} catch (SQLException e) {
			throw new AppException(AppCode.EXECUTE_QUERY_SQL_ERROR, e);
		} finally {
			close(stmt);
		}
	}

	protected void executeUpdate(String sql) throws AppException {
		Statement stmt = null;
		try {
			stmt = DBConnection.getInstance().createStatement();
			stmt.executeUpdate(sql);
		} catch (AppException appException) {
			throw appException;
		} catch (SQLException e) {
			throw new AppException(AppCode.EXECUTE_QUERY_SQL_ERROR, e);
		} finally {
			close(stmt);
		}
	}

	protected void executeUpdate(String sql, Object[] params)
			throws AppException {
		PreparedStatement stmt = null;
		try {
			stmt = DBConnection.getInstance().createPreparedStatement(sql);
			setPreparedStatement(stmt, params);
			stmt.executeUpdate();
		} catch (AppException appException) {
			throw appException;
		} catch (SQLException e) {
			throw new AppException(AppCode.EXECUTE_UPDATE_SQL_ERROR, e);
		} finally {
			close(stmt);
		}
	}

	private void close(Statement stmt) throws AppException {
		// stmt stays null when getting the statement threw, and then there is nothing to close.
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				throw new AppException(AppCode.STMT_CLOSE_ERROR, e);
			}
		}
	}

	private void setPreparedStatement(PreparedStatement preparedStatement,
			Object[] params) throws AppException {
		// バインド変数のセット
		for (int i = 0; i < params.length; i++) {
			Object param = params[i];
			try {

				if (param == null) {
					// nullはIDの自動採番などのためにNULLとしてバインドする
					preparedStatement.setNull(i + 1, Types.NULL);
				} else if (param instanceof String) {
					preparedStatement.setString(i + 1, (String) param);
				} else if (param instanceof Integer) {
					preparedStatement.setInt(i + 1, (Integer) param);
				} else {
					// Only null, String and Integer can be bound, so a Long, Boolean or date value
					// fails here; this AppException is not caught by the SQLException handler
					// below and propagates as is.
					throw new AppException(AppCode.INVALID_FORM_TYPE_ERROR);
				}
			} catch (SQLException e) {
				throw new AppException(AppCode.PRE_STMT_SET_ERROR, e);
			}
		}
	}

	/**
	 * Follows the same flow as the unbound executeSelect, but the subclass reduces the result to a
	 * single int through parseMaxID.
	 */
	protected int executeSelectMaxID(String sql) throws AppException {
		Statement stmt = null;
		try {
			stmt = DBConnection.getInstance().createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			return parseMaxID(rs);
		} catch (AppException appException) {
			throw appException;
		} catch (SQLException e) {
			throw new AppException(AppCode.EXECUTE_QUERY_SQL_ERROR, e);
		} finally {
			close(stmt);
		}
	}

	/**
	 * Called while the statement is still open. It must return an empty list rather than null when
	 * there are no rows, because the subclasses' lookups call isEmpty on the result.
	 */
	protected abstract List<E> parseModels(ResultSet rs) throws AppException;

	/**
	 * The subclasses return -1 when the max is SQL NULL, which is the case for an empty table.
	 */
	protected abstract int parseMaxID(ResultSet rs) throws AppException;
}
