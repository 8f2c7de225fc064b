package jalrenor.common;

/**
 * アプリケーションがラップした独自の例外。
 *
 */
public final class AppException extends Exception {
	
	/** 例外が発生したエラーコード */
	private final String errorCode;
	
	/** 
	 * 例外を生成する。
	 * @param errorCode 例外が発生したエラーコード
	 * @param t 例外が発生した契機となる元の例外
	 */
	public AppException(String errorCode, Throwable t) {
		// The cause is kept, so printStackTrace also shows the underlying failure.
		super(t);
		this.errorCode = errorCode;
	}
	
	/** 
	 * 例外を生成する。
	 * @param errorCode 例外が発生したエラーコード
	 */
	public AppException(String errorCode) {
		// With no cause, getCause() returns null and the message is null.
		this.errorCode = errorCode;
	}
	
	/**
	 * 例外が発生したエラーコードを返却する。
	 * @return 例外が発生したエラーコード
	 */
	public String getErrorCode() {
		return this.errorCode;
	}
}
