/*
 * Maps rows of the repeat_yarukime table to RepeatYarukime models and back. Each method builds an
 * SQL string and a positional parameter array, then hands them to the executeUpdate, executeSelect
 * or executeSelectMaxID methods inherited from AbstractDao. parseModels turns a result set into a
 * list of models, and parseMaxID turns one into a single ID. Lookups can cover every row or only
 * the rows of one yarukime_id.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Model;
import jalrenor.model.RepeatYarukime;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RepeatYarukimeDao extends AbstractDao<RepeatYarukime>{

	/**
	 * 繰り返しやるき目の追加を行う
	 * @param repeatYarukime 追加する繰り返しやるき目モデル
	 */
	@Override
	public void addRecord(RepeatYarukime repeatYarukime) throws AppException{
		String sql = "insert into repeat_yarukime values(?, ?, ?, ?)";
		// A model ID of -1 means no ID is set, and it is sent as SQL NULL; any other value, for
		// example 7, is inserted as the key as given.
		Object ID = null;	//繰り返し用やるき目ID（未入力時：nullが入る）
		//繰り返し用やるき目ID
		if(repeatYarukime.getRepeatYarukimeID() != -1){
			ID = repeatYarukime.getRepeatYarukimeID();
		}
		// The insert has no column list, so values fill the table's columns in order: the array
		// must keep the order id, yarukime_id, deadline, complete_flag.
		Object[] queryParts = {ID,repeatYarukime.getYarukimeID(),repeatYarukime.getDeadline(),repeatYarukime.getCompleteFlag()};

		super.executeUpdate(sql, queryParts);
	}

	/**
	 * 繰り返しやるき目の全件取得を行う
	 */
	@Override
	public List<RepeatYarukime> getAllRecords() throws AppException {
		String sql = "select repeat_yarukime_id, yarukime_id, deadline, complete_flag from repeat_yarukime";

		return super.executeSelect(sql);
	}

	/**
	 * 指定したやるき目の繰り返しやるき目を全件取得する
	 * @param yarukimeID 取得するやるき目ID
	 */
	public List<RepeatYarukime> getAllRecords(int yarukimeID) throws AppException {
		String sql = "select repeat_yarukime_id, yarukime_id, deadline, complete_flag from repeat_yarukime where yarukime_id = ?";
		Object[] queryParts = {yarukimeID};

		return super.executeSelect(sql,queryParts);
	}

	/**
	 * 繰り返しやるき目のリストモデルを生成
	 * @param rs 繰り返しやるき目一覧のResultSet
	 */
	@Override
	protected List<RepeatYarukime> parseModels(ResultSet rs) throws AppException{
		List<RepeatYarukime> repeatYarukimeList = new ArrayList<RepeatYarukime>();
		try{
			// When no rows match, the loop never runs and an empty list is returned rather than
			// null.
			while(rs.next()){
				RepeatYarukime repeatYarukime = new RepeatYarukime();
				repeatYarukime.setRepeatYarukimeID(rs.getInt("repeat_yarukime_id"));
				repeatYarukime.setYarukimeID(rs.getInt("yarukime_id"));
				repeatYarukime.setDeadline(rs.getString("deadline"));
				repeatYarukime.setCompleteFlag(rs.getInt("complete_flag"));
				repeatYarukimeList.add(repeatYarukime);
			}
		} catch(SQLException e){
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return repeatYarukimeList;
	}

	/**
	 * 繰り返しやるき目の更新を行う
	 */
	@Override
	public void updateRecord(RepeatYarukime repeatYarukime) throws AppException{
		String sql = "update repeat_yarukime set yarukime_id=?, deadline=?, complete_flag=? where repeat_yarukime_id=?";
		// The ID goes last to fill the where placeholder, so it picks the row and is the one field
		// this update never changes.
		Object[] queryParts = {repeatYarukime.getYarukimeID(), repeatYarukime.getDeadline(), repeatYarukime.getCompleteFlag(), repeatYarukime.getRepeatYarukimeID()};

		super.executeUpdate(sql, queryParts);
	}

	/**
	 * 繰り返しやるき目の最大ID取得処理
	 */
	@Override
	public int getMaxID() throws AppException{
		// parseMaxID reads the column by the label max(repeat_yarukime_id), so this expression
		// must stay exactly as written.
		String sql = "select max(repeat_yarukime_id) from repeat_yarukime";
		return super.executeSelectMaxID(sql);
	}

	@Override
	protected RepeatYarukime getRecordByName(String targetName)
			throws AppException {
		//処理不要
		return null;
	}

	/**
	 * 取得結果から最大IDを取り出す（NULLの場合は-1）
	 */
	@Override
	protected int parseMaxID(ResultSet rs) throws AppException {
		int maxID = -1;

		try{
			while(rs.next()){
				maxID = rs.getInt("max(repeat_yarukime_id)");
				// max over an empty table gives one row holding NULL: getInt returns 0, wasNull is
				// true, and the method returns -1 rather than 0.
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
	protected Model getRecordByPrimaryKey(int primaryKey) {
		return null;
	}
}
