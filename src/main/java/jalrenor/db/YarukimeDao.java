/*
 * Reads and writes the yarukime table through SQL strings and positional parameter arrays passed
 * to the executeSelect, executeUpdate and executeSelectMaxID methods inherited from AbstractDao.
 * Every row-returning select lists the same ten columns that parseModels reads by label. All of
 * them except getAllAndDeletedRecords keep only rows whose delete_flag is 0, while getMaxID counts
 * every row. addRecord and updateRecord bind the same ten fields, and updateRecord writes
 * delete_flag like any other column. getRecordByName(int, String) narrows a lookup to one
 * milestone and one name and returns a single model or null.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Model;
import jalrenor.model.Yarukime;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class YarukimeDao extends AbstractDao<Yarukime>{

	/**
	 * やるき目モデルをリスト化
	 */
	@Override
	protected List<Yarukime> parseModels(ResultSet rs) throws AppException{
		// An empty result gives an empty list, never null.
		List<Yarukime> yarukimeList = new ArrayList<Yarukime>();
		try{
			while(rs.next()){
				Yarukime yarukime = new Yarukime();
				// Each label must appear in the select list of every query that feeds this method;
				// if one is missing, SQLException is thrown and becomes RESULT_SET_ERROR.
				yarukime.setYarukimeID(rs.getInt("yarukime_id"));
				yarukime.setMilestoneID(rs.getInt("milestone_id"));
				yarukime.setName(rs.getString("name"));
				yarukime.setParameterID(rs.getInt("parameter_id"));
				yarukime.setExpValue(rs.getInt("exp_value"));
				yarukime.setCompleteFlag(rs.getInt("complete_flag"));
				yarukime.setCompleteDay(rs.getString("complete_day"));
				yarukime.setDeleteFlag(rs.getInt("delete_flag"));
				yarukime.setDeadline(rs.getString("deadline"));
				yarukime.setFrequency(rs.getInt("frequency"));
				yarukimeList.add(yarukime);
			}
		} catch(SQLException e){
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return yarukimeList;
	}

	/**
	 * やるき目の全件取得処理
	 */
	@Override
	public List<Yarukime> getAllRecords() throws AppException{
		// No milestone filter is applied: this returns the rows with delete_flag 0 from every
		// milestone.
		String sql = "select yarukime_id, milestone_id, name, parameter_id, exp_value, complete_flag, complete_day, delete_flag, deadline, frequency " +
		 		 "from yarukime where delete_flag=0";

		return super.executeSelect(sql);
	}

	/**
	 * やるき目の全件取得処理
	 * @param milestoneID 目標ID
	 */
	public List<Yarukime> getAllRecords(int milestoneID) throws AppException{
		String sql = "select yarukime_id, milestone_id, name, parameter_id, exp_value, complete_flag, complete_day, delete_flag, deadline, frequency " +
		 		 "from yarukime where milestone_id=? and delete_flag=0";

		Object[] queryParts = {milestoneID};

		return super.executeSelect(sql, queryParts);
	}

	/**
	 * やるき目の全件取得処理
	 * @param milestoneID 目標ID
	 * 削除、未削除両方取得
	 */
	public List<Yarukime> getAllAndDeletedRecords(int milestoneID) throws AppException{
		// With no delete_flag condition, rows of any flag value for the milestone are returned, so
		// callers must read delete_flag themselves to tell the rows apart.
		String sql = "select yarukime_id, milestone_id, name, parameter_id, exp_value, complete_flag, complete_day, delete_flag, deadline, frequency " +
		 		 "from yarukime where milestone_id=?";

		Object[] queryParts = {milestoneID};

		return super.executeSelect(sql, queryParts);
	}

	/**
	 * やるき目の全件取得処理
	 * @param parameterID パラメータID
	 */
	public List<Yarukime> getRecordsByParameterID(int parameterID) throws AppException{
		// Rows with a delete_flag other than 0 are left out, just as in getAllRecords.
		String sql = "select yarukime_id, milestone_id, name, parameter_id, exp_value, complete_flag, complete_day, delete_flag, deadline, frequency " +
		 		 "from yarukime where parameter_id=? and delete_flag=0";

		Object[] queryParts = {parameterID};

		return super.executeSelect(sql, queryParts);
	}

	/**
	 * やるき目の追加を行う
	 * @param yarukime 追加するやるき目モデル
	 */
	@Override
	public void addRecord(Yarukime yarukime) throws AppException{
		String sql = "insert into yarukime values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		Object ID = null;
		// A model ID of -1 is sent as SQL NULL, so the insert supplies no key; any other ID, for
		// example 12, is inserted as given.
		if(yarukime.getYarukimeID() != -1){
			ID = yarukime.getYarukimeID();
		}
		// The values must follow the table's column order, since the insert names no columns. That
		// order matches the select lists: id, milestone, name, parameter, exp, complete flag,
		// complete day, delete flag, deadline, frequency.
		Object[] queryParts = {ID, yarukime.getMilestoneID(), yarukime.getName(), yarukime.getParameterID(), yarukime.getExpValue()
				, yarukime.getCompleteFlag(), yarukime.getCompleteDay(), yarukime.getDeleteFlag(), yarukime.getDeadline(), yarukime.getFrequency()};

		super.executeUpdate(sql, queryParts);
	}

	/**
	 * やるき目の更新を行う
	 * @param yarukime 更新するやるき目モデル
	 */
	@Override
	public void updateRecord(Yarukime yarukime) throws AppException{
		String sql = "update yarukime set milestone_id=?, name=?, parameter_id=?, exp_value=?, complete_flag=?, complete_day=?, delete_flag=?, deadline=?, frequency=? where yarukime_id=?";
		// yarukime_id goes last to fill the where placeholder; every other column, delete_flag
		// included, is overwritten from the model.
		Object[] queryParts = {yarukime.getMilestoneID(), yarukime.getName(), yarukime.getParameterID(), yarukime.getExpValue()
				, yarukime.getCompleteFlag(), yarukime.getCompleteDay(), yarukime.getDeleteFlag(), yarukime.getDeadline(), yarukime.getFrequency(), yarukime.getYarukimeID()};

		super.executeUpdate(sql, queryParts);
	}

	/**
	 * やるき目の最大ID取得処理
	 */
	@Override
	public int getMaxID() throws AppException{
		// There is no delete_flag filter here, so rows with a delete_flag other than 0 still count
		// toward the maximum.
		String sql = "select max(yarukime_id) from yarukime";

		return super.executeSelectMaxID(sql);
	}

	/**
	 * 取得結果から最大IDを取り出す（NULLの場合は-1）
	 */
	@Override
	protected int parseMaxID(ResultSet rs) throws AppException {
		int maxID = -1;

		try{
			while(rs.next()){
				// The label must match the expression in getMaxID exactly, or getInt throws and
				// the call fails with RESULT_SET_ERROR.
				maxID = rs.getInt("max(yarukime_id)");
				// On an empty table max returns one NULL row: getInt gives 0, but wasNull makes
				// the method return -1.
				if(rs.wasNull()){
					return -1;
				}
			}
		} catch(SQLException e){
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return maxID;
	}

	@Override
	protected Yarukime getRecordByName(String targetName)
			throws AppException {
		return null;
	}

	/**
	 * 親IDと名前でやるき目を検索する
	 * @param parentID やるき目の親ID
	 * @param targetName 検索するやるき目名
	 */
	public Yarukime getRecordByName(int parentID, String targetName) throws AppException{
		// Rows with a delete_flag other than 0 are skipped, so a deleted yarukime with the same
		// name under the same milestone is never returned.
		String sql = "select yarukime_id, milestone_id, name, parameter_id, exp_value, complete_flag, complete_day, delete_flag, deadline, frequency " +
	 		 "from yarukime where delete_flag=0 and milestone_id = ? and name=?";

		Object[] queryParts = {parentID, targetName};

		List<Yarukime> yarukimeList = super.executeSelect(sql, queryParts);

		//先頭の1件を返す
		Yarukime yarukime = null;
		// The query has no order by, so when several rows match, which one comes first is left to
		// the database; when none match, null is returned.
		if(yarukimeList.size()!=0){
			yarukime = yarukimeList.get(0);
		}
		return yarukime;
	}

	@Override
	protected Model getRecordByPrimaryKey(int primaryKey) {
		return null;
	}
}
