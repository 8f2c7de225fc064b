/*
 * Reads and writes the milestone table, whose rows belong to an aim through aim_id, and maps them
 * to Milestone objects through the AbstractDao helpers. Each query passes its SQL and ordered
 * parameters to the base class, which calls back into parseModels or parseMaxID here. Most reads
 * drop soft-deleted rows, but getAllAndDeletedRecords, getMaxID and getRecordByPrimaryKey do not
 * filter on delete_flag. There are two lookups by milestone id: a list form that hides deleted
 * rows and a single-object form that does not.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Milestone;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MilestoneDao extends AbstractDao<Milestone> {

	public MilestoneDao() {
		super();
	}

	@Override
	protected List<Milestone> parseModels(ResultSet rs) throws AppException {
		List<Milestone> milestoneList = new ArrayList<Milestone>();
		try {
			// Every select list in this class carries these seven columns, and any new query must
			// carry them too.
			while (rs.next()) {
				Milestone milestone = new Milestone();
				milestone.setMilestoneID(rs.getInt("milestone_id"));
				milestone.setAimID(rs.getInt("aim_id"));
				milestone.setName(rs.getString("name"));
				milestone.setDeadline(rs.getString("deadline"));
				milestone.setDeleteFlag(rs.getInt("delete_flag"));
				milestone.setCompleteFlag(rs.getInt("complete_flag"));
				milestone.setExpValue(rs.getInt("exp_value"));
				milestoneList.add(milestone);
			}
		} catch (SQLException e) {
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return milestoneList;
	}

	@Override
	public List<Milestone> getAllRecords() throws AppException {
		// Covers milestones under every aim, and completed ones are included because only
		// delete_flag is tested.
		final String sql = "select milestone_id, aim_id, name, deadline, delete_flag, complete_flag, exp_value from milestone where delete_flag=0";
		return super.executeSelect(sql);
	}

	/**
	 * Limits the result to one aim's live milestones.
	 */
	public List<Milestone> getAllRecords(int aimID) throws AppException {
		final String sql = "select milestone_id, aim_id, name, deadline, delete_flag, complete_flag, exp_value from milestone where aim_id=? and delete_flag=0";
		Object[] queryParts = { aimID };
		return super.executeSelect(sql, queryParts);
	}

	public List<Milestone> getAllMilestoneByMilestoneID(int milestoneID)
			throws AppException {
		// Filters by id and hides deleted rows, returning a list instead of one object; where
		// getRecordByPrimaryKey would still return a deleted milestone, this method gives an empty
		// list.
		final String sql = "select milestone_id, aim_id, name, deadline, delete_flag, complete_flag, exp_value from milestone where milestone_id=? and delete_flag=0";
		Object[] queryParts = { milestoneID };
		return super.executeSelect(sql, queryParts);
	}

	public List<Milestone> getAllAndDeletedRecords(int aimID)
			throws AppException {
		// Has no delete_flag test, so it returns the aim's deleted milestones as well as its live
		// ones.
		final String sql = "select milestone_id, aim_id, name, deadline, delete_flag, complete_flag, exp_value from milestone where aim_id=?";
		Object[] queryParts = { aimID };
		return super.executeSelect(sql, queryParts);
	}

	@Override
	public void addRecord(Milestone milestone) throws AppException {
		// Seven values in the table's column order. A milestoneID of -1 is bound as NULL so that
		// the database numbers the row, and any other id is inserted as given.
		final String sql = "insert into milestone values(?, ?, ?, ?, ?, ?, ?)";
		Object ID = null;
		if (milestone.getMilestoneID() != -1) {
			ID = milestone.getMilestoneID();
		}
		Object[] queryParts = { ID, milestone.getAimID(),
				milestone.getName(), milestone.getDeadline(),
				milestone.getDeleteFlag(), milestone.getCompleteFlag(),
				milestone.getExpValue() };
		super.executeUpdate(sql, queryParts);
	}

	@Override
	public void updateRecord(Milestone milestone) throws AppException {
		// milestone_id goes last, after the six set values, to fill the where placeholder.
		final String sql = "update milestone set aim_id=?, name=?, deadline=?, delete_flag=?, complete_flag=?, exp_value=? where milestone_id=?";
		Object[] queryParts = { milestone.getAimID(), milestone.getName(),
				milestone.getDeadline(), milestone.getDeleteFlag(),
				milestone.getCompleteFlag(), milestone.getExpValue(),
				milestone.getMilestoneID() };
		super.executeUpdate(sql, queryParts);
	}

	@Override
	public int getMaxID() throws AppException {
		// Deleted milestones count toward the max as well.
		final String sql = "select max(milestone_id) from milestone";
		return super.executeSelectMaxID(sql);
	}

	@Override
	protected int parseMaxID(ResultSet rs) throws AppException {
		int maxID = -1;
		try {
			while (rs.next()) {
				// The single max row holds NULL when the table is empty, so -1 is returned; with
				// ids 2, 5 and 9 stored, the result is 9.
				maxID = rs.getInt("max(milestone_id)");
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
	protected Milestone getRecordByName(String targetName) throws AppException {
		return null;
	}

	public Milestone getRecordByName(int parentID, String targetName)
			throws AppException {
		// The name match is scoped to one aim and ignores deleted rows. If several rows match, the
		// first row returned wins; null means none matched.
		final String sql = "select milestone_id, aim_id, name, deadline, delete_flag, complete_flag, exp_value from milestone where delete_flag=0 and aim_id=? and name=?";
		Object[] queryParts = { parentID, targetName };
		List<Milestone> milestoneList = super.executeSelect(sql, queryParts);
		if (milestoneList.isEmpty()) {
			return null;
		}
		return milestoneList.get(0);
	}

	@Override
	public Milestone getRecordByPrimaryKey(int primaryKey) throws AppException {
		// There is no delete_flag test here, so a soft-deleted milestone is still returned; the
		// result is null only when no row has that id.
		final String sql = "select milestone_id, aim_id, name, deadline, delete_flag, complete_flag, exp_value from milestone where milestone_id=?";
		Object[] queryParts = { primaryKey };
		List<Milestone> milestoneList = super.executeSelect(sql, queryParts);
		if (milestoneList.isEmpty()) {
			return null;
		}
		return milestoneList.get(0);
	}
}
