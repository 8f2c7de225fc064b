/*
 * Reads and writes the dream table, which aims point to through dream_id, and maps its rows to
 * Dream objects through the AbstractDao helpers. Each query hands its SQL and ordered parameters
 * to the base class, which calls parseModels or parseMaxID here. Reads filter on delete_flag, and
 * getAllRecords also drops completed dreams, which AimDao's version does not do.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Dream;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DreamDao extends AbstractDao<Dream> {

	public DreamDao() {
		super();
	}

	@Override
	protected List<Dream> parseModels(ResultSet rs) throws AppException {
		List<Dream> dreamList = new ArrayList<Dream>();
		try {
			// The column names read here must be present in every select list in this class; all
			// of them select the same five columns.
			while (rs.next()) {
				Dream dream = new Dream();
				dream.setDreamID(rs.getInt("dream_id"));
				dream.setName(rs.getString("name"));
				dream.setDeleteFlag(rs.getInt("delete_flag"));
				dream.setCompleteFlag(rs.getInt("complete_flag"));
				dream.setExpValue(rs.getInt("exp_value"));
				dreamList.add(dream);
			}
		} catch (SQLException e) {
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return dreamList;
	}

	// 完了、削除されていないDreamをすべて取得
	@Override
	public List<Dream> getAllRecords() throws AppException {
		String sql = "select dream_id, name, delete_flag, complete_flag, exp_value from dream where delete_flag=0 and complete_flag=0";
		return super.executeSelect(sql);
	}

	// 完了、削除を含む、すべてのDreamを取得
	public List<Dream> getAllAndDeletedRecords() throws AppException {
		String sql = "select dream_id, name, delete_flag, complete_flag, exp_value from dream";
		return super.executeSelect(sql);
	}

	/*
	 * 挿入するtupleのIDが-1の場合、sqliteが自動的にIDを割り振る
	 */

	@Override
	public void addRecord(Dream dream) throws AppException {
		// Five values in column order. As in the other DAOs, an id of -1 is bound as NULL, and any
		// other id is inserted as given.
		String sql = "insert into dream values(?, ?, ?, ?, ?)";
		Object ID = null;
		if (dream.getDreamID() != -1) {
			ID = dream.getDreamID();
		}
		Object[] queryParts = { ID, dream.getName(), dream.getDeleteFlag(),
				dream.getCompleteFlag(), dream.getExpValue() };
		super.executeUpdate(sql, queryParts);
	}

	@Override
	public void updateRecord(Dream dream) throws AppException {
		// dream_id is bound last to match the placeholder in the where clause.
		String sql = "update dream set name=?, delete_flag=?, complete_flag=?, exp_value=? where dream_id=?";
		Object[] queryParts = { dream.getName(), dream.getDeleteFlag(),
				dream.getCompleteFlag(), dream.getExpValue(),
				dream.getDreamID() };
		super.executeUpdate(sql, queryParts);
	}

	@Override
	public int getMaxID() throws AppException {
		// Deleted and completed dreams both count toward the max.
		final String sql = "select max(dream_id) from dream";
		return super.executeSelectMaxID(sql);
	}

	@Override
	protected int parseMaxID(ResultSet rs) throws AppException {
		int maxID = -1;
		try {
			while (rs.next()) {
				// For an empty table, max yields NULL, so -1 is returned; with ids 1 and 4 stored,
				// the result is 4.
				maxID = rs.getInt("max(dream_id)");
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
	public Dream getRecordByName(String targetName) throws AppException {
		// Deleted dreams are ignored, so a name that was reused after a delete is found only in
		// its live row; if several live rows share the name, the first row returned wins.
		String sql = "select dream_id, name, delete_flag, complete_flag, exp_value from dream where delete_flag=0 and name=?";
		// A String[] is accepted where Object[] is expected because Java arrays are covariant; its
		// one element is a String, so it is bound with setString.
		String[] queryParts = { targetName };
		List<Dream> dreamList = super.executeSelect(sql, queryParts);
		if (dreamList.isEmpty()) {
			return null;
		}
		return dreamList.get(0);
	}

	@Override
	public Dream getRecordByPrimaryKey(int primaryKey) throws AppException {
		// A completed dream is still returned here, since only delete_flag is tested.
		String sql = "select dream_id, name, delete_flag, complete_flag, exp_value from dream where delete_flag=0 and dream_id=?";
		Object[] queryParts = { primaryKey };
		List<Dream> dreamList = super.executeSelect(sql, queryParts);
		if (dreamList.isEmpty()) {
			return null;
		}
		return dreamList.get(0);
	}
}
