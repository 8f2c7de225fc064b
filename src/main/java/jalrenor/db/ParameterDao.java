/*
 * Reads and updates the parameter table, whose rows are an id, a name and a definition, mapping
 * them to Parameter objects through the AbstractDao helpers. The table has no delete or complete
 * flags, so every query sees every row.
 */
package jalrenor.db;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.model.Model;
import jalrenor.model.Parameter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ParameterDao extends AbstractDao<Parameter> {

	public ParameterDao() {
		super();
	}

	@Override
	protected List<Parameter> parseModels(ResultSet rs) throws AppException {
		List<Parameter> parameterList = new ArrayList<Parameter>();
		try {
			// Reads the three columns that both select queries in this class list.
			while (rs.next()) {
				Parameter parameter = new Parameter();
				parameter.setParameterID(rs.getInt("parameter_id"));
				parameter.setName(rs.getString("name"));
				parameter.setDefinition(rs.getString("definition"));
				parameterList.add(parameter);
			}
		} catch (SQLException e) {
			throw new AppException(AppCode.RESULT_SET_ERROR, e);
		}
		return parameterList;
	}

	@Override
	public List<Parameter> getAllRecords() throws AppException {
		// Returns every row in the table.
		final String sql = "select parameter_id, name, definition from parameter";
		return super.executeSelect(sql);
	}

	/**
	 * Returns a list, which is empty when no row has that id.
	 */
	public List<Parameter> getRecordByParamID(int parameterID)
			throws AppException {
		final String sql = "select parameter_id, name, definition from parameter where parameter_id = ?";
		Object[] queryParts = { parameterID };
		return super.executeSelect(sql, queryParts);
	}

	@Override
	public void addRecord(Parameter model) throws AppException {
	}

	@Override
	public void updateRecord(Parameter model) throws AppException {
		// SQLite matches table names without regard to case, so Parameter refers to the same table
		// as parameter in the selects. parameter_id is bound last to fill the where placeholder.
		final String sql = "update Parameter set name=?, definition=? where parameter_id=?";
		Object[] queryParts = { model.getName(), model.getDefinition(),
				model.getParameterID() };
		super.executeUpdate(sql, queryParts);
	}

	@Override
	public int getMaxID() throws AppException {
		final String sql = "select max(parameter_id) from parameter";
		return super.executeSelectMaxID(sql);
	}

	@Override
	protected int parseMaxID(ResultSet rs) throws AppException {
		int maxID = -1;
		try {
			while (rs.next()) {
				// An empty table gives a NULL max and so -1; with ids 1 to 3 stored, the result is
				// 3.
				maxID = rs.getInt("max(parameter_id)");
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
	protected Parameter getRecordByName(String targetName) throws AppException {
		return null;
	}

	@Override
	protected Model getRecordByPrimaryKey(int primaryKey) throws AppException {
		return null;
	}
}
