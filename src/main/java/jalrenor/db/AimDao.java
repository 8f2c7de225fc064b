/*
 * Reads and writes rows of the aim table, each tied to a dream through dream_id, and maps them to
 * Aim objects. Every method builds its SQL and an ordered parameter array and passes both to the
 * AbstractDao helpers, which call back into parseModels or parseMaxID here. Most reads skip
 * soft-deleted rows by requiring delete_flag = 0; getAllAndDeletedRecords and getMaxID see every
 * row.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Aim;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AimDao extends AbstractDao<Aim> {

	public AimDao() {
		super();
	}

	@Override
	public void addRecord(Aim aim) throws AppException {
		// The insert names no columns, so the seven values must follow the table's column order,
		// which queryParts mirrors. An aimID of -1 means the id is not yet assigned: ID stays null
		// and is bound as NULL so that the database numbers the row, while any other value is
		// stored as the id.
		final String sql = "insert into aim values(?, ?, ?, ?, ?, ?, ?)";
		Object ID = null;
		if (aim.getAimID() != -1) {
			ID = aim.getAimID();
		}
		Object[] queryParts = { ID, aim.getDreamID(), aim.getName(),
				aim.getDeadline(), aim.getDeleteFlag(), aim.getCompleteFlag(),
				aim.getExpValue() };
		super.executeUpdate(sql, queryParts);
	}

	@Override
	public void updateRecord(Aim aim) throws AppException {
		// aim_id goes last because its placeholder in the where clause comes after the six in the
		// set clause.
		final String sql = "update aim set dream_id=?, name=?, deadline=?, delete_flag=?, complete_flag=?, exp_value=? where aim_id=?";
		Object[] queryParts = { aim.getDreamID(), aim.getName(),
				aim.getDeadline(), aim.getDeleteFlag(), aim.getCompleteFlag(),
				aim.getExpValue(), aim.getAimID() };
		super.executeUpdate(sql, queryParts);
	}

	@Override
	public List<Aim> getAllRecords() throws AppException {
		// Spans every dream, and completed aims are included, since only delete_flag is tested.
		final String sql = "select aim_id, dream_id, name, deadline, delete_flag, complete_flag, exp_value from aim where delete_flag = 0";
		return super.executeSelect(sql);
	}

	public List<Aim> getAllRecords(int dreamID) throws AppException {
		final String sql = "select aim_id, dream_id, name, deadline, delete_flag, complete_flag, exp_value from aim where dream_id = ? and delete_flag = 0";
		Object[] queryParts = { dreamID };
		return super.executeSelect(sql, queryParts);
	}

	/**
	 * Returns the dream's deleted aims along with its live ones.
	 */
	public List<Aim> getAllAndDeletedRecords(int dreamID) throws AppException {
		final String sql = "select aim_id, dream_id, name, deadline, delete_flag, complete_flag, exp_value from aim where dream_id = ?";
		Object[] queryParts = { dreamID };
		return super.executeSelect(sql, queryParts);
	}

	/**
	 * The name match is scoped to one dream, so two dreams can each hold an aim with the same
	 * name. If several rows match, the first row the query returns is used; null means no row
	 * matched.
	 */
	public Aim getRecordByName(int parentID, String targetName)
			throws AppException {
		final String sql = "select aim_id, dream_id, name, deadline, delete_flag, complete_flag, exp_value from aim where delete_flag = 0 and dream_id=? and name=?";
		Object[] queryParts = { parentID, targetName };
		List<Aim> aimList = super.executeSelect(sql, queryParts);
		if (aimList.isEmpty()) {
			return null;
		}
		return aimList.get(0);
	}

	@Override
	public Aim getRecordByPrimaryKey(int primaryKey) throws AppException {
		// A soft-deleted aim gives null here, just as an id with no row does.
		final String sql = "select aim_id, dream_id, name, deadline, delete_flag, complete_flag, exp_value from aim where delete_flag = 0 and aim_id=?";
		Object[] queryParts = { primaryKey };
		List<Aim> aimList = super.executeSelect(sql, queryParts);
		if (aimList.isEmpty()) {
			return null;
		}
		return aimList.get(0);
	}

	@Override
	public int getMaxID() throws AppException {
		// max covers deleted rows too, so the result is the highest id stored rather than the
		// highest visible one.
		final String sql = "select max(aim_id) from aim";
		return super.executeSelectMaxID(sql);
	}

	@Override
	protected List<Aim> parseModels(ResultSet rs) throws AppException {
		List<Aim> aimList = new ArrayList<Aim>();
		try {
			// Every column read here must appear in each select list that reaches this method; all
			// the queries in this class select the same seven columns.
			while (rs.next()) {
				Aim aim = new Aim();
				aim.setAimID(rs.getInt("aim_id"));
				aim.setDreamID(rs.getInt("dream_id"));
				aim.setName(rs.getString("name"));
				aim.setDeadline(rs.getString("deadline"));
				aim.setDeleteFlag(rs.getInt("delete_flag"));
				aim.setCompleteFlag(rs.getInt("complete_flag"));
				aim.setExpValue(rs.getInt("exp_value"));
				aimList.add(aim);
			}
		} catch (SQLException e) {
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return aimList;
	}

	@Override
	protected int parseMaxID(ResultSet rs) throws AppException {
		int maxID = -1;
		try {
			// A max query returns exactly one row. For an empty table its value is SQL NULL, which
			// getInt reads as 0, and wasNull tells that apart from a real id of 0 so the method
			// returns -1. With ids 3 and 7 stored, the result is 7. The label max(aim_id) has to
			// match the select expression text.
			while (rs.next()) {
				maxID = rs.getInt("max(aim_id)");
				// nullの場合は-1を返す
				if (rs.wasNull()) {
					return -1;
				}
			}
		} catch (SQLException e) {
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return maxID;
	}

	@Override
	protected Aim getRecordByName(String targetName) throws AppException {
		return null;
	}
}
