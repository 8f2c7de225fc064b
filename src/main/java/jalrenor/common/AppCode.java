/*
 * Collects the error code strings that AppException carries; the controllers here catch
 * AppException and show its code as both the text and the title of an error dialog. Codes F-001 to
 * F-011 follow the failure point, from class lookup through DB work to reading a user file, and
 * F-100 marks a validation failure.
 */
package jalrenor.common;

public final class AppCode {

	/**
	 * The private constructor stops instances, since the class only holds static constants.
	 */
	private AppCode() {}

	/** エラーコード：不正なクラスを指定されました。 */
	public static final String CLASS_NOT_FOUND = "F-001";

	/** エラーコード：DBへの接続に失敗しました。 */
	public static final String DB_CONNECTION_ERROR = "F-002";

	/** エラーコード：Statementの取得に失敗しました。 */
	public static final String DB_STATEMENT_ERROR = "F-003";

	/** エラーコード：PreparedStatementの取得に失敗しました。 */
	public static final String DB_PREPARED_STATEMENT_ERROR = "F-004";

	/** エラーコード：クエリ文の実行に失敗しました。 */
	public static final String EXECUTE_QUERY_SQL_ERROR = "F-005";

	/** エラーコード：ResultSetの取得に失敗しました。 */
	public static final String RESULT_SET_ERROR = "F-006";

	/** エラーコード：DB登録時、不正なテーブルIDが指定されました。 */
	public static final String INVALID_FORM_TYPE_ERROR = "F-007";

	/** エラーコード：DBに設定するバインド変数の適用に失敗しました。 */
	public static final String PRE_STMT_SET_ERROR = "F-008";

	/** エラーコード：タスク更新に失敗しました。 */
	public static final String EXECUTE_UPDATE_SQL_ERROR = "F-009";

	/** エラーコード：システムリソースの解放に失敗しました。*/
	public static final String STMT_CLOSE_ERROR = "F-010";

	/** エラーコード：ユーザー設定ファイルが存在しません。 */
	public static final String USER_INFO_FILE_ERROR = "F-011";

	/** エラーコード：Bean Validationチェック時、想定外のエラーが発生しました。 */
	public static final String VALIDATION_FATAL_ERROR = "F-100";
}
